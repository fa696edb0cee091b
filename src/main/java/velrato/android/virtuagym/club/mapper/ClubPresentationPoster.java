/*
 * Runnable that, when run, maps the stored club model through the mapper and posts the resulting
 * presentation on the shared bus. The search callback queues it on the main looper, so this
 * happens on the UI thread.
 */
package velrato.android.virtuagym.club.mapper;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

final class ClubPresentationPoster implements Runnable {

    final ClubMapper mapper;
    final ClubV1JsonModel model;

    ClubPresentationPoster(ClubMapper mapper, ClubV1JsonModel model) {
        this.mapper = mapper;
        this.model = model;
    }

    @Override
    public final void run() {
        BusProvider.getBus().post(mapper.toPresentation(model));
    }
}
