/*
 * Copies one club row from a Cursor into generic fields, using the column names from ClubTable.
 * The field names do not match the columns: title holds the name, description the email, url the
 * website, subtitle the hours, label the hours notes, status the location, type the domain, and
 * imageUrl the phone. code holds the formatted address, value the classes link, extra the Facebook
 * page, note the cover image, position the portal group id, and lastModified the services.
 */
package velrato.android.common.cursor;

import android.database.Cursor;

import velrato.android.common.structure.domain.db.club.ClubTable;

public final class CursorRecord {
    public String title, description, subtitle, status, value;
    public String imageUrl, url, code, type, extra;
    public String lastModified, label, note;
    public int position;

    /**
     * Reads the cursor's current row, so the caller must move the cursor onto a row first. Each
     * listed column must be in the cursor's projection, since getColumnIndex returns -1 for an
     * absent column.
     */
    public final void populateFromCursor(Cursor cursor) {
        title = cursor.getString(cursor.getColumnIndex(ClubTable.getNameColumn()));
        description = cursor.getString(cursor.getColumnIndex(ClubTable.getEmailColumn()));
        url = cursor.getString(cursor.getColumnIndex(ClubTable.getWebsiteColumn()));
        subtitle = cursor.getString(cursor.getColumnIndex(ClubTable.getHoursColumn()));
        label = cursor.getString(cursor.getColumnIndex(ClubTable.getHoursNotesColumn()));
        status = cursor.getString(cursor.getColumnIndex(ClubTable.getLocationColumn()));
        type = cursor.getString(cursor.getColumnIndex(ClubTable.getDomainColumn()));
        imageUrl = cursor.getString(cursor.getColumnIndex(ClubTable.getPhoneColumn()));
        code = cursor.getString(cursor.getColumnIndex(ClubTable.getFormattedAddressColumn()));
        value = cursor.getString(cursor.getColumnIndex(ClubTable.getClassesLinkColumn()));
        extra = cursor.getString(cursor.getColumnIndex(ClubTable.getFacebookPageColumn()));
        note = cursor.getString(cursor.getColumnIndex(ClubTable.getCoverImageColumn()));
        position = cursor.getInt(cursor.getColumnIndex(ClubTable.getPortalGroupIdColumn()));
        lastModified = cursor.getString(cursor.getColumnIndex(ClubTable.getServicesColumn()));
    }
}
