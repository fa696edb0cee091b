/*
 * Rx mapping function that ignores its input and always returns Boolean.TRUE, shared through a
 * single instance.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor;

import rx.functions.Func1;

final class AlwaysTrue<T, R> implements Func1 {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    AlwaysTrue() {
    }

    @Override
    public final Object call(Object obj) {
        return Boolean.TRUE;
    }
}
