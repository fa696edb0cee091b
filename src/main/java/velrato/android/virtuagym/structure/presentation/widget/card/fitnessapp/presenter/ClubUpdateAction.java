/*
 * Runs as the one-argument callback for a loaded club. It picks an icon URL and pushes that icon,
 * the presenter's primary color and the club name into the presenter's view. The presenter's view
 * must already be set when it fires, because every step dereferences it.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.fitnessapp.presenter;

import velrato.android.common.structure.domain.model.club.Club;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClubUpdateAction extends Lambda implements Function1 {
    final FitnessAppPresenter presenter;

    public ClubUpdateAction(FitnessAppPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object clubObj) {
        Club club = (Club) clubObj;
        // A null club leaves the view untouched, and the callback still returns Unit.
        if (club != null) {
            FitnessAppPresenter presenter = this.presenter;
            String icon = club.logoUrl;
            // A missing logo becomes an empty string unless the app icon branch below replaces it.
            if (icon == null) {
                icon = "";
            }

            // Clubs with their own app icon show that one instead of the logo
            if (club.hasAppIcon()) {
                icon = club.appIconUrl;
                // hasAppIcon being true does not guarantee a URL here; a null appIconUrl throws
                // NullPointerException before any view is updated.
                if (icon == null) {
                    throw new NullPointerException();
                }
            }

            FitnessAppPresenter.FitnessAppView view = presenter.view;
            view.setIcon(icon);
            view = presenter.view;
            view.setIconBackgroundColor(presenter.primaryColor.count());
            view = presenter.view;
            view.setCardTitle(club.name);
            view = presenter.view;
            view.setDescriptionText(club.name);
            view = presenter.view;
            view.setActionBarTitleAndListener(club.name);
        }

        return Unit.INSTANCE;
    }
}
