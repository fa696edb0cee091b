/*
 * Shows the account tab of a coach's client screen: a swipe-refresh layout, a tab tip card, an
 * unsubscribe card, and cards for activating the client, client info, product and disconnecting,
 * each with its own presenter. onViewCreated runs the screen component injection to fill the
 * public fields, then sets this fragment as the presenter's view so presenter callbacks return
 * through the view methods here. onResume adds sync subscriptions to the presenter and refreshes
 * every card; onPause clears those subscriptions and the cards' ones, so the two calls must stay
 * paired. Unsubscribing runs from the click listener through a confirm dialog and a loading dialog
 * to an Rx chain whose result handlers belong to the presenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.shared.res.android.R.id;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.member.MemberOperation;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientUpdater;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.DeleteCoachClientMapFunc;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.ReturnTrueOnceFunc;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.UpdateCoachClientFunc;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.DetailActionsListener;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.ErrorHandler;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.FunctionAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.LoadingAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.LoadingRetryAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.UnsubscribeHandler;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.product.ClubMemberProductCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.product.ClubMemberProductPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the view the detail presenter drives, and as a tab the host detail activity can scroll
 * through setScrollOffset.
 */
public final class CoachClientAccountFragment extends Fragment implements CoachClientDetailPresenter.CoachClientDetailView, CoachClientDetailActivity.ScrollableTabView {

