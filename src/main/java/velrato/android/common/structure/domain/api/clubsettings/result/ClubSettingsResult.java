/*
 * Carries the outcome of the club settings call: the settings response and a HomeScreenMapper
 * value, both public fields that stay null until assigned.
 */
package velrato.android.common.structure.domain.api.clubsettings.result;

import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.domain.api.clubsettings.response.ClubAppSettingsApiResponseType;
import velrato.android.common.structure.domain.model.club.homescreen.HomeScreenMapper;

public final class ClubSettingsResult extends ApiExecutor {

    public ClubAppSettingsApiResponseType settingsResponse;
    public HomeScreenMapper club;

}
