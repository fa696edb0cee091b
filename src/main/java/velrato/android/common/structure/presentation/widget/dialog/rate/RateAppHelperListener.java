/*
 * Wraps one RateAppHelper, given at construction, behind the RateAppListener interface.
 */
package velrato.android.common.structure.presentation.widget.dialog.rate;

/**
 * Passes the rate prompt's answer to the helper; "later" only waits for the next remind interval.
 */
public final class RateAppHelperListener implements RateAppDialog.RateAppListener {
    private final RateAppHelper helper;

    public RateAppHelperListener(RateAppHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRate() {
        helper.rate();
    }

    /**
     * Stores nothing, so the done flag stays unset.
     */
    @Override
    public void onLater() {
    }

    @Override
    public void onNever() {
        helper.neverAskAgain();
    }
}
