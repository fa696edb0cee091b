/*
 * Uploads the device's stored registration token to the backend during sync. It ends with 0 when
 * the notifications preference is off or when no token is stored. The stored pair holds the token
 * in first and the backend guid in second. Without a guid the task sends a POST, and with one it
 * sends a PUT. A successful response ends with 1 after the returned device_registration_guid is
 * saved, and an unsuccessful one ends with 0. Transport errors go to SyncErrorHandler.
 */
package velrato.android.virtuagym.structure.domain.deviceregistration.sync;

import android.text.TextUtils;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.task.SyncTask;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.api.device.registration.request.DeviceRegistrationPostRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.request.DeviceRegistrationPutRequest;
import velrato.android.virtuagym.structure.domain.api.device.registration.response.DeviceRegistrationResult;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.model.keyvalue.NullableStringPair;
import velrato.android.virtuagym.structure.domain.model.keyvalue.StringPairRequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Responsible for registering this device's registration token with the backend.
 */
public final class DeviceRegistrationSyncTask extends SyncTask {

    public DeviceRegistration registrationStore;

    public DeviceRegistrationResult registrationApi;

    public final Single<Number> createSyncObservable() {
        return Single.create(new SyncSubscriber());
    }

    final class SyncSubscriber implements Single.OnSubscribe {

        @Override
        public final void call(final Object o) {
            final SingleSubscriber<? super Number> singleSubscriber = (SingleSubscriber<? super Number>) o;

            // The default is true, so registration is skipped only when the preference has been
            // stored as false.
            if (!Virtuagym.prefs.getBooleanOrDefault("notifications_enabled", true)) {
                singleSubscriber.onSuccess(0L);
                return;
            }

            // first is the token and second is the guid the backend returned on an earlier upload.
            final NullableStringPair registration = DeviceRegistration.loadRegistration();
            if (registration.first == null) {
                Logger.debug("returned DeviceRegistrationSyncTask, no registration token to sync");
                singleSubscriber.onSuccess(0L);

            } else {
                // One handler is shared by the POST and PUT branches, so both store the guid the
                // same way.
                Action1 onNext = new Action1<ServerTimeApiResponse>() {
                    @Override
                    public final void call(ServerTimeApiResponse response) {
                        // On an unsuccessful response nothing is stored and the task ends with 0.
                        if (response.isSuccess()) {
                            // If the body lacks result.device_registration_guid, the JSONException
                            // is only logged and the task still reports 1, but no guid is saved.
                            try {
                                JSONObject jsonObject = new JSONObject(response.body);
                                String deviceRegistrationGuid = jsonObject.getJSONObject("result").getString("device_registration_guid");
                                // The saved pair has a null first and the new guid as second.
                                DeviceRegistration.saveRegistration(new NullableStringPair(null, deviceRegistrationGuid));
                            } catch (JSONException e) {
                                Logger.error(e);
                            }
                            // Success is reported whether or not the guid could be parsed.
                            singleSubscriber.onSuccess(1L);
                        } else {
                            singleSubscriber.onSuccess(0L);
                        }
                    }
                };
                // A missing guid means the registration was never accepted by the backend.
                if (registration.second == null) {
                    Logger.debug("DeviceRegistrationSyncTask executing POST");
                    // If the registration hasn't been uploaded to the backend yet, POST it
                    //noinspection unchecked
                    registrationApi.execute(new DeviceRegistrationPostRequest(StringPairRequestFactory.create(registration))).subscribe(onNext, new SyncErrorHandler(singleSubscriber));

                } else if (!TextUtils.isEmpty(registration.first)) {
                    // This branch is reached only when a guid exists and the token is a non-empty
                    // string.
                    Logger.debug("DeviceRegistrationSyncTask executing PUT");
                    // If the registration was already uploaded, we just update it instead of POSTing
                    registrationApi.execute(new DeviceRegistrationPutRequest(StringPairRequestFactory.create(registration))).subscribe(onNext, new SyncErrorHandler(singleSubscriber));
                }
            }
        }
    }
}
