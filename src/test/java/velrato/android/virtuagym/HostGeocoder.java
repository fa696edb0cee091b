/*
 * Robolectric shadow that replaces Geocoder's blocking name lookup with an immediate empty answer.
 */
package velrato.android.virtuagym;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's geocoder (robolectric.properties names it for every test class). A device hands a name lookup to
 * its geocoding provider; Robolectric's own geocoder answers only the listener form, so the blocking
 * {@code getFromLocationName(name, max)} the club finder's search makes would wait 60 s for a location
 * service that never answers, then throw. Here no provider knows a place: every name finds none, as a
 * device's geocoder answers for a name it does not know.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        // Returns a new, empty, mutable list on every call, whatever name and limit are passed, so
        // callers get no match at once.
        return new ArrayList<>();
    }
}
