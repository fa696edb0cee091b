/*
 * GET request for an activity instance's heart-rate data. getPath builds the relative path, so id
 * 12 gives activity/12/heart_rate.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.request;

import androidx.annotation.NonNull;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public class HeartRateRequest extends GetRequest {

    private Long mActivityInstanceId;

    public HeartRateRequest(@NonNull Long activityId) {
        mActivityInstanceId = activityId;
    }

    @Override
    public String getPath() {
        return String.format(Locale.ENGLISH, "activity/%s/heart_rate", mActivityInstanceId);
    }
}
