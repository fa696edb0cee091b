/*
 * Android card that shows a coach's picture, name, gender, profession and a connected checkmark by
 * implementing the presenter's View callbacks. initViews injects the presenter and image loader.
 * refreshContent subscribes the presenter to the coach detail bus. onCardShown inflates the
 * layout, attaches this card as the presenter's view and asks for a first draw. Child views are
 * found through a per-card id cache, so the layout must be inflated before any setter runs, or the
 * lookups return null.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.resources.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.presenter.CoachProfileHeaderPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.presenter.CoachProfileHeaderPresenter.CoachDetailsSubscriber;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.presenter.CoachProfileHeaderPresenter.ConnectedIdsSubscriber;

import java.util.HashMap;

public final class CoachProfileHeaderCard extends BaseCardView implements CoachProfileHeaderPresenter.View {
    @org.jetbrains.annotations.NotNull
    @javax.inject.Inject
    public CoachProfileHeaderPresenter presenter;
    @org.jetbrains.annotations.NotNull
    @javax.inject.Inject
    public ImageLoader imageLoader;
    /**
     * Maps resource ids to child views so repeated setter calls skip findViewById; the map is
     * created lazily on the first lookup.
     */
    private HashMap<Integer, View> _$_findViewCache;

    @org.jetbrains.annotations.NotNull
    public final CoachProfileHeaderPresenter getPresenter() {
        return presenter;
    }

    public final void setPresenter(@org.jetbrains.annotations.NotNull
    CoachProfileHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @org.jetbrains.annotations.NotNull
    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final void setImageLoader(@org.jetbrains.annotations.NotNull
    ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public CoachProfileHeaderCard(@org.jetbrains.annotations.NotNull
    Context context, @org.jetbrains.annotations.NotNull
    AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onCardShown() {
        // Inflated with no parent and passed to setContentView; this must happen before
        // updateView, because the setters look up children of this layout.
        View view = View.inflate(getContext(), velrato.android.virtuagym.pro.vitpt.R.layout.widget_coach_profile_header_card, null);
        setContentView(view);
        CoachProfileHeaderPresenter presenter = this.presenter;
        // The card is attached as the view before updateView, so the presenter's calls have a
        // target. If no profile has arrived yet, updateView does nothing and the profile
        // subscriber draws the header later.
        presenter.view = this;
        presenter.updateView();
    }

    @Override
    public final void refreshContent() {
        CoachProfileHeaderPresenter presenter = this.presenter;
        // Each call adds new subscriptions to the same CompositeSubscription, so calling
        // refreshContent twice registers two pairs of subscribers.
        presenter.subscriptions.add(CoachDetailBus.subscribeToCoachProfile(new CoachDetailsSubscriber(presenter)));
        presenter.subscriptions.add(CoachDetailBus.subscribeToConnectedCoaches(new ConnectedIdsSubscriber<>(presenter)));
    }

    @Override
    public final void initViews() {
        // Builds a view component for this card and injects the annotated presenter and
        // imageLoader fields, which the other methods read.
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void setCoachProfilePicture(@org.jetbrains.annotations.NotNull
    String imageId) {
        // An empty imageId from the presenter is still passed to the loader. The request is fitted
        // to the profile_picture view before loading into it.
        imageLoader.loadThumbnail(imageId, ThumbnailSize.COACH_HOME_THUMB_220_220).fit()
                .into((RoundedImageView) _$_findCachedViewById(R.id.profile_picture));
    }

    @Override
    public final void setCoachName(@org.jetbrains.annotations.NotNull
    String name) {
        TextView coachName = (TextView) _$_findCachedViewById(R.id.coach_name);
        coachName.setText(name);
    }

    @Override
    public final void setGender(@org.jetbrains.annotations.NotNull
    Gender gender) {
        ((BrandAwareImageView) _$_findCachedViewById(R.id.gender_icon))
                .setImageDrawable(ContextCompat.getDrawable(getContext(), gender.getDrawableResId()));
        // The icon first receives the drawable chosen by the Gender value and is then made
        // visible, so it shows once a gender has been set.
        BrandAwareImageView genderIcon = (BrandAwareImageView) _$_findCachedViewById(R.id.gender_icon);
        genderIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setCoachProfession(@org.jetbrains.annotations.NotNull
    String profession) {
        TextView coachProfession = (TextView) _$_findCachedViewById(R.id.coach_profession);
        coachProfession.setText(profession);
    }

    @Override
    public final void showConnected() {
        FrameLayout checkmark = (FrameLayout) _$_findCachedViewById(R.id.connected_with_coach_checkmark);
        checkmark.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideConnected() {
        FrameLayout checkmark = (FrameLayout) _$_findCachedViewById(R.id.connected_with_coach_checkmark);
        // INVISIBLE rather than GONE keeps the checkmark's space in the layout, so the header does
        // not shift when the connection state changes.
        checkmark.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the transition name on the coach_picture_holder container, not on the image itself, so
     * a shared-element transition matches the whole holder.
     */
    public final void setPictureTransitionName(@org.jetbrains.annotations.NotNull
    String transitionName) {
        // Transition names are only supported from Lollipop on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout pictureHolder = (RelativeLayout) _$_findCachedViewById(R.id.coach_picture_holder);
            pictureHolder.setTransitionName(transitionName);
        }
    }

    @Override
    public final View _$_findCachedViewById(int id) {
        // A null result from findViewById is stored as well, but get returns null for it again, so
        // a missing id is looked up anew on every call.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public final boolean hasCard() {
        // Returns true unconditionally.
        return true;
    }
}
