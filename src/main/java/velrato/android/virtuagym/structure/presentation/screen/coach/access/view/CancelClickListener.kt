/*
 * Cancel button handler that returns the screen to its initial layout, unless it is already there.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

import android.view.View

internal class CancelClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        CoachingAccessActivity.resetIfNotInitial(activity)
    }
}
