/*
 * Connects the profile header of the me screen to image picking, profile image upload and sync
 * events. The presenter forwards activity launches from the image picker to its view, and each
 * nested class holds a presenter reference so it can be handed out as a picker, Rx or sync
 * callback. A picked image is resized, uploaded through ProfileImageUpdater with its subscription
 * kept in the shared composite, and published on ProfileImageBus straight away. Progress and error
 * states flow back through View2, so view must be set before any callback fires.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import velrato.android.common.structure.data.bitmap.BitmapResizer;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.header.ProfileImageBus;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileImageUpdater;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.Subscription;

/**
 * Presenter for the profile header on the "me" screen. Fields are set from outside before use, and
 * any callback that reads an unset field goes through
 * Intrinsics.throwUninitializedPropertyAccessException with the field name.
 */
public final class MeHeaderPresenter implements ImagePicker.ActivityLauncher {
    public SyncBus syncCallback;
    public SyncServiceStarter syncCommander;
    public ClubFeatures currentClub;
    public BitmapResizer bitmapResizer;

    public ProfileImageUpdater userProfileImageInteractor;
    public Navigator navigator;
    public ProfileImageBus homeMeHeaderBus;
    public Activity activity;
    public ImagePicker imagePicker;
    public View2 view;

    /**
     * Screen side of the header; every UI effect of the presenter and its nested callbacks goes
     * through these methods.
     */
    public interface View2 {
        void showProgress();

        void hideProgress();

        void showImagePicker();

        void showProfileImage();

        /**
         * Target of the presenter's own startActivityForResult, which hands the picker's intent
         * over unchanged.
         */
        void startActivityForResult(Intent intent, int requestCode);

        void showError();
    }

    /**
     * Holds each upload subscription started by ImagePickerListener so they can be cancelled
     * together.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        View2 view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.startActivityForResult(intent, requestCode);
    }

    /**
     * Receives the picker's outcome: an error only shows the view's error state, while a picked
     * bitmap starts an upload.
     */
    public static final class ImagePickerListener implements ImagePicker.ImageListener {
        @Override
        public final void onError() {
            getView(presenter).showError();
        }

        @Override
        public final void onImageSelected(Bitmap bitmap) {
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
            if (presenter.bitmapResizer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bitmapResizer");
            }

            // Resizing comes before both the upload and the bus publish, so both receive the same
            // resized bitmap.
            bitmap = BitmapResizer.resize(bitmap);

            Bitmap bitmap2 = bitmap;
            Intrinsics.checkParameterIsNotNull(bitmap2, "bitmap");
            // Upload result handler: progress is hidden in every case, and a false result also
            // shows the error, so only true counts as success.
            Action1<Boolean> onUploaded = new Action1<Boolean>() {
                @Override
                public final void call(Boolean bool) {
                    getView(presenter).hideProgress();

                    if (!bool) {
                        getView(presenter).showError();
                    }
                }
            };
            // Error path of the upload stream: the throwable is logged, then progress is hidden
            // and the error shown, the same end state as a false result.
            Action1<Throwable> onUploadFailed = new Action1<Throwable>() {
                @Override
                public final void call(Throwable th) {
                    Logger.logError(th);

                    getView(presenter).hideProgress();
                    getView(presenter).showError();
                }
            };
            ProfileImageUpdater profileImageUpdater = presenter.userProfileImageInteractor;
            if (profileImageUpdater == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userProfileImageInteractor");
            }
            // Subscribing starts the upload; the subscription goes into the presenter's composite
            // so it is cancelled along with the others.
            Subscription subscription = profileImageUpdater.uploadImage(bitmap2).subscribe(onUploaded, onUploadFailed);

            presenter.subscriptions.add(subscription);
            ProfileImageBus profileImageBus = presenter.homeMeHeaderBus;
            if (profileImageBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeMeHeaderBus");
            }
            // Publishing happens right after subscribing, not inside onUploaded, so bus listeners
            // get the new image whether or not the upload later succeeds.
            ProfileImageBus.publishNewProfileImage(bitmap2);
        }

        final MeHeaderPresenter presenter;

        public ImagePickerListener(MeHeaderPresenter meHeaderPresenter) {
            this.presenter = meHeaderPresenter;
        }
    }

    /**
     * Click callback that opens the image picker through the view; the clicked value is ignored.
     */
    public static final class ImagePickerClickAction implements Action1<Object> {
        final MeHeaderPresenter presenter;

        @Override
        public final void call(Object obj) {

            View2 view = this.presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showImagePicker();
        }

        public ImagePickerClickAction(MeHeaderPresenter meHeaderPresenter) {
            this.presenter = meHeaderPresenter;
        }
    }

    /**
     * Shows progress when an ApiException arrives; the exception itself is not inspected.
     */
    public static final class ProfileUpdateRetryAction implements Action1<ApiException> {
        @Override
        public final void call(ApiException r1) {
            getView(this.presenter).showProgress();
        }

        public ProfileUpdateRetryAction(MeHeaderPresenter meHeaderPresenter) {
            this.presenter = meHeaderPresenter;
        }

        final MeHeaderPresenter presenter;
    }

    /**
     * Ignores its Void value and only shows progress; ProfileUpdateAction below behaves the same
     * way.
     */
    public static final class ProfileUpdateStartedAction implements Action1<Void> {
        @Override
        public final void call(Void r1) {
            getView(this.presenter).showProgress();
        }

        public ProfileUpdateStartedAction(MeHeaderPresenter meHeaderPresenter) {
            this.presenter = meHeaderPresenter;
        }

        final MeHeaderPresenter presenter;
    }

    public static final class ProfileUpdateAction implements Action1<Void> {
        @Override
        public final void call(Void r1) {
            getView(this.presenter).showProgress();
        }

        final MeHeaderPresenter presenter;

        public ProfileUpdateAction(MeHeaderPresenter meHeaderPresenter) {
            this.presenter = meHeaderPresenter;
        }
    }

    /**
     * On a matched sync, shows progress and then asks the view to show the profile image, in that
     * order.
     */
    public static final class ProfileSyncListener extends SyncTypeListener {
        @Override
        public final void onSyncMatched() {
            getView(this.presenter).showProgress();
            getView(this.presenter).showProfileImage();
        }

        final MeHeaderPresenter presenter;

        public ProfileSyncListener(MeHeaderPresenter meHeaderPresenter) {
            super();
            this.presenter = meHeaderPresenter;
        }
    }

    /**
     * Shared view lookup for the nested classes. An unset view is passed to
     * Intrinsics.throwUninitializedPropertyAccessException before it is returned.
     */
    public static final View2 getView(MeHeaderPresenter meHeaderPresenter) {
        View2 view = meHeaderPresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

}
