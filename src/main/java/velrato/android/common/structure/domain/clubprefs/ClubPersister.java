/*
 * Contract for saving a loaded Club; ClubLoader calls persist after combining its data.
 */
package velrato.android.common.structure.domain.clubprefs;

import velrato.android.common.structure.domain.model.club.Club;

public interface ClubPersister {
    void persist(Club club);
}
