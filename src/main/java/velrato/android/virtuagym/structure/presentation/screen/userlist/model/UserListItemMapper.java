/*
 * Converts domain UserCompact records into UserListItem view models one to one, in input order;
 * id, name, avatarUrl and isActive become userId, name, imageId and online.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.model;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.model.usercompact.UserCompact;

import java.util.ArrayList;
import java.util.List;

public final class UserListItemMapper extends CursorMapper {

    public static List<UserListItem> map(List<UserCompact> items) {
        // An empty input gives an empty list.
        List<UserListItem> mapped = new ArrayList<>();

        for (UserCompact clubMember : items) {
            mapped.add(new UserListItem(clubMember.id, clubMember.name, clubMember.avatarUrl, clubMember.isActive));
        }

        return mapped;
    }
}
