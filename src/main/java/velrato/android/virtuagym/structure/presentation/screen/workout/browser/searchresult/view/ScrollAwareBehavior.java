/*
 * Moves the attached view vertically with nested scrolling: a positive dy moves it up, and a
 * negative dy moves it back down. Its translation stays between minus its height and 0. The
 * two-argument constructor is the one CoordinatorLayout uses for behaviors named in layout XML.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollAwareBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * When false, pre-scroll events leave the translation unchanged.
     */
    boolean translationEnabled = true;

    public ScrollAwareBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        Intrinsics.checkParameterIsNotNull(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(target, "target");
        Intrinsics.checkParameterIsNotNull(consumed, "consumed");
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (this.translationEnabled) {
            // consumed is left unchanged, so the list still scrolls the full dy. Example with
            // height 120: translation 0 and dy 50 give -50; a further dy 100 clamps at -120; dy
            // -200 then clamps at 0.
            child.setTranslationY(Math.min(0.0f, Math.max(-((float) child.getHeight()), child.getTranslationY() - ((float) dy))));
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        Intrinsics.checkParameterIsNotNull(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkParameterIsNotNull(child, "child");
        Intrinsics.checkParameterIsNotNull(directTargetChild, "directTargetChild");
        Intrinsics.checkParameterIsNotNull(target, "target");
        // Accepts only vertical nested scrolls, because ViewCompat.SCROLL_AXIS_VERTICAL is 2, so
        // horizontal scrolls never move the view.
        return axes == 2;
    }
}
