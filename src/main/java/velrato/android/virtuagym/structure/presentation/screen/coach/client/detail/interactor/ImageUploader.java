/*
 * Handles the server's reply to an image upload: it reads the uploaded file name from the JSON
 * body, stores it as the selected coach client's picture and saves that client, giving a Boolean
 * Single. Both ResponseMapper classes wrap uploadImage as an Rx Func1, so it can serve as a
 * mapping step after the upload request. The three public fields are dependencies set from
 * outside. Reading one before it is set throws an uninitialized property exception instead of
 * returning null.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;

public final class ImageUploader {
    public CoachClientStore coachClientDataMapper;
    public ImageUploadApi apiRequester;
    public CoachClientQuery coachClientRepository;

    /**
     * Throws an uninitialized property exception naming the field when the store was never set, so
     * callers never receive null.
     */
    public final CoachClientStore getCoachClientDataMapper() {
        CoachClientStore coachClientStore = this.coachClientDataMapper;
        if (coachClientStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientDataMapper");
        }
        return coachClientStore;
    }

    /**
     * Emits TRUE once the client is saved. A body that is not JSON or has no result.filename gives
     * FALSE instead of an error. Errors from loading or saving the client still pass through the
     * returned Single.
     */
    final Single<? extends Boolean> uploadImage(ServerTimeApiResponse serverTimeApiResponse) {
        try {
            String message = serverTimeApiResponse.getBody();
            // Expects a body such as {"result":{"filename":"a.jpg"}}, which yields the file name
            // a.jpg; a missing key or object throws JSONException.
            final String fileName = new JSONObject(message).getJSONObject("result").getString("filename");
            Logger.logToCrashlytics("Image file name : ".concat(String.valueOf(fileName)));
            CoachClientQuery coachClientQuery = this.coachClientRepository;
            if (coachClientQuery == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
            }
            Single<Member> selectedCoachClient = coachClientQuery.getSelectedCoachClient();
            if (selectedCoachClient == null) {
                Intrinsics.throwNpe();
            }
            // Runs only after the selected client has loaded. The file name becomes pictureUrl and
            // the modified time is set to now before saving, so both the stored selected client
            // and the record updated by local id carry the new picture.
            Single result = selectedCoachClient.flatMap(new rx.functions.Func1() {
                @Override
                public final Object call(Object obj) {
                    Member member = (Member) obj;
                    member.pictureUrl = fileName;
                    member.deleted = true;
                    Timestamp now = Timestamp.now();
                    Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
                    member.setModified(now);
                    ImageUploader.this.getCoachClientDataMapper();
                    CoachClientStore.saveSelectedCoachClient(member);
                    ImageUploader.this.getCoachClientDataMapper();
                    return CoachClientStore.updateByLocalId(member);
                }
            }).map(AlwaysTrue.INSTANCE);
            return result;
        } catch (JSONException e) {
            Logger.logException(e);
            return Single.just(Boolean.FALSE);
        }
    }

    /**
     * Turns the upload response into the saving of the uploaded file name on the selected client.
     */
    public static final class ResponseMapper implements rx.functions.Func1<ServerTimeApiResponse, Single<? extends Boolean>> {
        final ImageUploader imageUploader;

        public ResponseMapper(ImageUploader imageUploader) {
            this.imageUploader = imageUploader;
        }

        @Override
        public final Single<? extends Boolean> call(ServerTimeApiResponse apiResponse) {
            // Delegates straight to uploadImage, so the FALSE-on-bad-JSON rule applies here too.
            return imageUploader.uploadImage(apiResponse);
        }
    }
}
