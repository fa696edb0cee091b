/*
 * Contract between the activity browser's presenter and its screen. The read-only properties give
 * the presenter its start values. The functions are the display, navigation and finishing steps
 * the presenter drives. The interface itself fixes no rule; what each call does is up to the
 * screen.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import android.content.Intent
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.common.structure.domain.color.SessionCounter
import velrato.android.ui.activity.muscle.MuscleGroup
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode
import velrato.android.ui.activity.presentation.screen.activity.browser.data.ActivityBrowserItem

/**
 * The activity browser screen as its presenter sees it.
 */
interface ActivityBrowserView {
    val flow: BrowserMode
    val forDay: Timestamp
    val planDefinitionLocalId: Long
    val planDefinitionDayId: Int
    /**
     * preselectMuscleGroup and query are the only nullable properties, so the presenter must
     * handle both being absent.
     */
    val preselectMuscleGroup: MuscleGroup?
    val query: String?

    fun isPreviewEnabled(): Boolean

    fun isMultiSelectEnabled(): Boolean

    fun isCardioOnly(): Boolean

    fun showItems(items: List<ActivityBrowserItem>)

    fun appendItems(items: List<ActivityBrowserItem>)

    fun scrollToTop()

    fun notifyDataChanged()

    fun showList()

    fun hideList()

    fun showNoContent()

    fun hideNoContent()

    fun showLoader()

    fun hideLoader()

    fun showAssignButton()

    fun hideAssignButton()

    fun setButtonText(text: String)

    fun setEquipmentText(equipment: String)

    fun setMuscleGroupText(muscleGroupName: String)

    fun showAssignedToast(activityCount: Int)

    fun onAssignClicked()

    fun navigateToFlow(activityId: Long)

    fun finishWithActivityId(activityId: Long)

    /**
     * data may be null, unlike finishWithActivityId, which always carries an id.
     */
    fun finishWithResult(resultCode: Int, data: Intent?)

    fun applyPrimaryColor(color: SessionCounter)
}
