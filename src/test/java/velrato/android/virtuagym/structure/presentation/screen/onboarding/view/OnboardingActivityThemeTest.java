package velrato.android.virtuagym.structure.presentation.screen.onboarding.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velrato.android.virtuagym.pro.vitpt.R;

/** Issue 5: a screen of the tree inflates its own layout under the manifest's app theme. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityThemeTest {

    @Test
    public void onboardingInflatesItsLayoutWithTheAppTheme() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, OnboardingActivity.newIntent(
                org.robolectric.RuntimeEnvironment.getApplication())).setup().get();

        assertTrue(activity.findViewById(R.id.pager).isShown());
        assertTrue(activity.findViewById(R.id.next_button).isShown());
        assertEquals(R.style.AppTheme, activity.getThemeResId());
    }
}
