/*
 * Turns the features part of a club's API model into one FeatureToggle per known feature. Only
 * keys named by ClubFeature are read.
 */
package velrato.android.common.structure.domain.model.club.feature;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

/**
 * Reads which features a club has switched on from the "features" object of its API model, whose
 * keys are the features' wire names and whose values are true/false or 1/0.
 */
public class ClubFeatureMapper {

    public List<FeatureToggle> fromJsonModel(ClubV0JsonModel club) {
        List<FeatureToggle> toggles = new ArrayList<>();
        // A club without a features object yields an empty list rather than a failure.
        if (club.features == null) {
            return toggles;
        }
        try {
            // The features model is serialized back to JSON text and parsed as a JSONObject, so
            // each feature can be looked up by its wire name.
            JSONObject features = new JSONObject(LoganSquare.serialize(club.features));
            for (ClubFeature feature : ClubFeature.values()) {
                // An absent key gives no toggle at all rather than a disabled one, and keys
                // unknown to ClubFeature are ignored.
                if (features.has(feature.getName())) {
                    Object value = features.get(feature.getName());
                    // A Boolean value is used as is. Any other value counts as on only when optInt
                    // reads it as 1, so 1 or "1" enable the feature, while 0, 2 or a non-number
                    // disable it.
                    boolean enabled = value instanceof Boolean ? (Boolean) value : features.optInt(feature.getName()) == 1;
                    toggles.add(new FeatureToggle(feature, club.id, enabled));
                }
            }
        } catch (IOException | JSONException e) {
            // Failures are logged and the toggles built so far are returned, so the list may be
            // partial or empty.
            Logger.logException(e);
        }
        return toggles;
    }
}
