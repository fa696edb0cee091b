/*
 * Runnable queued on the main looper by the services callback. It maps the stored service models
 * through the mapper and posts the resulting presentation on the shared bus.
 */
package velrato.android.virtuagym.club.mapper;

import velrato.android.common.structure.data.BusProvider;

import java.util.List;

final class ServicesPresentationPoster implements Runnable {

    final ServicesMapper mapper;
    final List services;

    ServicesPresentationPoster(ServicesMapper mapper, List services) {
        this.mapper = mapper;
        this.services = services;
    }

    @Override
    public final void run() {
        BusProvider.getBus().post(mapper.toPresentation(services));
    }
}
