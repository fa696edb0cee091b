/*
 * Opens each screen by its class name relative to the screen package, with no account set up.
 * open() fills the intent's component, loads the class by reflection and drives it through
 * Robolectric's full setup, then fails if the activity has already begun finishing. The test then
 * checks that one main view of each screen is on display.
 */
package velrato.android.virtuagym.structure.presentation.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * The class schedule and club switcher screens open in the started app (no account, empty
 * database) and show their main views.
 */
@RunWith(RobolectricTestRunner.class)
public class Social1ScreensTest {

    private static Activity open(String name, Intent intent) throws Exception {
        // The component is set on the intent itself, so the activity receives an intent that names
        // its own class.
        intent.setClassName(RuntimeEnvironment.getApplication(), "velrato.android.virtuagym.structure.presentation.screen." + name);
        // The class lookup throws if the name does not exist, and asSubclass throws if the class
        // is not an Activity; either one fails the test.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // The screen name is the failure message, so a screen that closes itself during setup is
        // named in the report.
        assertFalse(name, activity.isFinishing());
        return activity;
    }

    @Test
    public void scheduleAndClubSwitcherScreensOpen() throws Exception {
        Activity schedule = open("schedule.overview.view.ScheduleActivity", new Intent());
        // isShown holds only if the view and all its ancestors are visible and attached to the
        // window.
        assertTrue(schedule.findViewById(R.id.day_name).isShown());
        Activity clubs = open("club.switcher.view.ClubSwitcherActivity", new Intent());
        assertTrue(clubs.findViewById(R.id.list).isShown());
    }
}
