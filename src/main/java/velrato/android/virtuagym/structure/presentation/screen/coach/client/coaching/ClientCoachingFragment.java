/*
 * Shows the coaching tab for one client: a pull-to-refresh layout holding an intake card, a
 * medical card and a tip card that can be turned off. A pull starts a sync of the selected client
 * through RefreshListener. While the fragment is resumed it listens on SyncBus: every sync event
 * hides the spinner, and a finished sync for the matching client also reloads both cards through
 * the static bridge methods. The injected fields must be set in onCreate before any view callback
 * reads them. Views are found through a per-view cache that is emptied in onDestroyView.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard;

import java.util.HashMap;

import rx.subscriptions.CompositeSubscription;

/**
 * Coaching tab of the coach's client detail screen, showing the intake and medical cards.
 */
public final class ClientCoachingFragment extends Fragment implements CoachClientDetailActivity.ScrollableTabView {

    /**
     * Filled by the screen component's inject call in onCreate; the Intrinsics checks below throw
     * UninitializedPropertyAccessException if one is read while still null.
     */
    public SyncBus syncBus;
    public DpConverter dimensionConverter;
    public SyncServiceStarter syncCommander;
    public CoachLibraryTip tabTipPrefsInteractor;

    /**
     * Maps a view id to the view found for it; created lazily by findCachedView and emptied in
     * onDestroyView so views of a destroyed hierarchy are not handed out again.
     */
    private HashMap viewCache;

    /**
     * Holds the SyncBus subscriptions made in onResume; onPause clears it so the same container
     * can accept new subscriptions on the next resume.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Static bridge that lets SyncEventSubscriber reload the cards, since refreshCards is private.
     */
    public static final void access$refreshCards(ClientCoachingFragment fragment) {
        fragment.refreshCards();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onViewCreated, which reads dimensionConverter and
        // tabTipPrefsInteractor.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_coach_client_info, container, false);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DpConverter dpConverter = this.dimensionConverter;
        if (dpConverter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }

        // The start offset is 144dp minus the spinner's current end offset, and the end offset
        // adds that back, so the pull ends at exactly 144dp; e.g. with dpToPx(144) = 432 and an
        // end offset of 120 the range becomes 312 to 432.
        int offsetStart = dpConverter.dpToPx(144.0F);
        BrandAwareSwipeRefreshLayout swipeRefresh = (BrandAwareSwipeRefreshLayout) this
                .findCachedView(R.id.swipe_refresh);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swipe_refresh");
        offsetStart -= swipeRefresh.getProgressViewEndOffset();
        swipeRefresh = (BrandAwareSwipeRefreshLayout) this.findCachedView(R.id.swipe_refresh);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swipe_refresh");
        int offsetEnd = offsetStart + swipeRefresh.getProgressViewEndOffset();
        dpConverter = this.dimensionConverter;
        if (dpConverter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }

        // 160dp is passed to setProgressViewEndTarget after the offset range has been set.
        int endTarget = dpConverter.dpToPx(160.0F);
        ((BrandAwareSwipeRefreshLayout) this.findCachedView(R.id.swipe_refresh))
                .setProgressViewOffset(false, offsetStart, offsetEnd);
        ((BrandAwareSwipeRefreshLayout) this.findCachedView(R.id.swipe_refresh))
                .setProgressViewEndTarget(false, endTarget);
        ((BrandAwareSwipeRefreshLayout) this.findCachedView(R.id.swipe_refresh))
                .setOnRefreshListener(new RefreshListener(this));
        // Only checks that the field was injected; the flag itself is read from
        // VelratoAppBase.prefs.
        if (this.tabTipPrefsInteractor == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
        }
        // A missing key defaults to true, so the tip shows until TabTipDismissListener.learnMore
        // writes false under the same key.
        if (VelratoAppBase.prefs.getBoolean("coach.tab_tip_coach_coaching_enabled", true)) {
            TabTipDismissListener dismissListener = new TabTipDismissListener(this);
            CoachTabTipCard tipCard = (CoachTabTipCard) this.findCachedView(R.id.coach_tip_card);
            String title = this.getResources().getString(R.string.coaching_tab_tip_title);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) title, "resources.getString(R.st…g.coaching_tab_tip_title)");
            String explanation = this.getResources().getString(R.string.coaching_tab_tip_explanation);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) explanation, "resources.getString(R.st…hing_tab_tip_explanation)");
            // The dismiss listener passed here is what turns the tip flag off.
            tipCard.showCard(title, explanation, (CoachTabTipCard.Listener) dismissListener);
            ((CoachTabTipCard) this.findCachedView(R.id.coach_tip_card))
                    .setPointerPosition(4, 5);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Listeners are added on every resume and dropped in onPause, so sync events only reach
        // the fragment while it is in the foreground.
        if (this.syncBus == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // A finished sync matched by CoachClientSyncListener hides the spinner and reloads both
        // cards.
        this.subscriptions.add(SyncBus.onSyncFinished((SyncTypeListener) (new SyncEventSubscriber(this))));
        if (this.syncBus == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // Auth sync events, like the response events below, only hide the spinner; they do not
        // reload the cards.
        this.subscriptions.add(SyncBus.onAuthSync((rx.functions.Action1) (new SyncRefreshActionA(this))));
        if (this.syncBus == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        this.subscriptions.add(SyncBus.onResponse((rx.functions.Action1) (new SyncRefreshActionB(this))));
        // The cards are read again each time the fragment returns to the foreground, not only
        // after a sync.
        this.refreshCards();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clear() unsubscribes everything but keeps the container usable; unsubscribe() would make
        // the adds in the next onResume unsubscribe at once.
        this.subscriptions.clear();
    }

    /**
     * Called through ScrollableTabView; before the view exists findCachedView returns null and the
     * call does nothing.
     */
    @Override
    public final void setScrollOffset(int offset) {
        NestedScrollView scrollView = (NestedScrollView) this.findCachedView(R.id.scrollview);
        if (scrollView != null) {
            scrollView.scrollTo(0, offset);
        }

    }

    /**
     * Dereferences both cards without null checks, so it must only run while the view exists, as
     * it does from onResume and from sync events arriving between onResume and onPause.
     */
    private final void refreshCards() {
        ((IntakeCard) this.findCachedView(R.id.intake_card)).reloadIntake();
        ((MedicalCard) this.findCachedView(R.id.medical_card)).showMedicalInfo();
    }

    /**
     * Static bridge the sync callbacks use to hide the refresh spinner; it does nothing when the
     * view is gone.
     */
    public static final void access$stopRefreshing(ClientCoachingFragment fragment) {
        BrandAwareSwipeRefreshLayout swipeRefresh = (BrandAwareSwipeRefreshLayout) fragment
                .findCachedView(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps a recreated view hierarchy from being served views of the old
        // one.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks views up by id once and keeps them until the view is destroyed.
    private View findCachedView(int id) {
        // The map only exists after the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss also happens for ids whose stored result was null, since get cannot tell a stored
        // null from a missing key, so those ids are searched again.
        if (view == null) {
            View root = this.getView();
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            if (root == null) {
                view = null;
                return view;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
