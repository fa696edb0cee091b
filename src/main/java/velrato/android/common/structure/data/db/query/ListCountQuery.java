package velrato.android.common.structure.data.db.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for a count query that uses a list of items to determine the total number of rows
 */
public abstract class ListCountQuery<ListType> extends CountQuery {

    /**
     * Starts empty so a null list passed to the constructor counts as zero rows instead of failing
     * in countRows.
     */
    private List<ListType> items = new ArrayList<>();

    public ListCountQuery(List<ListType> items) {
        if (items != null) {
            this.items = items;
        }
    }

    /**
     * Call {@link #countItem(Object)} for all items of the list
     *
     * @return the number of rows
     */
    @Override
    protected final int countRows() {
        // Null entries are skipped and add nothing; an empty list gives 0. For example, items [a,
        // null, b] with counts 2 and 3 give 5.
        int rows = 0;
        for (ListType item : items) {
            if (item != null) {
                rows += countItem(item);
            }
        }
        return rows;
    }

    /**
     * Handles the counting of the number of rows in the given ListType item.
     *
     * @param item Count the number of rows this item relates to
     * @return the number of rows
     */
    protected abstract int countItem(ListType item);

}
