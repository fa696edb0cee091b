/*
 * Receives bitmaps chosen through the image picker. Each one goes to the presenter's upload path,
 * which shows a loading state, resizes the bitmap and uploads it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit;

import android.graphics.Bitmap;

import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileImageListener implements ImagePicker.ImageListener {
    final CoachProfileEditPresenter presenter;

    @Override
    public final void onImageSelected(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        CoachProfileEditPresenter.uploadProfileImage(this.presenter, bitmap);
    }

    @Override
    public final void onError() {
    }

    public ProfileImageListener(CoachProfileEditPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
