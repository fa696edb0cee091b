/*
 * An ApiExecutor subclass that adds no members of its own.
 */
package velrato.android.virtuagym.structure.domain.api.freemium.response;

import velrato.android.common.structure.data.api.service.ApiExecutor;

public final class FreemiumCoachingResponse extends ApiExecutor {
}
