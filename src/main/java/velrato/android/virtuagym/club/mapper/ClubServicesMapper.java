/*
 * Starts the club services request and turns the returned service models into a list of items.
 * fetch enqueues the call with a callback that holds this mapper. When the reply arrives, the
 * callback parses it and, on the main thread, calls toPresentation and posts the result on the
 * bus.
 */
package velrato.android.virtuagym.club.mapper;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.virtuagym.club.api.GetClubServicesRequest;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubServiceItem;
import velrato.android.virtuagym.network.OkHttpClientHolder;

import java.util.ArrayList;
import java.util.List;

public final class ClubServicesMapper extends ServicesMapper {

    /**
     * Requests the services of the club; the presentation is posted on the bus when they arrive.
     */
    public final void fetch(long clubId) {
        // The call is enqueued asynchronously, so fetch returns at once; the presentation arrives
        // later through the bus.
        OkHttpClientHolder.getClient().newCall(new GetClubServicesRequest(clubId).build()).enqueue(new ClubServicesCallback(this));
    }

    @Override
    public final ClubServicesPresentation toPresentation(List<ClubServiceJsonModel> services) {
        final ArrayList<ClubServiceItem> clubServiceList = new ArrayList<>();

        ClubServiceItem spinnerItem;
        ClubServiceJsonModel s;

        // Builds one item per model in list order; three models give three items, and an empty
        // list gives an empty presentation.
        for(int i = 0; i < services.size(); i++) {
            s = services.get(i);

            // Create an item for the service
            spinnerItem = new ClubServiceItem(s);
            clubServiceList.add(spinnerItem);
        }

        return new ClubServicesPresentation(clubServiceList);
    }

    public final class ClubServicesPresentation extends ServicesPresentation<ClubServiceItem> {

        /**
         * The field is not final, so code holding the presentation can swap the list.
         */
        public ArrayList<ClubServiceItem> services;

        public ClubServicesPresentation(ArrayList<ClubServiceItem> services) {
            this.services = services;
        }
    }
}
