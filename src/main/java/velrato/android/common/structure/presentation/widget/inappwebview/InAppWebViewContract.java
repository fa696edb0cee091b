/*
 * Callbacks through which InAppWebViewClient reports page loads, the success URL and other
 * non-http URLs.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

public interface InAppWebViewContract {

    interface WebViewListener {
        void onPageStarted();

        void onPageFinished();

        void onSuccess();

        void onCustomUrl(String url);
    }

}
