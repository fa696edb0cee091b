/*
 * Rx map step that turns a list of club member rows into its first element through Kotlin's
 * firstOrNull, or into null when the list is empty.
 */
package velrato.android.common.structure.domain.db.clubmember;

import java.util.List;

import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;

import kotlin.collections.CollectionsKt;

import rx.functions.Func1;

final class FirstOrNullFunction<T, R> implements Func1<T, R> {
    public static final FirstOrNullFunction INSTANCE = new FirstOrNullFunction<>();

    @Override
    public final Object call(Object input) {
        List it = (List) input;
        return (ClubMemberRow) CollectionsKt.firstOrNull(it);
    }
}
