/*
 * Pagination helper that watches a RecyclerView with a LinearLayoutManager and asks a
 * PageLoadListener for the next page when the last visible item comes within visibleThreshold of
 * the end. State lives in package-visible fields updated on each scroll. readyToLoad turns false
 * once the item count grows past previousTotal, and page is incremented then; it turns true again
 * after a load request. When pendingItemCount is non-zero, the page is computed from it instead.
 * reset returns the counters to page 1 but leaves pendingItemCount and the listener as they are.
 */
package velrato.android.common.structure.presentation.widget.recyclerview.pagination;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EndlessScrollListener {

    public interface PageLoadListener {
        void onLoadPage(int page);
    }

    /**
     * Number of items from the end at which the next page is requested.
     */
    int visibleThreshold;

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * True at start and after each request, while growth of the item count is awaited; false once
     * growth was seen and a new request may be sent.
     */
    boolean readyToLoad = true;

    int page = 1;
    int previousTotal = 0;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * When non-zero, the next scroll near its end requests a page derived from it and then sets it
     * back to 0.
     */
    int pendingItemCount;

    private PageLoadListener listener;

    public EndlessScrollListener(RecyclerView recyclerView, LinearLayoutManager layoutManager, int visibleThreshold) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold;
    }


    public final void setLoadListener(PageLoadListener listener) {
        this.listener = listener;
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Counts the attached child views, which approximates the number of visible items.
                visibleItemCount = EndlessScrollListener.this.recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                if (readyToLoad) {
                    if (totalItemCount > previousTotal) {
                        readyToLoad = false;
                        // data has been added --> do nothing, just update the total count and page
                        previousTotal = totalItemCount;
                        page++;
                    }

                    // Example: pendingItemCount 40, visibleItemCount 10, firstVisibleItem 25,
                    // threshold 5 gives 30 <= 30, so page becomes 40 / 10 + 1 = 5 and page 5 is
                    // requested.
                    boolean enoughItemsOnFirstPage = pendingItemCount != 0 && pendingItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold;
                    if (enoughItemsOnFirstPage) {
                        previousTotal = totalItemCount;
                        // calculate the current page
                        page = Math.round(pendingItemCount / visibleItemCount) + 1;
                        pendingItemCount = 0;

                        listener.onLoadPage(page);
                        readyToLoad = true;
                    }
                }

                // Example: total 20, visible 8, first visible 8, threshold 5 gives 12 <= 13 and 20
                // >= 5, so the current page is requested.
                if (!readyToLoad && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold
                        && totalItemCount >= visibleThreshold) {
                    // if the total is less than the threshold, this means not enough pages have been loaded yet
                    // --> don't load another one
                    listener.onLoadPage(page);
                    readyToLoad = true;
                }
            }
        };
        // setOnScrollListener replaces any listener set earlier this way, so a second call
        // installs a fresh listener instead of adding one.
        recyclerView.setOnScrollListener(onScrollListener);
    }

    /**
     * After this, the next growth in item count counts as page 2 again.
     */
    public final void reset() {
        visibleItemCount = 0;
        totalItemCount = 0;
        firstVisibleItem = 0;
        page = 1;
        previousTotal = 0;
        readyToLoad = true;
    }
}
