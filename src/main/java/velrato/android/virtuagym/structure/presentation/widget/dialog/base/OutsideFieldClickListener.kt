package velrato.android.virtuagym.structure.presentation.widget.dialog.base

import android.view.View

/**
 * Custom click listener for the outer area of the dialog. If the user clicks anywhere but on the dialog box, this
 * click listener will execute whatever logic is passed in as the constructor.
 */
internal class OutsideFieldClickListener constructor(private val action: (() -> Unit)) : View.OnClickListener {

    /**
     * The clicked view is ignored; the action runs once per click.
     */
    override fun onClick(v: View?) {
        action()
    }
}
