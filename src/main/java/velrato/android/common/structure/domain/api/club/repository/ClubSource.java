package velrato.android.common.structure.domain.api.club.repository;

import velrato.android.common.structure.domain.model.club.Club;

import java.util.List;

import rx.j;

public interface ClubSource
{
    /**
     * Supplies the clubs as a single observable list.
     */
    j<List<Club>> getClubs();
}
