/*
 * Builds RegisterCoachActivity and keeps its controller so the screen can be paused at the end.
 * The basic info fragment is found among the support fragments and its view is filled in. Clicks
 * on its Next button run on the main looper, and the result is read from the ViewPager's current
 * item. The same four fields are used both times, and only the phone number changes between the
 * refused step and the accepted one.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.view.RegisterCoachBasicInfoFragment;

/**
 * Coach registration (job 34), first step: Next on the basic info step checks the fields; with any
 * of them too short the card stays on that step, with all of them filled in the step request goes
 * through the sign-up events to the screen, which shows the survey step.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterCoachStepTest {

    @Test
    public void nextOnTheBasicInfoStepMovesToTheSurveyOnlyWithValidDetails() {
        ActivityController<RegisterCoachActivity> screen = Robolectric.buildActivity(RegisterCoachActivity.class).setup();
        RegisterCoachActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager steps = activity.findViewById(R.id.register_coach_view_pager);
        View basicInfo = null;
        // Checks every attached fragment; the view stays null if none is the basic info step,
        // which the assertion then catches.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RegisterCoachBasicInfoFragment) {
                // requireView throws if the fragment has no view yet.
                basicInfo = fragment.requireView();
            }
        }
        assertNotNull(basicInfo);

        ((EditText) basicInfo.findViewById(R.id.first_name)).setText("Anna");
        ((EditText) basicInfo.findViewById(R.id.last_name)).setText("Berg");
        ((EditText) basicInfo.findViewById(R.id.business_name)).setText("Berg Fitness");
        ((EditText) basicInfo.findViewById(R.id.phone)).setText("06123");
        // The phone has 5 characters and the other fields are filled, so the phone length alone
        // keeps the pager at step 0.
        basicInfo.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, steps.getCurrentItem());

        ((EditText) basicInfo.findViewById(R.id.phone)).setText("0612345678");
        basicInfo.findViewById(R.id.next_button).performClick();
        // The step request goes through the sign-up events to the screen, and idling lets that
        // posted work reach the pager.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, steps.getCurrentItem());
        // Paused, the screen leaves the process-wide sync bus, whose errors would otherwise log a later test out.
        screen.pause();
    }
}
