/*
 * Holds a single GetUserPrivacyRequest reference, public and null until some caller assigns it.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model;

import velrato.android.common.structure.domain.api.userprivacy.requester.GetUserPrivacyRequest;

public final class PrivacyRequests {
    public GetUserPrivacyRequest userPrivacyRequest;
}
