/*
 * Converts member notes into NoteItem display models, one for one and in the same order.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model

import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote
import velrato.android.virtuagym.structure.domain.model.membernote.NoteType
import java.util.Locale

object ClientNoteMapper {
    @JvmStatic
    fun mapNotes(notes: List<MemberNote>): List<NoteItem> {
        return notes.map {
            var noteType: NoteType? = null
            try {
                // A missing or unknown note type becomes null instead of failing the whole list.
                noteType = NoteType.valueOf(it.noteType!!.toUpperCase(Locale.ENGLISH))
            } catch (e: Exception) {
                noteType = null
            }

            // id and timestampCreated are still required, because !! throws on null. A missing
            // fromUserId falls back to 0.
            NoteItem(
                it.id!!,
                it.fromUserAvatar,
                it.fromUserName,
                noteType,
                it.noteText,
                it.timestampCreated!!,
                it.fromUserId?.toInt() ?: 0
            )
        }
    }
}
