/*
 * Loads numbered pages, starting at 1, with a fixed page size until a page is not full. It then
 * gives the collected items to the single subscriber as one list. Subclasses supply fetchPage and
 * parseItems. ResponseToListFunc pairs each response with its parsed items, so PageSubscriber can
 * read both the server's result count and the items. Items collect in a shared list, and a failure
 * in fetching or parsing reaches the subscriber through ListSubscriber.
 */
package velrato.android.common.structure.data.api.paging;

import android.util.Pair;

import androidx.annotation.IntRange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Pages loader.
 *
 * Use this class as a delegate of single object page loader. This class does purely management on loading.
 * @param <ObjectType> type of single object to load.
 */
public abstract class PagedLoader<ObjectType> implements Single.OnSubscribe {
    /**
     * Fetches the given page with the given page size.
     */
    protected abstract Single<ServerTimeApiResponse> fetchPage(@IntRange(from = 1) int page, @IntRange(from = 1) int pageSize);

    /**
     * Converts the page response to a collection of items.
     */
    protected abstract Single<List<ObjectType>> parseItems(ServerTimeApiResponse response);

    List<ObjectType> items = new ArrayList<>();
    /**
     * This size is sent with every request and compared with each page's count to decide whether
     * to load another page.
     */
    int pageSize;

    public PagedLoader(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object o) {
        // Paging starts at page 1, as fetchPage's range requires.
        loadPage(1, (SingleSubscriber) o);
    }

    private void loadPage(int page, SingleSubscriber<? super List<ObjectType>> subscriber) {
        // PageSubscriber is given the number of the page to request next, not the page being
        // loaded now.
        PageSubscriber pageSubscriber = new PageSubscriber(page + 1, subscriber);
        ListSubscriber listSubscriber = new ListSubscriber(subscriber);
        fetchPage(page, pageSize)
                .flatMap(new ResponseToListFunc())
                .subscribe(pageSubscriber, listSubscriber);
    }

    final class PageSubscriber implements Action1 {
        private final int page;
        private final SingleSubscriber<? super List<ObjectType>> subscriber;

        public PageSubscriber(int page, SingleSubscriber<? super List<ObjectType>> subscriber) {
            this.page = page;
            this.subscriber = subscriber;
        }

        @Override
        public void call(Object o) {
            Pair<ServerTimeApiResponse, List<ObjectType>> value = (Pair<ServerTimeApiResponse, List<ObjectType>>) o;
            items.addAll(value.second);
            boolean hasNextPage;
            try {
                JSONObject jsonResponse = new JSONObject(value.first.json);
                // With pageSize 20, a result_count of 20 loads the next page and 7 stops. A final
                // page of exactly 20 leads to one more request, and that one stops once its count
                // is below 20.
                hasNextPage = jsonResponse.getInt("result_count") == pageSize;
            } catch (JSONException e) {
                // Fall back to the number of parsed items
                hasNextPage = value.second.size() == pageSize;
            }
            if (hasNextPage) {
                loadPage(page, subscriber);
            } else {
                // Emits the whole list once.
                subscriber.onSuccess(items);
            }
        }
    }

    final class ListSubscriber implements Action1 {
        private SingleSubscriber<? super List<ObjectType>> subscriber;

        public ListSubscriber(SingleSubscriber<? super List<ObjectType>> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void call(Object o) {
            Throwable e = (Throwable) o;
            subscriber.onError(e);
        }
    }

    final class ResponseToListFunc implements Func1 {
        @Override
        public Object call(Object o) {
            final ServerTimeApiResponse response = (ServerTimeApiResponse) o;
            Single<List<ObjectType>> parse = parseItems(response);
            // The response is paired with its parsed list, so the result count in its JSON is
            // still available after parsing.
            return parse.map(new Func1() {
                @Override
                public Object call(Object o) {
                    List<ObjectType> list = (List<ObjectType>) o;
                    return new Pair<>(response, list);
                }
            });
        }
    }
}
