/*
 * Dashboard card that shows the last week of nutrition history along with a food-logging action.
 * Dependencies are injected in initViews. hasCard decides from the user's coaching role and the
 * club features whether the card appears, and onCardShown inflates the layout and attaches the
 * card as its presenter's view. refreshContent builds the history request through the presenter's
 * retrieve interactor and hands the result to the presenter's success and error actions. Those
 * actions call back into setItems and the show and hide methods here. Each child view is looked up
 * once and kept in a per-card cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.nutrition.history.api.NutritionHistoryApi;
import velrato.android.virtuagym.structure.presentation.navigation.NutritionAppPrompter;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter.LoadHistoryErrorAction;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter.LoadHistorySuccessAction;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;
import rx.Single;

public final class NutritionHistoryCard extends BaseCardView implements NutritionHistoryPresenter.NutritionHistoryView {
    /**
     * Map from view id to the view found for it, created on first use by findCachedView and never
     * cleared, so its entries live as long as the card.
     */
    private HashMap cachedViews;
    /**
     * Injected in initViews. The card reads and writes the presenter's fields directly, so each
     * access first checks that injection has happened.
     */
    public NutritionHistoryPresenter presenter;
    public ProfileHelper userDetails;
    public ClubFeatures clubFeatures;

    public NutritionHistoryCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The card appears for a coach who has a client selected, or for a non-coach whose club
     * enables nutrition. The club check runs only for non-coaches, so a coach with no client
     * selected gets no card even when the club enables nutrition. Each read of userDetails throws
     * if the field was never injected.
     */
    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final boolean hasCard() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        boolean coachWithClient = false;
        if (profileHelper.hasCoachingFeatures()) {
            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // The selection is read through a static call; the null check above only enforces that
            // injection happened.
            coachWithClient = ProfileHelper.hasSelectedCoachClientUser();
        }
        ProfileHelper profileHelper2 = this.userDetails;
        if (profileHelper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        boolean nutritionEnabled = false;
        if (!profileHelper2.hasCoachingFeatures()) {
            ClubFeatures clubFeatures = this.clubFeatures;
            if (clubFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            }
            nutritionEnabled = clubFeatures.isNutritionEnabled();
        }
        return coachWithClient || nutritionEnabled;
    }

    /**
     * Builds the card content each time it is shown. The bottom action is installed before the
     * coaching check, so a coach's card ends with it removed again by hideBottomAction.
     */
    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final void onCardShown() {
        View contentView = View.inflate(getContext(), R.layout.widget_nutrition_history_card, null);
        Intrinsics.checkExpressionValueIsNotNull(contentView, "View.inflate(context, R.\u2026ition_history_card, null)");
        setContentView(contentView);
        String title = getResources().getString(R.string.nutrition_history_card_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(R.st…ition_history_card_title)");
        setTitle(title);
        String actionTitle = getResources().getString(R.string.nutrition_plan_card_log_food);
        Intrinsics.checkExpressionValueIsNotNull(actionTitle, "resources.getString(R.st…ition_plan_card_log_food)");
        setBottomActionBarTitle(actionTitle);
        NutritionHistoryPresenter nutritionHistoryPresenter = this.presenter;
        if (nutritionHistoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(this, "view");
        // From here on the presenter holds this card as its view, the target of the
        // NutritionHistoryView callbacks.
        nutritionHistoryPresenter.view = this;
        // The coaching check uses the presenter's own injected userDetails, not the card's field.
        ProfileHelper userDetails = nutritionHistoryPresenter.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (userDetails.hasCoachingFeatures()) {
            hideBottomAction();
        }
    }

    /**
     * Requests history from six days ago until now, with both ends taken from the clock at call
     * time, so each refresh moves the window forward. Coaches request the selected client's
     * history, and everyone else passes 0 for both ids. The subscription joins the presenter's
     * CompositeSubscription, so clearing that container also drops a pending request.
     */
    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final void refreshContent() {
        NutritionHistoryPresenter nutritionHistoryPresenter = this.presenter;
        if (nutritionHistoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        CompositeSubscription subscriptions = nutritionHistoryPresenter.subscriptions;
        NutritionHistoryRetrieveInteractor retrieveInteractor = nutritionHistoryPresenter.retrieveInteractor;
        if (retrieveInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
        }
        ProfileHelper profileHelper = retrieveInteractor.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        Single observable;
        if (profileHelper.hasCoachingFeatures()) {
            NutritionHistoryApi requester = retrieveInteractor.requester;
            if (requester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requester");
            }
            Timestamp startDate = NutritionHistoryRetrieveInteractor.getStartDate();
            Timestamp endDate = NutritionHistoryRetrieveInteractor.getEndDate();
            ProfileHelper profileHelper2 = retrieveInteractor.userDetails;
            if (profileHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // The client member id is read statically and narrowed to int, then sent together with
            // the coach's own user id.
            int memberId = (int) ProfileHelper.getCoachClientMemberId();
            if (retrieveInteractor.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            observable = RxUtils.applySchedulers(requester.requestHistory(startDate, endDate, memberId,
                    retrieveInteractor.userDetails.getUserId()));
        } else {
            NutritionHistoryApi requester = retrieveInteractor.requester;
            if (requester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("requester");
            }
            // A non-coach sends 0 for both the member id and the user id.
            observable = RxUtils.applySchedulers(requester.requestHistory(NutritionHistoryRetrieveInteractor.getStartDate(),
                    NutritionHistoryRetrieveInteractor.getEndDate(), 0, 0));
        }
        // Success and error go to actions bound to the presenter; nothing in this card observes
        // the emission directly.
        subscriptions.add(observable.subscribe((rx.functions.Action1) new LoadHistorySuccessAction(nutritionHistoryPresenter),
                (rx.functions.Action1) new LoadHistoryErrorAction(nutritionHistoryPresenter)));
    }

    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final void initViews() {
        // Fills presenter, userDetails and clubFeatures. hasCard, onCardShown and refreshContent
        // all read these fields and throw if this has not run.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    /**
     * Rebuilds the row from scratch: existing children are removed first, so repeated calls never
     * stack old items. The weight sum equals the item count, for example 7 for a week of days. An
     * empty list leaves an empty container with weight sum 0. showValues is passed unchanged to
     * every item view.
     */
    @Override // velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter.NutritionHistoryView
    public final void setItems(List<NutritionHistoryItemJsonModel> items, boolean showValues) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // Relies on onCardShown having inflated the layout that contains this id.
        NutritionHistoryItemContainer nutritionHistoryItemContainer = (NutritionHistoryItemContainer) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.container);
        Intrinsics.checkParameterIsNotNull(items, "items");
        nutritionHistoryItemContainer.removeAllViews();
        nutritionHistoryItemContainer.setWeightSum(items.size());
        for (NutritionHistoryItemJsonModel nutritionHistoryItemJsonModel : items) {
            Context context = nutritionHistoryItemContainer.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            nutritionHistoryItemContainer.addView(new NutritionHistoryItemView(context, nutritionHistoryItemJsonModel, showValues));
        }
    }

    /**
     * The show methods set VISIBLE and the hide methods set GONE, so a hidden message takes no
     * space in the layout.
     */
    @Override // velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter.NutritionHistoryView
    public final void showNoInternet() {
        TextView textView = (TextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.no_internet_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "no_internet_text");
        textView.setVisibility(View.VISIBLE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter.NutritionHistoryView
    public final void hideNoInternet() {
        TextView textView = (TextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.no_internet_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "no_internet_text");
        textView.setVisibility(View.GONE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter.NutritionHistoryView
    public final void showDataError() {
        TextView textView = (TextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.data_error_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "data_error_text");
        textView.setVisibility(View.VISIBLE);
    }

    @Override // velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter.NutritionHistoryView
    public final void hideDataError() {
        TextView textView = (TextView) findCachedView(velrato.android.virtuagym.pro.vitpt.R.id.data_error_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "data_error_text");
        textView.setVisibility(View.GONE);
    }

    private void setBottomActionBarTitle(String title) {
        // The presenter is fetched when the action is clicked, not when it is installed, so
        // injection only has to have happened by click time.
        setBottomAction(title, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                NutritionAppPrompter nutritionAppPrompter = NutritionHistoryCard.this.getPresenter().foodAppNavigator;
                if (nutritionAppPrompter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("foodAppNavigator");
                }
                nutritionAppPrompter.showNutritionAppPrompt();
            }
        });
    }

    @Override // velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.presenter.NutritionHistoryPresenter.NutritionHistoryView
    public final void hideBottomAction() {
        // An empty title with a null listener clears the action; how that looks is left to the
        // base card.
        setBottomAction("", null);
    }

    /**
     * The getters throw instead of returning null when the field was never injected. The setters
     * store any value, null included.
     */
    public final NutritionHistoryPresenter getPresenter() {
        NutritionHistoryPresenter nutritionHistoryPresenter = this.presenter;
        if (nutritionHistoryPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return nutritionHistoryPresenter;
    }

    public final void setPresenter(NutritionHistoryPresenter nutritionHistoryPresenter) {
        this.presenter = nutritionHistoryPresenter;
    }

    public final ProfileHelper getUserDetails() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return profileHelper;
    }

    public final void setUserDetails(ProfileHelper profileHelper) {
        this.userDetails = profileHelper;
    }

    public final ClubFeatures getClubFeatures() {
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        return clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures) {
        this.clubFeatures = clubFeatures;
    }

    /**
     * Looks a child up once and reuses it. A null result from findViewById is stored too, but get
     * then returns null again, so a missing id is searched again on every call. Views found before
     * the content is replaced stay in the map.
     */
    public final View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this.cachedViews.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
