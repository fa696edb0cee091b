/*
 * Base fragment that shows a WebView, with an optional progress bar, and loads the URL supplied by
 * the subclass through getUrl. Its WebViewClient sends every link through openUrl, which keeps
 * http links in the WebView and hands other schemes to an ACTION_VIEW intent. A loadState value
 * shared between openUrl and the client callbacks decides when onPageLoaded runs. The back key
 * walks the WebView history before the host gets it.
 */
package velrato.android.common.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.pro.vitpt.R;

@Deprecated
public abstract class BaseWebViewFragment extends Fragment {

    protected ProgressBar progressBar;
    protected WebView webView;

    /**
     * The value is 0 until the first event, 1 once onPageStarted has run, and 2 right after
     * openUrl routes a link; only the value 1 lets onPageFinished proceed.
     */
    private int loadState;
    private boolean clearCache;
    private OnPageStartedListener pageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutResId(), container, false);

        webView = (WebView) view.findViewById(R.id.browser);
        // The null checks on progressBar below allow a getLayoutResId layout that has no
        // progress_bar view.
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        setHasOptionsMenu(true);

        Handler handler = new Handler();

        // JavaScript is on; the cache and cookies are wiped first only when enableClearCache was
        // called before the view was created.
        if (clearCache) {
            VelratoAppBase.resetWebView(getActivity(), webView, true);
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            // openUrl always returns true, so the WebView never follows a link by itself; openUrl
            // decides where each link goes.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openUrl(url);
            }

            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                loadState = 1;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                if (pageListener != null) {
                    pageListener.onPageStarted(url);
                }
            }

            @Override public void onPageFinished(WebView view, String url) {
                // For example, after openUrl hands a mailto link to another app, loadState stays
                // 2, so a finish callback before the next onPageStarted neither hides the progress
                // bar nor calls onPageLoaded.
                if (loadState != 1) {
                    return;
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                onPageLoaded(view, url);
            }

            @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with invalid certificates are not loaded
                handler.cancel();
            }
        });

        // The first load starts only after the client is installed, so its start and finish
        // callbacks are seen.
        loadUrl(getUrl());

        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is handled. With history, the WebView goes back and
                // consumes the key; otherwise false lets the host handle the back press.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });

        return view;
    }

    private void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * This loads getUrl() again, not the page currently shown.
     */
    public final void reload() {
        loadUrl(getUrl());
    }

    protected abstract String getUrl();

    /**
     * An override must still provide a WebView with id browser, because onCreateView uses it
     * without a null check.
     */
    protected int getLayoutResId() {
        return R.layout.webview;
    }

    /**
     * Hook that runs when a page finishes while loadState is 1.
     */
    protected void onPageLoaded(WebView view, String url) {
    }

    public final void enableClearCache() {
        this.clearCache = true;
    }

    public static void proceedSslError(SslErrorHandler handler) {
        handler.proceed();
    }

    public final boolean openUrl(String url) {

        loadState = 2;

        // Web URLs are loaded in the webView, anything else is opened externally
        if (url.startsWith("http")) {
            // The prefix test also matches https URLs.
            loadUrl(url);
        } else {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // startActivity throws when no app handles the URI; the exception is logged, and
                // the link still counts as handled.
                startActivity(i);
            } catch (Exception e) {
                Logger.log(e);
            }
        }
        return true;
    }

    public final void setPageListener(OnPageStartedListener listener) {
        pageListener = listener;
    }

    /**
     * Receives the URL of each page start reported by the WebViewClient.
     */
    public interface OnPageStartedListener {
        void onPageStarted(String url);
    }
}
