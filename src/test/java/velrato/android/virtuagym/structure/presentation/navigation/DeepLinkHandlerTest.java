/*
 * Wires the real DeepLinkHandler, Navigator, ExternalIntentLauncher and NutritionAppPrompter by
 * assigning their package-visible fields, all bound to one Robolectric activity. Started intents
 * and shown dialogs from any of them can therefore be read from that activity's shadow and from
 * ShadowDialog. Preferences are replaced by a SharedPreferences file of the activity, and the
 * prompter reads them. The first test calls the same handler instance twice, and the asked-once
 * state has to survive between those calls. The static component and AppConfig.isPro are reset
 * after each test.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.structure.presentation.widget.dialog.text.TextContentDialog;

/**
 * Deep links: /fitness/app/food asks once before handing over to the nutrition app (in the club's own
 * app a non-Pro user is offered Pro instead). The other links: ShellJobTest.job04.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkHandlerTest {

    private Activity activity;
    private DeepLinkHandler handler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // prefs is a static field; the second constructor argument is passed as null.
        VelratoAppBase.prefs = new Preferences(activity.getSharedPreferences("deeplinks", Context.MODE_PRIVATE), null);
        Navigator navigator = new Navigator();
        navigator.activity = activity;
        navigator.userDetails = new ProfileHelper(new AndroidResourceProvider(activity));
        ExternalIntentLauncher launcher = new ExternalIntentLauncher();
        launcher.context = activity;
        NutritionAppPrompter prompter = new NutritionAppPrompter();
        prompter.activity = activity;
        prompter.navigator = navigator;
        prompter.externalLauncher = launcher;
        prompter.stringResolver = new AndroidResourceProvider(activity);
        prompter.dialogBuilder = new DialogFactory();
        // The dialog factory builds its dialogs on this activity, so they are the ones
        // ShadowDialog records.
        prompter.dialogBuilder.activity = activity;
        handler = new DeepLinkHandler();
        handler.context = activity;
        handler.navigator = navigator;
        handler.externalLauncher = launcher;
        // The handler and the prompter share one navigator and one launcher, so every start lands
        // on the same activity shadow whichever path takes it.
        handler.nutritionPrompter = prompter;
        // the dialogs take their accent colour and dp converter from the application graph
        DpConverter dpConverter = new DpConverter();
        dpConverter.contextProvider = prompter.stringResolver;
        // ActivityCounter is taken as a lambda that always returns one fixed colour, enough for
        // the dialogs to style themselves.
        ActivityCounter accent = () -> 0xFF1E88E5;
        // The proxy answers only the two getters the dialogs use; every other component method
        // returns null.
        ComponentHolder.component = (ApplicationComponent) Proxy.newProxyInstance(ApplicationComponent.class.getClassLoader(),
                new Class<?>[]{ApplicationComponent.class},
                (proxy, method, args) -> "getDpConverter".equals(method.getName()) ? dpConverter
                        : "getActivityCounter".equals(method.getName()) ? accent : null);
    }

    @After
    public void tearDown() {
        ComponentHolder.component = null;
        // isPro is static and the second test sets it, so it goes back to false to keep other
        // tests on the default.
        AppConfig.isPro = false;
    }

    @Test
    public void nutritionLinkAsksOnceThenGoesStraightToTheApp() {
        // First call: a TextContentDialog must be showing and nothing may have started yet, so the
        // handover waits for the prompt.
        handler.handleDeepLink(Uri.parse("vgapp://open/fitness/app/food"));

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof TextContentDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Second call with the same link: no prompt is expected, and the started intent must come
        // from this call because the first one started nothing.
        handler.handleDeepLink(Uri.parse("vgapp://open/fitness/app/food"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        // The data string is the store page of the nutrition app's package, opened through the
        // external launcher.
        assertEquals("http://play.google.com/store/apps/details?id=velrato.virtuagym.foodtracker", started.getDataString());
    }

    @Test
    public void nutritionLinkOffersProToNonProUsersOfTheClubsOwnApp() {
        // isPro marks the club's own app, and the nutrition feature is enabled in the replaced
        // preferences; the user built in setUp is given no Pro status.
        AppConfig.isPro = true;
        VelratoAppBase.prefs.setBoolean("feature.enable_nutrition", true);

        handler.handleDeepLink(Uri.parse("vgapp://open/fitness/app/food"));

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof ConfirmDialog);
        // Clicking the dialog's OK view must start BecomeProPlatformActivity, which is checked
        // through the started intent's component class name.
        offer.findViewById(R.id.button_ok).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BecomeProPlatformActivity.class.getName(), started.getComponent().getClassName());
    }
}
