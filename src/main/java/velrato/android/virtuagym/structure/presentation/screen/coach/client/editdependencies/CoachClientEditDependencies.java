/*
 * Bundles a client store, a client query and a profile helper as public mutable fields, all null
 * after the empty constructor until assigned elsewhere.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.editdependencies;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;

public final class CoachClientEditDependencies {
    public CoachClientStore dataSource;
    public CoachClientQuery repository;
    public ProfileHelper preferences;

    public CoachClientEditDependencies() {
    }
}
