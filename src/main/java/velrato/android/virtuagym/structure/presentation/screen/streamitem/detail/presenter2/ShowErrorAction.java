/*
 * Ignores the failure value, hides the progress indicator and then shows the error state.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2;

import rx.functions.Action1;

public final class ShowErrorAction<T> implements Action1<T> {
  final StreamItemDetailPresenter presenter;

  public ShowErrorAction(StreamItemDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void call(T t) {
    presenter.view.hideProgress();
    presenter.view.showError();
  }
}
