/*
 * Ties club app settings responses to ResponseParser, naming ClubAppSettingsApiResponse as the
 * response class and ClubAppSettingsJsonModel as the item type.
 */
package velrato.android.common.structure.domain.api.clubsettings.response;

import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

public final class ClubAppSettingsApiResponseType extends ResponseParser<ClubAppSettingsApiResponse, ClubAppSettingsJsonModel> {
    @Override
    public final Class<ClubAppSettingsApiResponse> getResponseClass() {
        return ClubAppSettingsApiResponse.class;
    }
}
