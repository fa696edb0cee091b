/*
 * A step in ProfileImageUpdater's upload chain: it takes the loaded User, stores the uploaded
 * image URL as that user's avatar and returns the result of UserInfoCounter.count for the user.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import velrato.android.common.structure.domain.db.userinfo.UserInfoCounter;
import velrato.android.common.structure.domain.model.user2.User;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

/**
 * Changes the profile picture URL of a user.
 */
final class ImageUrlAssigner<T, R> implements Func1 {

    final ProfileImageUpdater updater;

    final String imageUrl;

    @Override
    public final Object call(Object obj) {
        User user = (User) obj;

        user.setAvatar(imageUrl);

        // If the updater was never given a userDataMapper, Kotlin's uninitialized-property
        // exception is thrown here and the chain stops before count is called.
        if (updater.userDataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDataMapper");
        }

        return UserInfoCounter.count(user);
    }

    ImageUrlAssigner(ProfileImageUpdater updater, String imageUrl) {
        this.updater = updater;
        this.imageUrl = imageUrl;
    }
}
