/*
 * Launches AddClientActivity and runs queued main-looper work after setup and after each click, so
 * that step changes and validation finish before the checks. The Next button is found by its label
 * with a depth-first search of the stepper's views. A click with an empty form must leave the
 * stepper at position 0 with an error on the first name field. After the basic info is filled in
 * through the activity's client view, a second click must reach position 1.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.stepstone.stepper.StepperLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoView;

/**
 * The add-client screen as the coach uses it: the stepper's Next asks the basic info step to verify
 * itself; with names missing the stepper stays on that step and the field shows its error, with
 * valid basic info it moves on to the advanced info step.
 */
@RunWith(RobolectricTestRunner.class)
public class AddClientStepperTest {

    @Test
    public void nextStaysOnAnInvalidBasicInfoStepAndMovesOnOnceItIsValid() {
        // The coach's club country preselects the client's country on the address step.
        VelratoAppBase.prefs.put("primary_club.country_code", "NL");
        // The club country is written before the activity is built, so the address step sees it
        // when it is created.
        AddClientActivity activity = Robolectric.buildActivity(AddClientActivity.class).setup().get();
        // Runs queued main-thread work so the stepper and its steps are in place before the view
        // lookups.
        shadowOf(Looper.getMainLooper()).idle();
        StepperLayout stepper = activity.findViewById(R.id.stepperLayout);
        // Matching relies on the English label "Next".
        Button next = findButton(stepper, "Next");
        assertNotNull(next);

        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stepper.getCurrentStepPosition());
        // An error set on the field shows that verification ran and rejected the step, not merely
        // that the click was ignored.
        assertNotNull(((EditText) activity.findViewById(R.id.first_name_field)).getError());

        EditCoachClientBasicInfoView basicInfo = activity.getClientView();
        basicInfo.setFirstName("Anna");
        basicInfo.setLastName("Berg");
        // First name, last name and a well-formed email are all set; together these are enough to
        // pass the basic info check.
        basicInfo.setEmail("anna.berg@example.com");
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stepper.getCurrentStepPosition());
    }

    /**
     * Depth-first in child order, returning the first match or null. contentEquals compares the
     * button text as a CharSequence, so styled text matches too.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
