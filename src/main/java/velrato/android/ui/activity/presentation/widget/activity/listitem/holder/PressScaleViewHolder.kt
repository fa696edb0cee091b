/*
 * Gives a draggable list row press feedback by shrinking it to 95% while it is held for drag and
 * restoring full size on release.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.holder

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import velrato.android.common.structure.presentation.widget.recyclerview.dragdrop.DraggableViewHolder

class PressScaleViewHolder(private val itemView: View) : DraggableViewHolder {

    override fun onSelectedForDrag() {
        animateScale(0.95f)
    }

    override fun onClearedFromDrag() {
        animateScale(1f)
    }


    fun animateScale(toX: Float) {
        // Starts from the current scaleY, so a reversal mid-animation continues from the present
        // size; both axes follow the same value over 200 ms.
        val anim = ValueAnimator.ofFloat(itemView.scaleY, toX)
        anim.duration = 200
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener {
            val value = it.animatedValue as Float
            itemView.scaleY = value
            itemView.scaleX = value
        }
        anim.start()
    }

}
