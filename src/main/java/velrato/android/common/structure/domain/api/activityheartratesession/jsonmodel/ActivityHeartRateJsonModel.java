/*
 * Wire model for one heart-rate record: the activity instance id plus the device samples. The
 * samples arrive as a JSON string that HeartRateSessionFetcher decodes separately.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ActivityHeartRateJsonModel
{
	@JsonField(name = "activity_instance_id")
	public long activityInstanceId;

	/**
	 * Tracked device data as a JSON string.
	 */
	@JsonField(name = "tracked_device_json_data")
	public String trackedDeviceJsonData;

}
