// Stand-in for the Maps API's UiSettings (play-services-maps): the map's controls. The stand-in draws no
// controls, so the settings are only kept.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
