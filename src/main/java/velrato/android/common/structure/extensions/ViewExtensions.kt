/*
 * View helpers: show and hide switch visibility, optionally fading through the view's property
 * animator, and fadeIn is show with a default duration. Both cancel any running animation first,
 * so the end action of an earlier fade-out cannot set GONE after a later show.
 */
@file:JvmName("ViewExtensions")

package velrato.android.common.structure.extensions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes

/**
 * Makes the view visible; with a duration it fades in over that many milliseconds.
 */
@JvmOverloads
fun View.show(duration: Long = 0) {
    animate().cancel()
    visibility = View.VISIBLE
    if (duration > 0) {
        // Starting from transparent makes the fade run even when the view was already visible.
        alpha = 0f
        animate().alpha(1f).setDuration(duration)
    } else {
        alpha = 1f
    }
}

/**
 * Removes the view from the layout (GONE); with a duration it first fades out over that many
 * milliseconds.
 */
@JvmOverloads
fun View.hide(duration: Long = 0) {
    animate().cancel()
    if (duration > 0) {
        // The view stays at alpha 0 after fading out; a later show sets alpha back to 1 or fades
        // it up from 0.
        animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE }
    } else {
        visibility = View.GONE
    }
}

/**
 * The view keeps its space in the layout, unlike hide; alpha and running animations are left as
 * they are.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Inflates the layout with this group as parent, without attaching it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
        LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/**
 * Focuses the view and opens the soft keyboard for it.
 */
fun View.focusAndShowKeyboard(activity: Activity) {
    requestFocus()
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Shows the view by fading it in over the given milliseconds.
 */
@JvmOverloads
fun View.fadeIn(duration: Long = 300) {
    // Unlike show, the default here is a 300 ms fade; a duration of 0 or less shows the view at
    // once at full alpha.
    show(duration)
}
