/*
 * Handles a loaded item list in three steps: it starts a comment reload, gives the view a copy of
 * the list, and records a stream-update screen event.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2;

import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.presentation.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public final class SetItemsAction<T> implements Action1<T> {
  final StreamItemDetailPresenter presenter;

  public SetItemsAction(StreamItemDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void call(T t) {
    // Only the List type is checked at runtime; the element types are not.
    List<ListItem> items = (List<ListItem>) t;
    presenter.loadComments();
    // The copy keeps the view's list separate from the caller's list.
    presenter.view.setItems(new ArrayList<>(items));
    presenter.analyticsBus.track(new ScreenAnalyticsEvent(ScreenEvent.STREAM_UPDATE));
  }
}
