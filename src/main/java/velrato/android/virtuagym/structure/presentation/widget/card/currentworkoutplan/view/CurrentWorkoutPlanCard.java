/*
 * Renders the current workout plan card: it inflates its layout, wires its actions and loads the
 * latest plan instance through the presenter. Dependencies are injected in initViews. onCardShown
 * inflates the content and stores this card as the presenter's view. refreshContent then reads
 * that view, so it fails if it runs before onCardShown. The asynchronous result is handed to
 * OnWorkoutHistoryItemLoaded, which calls back into the setter and show methods here. Its Rx
 * subscription is kept in the presenter's CompositeSubscription, and clearSubscriptions cancels
 * it. Child views are looked up through an id-keyed cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.PlanInstanceRepository;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.summary.WorkoutHistoryItem;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.presenter.OnWorkoutHistoryItemLoaded;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

public final class CurrentWorkoutPlanCard extends BaseCardView implements View.OnClickListener {
    /**
     * Maps a view id to a looked-up child view. It is created lazily on the first lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * The injected fields below are public for injection. Their getters throw the
     * uninitialized-property exception if a field is read before it is set.
     */
    public ImageLoader imageLoader;
    public CurrentWorkoutPlanPresenter presenter;
    public ClubFeatures clubFeatures;
    public ProfileHelper userDetails;

    /**
     * Every item of the overflow menu opens the workout history. The selected index is ignored.
     */
    private final BaseCardView.MenuItemListener getOverflowOptionsOnItemSelectedListener() {
        return new BaseCardView.MenuItemListener() {
            @Override
            public final void onItemSelected(int index) {
                Navigator navigator = CurrentWorkoutPlanCard.this.getPresenter().navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                navigator.openWorkoutHistory();
            }
        };
    }

    /**
     * Both the context and the attribute set must be non-null, or the parameter check throws.
     */
    public CurrentWorkoutPlanCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    /**
     * Runs when the card is shown. It inflates the layout, sets the card title, registers this
     * card as the presenter's view and picks the bottom action and overflow menu from the user's
     * coaching features.
     */
    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final void onCardShown() {
        CurrentWorkoutPlanCard currentWorkoutPlanCard = this;
        // The layout is inflated without a parent and then handed to setContentView, so the cached
        // lookups below find views inside this content.
        View inflate = View.inflate(getContext(), R.layout.widget_current_workout_plan_card, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "View.inflate(context, R.…_workout_plan_card, null)");
        setContentView(inflate);
        String title = getResources().getString(R.string.card_workouts_title);
        Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(R.string.card_workouts_title)");
        setTitle(title);
        CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter = this.presenter;
        if (currentWorkoutPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(currentWorkoutPlanCard, "view");
        // This assignment is what refreshContent and OnWorkoutHistoryItemLoaded later read as
        // presenter.view.
        currentWorkoutPlanPresenter.view = currentWorkoutPlanCard;
        ProfileHelper profileHelper = currentWorkoutPlanPresenter.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // Coaching users get an action that opens the workout history. Other users get an
        // add-workout action plus the overflow menu.
        if (profileHelper.hasCoachingFeatures()) {
            ResourceProvider resourceProvider = currentWorkoutPlanPresenter.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String actionTitle = resourceProvider.getString(R.string.card_workouts_action);
            Intrinsics.checkExpressionValueIsNotNull(actionTitle, "resourceRetriever.getStr…ing.card_workouts_action)");
            setBottomActionBarTitle(actionTitle);
        } else {
            ResourceProvider resourceProvider = currentWorkoutPlanPresenter.resourceRetriever;
            if (resourceProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            }
            String actionTitle = resourceProvider.getString(R.string.add_workout);
            Intrinsics.checkExpressionValueIsNotNull(actionTitle, "resourceRetriever.getString(R.string.add_workout)");
            setBottomActionBarTitle(actionTitle);
            setOverflowMenu(getResources().getStringArray(R.array.workout_card_overflow_options), getOverflowOptionsOnItemSelectedListener());
        }
        // Tapping the card body, outside its actions, opens the calendar at the current time.
        setOnClickListener(this);
    }

    /**
     * These accessors wrap the injected fields and throw if a field has not yet been injected. The
     * setters reject null.
     */
    public final ClubFeatures getClubFeatures() {
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        return clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures) {
        Intrinsics.checkParameterIsNotNull(clubFeatures, "<set-?>");
        this.clubFeatures = clubFeatures;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        return imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    public final CurrentWorkoutPlanPresenter getPresenter() {
        CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter = this.presenter;
        if (currentWorkoutPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return currentWorkoutPlanPresenter;
    }

    public final void setPresenter(CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter) {
        Intrinsics.checkParameterIsNotNull(currentWorkoutPlanPresenter, "<set-?>");
        this.presenter = currentWorkoutPlanPresenter;
    }

    public final ProfileHelper getUserDetails() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return profileHelper;
    }

    public final void setUserDetails(ProfileHelper profileHelper) {
        Intrinsics.checkParameterIsNotNull(profileHelper, "<set-?>");
        this.userDetails = profileHelper;
    }

    /**
     * Cancels any pending plan load. clear on an Rx CompositeSubscription unsubscribes what it
     * holds but leaves it usable, so a later refreshContent can add to it again.
     */
    public final void clearSubscriptions() {
        CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter = this.presenter;
        if (currentWorkoutPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        currentWorkoutPlanPresenter.subscriptions.clear();
    }

    /**
     * Injects the public dependency fields through the view component. This must happen before any
     * method that reads presenter, userDetails, clubFeatures or imageLoader.
     */
    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    /**
     * Decides whether the card is offered at all. The card is hidden for a coaching user who has
     * no client selected. In every other case it exists only if the club has any plan feature.
     */
    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final boolean hasCard() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // A coach viewing a selected client skips the coaching check and falls through to the club
        // feature check.
        if (!ProfileHelper.hasSelectedCoachClientUser()) {
            ProfileHelper profileHelper2 = this.userDetails;
            if (profileHelper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            if (profileHelper2.hasCoachingFeatures()) {
                return false;
            }
        }
        ClubFeatures clubFeatures = this.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        return clubFeatures.hasAnyPlanFeature();
    }

    /**
     * Resets the card to its loading state and starts an asynchronous load of the latest plan
     * instance, relative to the start of today.
     */
    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final void refreshContent() {
        CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter = this.presenter;
        if (currentWorkoutPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        CurrentWorkoutPlanCard currentWorkoutPlanCard = currentWorkoutPlanPresenter.view;
        if (currentWorkoutPlanCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Hide all content and show the loader while the plan loads.
        RelativeLayout relativeLayout = (RelativeLayout) currentWorkoutPlanCard._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.workout_content);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "workout_content");
        relativeLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) currentWorkoutPlanCard._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.dark_background);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "dark_background");
        linearLayout.setVisibility(View.GONE);
        NoContentView noContentView = (NoContentView) currentWorkoutPlanCard._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.no_content);
        Intrinsics.checkExpressionValueIsNotNull(noContentView, "no_content");
        noContentView.setVisibility(View.GONE);
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) currentWorkoutPlanCard._$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareLoader, "loader");
        brandAwareLoader.setVisibility(View.VISIBLE);
        // The model and its repository must both have been injected, or the uninitialized-property
        // exception is thrown before any query starts.
        CurrentWorkoutPlanModel currentWorkoutPlanModel = currentWorkoutPlanPresenter.currentWorkoutPlanModel;
        if (currentWorkoutPlanModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentWorkoutPlanModel");
        }
        // The query uses the start of today rather than the exact current time, so every refresh
        // on the same day passes the same day boundary.
        Timestamp now = Timestamp.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
        Timestamp startOfDay = now.getStartOfDay();
        Intrinsics.checkExpressionValueIsNotNull(startOfDay, "Timestamp.now().startOfDay");
        Intrinsics.checkParameterIsNotNull(startOfDay, "today");
        PlanInstanceRepository planInstanceRepository = currentWorkoutPlanModel.repository;
        if (planInstanceRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        Single<WorkoutHistoryItem> latestPlanInstance = planInstanceRepository.getLatestPlanInstance(startOfDay);
        Intrinsics.checkExpressionValueIsNotNull(latestPlanInstance, "repository.findOn(today)");
        // The result is delivered to OnWorkoutHistoryItemLoaded, which hides the loader and fills
        // the card or shows the empty or promotion state.
        Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(RxUtils.applySchedulers(latestPlanInstance)),
                new OnWorkoutHistoryItemLoaded(currentWorkoutPlanPresenter));
        // Keeping the subscription lets clearSubscriptions cancel a load that has not finished
        // yet.
        currentWorkoutPlanPresenter.subscriptions.add(subscription);
    }

    /**
     * The click target is decided when the action is clicked, not when the title is set. It reads
     * the coaching flag at that moment.
     */
    public final void setBottomActionBarTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        setBottomAction(title, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter = CurrentWorkoutPlanCard.this.getPresenter();
                ProfileHelper profileHelper = currentWorkoutPlanPresenter.userDetails;
                if (profileHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }
                // Coaching users go to the workout history, and the return skips the workouts
                // screen.
                if (profileHelper.hasCoachingFeatures()) {
                    Navigator navigator = currentWorkoutPlanPresenter.navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    }
                    navigator.openWorkoutHistory();
                    return;
                }
                Navigator navigator = currentWorkoutPlanPresenter.navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                // Other users open the workouts screen at the current time, the same destination
                // as the promotion.
                Timestamp now = Timestamp.now();
                Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
                navigator.openWorkouts(now);
            }
        });
    }

    public final void setName(String planName) {
        Intrinsics.checkParameterIsNotNull(planName, "planName");
        TextView textView = (TextView) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.current_workout_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "current_workout_title");
        textView.setText(planName);
    }

    public final void setDuration(String durationText) {
        Intrinsics.checkParameterIsNotNull(durationText, "durationText");
        TextView textView = (TextView) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.current_workout_duration);
        Intrinsics.checkExpressionValueIsNotNull(textView, "current_workout_duration");
        textView.setText(durationText);
    }

    /**
     * A null or empty id shows the bundled fallback drawable. Any other id is loaded as a 1280x720
     * workout thumbnail, scaled to fit the image view.
     */
    public final void setImage(String imageId) {
        if (!TextUtils.isEmpty(imageId)) {
            ImageLoader imageLoader = this.imageLoader;
            if (imageLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
            }
            imageLoader.loadThumbnail(imageId, ThumbnailSize.WORKOUT_THUMB_1280_720).fit().into((ImageView) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.current_workout_thumb));
            return;
        }
        ((ImageView) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.current_workout_thumb)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.workout_fallback_image));
    }

    /**
     * The value is used unchanged for both the bar and the label. For example, 38 shows the bar at
     * 38 and the text "38 %".
     */
    public final void setProgressPercentage(int percentage) {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.current_workout_progress);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "current_workout_progress");
        progressBar.setProgress(percentage);
        TextView textView = (TextView) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.current_workout_done_percentage);
        Intrinsics.checkExpressionValueIsNotNull(textView, "current_workout_done_percentage");
        textView.setText(String.valueOf(percentage) + " %");
    }

    public final void setExercisesDone(String exercisesDoneText) {
        Intrinsics.checkParameterIsNotNull(exercisesDoneText, "exercisesDoneText");
        TextView textView = (TextView) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.current_workout_done_exercises);
        Intrinsics.checkExpressionValueIsNotNull(textView, "current_workout_done_exercises");
        textView.setText(exercisesDoneText);
    }

    /**
     * Makes the plan content and its dark background visible, then calls the base card's
     * showContent. This is the reverse of the hiding done by refreshContent.
     */
    public final void showWorkoutContent() {
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.workout_content);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "workout_content");
        relativeLayout.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(velrato.android.virtuagym.pro.vitpt.R.id.dark_background);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "dark_background");
        linearLayout.setVisibility(View.VISIBLE);
        showContent();
    }

    /**
     * Shows the base card promotion with the workout icon, text and action label. Its action opens
     * the workouts screen at the current time.
     */
    public final void showWorkoutPromotion() {
        showPromotion(R.drawable.ic_workouts_promotion, R.string.workout_card_promotion_text, R.string.workout_card_action_text, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = CurrentWorkoutPlanCard.this.getPresenter().navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                Timestamp now = Timestamp.now();
                Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
                navigator.openWorkouts(now);
            }
        });
    }

    /**
     * Handles taps on the card body registered in onCardShown, opening the calendar for the
     * current time.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        CurrentWorkoutPlanPresenter currentWorkoutPlanPresenter = this.presenter;
        if (currentWorkoutPlanPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Navigator navigator = currentWorkoutPlanPresenter.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        Timestamp now = Timestamp.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
        navigator.openCalendar(now, false);
    }

    /**
     * Returns a child view by id and remembers it, so repeated lookups avoid findViewById.
     */
    @Override // velrato.android.common.structure.presentation.widget.card.base.BaseCardView
    public final View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A null from the map means the id is absent or was stored as null. Either way
        // findViewById runs again, so an id missing from the layout is looked up on every call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
