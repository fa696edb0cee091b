/*
 * Rx success callback for the offline URI lookup: it casts the emitted value to a Uri and hands it
 * to the presenter, which shows the video view with that URI.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.presenter;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class LocalVideoUriAction<T> implements Action1 {
    final VideoActivityPresenter presenter;

    @Override
    public final void call(Object t) {
        Uri uri = (Uri) t;
        VideoActivityPresenter videoActivityPresenter = presenter;
        // Kotlin's check throws if the lookup emitted null, before the presenter sees it.
        Intrinsics.checkExpressionValueIsNotNull(uri, "uri");
        VideoActivityPresenter.onLocalVideoUriRetrieved(videoActivityPresenter, uri);
    }

    LocalVideoUriAction(VideoActivityPresenter presenter) {
        this.presenter = presenter;
    }
}
