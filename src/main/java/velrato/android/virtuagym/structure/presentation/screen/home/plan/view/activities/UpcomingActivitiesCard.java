/*
 * Home-screen card that previews today's planned activity and the next future one, and serves as
 * the view of PlanActivitiesCardPresenter. onCardShown sets the title, inflates the content, wires
 * the click listeners and registers the card as the presenter's view. refreshContent starts
 * loading today's activities and hands the result to the presenter. The interface methods below
 * are the calls the presenter can make to switch rows, texts, thumbnails and the confetti. All row
 * views are found through findCachedView, and clearSubscriptions cancels the presenter's tracked
 * work and stops the confetti.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;
import java.util.List;

import rx.Single;
import rx.Subscription;

/**
 * A card widget which shows a preview of the activities planned for today and in the future.
 */
public final class UpcomingActivitiesCard extends BaseCardView implements PlanActivitiesCardPresenter.ActivitiesCardView
{
    /**
     * The click listeners and refreshContent reach the navigator and the activity repository
     * through this presenter, and it owns the subscriptions that clearSubscriptions clears.
     */
    public PlanActivitiesCardPresenter presenter;
    public ImageLoader imageLoader;
    public ProfileHelper userDetails;
    public ClubFeatures clubFeatures;
    /**
     * Created on the first showAllDone and reused afterwards, so repeated calls do not stack extra
     * confetti layers on the card.
     */
    private ConfettiView confettiView;
    /**
     * Maps a boxed Integer view id to the View found for it; the map is created on the first
     * lookup.
     */
    private HashMap viewCache;

    public final PlanActivitiesCardPresenter getPresenter()
    {
        return this.presenter;
    }

    public final void setPresenter(PlanActivitiesCardPresenter presenter)
    {
        this.presenter = presenter;
    }

    public final ImageLoader getImageLoader()
    {
        return this.imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
    }

    public final ProfileHelper getUserDetails()
    {
        return this.userDetails;
    }

    public final void setUserDetails(ProfileHelper userDetails)
    {
        this.userDetails = userDetails;
    }

    public final ClubFeatures getClubFeatures()
    {
        return this.clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures)
    {
        this.clubFeatures = clubFeatures;
    }

    public final ConfettiView getConfettiView()
    {
        return this.confettiView;
    }

    public final void setConfettiView(ConfettiView confettiView)
    {
        this.confettiView = confettiView;
    }

    public UpcomingActivitiesCard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // stops pending loads and the confetti animation
    public final void clearSubscriptions()
    {
        // clear, rather than unsubscribe, leaves the composite usable, so the presenter can keep
        // adding subscriptions afterwards.
        this.presenter.subscriptions.clear();
        // confettiView is created only by showAllDone, so it can be null here.
        if (this.confettiView != null)
            this.confettiView.manager.stop();
    }

