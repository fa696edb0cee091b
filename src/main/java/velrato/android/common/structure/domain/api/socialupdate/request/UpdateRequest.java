package velrato.android.common.structure.domain.api.socialupdate.request;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Locale;

public final class UpdateRequest extends GetRequest {

    private long updateId;

    /**
     * This request queries a certain update.
     * @param updateId Id of the update to be queried.
     */
    public UpdateRequest(final long updateId) {
        this.updateId = updateId;
    }

    @Override
    public final String getPath() {
        // Locale.ENGLISH keeps the id in ASCII digits whatever the device locale is, so the path
        // stays "update/42" for id 42.
        return String.format(Locale.ENGLISH, "update/%s", updateId);
    }
}
