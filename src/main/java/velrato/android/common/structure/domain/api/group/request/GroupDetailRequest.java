/*
 * Builds the GET path for one group's detail; for example, groupId 42 gives group/42.
 * Locale.ENGLISH keeps the number formatting independent of the device locale.
 */
package velrato.android.common.structure.domain.api.group.request;

import java.util.Locale;

import velrato.android.common.structure.data.api.request.GetRequest;

public final class GroupDetailRequest extends GetRequest {

    private long groupId;

    public GroupDetailRequest(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public String getPath() {
        return String.format(Locale.ENGLISH, "group/%s", groupId);
    }
}
