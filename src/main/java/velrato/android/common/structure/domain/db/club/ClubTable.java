/*
 * Declares the SQLite schema of the club table. Static fields hold the table and column names, and
 * the static initializer fills them at class load. Static getters expose those names to queries
 * such as ClubQuery, while create and upgrade build or migrate the table from the same names.
 * upgrade handles each known old schema version on its own: it adds columns with ALTER TABLE and,
 * for some versions, resets the club sync through SyncManager.
 */
package velrato.android.common.structure.domain.db.club;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.database.SqlUtils;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnConstraint;
import velrato.android.common.structure.domain.database.SqlUtils.ColumnType;
import velrato.android.common.structure.domain.database.BaseTable;
import velrato.android.common.structure.domain.sync.SyncManager;

/**
 * Instances carry no state; create and upgrade use only the database passed in and the static name
 * fields, so every instance behaves the same.
 */
public final class ClubTable implements BaseTable {
    /**
     * Assigned at the end of the static initializer, after every name field has been set.
     */
    public static final Companion Companion;
    /**
     * Constant local row id name, kept separate from idColumn, which names the club's own integer
     * id column.
     */
    private static final String baseIdColumn = "_id";
    /**
     * Holds "id", a NOT NULL integer column distinct from the _id column that addIdColumn adds;
     * ClubQuery.loadById matches clubs against this column.
     */
    private static String idColumn;
    private static String urlIdColumn;
    private static String nameColumn;
    private static String descriptionColumn;
    private static String domainColumn;
    private static String logoColumn;
    private static String logoBgColumn;
    private static String colourColumn;
    private static String gradientStartColumn;
    private static String gradientEndColumn;
    private static String accentColorColumn;
    private static String classesLinkColumn;
    private static String infoLinkColumn;
    private static String facebookPageColumn;
    private static String proLinkColumn;
    private static String hoursColumn;
    private static String hoursNotesColumn;
    private static String websiteColumn;
    private static String emailColumn;
    private static String locationColumn;
    private static String streetNameColumn;
    private static String streetNrColumn;
    private static String zipcodeColumn;
    private static String formattedAddressColumn;
    private static String countryCodeColumn;
    private static String currencySignColumn;
    private static String phoneColumn;
    private static String mapImgColumn;
    private static String coverImageColumn;
    private static String cityColumn;
    private static String langColumn;
    private static String androidAppIdColumn;
    private static String iosAppIdColumn;
    private static String portalGroupIdColumn;
    private static String printLogoColumn;
    private static String servicesColumn;
    private static String superclubIdColumn;
    private static String affiliateShopLinkColumn;
    private static String isNonfitnessColumn;
    private static String isFreemiumCoachingColumn;
    private static String coachMembershipTypeColumn;
    private static String coachMembershipMaxClientsColumn;
    /**
     * Set inside the static initializer rather than here; it holds "club" once the class has
     * loaded.
     */
    private static String tableName;

    /**
     * The static getters return the current name fields, so queries built elsewhere use the same
     * strings that create and upgrade use.
     */
    public static final String getPhoneColumn() {
        return phoneColumn;
    }

    public static final String getMapImgColumn() {
        return mapImgColumn;
    }

    public static final String getCoverImageColumn() {
        return coverImageColumn;
    }

    public static final String getCityColumn() {
        return cityColumn;
    }

    public static final String getLangColumn() {
        return langColumn;
    }

    public static final String getAndroidAppIdColumn() {
        return androidAppIdColumn;
    }

    public static final String getIosAppIdColumn() {
        return iosAppIdColumn;
    }

    public static final String getPortalGroupIdColumn() {
        return portalGroupIdColumn;
    }

    public static final String getPrintLogoColumn() {
        return printLogoColumn;
    }

    public static final String getServicesColumn() {
        return servicesColumn;
    }

    public static final String getSuperclubIdColumn() {
        return superclubIdColumn;
    }

