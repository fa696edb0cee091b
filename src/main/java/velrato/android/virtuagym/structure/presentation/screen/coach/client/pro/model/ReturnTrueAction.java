/*
 * A stateless, shared Rx map function that ignores its input and returns Boolean.TRUE.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.model;

import rx.functions.Func1;

final class ReturnTrueAction<T, R> implements Func1<T, R> {
    public static final ReturnTrueAction INSTANCE = new ReturnTrueAction();

    @Override
    public final Object call(Object obj) {
        return Boolean.TRUE;
    }
}
