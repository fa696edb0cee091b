/*
 * LoganSquare maps the JSON keys hr and ts onto bpm and timestamp. A key left out of the JSON
 * leaves its field at 0.
 */
package velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One heart rate sample of an activity's heart rate session: beats per minute at a time offset in seconds.
 */
@JsonObject
public class HeartRateJsonModel {

    /**
     * Beats per minute, from the hr key.
     */
    @JsonField(name = "hr")
    public int bpm;

    /**
     * Seconds from the start of the session.
     */
    @JsonField(name = "ts")
    public long timestamp;
}
