package velrato.android.virtuagym.structure.domain.membernote.db

import velrato.android.common.structure.data.db.query.CountQuery

/**
 * @param localMemberId The local member id. If this is set, all non-dirty notes related to this member will be deleted.
 * @param memberId The backend member id. If this is set, all non-dirty notes related to this member will be deleted.
 */
class MemberNoteDeleter(private val localMemberId: Long?, private val memberId: Long?) : CountQuery() {

    /**
     * Hard delete, unlike the medical info deleter; the dirty = 0 filter keeps notes with local
     * changes that are not yet synced.
     */
    override fun countRows(): Int {
        val whereClause = StringBuilder()
        whereClause.append("(")

        val whereArgs = ArrayList<String>()

        // Null and ids of zero or below are both treated as unset.
        if (localMemberId != null && localMemberId > 0) {
            whereClause.append("local_member_id").append(" = ?")
            whereArgs.add(localMemberId.toString())
        }

        if (memberId != null && memberId > 0) {
            if (whereArgs.size > 0) {
                // Already args added - add an OR for this new one
                whereClause.append(" OR ")
            }
            whereClause.append("member_id").append(" = ?")
            whereArgs.add(memberId.toString())
        }

        // With both ids set this gives "(local_member_id = ? OR member_id = ?) AND dirty = 0".
        whereClause.append(")")
        whereClause.append(" AND dirty = 0")

        // We need at least a local or backend id.
        if (whereArgs.isNotEmpty()) {
            // Only reached with at least one id; with none the clause would be "() AND dirty = 0",
            // which is not valid SQL.
            return database.delete(
                    "member_note",
                    whereClause.toString(),
                    whereArgs.toTypedArray()
            )
        }

        return 0
    }
}
