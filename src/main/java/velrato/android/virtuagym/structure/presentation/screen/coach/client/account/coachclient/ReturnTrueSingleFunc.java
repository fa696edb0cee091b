/*
 * Maps every input, null included, to Boolean.TRUE; because the constructor is package-private,
 * INSTANCE is the way to get one outside the package.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient;

import rx.functions.Func1;

public final class ReturnTrueSingleFunc<T, R> implements Func1<T, R> {
    public static final ReturnTrueSingleFunc INSTANCE = new ReturnTrueSingleFunc();

    ReturnTrueSingleFunc() {
    }

    @Override
    public final Object call(Object obj) {
        return Boolean.TRUE;
    }
}
