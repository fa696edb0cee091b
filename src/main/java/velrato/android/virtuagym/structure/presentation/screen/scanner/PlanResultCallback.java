/*
 * Handles the outcome of looking up a workout plan by the scanned uid. If no plan is found, it
 * logs an error and shows a snackbar, and the scanner stays open. Otherwise it returns the plan's
 * own id, not the scanned uid, and finishes.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.content.Intent;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.virtuagym.DeepLinkParser.DeepLinkTarget;
import velrato.android.virtuagym.pro.vitpt.R;

final class PlanResultCallback implements rx.functions.Action1<PlanDefinition> {
    final ResultCallback resultCallback;
    final DeepLinkTarget target;

    PlanResultCallback(ResultCallback resultCallback, DeepLinkTarget target) {
        this.resultCallback = resultCallback;
        this.target = target;
    }

    @Override
    public void call(PlanDefinition planDefinition) {
        if (planDefinition == null) {
            Logger.logErrorMessage("result: unknown Workoutplan id=" + target.id);
            resultCallback.activity.showSnackbar(R.string.unrecognized_qr_code_workout);
        } else {
            Long planId = planDefinition.id;
            Intent intent = new Intent();
            // The cast unboxes the Long so the extra is stored through the primitive long
            // overload, and result code 1 marks the result as a plan.
            intent.putExtra("scannedId", (long) planId);
            resultCallback.activity.setResult(1, intent);
            resultCallback.activity.finish();
        }
    }
}
