/*
 * On back, steps the given web view one page back in its history when it can.
 */
package velrato.android.common.structure.presentation.widget.inappwebview;

final class BackKeyListener extends AbstractKeyListener {

    private InAppWebViewImpl webView;

    public BackKeyListener(InAppWebViewImpl webView) {
        this.webView = webView;
    }

    @Override
    public final boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        // No history, so the back press passes on to the next handler.
        return false;
    }
}
