package velrato.android.virtuagym.structure.domain.model.googlefit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;

/** Job 20: Google Fit import is gated on the club's activity calendar and on consent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleFitSettingsTest {

    @Test
    public void importNeedsTheActivityCalendarAndConsent() {
        Context context = ApplicationProvider.getApplicationContext();
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("fit-test", Context.MODE_PRIVATE), null);
        ProfileHelper user = new ProfileHelper(new AndroidResourceProvider(context));
        GoogleFitSettings settings = new GoogleFitSettings();
        settings.user = user;
        settings.club = new ClubFeatures();
        settings.club.context = context;
        settings.club.user = user;

        assertFalse(GoogleFitSettings.isGoogleFitEnabled());
        VelratoAppBase.prefs.setBoolean("feature.enable_activity_calendar", false);
        assertFalse(settings.isAllowed());

        VelratoAppBase.prefs.setBoolean("feature.enable_activity_calendar", true);
        VelratoAppBase.prefs.setBoolean("google_fit.connection_enabled", true);
        assertTrue(settings.isAllowed());
        assertTrue(GoogleFitSettings.isGoogleFitEnabled());
    }
}
