/*
 * Used as a map step in an RxJava chain, it turns a stream of lists into a stream of single
 * models; a null list counts as empty.
 */
package velrato.android.common.structure.data.converter;

import java.util.List;

import rx.functions.Func1;

/**
 * Reduces a list of models to the one model a request or query asked for: its first element, or
 * null when the list is empty.
 */
public class ModelConverter<T> implements Func1<List<T>, T> {

    @Override
    public T call(List<T> models) {
        return models == null || models.isEmpty() ? null : models.get(0);
    }
}
