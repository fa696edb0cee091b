// Stand-in for the Maps API's MapsInitializer (play-services-maps): the stand-in needs no Play services
// and has nothing to load, so initializing always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
