/*
 * Dev settings button handler that asks the presenter's view to open developer settings.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.access.view

import android.view.View

internal class DevSettingsClickListener(private val activity: CoachingAccessActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.presenter.view.showDevSettings()
    }
}
