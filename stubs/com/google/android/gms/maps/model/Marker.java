// Stand-in for the Maps API's Marker (play-services-maps): a marker that GoogleMap.addMarker puts on the
// map, with its id ("m0", "m1", ... per map), position and icon; remove() takes it off the map.
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.Collection;

public final class Marker {
    private final String id;
    private final LatLng position;
    private final Collection<Marker> shownOn;
    private final View view;
    private BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker: the marker joins the map's markers, which its view draws. */
    public Marker(String id, MarkerOptions options, Collection<Marker> shownOn, View view) {
        this.id = id;
        this.position = options.position;
        this.icon = options.icon;
        this.shownOn = shownOn;
        this.view = view;
        shownOn.add(this);
        view.invalidate();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        view.invalidate();
    }

    public void remove() {
        shownOn.remove(this);
        view.invalidate();
    }
}
