/*
 * Receives each coach profile from the bus subscription and turns it into view state. It stores
 * the profile on the presenter, then either hides the card or shows it with a title and one
 * enabled or disabled button per contact channel. It reads the presenter's view and
 * resourceRetriever at call time, so both must be set before a profile is delivered.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter.CoachContactInfoView;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/**
 * Subscribed to CoachDetailBus by the card's refreshContent, which creates a new instance on each
 * refresh, always bound to the same presenter.
 */
public final class CoachProfileAction<T> implements Action1 {
    final CoachContactInfoPresenter presenter;

    public CoachProfileAction(CoachContactInfoPresenter coachContactInfoPresenter) {
        this.presenter = coachContactInfoPresenter;
    }

    @Override
    public final void call(Object obj) {
        CoachProfile coachProfile = (CoachProfile) obj;
        // A null emission throws here, before the presenter's stored profile is replaced.
        Intrinsics.checkExpressionValueIsNotNull((Object) coachProfile, "it");
        // The profile is stored before the view is updated, so the click handlers later read this
        // same profile's phone, email, link and memberId.
        this.presenter.coachProfile = coachProfile;
        if (this.presenter.coachProfile != null) {
            if (this.presenter.coachProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
            }
            // Without hasContact the card is hidden and none of the channel buttons are touched.
            if (this.presenter.coachProfile.hasContact) {
                CoachContactInfoView view = this.presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.showCard();
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ResourceProvider resourceRetriever = this.presenter.resourceRetriever;
                if (resourceRetriever == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                // The title comes from a string resource, not from the profile, so it is the same
                // for every coach.
                String string = resourceRetriever.getString(R.string.coach_contact_info_title);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "resourceRetriever.getStr…coach_contact_info_title)");
                view.setCardTitle(string);
                if (this.presenter.coachProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                }
                // Each channel is toggled only from its own flag. For example, hasPhone false,
                // hasEmail true and hasLink false leave only the email button clickable and
                // accent-tinted.
                if (this.presenter.coachProfile.hasPhone) {
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.enablePhone();
                } else {
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.disablePhone();
                }
                if (this.presenter.coachProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                }
                if (this.presenter.coachProfile.hasEmail) {
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.enableEmail();
                } else {
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.disableEmail();
                }
                if (this.presenter.coachProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                }
                if (this.presenter.coachProfile.hasLink) {
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    view.enableLink();
                    // Returning here limits the hideCard call below to the hasContact false case.
                    return;
                }
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.disableLink();
                return;
            }
            // Reached only when hasContact is false, and the card is hidden without resetting the
            // buttons.
            CoachContactInfoView view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.hideCard();
        }
    }
}
