/*
 * Handles the image picker's result for the client picture. A selected bitmap is resized, uploaded
 * through the uploader's API, and turned by ResponseMapper into a Boolean result. ReloadHandler
 * then reloads the client details, so the picture URL is read again. The upload's subscription
 * joins the presenter's subscriptions, so the presenter's cleanup cancels an upload that is still
 * in flight.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import android.graphics.Bitmap;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.bitmap.BitmapResizer;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.ImageUploader;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class PhotoUploadListener implements ImagePicker.ImageListener {
    final ClientDetailPresenter presenter;

    @Override
    public final void onImageSelected(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        // Throws if the presenter's bitmapResizer was never assigned, although the resize itself
        // is the static BitmapResizer.resize call.
        if (this.presenter.bitmapResizer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapResizer");
        }
        Bitmap resize = BitmapResizer.resize(bitmap);
        ImageUploader imageUploader = this.presenter.memberPictureInteractor;
        if (imageUploader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberPictureInteractor");
        }
        Intrinsics.checkParameterIsNotNull(resize, "bitmap");
        // The uploader's apiRequester performs the upload, and a null one throws before any
        // request is sent.
        ImageUploadApi imageUploadApi = imageUploader.apiRequester;
        if (imageUploadApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageUploadRequester");
        }
        Single<ServerTimeApiResponse> uploadImage = imageUploadApi.uploadImage(resize);
        Intrinsics.checkExpressionValueIsNotNull(uploadImage, "imageUploadRequester.post(bitmap)");
        // Schedulers are applied to the raw upload, then ResponseMapper, built from the uploader,
        // maps the server response to the Boolean that ReloadHandler takes.
        Single map = RxUtils.applySchedulers(uploadImage).flatMap(new ImageUploader.ResponseMapper(imageUploader));
        Intrinsics.checkExpressionValueIsNotNull(map, "imageUploadRequester.pos…piResponse(apiResponse)})");
        Subscription subscribe = RxUtils.subscribe(map, new ReloadHandler(this.presenter));
        CompositeSubscription compositeSubscription = this.presenter.subscriptions;
        compositeSubscription.add(subscribe);
    }

    public PhotoUploadListener(ClientDetailPresenter clientDetailPresenter) {
        this.presenter = clientDetailPresenter;
    }

    @Override
    public final void onError() {
        // The picker has logged the error; the client's picture stays as it was.
    }
}
