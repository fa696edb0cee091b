/*
 * Rx map step that returns the first ClubSettings of a list, or null when the list is empty; it
 * takes a HomeScreenStorage and keeps it in a field.
 */
package velrato.android.common.structure.domain.db.homescreen;

import java.util.List;

import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;

import rx.functions.Func1;

public final class FirstSettingsFunction implements Func1 {
    final HomeScreenStorage storage;

    public FirstSettingsFunction(HomeScreenStorage storage) {
        super();
        this.storage = storage;
    }

    @Override
    public final Object call(Object input) {
        List list = (List) input;
        Object first = null;

        // An empty list leaves first as null; a list whose first element is not a ClubSettings
        // throws ClassCastException on the cast.
        if(!list.isEmpty()) {
            first = (ClubSettings) list.get(0);
        }

        return first;
    }
}
