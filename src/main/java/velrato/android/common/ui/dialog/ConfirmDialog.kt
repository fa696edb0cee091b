/*
 * Open OK/Cancel dialog whose body is a single text view filled through setHtmlText. The
 * constructors differ in whether the title and body come as resource ids or strings, and in
 * whether the title is optional.
 */
package velrato.android.common.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import velrato.android.common.structure.extensions.Extensions
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.virtuagym.pro.vitpt.R

open class ConfirmDialog : OkCancelDialog {

    private val text: String

    /**
     * Only this constructor changes the OK label; the title is skipped when it is null.
     */
    constructor(context: Context, titleResId: Int?, textRes: String, okTextResId: Int) : super(context) {
        if (titleResId != null) {
            setTitle(titleResId)
        }
        this.text = textRes
        setOkText(context.getString(okTextResId))
    }

    constructor(context: Context, titleResId: Int, textResId: Int) : super(context) {
        setTitle(titleResId)
        this.text = context.getString(textResId)
    }

    constructor(context: Context, titleResId: Int, text: String) : super(context) {
        setTitle(titleResId)
        this.text = text
    }

    constructor(context: Context, text: String) : super(context) {
        this.text = text
    }

    /**
     * Both overrides are final, so subclasses cannot replace the layout or the way the text is put
     * into it.
     */
    final override fun getContentLayoutId() = R.layout.dialog_content_text

    final override fun setupContent() {
        val textView = findViewById<View>(R.id.text) as TextView
        Extensions.setHtmlText(textView, text)
    }
}
