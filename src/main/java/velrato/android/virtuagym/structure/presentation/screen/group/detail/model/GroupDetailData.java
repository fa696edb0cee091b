/*
 * Holds the injected group interactor that the detail presenter uses to send its join request.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.model;

import javax.inject.Inject;

import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;

public final class GroupDetailData {

    @Inject
    public GroupSearchInteractor group;
}
