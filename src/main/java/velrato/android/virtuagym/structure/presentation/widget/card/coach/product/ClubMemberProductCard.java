/*
 * Card that shows a coach client's pro account status and the list of that client's club member
 * credits, and opens detail screens for them. initViews injects the card, then onCardShown
 * inflates the layout, builds the list and adapter, and attaches the card to the presenter as its
 * view. refreshContent then asks the presenter to load. The presenter and its handlers call back
 * into the show, hide and open methods, and each of those switches the visibility of the error
 * text, list, pro account row and loader. Views are found through findCachedView, so repeated
 * lookups of the same id hit the map.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.productscard.view.ProductsAdapter;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubMemberProductCard extends BaseCardView implements ClubMemberProductPresenter.ClubMemberProductView {

    /**
     * Must be set before onCardShown or refreshContent, which throw when it is unset.
     */
    public ClubMemberProductPresenter presenter;

    public velrato.android.common.structure.domain.ProfileHelper userDetails;

    private ProductsAdapter adapter;
    /**
     * Keyed by view id; created on first lookup.
     */
    private HashMap viewCache;

    /**
     * Static accessor used from the Runnable in showCredits; throws if called before onCardShown
     * has created the adapter.
     */
    public static final ProductsAdapter getAdapter(ClubMemberProductCard receiver) {
        ProductsAdapter adapter = receiver.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return adapter;
    }

    public final ClubMemberProductPresenter getPresenter() {
        ClubMemberProductPresenter clubMemberProductPresenter = this.presenter;
        if (clubMemberProductPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return clubMemberProductPresenter;
    }

    public final void setPresenter(ClubMemberProductPresenter clubMemberProductPresenter) {
        Intrinsics.checkParameterIsNotNull(clubMemberProductPresenter, "<set-?>");
        this.presenter = clubMemberProductPresenter;
    }

    public final velrato.android.common.structure.domain.ProfileHelper getUserDetails() {
        velrato.android.common.structure.domain.ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return profileHelper;
    }

    public final void setUserDetails(velrato.android.common.structure.domain.ProfileHelper profileHelper) {
        Intrinsics.checkParameterIsNotNull(profileHelper, "<set-?>");
        this.userDetails = profileHelper;
    }

    public ClubMemberProductCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // A null attrs throws, so the card has to be created with attributes, as when inflated
        // from XML.
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    @Override
    public final void onCardShown() {
        // The layout is inflated here rather than in the constructor, so none of the cached ids
        // resolve before the card is shown.
        View inflate = View.inflate(getContext(), R.layout.widget_club_member_product_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…ember_product_card, null)");
        setContentView(inflate);
        clearContentPadding();
        String string = getResources().getString(R.string.club_member_product_card_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…ember_product_card_title)");
        setTitle(string);
        RecyclerView recyclerView = (RecyclerView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept in a field because showCredits fills it later, after the credits
        // arrive.
        this.adapter = new ProductsAdapter(new CreditClickListener(this));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "list");
        ProductsAdapter productsAdapter = this.adapter;
        if (productsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView2.setAdapter(productsAdapter);
        ((RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account)).setOnClickListener(new ProAccountClickListener(this));
        ClubMemberProductPresenter clubMemberProductPresenter = this.presenter;
        if (clubMemberProductPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Attaching the view is the last step, after all child views exist, so presenter callbacks
        // never find an uninflated layout.
        ClubMemberProductPresenter.ClubMemberProductView productView = this;
        Intrinsics.checkParameterIsNotNull(productView, "view");
        clubMemberProductPresenter.view = productView;
    }

    @Override
    public final void initViews() {
        // Must run before onCardShown, which reads the presenter.
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void refreshContent() {
        ClubMemberProductPresenter clubMemberProductPresenter = this.presenter;
        if (clubMemberProductPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Does nothing if onCardShown has not yet attached this card as the presenter's view.
        clubMemberProductPresenter.loadSelectedClient();
    }

    @Override
    public final void hideBottomAction() {
        // GONE removes the action row from layout entirely instead of just hiding it.
        getActionTextView().setVisibility(View.GONE);
    }

    @Override
    public final void showCredits(final List<ClubMemberCredit> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        // Starting a delayed transition on the root animates the visibility changes that follow.
        TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.constraint_layout));
        TextView textView = (TextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.error);
        Intrinsics.checkExpressionValueIsNotNull(textView, "error");
        textView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        // An empty result hides the list completely (GONE) while the pro account row still shows,
        // so the card shrinks to the status line.
        recyclerView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "pro_account");
        relativeLayout.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "loader");
        relativeLayout2.setVisibility(View.GONE);
        ((RecyclerView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.list)).post(new Runnable() {
            @Override
            public final void run() {
                TransitionManager.endTransitions((ConstraintLayout) ClubMemberProductCard.this.findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.constraint_layout));
                ClubMemberProductCard.getAdapter(ClubMemberProductCard.this).setItems(list);
            }
        });
    }

    @Override
    public final void openCreditDetail(ClubMemberCredit clubMemberCredit) {
        Intrinsics.checkParameterIsNotNull(clubMemberCredit, "item");
        Context context = getContext();
        // Builds the detail intent by hand with the companion's extra key.
        ClubMemberCreditDetailActivity.Companion companion = ClubMemberCreditDetailActivity.Companion;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        Intrinsics.checkParameterIsNotNull(context2, "context");
        Intrinsics.checkParameterIsNotNull(clubMemberCredit, "clubMemberCredit");
        Intent intent = new Intent(context2, ClubMemberCreditDetailActivity.class);
        // The cast throws ClassCastException if the credit object is not Serializable.
        intent.putExtra(companion.getExtraKey(), (Serializable) clubMemberCredit);
        // Starts from the card's own context, not the one checked above; both come from
        // getContext.
        context.startActivity(intent);
    }

    @Override
    public final void openProDetail(long memberId) {
        Context context = getContext();
        ClubMemberProDetailActivity.Companion companion = ClubMemberProDetailActivity.Companion;
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        Intrinsics.checkParameterIsNotNull(context2, "context");
        Intent intent = new Intent(context2, ClubMemberProDetailActivity.class);
        // The id is stored as a long extra under the key the detail screen's companion provides.
        intent.putExtra(companion.getLocalMemberIdExtra(), memberId);
        context.startActivity(intent);
    }

    /**
     * Loading state: the list and pro account row are INVISIBLE, so they keep their space while
     * the loader shows, and the error text is GONE.
     */
    @Override
    public final void showLoading() {
        TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.constraint_layout));
        TextView textView = (TextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.error);
        Intrinsics.checkExpressionValueIsNotNull(textView, "error");
        textView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setVisibility(View.INVISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "pro_account");
        relativeLayout.setVisibility(View.INVISIBLE);
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "loader");
        relativeLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * Error state: the error text shows, the list and pro account row stay INVISIBLE, and the
     * loader is removed. The pro account status therefore stays hidden until a later successful
     * load.
     */
    @Override
    public final void showError() {
        TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.constraint_layout));
        TextView textView = (TextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.error);
        Intrinsics.checkExpressionValueIsNotNull(textView, "error");
        textView.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setVisibility(View.INVISIBLE);
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "pro_account");
        relativeLayout.setVisibility(View.INVISIBLE);
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "loader");
        relativeLayout2.setVisibility(View.GONE);
    }

    @Override
    public final void enableProAccountClick() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "pro_account");
        relativeLayout.setClickable(true);
    }

    @Override
    public final void disableProAccountClick() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "pro_account");
        relativeLayout.setClickable(false);
    }

    /**
     * The three active variants use green text; only the inactive text uses the secondary text
     * color.
     */
    @Override
    public final void showProAccountActive() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account_status);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "pro_account_status");
        appCompatTextView.setText(getResources().getString(R.string.pro_account_status_active));
        ((AppCompatTextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account_status)).setTextColor(ContextCompat.getColor(getContext(), R.color.green));
    }

    @Override
    public final void showActiveTill(Timestamp timestamp) {
        Intrinsics.checkParameterIsNotNull(timestamp, "till");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account_status);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "pro_account_status");
        // The formatted date is inserted into the string resource's placeholder.
        appCompatTextView.setText(getResources().getString(R.string.pro_account_status_active_till, formatDate(timestamp)));
        ((AppCompatTextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account_status)).setTextColor(ContextCompat.getColor(getContext(), R.color.green));
    }

    @Override
    public final void showActiveFrom(Timestamp timestamp) {
        Intrinsics.checkParameterIsNotNull(timestamp, "from");
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account_status);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "pro_account_status");
        appCompatTextView.setText(getResources().getString(R.string.pro_account_status_active_from, formatDate(timestamp)));
        ((AppCompatTextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account_status)).setTextColor(ContextCompat.getColor(getContext(), R.color.green));
    }

    @Override
    public final void showProAccountInactive() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account_status);
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "pro_account_status");
        appCompatTextView.setText(getResources().getString(R.string.pro_account_status_inactive));
        ((AppCompatTextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.pro_account_status)).setTextColor(ContextCompat.getColor(getContext(), R.color.fg_text_secondary));
    }

    /**
     * A numeric date in the order of the supported locale.
     */
    private static String formatDate(Timestamp timestamp) {
        // SHORT style with the locale from LocaleUtils rather than the device default, so the
        // digit order follows that locale.
        String format = DateFormat.getDateInstance(DateFormat.SHORT, LocaleUtils.findSupportedLocale()).format(timestamp.toDate());
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "dateInstance.format(timestamp.date)");
        return format;
    }

    /**
     * Throws if injection has not set userDetails. The card is present only when the static
     * coach-client member id is not zero.
     */
    @Override
    public final boolean hasCard() {
        velrato.android.common.structure.domain.ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return velrato.android.common.structure.domain.ProfileHelper.getCoachClientMemberId() != 0L;
    }

    // Looks views up by id once and keeps them for later calls.
    public final View findCachedView(int id) {
        // Created lazily, on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing view is stored as null, and a null reads back as a miss, so an id not found is
        // looked up again on each call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
