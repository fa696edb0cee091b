/*
 * Plain holder of two public fields with no logic; either may be null until it is assigned.
 */
package velrato.android.library.neohealth.domain.model.bluetooth.settings.onyx;

import velrato.android.common.structure.domain.unit.WeightUnitSystem;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;

/**
 * What the scale's user profile is built from besides the user: the paired scale and the weight
 * unit system the scale shows.
 */
public final class OnyxSettings {
    public OnyxScale neoHealthOnyx;
    public WeightUnitSystem weightUnitSystem;
}
