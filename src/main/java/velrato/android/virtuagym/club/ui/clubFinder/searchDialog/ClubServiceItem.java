/*
 * Turns a server service model into a row model for the search dialog, with an id, a title and an
 * icon URL on the static host. selected starts as false.
 */
package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import javax.inject.Inject;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;

@SuppressWarnings("PMD.AvoidDuplicateLiterals")
public final class ClubServiceItem {
    final String title;
    String id;
    final String imageUrl;

    boolean selected;
    @Inject
    public ServerUrls serverConfig;

    public ClubServiceItem(ClubServiceJsonModel service) {
        //QUESTION: Why are we injecting here?
        ComponentFactory.createAppComponent(Virtuagym.context).inject(this);
        id = service.id;
        // For a static host HOST and an icon gym.png, this gives
        // "HOST/images/club_services/gym.png".
        imageUrl = String.format("%s/images/club_services/%s", serverConfig.getStaticHostname(), service.icon);
        title = service.name;
    }
}
