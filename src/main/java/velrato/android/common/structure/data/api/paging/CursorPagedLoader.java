/*
 * Loads every page of a cursor-paged API and emits all the items as one list, then completes.
 * Subclasses supply fetchPage and parseItems. Each page response first goes through StatusParser,
 * which stores the next cursor and the remaining count in fields. ResponseMapper then parses the
 * items, and PageSubscriber appends them and either requests another page or emits. An error at
 * any step reaches the subscriber through ListSubscriber.
 */
package velrato.android.common.structure.data.api.paging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Cursored pages loader.
 */
public abstract class CursorPagedLoader<ObjectType> implements Observable.OnSubscribe {
    /**
     * Fetches the page at the given cursor.
     */
    protected abstract Observable<ServerTimeApiResponse> fetchPage(String nextPage);

    /**
     * Converts the page response to a collection of items.
     */
    protected abstract Observable<List<ObjectType>> parseItems(ServerTimeApiResponse response);

    /**
     * These fields are shared by all page loads. StatusParser writes nextPage and remaining, and
     * they are read on the next load. items collects every page's results and is the list that is
     * emitted.
     */
    String nextPage = "";
    int remaining = 0;
    List<ObjectType> items = new ArrayList<>();

    @Override
    public void call(Object o) {
        // The first load starts with an empty cursor.
        loadPage("", (Subscriber) o);
    }

    private void loadPage(String nextPage, Subscriber<? super List<ObjectType>> subscriber) {
        PageSubscriber pageSubscriber = new PageSubscriber(nextPage, subscriber);
        ListSubscriber listSubscriber = new ListSubscriber(subscriber);
        // The request uses the nextPage field that StatusParser stored, which is empty before the
        // first page. map runs before flatMap, so remaining is already updated by the time
        // PageSubscriber checks it.
        fetchPage(this.nextPage).map(new StatusParser()).flatMap(new ResponseMapper()).subscribe(pageSubscriber, listSubscriber);
    }

    final class PageSubscriber implements Action1 {
        private final String cursor;
        private final Subscriber<? super List<ObjectType>> subscriber;

        public PageSubscriber(String cursor, Subscriber<? super List<ObjectType>> subscriber) {
            this.cursor = cursor;
            this.subscriber = subscriber;
        }

        @Override
        public void call(Object o) {
            List<ObjectType> items = (List<ObjectType>) o;
            CursorPagedLoader.this.items.addAll(items);
            // For example, when results_remaining is 40, another page is loaded; when it is 0, the
            // collected list is emitted and the stream completes.
            if (remaining > 0) {
                loadPage(cursor, subscriber);
            } else {
                subscriber.onNext(CursorPagedLoader.this.items);
                subscriber.onCompleted();
            }
        }
    }

    final class ListSubscriber implements Action1 {
        private Subscriber<? super List<ObjectType>> subscriber;

        public ListSubscriber(Subscriber<? super List<ObjectType>> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void call(Object o) {
            Throwable e = (Throwable) o;
            subscriber.onError(e);
        }
    }

    final class StatusParser implements Func1 {

        private ServerTimeApiResponse parseStatus(ServerTimeApiResponse response) {
            try {
                JSONObject pagingObject = new JSONObject(response.json);
                JSONObject statusObject = pagingObject.getJSONObject("status");
                nextPage = statusObject.getString("next_page");
                remaining = statusObject.getInt("results_remaining");
            } catch (JSONException e) {
                // If the status object or either of its keys is missing or malformed, the cursor
                // is reset to empty and remaining to 0, so loading stops after this page.
                nextPage = "";
                remaining = 0;
            }
            return response;
        }

        @Override
        public Object call(Object o) {
            return parseStatus((ServerTimeApiResponse) o);
        }
    }

    final class ResponseMapper implements Func1 {
        @Override
        public Object call(Object o) {
            final ServerTimeApiResponse response = (ServerTimeApiResponse) o;
            return parseItems(response);
        }
    }
}
