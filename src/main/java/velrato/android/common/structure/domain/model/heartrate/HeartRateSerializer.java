/*
 * Converts heart rate values to and from a JSON list of HeartRateJsonModel entries via
 * LoganSquare, storing each duration as seconds beside the bpm. Both methods catch IOException,
 * log it and return an empty result instead of throwing.
 */
package velrato.android.common.structure.domain.model.heartrate;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.activityheartratesession.jsonmodel.HeartRateJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializes and deserializes heart rate values.
 */
public final class HeartRateSerializer {

    @NonNull
    public static String serialize(List<HeartRateValue> heartRateValues) {
        try {
            List<HeartRateJsonModel> json = new ArrayList<>();
            for (HeartRateValue heartRateValue : heartRateValues) {
                HeartRateJsonModel model = new HeartRateJsonModel();
                model.bpm = heartRateValue.bpm;
                // Durations are written as whole seconds. A null duration, which a zero duration
                // becomes, is written as zero seconds.
                model.timestamp = heartRateValue.duration == null ? 0 : heartRateValue.duration.getSeconds();
                json.add(model);
            }
            return LoganSquare.serialize(json, HeartRateJsonModel.class);
        } catch (IOException e) {
            Logger.logException(e);
            // Callers get an empty string, not null, when serialization fails.
            return "";
        }
    }

    @NonNull
    public static List<HeartRateValue> deserialize(String data) {
        List<HeartRateValue> heartRateValues = new ArrayList<>();
        try {
            // If parsing throws, the loop never runs and the empty list is returned; JSON holding
            // no entries also gives an empty list.
            List<HeartRateJsonModel> jsonModels = LoganSquare.parseList(data, HeartRateJsonModel.class);
            for (HeartRateJsonModel jsonModel : jsonModels) {
                // The seconds become a Timestamp again, which HeartRateValue stores as null if its
                // millis are zero.
                Timestamp duration = Timestamp.fromSeconds(jsonModel.timestamp);
                HeartRateValue heartRateValue = new HeartRateValue(jsonModel.bpm, duration);
                heartRateValues.add(heartRateValue);
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
        return heartRateValues;
    }
}
