/*
 * Holds the state shared by the contact-info card, CoachProfileAction and the click handlers, and
 * has no logic of its own. The card sets view in onCardShown and adds bus subscriptions to
 * subscriptions. CoachProfileAction stores each delivered profile in coachProfile and drives view
 * from it. The email and link listeners and the call dialog read coachProfile, analytics and
 * externalActionHandler when tapped.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;

import rx.subscriptions.CompositeSubscription;

public final class CoachContactInfoPresenter {

    /**
     * Null until the first profile is delivered, and readers throw an uninitialized-property
     * exception before then.
     */
    public CoachProfile coachProfile;

    public CoachContactInfoView view;

    public CoachDetailBus coachDetailsBus;

    public AnalyticsTracker analytics;

    public ResourceProvider resourceRetriever;

    public ExternalIntentLauncher externalActionHandler;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public CoachContactInfoPresenter() {
    }

    public interface CoachContactInfoView {

        void setCardTitle(String title);

        void enablePhone();

        void disablePhone();

        void enableEmail();

        void disableEmail();

        void enableLink();

        void disableLink();

        void showCallConfirmation();

        void showCard();

        void hideCard();
    }
}
