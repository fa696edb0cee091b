/*
 * Routes a target parsed from a scanned QR code. Activity and plan ids are resolved asynchronously
 * through the repositories and handed to ActivityResultCallback or PlanResultCallback. The other
 * known types return the target's value at once with a type-specific result code and finish the
 * scanner. Lookups are added to the scanner's subscriptions, which onPause clears, so any lookup
 * still pending when the screen pauses is dropped.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.content.Intent;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.virtuagym.DeepLinkParser.DeepLinkTarget;
import velrato.android.virtuagym.pro.vitpt.R;

final class ResultCallback implements rx.functions.Action1<DeepLinkTarget> {

    final QrCaptureActivity activity;

    ResultCallback(QrCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(DeepLinkTarget target) {
        // A null target means the code was not recognized; the null is only concatenated into the
        // log text and never dereferenced before the snackbar is shown.
        if (target == null) {
            Logger.logSanitized("result: not a known QR code " + target);
            activity.showSnackbar(R.string.unrecognized_qr_code);
        } else if (target.id == 0) {
            Logger.logSanitized("result: no (or invalid) id in QR code: " + target);
            activity.showSnackbar(R.string.unrecognized_qr_code);
        } else if ("activity".equals(target.type)) {
            activity.subscriptions.add(
                    activity.activityRepository.loadActivityDefinition(target.id)
                            .subscribe(new ActivityResultCallback(this, target), new ErrorLogger()));
        } else if ("plan".equals(target.type)) {
            activity.subscriptions.add(activity.planRepository.findFirstByUid(target.id)
                    .subscribe(new PlanResultCallback(this, target), new ErrorLogger()));
        } else if ("deeplink".equals(target.type)) {
            Intent intent = new Intent();
            intent.putExtra("scannedId", target.value);
            activity.setResult(3, intent);
            activity.finish();
        } else if ("neo_health_scale_measurement".equals(target.type)) {
            Intent intent = new Intent();
            intent.putExtra("scannedId", target.value);
            activity.setResult(4, intent);
            activity.finish();
        } else if ("lfconnect".equals(target.type)) {
            Intent intent = new Intent();
            intent.putExtra("scannedId", target.value);
            activity.setResult(2, intent);
            activity.finish();
        } else if ("/qrcontent/json/".equals(target.type)) {
            Intent intent = new Intent();
            intent.putExtra("scannedId", target.value);
            activity.setResult(5, intent);
            activity.finish();
        }
    }
}
