/*
 * Success callback for an extra page of items. It marks which of them are already selected, then
 * appends them to the view's list.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.presenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ItemsLoadedListener<T> implements Action1 {
    final ActivityBrowserPresenter presenter;

    @Override
    public final void call(Object obj) {
        List items = (List) obj;
        ActivityBrowserPresenter activityBrowserPresenter = presenter;
        Intrinsics.checkExpressionValueIsNotNull(items, "items");
        // Selection is marked before the append, so rows show their selected state as soon as they
        // appear.
        ActivityBrowserPresenter.updateSelection(activityBrowserPresenter, items);
        ActivityBrowserPresenter.getView(presenter).appendItems(items);
    }

    public ItemsLoadedListener(ActivityBrowserPresenter activityBrowserPresenter) {
        this.presenter = activityBrowserPresenter;
    }
}
