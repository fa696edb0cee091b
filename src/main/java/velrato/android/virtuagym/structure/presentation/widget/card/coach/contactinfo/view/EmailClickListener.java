/*
 * Handles taps on the email button. It records a COACH_EMAIL_BUTTON event tagged with the coach's
 * member id, then hands the profile's email address to the external launcher's sendEmail.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.view;

import android.view.View;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the card rather than the presenter, so getPresenter is resolved on every tap.
 */
final class EmailClickListener implements View.OnClickListener {
    final CoachContactInfoCard card;

    EmailClickListener(CoachContactInfoCard coachContactInfoCard) {
        this.card = coachContactInfoCard;
    }

    @Override
    public final void onClick(View view) {
        // getPresenter throws if the card's presenter was never assigned.
        CoachContactInfoPresenter presenter = this.card.getPresenter();
        AnalyticsTracker analytics = presenter.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
        }
        ActionEvent actionEvent = ActionEvent.COACH_EMAIL_BUTTON;
        // Read at tap time, so the latest profile from the bus is used. A tap before any profile
        // has arrived throws here, because attaching the listener already made the button
        // clickable.
        CoachProfile coachProfile = presenter.coachProfile;
        if (coachProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
        }
        String valueOf = String.valueOf(coachProfile.memberId);
        // Tracking comes first, so the event is logged even if sendEmail then fails.
        analytics.track((AnalyticsEvent) new ActionAnalyticsEvent(actionEvent, valueOf));
        ExternalIntentLauncher externalActionHandler = presenter.externalActionHandler;
        if (externalActionHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("externalActionHandler");
        }
        if (presenter.coachProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
        }
        externalActionHandler.sendEmail(presenter.coachProfile.email);
    }
}
