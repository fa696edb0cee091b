/*
 * Turns a loaded Club into the club detail screen: after logging a screen event it builds the
 * contact card, then shows or hides the opening hours, location and services cards, each from its
 * own club fields. It runs as the one-argument callback the activity subscribes to the club load
 * in onResume. It reads the presenter's tracker, color source and view at that moment, so all
 * three must be set before a club arrives. Each card is made visible before its data is set.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.analytics.event.TrackableScreen;
import velrato.android.common.structure.domain.api.club.ClubOpeningHours;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.schedule.OpeningHours;
import velrato.android.common.structure.domain.model.club.service.ClubService;
import velrato.android.virtuagym.club.ui.clubDetail.ServiceItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps the presenter itself rather than copies of its fields, so it sees whatever view and
 * dependencies are set when the load finishes.
 */
public final class OnClubLoaded extends Lambda implements Function1 {
    final ClubDetailPresenter presenter;

    @Override
    public final Object invoke(Object o) {
        Club club = (Club) o;
        // A null club skips everything, including the analytics event, and the screen keeps
        // whatever it showed before.
        if (club != null) {
            AnalyticsTracker analyticsBus = presenter.analyticsBus;
            if (analyticsBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
            }
            TrackableScreen screen = (TrackableScreen) ScreenEvent.CLUB_DETAIL_MINE;
            String clubName = club.name;
            // The screen event carries the club name and is sent before any card is filled; an
            // unset tracker throws here and nothing is rendered.
            analyticsBus.track((AnalyticsEvent) new ScreenAnalyticsEvent(screen, clubName));
            String avatarUrl = club.facebook;
            // Falls back to the facebook field when the club has no app icon, so a club with
            // neither gets whatever that field holds.
            String imageUrl = club.hasAppIcon() ? club.appIconUrl : avatarUrl;
            String name = club.name;
            SessionCounter primaryColor = presenter.primaryColor;
            if (primaryColor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
            }
            // The int from count() is passed to the contact item as its color argument.
            int color = primaryColor.count();
            // ClubMapper fills Club's constructor by position, so the club's logo is in facebook, its
            // e-mail in neighborhood, website in district, phone in landmark, Facebook page in email,
            // classes link in coverUrl and opening hours notes in timezone.
            String email = club.neighborhood;
            String website = club.district;
            String phone = club.landmark;
            String facebook = club.email;
            // TextUtils.isEmpty treats null and "" alike, so the schedule flag is true only for a
            // non-empty coverUrl.
            boolean hasSchedule = !TextUtils.isEmpty(club.coverUrl);
            ClubContactItem contactItem = new ClubContactItem(name, imageUrl, color, email, website, phone,
                    facebook, hasSchedule);
            ClubDetailPresenter.getView(presenter).setContact(contactItem);
            if (club.hasOpeningPeriods()) {
                ClubDetailPresenter.getView(presenter).showOpeningHours();
                ClubDetailPresenter.View view = ClubDetailPresenter.getView(presenter);
                List<OpeningHours> openingPeriods;
                if (!club.hasOpeningPeriods()) {
                    openingPeriods = new ArrayList<>();
                } else {
                    List<ClubOpeningPeriodJsonModel> openingHours = club.openingPeriods;
                    openingPeriods = new ClubOpeningHours(openingHours).getPeriods();
                    // The Kotlin check throws if getPeriods() returns null, so the view never
                    // receives a null list.
                    Intrinsics.checkExpressionValueIsNotNull(openingPeriods,
                            "ClubOpeningHours\u2026ningHours).periods");
                }
                String openingHoursTitle = club.timezone;
                view.setOpeningHours(new ClubOpeninghoursItem(openingPeriods, openingHoursTitle));
            } else {
                ClubDetailPresenter.getView(presenter).hideOpeningHours();
            }
            // Coordinates are stored as "latitude,longitude"; anything unparsable hides the location card
            try {
                // Example: "52.37,4.89" gives latitude 52.37 and longitude 4.89; "52.37" alone
                // fails at get(1) and "abc,4.89" fails in parseDouble, both ending in
                // hideLocation. The card is shown only after both numbers parse, and an exception
                // from the view calls below also lands in the catch.
                double latitude = Double.parseDouble((String) kotlin.text.StringsKt.split(club.gpsLocation, new String[]{","}, false, 0)
                        .get(0));
                double longitude = Double.parseDouble((String) kotlin.text.StringsKt.split(club.gpsLocation, new String[]{","}, false, 0)
                        .get(1));
                LatLng latLng = new LatLng(latitude, longitude);
                ClubDetailPresenter.getView(presenter).showLocation();
                ClubDetailPresenter.View view = ClubDetailPresenter.getView(presenter);
                String locationName = club.name;
                String address = club.formattedAddress;
                view.setLocation(new ClubLocationItem(locationName, address, latLng));
            } catch (Exception e) {
                ClubDetailPresenter.getView(presenter).hideLocation();
            }
            if (club.hasServices()) {
                ClubDetailPresenter.getView(presenter).showServices();
                // Each ClubService becomes a ServiceItem holding only its title and icon URL, and the
                // club's order is kept.
                List<ServiceItem> services = new ArrayList<>();
                // Elements come back untyped and are cast to ClubService; any other element type
                // throws ClassCastException out of the callback.
                for (Object item : club.getServices()) {
                    ClubService clubService = (ClubService) item;
                    String title = clubService.getName();
                    String iconUrl = clubService.getIconUrl();
                    // ServiceItem takes the icon URL first and the title second.
                    services.add(new ServiceItem(iconUrl, title));
                }
                ClubDetailPresenter.getView(presenter).setServices(new ClubServicesModel(services));
            } else {
                ClubDetailPresenter.getView(presenter).hideServices();
            }
        }
        // Function1 must return a value, so Unit is returned whether or not a club was rendered.
        return Unit.INSTANCE;
    }

    public OnClubLoaded(ClubDetailPresenter presenter) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.presenter = presenter;
    }
}
