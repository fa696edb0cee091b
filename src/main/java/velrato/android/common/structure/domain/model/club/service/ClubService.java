/*
 * Read-only club service built from its API JSON model, exposing name, description and icon URL.
 */
package velrato.android.common.structure.domain.model.club.service;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;

public final class ClubService {
    public final String name;
    public final String description;
    private final String id;
    private final String iconUrl;

    /**
     * Copies the JSON fields as given, with the model's icon field stored as iconUrl.
     */
    public ClubService(ClubServiceJsonModel jsonModel) {
        this.id = jsonModel.id;
        this.name = jsonModel.name;
        this.description = jsonModel.description;
        this.iconUrl = jsonModel.icon;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final String getIconUrl() {
        return iconUrl;
    }
}
