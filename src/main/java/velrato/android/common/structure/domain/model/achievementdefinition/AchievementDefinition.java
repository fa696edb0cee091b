/*
 * Holds one achievement's definition as a mutable value object, which the mapper in this package
 * fills from either an API JSON model or a database row.
 */
package velrato.android.common.structure.domain.model.achievementdefinition;

public final class AchievementDefinition {
    public long id;
    public String name;
    public String description;
    public String imageUrl;
    public boolean isHidden;
    public int points;
    public String category;
    public String subtitle;
    public String unlockMessage;

    public AchievementDefinition(long id, String name, String description, String imageUrl,
                                 boolean isHidden, int points, String category, String subtitle, String unlockMessage) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.isHidden = isHidden;
        this.points = points;
        this.category = category;
        // A null subtitle is stored as an empty string, so subtitle is never null, while the other
        // string fields keep whatever they are given, null included.
        this.subtitle = subtitle != null ? subtitle : "";
        this.unlockMessage = unlockMessage;
    }
}
