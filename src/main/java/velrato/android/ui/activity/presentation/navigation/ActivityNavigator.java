/*
 * Opens the workout screens from a held Activity and waits for their results, each screen under
 * its own request code (9, 2, 3 and 14). Every public method reads the activity field, so it must
 * be set before any call. Each start goes through startActivityWithTransition, which starts the
 * screen and then at once applies an optional enter and exit animation.
 */
package velrato.android.ui.activity.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNavigator {
    /**
     * Host used to start screens, finish itself and set animations; a null value throws on first
     * use.
     */
    public Activity activity;

    public final void finish() {
        this.activity.finish();
    }

    /**
     * Gson turns activityInfo into JSON for the intent, next to the set position and the
     * weights-editable flag. The screen starts under request code 9 with no custom animation. The
     * null check on context throws when activity was never set.
     */
    public final void openStrengthEditor(ActivityDetails activityInfo, int setNumber, boolean weightsEditable) {
        Activity context = this.activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        Intent intent = new Intent(context, StrengthActivityEditorActivity.class);
        intent.putExtra("extra_activity_info_json", new Gson().toJson(activityInfo));
        intent.putExtra("extra_current_set_position", setNumber);
        intent.putExtra("weights_editable", weightsEditable);
        startActivityWithTransition(intent, 9, null);
    }

    public final void openEquipmentFilter(String equipmentFilterId) {
        Intent intent = FilterEquipmentActivity.createIntent(this.activity, equipmentFilterId);
        // Request code 2 tells the host's result handling that the equipment filter returned; the
        // screen slides in from the right.
        startActivityWithTransition(intent, 2, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    public final void openMuscleGroupFilter(String muscleIds) {
        Intent intent = FilterMuscleGroupActivity.createIntent(this.activity, muscleIds);
        // Request code 3 marks the muscle group filter's result.
        startActivityWithTransition(intent, 3, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The animation is applied right after the start call, because overridePendingTransition only
     * affects the transition that was just requested.
     */
    private void startActivityWithTransition(Intent intent, int requestCode, TransitionAnimation transitionAnimation) {
        this.activity.startActivityForResult(intent, requestCode);
        applyTransition(transitionAnimation);
    }

    private void applyTransition(TransitionAnimation transitionAnimation) {
        // Null keeps the platform's default transition.
        if (transitionAnimation != null) {
            this.activity.overridePendingTransition(transitionAnimation.getEnterAnim(), transitionAnimation.getExitAnim());
        }
    }

    public final void openNotes(ActivityDetails activityInfo, boolean showDoneButton, boolean autoSave) {
        // Request code 14, with the default transition; the last createIntent argument is always
        // false here.
        startActivityWithTransition(ActivityNotesActivity.Companion.createIntent(this.activity, activityInfo, showDoneButton, autoSave, false), 14, null);
    }
}
