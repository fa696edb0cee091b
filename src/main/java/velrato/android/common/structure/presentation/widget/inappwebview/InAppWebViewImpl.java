/*
 * A WebView that takes focus so it receives keys, steps back in history on the back key, and runs
 * JavaScript with DOM storage. It fits pages to its width and allows pinch zoom without on-screen
 * zoom buttons. Only URLs that URLUtil accepts are loaded; the others are logged as exceptions.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import velrato.android.common.structure.data.logging.Logger;

public class InAppWebViewImpl extends WebView implements InAppWebViewContract {

    /**
     * Pushed to the process-wide CookieManager at construction and before each valid load. A
     * change through setAcceptCookies therefore takes effect on the next loadUrl, not at once, and
     * applies to every WebView in the process.
     */
    private boolean acceptCookies = true;

    public InAppWebViewImpl(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setFocusableInTouchMode(true);
        // Focus is needed for the key listener set below to receive the back key.
        requestFocus();
        setOnKeyListener(new BackKeyListener(this));

        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        WebSettings webSettings = getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        applyCookieSettings();
    }

    @Override
    public void loadUrl(String url) {
        if (URLUtil.isValidUrl(url)) {
            applyCookieSettings();
            super.loadUrl(url);
        } else {
            Logger.logException(new Throwable("Invalid url : " + url));
        }
    }

    public void setInAppWebViewClient(InAppWebViewClient client) {
        setWebViewClient(client);
    }

    private void applyCookieSettings() {
        CookieManager.getInstance().setAcceptCookie(acceptCookies);
    }

    public void setAcceptCookies(boolean acceptCookies) {
        this.acceptCookies = acceptCookies;
    }
}
