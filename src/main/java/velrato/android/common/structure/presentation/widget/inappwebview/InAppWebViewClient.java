/*
 * Relays web view events to a WebViewListener. Page start and finish are forwarded when a listener
 * exists, and load errors are only logged. URLs whose text does not begin with "http" are kept out
 * of the web view and handed to the listener instead.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import velrato.android.common.structure.data.logging.Logger;

public class InAppWebViewClient extends WebViewClient {

    private InAppWebViewContract.WebViewListener listener;

    public InAppWebViewClient(InAppWebViewContract.WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Logs the original URL, but only when the view reports a current URL.
        if (view != null && view.getUrl() != null) {
            Logger.logMessage("WebView Error url: " + view.getOriginalUrl());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("http")) {
            if (url.startsWith("velrato://success")) {
                listener.onSuccess();
            } else {
                listener.onCustomUrl(url);
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
