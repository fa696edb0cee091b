/*
 * Builds Club domain objects from two sources: a list of ClubV0JsonModel objects, and a database
 * cursor row whose columns are located through ClubTable. fromJsonModels copies fields one to one,
 * turns colour strings into packed ints with parseColor, joins the GPS coordinates into one text
 * value and treats missing flags as false, then attaches schedules from clubFeatureMapper.
 * fromCursor delegates to readClub, which reads the same values as already stored ints and strings
 * and re-parses the hours and services lists from JSON text columns with LoganSquare. Both paths
 * use the same rule for when a coach Membership exists.
 */
package velrato.android.common.structure.domain.model.club;

import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.CoachMembershipJsonModel;
import velrato.android.common.structure.domain.db.club.ClubTable;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ClubMapper extends CursorMapper implements CursorMapper.JsonListConverter, CursorMapper.CursorConverter {
    /**
     * Must be assigned before fromJsonModels runs, because each club's schedules come from it;
     * readClub does not use it, so clubs read from a cursor get no setSchedules call here.
     */
    public ClubFeatureMapper clubFeatureMapper;

    @Override
    public final Object fromCursor(Cursor cursor) {
        // Reads only the row the cursor currently points at; moving the cursor is left to the
        // caller.
        return readClub(cursor);
    }

    @Override
    public final List fromJsonModels(List jsonModels) {
        // The output keeps input order with one Club per model, and an empty input gives an empty
        // list. The raw list is cast element by element, so an element of another type throws
        // ClassCastException when it is reached.
        List<Club> clubs = new ArrayList<>(jsonModels.size());
        for (ClubV0JsonModel clubV0JsonModel : (Iterable<ClubV0JsonModel>) jsonModels) {
            long clubId = clubV0JsonModel.id;
            Long superclubId = clubV0JsonModel.superclubId;
            String urlId = clubV0JsonModel.urlId;
            String name = clubV0JsonModel.name;
            String facebookPage = clubV0JsonModel.fbPage;
            String proLink = clubV0JsonModel.proLink;
            String description = clubV0JsonModel.description;
            String logo = clubV0JsonModel.logo;
            String printLogo = clubV0JsonModel.printLogo;
            String domain = clubV0JsonModel.domain;
            String logoBg = clubV0JsonModel.background;
            int colour = parseColor(clubV0JsonModel.color);
            int gradientStart = parseColor(clubV0JsonModel.gradientLight);
            int gradientEnd = parseColor(clubV0JsonModel.gradientDark);
            String infoLink = clubV0JsonModel.clubInfoLink;
            String classesLink = clubV0JsonModel.classesLink;
            String androidAppId = clubV0JsonModel.androidApplicationId;
            String iosAppId = clubV0JsonModel.iosAppId;
            List<ClubOpeningPeriodJsonModel> hours = clubV0JsonModel.openingPeriods;
            String hoursNotes = clubV0JsonModel.openingNotes;
            String countryCode = clubV0JsonModel.countryCode;
            String currencySign = clubV0JsonModel.currencySign;
            // A missing currency sign becomes the empty string, while the other text fields stay
            // null when absent.
            if (currencySign == null) {
                currencySign = "";
            }
            String streetName = clubV0JsonModel.streetName;
            String zipcode = clubV0JsonModel.zipcode;
            String city = clubV0JsonModel.city;
            String website = clubV0JsonModel.website;
            String email = clubV0JsonModel.email;
            String phone = clubV0JsonModel.phone;
            // The location is kept as "lat,lng" text, e.g. lat 52.37 and lng 4.89 give
            // "52.37,4.89"; the cursor path reads the location as a ready string instead.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(clubV0JsonModel.gpsLocation.lat);
            stringBuilder.append(',');
            stringBuilder.append(clubV0JsonModel.gpsLocation.lng);
            String location = stringBuilder.toString();
            int accentColor = parseColor(clubV0JsonModel.accentColor);
            String formattedAddress = clubV0JsonModel.formattedAddress;
            String lang = clubV0JsonModel.lang;
            String coverImage = clubV0JsonModel.clubInfoCoverImage;
            int portalGroupId = clubV0JsonModel.portalGroupId;
            List<ClubServiceJsonModel> services = clubV0JsonModel.services;
            String affiliateShopLink = clubV0JsonModel.affiliateShopLink;
            // A null Boolean in the JSON counts as false, here and for isFreemiumCoaching below.
            boolean isNonfitness = clubV0JsonModel.isNonfitness != null ? clubV0JsonModel.isNonfitness.booleanValue() : false;
            boolean isFreemiumCoaching = false;
            if (clubV0JsonModel.isFreemiumCoaching != null) {
                isFreemiumCoaching = clubV0JsonModel.isFreemiumCoaching.booleanValue();
            }
            // A coach membership only exists with a type and a positive client limit
            CoachMembershipJsonModel coachMembershipJsonModel = clubV0JsonModel.coachAppMembership;
            Membership membership = null;
            if (coachMembershipJsonModel != null) {
                String type = coachMembershipJsonModel.type;
                // For example, type "gold" with maxClients 0, or an empty type, leaves membership
                // null, and so does a missing coachAppMembership object.
                if (type != null && type.length() != 0 && coachMembershipJsonModel.maxClients > 0) {
                    membership = new Membership(type, coachMembershipJsonModel.maxClients);
                }
            }
            Club club = new Club(clubId, superclubId, urlId, name, facebookPage, proLink, description, logo, printLogo, domain, logoBg, colour, gradientStart, gradientEnd, infoLink, classesLink, androidAppId, iosAppId, hours, hoursNotes, countryCode, currencySign, streetName, zipcode, city, website, email, phone, location, accentColor, formattedAddress, lang, coverImage, portalGroupId, services, affiliateShopLink, isNonfitness, isFreemiumCoaching, membership);
            // Schedules are set after construction rather than passed to the Club constructor.
            club.setSchedules(this.clubFeatureMapper.fromJsonModel(clubV0JsonModel));
            clubs.add(club);
        }
        return clubs;
    }

    /**
     * Turns a colour string into an ARGB int through Color.parseColor, adding a leading '#' when
     * it is absent, so "ff0000" and "#ff0000" give the same result. Any exception, including a
     * null input failing at length(), lands in the catch and yields black.
     */
    private static int parseColor(String color) {
        // Black is used when the colour can't be parsed
        int defaultColor = Color.BLACK;
        try {
            // A three-character value is doubled as a whole, so "abc" becomes "abcabc" and then
            // "#abcabc". "#abc" has four characters, so it is not doubled; it then fails to parse
            // and returns black.
            if (color.length() == 3) {
                color = color + color;
            }
            String prefix = "#";
            String hexColor = color.startsWith(prefix) ? color : prefix + color;
            return Color.parseColor(hexColor);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    /**
     * Colours, flags and the location are read as stored values, so neither parseColor nor the GPS
     * joining runs on this path, and no schedules are set.
     */
    private static Club readClub(Cursor cursor) {
        // The lists start empty so that an empty or null column, or a parse failure, still yields
        // empty lists rather than null.
        List<ClubOpeningPeriodJsonModel> hours = new ArrayList<>();
        List<ClubServiceJsonModel> services = new ArrayList<>();
        try {
            String hoursJson = CursorReader.getString(cursor, ClubTable.getHoursColumn());
            if (!TextUtils.isEmpty(hoursJson)) {
                hours = LoganSquare.parseList(hoursJson, ClubOpeningPeriodJsonModel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            String servicesJson = CursorReader.getString(cursor, ClubTable.getServicesColumn());
            if (!TextUtils.isEmpty(servicesJson)) {
                services = LoganSquare.parseList(servicesJson, ClubServiceJsonModel.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same membership rule as in fromJsonModels: a non-empty type and a client limit above
        // zero, otherwise null.
        String coachMembershipType = CursorReader.getString(cursor, ClubTable.getCoachMembershipTypeColumn());
        int coachMembershipMaxClients = CursorReader.getInt(cursor, ClubTable.getCoachMembershipMaxClientsColumn());
        Membership membership = null;
        if (coachMembershipType != null && coachMembershipType.length() != 0 && coachMembershipMaxClients > 0) {
            membership = new Membership(coachMembershipType, coachMembershipMaxClients);
        }
        long clubId = CursorReader.getLong(cursor, ClubTable.getIdColumn());
        Long superclubId = CursorReader.getNullableLong(cursor, ClubTable.getSuperclubIdColumn());
        String urlId = CursorReader.getString(cursor, ClubTable.getUrlIdColumn());
        String name = CursorReader.getString(cursor, ClubTable.getNameColumn());
        String facebookPage = CursorReader.getString(cursor, ClubTable.getFacebookPageColumn());
        String proLink = CursorReader.getString(cursor, ClubTable.getProLinkColumn());
        String description = CursorReader.getString(cursor, ClubTable.getDescriptionColumn());
        String logo = CursorReader.getString(cursor, ClubTable.getLogoColumn());
        String printLogo = CursorReader.getString(cursor, ClubTable.getPrintLogoColumn());
        String domain = CursorReader.getString(cursor, ClubTable.getDomainColumn());
        String logoBg = CursorReader.getString(cursor, ClubTable.getLogoBgColumn());
        int colour = CursorReader.getInt(cursor, ClubTable.getColourColumn());
        int gradientStart = CursorReader.getInt(cursor, ClubTable.getGradientStartColumn());
        int gradientEnd = CursorReader.getInt(cursor, ClubTable.getGradientEndColumn());
        String infoLink = CursorReader.getString(cursor, ClubTable.getInfoLinkColumn());
        String classesLink = CursorReader.getString(cursor, ClubTable.getClassesLinkColumn());
        String androidAppId = CursorReader.getString(cursor, ClubTable.getAndroidAppIdColumn());
        String iosAppId = CursorReader.getString(cursor, ClubTable.getIosAppIdColumn());
        String hoursNotes = CursorReader.getString(cursor, ClubTable.getHoursNotesColumn());
        String countryCode = CursorReader.getString(cursor, ClubTable.getCountryCodeColumn());
        // The value is passed on as read, without the empty-string default that fromJsonModels
        // applies.
        String currencySign = CursorReader.getString(cursor, ClubTable.getCurrencySignColumn());
        String streetName = CursorReader.getString(cursor, ClubTable.getStreetNameColumn());
        String zipcode = CursorReader.getString(cursor, ClubTable.getZipcodeColumn());
        String city = CursorReader.getString(cursor, ClubTable.getCityColumn());
        String website = CursorReader.getString(cursor, ClubTable.getWebsiteColumn());
        String email = CursorReader.getString(cursor, ClubTable.getEmailColumn());
        String phone = CursorReader.getString(cursor, ClubTable.getPhoneColumn());
        String location = CursorReader.getString(cursor, ClubTable.getLocationColumn());
        int accentColor = CursorReader.getInt(cursor, ClubTable.getAccentColorColumn());
        String formattedAddress = CursorReader.getString(cursor, ClubTable.getFormattedAddressColumn());
        String lang = CursorReader.getString(cursor, ClubTable.getLangColumn());
        String coverImage = CursorReader.getString(cursor, ClubTable.getCoverImageColumn());
        int portalGroupId = CursorReader.getInt(cursor, ClubTable.getPortalGroupIdColumn());
        String affiliateShopLink = CursorReader.getString(cursor, ClubTable.getAffiliateShopLinkColumn());
        boolean isNonfitness = CursorReader.getBoolean(cursor, ClubTable.getIsNonfitnessColumn());
        boolean isFreemiumCoaching = CursorReader.getBoolean(cursor, ClubTable.getIsFreemiumCoachingColumn());
        return new Club(clubId, superclubId, urlId, name, facebookPage, proLink, description, logo, printLogo, domain, logoBg, colour, gradientStart, gradientEnd, infoLink, classesLink, androidAppId, iosAppId, hours, hoursNotes, countryCode, currencySign, streetName, zipcode, city, website, email, phone, location, accentColor, formattedAddress, lang, coverImage, portalGroupId, services, affiliateShopLink, isNonfitness, isFreemiumCoaching, membership);
    }
}
