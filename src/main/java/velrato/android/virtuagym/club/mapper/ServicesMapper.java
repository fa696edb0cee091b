/*
 * Base contract for turning a list of parsed service models into the club services presentation
 * that the poster sends on the bus.
 */
package velrato.android.virtuagym.club.mapper;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

import java.util.List;

public abstract class ServicesMapper {

    public abstract ClubServicesMapper.ClubServicesPresentation toPresentation(List<ClubServiceJsonModel> services);


    public abstract class ServicesPresentation<T> {

    }
}