    public static final String getAffiliateShopLinkColumn() {
        return affiliateShopLinkColumn;
    }

    public static final String getIsNonfitnessColumn() {
        return isNonfitnessColumn;
    }

    public static final String getIsFreemiumCoachingColumn() {
        return isFreemiumCoachingColumn;
    }

    public static final String getCoachMembershipTypeColumn() {
        return coachMembershipTypeColumn;
    }

    public static final String getCoachMembershipMaxClientsColumn() {
        return coachMembershipMaxClientsColumn;
    }

    /**
     * Returns "club" once the class has loaded; ClubQuery uses it as the FROM target.
     */
    public static final String getTableName() {
        return tableName;
    }

    public static final String getIdColumn() {
        return idColumn;
    }

    public static final String getUrlIdColumn() {
        return urlIdColumn;
    }

    public static final String getNameColumn() {
        return nameColumn;
    }

    public static final String getDescriptionColumn() {
        return descriptionColumn;
    }

    public static final String getDomainColumn() {
        return domainColumn;
    }

    public static final String getLogoColumn() {
        return logoColumn;
    }

    public static final String getLogoBgColumn() {
        return logoBgColumn;
    }

    public static final String getColourColumn() {
        return colourColumn;
    }

    public static final String getGradientStartColumn() {
        return gradientStartColumn;
    }

    public static final String getGradientEndColumn() {
        return gradientEndColumn;
    }

    public static final String getAccentColorColumn() {
        return accentColorColumn;
    }

    public static final String getClassesLinkColumn() {
        return classesLinkColumn;
    }

    public static final String getInfoLinkColumn() {
        return infoLinkColumn;
    }

    public static final String getFacebookPageColumn() {
        return facebookPageColumn;
    }

    public static final String getProLinkColumn() {
        return proLinkColumn;
    }

    public static final String getHoursColumn() {
        return hoursColumn;
    }

    public static final String getHoursNotesColumn() {
        return hoursNotesColumn;
    }

    public static final String getWebsiteColumn() {
        return websiteColumn;
    }

    public static final String getEmailColumn() {
        return emailColumn;
    }

    public static final String getLocationColumn() {
        return locationColumn;
    }

    public static final String getStreetNameColumn() {
        return streetNameColumn;
    }

    public static final String getZipcodeColumn() {
        return zipcodeColumn;
    }

    public static final String getFormattedAddressColumn() {
        return formattedAddressColumn;
    }

    public static final String getCountryCodeColumn() {
        return countryCodeColumn;
    }

    public static final String getCurrencySignColumn() {
        return currencySignColumn;
    }

    /**
     * Takes no arguments and sets nothing, because all schema data is static.
     */
    public ClubTable() {
    }

