/*
 * Maps a parsed club model into a presentation that wraps a ClubDetail built from that model, so
 * the object the poster sends on the bus carries the club detail.
 */
package velrato.android.virtuagym.club.mapper;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetail;

public final class ClubDataStore extends ClubMapper {

    @Override
    public final ClubPresentation toPresentation(ClubV1JsonModel model) {
        return new ClubDetailPresentation(new ClubDetail(model));
    }

    public final class ClubDetailPresentation extends ClubPresentation<ClubDetail> {

        public final ClubDetail clubDetail;

        public ClubDetailPresentation(ClubDetail clubDetail) {
            this.clubDetail = clubDetail;
        }
    }

}
