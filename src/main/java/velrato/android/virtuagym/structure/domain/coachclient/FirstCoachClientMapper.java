/*
 * Reduces a list of coach clients to its first element, yielding null for an empty list; the query
 * class uses it for lookups by id.
 */
package velrato.android.virtuagym.structure.domain.coachclient;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.List;

import rx.functions.Func1;

final class FirstCoachClientMapper implements Func1 {
    final CoachClientQuery coachClientQuery;

    FirstCoachClientMapper(final CoachClientQuery coachClientQuery) {
        this.coachClientQuery = coachClientQuery;
    }

    @Override
    public final Object call(final Object o) {
        List possibleResults = (List) o;
        if (possibleResults.isEmpty()) {
            return null;
        }

        // Any rows after the first are ignored.
        return (Member) possibleResults.get(0);
    }
}
