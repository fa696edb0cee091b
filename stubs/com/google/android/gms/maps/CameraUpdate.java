// Stand-in for the Maps API's CameraUpdate (play-services-maps): a camera move, made by
// CameraUpdateFactory and carried out by GoogleMap.moveCamera / animateCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        /** The camera position after the move, from the map's current one. */
        CameraPosition from(CameraPosition current, Projection projection);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
