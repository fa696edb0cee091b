/*
 * Source of the club list, delivered as one asynchronous Single result.
 */
package velrato.android.common.structure.domain.api.club.repository;

import velrato.android.common.structure.domain.model.club.Club;

import java.util.List;

import rx.Single;

public interface ClubSource
{
    Single<List<Club>> getClubs();
}