    @Override
    public final void create(SQLiteDatabase db) {
        // Builds the table in one chained call. It starts with _id from addIdColumn, then adds the
        // server id as a NOT NULL integer with addIndex chained right after it. name and domain
        // are NOT NULL text, and every other column is nullable. Colour, both gradient ends,
        // accent colour, portal group id, superclub id, is_nonfitness, is_freemium_coaching and
        // the max client count are INTEGER; the rest are TEXT. A fresh install gets every column
        // at once, including the ones that upgrade adds to older databases.
        SqlUtils.newTable(db, tableName).addIdColumn()
                .addColumn(idColumn, ColumnType.INTEGER, ColumnConstraint.NOTNULL).addIndex()
                .addColumn(urlIdColumn, ColumnType.TEXT)
                .addColumn(nameColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn(descriptionColumn, ColumnType.TEXT)
                .addColumn(domainColumn, ColumnType.TEXT, ColumnConstraint.NOTNULL)
                .addColumn(logoColumn, ColumnType.TEXT)
                .addColumn(printLogoColumn, ColumnType.TEXT)
                .addColumn(logoBgColumn, ColumnType.TEXT)
                .addColumn(colourColumn, ColumnType.INTEGER)
                .addColumn(gradientStartColumn, ColumnType.INTEGER)
                .addColumn(gradientEndColumn, ColumnType.INTEGER)
                .addColumn(accentColorColumn, ColumnType.INTEGER)
                .addColumn(classesLinkColumn, ColumnType.TEXT)
                .addColumn(infoLinkColumn, ColumnType.TEXT)
                .addColumn(facebookPageColumn, ColumnType.TEXT)
                .addColumn(proLinkColumn, ColumnType.TEXT)
                .addColumn(hoursColumn, ColumnType.TEXT)
                .addColumn(hoursNotesColumn, ColumnType.TEXT)
                .addColumn(websiteColumn, ColumnType.TEXT)
                .addColumn(emailColumn, ColumnType.TEXT)
                .addColumn(locationColumn, ColumnType.TEXT)
                .addColumn(streetNameColumn, ColumnType.TEXT)
                .addColumn(streetNrColumn, ColumnType.TEXT)
                .addColumn(zipcodeColumn, ColumnType.TEXT)
                .addColumn(formattedAddressColumn, ColumnType.TEXT)
                .addColumn(countryCodeColumn, ColumnType.TEXT)
                .addColumn(currencySignColumn, ColumnType.TEXT)
                .addColumn(phoneColumn, ColumnType.TEXT)
                .addColumn(mapImgColumn, ColumnType.TEXT)
                .addColumn(coverImageColumn, ColumnType.TEXT)
                .addColumn(cityColumn, ColumnType.TEXT)
                .addColumn(langColumn, ColumnType.TEXT)
                .addColumn(androidAppIdColumn, ColumnType.TEXT)
                .addColumn(iosAppIdColumn, ColumnType.TEXT)
                .addColumn(portalGroupIdColumn, ColumnType.INTEGER)
                .addColumn(servicesColumn, ColumnType.TEXT)
                .addColumn(superclubIdColumn, ColumnType.INTEGER)
                .addColumn(affiliateShopLinkColumn, ColumnType.TEXT)
                .addColumn(isNonfitnessColumn, ColumnType.INTEGER)
                .addColumn(isFreemiumCoachingColumn, ColumnType.INTEGER)
                .addColumn(coachMembershipTypeColumn, ColumnType.TEXT)
                .addColumn(coachMembershipMaxClientsColumn, ColumnType.INTEGER)
                .create();
    }

    /**
     * Called with the schema version the database had. Each branch tests oldVersion for equality,
     * so only the matching block runs for a given call. For example, oldVersion 7 adds
     * currency_sign and resets the club sync, while oldVersion 5 or 8 changes nothing here.
     */
    @Override
    public final void upgrade(SQLiteDatabase db, int oldVersion) {
        if (oldVersion == 1) {
            // Version 1 needs no column change; only the CLUB sync state is reset through
            // SyncManager.
            SyncManager.resetLastSync(SyncManager.SyncType.CLUB);
        }

        if (oldVersion == 4) {
            // SQLite gives the added column NULL for every existing row, and no sync reset
            // follows, so those rows keep NULL until they are written again.
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + isNonfitnessColumn + " INTEGER");
        }

        if (oldVersion == 6) {
            // Same pattern as version 4, for is_freemium_coaching, again without a sync reset.
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + isFreemiumCoachingColumn + " INTEGER");
        }

