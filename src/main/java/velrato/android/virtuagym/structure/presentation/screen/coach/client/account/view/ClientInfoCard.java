/*
 * Shows a coach client's general info, address and bank details as three tappable rows, backed by
 * an injected CoachClientInfoPresenter. Construction injects the presenter and, only when
 * canCreateMember allows it, inflates the layout, registers the card as the presenter's view and
 * attaches one click listener per row to open its edit screen. loadSelectedClient then fetches the
 * selected client, wrapped by RxUtils.applySchedulers, and hands it to UpdateSubTextsFunc. The
 * three set-sub-text methods write into the inflated text views, found through a per-instance
 * id-to-view cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.UpdateSubTextsFunc;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

public final class ClientInfoCard extends RelativeLayout implements CoachClientInfoPresenter.CoachClientInfoView {
    /**
     * Created lazily on first lookup and never cleared, so it stays valid only while the inflated
     * children are not replaced.
     */
    private HashMap _$_findViewCache;

    /**
     * Stays null until init runs the view component's inject; every read goes through a check that
     * throws UninitializedPropertyAccessException instead of a NullPointerException.
     */
    @Inject
    public CoachClientInfoPresenter presenter;

    public final CoachClientInfoPresenter getPresenter() {
        CoachClientInfoPresenter coachClientInfoPresenter = this.presenter;
        if (coachClientInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return coachClientInfoPresenter;
    }

    public final void setPresenter(CoachClientInfoPresenter coachClientInfoPresenter) {
        Intrinsics.checkParameterIsNotNull(coachClientInfoPresenter, "<set-?>");
        this.presenter = coachClientInfoPresenter;
    }

    /**
     * Used when the card is inflated from XML; init runs inside the constructor, so the presenter
     * and the children exist before any caller gets the view.
     */
    public ClientInfoCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        init();
    }

    private final void init() {
        // Injection must come first, because the presenter decides below whether the card gets any
        // content at all.
        ComponentFactory.createViewComponent(this).inject(this);
        CoachClientInfoPresenter coachClientInfoPresenter = this.presenter;
        if (coachClientInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // When canCreateMember is false nothing is inflated, no listeners are set and the
        // presenter gets no view, so the card stays empty.
        if (coachClientInfoPresenter.canCreateMember()) {
            // attachToRoot is true, so the inflated rows become direct children of this card and
            // findViewById on it can reach them.
            LayoutInflater.from(getContext()).inflate(R.layout.view_client_info_card, (ViewGroup) this, true);
            CoachClientInfoPresenter coachClientInfoPresenter2 = this.presenter;
            if (coachClientInfoPresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            CoachClientInfoPresenter.CoachClientInfoView view = this;
            Intrinsics.checkParameterIsNotNull(view, "view");
            // The card is registered as the presenter's view before the listeners exist, so any
            // tap already finds a presenter wired to this card.
            coachClientInfoPresenter2.view = view;
            ((RelativeLayout) _$_findCachedViewById(R.id.general_info_container)).setOnClickListener(new GeneralInfoClickListener(this));
            ((RelativeLayout) _$_findCachedViewById(R.id.address_container)).setOnClickListener(new AddressClickListener(this));
            ((RelativeLayout) _$_findCachedViewById(R.id.bank_details_container)).setOnClickListener(new BankDetailsClickListener(this));
        }
    }

    public final void loadSelectedClient() {
        CoachClientInfoPresenter coachClientInfoPresenter = this.presenter;
        if (coachClientInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Same gate as init: without it the loaded client would be pushed into text views that
        // were never inflated.
        if (coachClientInfoPresenter.canCreateMember()) {
            CoachClientQuery coachClientRepository = coachClientInfoPresenter.coachClientRepository;
            if (coachClientRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachClientRepository");
            }
            // Returns a Single, so one client value or one error reaches UpdateSubTextsFunc per
            // call; calling again starts another subscription.
            Single<Member> selectedClient = coachClientRepository.getSelectedCoachClient();
            Intrinsics.checkExpressionValueIsNotNull(selectedClient, "coachClientRepository.findSelected()");
            // The presenter's callback receives the loaded client; the subscription is kept by the presenter
            Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(selectedClient),
                    new UpdateSubTextsFunc(coachClientInfoPresenter));
            coachClientInfoPresenter.subscriptions.add(subscription);
        }
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientInfoPresenter.CoachClientInfoView
    public final void setGeneralInfoSubText(String generalInfo) {
        // A null argument throws before the view lookup; if the layout was not inflated, the
        // lookup returns null and checkExpressionValueIsNotNull throws IllegalStateException.
        Intrinsics.checkParameterIsNotNull(generalInfo, "generalInfo");
        TextView textView = (TextView) _$_findCachedViewById(R.id.general_info_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "general_info_content");
        textView.setText(generalInfo);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientInfoPresenter.CoachClientInfoView
    public final void setAddressSubText(String street) {
        Intrinsics.checkParameterIsNotNull(street, "street");
        TextView textView = (TextView) _$_findCachedViewById(R.id.address_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "address_content");
        textView.setText(street);
    }

    @Override // velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientInfoPresenter.CoachClientInfoView
    public final void setBankDetailsSubText(String accountNumber) {
        Intrinsics.checkParameterIsNotNull(accountNumber, "accountNumber");
        TextView textView = (TextView) _$_findCachedViewById(R.id.bank_details_content);
        Intrinsics.checkExpressionValueIsNotNull(textView, "bank_details_content");
        textView.setText(accountNumber);
    }

    /**
     * On the first request for an id, findViewById runs and its result is stored; a later request
     * for that id returns the stored view. A null result is stored too, but get then returns null
     * again, so that id is looked up anew on each call.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
