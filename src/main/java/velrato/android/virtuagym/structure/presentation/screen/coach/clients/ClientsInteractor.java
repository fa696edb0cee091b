/*
 * Supplies the coach's client list in pages through the injected CoachClientQuery, which must be
 * set before any call. loadClientCount returns the total as a Single. loadPage asks the query for
 * one page that matches the current filter and turns each Member into a CoachClientItem with the
 * shared ClientListMapper. The caller sets filter as public state, and hasFilter reports whether
 * it holds any text.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.clients;

import android.text.TextUtils;

import androidx.annotation.IntRange;

import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

import rx.Single;
import rx.functions.Func1;

public final class ClientsInteractor {
    public String filter;
    public CoachClientQuery repository;
    public CoachClientStore clientRepository;

    /**
     * Stateless Func1 shared through INSTANCE; the untyped call casts the RxJava result to a list
     * of Member and delegates to the typed call below.
     */
    static final class ClientListMapper implements Func1 {
        public static final ClientListMapper INSTANCE = new ClientListMapper();

        static final class ClientItemMapper extends Lambda implements Function1 {
            public static final ClientItemMapper INSTANCE = new ClientItemMapper();

            ClientItemMapper() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Member member = (Member) obj;
                Intrinsics.checkExpressionValueIsNotNull(member, "it");
                // Each Member is wrapped in a new CoachClientItem, always with the fixed byte
                // argument 0.
                return new CoachClientItem(member, (byte) 0);
            }
        }

        ClientListMapper() {
        }

        @Override
        public final Object call(Object obj) {
            return call((List) obj);
        }

        private static List<CoachClientItem> call(List<Member> list) {
            Intrinsics.checkExpressionValueIsNotNull(list, "clients");
            // The list is mapped lazily as a sequence and toList forces it, giving a new list in
            // input order that is empty for an empty page.
            return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence((Iterable) list), ClientItemMapper.INSTANCE));
        }
    }

    public final Single<Integer> loadClientCount() {
        CoachClientQuery coachClientQuery = this.repository;
        if (coachClientQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        Single<Integer> count = coachClientQuery.countCoachClients();
        Intrinsics.checkExpressionValueIsNotNull(count, "repository.sumCoachClients()");
        return count;
    }

    /**
     * Pages start at 1, as the IntRange annotation states; the filter is passed to the query as it
     * stands, including null.
     */
    public final Single<List<CoachClientItem>> loadPage(@IntRange(from = 1) int i) {
        CoachClientQuery coachClientQuery = this.repository;
        if (coachClientQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        Single<List<CoachClientItem>> map = coachClientQuery.searchCoachClients(this.filter, i).map(ClientListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "repository.getItems(curr\u2026List()\n\n                }");
        return map;
    }

    public final boolean hasFilter() {
        // A null filter and a zero-length filter both count as no filter.
        return !TextUtils.isEmpty((CharSequence) this.filter);
    }
}
