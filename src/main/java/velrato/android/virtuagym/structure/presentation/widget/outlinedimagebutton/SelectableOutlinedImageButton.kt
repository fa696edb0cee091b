/*
 * Builds an outlined button with an icon and a label that colours itself when checked. The
 * constructor reads styled attributes, inflates its layout into itself and applies the icon, text,
 * line limit and size, then starts in the secondary colour. A click toggles the state through
 * setButtonState and then reports the result to the listener. Each child view is looked up once
 * and kept in a lazily created map.
 */
package velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.virtuagym.pro.vitpt.R
import java.util.HashMap

class SelectableOutlinedImageButton : ConstraintLayout {

    /**
     * Exposed as a plain field for Java callers; writing it directly does not change the colours.
     */
    @JvmField
    var checked = false
    private var listener: CheckedChangeListener? = null
    private var viewCache: HashMap<Int, View?>? = null
    private var activeColor = R.color.accent
    private var text: String? = null
    private var maxLines = 0
    private var icon: Drawable? = null
    private var resetOnUncheck = false
    private var textSize = 0F
    private var allCaps = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SelectableOutlinedImageButton, 0, 0)
        try {
            // Attributes are read by index in the styleable, and a missing one falls back to the
            // default given.
            text = typedArray.getString(6)
            maxLines = typedArray.getInt(5, 0)
            icon = typedArray.getDrawable(4)
            activeColor = typedArray.getInt(0,
                    typedArray.resources.getColor(R.color.accent))
            resetOnUncheck = typedArray.getBoolean(2, false)
            textSize = typedArray.getDimension(3, 0F)
            allCaps = typedArray.getBoolean(1, false)
        } finally {
            typedArray.recycle()
        }

        inflate(context, R.layout.widget_selectable_outlined_image_button, this)
        icon?.let { icon ->
            (findCachedViewById(R.id.icon) as ImageView).setImageDrawable(icon)
            (findCachedViewById(R.id.icon) as ImageView).visibility = View.VISIBLE
            (findCachedViewById(R.id.icon) as ImageView).setColorFilter(
                    resources.getColor(R.color.fg_text_secondary))
        }
        text?.let { text ->
            (findCachedViewById(R.id.text_view) as TextView).text = applyCase(text)
        }
        // A value of 0 for maxLines or textSize keeps the layout's own setting.
        if (maxLines > 0) {
            (findCachedViewById(R.id.text_view) as TextView).maxLines = maxLines
        }
        if (textSize > 0) {
            (findCachedViewById(R.id.text_view) as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        resetColor()
    }

    private fun applyCase(s: String) : String {
        return if (allCaps) s.toUpperCase() else s
    }

    fun setText(text: String) {
        (findCachedViewById(R.id.text_view) as TextView).text = applyCase(text)
    }

    fun resetColor() {
        setColor(resources.getColor(R.color.fg_text_secondary))
    }

    private fun setColor(color: Int) {
        // The background must be a GradientDrawable, or the cast fails; the stroke width is cut to
        // whole pixels, so 1.5px becomes 1.
        val drawable = (findCachedViewById(R.id.button_holder) as ConstraintLayout).background as GradientDrawable
        drawable.setStroke(resources.getDimension(R.dimen.outlined_button_stroke_width).toInt(), color)
        (findCachedViewById(R.id.icon) as ImageView).setColorFilter(color)
        (findCachedViewById(R.id.text_view) as TextView).setTextColor(color)
    }

    fun setActiveColor(newActiveColor: Int) {
        // The new colour shows only on the next switch to checked; a button that is already
        // checked keeps its old colour.
        activeColor = newActiveColor
    }

    fun setOnCheckedChangeListener(newListener: CheckedChangeListener) {
        listener = newListener
        (findCachedViewById(R.id.button_holder) as ConstraintLayout).setOnClickListener {
            // Example: from unchecked a click sets checked and the active colour. A second click
            // with resetOnUncheck false changes nothing, so the listener hears true again.
            setButtonState(!checked)
            newListener.onCheckedChanged(checked)
        }
    }

    private fun setButtonState(checked: Boolean) {
        if (checked) {
            this.checked = checked
            setColor(activeColor)
        } else if (resetOnUncheck) {
            this.checked = checked
            resetColor()
        }
    }

    private fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A lookup that finds nothing is stored as null, so it is repeated on every later call.
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    interface CheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }
}
