package velrato.android.virtuagym.structure.domain.medicalinfo.db

import android.content.ContentValues
import velrato.android.common.structure.data.db.query.CountQuery
import velrato.android.common.structure.data.metrics.Timestamp
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoKey

/**
 * Marks medical info items as deleted with the timestamp and sets them as dirty.
 *
 * @param localMemberId The local member id. If this is set, all medical info rows of the given type related to this
 * member will be marked as deleted.
 * @param memberId The backend member id. If this is set, all medical info rows of the given type related to this
 * member will be marked as deleted.
 */
class MedicalInfoDeleter(
        private val localMemberId: Long,
        private val memberId: Long,
        private val medicalInfoType: MedicalInfoKey
) : CountQuery() {

    /**
     * Soft delete: rows are updated, not removed, and marked dirty so the deletion is still
     * pending sync; the edit timestamp records when it happened.
     */
    override fun countRows(): Int {
        val values = ContentValues()
        values.put("deleted", 1)
        values.put("dirty", 1)

        val deletedAt = Timestamp.now()
        values.put("timestamp_edit", deletedAt.millis)

        val whereClause = StringBuilder()
        whereClause.append("(")

        val whereArgs = ArrayList<String>()

        // Ids of zero or below count as unset and add no condition.
        if (localMemberId > 0) {
            whereClause.append("local_member_id = ?")
            whereArgs.add(localMemberId.toString())
        }

        if (memberId > 0) {
            // With both ids set the filter is "(local_member_id = ? OR member_id = ?)", so rows
            // linked by either id are matched.
            if (whereArgs.size > 0) {
                // Already args added - add an OR for this new one
                whereClause.append(" OR ")
            }
            whereClause.append("member_id = ?")
            whereArgs.add(memberId.toString())
        }

        whereClause.append(")")
        // The type argument is always added, so whereArgs holds at least one entry even with no
        // member id.
        whereClause.append(" AND type = ?")
        whereArgs.add(medicalInfoType.technicalValue)

        // We need at least a local or backend id.
        if (whereArgs.size > 1) {
            // Only reached when a member id was given; otherwise the clause would be "() AND type
            // = ?", which is not valid SQL.
            return database.update(
                    "medical_info",
                    values,
                    whereClause.toString(),
                    whereArgs.toTypedArray()
            )
        }

        // No usable member id means nothing is touched and zero rows are reported.
        return 0
    }
}
