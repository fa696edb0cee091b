/*
 * Fetches the heart-rate session for one activity. fetchSession builds a GET request from the
 * workout's routineId and runs it through the inherited execute. ParseResponseFunc turns the
 * response into a list of ActivityHeartRateJsonModel. The first item's embedded JSON string is
 * then turned into HeartRateValue entries and wrapped in a HeartRateSession. The startTime field
 * is shared between the call and the mapping step so that the request time and the parsing time
 * are logged separately.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.fetcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.ActivityHeartRateJsonModel;
import velrato.android.common.structure.domain.api.activityheartratesession.request.HeartRateRequest;
import velrato.android.common.structure.domain.api.activityheartratesession.response.ActivityHeartRateApiResponseMapper;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;
import velrato.android.common.structure.domain.model.heartrate.HeartRateSession;
import velrato.android.common.structure.domain.model.heartrate.HeartRateValue;

import java.util.List;

import rx.functions.Func1;
import rx.Single;

public class HeartRateSessionFetcher extends ApiExecutor {

    /**
     * Handed to ParseResponseFunc on every fetch to turn the raw response into the model list.
     */
    public ActivityHeartRateApiResponseMapper response;
    public HeartRateSerializer parser;

    long startTime;

    /**
     * A null argument throws at once rather than becoming an error on the Single. exerciseId
     * becomes the session's local id, and routineId serves as both the request id and the
     * session's remote id.
     */
    @Nullable
    public final Single<HeartRateSession> fetchSession(ActivityDetails activityDetails) throws IllegalArgumentException {
        if (activityDetails == null) {
            throw new IllegalArgumentException("Activity remote id cannot be null");
        }
        final Long localId = activityDetails.workout.exerciseId;
        final Long remoteId = activityDetails.workout.routineId;
        // Marks the start of the request interval. The mapping step measures against it, then
        // resets it to time the parsing.
        startTime = System.currentTimeMillis();
        return execute(createRequest(remoteId))
                .map(new ParseResponseFunc(response))
                .map(new Func1<List<ActivityHeartRateJsonModel>, HeartRateSession>()
                {
                    @Override
                    public HeartRateSession call(List<ActivityHeartRateJsonModel> activityHeartRateJsonModels)
                    {
                        // A null or empty list maps to a null session. Only the first element is
                        // used; any others are ignored.
                        if (activityHeartRateJsonModels == null || activityHeartRateJsonModels.isEmpty()) {
                            return null;
                        }
                        final String trackedDeviceJsonData = activityHeartRateJsonModels.get(0).trackedDeviceJsonData;

                        // Any failure while deserializing is logged and turned into a null
                        // session, not an error on the Single.
                        try {
                            Logger.logMessage("Request : time elasped : " + (System.currentTimeMillis() - startTime) + "ms");
                            startTime = System.currentTimeMillis();
                            final List<HeartRateValue> heartRates = HeartRateSerializer.deserialize(trackedDeviceJsonData);
                            Logger.logMessage("Parsing Mapping : time elasped : " + (System.currentTimeMillis() - startTime) + "ms");
                            // Built with null as the first argument and false as the last. For
                            // example, exerciseId 5 and routineId 9 give local id 5 and remote id
                            // 9.
                            return new HeartRateSession(null, localId, remoteId, heartRates, false);
                        } catch (Exception e) {
                            Logger.logException(e);
                            return null;
                        }
                    }
                });
    }

    /**
     * Subclasses may override this to send a different request, since fetchSession always builds
     * its request here.
     */
    @NonNull
    protected HeartRateRequest createRequest(Long activityId) {
        return new HeartRateRequest(activityId);
    }
}
