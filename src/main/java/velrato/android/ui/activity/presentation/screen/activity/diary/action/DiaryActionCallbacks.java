package velrato.android.ui.activity.presentation.screen.activity.diary.action;

/**
 * Callbacks that change divider visibility in the diary list.
 */
public interface DiaryActionCallbacks {
    /**
     * Show a divider.
     */
    void onShowDivider();

    /**
     * Hide a divider.
     */
    void onHideDivider();
}
