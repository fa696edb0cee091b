/*
 * Checks a member operation against the permission names stored as a string set under
 * "member.permissions" in the app preferences, with an empty set as the default.
 */
package velrato.android.common.structure.domain.holder.database

import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.domain.model.member.MemberOperation
import java.util.Locale

object MemberPermissions {

    fun hasPermission(permissionsOption: MemberOperation): Boolean {
        val permissions = VelratoAppBase.prefs.getStringSet("member.permissions", mutableSetOf<String>())
        // The English locale keeps lower-casing the same on every device, so an operation named
        // EDIT must be stored as "edit".
        val name = permissionsOption.name.toLowerCase(Locale.ENGLISH)
        return permissions.contains(name)
    }

}
