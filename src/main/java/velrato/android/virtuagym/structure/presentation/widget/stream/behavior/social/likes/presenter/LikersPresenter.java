/*
 * Presenter for the likes line of a stream item. Callers assign view, streamItem, likersInteractor
 * and navigator directly. loadLikers builds the liked-by text and pushes it to the view. The small
 * listener classes in this package call loadLikers from Rx callbacks.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.presenter;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.ApiResponseHandler;
import velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes.LikedByTextBuilder;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.subscriptions.CompositeSubscription;

public final class LikersPresenter {
    public Navigator navigator;

    public ApiResponseHandler likeActions;
    public LikedByTextBuilder likersInteractor;
    /**
     * Owned here so the caller can clear all pending likers loads at once.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public LikersView view;
    public StreamItem streamItem;

    public interface LikersView {
        void showLikersCount(String totalLikersCount);

        void showLikersText(String likersText);

        void showLikeAction(StreamItem likeItem);

        void showUnlikeAction(StreamItem likeItem);

        void showLikeSuccess(StreamItem likeItem);

        void showLikeFailure(StreamItem likeItem);

        void hideLoading();

        void showLoading();
    }

    public void loadLikers() {
        // Needs likersInteractor, streamItem and view to be set first; each call adds another
        // subscription, and the resulting string goes to showLikersCount.
        subscriptions.add(RxUtils.subscribe(likersInteractor.buildLikedByText(streamItem), new Function1<String, Unit>() {
            @Override
            public final Unit invoke(String s) {
                String likersText = s;
                LikersView view = LikersPresenter.this.view;
                view.showLikersCount(likersText);
                return Unit.INSTANCE;
            }
        }));
    }

    public void openStreamItemProfile() {
        // Fails with a NullPointerException if streamItem has not been set.
        navigator.openUserProfile(streamItem.getSocialUpdate().userId);
    }
}
