/*
 * Handles the outcome of loading an activity definition for a scanned code. If no definition is
 * found, it logs the target id and shows a snackbar, and the scanner stays open. If one is found,
 * it returns the definition's activity id to the caller and closes the scanner.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.content.Intent;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.virtuagym.DeepLinkParser.DeepLinkTarget;
import velrato.android.virtuagym.pro.vitpt.R;

final class ActivityResultCallback implements rx.functions.Action1<ActivityDefinition> {
    final ResultCallback resultCallback;
    final DeepLinkTarget target;

    ActivityResultCallback(ResultCallback resultCallback, DeepLinkTarget target) {
        this.resultCallback = resultCallback;
        this.target = target;
    }

    @Override
    public void call(ActivityDefinition activityDefinition) {
        if (activityDefinition == null) {
            Logger.logToCrashlytics("result: unknown Activity def id=" + target.id);
            resultCallback.activity.showSnackbar(R.string.unrecognized_qr_code_activity);
        } else {
            Intent intent = new Intent();
            intent.putExtra("scannedId", activityDefinition.activityId);
            // Result code 0 tells the caller that the "scannedId" extra holds an activity id,
            // while plan results use 1.
            resultCallback.activity.setResult(0, intent);
            resultCallback.activity.finish();
        }
    }
}
