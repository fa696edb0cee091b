/*
 * Drives the stream-item detail screen. It loads the comment list through the retrieve interactor
 * and pushes the results into the view. It also handles a posted comment's response by reloading
 * and refocusing the input. The collaborators are public fields set from outside, so view and
 * retrieveInteractor must be assigned before loadComments or any callback runs. Load subscriptions
 * collect in one CompositeSubscription, and listItems keeps the last loaded list.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2;

import android.os.Handler;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.StreamItemDetailBus;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.CommentSender;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter.StreamItemPresenter;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class StreamItemDetailPresenter {
  public AnalyticsTracker analyticsBus;
  public StreamItemDetailBus streamItemDetailBus;
  public StreamItemDetailView view;
  public Navigator navigator;
  public StreamItemPresenter retrieveInteractor;
  public CommentSender postCommentInteractor;

  /**
   * Holds each load subscription so they can all be unsubscribed together.
   */
  public final CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Each successful comment load replaces this list; it does not append to it.
   */
  public List<ListItem> listItems = new ArrayList<>();

  public final Navigator getNavigator() {
    return navigator;
  }

  public interface StreamItemDetailView {
    StreamItem getWidget();

    String getCommentText();

    StreamItem.StreamItemType getWidgetType();

    int getCount();

    void showWidget(StreamItem widget);

    void showError();

    void showLoading();

    void showContent();

    void focusCommentInput();

    void setItems(List<ListItem> items);

    void showPostedMessage();

    void showLiked();

    void showUnliked();

    void hideProgress();

    void hideLoading();
  }

  /**
   * Callback for the server response to a posted comment.
   */
  public final class ApiResponseSubscriber implements Action1<ServerTimeApiResponse> {
    @Override
    public final void call(ServerTimeApiResponse apiResponse) {
      view.hideProgress();
      if (apiResponse.isSuccess()) {
        loadComments();
        view.showContent();
        view.showPostedMessage();
        // The Handler binds to the calling thread's Looper, so this callback must run on a Looper
        // thread. Focus moves 500 ms later, after the content is shown.
        new Handler().postDelayed(() -> view.focusCommentInput(), 500L);
      } else {
        view.showError();
      }
    }
  }

  public final void loadComments() {
    // Asks for items using the view's widget type and count. Results go to CommentListAction and
    // errors go to LoadCommentsErrorAction.
    Subscription subscription = retrieveInteractor.loadDetail(view.getWidgetType(), view.getCount())
        .subscribe(new CommentListAction(), new LoadCommentsErrorAction());
    subscriptions.add(subscription);
  }

  public final class LoadCommentsErrorAction extends ErrorLogger {
    @Override
    public final void call(Object o) {
      logError((Throwable) o);
    }

    @Override
    public final void logError(Throwable throwable) {
      super.logError(throwable);
      // Hiding the loading state here stops a failed load from leaving the loading indicator
      // visible.
      view.hideLoading();
    }
  }

  final class CommentListAction implements Action1<StreamItemPresenter.ItemsResult> {
    public CommentListAction() {}

    @Override
    public final void call(StreamItemPresenter.ItemsResult result) {
      listItems = result.getItems();
      view.setItems(result.getItems());
      // hasMore decides which of the view's two like states is shown.
      if (result.hasMore()) {
        view.showLiked();
      } else {
        view.showUnliked();
      }
      view.hideLoading();
    }
  }
}
