package velrato.android.virtuagym.structure.presentation.screen.userlist.model;

import kotlin.jvm.internal.Intrinsics;

public final class UserListItem {

    public final String imageId;
    public final boolean online;

    public final String name;
    public final int userId;

    /**
     * Fields are final; name and imageId pass through Intrinsics.checkParameterIsNotNull before any
     * field is set, while userId and online are taken as given.
     */
    public UserListItem(int userId, String name, String imageId, boolean isOnline) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(imageId, "imageId");
        this.userId = userId;
        this.name = name;
        this.imageId = imageId;
        this.online = isOnline;
    }
}
