package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.domain.ProfileHelper;

/**
 * Holds the mapper and user details used when querying banners.
 */
public final class HomeBannerRepository extends BaseDatabaseTable {

    public ProfileHelper userDetails;

    public HomeBannerMapper mapper;
}
