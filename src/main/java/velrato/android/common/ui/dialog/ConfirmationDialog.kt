/*
 * OK-only dialog with a title and one text body, given either as resource ids or as strings, and
 * put into the layout's text view through setHtmlText.
 */
package velrato.android.common.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import velrato.android.common.structure.extensions.Extensions
import velrato.android.common.ui.dialog2.OkDialog
import velrato.android.virtuagym.pro.vitpt.R

class ConfirmationDialog : OkDialog {

    private val text: String

    constructor(context: Context, titleResId: Int, textResId: Int) : super(context) {
        setTitle(titleResId)
        this.text = context.getString(textResId)
    }

    /**
     * The title may be null here, while the resource-id constructor always sets one.
     */
    constructor(context: Context, title: String?, text: String) : super(context) {
        setTitle(title)
        this.text = text
    }

    override fun getContentLayoutId() = R.layout.dialog_content_text

    override fun setupContent() {
        val textView = findViewById<View>(R.id.text) as TextView
        Extensions.setHtmlText(textView, text)
    }
}
