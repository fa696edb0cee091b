package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.HomeMeFragment;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;

/**
 * Jobs 2-5 (onboarding, member home, deep links and web pages, logout), through the app as it joins
 * itself and the API stand-in. The vendor's side is src/test/resources/jobs/shell: the weight metric's
 * definition, one unread notification for the member and her plan (an instance with three activities, two done).
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobTest {
    /**
     * The login every test uses; job04 also checks it inside the decoded autologin key.
     */
    private static final String EMAIL = "ann@example.com";

    @Test
    public void job02OnboardingStoresTheBodyDetailsAndOpensHome() throws Exception {
        try (ApiServer server = server()) {
            // Takes the first screen the login leads to, the one holding the body-detail fields
            // tapped below.
            Activity onboarding = StartApp.logInAsPro(server, EMAIL, "secret").get(0);
            tap(onboarding, R.id.next_button);
            // Uses peek rather than get, so the queue is left alone; null means the incomplete
            // form started nothing.
            assertNull(shadowOf(onboarding).peekNextStartedActivity());
            assertNotNull(((TextView) onboarding.findViewById(R.id.weight)).getError());

            tap(onboarding, R.id.female_icon_inactive);
            tap(onboarding, R.id.age);
            ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_spinner)).updateDate(1990, Calendar.MAY, 17);
            // OK in the date dialog confirms the date set on its spinner; without it the age field
            // stays empty and the second Next would fail as the first did.
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
            ((TextView) onboarding.findViewById(R.id.height_cm)).setText("172");
            ((TextView) onboarding.findViewById(R.id.weight)).setText("64,5");
            // With every field filled, this Next queues the next screen's intent, and the
            // following line starts it.
            tap(onboarding, R.id.next_button);

            List<Activity> started = StartApp.follow(shadowOf(onboarding).getNextStartedActivity());
            assertEquals(HomeActivity.class, started.get(0).getClass());
            // A home screen that finishes at once would mean the login or pro gate sent the member
            // elsewhere.
            assertFalse(started.get(0).isFinishing());
            assertEquals("f", VelratoAppBase.prefs.getString("profile.gender", null));
            // The birth date is stored as a day-month-year string with dashes, not as a timestamp.
            assertEquals("17-05-1990", VelratoAppBase.prefs.getString("profile.birthdate", null));
            assertEquals(172, (int) ProfileHelper.getHeight().value);
            SQLiteDatabase db = Virtuagym.database.getReadableDatabase();
            // The weight row is written off the main thread, so the count is awaited. "64,5",
            // typed with a decimal comma, must be stored as "64.5", and in exactly one row.
            assertTrue(StartApp.await(() -> DatabaseUtils.queryNumEntries(db, "bodymetrics", "type = ? AND value = ?", new String[]{"weight", "64.5"}) == 1));
        }
    }

    @Test
    public void job03HomeShowsTheUnreadBadgeAndOpensTabsAndFeatures() throws Exception {
        try (ApiServer server = server()) {
            // The plan dates are moved before login, so the sync copies an instance that covers
            // today.
            runningToday(server);
            StartApp.logInAsPro(server, EMAIL, "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            Activity home = StartApp.show(navigator).get(0);
            assertFalse(home.isFinishing());
            // The plan tab's current workout card shows the running plan and its progress: 2 of its 3 activities done.
            View card = home.findViewById(R.id.current_workout_card);
            // Two of three activities done gives 2 / 3 = 66.7, which the card shows rounded as "67
            // %". The card fills only after the sync, hence the await.
            assertTrue(StartApp.await(() -> shown(card, "Winter strength") != null && shown(card, "2 exercises done") != null && shown(card, "67 %") != null));
            assertEquals(67, ((ProgressBar) card.findViewById(R.id.current_workout_progress)).getProgress());
            // Nothing is planned today: the Upcoming card invites the member to add exercises.
            assertTrue(StartApp.await(() -> shown(home.findViewById(R.id.upcoming_activities_card), "Add exercises") != null));
            View bar = home.findViewById(R.id.bottom_navigation);
            // The badge "1" counts the single unread notification in the shell data.
            assertTrue(StartApp.await(() -> shown(bar, "1") != null));

            ((View) shown(bar, "Notifications").getParent()).performClick();
            // The Notifications entry must turn the pager to its page at index 3, the fourth page.
            assertEquals(3, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
            assertNotNull(shown(home.findViewById(R.id.view_pager), "New on the blog: ten stretches"));

            tap(home, R.id.fab_button);
            View progress = shown(home.findViewById(R.id.navigation_list), "Progress");
            // Walks up from the label to the nearest clickable ancestor, since a click on the text
            // view alone would not reach the row's handler.
            while (!progress.isClickable()) {
                progress = (View) progress.getParent();
            }
            progress.performClick();
            // Only the intent's target class is checked; the progress tracker itself is not
            // started.
            assertEquals(ProgressTrackerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Uses the jobs/home folder, not the shell data, so the club's own home screen replaces the
     * default tabs.
     */
    @Test
    public void job03ClubHomeScreenShowsTheClubsTilesAndBannersAndOpensATile() throws Exception {
        // The vendor's side is jobs/home: the member's club, with its own home screen (two tiles) and a banner.
        try (ApiServer server = StartApp.startServer(new File(ShellJobTest.class.getResource("/jobs/home").toURI()))) {
            StartApp.logInAsPro(server, EMAIL, "secret");
            SQLiteDatabase db = Virtuagym.database.getReadableDatabase();
            // Waits until the sync has stored both tiles and the banner; opening home earlier
            // could build the screen from empty tables.
            assertTrue(StartApp.await(() -> DatabaseUtils.queryNumEntries(db, "navigation_item") == 2 && DatabaseUtils.queryNumEntries(db, "banner") == 1));
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            Activity home = StartApp.show(navigator).get(0);
            View page = home.findViewById(R.id.screen_container);
            assertTrue(StartApp.await(() -> shown(page, "Summer deal") != null && shown(page, "Schedule") != null));

            ((View) shown(page, "Progress").getParent()).findViewById(R.id.touch_view).performClick();
            // The tile's click may start the screen after a posted step, so the intent is awaited
            // before it is read.
            assertTrue(StartApp.await(() -> shadowOf(home).peekNextStartedActivity() != null));
            assertEquals(ProgressTrackerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void job03ClubHomeScreenLeavesOutAnExpiredBannerOfAClubInASuperclub() throws Exception {
        try (ApiServer server = StartApp.startServer(new File(ShellJobTest.class.getResource("/jobs/home").toURI()))) {
            // The member's club belongs to superclub 9; its spring banner ran out in November 2023.
            synchronized (server) {
                ((JSONArray) server.get("club")).getJSONObject(0).put("superclub_id", 9);
                ((JSONArray) server.get("content_banners")).put(new JSONObject().put("id", 42).put("title", "Spring deal")
                        .put("image", "http://static.fitnessapp.example/banner/42.png").put("link", "https://northgym.example/spring")
                        .put("club_id", 5).put("valid_till", 1700000000L).put("deleted", 0).put("created", 1690000000).put("modified", 1690000000));
            }
            StartApp.logInAsPro(server, EMAIL, "secret");
            SQLiteDatabase db = Virtuagym.database.getReadableDatabase();
            // Both banners are stored, the expired one included, so leaving it out is done when
            // the screen is built, not in the sync.
            assertTrue(StartApp.await(() -> DatabaseUtils.queryNumEntries(db, "banner") == 2
                    && VelratoAppBase.prefs.getLong("primary_club.superclub_id") == 9));
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            Activity home = StartApp.show(navigator).get(0);
            View page = home.findViewById(R.id.screen_container);
            assertTrue(StartApp.await(() -> shown(page, "Summer deal") != null));
            // One page in the banner pager: of the two stored banners, only the valid one is
            // shown.
            assertEquals(1, ((ViewPager) page.findViewById(R.id.banners_pager)).getAdapter().getCount());
        }
    }

    @Test
    public void job03BodyCompositionCardFillsWhenOnlyTheWeightIsDefined() throws Exception {
        try (ApiServer server = server()) {
            StartApp.logInAsPro(server, EMAIL, "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            List<Activity> started = StartApp.show(navigator);
            // Takes the last started screen, because show can return more than one activity and
            // the home screen comes last.
            Activity home = started.get(started.size() - 1);
            ((View) shown(home.findViewById(R.id.bottom_navigation), home.getString(R.string.bottom_nav_account)).getParent()).performClick();
            View card = home.findViewById(R.id.body_composition_view);
            // The first metric slot must show the fat label even though the shell data defines
            // only the weight metric; awaited because the card fills after the metric data loads.
            assertTrue(StartApp.await(() -> home.getString(R.string.body_composition_card_fat)
                    .equals(((TextView) card.findViewById(R.id.bodymetric1)).getText().toString())));
        }
    }

    @Test
    public void job03MeTabTellsTheMemberWhenThePickedProfileImageCannotBeRead() throws Exception {
        try (ApiServer server = server()) {
            StartApp.logInAsPro(server, EMAIL, "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            List<Activity> started = StartApp.show(navigator);
            Activity home = started.get(started.size() - 1);
            ((View) shown(home.findViewById(R.id.bottom_navigation), home.getString(R.string.bottom_nav_account)).getParent()).performClick();
            Fragment me = null;
            // Keeps the last HomeMeFragment the manager holds; it stays null if the Me tab added
            // none.
            for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                me = fragment instanceof HomeMeFragment ? fragment : me;
            }
            // The gallery hands back a file that is gone. The result is fed on a thread of its own, so a hang shows as a live thread.
            Fragment picker = me;
            // The result runs on a thread with its own Looper, so a blocking call on it cannot
            // stall the test's main looper and shows up as a thread still alive.
            Thread pick = new Thread(() -> {
                Looper.prepare();
                picker.onActivityResult(998, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(home.getCacheDir(), "gone.jpg"))));
            });
            // A daemon thread cannot keep the JVM running if it hangs.
            pick.setDaemon(true);
            pick.start();
            // Waits at most ten seconds; a thread still alive afterwards counts as a hang and
            // fails the next assertion.
            pick.join(10000);
            assertFalse(pick.isAlive());
            // A picked file that cannot be read must end in the upload-error toast, not in
            // silence.
            assertEquals(home.getString(R.string.upload_profile_image_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void job04LinksOpenScreensWebPagesAndOtherApps() throws Exception {
        try (ApiServer server = server()) {
            StartApp.logInAsPro(server, EMAIL, "secret");

            // Index 0 is home, which the manifest resolves the link to; index 1 is the screen home
            // hands the link on to.
            List<Activity> started = view("fitapp://app.fitapp.example/fitness/progresstracker/weight");
            assertEquals(ProgressTrackerActivity.class, started.get(1).getClass());
            assertEquals("Weight", ((TextView) started.get(1).findViewById(R.id.selected_body_metric)).getText().toString());

            Activity home = view("fitapp://app.fitapp.example/fitness/app/com.example.tracker").get(0);
            // An app link becomes a Play Store details URL carrying the package name; the store is
            // not started, only its intent is read.
            assertEquals("http://play.google.com/store/apps/details?id=com.example.tracker", shadowOf(home).getNextStartedActivity().getDataString());

            // A notification's link to the vendor's website opens there, logged in.
            ((View) shown(home.findViewById(R.id.bottom_navigation), "Notifications").getParent()).performClick();
            View item = shown(home.findViewById(R.id.view_pager), "New on the blog: ten stretches");
            while (!item.isClickable()) {
                item = (View) item.getParent();
            }
            item.performClick();
            Activity web = StartApp.follow(shadowOf(home).getNextStartedActivity()).get(0);
            assertEquals(WebPageActivity.class, web.getClass());
            // The web screen loads the site through its autologin path rather than the
            // notification's link directly.
            Uri page = Uri.parse(shadowOf((WebView) web.findViewById(R.id.browser)).getLastLoadedUrl());
            assertEquals("/user/autologin", page.getPath());
            // The key is the login and password joined by a colon, in URL-safe Base64.
            assertEquals(EMAIL + ":secret", new String(Base64.decode(page.getQueryParameter("key"), Base64.URL_SAFE)));
            // The redirect keeps the notification's path and adds from=push.
            assertEquals("/fitness/blog/7?from=push", page.getQueryParameter("redirect"));
        }
    }

    @Test
    public void job05LogoutClearsTheDataAndShowsTheAccessScreen() throws Exception {
        try (ApiServer server = server()) {
            StartApp.logInAsPro(server, EMAIL, "secret");
            SQLiteDatabase db = Virtuagym.database.getReadableDatabase();
            // Waiting for the synced notification makes the empty table after logout a result of
            // logout, not of a sync that had not yet run.
            assertTrue(StartApp.await(() -> DatabaseUtils.queryNumEntries(db, "notification") == 1));
            Navigator navigator = StartApp.navigator();
            navigator.openSettings();
            Activity settings = StartApp.show(navigator).get(0);

            settings.findViewById(R.id.settings_logout).performClick();
            assertTrue(StartApp.await(() -> shadowOf(settings).peekNextStartedActivity() != null));
            Activity access = StartApp.follow(shadowOf(settings).getNextStartedActivity()).get(0);
            assertEquals(AccessActivity.class, access.getClass());
            // The access screen opens with a dialog that tells the member they were logged out.
            assertEquals(access.getString(R.string.logged_out), ((TextView) StartApp.shownDialog().findViewById(R.id.text)).getText().toString());
            assertEquals(0, DatabaseUtils.queryNumEntries(db, "notification"));
            // Besides the notification rows, the stored login flag must be cleared.
            assertFalse(VelratoAppBase.prefs.isLoggedInAuth());
        }
    }

    private static ApiServer server() throws Exception {
        // Resolves the classpath resource to a File; a folder outside the file system, such as one
        // inside a jar, would make the URI conversion fail.
        return StartApp.startServer(new File(ShellJobTest.class.getResource("/jobs/shell").toURI()));
    }

    /** Moves the vendor's plan instance (plan/instance.json, here and in job 37's data) to run today: begun two weeks ago, ending in two weeks. */
    static void runningToday(ApiServer server) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Locks on the server, as the other edits of its data in this class do, while the
        // instance's dates are rewritten.
        synchronized (server) {
            ((JSONArray) server.get("plan/instance")).getJSONObject(0).put("start_date", now - 14 * 86400).put("end_date", now + 14 * 86400);
        }
    }

    /** Opens a link as another app or a push does: the intent resolves through the manifest (Home). */
    private static List<Activity> view(String link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolves the implicit intent through the package manager and makes it explicit, so
        // follow starts the activity the manifest names for the link.
        intent.setClassName(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        List<Activity> started = StartApp.follow(intent);
        // Home hands the link on once it has resumed: to a screen of the app, or to another app (left to read).
        StartApp.await(() -> started.size() > 1 || shadowOf(started.get(0)).peekNextStartedActivity() != null);
        // Peeks so that an intent for another app stays queued for the caller to read.
        Intent next = shadowOf(started.get(0)).peekNextStartedActivity();
        // Only an intent with a component names a screen of this app and is followed; an implicit
        // one, such as the store link, is left in the queue.
        if (next != null && next.getComponent() != null) {
            started.addAll(StartApp.follow(shadowOf(started.get(0)).getNextStartedActivity()));
        }
        // Index 0 is always the screen the link resolved to; a screen of this app that it led to
        // comes after it.
        return started;
    }

    /** Clicks the view and runs the main looper (the click handlers take one click at a time). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted, so the next tap or check sees its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under root that reads text, or null. */
    private static TextView shown(View root, String text) {
        // Returns null when nothing shown reads the text, so callers can poll it in await or
        // dereference it when the text must be there.
        return StartApp.shown(root, text);
    }
}
