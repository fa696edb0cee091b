/*
 * Dispatches the scanner screen's result to one of six handlers chosen by tab index. Check-in and
 * check-out open the planner or workout detail for the scanned id. A URI goes to the deep-link
 * handler, and a NeoHealth payload is decoded and opened. JSON content is imported through
 * QrCodeImporter, and plain text is posted to QrCodeApi. Every handler reads the scanned value
 * from the "scannedId" extra, and the public fields are dependencies to set before use.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthResult;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.qrcode.QrCodeApi;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeRange;
import velrato.android.virtuagym.structure.presentation.widget.dialog.error.ErrorDialog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class QrCodeScanHandler {
    public Context context;
    public DialogFactory dialogFactory;
    public DeepLinkHandler activityRouter;
    public ExternalIntentLauncher eventRouter;
    public Navigator navigator;
    public ResourceProvider resourceProvider;
    public QrCodeApi qrCodeApi;
    public QrCodeImporter qrCodeImporter;
    public MeasurementParser neoHealthQrParser;
    /**
     * Holds the progress notice of the latest text scan, which the failure paths of postQrText
     * cancel.
     */
    private ConfirmationDialog progressDialog;

    public final void onActivityResult(int resultCode, int tabIndex, Intent intent) {
        // Only result code 8 with a non-null intent is handled; any other code, or a tab index
        // outside 0 to 5, does nothing.
        if (intent != null && resultCode == 8) {
            switch (tabIndex) {
                case 0:
                    this.handleCheckIn(intent);
                    break;
                case 1:
                    this.handleCheckOut(intent);
                    break;
                case 2:
                    this.handleQrTextScan(intent);
                    break;
                case 3:
                    this.handleUriScan(intent);
                    break;
                case 4:
                    this.handleNeoHealthScan(intent);
                    break;
                case 5:
                    this.handleQrJsonContent(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private final void handleQrJsonContent(Intent data) {
        // Strips the path prefix so only the JSON remains. A missing extra makes getStringExtra
        // return null, and replace then throws NullPointerException.
        final String qrContent = data.getStringExtra("scannedId").replace("/qrcontent/json/", "");
        qrCodeImporter.importQrCode(qrContent).subscribe(new Action1() {
            @Override
            public void call(Object result) {
                QrCodeRange qrCodeRange = (QrCodeRange) result;
                // Any positive start opens the diary, whatever the other values are.
                if (qrCodeRange.start > 0) {
                    navigator.openDiary(Timestamp.now(), false);
                } else if (qrCodeRange.end <= 0) {
                    dialogFactory.createMessageDialogRes(R.string.unable_to_process_qr_code).show();
                } else {
                    // Otherwise a non-null text is saved as the selected metric setting before the
                    // progress tracker opens.
                    String trackerKey = qrCodeRange.text;
                    if (trackerKey != null) {
                        VelratoAppBase.prefs.put("usersettings.selected_metric_1", trackerKey);
                    }

                    navigator.openProgressTracker(false, false);
                }
            }
        }, new Action1() {
            @Override
            public void call(Object result) {
                // This runs when the import Single itself errors, for example during the insert
                // chain.
                dialogFactory.createMessageDialogRes(R.string.unable_to_process_qr_code).show();
            }
        });
    }

    private final void handleCheckIn(Intent intent) {
        // A missing extra gives id 0, which is still passed on.
        long scannedId = intent.getLongExtra("scannedId", 0L);
        navigator.openPlanner(scannedId, Timestamp.now());
    }

    private final void handleCheckOut(Intent intent) {
        long scannedId = intent.getLongExtra("scannedId", 0L);
        navigator.openWorkoutDetail(scannedId, Timestamp.now());
    }

    private final void handleQrTextScan(Intent intent) {
        // Kept in a field so showConnectDialog and a failed response can cancel it; a successful one
        // leaves it for the user to confirm.
        this.progressDialog = this.createProgressDialog();
        this.progressDialog.show();

        String scannedText = intent.getStringExtra("scannedId");
        postQrText(scannedText);
    }

    private final void handleNeoHealthScan(Intent intent) {
        String neoHealthJson = intent.getStringExtra("scannedId");
        // A null decode result is ignored and nothing opens.
        final NeoHealthResult result = neoHealthQrParser.decode(neoHealthJson);
        if (result != null) {
            navigator.openOnyxMeasurement(result);
        }
    }

    private final void handleUriScan(Intent intent) {
        // The raw text is parsed as a URI with no validation and handed to the deep-link router.
        Uri uri = Uri.parse(intent.getStringExtra("scannedId"));
        activityRouter.handleDeepLink(uri);
    }

    private final void showProcessingFailed() {
        ConfirmationDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        // The error message is shown after the progress notice is cancelled.
        this.dialogFactory.createMessageDialogRes(R.string.unable_to_process_qr_code).show();
    }

    private final ConfirmationDialog createProgressDialog() {
        return this.dialogFactory.createAlertDialogRes(R.string.info, R.string.lfconnect_processing);
    }

    private final void postQrText(String text) {
        // The event is tracked before the request is built, so it is counted even if the request
        // fails.
        AnalyticsTracker.trackEvent("qr_code");
        final JSONObject jsonObject = new JSONObject();

        // A failed put is only logged, and the request is still sent with the object as it is.
        try {
            jsonObject.put("qr_text", text);
        } catch (JSONException e) {
            Logger.logError((Throwable) e);
        }

        Action1 bindAction = new Action1() {
            @Override
            public void call(Object result) {
                ServerTimeApiResponse response = (ServerTimeApiResponse) result;
                // A successful response leaves the "being processed" notice for the user to
                // confirm. An unsuccessful one has to carry "redirect_uri" in its body to show the
                // connect dialog; otherwise the notice is closed and a generic error message shown.
                if (!response.isSuccess()) {
                    try {
                        String redirectUrl = new JSONObject(response.body).getString("redirect_uri");
                        showConnectDialog(response.getMessage(), redirectUrl);
                        return;
                    } catch (JSONException e) {
                        Logger.logError((Throwable) e);
                        showProcessingFailed();
                        return;
                    }
                }
            }
        };

        Action1 errorAction = new Action1() {
            @Override
            public void call(Object result) {
                // The cast assumes every error is an ApiException; any other Throwable throws
                // ClassCastException inside this callback.
                ApiException exception = (ApiException) result;

                try {
                    String redirectUrl = new JSONObject(exception.response.body).getString("redirect_uri");
                    showConnectDialog(exception.response.getStatusMessageOrDefault(), redirectUrl);
                    return;
                } catch (JSONException e) {
                    Logger.logError((Throwable) e);
                    showProcessingFailed();
                    return;
                }
            }
        };

        // The request runs on the io scheduler and the callbacks run on the main thread, where
        // they show and cancel dialogs.
        qrCodeApi.fetchQrCode(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<? super ServerTimeApiResponse>) bindAction, (Action1<Throwable>) errorAction);
    }

    private void showConnectDialog(String message, String redirectUri) {
        // A null message falls back to the network error text.
        if (message == null) {
            message = resourceProvider.getString(R.string.signuplogin_error_network_message);
        }

        ConfirmationDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.cancel();
        }

        // The listener receives redirectUri, which OK opens as an auto-login page.
        ErrorDialog connectDialog = new ErrorDialog(context, message);
        connectDialog.setListener(new ConnectDialogListener(this, redirectUri));
        connectDialog.show();
    }
}
