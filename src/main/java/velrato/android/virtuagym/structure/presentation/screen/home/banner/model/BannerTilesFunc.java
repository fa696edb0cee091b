/*
 * Maps an incoming banner list to the full, ordered home-screen item list as an Rx Func1. It reads
 * the club header settings from Virtuagym.prefs. It asks the shared HomeTilesBuilder's
 * ClubFeatures and VelratoAppBase.prefs which feature tiles to show, and has the builder create
 * each tile. Each call also writes hasBanners back onto the builder, so that flag reflects the
 * most recently mapped list.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import android.content.Context;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Func1;

/**
 * Turns the banner list into the home list: header first, then the enabled feature tiles in fixed
 * order, then one HomeBannerListItem if any.
 */
public final class BannerTilesFunc<T, R> implements Func1<T, R> {
    final HomeTilesBuilder tilesBuilder;

    @Override
    public final R call(T obj) {
        // The input must be a List and the result goes out through an unchecked cast to R, so R
        // must accept a List; any other input throws ClassCastException here.
        List banners = (List) obj;
        List list = new ArrayList();
        // Missing prefs read as empty strings, and an empty header type maps to NONE in fromType,
        // not to the COLOR fallback.
        String headerType = Virtuagym.prefs.getString("primary_club.header_background_type", "");
        String logoUrl = Virtuagym.prefs.getString("primary_club.logo", "");
        String logoBackground = Virtuagym.prefs.getString("primary_club.logo_bg", "");
        // The header is always added, so the result is never empty: with no enabled features and
        // no banners it holds just this item.
        list.add(new HeaderBanner(logoUrl, logoBackground, HeaderBanner.HeaderBannerType.Companion.fromType(headerType)));

        List tiles = new ArrayList();
        // The activity-calendar flag gates two tiles, this one and the calendar tile below.
        if (tilesBuilder.clubFeatures.isActivityCalendarEnabled()) {
            tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.activities,
                    velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_exercises,
                    "fitapp://app.fitapp.example/fitness/activity/search"));
        }
        if (tilesBuilder.clubFeatures.hasAnyPlanFeature()) {
            tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.workouts,
                    velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_workouts,
                    "fitapp://app.fitapp.example/fitness/workout"));
        }
        if (tilesBuilder.clubFeatures.isActivityCalendarEnabled()) {
            tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.calendar,
                    velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_calendar,
                    "fitapp://app.fitapp.example/fitness/calendar"));
        }
        // Schedule, club and membership need a primary club; schedule also needs a classes link,
        // and club plus membership need club info not hidden.
        if (VelratoAppBase.prefs.hasPrimaryClub()) {
            if (VelratoAppBase.prefs.hasClassesLink()) {
                tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.schedule,
                        velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_schedule,
                        "fitapp://app.fitapp.example/fitness/club/schedule"));
            }
            if (!ClubFeatures.isClubInfoHidden()) {
                tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.club,
                        velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_clubinfo,
                        "fitapp://app.fitapp.example/fitness/club"));
                int femaleIcon = velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_myclubaccount_f;
                // Only Gender.MALE picks the male account icon; any other value gets the female
                // icon.
                tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.membership,
                        ProfileHelper.getGender() == Gender.MALE
                                ? velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_myclubaccount_m : femaleIcon,
                        "fitapp://app.fitapp.example/fitness/myservices"));
            }
        }
        if (tilesBuilder.clubFeatures.isProgressTrackerEnabled()) {
            tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.progress,
                    velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_progress,
                    "fitapp://app.fitapp.example/fitness/progresstracker"));
        }
        if (tilesBuilder.clubFeatures.isChallengesEnabled()) {
            tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.challenges,
                    velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_challenges,
                    "fitapp://app.fitapp.example/fitness/challenge"));
        }
        Context context = tilesBuilder.context;
        // A new detector is built on each call, so its operational check is redone every time the
        // list is mapped.
        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context).build();
        // The scanner tile needs both the club feature and a working barcode detector
        if (tilesBuilder.clubFeatures.isQrCodesEnabled() && barcodeDetector.isOperational()) {
            tiles.add(tilesBuilder.createTile(velrato.android.virtuagym.pro.vitpt.R.string.scanner,
                    velrato.android.virtuagym.pro.vitpt.R.drawable.default_chs_scanner,
                    "fitapp://app.fitapp.example/fitness/qrscanner"));
        }
        // Tiles keep their insertion order between header and banners: activities, workouts,
        // calendar, schedule, club, membership, progress, challenges, scanner.
        list.addAll((Collection) tiles);

        Collection collection = (Collection) banners;
        if (!collection.isEmpty()) {
            // Copied, so later changes to the incoming collection do not reach the HomeBannerListItem.
            List bannerList = new ArrayList(collection);
            list.add(new HomeBannerListItem(bannerList));
        }
        // Uses the same emptiness test as above, so hasBanners is true exactly when a
        // HomeBannerListItem was appended, and it resets to false for an empty list.
        tilesBuilder.hasBanners = !collection.isEmpty();
        return (R) list;
    }

    public BannerTilesFunc(HomeTilesBuilder homeTilesBuilder) {
        this.tilesBuilder = homeTilesBuilder;
    }
}
