/*
 * Drives a coach bio card that shows a bio collapsed to three lines and lets the user expand it.
 * updateBioView writes the stored profile's bio into the view and settles it at three lines, and
 * toggleBio animates between three lines and the full line count over 200 ms, relabels the bottom
 * action and tracks each expansion. The view, the stored profile and the isExpanded flag are
 * shared by both methods and by the end-of-animation callbacks, which reach the view through
 * getView. The view must be set before either method runs, and a profile is shown by calling
 * setCoachProfile and then updateBioView.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.presenter;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CoachBioPresenter {

    /**
     * Companion holds no state; the byte constructor just forwards to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Supplies the bottom action labels; toggleBio reads it only after starting the animation and
     * flipping isExpanded, so if it is unset the throw comes after those changes.
     */
    public ResourceProvider resourceRetriever;
    /**
     * Read only in the expanding branch of toggleBio, after the label is set.
     */
    public AnalyticsTracker analytics;
    public CoachDetailBus coachDetailNavigator;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Every method here tests it for null and throws an uninitialized-property exception naming
     * "view" rather than skipping the call.
     */
    public CoachBioView view;
    /**
     * Starts false, is reset to false by each updateBioView and is flipped by each toggleBio call.
     */
    private boolean isExpanded;
    /**
     * Null until setCoachProfile runs; while null, updateBioView does nothing and an expanding
     * toggleBio throws.
     */
    private CoachProfile coachProfile;

    public interface CoachBioView {
        /**
         * Both directions animate between this count and the fixed collapsed count of 3.
         */
        int getBioLineCount();

        void hideBioLines();

        void hideBottomAction();

        void showBioCollapsed();

        void showBioExpanded();

        void collapseBio();

        /**
         * Presenter calls pass 0 ms on load and 200 ms on toggle, with 3 at one end and
         * getBioLineCount() at the other.
         */
        void animateBioLines(int fromLineCount, int toLineCount, Interpolator interpolator, long duration, kotlin.jvm.functions.Function0<Unit> onAnimationEnd);

        void setBottomActionTitle(String title);

        void setCoachBio(String coachBio);

        void resetBio();

    }

    /**
     * Only stores the profile and does not redraw; follow it with updateBioView to show the new
     * bio. Passing null makes later updateBioView calls do nothing.
     */
    public static final void setCoachProfile(CoachBioPresenter coachBioPresenter, CoachProfile coachProfile) {
        coachBioPresenter.coachProfile = coachProfile;
    }

    /**
     * Gives the callback classes the same null check on the view that the presenter's own methods
     * use.
     */
    public static final CoachBioView getView(CoachBioPresenter coachBioPresenter) {
        CoachBioView coachBioView = coachBioPresenter.view;
        if (coachBioView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return coachBioView;
    }

    /**
     * Does nothing without a profile. A missing bio shows as an empty string.
     */
    public static final void updateBioView(CoachBioPresenter coachBioPresenter) {
        if (coachBioPresenter.coachProfile != null) {
            CoachBioView coachBioView = coachBioPresenter.view;
            if (coachBioView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            CoachProfile coachProfile = coachBioPresenter.coachProfile;
            if (coachProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
            }
            String str = coachProfile.bio;
            if (str == null) {
                str = "";
            }
            coachBioView.setCoachBio(str);

            CoachBioView coachBioView2 = coachBioPresenter.view;
            if (coachBioView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The bio is first shown fully and collapsed, then animated to 3 lines at once
            // (duration 0), so the collapsed height is measured from the full line count.
            coachBioView2.showBioExpanded();

            CoachBioView coachBioView3 = coachBioPresenter.view;
            if (coachBioView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            coachBioView3.collapseBio();

            // Starts collapsed, so the next toggle expands.
            coachBioPresenter.isExpanded = false;

            CoachBioView coachBioView4 = coachBioPresenter.view;
            if (coachBioView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            CoachBioView coachBioView5 = coachBioPresenter.view;
            if (coachBioView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // For a bio of 8 lines this animates from 8 to 3 with zero duration, and
            // CollapseBioCallback then calls showBioExpanded on the view.
            coachBioView4.animateBioLines(coachBioView5.getBioLineCount(), 3, new DecelerateInterpolator(), 0, new CollapseBioCallback(coachBioPresenter));
        }
    }

    /**
     * Each call flips isExpanded; the button label then names the opposite action, "show less"
     * while expanded and "full bio" while collapsed.
     */
    public final void toggleBio() {
        if (this.isExpanded) {
            CoachBioView coachBioView = this.view;
            if (coachBioView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            CoachBioView coachBioView2 = this.view;
            if (coachBioView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Collapses from the full line count to 3 over 200 ms; the callback restores the
            // collapsed layout when the animation ends.
            coachBioView.animateBioLines(coachBioView2.getBioLineCount(), 3, new DecelerateInterpolator(1.2f), 200L, new ExpandBioCallback(this));

            // The flag flips as soon as the animation starts rather than when it ends, so a second
            // tap within the 200 ms runs the expanding branch at once.
            this.isExpanded = false;
            CoachBioView coachBioView3 = this.view;
            if (coachBioView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            ResourceProvider resourceProvider = this.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String string = resourceProvider.getString(R.string.full_bio);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "resourceRetriever.getString(R.string.full_bio)");
            coachBioView3.setBottomActionTitle(string);
        } else {
            CoachBioView coachBioView4 = this.view;
            if (coachBioView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // hideBottomAction is called on every expand, and nothing in this file shows the
            // bottom action again.
            coachBioView4.hideBottomAction();

            CoachBioView coachBioView5 = this.view;
            if (coachBioView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Action and lines are hidden before growing from 3 to the full count, so nothing
            // jumps during the 200 ms animation.
            coachBioView5.hideBioLines();

            CoachBioView coachBioView6 = this.view;
            if (coachBioView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            CoachBioView coachBioView7 = this.view;
            if (coachBioView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // For a bio of 8 lines this grows from 3 to 8 over 200 ms with an accelerating curve.
            // NoOpCallback adds no end action, so the view stays as these calls leave it.
            coachBioView6.animateBioLines(3, coachBioView7.getBioLineCount(), new AccelerateInterpolator(1.2f), 200L, NoOpCallback.INSTANCE);

            this.isExpanded = true;
            CoachBioView coachBioView8 = this.view;
            if (coachBioView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            ResourceProvider resourceProvider = this.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            // The expanding branch sets the label before it reads coachProfile, so a missing
            // profile throws after the animation has started and the label has changed.
            String string2 = resourceProvider.getString(R.string.show_less);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "resourceRetriever.getString(R.string.show_less)");
            coachBioView8.setBottomActionTitle(string2);

            CoachProfile coachProfile = this.coachProfile;
            if (coachProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
            }
            // Expanding needs a profile; toggling before one arrives throws with "coachProfile".
            long j = coachProfile.memberId;
            AnalyticsTracker analyticsTracker = this.analytics;
            if (analyticsTracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
            }
            // Only expanding is tracked, with the coach's member id as the label.
            analyticsTracker.track(new ActionAnalyticsEvent(ActionEvent.COACH_BIO_UNFOLD, String.valueOf(j)));
        }
    }

    public static final class Companion {

        public Companion(byte b) {
            this();
        }

        private Companion() {
        }
    }
}
