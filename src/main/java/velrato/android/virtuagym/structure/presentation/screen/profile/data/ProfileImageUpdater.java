/*
 * Uploads a bitmap, attaches the returned image URL to the stored user, then starts a settings
 * sync and emits true once every step is done. The public fields are injected collaborators, and
 * they must be set before uploadImage is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import android.graphics.Bitmap;

import velrato.android.common.structure.domain.db.userinfo.UserInfoCounter;
import velrato.android.common.structure.domain.db.userinfo.UserInfoLoader;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.presentation.image.ImageUploader;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Changes a user's profile picture.
 */
public final class ProfileImageUpdater {

    public ImageUploader imageUploaderInteractor;

    public UserInfoLoader userRepository;

    public UserInfoCounter userDataMapper;

    public SyncServiceStarter syncCommander;

    /**
     * Each step runs only after the one before it succeeds: the upload yields a URL string, load
     * yields the user, ImageUrlAssigner sets the avatar, and SyncAfterUpload starts the sync and
     * maps the result to true. An error at any step ends the Single with that error.
     */
    public final Single<Boolean> uploadImage(Bitmap bitmap) {
        // A null bitmap fails here, before any upload starts.
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        return imageUploaderInteractor.upload(bitmap).flatMap(new Func1<String, Single<Boolean>>() {
            @Override
            public Single<Boolean> call(String it) {
                Single userSingle;
                String imageUrl = it;

                userSingle = userRepository.load().flatMap((Func1) new ImageUrlAssigner(ProfileImageUpdater.this, imageUrl));

                return userSingle.map((Func1) new SyncAfterUpload(ProfileImageUpdater.this));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
