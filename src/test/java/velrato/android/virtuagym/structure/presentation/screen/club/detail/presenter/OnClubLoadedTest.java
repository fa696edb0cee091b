package velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.ClubMapper;
import velrato.android.common.structure.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesModel;

/**
 * Club detail screen: a club as the API sends it, mapped by ClubMapper, fills the cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OnClubLoadedTest {

    private static final String CLUB_JSON = "{\"id\":12,\"url_id\":\"gym\",\"name\":\"Gym One\",\"domain\":\"gym\","
            + "\"android_application_id\":\"a\",\"ios_app_id\":\"i\",\"country_code\":\"NL\",\"street_name\":\"Main\","
            + "\"formatted_address\":\"Main 1, Amsterdam\",\"lang\":\"en\",\"portal_group_id\":0,"
            + "\"email\":\"info@gym.example\",\"classes_link\":\"https://gym.example/classes\","
            + "\"gps_location\":{\"lat\":\"52.37\",\"lng\":\"4.89\"},\"features\":{}}";

    @Test
    public void fillsContactAndLocationAndHidesMissingCards() throws Exception {
        ClubV0JsonModel json = LoganSquare.parse(CLUB_JSON, ClubV0JsonModel.class);
        ClubMapper mapper = new ClubMapper();
        mapper.clubFeatureMapper = new ClubFeatureMapper();
        Club club = (Club) ((List) mapper.fromJsonModels(Collections.singletonList(json))).get(0);

        ClubDetailPresenter presenter = new ClubDetailPresenter();
        presenter.analyticsBus = new AnalyticsTracker() { };
        presenter.primaryColor = () -> 0xFF00AA00;
        RecordingView view = new RecordingView();
        presenter.view = view;

        new OnClubLoaded(presenter).invoke(club);

        // only the e-mail was given: that is the one contact option, and the classes link enables the schedule
        assertEquals("Gym One", view.contact.name);
        assertTrue(view.contact.hasEmail());
        assertFalse(view.contact.hasPhone());
        assertFalse(view.contact.hasWebsite());
        assertFalse(view.contact.hasFacebook());
        assertTrue(view.contact.isEnabled);
        assertEquals(52.37, view.location.latLng.latitude, 1e-9);
        assertEquals(4.89, view.location.latLng.longitude, 1e-9);
        assertEquals("Main 1, Amsterdam", view.location.clubAddress);
        assertTrue(view.openingHoursHidden);
        assertTrue(view.servicesHidden);
    }

    private static final class RecordingView implements ClubDetailPresenter.View {
        ClubContactItem contact;
        ClubLocationItem location;
        boolean openingHoursHidden;
        boolean servicesHidden;

        @Override public void setContact(ClubContactItem item) { contact = item; }
        @Override public void showOpeningHours() { openingHoursHidden = false; }
        @Override public void hideOpeningHours() { openingHoursHidden = true; }
        @Override public void setOpeningHours(ClubOpeninghoursItem item) { }
        @Override public void showLocation() { }
        @Override public void hideLocation() { location = null; }
        @Override public void setLocation(ClubLocationItem item) { location = item; }
        @Override public void showServices() { servicesHidden = false; }
        @Override public void hideServices() { servicesHidden = true; }
        @Override public void setServices(ClubServicesModel item) { }
    }
}
