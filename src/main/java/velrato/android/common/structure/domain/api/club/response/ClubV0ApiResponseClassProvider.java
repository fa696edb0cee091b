/*
 * Binds the generic response parser to ClubV0ApiResponse and supplies its Class object, which
 * Java's generic type erasure does not keep at runtime.
 */
package velrato.android.common.structure.domain.api.club.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

public final class ClubV0ApiResponseClassProvider extends ResponseParser<ClubV0ApiResponse, ClubV0JsonModel> {
    @Override
    public final Class<ClubV0ApiResponse> getResponseClass() {
        return ClubV0ApiResponse.class;
    }
}