    @Override
    public final void hideFutureActivities()
    {
        // With no future activities, the promotion to add one is shown instead.
        this.findCachedView(R.id.today_promotion_holder).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoading()
    {
        showCardView();
    }

    /**
     * Puts the future row into its empty form: a no-activities image and message, with title and
     * subtitle hidden. setFutureTitleText and setFutureSubText make those two visible again.
     */
    @Override
    public final void hideFutureCard()
    {
        ((ImageView)this.findCachedView(R.id.future_thumbnail)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_no_activities_done));
        ((TextView)this.findCachedView(R.id.future_title)).setVisibility(View.GONE);
        ((TextView)this.findCachedView(R.id.future_subtitle)).setVisibility(View.GONE);
        ((TextView)this.findCachedView(R.id.future_no_activities_done)).setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the today row in the layout.
     */
    @Override
    public final void hideTodayCard()
    {
        ((RelativeLayout)this.findCachedView(R.id.today_holder)).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void refreshContent()
    {
        PlanActivitiesCardPresenter localPresenter = this.presenter;
        // Loads today's activities off the main thread; the callback reports the result to the
        // presenter, and the subscription is stored so clearSubscriptions can cancel it.
        Single<List<Exercise>> localObservable = localPresenter.activityRepository.findAllInRange(Timestamp.now());
        Subscription localSubscription = RxUtils.subscribe(RxUtils.applySchedulers(localObservable), new TodayActivitiesSubscriber(localPresenter));
        localPresenter.subscriptions.add(localSubscription);
    }

    public final View findCachedView(int paramInt)
    {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
        View localView1 = (View)this.viewCache.get(Integer.valueOf(paramInt));
        // A miss falls back to findViewById and stores the result even when it is null. A stored
        // null reads as a miss, so the lookup repeats until the view exists.
        if (localView1 == null)
        {
            localView1 = findViewById(paramInt);
            this.viewCache.put(Integer.valueOf(paramInt), localView1);
        }
        return localView1;
    }

    @Override
    public final void onCardShown()
    {
        String titleText = getResources().getString(R.string.upcoming_activities_card_title);
        setTitle(titleText);
        // Inflated with no parent and handed to setContentView; the row views are looked up only
        // after this step.
        View contentView = View.inflate(getContext(), R.layout.widget_upcoming_activities, null);
        setContentView(contentView);
        // The bottom action and the title both delegate to the presenter's onShowCalendarClicked.
        OnClickListener onClickListener = new PresenterClickListener(this);
        String text = getResources().getString(R.string.card_history_show_activity_calendar);
        setBottomAction(text, onClickListener);
        ((TextView)findCachedView(R.id.promotion_text)).setTextColor(getAccentColor().count());
        findCachedView(R.id.today_holder).setOnClickListener(new TodayClickListener(this));
        findCachedView(R.id.future_holder).setOnClickListener(new FutureClickListener(this));
        setTitleClickListener(new TitleClickListener(this));
        findCachedView(R.id.today_promotion_holder).setOnClickListener(new PromotionClickListener(this));
        // Registering as the presenter's view last means the presenter reaches the card only after
        // its layout and listeners are in place.
        this.presenter.view = this;
    }

    @Override
    public final void initViews()
    {
        // Runs the view component's injection. hasCard reads userDetails and clubFeatures, and
        // onCardShown reads presenter, so these fields need to be set before those methods run.
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final boolean hasCard()
    {
        // The card is withheld only when no coach client user is selected and the user has
        // coaching features. In every other case the club's activity-calendar setting decides. For
        // example, coaching features with no client selected gives false, while a selected client
        // gives isActivityCalendarEnabled.
        if (!ProfileHelper.hasSelectedCoachClientUser())
        {
            if (userDetails.hasCoachingFeatures())
                return false;
        }
        return clubFeatures.isActivityCalendarEnabled();
    }

    @Override
    public final void setFutureSubText(String text)
    {
        ((TextView)findCachedView(R.id.future_subtitle)).setVisibility(View.VISIBLE);
        ((TextView)findCachedView(R.id.future_subtitle)).setText(text);
    }

    @Override
    public final void setFutureTitleText(String text)
    {
        ((TextView)findCachedView(R.id.future_title)).setVisibility(View.VISIBLE);
        ((TextView)findCachedView(R.id.future_title)).setText(text);
    }

    @Override
    public final void setTodaySubText(String text)
    {
        ((TextView)findCachedView(R.id.subtitle)).setText(text);
    }

    @Override
    public final void showAllDone()
    {
        ((ImageView)findCachedView(R.id.today_thumbnail)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.all_activities_done_medal));
        if (confettiView == null)
        {
            confettiView = new ConfettiView(getContext());
            // Confetti covers the whole card.
            confettiView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // confetti goes behind the card content
            ((CardView)findCachedView(R.id.card)).addView(confettiView, 0);
        }

        confettiView.start(Long.valueOf(3000L));
    }

    /**
     * The empty state removes the future row completely (GONE), and showFutureCard brings it back.
     */
    @Override
    public final void showEmptyState()
    {
        ((RelativeLayout)this.findCachedView(R.id.future_holder)).setVisibility(View.GONE);
    }

    /**
     * Hides the add-activity promotion; it is the counterpart of hideFutureActivities, which shows
     * it.
     */
    @Override
    public final void showFutureActivities()
    {
        ((RelativeLayout)this.findCachedView(R.id.today_promotion_holder)).setVisibility(View.GONE);
    }

    @Override
    public final void showFutureCard()
    {
        ((RelativeLayout)this.findCachedView(R.id.future_holder)).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the no-activities message while data loads; hideFutureCard turns it back on.
     */
    @Override
    public final void showLoading()
    {
        ((TextView)this.findCachedView(R.id.future_no_activities_done)).setVisibility(View.GONE);
    }

    @Override
    public final void showTodayCard()
    {
        ((RelativeLayout)this.findCachedView(R.id.today_holder)).setVisibility(View.VISIBLE);
    }

    @Override
    public final void addActivity(String url, int placeholder)
    {
        // Loads the image at the URL into the today thumbnail and shows the placeholder resource
        // until it arrives.
        imageLoader.load(url).placeholder(placeholder).into((ImageView)this.findCachedView(R.id.today_thumbnail));
    }

    @Override
    public final void addDefaultActivity(String thumbId, int placeholder)
    {
        // Fills the future thumbnail, not the today one, with the 180x180 activity thumbnail for
        // the given id.
        imageLoader.loadThumbnail(thumbId, ThumbnailSize.ACTIVITY_THUMB_180_180).placeholder(placeholder).into((ImageView)this.findCachedView(R.id.future_thumbnail));
    }
}
