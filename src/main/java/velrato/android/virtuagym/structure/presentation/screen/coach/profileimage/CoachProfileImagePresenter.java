/*
 * Lets a coach pick a new profile picture and upload it. The presenter acts as the ImagePicker's
 * ActivityLauncher by forwarding startActivityForResult to its View. CoachProfileImageListener
 * receives the picker's outcome: on error it asks the view to show an error. On success it resizes
 * the bitmap, uploads it through ProfileImageUpdater via RxUtils.subscribeOnIoObserveMain, and
 * hands completion to AvatarRefreshAction. That action shows the avatar URL from ProfileHelper.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profileimage;

import android.content.Intent;
import android.graphics.Bitmap;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.bitmap.BitmapResizer;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileImageUpdater;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class CoachProfileImagePresenter implements ImagePicker.ActivityLauncher {
    public BitmapResizer bitmapResizer;
    public ImagePicker imagePicker;
    public Navigator router;
    public ServerUrls scheduler;
    public NetworkDetector storage;
    public ProfileHelper userDetails;
    public ProfileImageUpdater userProfileImageInteractor;
    public View view;
    /**
     * Each upload's subscription is added here, so unsubscribing this composite cancels uploads
     * still running, and any later add is unsubscribed at once.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Static accessor for the nested classes; it throws UninitializedPropertyAccessException when
     * no view has been attached, so a callback that arrives before the view is set fails at once.
     */
    public static final View getView(CoachProfileImagePresenter presenter) {
        View view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    public static final class CoachProfileImageListener implements ImagePicker.ImageListener {
        final CoachProfileImagePresenter presenter;

        public CoachProfileImageListener(CoachProfileImagePresenter coachProfileImagePresenter) {
            this.presenter = coachProfileImagePresenter;
        }

        @Override
        public final void onError() {
            CoachProfileImagePresenter.getView(this.presenter).showError();
        }

        @Override
        public final void onImageSelected(Bitmap bitmap) {
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
            BitmapResizer bitmapResizer = this.presenter.bitmapResizer;
            if (bitmapResizer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmapResizer");
            }
            // The picker's bitmap is replaced by the resized one, so only the resized image is
            // uploaded.
            bitmap = BitmapResizer.resize(bitmap);
            ProfileImageUpdater userProfileImageInteractor = this.presenter.userProfileImageInteractor;
            if (userProfileImageInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userProfileImageInteractor");
            }
            // Only a success action is supplied to the upload Single, and that action ignores the
            // emitted value.
            this.presenter.subscriptions.add(RxUtils.subscribeOnIoObserveMain(userProfileImageInteractor.uploadImage(bitmap), new AvatarRefreshAction<>(this.presenter)));
        }
    }

    // Shows the current avatar once the upload has finished
    static final class AvatarRefreshAction<T> implements Action1 {
        final CoachProfileImagePresenter presenter;

        AvatarRefreshAction(CoachProfileImagePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object o) {
            View view = CoachProfileImagePresenter.getView(this.presenter);
            if (this.presenter.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // getAvatarUrl is static and takes no argument, so the avatar shown is whatever
            // ProfileHelper reports after the upload, not a value taken from the upload result.
            view.showAvatar(ProfileHelper.getAvatarUrl());
        }
    }

    /**
     * Contract the screen implements, so the presenter can drive progress, messages and the avatar
     * and can launch the picker's intents through the screen.
     */
    public interface View {
        void hideProgress();

        void showAvatar(String imageId);

        void showError();

        void showMessage(String fullName);

        void showProgress();

        void startActivityForResult(Intent intent, int requestCode);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // Throws UninitializedPropertyAccessException when no view is attached; otherwise the
        // intent and request code pass through unchanged, so the screen's result callback sees the
        // same request code.
        View view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.startActivityForResult(intent, requestCode);
    }
}
