/*
 * Base contract for turning a parsed club model into a presentation object; each subclass picks
 * the concrete presentation type.
 */
package velrato.android.virtuagym.club.mapper;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

public abstract class ClubMapper {

    public abstract ClubPresentation toPresentation(ClubV1JsonModel model);

    public abstract class ClubPresentation<T> {

    }
}
