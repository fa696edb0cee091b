/*
 * Describes a NeoHealth wearable or scale for the device screens. Each concrete subclass supplies
 * its model, display resources, title, purchase link and stored MAC address, and inherits its
 * access checks from AccessPolicy. Connection state is derived here only from whether a MAC
 * address is stored.
 */
package velrato.android.library.neohealth.domain.model;

import android.text.TextUtils;

import velrato.android.common.structure.domain.access.AccessPolicy;
import velrato.android.common.structure.domain.model.activity.Exercise.ExternalOrigin;

public abstract class NeoHealthDevice extends AccessPolicy {

    /**
     * Ties each supported model to the ExternalOrigin used to tag exercises that come from that
     * device.
     */
    public enum DeviceModel {
        ONE(ExternalOrigin.NEO_HEALTH_ONE),
        GO(ExternalOrigin.NEO_HEALTH_GO),
        ONYX(ExternalOrigin.NEO_HEALTH_ONYX),
        PULSE(ExternalOrigin.NEO_HEALTH_PULSE);

        private ExternalOrigin mExternalOrigin;

        DeviceModel(ExternalOrigin externalOrigin) {
            mExternalOrigin = externalOrigin;
        }

        public final ExternalOrigin getExternalOrigin() {
            return mExternalOrigin;
        }
    }

    public abstract DeviceModel getModelType();

    public abstract int getThumbResId();

    public abstract int getSubtitleResId();

    public abstract int getNameResId();

    public abstract String getTitle();

    public abstract String getBuyUrl();

    public abstract String getMacAddress();

    /**
     * True only when the address is neither null nor empty, so a stored empty string counts as no
     * device.
     */
    public final boolean hasMacAddress() {
        return !TextUtils.isEmpty(this.getMacAddress());
    }

    /**
     * A device counts as connected once one has been paired.
     */
    public boolean isConnected() {
        return hasMacAddress();
    }
}