    /**
     * Used by the listener classes to reach the presenter lazily; throws if injection has not
     * filled the field yet.
     */
    public CoachClientDetailPresenter getPresenter() {
        final CoachClientDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    /**
     * Injected fields, filled by the inject call in onViewCreated; each use checks for null and
     * throws, so nothing may read them before that call.
     */
    public CoachClientDetailPresenter presenter;
    public DialogFactory dialogFactory;
    public ActivityCounter accent;
    public ProfileHelper userDetails;
    public DpConverter dimensionConverter;
    /**
     * Holds only the most recent loading dialog, which hideLoading dismisses.
     */
    private LoadingDialog progressDialog;
    /**
     * Maps Integer view ids to found views; created on first lookup and emptied in onDestroyView.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_coach_client_account, container, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "inflater.inflate(R.layou…ccount, container, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Injection must come first, because the offset math below reads dimensionConverter and
        // the presenter is needed at the end of this method.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
        DpConverter dpConverter = this.dimensionConverter;
        if (dpConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        // Target end position of the refresh indicator in pixels; at density 3, 144dp gives 432px.
        int dpToPx = dpConverter.dpToPx(144.0f);
        BrandAwareSwipeRefreshLayout swipe_refresh = (BrandAwareSwipeRefreshLayout) findCachedViewById(id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipe_refresh, "swipe_refresh");
        // The refresh indicator starts so that it ends at 144dp and settles at 160dp
        int progressViewEndOffset = dpToPx - swipe_refresh.getProgressViewEndOffset();
        BrandAwareSwipeRefreshLayout swipe_refresh2 = (BrandAwareSwipeRefreshLayout) findCachedViewById(id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipe_refresh2, "swipe_refresh");
        // Adding the original end back gives 144dp again, so the start sits the original travel
        // distance above 144dp: with 432px and an original end of 120px, start is 312px and end is
        // 432px.
        int progressViewEndOffset2 = progressViewEndOffset + swipe_refresh2.getProgressViewEndOffset();
        DpConverter dpConverter2 = this.dimensionConverter;
        if (dpConverter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        int dpToPx2 = dpConverter2.dpToPx(160.0f);
        ((BrandAwareSwipeRefreshLayout) findCachedViewById(id.swipe_refresh)).setProgressViewOffset(false, progressViewEndOffset, progressViewEndOffset2);
        ((BrandAwareSwipeRefreshLayout) findCachedViewById(id.swipe_refresh)).setProgressViewEndTarget(false, dpToPx2);
        ((BrandAwareSwipeRefreshLayout) findCachedViewById(id.swipe_refresh)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) new RefreshListener(this));
        ((TextView) findCachedViewById(id.button_unsubscribe_client)).setOnClickListener((View.OnClickListener) new UnsubscribeClickListener(this));
        ((DisconnectClientCard) findCachedViewById(id.disconnect_client_card)).setListener((DisconnectClientCard.Listener) new DisconnectListener(this));
        CoachClientDetailPresenter coachClientDetailPresenter = this.presenter;
        if (coachClientDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        CoachClientDetailPresenter.CoachClientDetailView coachClientDetailView = this;
        Intrinsics.checkParameterIsNotNull(coachClientDetailView, "view");
        // Registering this fragment as the presenter's view is what routes calls such as
        // showMessage and showSubscriptionInfo back here.
        coachClientDetailPresenter.view = coachClientDetailView;
    }

    @Override
    public void onResume() {
        super.onResume();
        CoachClientDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The guard only checks that the tip interactor was injected; the flag itself is read from
        // the static prefs, defaulting to true so the tip shows until learnMore turns it off.
        if (presenter.coachLibraryTip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
        }
        if (VelratoAppBase.prefs.getBoolean("coach.tab_tip_coach_account_enabled", true)) {
            ResourceProvider resourceRetriever = presenter.resourceRetriever;
            if (resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String tabExplanation = resourceRetriever.getString(R.string.account_tab_tip_explanation);
            if (presenter.club == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            // Freemium clubs get a second paragraph appended after a blank line to the tip text.
            if (ClubFeatures.isFreemium()) {
                StringBuilder builder = new StringBuilder().append(tabExplanation).append("\n\n");
                ResourceProvider resourceRetriever2 = presenter.resourceRetriever;
                if (resourceRetriever2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                tabExplanation = builder.append(resourceRetriever2.getString(R.string.account_tab_tip_freemium_explanation)).toString();
            }
            CoachClientDetailPresenter.CoachClientDetailView tabTipView = presenter.view;
            if (tabTipView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) tabExplanation, "tabExplanation");
            tabTipView.showMessage(tabExplanation);
        }
        CompositeSubscription compositeSubscription = presenter.subscriptions;
        if (presenter.syncProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // Three sync listeners are added on every resume; onPause clears them, otherwise each
        // resume would stack another copy.
        compositeSubscription.add(SyncBus.onSyncFinished((SyncTypeListener) new DetailActionsListener(presenter)));
        CompositeSubscription compositeSubscription2 = presenter.subscriptions;
        if (presenter.syncProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        compositeSubscription2.add(SyncBus.onAuthSync((Action1) new LoadingAction(presenter)));
        CompositeSubscription compositeSubscription3 = presenter.subscriptions;
        if (presenter.syncProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        compositeSubscription3.add(SyncBus.onResponse((Action1) new LoadingRetryAction(presenter)));
        if (presenter.memberPermissionsRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberPermissionsRepository");
        }
        // The unsubscribe card is only made visible for users with the edit-member permission;
        // nothing here hides it again.
        if (presenter.memberPermissionsRepository.hasPermission(MemberOperation.EDIT_MEMBER)) {
            CoachClientDetailPresenter.CoachClientDetailView coachClientDetailView = presenter.view;
            if (coachClientDetailView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            coachClientDetailView.showSubscriptionInfo();
        }
        ((ActivateCoachClientCard) findCachedViewById(id.activate_coach_client_card)).refresh();
        ((ClientInfoCard) findCachedViewById(id.client_info_card)).loadSelectedClient();
        ((ClubMemberProductCard) findCachedViewById(id.product_card)).refresh();
        ((DisconnectClientCard) findCachedViewById(id.disconnect_client_card)).refresh();
        // Runs after the cards refresh so the product card's top margin matches the current club
        // state.
        updateProductCardMargins();
    }

    /**
     * The product card gets an 8dp top margin only for club members who are not personal coaches.
     * In every other case the margin is 0.
     */
    private final void updateProductCardMargins() {
        // Fresh params replace whatever the card had, so the width is always match_parent and the
        // height wrap_content after this call.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        int i = 0;
        if (VelratoAppBase.prefs.hasPrimaryClub()) {
            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (!ClubFeatures.isFreemium()) {
                DpConverter dpConverter = this.dimensionConverter;
                if (dpConverter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
                }
                // At density 2 this gives a 16px top margin; any other case keeps i at 0.
                i = dpConverter.dpToPx(8.0f);
            }
        }
        layoutParams.setMargins(0, i, 0, 0);
        ClubMemberProductCard product_card = (ClubMemberProductCard) findCachedViewById(id.product_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) product_card, "product_card");
        product_card.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        CoachClientDetailPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // CompositeSubscription.clear unsubscribes everything but leaves the composite usable, so
        // the next onResume can add to it again.
        presenter.subscriptions.clear();
        ((ActivateCoachClientCard) findCachedViewById(id.activate_coach_client_card)).clearSubscriptions();
        // Each card's presenter is cleared separately, since their subscriptions are not part of
        // the screen presenter's composite.
        CoachClientInfoPresenter coachClientInfoPresenter = ((ClientInfoCard) findCachedViewById(id.client_info_card)).presenter;
        if (coachClientInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        coachClientInfoPresenter.subscriptions.clear();
        ClubMemberProductPresenter clubMemberProductPresenter = ((ClubMemberProductCard) findCachedViewById(id.product_card)).presenter;
        if (clubMemberProductPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        clubMemberProductPresenter.subscriptions.clear();
        DisconnectClientPresenter disconnectClientPresenter = ((DisconnectClientCard) findCachedViewById(id.disconnect_client_card)).presenter;
        if (disconnectClientPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        disconnectClientPresenter.subscriptions.clear();
    }

    @Override
    public void setScrollOffset(int offset) {
        NestedScrollView nestedScrollView = (NestedScrollView) findCachedViewById(id.scrollview);
        // The lookup returns null when the fragment has no view yet, so scrolling is skipped
        // before creation or after destruction.
        if (nestedScrollView != null) {
            ((NestedScrollView) findCachedViewById(id.scrollview)).scrollTo(0, offset);
        }
    }

    @Override
    public void showMessage(String tabExplanation) {
        Intrinsics.checkParameterIsNotNull(tabExplanation, "tabExplanation");
        // Tapping learn more stores false under the tip key, so later onResume calls stop showing
        // the tip.
        CoachTabTipCard.Listener listener = new CoachTabTipCard.Listener() {
            @Override
            public final void learnMore() {
                if (CoachClientAccountFragment.this.getPresenter().coachLibraryTip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
                }
                VelratoAppBase.prefs.setBoolean("coach.tab_tip_coach_account_enabled", false);
            }
        };
        CoachTabTipCard coachTabTipCard = (CoachTabTipCard) findCachedViewById(id.coach_tip_card);
        String string = getResources().getString(R.string.account_tab_tip_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.st…ng.account_tab_tip_title)");
        coachTabTipCard.showCard(string, tabExplanation, (CoachTabTipCard.Listener) listener);
        ((CoachTabTipCard) findCachedViewById(id.coach_tip_card)).setPointerPosition(5, 5);
    }

    @Override
    public void showSubscriptionInfo() {
        CardView client_unsubscribe_card = (CardView) findCachedViewById(id.client_unsubscribe_card);
        Intrinsics.checkExpressionValueIsNotNull((Object) client_unsubscribe_card, "client_unsubscribe_card");
        client_unsubscribe_card.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        BrandAwareSwipeRefreshLayout swipe_refresh = (BrandAwareSwipeRefreshLayout) findCachedViewById(id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull((Object) swipe_refresh, "swipe_refresh");
        // Only stops the swipe-refresh spinner; it never starts it.
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void showContent() {
        ClubMemberProductPresenter clubMemberProductPresenter = ((ClubMemberProductCard) findCachedViewById(id.product_card)).presenter;
        if (clubMemberProductPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Reloads product data for the selected client, then refreshes the activation card and the
        // product card's margin.
        clubMemberProductPresenter.loadSelectedClient();
        ((ActivateCoachClientCard) findCachedViewById(id.activate_coach_client_card)).refresh();
        updateProductCardMargins();
    }

    @Override
    public void showAccountDetails() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        ConfirmDialog createCancelableDialogRes = dialogFactory.createCancelableDialogRes(R.string.dialog_coach_client_unsubscribe_title, R.string.dialog_coach_client_unsubscribe_message);
        // OK starts the unsubscribe request, cancel just cancels the dialog; the dialog was
        // created cancelable.
        createCancelableDialogRes.setListener((OkCancelDialog.OkCancelListener) new OkCancelDialog.OkCancelListener() {

            @Override
            public final void onOkClicked(Dialog dialog) {
                CoachClientDetailPresenter presenter = CoachClientAccountFragment.this.getPresenter();
                CoachClientDetailPresenter.CoachClientDetailView coachClientDetailView = presenter.view;
                if (coachClientDetailView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // Shows the non-cancelable loading dialog before the request starts.
                coachClientDetailView.showUnsubscribeSuccess();
                Function1 onSuccess = (Function1) new UnsubscribeHandler(presenter);
                Function1 onError = (Function1) new ErrorHandler(presenter);
                CoachClientUpdater coachClientUpdater = presenter.coachClientUpdater;
                if (coachClientUpdater == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClientUnsubscribeInteractor");
                }
                CoachClientQuery coachClientQuery = coachClientUpdater.coachClientRequester;
                if (coachClientQuery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
                }
                // Loads the selected client, applies the update step, then the delete step, and
                // maps a successful result to true.
                Single observable = coachClientQuery.getSelectedCoachClient().flatMap((Func1) new UpdateCoachClientFunc(coachClientUpdater)).flatMap((Func1) new DeleteCoachClientMapFunc(coachClientUpdater)).map((Func1) ReturnTrueOnceFunc.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull((Object) observable, "coachClientRepository.fi…            .map { true }");
                Subscription subscription = RxUtils.applySchedulers(observable).subscribe((Action1) new FunctionAction(onSuccess), (Action1) new FunctionAction(onError));
                // Adding the subscription to the presenter's composite means onPause also ends an
                // unsubscribe request that is still running.
                presenter.subscriptions.add(subscription);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public final void onCancelClicked(Dialog dialog) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }

        }
        );
        createCancelableDialogRes.show();
    }

    @Override
    public void showUnsubscribeSuccess() {
        // Each call builds a new dialog and drops the reference to any earlier one, so hideLoading
        // can only dismiss the newest.
        this.progressDialog = new LoadingDialog((Context) getActivity(), R.string.please_wait);
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            ActivityCounter activityCounter = this.accent;
            if (activityCounter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accent");
            }
            // The progress colour is whatever the injected counter's count() returns.
            loadingDialog.setProgressColor(activityCounter.count());
        }
        LoadingDialog loadingDialog2 = this.progressDialog;
        if (loadingDialog2 != null) {
            // Not cancelable, so the user cannot close it while the request is still pending.
            loadingDialog2.setCancelable(false);
        }
        LoadingDialog loadingDialog3 = this.progressDialog;
        if (loadingDialog3 != null) {
            loadingDialog3.show();
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void closeScreen() {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, and then nothing happens.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showFinancialError() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        dialogFactory.createAlertDialogRes(R.string.error, R.string.coach_client_unsubscribe_client_financial_link_error).show();
    }

    @Override
    public void showUnknownError() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        dialogFactory.createAlertDialogRes(R.string.error_server_timeout, R.string.signuplogin_error_network_message).show();
    }

    @Override
    public void refreshData() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        String string = getString(R.string.error_action_requires_network);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.error_action_requires_network)");
        // Shown when the unsubscribe button is tapped offline; the shared listener hides the
        // dialog on OK.
        ConfirmationDialog createMessageDialog = dialogFactory.createMessageDialog(string);
        createMessageDialog.setListener((OkDialog.OkDialogListener) DialogHideListener.INSTANCE);
        createMessageDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Dropping cached views here stops a recreated view hierarchy from reusing views of
            // the destroyed one.
            hashMap.clear();
        }
    }

    // Caches view lookups by id until the view is destroyed
    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no root view nothing is cached, so a later call after creation still finds
                // the view.
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but reading it back counts as a miss and triggers a new
            // search.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
