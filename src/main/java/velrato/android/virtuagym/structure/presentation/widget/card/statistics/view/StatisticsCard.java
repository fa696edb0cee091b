/*
 * Dashboard card that displays a user's calorie, minute, distance and fitness-point totals through
 * StatisticsCardPresenter. onCardShown inflates the content layout, sets the title and binds this
 * card as the presenter's view; refreshContent then reads presenter.view, so it needs that binding
 * first. refreshContent hides the card when the club's activity calendar is off. Otherwise it
 * either requests the profile asynchronously, with the loader shown until a presenter callback
 * answers, or shows totals read straight from Virtuagym.prefs. After either branch it sets the
 * distance label for the current unit. Child views are looked up through findCachedView, which
 * caches each lookup.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.statistics.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.interactor.StatisticsCardRetrieveInteractor;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.presenter.StatisticsCardPresenter;

import java.util.HashMap;

import rx.Single;
import rx.Subscription;

public final class StatisticsCard extends BaseCardView implements StatisticsCardPresenter.View {
    public StatisticsCardPresenter presenter;

    public ProfileHelper userDetails;

    public ClubFeatures clubFeatures;
    /**
     * Id-to-view map created on first use by findCachedView; its entries are kept for the life of
     * the card.
     */
    private HashMap cachedViews;

    public final StatisticsCardPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(StatisticsCardPresenter presenter) {
        this.presenter = presenter;
    }

    public final ProfileHelper getUserDetails() {
        return this.userDetails;
    }

    public final void setUserDetails(ProfileHelper userDetails) {
        this.userDetails = userDetails;
    }

    public final ClubFeatures getClubFeatures() {
        return this.clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures) {
        this.clubFeatures = clubFeatures;
    }

    public StatisticsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onCardShown() {
        View contentView = View.inflate(this.getContext(), R.layout.widget_activity_total_statistics, null);
        this.setContentView(contentView);
        String title = this.getResources().getString(R.string.card_statistics_title);
        this.setTitle(title);

        // Binds the presenter to this card; refreshContent and both profile callbacks reach the
        // widgets only through this reference.
        this.presenter.view = this;
    }

    @Override
    public final boolean hasCard() {
        // The card applies when a coach client is selected or the current user lacks coaching
        // features; this reads the card's own userDetails, whereas refreshContent reads the
        // presenter's.
        return ProfileHelper.hasSelectedCoachClientUser() || !userDetails.hasCoachingFeatures();
    }

    @Override
    public final void refreshContent() {
        StatisticsCardPresenter presenter = this.presenter;

        ClubFeatures clubFeatures = presenter.clubFeatures;

        StatisticsCardPresenter.View view;
        // With the activity calendar off the whole card is hidden and no data is loaded or
        // formatted.
        if(!clubFeatures.isActivityCalendarEnabled()) {
            view = presenter.view;

            view.hideCard();
        } else {
            view = presenter.view;

            view.showCard();
            ProfileHelper userDetails = presenter.userDetails;

            // Coaching users get live data: the loader replaces the content until
            // OnUserProfileLoaded or OnUserProfileLoadFailed changes the view, and the loader is
            // hidden again on either path.
            if(userDetails.hasCoachingFeatures()) {
                view.showLoader();
                view.hideStatisticsContent();
                StatisticsCardRetrieveInteractor interactor = presenter.statisticsCardRetrieveInteractor;

                int userId = userDetails.getUserId();
                UserProfileRepository userProfileRequester = interactor.userProfileRequester;

                Single<UserProfile> userProfile = userProfileRequester.getUserProfile(userId);
                // The first action handles the emitted profile, including a null one, and the
                // second handles a failure, so every outcome leaves the loader hidden.
                rx.Subscription subscription = RxUtils.applySchedulers(userProfile).subscribe(new StatisticsCardPresenter.OnUserProfileLoaded(presenter), new StatisticsCardPresenter.OnUserProfileLoadFailed(presenter));
                // Kept in the presenter's composite so the request can be cancelled together with
                // any others added there.
                presenter.subscriptions.add(subscription);
            } else {
                // Without coaching features, totals come from stored preferences and are shown at
                // once; loader and content visibility are not touched here. The stored distance is
                // passed as kilometres and converted by showTotalTraveled.
                presenter.showCaloriesBurned(Virtuagym.prefs.getLong("profile.total_kcal"));
                presenter.showMinutesOfExercise(Virtuagym.prefs.getLong("profile.total_min"));
                presenter.showTotalTraveled(Virtuagym.prefs.getLong("profile.total_km"));
                presenter.showFitnessPoints(Virtuagym.prefs.getLong("profile.fitnesspoints"));
            }

            // The label follows the same distanceUnit that showTotalTraveled uses, so number and
            // unit text agree; it is set even while an async load is pending.
            switch(presenter.distanceUnit) {
                case KM:
                    presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new);
                    break;
                case MILES:
                    presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp);
            }
        }

    }

    @Override
    public final void initViews() {
        // Injects this card's dependencies through the view component; onCardShown and
        // refreshContent dereference presenter, so it must be set by then, here or through
        // setPresenter.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final void setCaloriesBurned(String valueText) {
        TextView textView = (TextView) this.findCachedView(R.id.calories);
        textView.setText((CharSequence) valueText);
    }

    @Override
    public final void setMinutesOfExercise(String valueText) {
        TextView textView = (TextView) this.findCachedView(R.id.minutes_of_exercise);
        textView.setText((CharSequence) valueText);
    }

    @Override
    public final void setFitnessPoints(String valueText) {
        TextView textView = (TextView) this.findCachedView(R.id.fitness_points);
        textView.setText((CharSequence) valueText);
    }

    @Override
    public final void setTotalTraveled(String valueText) {
        TextView textView = (TextView) this.findCachedView(R.id.total_traveled);
        textView.setText((CharSequence) valueText);
    }

    /**
     * Takes a string resource id instead of text, so the label is resolved by the TextView.
     */
    @Override
    public final void setTotalTraveledLabelText(int textResId) {
        ((TextView) this.findCachedView(R.id.total_traveled_label)).setText(textResId);
    }

    @Override
    public final void hideCard() {
        // View.GONE, so the hidden card takes no layout space.
        this.setVisibility(View.GONE);
    }

    @Override
    public final void showCard() {
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showErrorMessage(String message) {
        ((NoContentView) this.findCachedView(R.id.error_message)).setText(message);
        // The error view is made visible with setVisibility here, while hideErrorMessage hides it
        // through RxUtils.hide.
        NoContentView errorView = (NoContentView) this.findCachedView(R.id.error_message);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideErrorMessage() {
        NoContentView errorView = (NoContentView) this.findCachedView(R.id.error_message);
        RxUtils.hide((View) errorView);
    }

    @Override
    public final void showLoader() {
        BrandAwareLoader loader = (BrandAwareLoader) this.findCachedView(R.id.loader);
        RxUtils.show((View) loader);
    }

    @Override
    public final void hideLoader() {
        BrandAwareLoader loader = (BrandAwareLoader) this.findCachedView(R.id.loader);
        RxUtils.hide((View) loader);
    }

    @Override
    public final void showStatisticsContent() {
        ConstraintLayout content = (ConstraintLayout) this.findCachedView(R.id.statistics_content);
        RxUtils.show((View) content);
    }

    @Override
    public final void hideStatisticsContent() {
        ConstraintLayout content = (ConstraintLayout) this.findCachedView(R.id.statistics_content);
        RxUtils.hide((View) content);
    }

    // Looks up a child view by id once and caches it for later calls
    public final View findCachedView(int id) {
        // The map is created lazily, so the first lookup after construction also allocates it.
        if (cachedViews == null)
            cachedViews = new HashMap();
        View cachedView = (View) cachedViews.get(id);
        if (cachedView == null) {
            cachedView = this.findViewById(id);
            // The int id is boxed as the key. A missing view is stored as null, but the null check
            // above repeats findViewById on the next call instead of returning a cached miss.
            cachedViews.put(id, cachedView);
        }
        return cachedView;
    }
}
