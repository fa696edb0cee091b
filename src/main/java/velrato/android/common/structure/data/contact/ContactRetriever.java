/*
 * Turns a contact URI from the picker into a ContactCallback using two queries. The first finds
 * the contact's _ID behind the URI. The second reads every Data row of that contact and fills the
 * fields according to each row's MIME type. Nothing is queried until the Single is subscribed, and
 * an exception thrown by read reaches the subscriber as an error. The context field must be set
 * before subscribing, because read takes the ContentResolver from it.
 */
package velrato.android.common.structure.data.contact;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.Callable;

import rx.Single;

/**
 * Reads the details of a contact the user picked in the contacts app, to prefill a new client.
 */
public class ContactRetriever {
    public Context context;

    /**
     * A picked contact's details; a detail the contact lacks stays null.
     */
    public static class ContactCallback implements Serializable {
        public String firstName;
        public String lastName;
        public Date joinDate;
        public String phoneNumber;
        public String email;
        public String streetName;
        public String zipcode;
        public String city;
    }

    /**
     * The details of the contact behind a contact URI the picker returned.
     */
    public Single<ContactCallback> getContactDetailsFromUri(final Uri contactUri) {
        // Each subscription calls read again on the subscribing thread, so the caller chooses the
        // scheduler for these blocking queries.
        return Single.fromCallable(new Callable<ContactCallback>() {
            @Override
            public ContactCallback call() {
                return read(contactUri);
            }
        });
    }

    private ContactCallback read(Uri contactUri) {
        ContentResolver resolver = context.getContentResolver();
        ContactCallback details = new ContactCallback();
        String contactId = null;
        // Only _ID is requested, so getString(0) below reads it; a URI that matches no row leaves
        // contactId null.
        Cursor contact = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (contact != null) {
            if (contact.moveToFirst()) {
                contactId = contact.getString(0);
            }
            contact.close();
        }
        // With no cursor or no row, the empty details are returned instead of an error, and every
        // field stays null.
        if (contactId == null) {
            return details;
        }
        // The id goes in as a selection argument behind "?" and is never pasted into the SQL.
        Cursor data = resolver.query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (data == null) {
            return details;
        }
        while (data.moveToNext()) {
            // MIMETYPE is read with getColumnIndexOrThrow, so a Data cursor without that column
            // throws; the detail columns go through value, which tolerates a missing column.
            String mimeType = data.getString(data.getColumnIndexOrThrow(ContactsContract.Data.MIMETYPE));
            // Name rows have no null guard, so when a contact has several name rows the last one
            // read wins.
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                details.firstName = value(data, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                details.lastName = value(data, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME);
            } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType) && details.phoneNumber == null) {
                details.phoneNumber = value(data, ContactsContract.CommonDataKinds.Phone.NUMBER);
            } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType) && details.email == null) {
                details.email = value(data, ContactsContract.CommonDataKinds.Email.ADDRESS);
            } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType) && details.city == null) {
                details.streetName = value(data, ContactsContract.CommonDataKinds.StructuredPostal.STREET);
                details.zipcode = value(data, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE);
                details.city = value(data, ContactsContract.CommonDataKinds.StructuredPostal.CITY);
            }
        }
        data.close();
        return details;
    }

    private static String value(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a missing column, so null stands both for an absent column
        // and for SQL NULL.
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
