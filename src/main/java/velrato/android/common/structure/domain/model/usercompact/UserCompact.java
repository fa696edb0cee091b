/*
 * A minimal user entry with id, name, avatar URL and active flag; a null name is stored as an
 * empty string.
 */
package velrato.android.common.structure.domain.model.usercompact;

public final class UserCompact {
    public final int id;
    public final String name;
    public final String avatarUrl;
    public final boolean isActive;

    public UserCompact(int id, String name, String avatarUrl, boolean isActive) {
        this.id = id;
        this.name = name == null ? "" : name;
        this.avatarUrl = avatarUrl;
        this.isActive = isActive;
    }
}
