/*
 * Runs once a response arrives and ignores that response. It fetches the selected coach client,
 * clears the selection and deletes that client from the store, emitting whatever Integer the
 * delete emits.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view;

import java.util.Collections;

import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientDependencies;

import rx.Single;
import rx.functions.Func1;

/**
 * After the server disconnect: the client is no longer selected and is removed from the local
 * client list.
 */
final class DisconnectFollowUp implements Func1<Object, Single<Integer>> {
    private final CoachClientDependencies dependencies;

    DisconnectFollowUp(CoachClientDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Single<Integer> call(Object response) {
        // The client comes from the selection at the time this runs, not from the response.
        return dependencies.coachClientRequester.getSelectedCoachClient().flatMap(new Func1<Member, Single<Integer>>() {
            @Override
            public Single<Integer> call(Member client) {
                // Cleared before the delete single is even returned, so the selection is gone
                // whatever the delete later does.
                CoachClientStore.clearSelectedCoachClient();
                return CoachClientStore.deleteCoachClients(Collections.singletonList(client));
            }
        });
    }
}
