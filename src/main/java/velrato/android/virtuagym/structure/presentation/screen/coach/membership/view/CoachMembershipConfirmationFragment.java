/*
 * Shows a congratulations dialog after a coach membership is confirmed, with text and icon matched
 * to the tier that CoachMembershipInteractor reports, and confetti behind the content while the
 * screen is resumed. Once its view exists, the fragment injects its own presenter, builds the
 * content and buttons, and registers itself as the presenter's view. It then sets the text and
 * icon and shows the dialog by calling back through that view reference. onResume and onPause
 * start and stop the confetti, and child views come from a small id-to-view cache that is cleared
 * when the view is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.domain.model.club.Membership;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter.CoachMembershipContract;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.ConfettiView;
import velrato.android.virtuagym.structure.presentation.widget.dialog.base.ButtonDialog;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoachMembershipConfirmationFragment extends ButtonDialog implements CoachMembershipContract.View {

    /**
     * Holds the no-argument factory; the static newInstance below delegates to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Cache for _$_findCachedViewById, created on the first lookup and emptied in onDestroyView.
     */
    private HashMap<Integer, View> _$_findViewCache;

    /**
     * Filled by inject() in onViewCreated, so it is null before that; onPause and onResume read
     * presenter.view and rely on that step having run.
     */
    @Inject public CoachMembershipContract presenter;

    private OkDialog.OkDialogListener listener;

    public CoachMembershipConfirmationFragment() {
    }

    /**
     * Replaced with a fresh instance on every startConfetti call, so stopConfetti only reaches the
     * latest one.
     */
    private ConfettiView confettiView;

    public CoachMembershipContract getPresenter() {
        return presenter;
    }

    public void setPresenter(CoachMembershipContract presenter) {
        this.presenter = presenter;
    }

    public ConfettiView getConfettiView() {
        return confettiView;
    }

    public void setConfettiView(ConfettiView confettiView) {
        this.confettiView = confettiView;
    }

    @Override public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes first because every later step here reaches the presenter; the text and
        // icon setters also need the content that initView sets.
        inject();
        initView();
        initTitle();
        initClickListener();
        CoachMembershipContract.View membershipView = this;
        // Registers this fragment as the presenter's view; the two switches below call back
        // through this field rather than through this.
        presenter.view = membershipView;
        // Picks the description text from the interactor's tier; any tier other than the three
        // listed gets the silver text.
        switch (CoachMembershipInteractor.getMembershipType()) {
            case SILVER:
                presenter.view.setSilverMembershipText();
                break;
            case GOLD:
                presenter.view.setGoldMembershipText();
                break;
            case DIAMOND:
                presenter.view.setDiamondMembershipText();
                break;
            default:
                presenter.view.setSilverMembershipText();
                break;
        }
        // Reads the tier again to pick the icon; here a tier that is not listed gets the gold icon
        // rather than silver.
        switch (CoachMembershipInteractor.getMembershipType()) {
            case SILVER:
                presenter.view.setSilverIcon();
                break;
            case GOLD:
                presenter.view.setGoldIcon();
                break;
            case DIAMOND:
                presenter.view.setDiamondIcon();
                break;
            default:
                presenter.view.setGoldIcon();
                break;
        }
        // The dialog is shown only after its text and icon are set.
        membershipView.showDialog();
    }

    @Override public void onPause() {
        super.onPause();
        // Only stops the confetti animation; the confetti view stays attached to the dialog.
        presenter.view.stopConfetti();
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume builds and attaches a new confetti view, so the effect runs again whenever
        // the screen comes back.
        presenter.view.startConfetti();
    }

    /**
     * Swaps the icon drawable. Like the other setters, it casts the looked-up view without a null
     * check, so the fragment view must already exist.
     */
    @Override public void setSilverIcon() {
        ((ImageView) _$_findCachedViewById(R.id.icon))
                .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_coach_icon_silver));
    }

    @Override public void setGoldIcon() {
        ((ImageView) _$_findCachedViewById(R.id.icon))
                .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_coach_icon_gold));
    }

    @Override public void setDiamondIcon() {
        ((ImageView) _$_findCachedViewById(R.id.icon))
                .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_coach_icon_diamond));
    }

    /**
     * Formats confirmation_license_text with the localized tier name and that tier's maximum
     * client count from Membership.Tier; the gold and diamond variants differ only in these two
     * arguments.
     */
    @Override public void setSilverMembershipText() {
        ((TextView) _$_findCachedViewById(R.id.description)).setText(getResources()
                .getString(R.string.confirmation_license_text, getResources().getString(R.string.tier_silver),
                        Membership.Tier.SILVER.getMaxClients()));
    }

    @Override public void setGoldMembershipText() {
        ((TextView) _$_findCachedViewById(R.id.description)).setText(getResources()
                .getString(R.string.confirmation_license_text, getResources().getString(R.string.tier_gold),
                        Membership.Tier.GOLD.getMaxClients()));
    }

    @Override public void setDiamondMembershipText() {
        ((TextView) _$_findCachedViewById(R.id.description)).setText(getResources()
                .getString(R.string.confirmation_license_text, getResources().getString(R.string.tier_diamond),
                        Membership.Tier.DIAMOND.getMaxClients()));
    }

    @Override public void startConfetti() {
        // The confetti view is built with the application context, not the activity.
        confettiView = new ConfettiView(getActivity().getApplicationContext());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // In ConstraintLayout, zero width and height mean match-constraints, so with all four
        // edges tied to the dialog view the confetti fills it.
        params.width = 0;
        params.height = 0;
        params.leftToLeft = getDialogView().getId();
        params.rightToRight = getDialogView().getId();
        params.topToTop = getDialogView().getId();
        params.bottomToBottom = getDialogView().getId();
        confettiView.setLayoutParams(params);
        // Index 0 puts the confetti first among the dialog view's children, so it is drawn beneath
        // the rest of the content.
        getDialogView().addView(confettiView, 0);
        confettiView.start(null);
    }

    @Override public void stopConfetti() {
        // Covers onPause running before any startConfetti call has created a view.
        if (confettiView != null) {
            confettiView.manager.stop();
        }
    }

    @Override public void showDialog() {
        show();
    }

    private void inject() {
        // Builds a screen component from the host activity and lets it fill the @Inject presenter
        // field.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    private void initView() {
        // Inflates with no parent and passes the result to ButtonDialog's setContentView.
        View view = View.inflate(getContext(), R.layout.fragment_coach_membership_confirmation, null);
        setContentView(view);
    }

    private void initTitle() {
        setTitle(R.string.congratulations);
    }

    private void initClickListener() {
        // The positive button's own callback does nothing but return Unit, while a tap outside the
        // content reports a positive click to getListener().
        setPositiveButton(getResources().getString(R.string.continue_txt), () -> Unit.INSTANCE);
        setOutsideFieldListener(() -> {
            getListener().onPositiveClicked();
            return Unit.INSTANCE;
        });
    }

    @Override public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    // Looks up a view of the dialog's content once and keeps it for later calls.
    @Override public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        // With no fragment view, the method returns null and caches nothing. A lookup that finds
        // no view stores null, which reads as a miss next time, so that id is searched again.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views lets a recreated view hierarchy be looked up afresh.
        _$_clearFindViewByIdCache();
    }

    /**
     * Static entry point that delegates to Companion and returns a fragment with no arguments
     * bundle.
     */
    public static CoachMembershipConfirmationFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public CoachMembershipConfirmationFragment newInstance() {
            return new CoachMembershipConfirmationFragment();
        }
    }
}
