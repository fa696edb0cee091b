/*
 * In-app web page screen opened with an intent from Companion.createIntent, which carries the url,
 * the toolbar title and the back-arrow choice. onCreate sets up the toolbar, progress bar and web
 * view client; the client's PageLoadingListener reports page progress, success and external links
 * back to the screen. onPostCreate then loads the url from getUrl, and the back key first walks
 * the web view's history.
 */
package velrato.android.virtuagym.structure.presentation.screen.webpage.base.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewClient;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewContract;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebViewImpl;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Shows a web page in the app, titled in the toolbar, with a progress bar while it loads. A page
 * that navigates to "velrato://success" closes the screen with RESULT_OK.
 */
public class WebPageActivity extends BaseActivity {
    /**
     * These keys are shared by createIntent and the reads in onCreate and getUrl; renaming one
     * side alone loses that value.
     */
    static final String EXTRA_URL = "extra_url";
    static final String EXTRA_TITLE = "extra_title";
    static final String EXTRA_BACK_ARROW = "extra_back_arrow";

    public static final Companion companion = new Companion();

    protected InAppWebViewImpl webView;
    protected ProgressBar progressBar;

    public static final class Companion {
        /**
         * The screen for the url, titled title; with backArrow the toolbar shows a back arrow,
         * else a cancel cross.
         */
        public static Intent createIntent(Context context, String url, String title, boolean backArrow) {
            return new Intent(context, WebPageActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_BACK_ARROW, backArrow);
        }
    }

    /**
     * What the page's web client reports back to the screen.
     */
    public interface LoadingListener extends InAppWebViewContract.WebViewListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An intent without this extra defaults to true and gets the back arrow.
        if (getIntent().getBooleanExtra(EXTRA_BACK_ARROW, true)) {
            displayBackArrow(toolbar);
        } else {
            displayCancel(toolbar);
        }
        // The title is set only when the activity has a support action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        webView = (InAppWebViewImpl) findViewById(R.id.browser);
        // The client is attached here, before onPostCreate loads the first page, so that first
        // load already reports to the listener.
        webView.setInAppWebViewClient(createWebViewClient(new PageLoadingListener()));
    }

    /**
     * Loads the page once the whole onCreate has run, so a subclass has injected what its getUrl reads.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        webView.loadUrl(getUrl());
    }

    /**
     * The page to show; subclasses may compute it.
     */
    public String getUrl() {
        // Returns null when the intent carries no url extra.
        return getIntent().getStringExtra(EXTRA_URL);
    }

    public InAppWebViewClient createWebViewClient(LoadingListener loadingListener) {
        return new InAppWebViewClient(loadingListener);
    }

    @Override
    public void onBackPressed() {
        // While the web view has history, back goes to the previous page. Only on the first page
        // does the activity itself handle back.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * As an inner class it reaches the activity's progressBar, setResult and finish directly.
     */
    final class PageLoadingListener implements LoadingListener {
        @Override
        public void onPageStarted() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess() {
            // The result is set before finish, so the calling screen receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onCustomUrl(String url) {
            try {
                // Links the web client hands off are passed to another app through a view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No installed app handles this link; stay on the page.
            }
        }
    }
}
