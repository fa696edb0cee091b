/*
 * Shows the current club's app on an Android card. It inflates its layout when shown, then on
 * refresh registers itself as the presenter's view and subscribes to the current club so
 * ClubUpdateAction can fill in the icon, color, title, description and bottom button. When
 * ClubFeatures.isConfigReady() is true, the icon, title and description use fixed app values
 * instead of club values. View lookups go through a lazily built id cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.fitnessapp.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.extensions.RxExtensions;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.card.fitnessapp.presenter.ClubUpdateAction;
import velrato.android.virtuagym.structure.presentation.widget.card.fitnessapp.presenter.FitnessAppPresenter;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import rx.Single;
import rx.Subscription;

public final class FitnessAppCard extends BaseCardView implements FitnessAppPresenter.FitnessAppView {
    public ImageLoader imageLoader;
    public ClubFeatures clubFeatures;
    public FitnessAppPresenter presenter;
    /**
     * Maps view ids to found views; findCachedView creates it on first lookup.
     */
    private HashMap _$_findViewCache;

    public final FitnessAppPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(FitnessAppPresenter presenter) {
        this.presenter = presenter;
    }

    public final ClubFeatures getClubFeatures() {
        return this.clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures) {
        this.clubFeatures = clubFeatures;
    }

    public final ImageLoader getImageLoader() {
        return this.imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public FitnessAppCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onCardShown() {
        // Inflated without a parent and passed to setContentView. The ids the setters below look
        // up live in this layout, so those setters rely on onCardShown having run first.
        View view = View.inflate(this.getContext(), R.layout.view_account_fitnessapp_card, null);
        this.setContentView(view);
    }

    @Override
    public final void refreshContent() {
        FitnessAppPresenter presenter = this.presenter;
        // The view is bound before the club load starts, because ClubUpdateAction reads
        // presenter.view as soon as the club arrives.
        presenter.view = (FitnessAppPresenter.FitnessAppView) this;
        ClubQuery clubRepository = presenter.clubRepository;

        Single<Club> club = clubRepository.loadCurrent();
        Single scheduledClub;
        Subscription subscription;
        // A null Single from either loadCurrent or the scheduler step skips subscribing and leaves
        // subscription null.
        if (club != null && (scheduledClub = RxExtensions.applySchedulers(club)) != null) {
            subscription = RxExtensions.subscribe(scheduledClub, (Function1) new ClubUpdateAction(presenter));
        } else {
            subscription = null;
        }
        // Kept in the presenter's composite so this load can be cancelled together with its other
        // subscriptions.
        presenter.subscriptions.add(subscription);
    }

    @Override
    public final void initViews() {
        // The presenter and image loader that refreshContent and setIcon dereference must be in
        // place by then, either through this inject call or through the setters.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final void setIcon(String iconUrl) {
        // Replaces the club icon with a fixed thumbnail and hides its colored background
        if (ClubFeatures.isConfigReady()) {
            ImageLoader imageLoader = this.imageLoader;
            iconUrl = imageLoader.buildThumbnailUrl("a9c07912d9a65855f4d69b1023dd639cdb22.png", ThumbnailSize.NOTIFICATION_THUMB_140_140);
            View background = this.findCachedView(R.id.club_icon_background);
            background.setVisibility(View.GONE);
        }

        // Outside the config-ready case the given URL is loaded as is, and the tinted background
        // stays visible behind it.
        ImageLoader imageLoader = this.imageLoader;
        imageLoader.load(iconUrl).into((ImageView) this.findCachedView(R.id.content_image));
    }

    @Override
    public final void setIconBackgroundColor(int color) {
        View background = this.findCachedView(R.id.club_icon_background);
        // mutate() gives this view its own drawable state, so the color filter does not tint other
        // views that share the same background resource. SRC_IN paints the color only where the
        // shape is opaque.
        background.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void setDescriptionText(String clubName) {
        // With the config ready, the fitness_app string is formatted into fitness_app_description
        // in place of the club name.
        if (ClubFeatures.isConfigReady()) {
            String appName = this.getResources().getString(R.string.fitness_app);
            ((TextView) this.findCachedView(R.id.content_text))
                    .setText((CharSequence) this.getResources().getString(R.string.fitness_app_description, appName));
            return;
        }
        ((TextView) this.findCachedView(R.id.content_text))
                .setText((CharSequence) this.getResources().getString(R.string.fitness_app_description, clubName));
    }

    @Override
    public final void setCardTitle(String clubName) {
        // The title is always a name followed by the app string: the fitness_app string when the
        // config is ready, otherwise the club name.
        if (ClubFeatures.isConfigReady()) {
            this.setTitle(this.getResources().getString(R.string.fitness_app) + " " + this.getResources().getString(R.string.app));
            return;
        }
        this.setTitle(clubName + " " + this.getResources().getString(R.string.app));
    }

    @Override
    public final void setActionBarTitleAndListener(String clubName) {
        View.OnClickListener listener = (View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Read at click time, so the presenter and the stored application id are taken
                // when the user taps, not when the card is bound.
                Navigator navigator = FitnessAppCard.this.getPresenter().navigator;
                // A missing preference falls back to a fixed default package id.
                String applicationId = Virtuagym.prefs.getString("primary_club.android_application_id", "com.example.fitnessclient");
                ExternalIntentLauncher externalActionHandler = navigator.router;
                externalActionHandler.openAppOrStore(applicationId);
            }
        });
        String title = this.getResources().getString(R.string.open_app);
        this.setBottomAction(title, listener);
        this.setBottomActionTitleAlignment(Gravity.CENTER);
    }

    public final View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // Keys are boxed ints. A lookup that found nothing stores null, which the next call treats
        // as a miss and searches again.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public final boolean hasCard() {
        return true;
    }
}
