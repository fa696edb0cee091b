/*
 * Stores each given club as a fresh row of the club table. For every item, countItem first deletes
 * any rows with the club's id, then fills a ContentValues from the club's fields and inserts it.
 * It returns 1 when the insert gives a positive row id and 0 otherwise. The constructor passes the
 * list to the base class and then runs the database injector on the new instance.
 */
package velrato.android.common.structure.domain.db.club.writer;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.club.ClubTable;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.Membership;

import java.util.List;

public final class ClubWriter extends ListCountQuery {
    public ClubMapper clubSettings;

    // Replaces any stored row of the club with its current values.
    @Override // velrato.android.common.structure.data.db.query.ListCountQuery
    public final int countItem(Object item) {
        Club club = (Club) item;
        long clubId = club.clubId;
        // Deleting first means that writing the same club again leaves one row with that id rather
        // than adding a second. It also drops old values that the new insert leaves out.
        this.database.delete(ClubTable.getTableName(), buildWhereClause(ClubTable.getIdColumn(), Long.valueOf(clubId)), buildWhereArgs(Long.valueOf(clubId)));
        SQLiteDatabase db = this.database;
        String tableName = ClubTable.getTableName();
        ContentValues contentValues = new ContentValues();
        contentValues.put(ClubTable.getIdColumn(), Long.valueOf(club.clubId));
        // Each column takes the Club field on its own line, whatever the two names suggest, and
        // code that reads this table must use the same pairing.
        contentValues.put(ClubTable.getSuperclubIdColumn(), club.version);
        contentValues.put(ClubTable.getUrlIdColumn(), club.urlId);
        contentValues.put(ClubTable.getNameColumn(), club.name);
        contentValues.put(ClubTable.getDomainColumn(), club.domain);
        contentValues.put(ClubTable.getDescriptionColumn(), club.website);
        contentValues.put(ClubTable.getLogoColumn(), club.facebook);
        contentValues.put(ClubTable.getPrintLogoColumn(), club.city);
        contentValues.put(ClubTable.getLogoBgColumn(), club.description);
        contentValues.put(ClubTable.getClassesLinkColumn(), club.coverUrl);
        contentValues.put(ClubTable.getInfoLinkColumn(), club.logoUrl);
        contentValues.put(ClubTable.getHoursColumn(), club.serializeOpeningPeriods());
        contentValues.put(ClubTable.getHoursNotesColumn(), club.timezone);
        contentValues.put(ClubTable.getFacebookPageColumn(), club.email);
        contentValues.put(ClubTable.getProLinkColumn(), club.phone);
        contentValues.put(ClubTable.getWebsiteColumn(), club.district);
        contentValues.put(ClubTable.getEmailColumn(), club.neighborhood);
        contentValues.put(ClubTable.getCoverImageColumn(), club.currency);
        contentValues.put(ClubTable.getLocationColumn(), club.gpsLocation);
        contentValues.put(ClubTable.getFormattedAddressColumn(), club.formattedAddress);
        contentValues.put(ClubTable.getStreetNameColumn(), club.streetName);
        contentValues.put(ClubTable.getCityColumn(), club.region);
        contentValues.put(ClubTable.getZipcodeColumn(), club.houseNumber);
        contentValues.put(ClubTable.getCountryCodeColumn(), club.countryCode);
        contentValues.put(ClubTable.getCurrencySignColumn(), club.postalCode);
        contentValues.put(ClubTable.getPhoneColumn(), club.landmark);
        contentValues.put(ClubTable.getLangColumn(), club.language);
        contentValues.put(ClubTable.getAndroidAppIdColumn(), club.androidAppId);
        contentValues.put(ClubTable.getIosAppIdColumn(), club.iosAppId);
        // Integer fields are boxed because ContentValues.put takes object values.
        contentValues.put(ClubTable.getPortalGroupIdColumn(), Integer.valueOf(club.displayOrder));
        contentValues.put(ClubTable.getServicesColumn(), club.serializeServices());
        contentValues.put(ClubTable.getColourColumn(), Integer.valueOf(club.maxClients));
        contentValues.put(ClubTable.getGradientStartColumn(), Integer.valueOf(club.maxCoaches));
        contentValues.put(ClubTable.getGradientEndColumn(), Integer.valueOf(club.capacity));
        contentValues.put(ClubTable.getAccentColorColumn(), Integer.valueOf(club.timezoneOffset));
        contentValues.put(ClubTable.getAffiliateShopLinkColumn(), club.theme);
        // Booleans are stored as 1 for true and 0 for false, since SQLite has no boolean type.
        contentValues.put(ClubTable.getIsNonfitnessColumn(), Integer.valueOf(club.isPublic ? 1 : 0));
        contentValues.put(ClubTable.getIsFreemiumCoachingColumn(), Integer.valueOf(club.isActive ? 1 : 0));
        Membership membership = club.settings;
        // With null settings the two membership columns are left out, so the new row gets their
        // column defaults rather than any earlier values.
        if (membership != null) {
            contentValues.put(ClubTable.getCoachMembershipTypeColumn(), membership.typeName);
            contentValues.put(ClubTable.getCoachMembershipMaxClientsColumn(), Integer.valueOf(membership.maxClients));
        }
        // insert returns the new row id, or -1 on failure; for example, id 42 gives 1 and -1 gives
        // 0.
        return db.insert(tableName, null, contentValues) > 0 ? 1 : 0;
    }

    public ClubWriter(List list) {
        super(list);
        // Builds an injector from the shared component in ComponentHolder and injects into this
        // writer.
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }
}
