package velrato.android.common.structure.domain.api.coachprofiledetail.requester;

import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

/**
 * Rx function that reduces a parsed result list to the single item returned by
 * CollectionsKt.firstOrNull.
 */
public final class FirstItemMapper<T, R> implements Func1<T, R> {
    public static final FirstItemMapper INSTANCE = new FirstItemMapper<>();

    @Override
    public final Object call(Object result) {
        List list = (List) result;
        return CollectionsKt.firstOrNull(list);
    }

    FirstItemMapper() {
    }
}
