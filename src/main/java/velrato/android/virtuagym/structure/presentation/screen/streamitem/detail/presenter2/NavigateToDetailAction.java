/*
 * Forwards an emitted user id to the presenter's navigator, which opens that user's profile.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2;

import rx.functions.Action1;

public final class NavigateToDetailAction<T> implements Action1<T> {
  final StreamItemDetailPresenter presenter;

  public NavigateToDetailAction(StreamItemDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(T userId) {
    // Only an Integer value works here; any other type makes the cast throw ClassCastException.
    presenter.getNavigator().openUserProfile((Integer) userId);
  }
}
