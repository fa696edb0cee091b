/*
 * Maps an emitted list to its first element, cast to Challenge, as an RxJava Func1; the shared
 * instance holds no state and can be reused.
 */
package velrato.android.virtuagym.structure.domain.api.challenge;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class FirstChallengeMapper<T, R> implements Func1<T, R> {
    public static final FirstChallengeMapper instance = new FirstChallengeMapper<>();

    FirstChallengeMapper() {
    }

    @Override
    public final Object call(Object o) {
        List list = (List) o;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // Throws NoSuchElementException when the list is empty.
        return (Challenge) CollectionsKt.first(list);
    }
}
