/*
 * One group card, built from the group's id, name and avatar. Its list id is the group id, so two
 * items with the same group id share an id.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.ViewTypes;

import kotlin.jvm.internal.Intrinsics;

public final class GroupItem implements ListItem {

    public final int groupId;
	public final String name;
	public final String avatar;

	@Override
   public final int getViewType() {
      return ViewTypes.getGroupCardType();
   }

   @Override
   public final long getItemId() {
      return (long) this.groupId;
   }

   public GroupItem(int groupId, String name, String avatar) {
	  super();
      // name must be non-null. avatar may be null, and it is then stored as an empty string.
      Intrinsics.checkParameterIsNotNull(name, "name");
	  this.groupId = groupId;
      this.name = name;
	  if(avatar == null) {
		 avatar = "";
	  }
      this.avatar = avatar;
   }

}
