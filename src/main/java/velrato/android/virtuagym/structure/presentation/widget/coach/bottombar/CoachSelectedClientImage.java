/*
 * A round profile-picture button for the client a coach has selected; tapping it opens that
 * client's detail screen. The constructor first inflates the layout and injects the presenter and
 * image loader. On Lollipop and later it then gives the picture a round outline and attaches the
 * click listener. Finally it links itself to ClientPresenter and reads the selection from shared
 * preferences. A coach with a stored client id other than 0 gets the stored picture loaded through
 * the image loader. Otherwise the view delegates to RxUtils.hide on itself. View lookups go
 * through a lazily built id-to-view cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.outline.RoundOutlineProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.coach.image.ClientPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CoachSelectedClientImage extends RelativeLayout implements ClientPresenter.ClientView {

    public CoachSelectedClientImage(Context context, AttributeSet c) {
        super(context, c);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(c, "attrs");

        // The layout must be inflated before client_picture can be looked up, and injection must
        // come before getPresenter and setProfileImage.
        inflate(context);
        injectDependencies();

        // setOutlineProvider only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RoundedImageView client_picture = (RoundedImageView) _$_findCachedViewById(R.id.client_picture);
            Intrinsics.checkExpressionValueIsNotNull(client_picture, "client_picture");
            client_picture.setOutlineProvider(new RoundOutlineProvider());
        }

        ((RoundedImageView) _$_findCachedViewById(R.id.client_picture))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        getPresenter().navigator.openCoachClientDetail(true, false);
                    }
                });

        // Attach this view and show the selected client's picture when a client is selected
        ClientPresenter clientPresenter = getPresenter();
        ClientPresenter.ClientView clientView = this;
        clientPresenter.view = clientView;
        ProfileHelper userDetails = clientPresenter.userDetails;
        // This check hides only on an id of 0, which is also the default when nothing is stored. A
        // negative id still counts as a selection here.
        if (userDetails.isCoach() && VelratoAppBase.prefs.getInt("selected_coach_client.user_id", 0) != 0) {
            // A client without a stored picture keeps the layout's default image.
            String picture = VelratoAppBase.prefs.getStringOrNull("selected_coach_client.picture");
            if (picture != null) {
                clientPresenter.view.setProfileImage(picture);
            }
        } else {
            clientView.onNoClientSelected();
        }
    }

    private void inflate(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_coach_client_fab, this, true);
    }

    @Override
    public void setProfileImage(String profileImage) {
        Intrinsics.checkParameterIsNotNull(profileImage, "imageId");

        // The image is fetched at the 220x220 coach-thumbnail size and loaded into the cached
        // client_picture view. The injected imageLoader field is used directly, without the
        // getter's null check.
        imageLoader.loadThumbnail(profileImage, ThumbnailSize.COACH_SELECTED_CLIENT_THUMB_220_220)
                .into((RoundedImageView) _$_findCachedViewById(R.id.client_picture));
    }

    private void injectDependencies() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public void onNoClientSelected() {
        RxUtils.hide(this);
    }

    public final ClientPresenter getPresenter() {
        ClientPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    public final void setPresenter(ClientPresenter clientPresenter) {
        Intrinsics.checkParameterIsNotNull(clientPresenter, "<set-?>");
        this.presenter = clientPresenter;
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

    /**
     * Injected in the constructor. The click handler reads navigator from it, and setup links this
     * view into its view field.
     */
    public ClientPresenter presenter;

    public ImageLoader imageLoader;

    private HashMap _$_findViewCache;

    /**
     * A miss, including an earlier null result, falls through to findViewById and stores whatever
     * it returns.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
