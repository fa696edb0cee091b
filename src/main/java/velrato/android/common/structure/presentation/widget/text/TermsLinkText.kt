/*
 * Turns a string resource that holds (key|label) placeholders into spannable text. The label of
 * each known key becomes a bold clickable span that calls the matching callback. All placeholders
 * are collected and stripped first, and the spans are placed afterwards on the finished text.
 */
package velrato.android.common.structure.presentation.widget.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import velrato.android.virtuagym.pro.vitpt.R
import java.util.HashMap
import java.util.regex.Pattern

class TermsLinkText {
    companion object {


        /**
         * Builds the terms and conditions text with clickable links.
         *
         * Placeholders for these links in the string resource are formatted as
         * (key|link text), for example:
         *
         * "Read our (terms_and_conditions|Terms & Conditions) and (privacy_statement|Privacy statement)."
         */
        fun createTermsText(context: Context,
                            onPrivacyStatementClicked: () -> Unit,
                            onTermsAndConditionsClicked: () -> Unit): SpannableString {
            var text = context.getString(R.string.terms_and_conditions)
            // Captures everything between an opening parenthesis and the next closing one.
            val pattern = Pattern.compile("\\(([^)]+)\\)")
            val matcher = pattern.matcher(text)
            val placeHolders = HashMap<String, String>()
            while (matcher.find()) {
                val group = matcher.group(1)
                // Each group must contain a pipe, or inserts[1] throws; if a key repeats, only its
                // last label is kept.
                val inserts = group.split("\\|".toRegex()).toTypedArray()
                val placeHolder = inserts[0]
                val string = inserts[1]
                placeHolders.put(placeHolder, string)
                // For "(privacy_statement|Privacy statement)", the whole placeholder is replaced
                // by "Privacy statement".
                text = text.replace("(" + group + ")", string)
            }

            val spannableString = SpannableString(text)

            for ((key, value) in placeHolders.entries) {
                // The span goes on the first occurrence of the label, so if the same words appear
                // earlier as plain text, the link lands on that earlier copy.
                val start = text.indexOf(value)
                val end = start + value.length
                var clickableSpan: ClickableSpan? = null
                // Only these two keys get a span; any other key leaves its label as plain text.
                when (key) {
                    "terms_and_conditions" -> clickableSpan = createClickableSpan(onTermsAndConditionsClicked)
                    "privacy_statement" -> clickableSpan = createClickableSpan(onPrivacyStatementClicked)
                }
                if (clickableSpan != null) {
                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return spannableString
        }

        private fun createClickableSpan(onClicked: () -> Unit): ClickableSpan {
            return object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClicked.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Links are drawn bold, without underline and in a fixed colour, overriding
                    // the default link style applied by super.
                    ds.isUnderlineText = false
                    ds.typeface = Typeface.DEFAULT_BOLD
                    ds.color = Color.parseColor("#B3FFFFFF")
                }
            }
        }

    }
}
