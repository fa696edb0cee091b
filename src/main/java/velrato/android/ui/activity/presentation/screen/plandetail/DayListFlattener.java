package velrato.android.ui.activity.presentation.screen.plandetail;

import java.util.List;

/**
 * Flattens a list of lists into one list, keeping the order of the inner elements.
 */
final class DayListFlattener<T, R> implements rx.b.g {
    public static final DayListFlattener INSTANCE = new DayListFlattener<>();

    DayListFlattener() {
    }

    @Override
    public final Object call(Object obj) {
        List it = (List) obj;
        kotlin.d.b.g.a(it, "it");
        return kotlin.a.h.b((Iterable) it);
    }
}
