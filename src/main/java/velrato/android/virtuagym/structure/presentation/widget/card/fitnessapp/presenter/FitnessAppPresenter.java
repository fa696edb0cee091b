/*
 * Holds the state shared between the fitness-app card and its club callback: the view to update,
 * the club source, the color source, the navigator and a composite of subscriptions. All fields
 * are public and assigned from outside, and the card sets view before loading starts.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.fitnessapp.presenter;

import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import rx.subscriptions.CompositeSubscription;

public final class FitnessAppPresenter {

    public FitnessAppView view;
    public ClubQuery clubRepository;
    public SessionCounter primaryColor;
    public Navigator navigator;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface FitnessAppView {

        void setIcon(String filename);

        void setIconBackgroundColor(int primaryColor);

        void setCardTitle(String title);

        void setDescriptionText(String description);

        void setActionBarTitleAndListener(String clubName);
    }
}
