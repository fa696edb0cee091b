/*
 * Holds a club's feature flags in a map that starts empty, so reading it never gives null, and
 * iteration follows the order in which keys were put in.
 */
package velrato.android.common.structure.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A club's "features" object: each key is a feature's wire name (see ClubFeature) and its value
 * whether the club has the feature on.
 */
@JsonObject
public class ClubFeatureJsonModel {

    public Map<String, Boolean> flags = new LinkedHashMap<>();
}