        if (oldVersion == 7) {
            // currency_sign is added as TEXT, matching create, and the club sync is reset only
            // after the column exists.
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + currencySignColumn + " TEXT");
            SyncManager.resetLastSync(SyncManager.SyncType.CLUB);
        }

        if (oldVersion == 9) {
            // Both coach membership columns are added before the sync reset: the type as TEXT and
            // the max client count as INTEGER, as in create.
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + coachMembershipTypeColumn + " TEXT");
            SqlUtils.execSqlReportingFailure(db, "alter table " + tableName + " add column " + coachMembershipMaxClientsColumn + " INTEGER");
            SyncManager.resetLastSync(SyncManager.SyncType.CLUB);
        }
    }

    /**
     * Carries no state. Only the byte constructor is public; it ignores its argument and delegates
     * to the private constructor. The static initializer calls it with 0 to build the Companion
     * field's value.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        // Runs once when the class loads, before any getter, create or upgrade call can read the
        // names. Each field ends with the last value assigned here, and tableName becomes "club".
        idColumn = "id";
        urlIdColumn = "url_id";
        nameColumn = "name";
        descriptionColumn = "description";
        domainColumn = "domain";
        logoColumn = "logo";
        logoBgColumn = "logobg";
        colourColumn = "colour";
        gradientStartColumn = "gradient_start";
        gradientEndColumn = "gradient_end";
        accentColorColumn = "accent_color";
        classesLinkColumn = "classes_link";
        infoLinkColumn = "info_link";
        facebookPageColumn = "facebook_page";
        proLinkColumn = "pro_link";
        hoursColumn = "hours";
        hoursNotesColumn = "hours_notes";
        websiteColumn = "website";
        emailColumn = "email";
        locationColumn = "location";
        streetNameColumn = "street_name";
        streetNrColumn = "street_nr";
        zipcodeColumn = "zipcode";
        formattedAddressColumn = "formatted_address";
        countryCodeColumn = "country_code";
        currencySignColumn = "currency_sign";
        phoneColumn = "phone";
        mapImgColumn = "mapimg";
        coverImageColumn = "club_info_cover_image";
        cityColumn = "city";
        langColumn = "lang";
        androidAppIdColumn = "android_application_id";
        iosAppIdColumn = "ios_app_id";
        portalGroupIdColumn = "portal_group_id";
        printLogoColumn = "print_logo";
        servicesColumn = "services";
        superclubIdColumn = "superclub_id";
        affiliateShopLinkColumn = "affiliate_shop_link";
        isNonfitnessColumn = "is_nonfitness";
        isFreemiumCoachingColumn = "is_freemium_coaching";
        coachMembershipTypeColumn = "coach_membership_type";
        coachMembershipMaxClientsColumn = "coach_membership_max_clients";
        tableName = "club";
        idColumn = "id";
        urlIdColumn = "url_id";
        nameColumn = "name";
        descriptionColumn = "description";
        domainColumn = "domain";
        logoColumn = "logo";
        logoBgColumn = "logobg";
        colourColumn = "colour";
        gradientStartColumn = "gradient_start";
        gradientEndColumn = "gradient_end";
        accentColorColumn = "accent_color";
        classesLinkColumn = "classes_link";
        infoLinkColumn = "info_link";
        facebookPageColumn = "facebook_page";
        proLinkColumn = "pro_link";
        hoursColumn = "hours";
        hoursNotesColumn = "hours_notes";
        websiteColumn = "website";
        emailColumn = "email";
        locationColumn = "location";
        streetNameColumn = "street_name";
        streetNrColumn = "street_nr";
        zipcodeColumn = "zipcode";
        formattedAddressColumn = "formatted_address";
        countryCodeColumn = "country_code";
        currencySignColumn = "currency_sign";
        phoneColumn = "phone";
        mapImgColumn = "mapimg";
        coverImageColumn = "club_info_cover_image";
        cityColumn = "city";
        langColumn = "lang";
        androidAppIdColumn = "android_application_id";
        iosAppIdColumn = "ios_app_id";
        portalGroupIdColumn = "portal_group_id";
        printLogoColumn = "print_logo";
        servicesColumn = "services";
        superclubIdColumn = "superclub_id";
        affiliateShopLinkColumn = "affiliate_shop_link";
        isNonfitnessColumn = "is_nonfitness";
        isFreemiumCoachingColumn = "is_freemium_coaching";
        coachMembershipTypeColumn = "coach_membership_type";
        coachMembershipMaxClientsColumn = "coach_membership_max_clients";

        Companion = new Companion((byte) 0);
    }
}
