/*
 * Keeps the activity's root content view as tall as the visible part of the window, so it ends
 * above the soft keyboard. The constructor takes the first child of the system content frame,
 * keeps its layout params and registers a global-layout listener on it. On each layout pass the
 * listener compares the visible frame's bottom with the last value seen; only on a change does it
 * write a new height and request layout.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's content view to the visible window frame whenever it changes,
 * so the content stays above the soft keyboard.
 */
public final class KeyboardAdjuster {
    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    public KeyboardAdjuster(Activity activity) {
        View frameLayout = activity.findViewById(android.R.id.content);
        // Needs the layout already set, since child 0 is the view inflated by setContentView.
        this.contentView = ((FrameLayout)frameLayout).getChildAt(0);
        this.contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        KeyboardAdjuster adjuster = KeyboardAdjuster.this;
                        Rect r = new Rect();
                        adjuster.contentView.getWindowVisibleDisplayFrame(r);
                        int usableHeightNow = r.bottom;
                        if (usableHeightNow != adjuster.lastVisibleBottom) {
                            int rootHeight = adjuster.contentView.getRootView().getHeight();
                            int heightDifference = rootHeight - usableHeightNow;
                            int keyboardThreshold = rootHeight / 4;
                            // Both branches set the visible bottom: with root 2000 and bottom 1200
                            // the difference 800 is over 500, giving 2000-800=1200; with bottom
                            // 1900 the difference is 100, giving 1900.
                            if (heightDifference > keyboardThreshold) {
                                adjuster.contentLayoutParams.height = rootHeight - heightDifference;
                            } else {
                                adjuster.contentLayoutParams.height = usableHeightNow;
                            }

                            adjuster.contentView.requestLayout();
                            adjuster.lastVisibleBottom = usableHeightNow;
                        }

                    }
                }));
        this.contentLayoutParams = (FrameLayout.LayoutParams)this.contentView.getLayoutParams();
    }

    View contentView;
    FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Starts at 0, so the first nonzero visible bottom always triggers a resize.
     */
    int lastVisibleBottom;
}
