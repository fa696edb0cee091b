/*
 * Single source that, when subscribed, reads the URI it was built with and emits exactly one
 * DeepLinkParser.DeepLinkTarget naming where the link leads; the shown code only ever calls
 * onSuccess.
 */
package velrato.android.virtuagym;

import android.net.Uri;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Maps the host of a deep link URI to a target: activity and plan take an id from the path,
 * bodymeasurement and qrcontent take the last segment, anything else keeps the whole path.
 */
public final class DeepLinkUriParser implements Single.OnSubscribe {
    final Uri val$uri;

    public DeepLinkUriParser(Uri uri) {
        this.val$uri = uri;
    }

    @Override
    public final void call(Object o) {
        SingleSubscriber subscriber = (SingleSubscriber) o;
        String target = this.val$uri.getHost();
        // The qrcontent test checks the whole URI text, not the host, and runs only after the
        // three host matches fail.
        subscriber.onSuccess("activity".equals(target) ? new DeepLinkParser.DeepLinkTarget("activity", DeepLinkParser.parseId(this.val$uri.getPath())) : "plan".equals(target) ? new DeepLinkParser.DeepLinkTarget("plan", DeepLinkParser.parseId(this.val$uri.getPath())) : "bodymeasurement".equals(target) ? new DeepLinkParser.DeepLinkTarget("neo_health_scale_measurement", this.val$uri.getLastPathSegment()) : this.val$uri.toString().contains("qrcontent/json") ? new DeepLinkParser.DeepLinkTarget("/qrcontent/json/", this.val$uri.getLastPathSegment()) : new DeepLinkParser.DeepLinkTarget("deeplink", this.val$uri.getPath()));
    }
}
