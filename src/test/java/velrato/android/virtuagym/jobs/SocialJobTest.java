package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.StartApp.text;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsFragment;
import velrato.android.virtuagym.ui.message.ComposePostActivity;

/**
 * Jobs 27-32 (social), through the app as it joins itself and the API stand-in: what the vendor
 * creates (challenges, groups, other users, notifications, badges) comes from the data folder
 * src/test/resources/jobs/social, what the user does goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SocialJobTest {
    private static final File DATA = new File("src/test/resources/jobs/social");

    @Test
    public void job27ChallengesBrowseAndJoin() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openChallenges();
            Activity overview = StartApp.show(navigator).get(0);
            ViewGroup grid = overview.findViewById(R.id.grid);
            assertTrue(StartApp.await(() -> grid.getChildCount() == 2));
            // The joined challenge comes first, then the club's other challenge with its join button.
            assertEquals("Row 10 km", text(grid.getChildAt(0), R.id.challenge_title));
            assertEquals("Run 20 km", text(grid.getChildAt(1), R.id.challenge_title));

            tap(grid.getChildAt(1));
            Activity detail = next(overview);
            assertEquals(ChallengeDetailActivity.class, detail.getClass());
            assertTrue(StartApp.await(() -> withText(detail.getWindow().getDecorView(), "Bea Runner") != null));
            TabLayout tabs = detail.findViewById(R.id.tab_layout);
            TextView selectedTab = (TextView) withText(tabs.getTabAt(tabs.getSelectedTabPosition()).view, "Info");
            assertNotEquals(((MaterialShapeDrawable) tabs.getBackground()).getFillColor().getDefaultColor(), selectedTab.getCurrentTextColor());
            assertEquals("Run twenty kilometres this month.", text(detail.getWindow().getDecorView(), R.id.description));
            // Challenge 5 is private (is_private 1): not joined yet, its progress stays in view.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.progress_holder).getVisibility());

            // Joining posts the join flag; the reloaded challenge shows it joined, with its activity page.
            tap(detail.findViewById(R.id.join_challenge_button));
            assertTrue(StartApp.await(() -> server.requests("GET", "challenge/5").size() == 1));
            ApiServer.Request join = server.requests("POST", "challenge/5/join").get(0);
            assertEquals(1, new JSONObject(join.body).getInt("join"));
            assertTrue(StartApp.await(() -> ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.tab_layout)).getChildAt(0)).getChildCount() == 3));
            assertFalse(detail.findViewById(R.id.join_challenge_button).isShown());
        }
    }

    @Test
    public void job28CommunityStreamLikesCommentsAndPosts() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            Activity home = StartApp.show(navigator).get(0);
            tap((View) navItem(home, "Community").getParent());
            assertTrue(StartApp.await(() -> post(home, "Ran 5 km this morning") != null));
            View post = post(home, "Ran 5 km this morning");
            assertEquals("Bea Runner", text(post, R.id.username));

            // A like goes to the server at once and shows on the post.
            tap(post.findViewById(R.id.like_touch_area));
            assertTrue(StartApp.await(() -> !server.requests("PUT", "update/31/like").isEmpty()));
            assertEquals(1, new JSONObject(server.requests("PUT", "update/31/like").get(0).body).getInt("like"));
            assertEquals("2", text(post, R.id.number_of_likes));

            // The post opens with its comments; a new comment is sent and shows after the reload.
            tap(post.findViewById(R.id.stream_main_text));
            Activity detail = next(home);
            assertTrue(StartApp.await(() -> shows(detail.findViewById(R.id.list), "Nice run")));
            ((TextView) detail.findViewById(R.id.send_comment_text)).setText("Well done!");
            tap(detail.findViewById(R.id.send_comment_button));
            assertTrue(StartApp.await(() -> shows(detail.findViewById(R.id.list), "Well done!")));
            assertTrue(shows(detail.findViewById(R.id.list), "Ann Member"));
            assertEquals("Well done!", new JSONObject(server.requests("PUT", "update/31/comment").get(0).body).getString("comment"));
            // The screen pauses while a second comment is on its way: the send still ends and the button works again.
            ((TextView) detail.findViewById(R.id.send_comment_text)).setText("See you Sunday");
            tap(detail.findViewById(R.id.send_comment_button));
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
            assertTrue(StartApp.await(() -> detail.findViewById(R.id.send_comment_button).isClickable()));
            assertEquals("", text(detail, R.id.send_comment_text));
            assertEquals("See you Sunday", new JSONObject(server.requests("PUT", "update/31/comment").get(1).body).getString("comment"));

            // A new post on the own wall (the target's choices: everyone, a member, a group), with a picture from the gallery.
            navigator.openComposePost();
            Activity compose = StartApp.show(navigator).get(0);
            Spinner to = compose.findViewById(R.id.to_spinner);
            assertTrue(to.isShown() && to.getHeight() > 0 && compose.findViewById(R.id.camera_button).getHeight() > 0);
            assertEquals(3, to.getCount());
            assertEquals("A group…", to.getItemAtPosition(2));
            TextView text = compose.findViewById(R.id.post);
            assertTrue(text.isShown() && text.getHeight() > 0);
            text.setText("Off to the gym");
            tap(compose.findViewById(R.id.gallery_button));
            File picture = new File(compose.getCacheDir(), "gym.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(compose).receiveResult(shadowOf(compose).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            assertTrue(StartApp.await(() -> compose.findViewById(R.id.post_image).isShown()));
            shadowOf(compose).clickMenuItem(R.id.send);
            assertTrue(StartApp.await(() -> !server.requests("POST", "user/1000/message").isEmpty()));
            JSONObject sentPost = new JSONObject(server.requests("POST", "user/1000/message").get(0).body);
            assertEquals("Off to the gym", sentPost.getString("message"));
            assertEquals(1, server.requests("POST", "upload/image").size());
            assertFalse(sentPost.getString("image").isEmpty());

            // A member picked as the target, then "Everyone" again: the post goes to the own wall, not the member's.
            navigator.openComposePost();
            Activity again = StartApp.show(navigator).get(0);
            shadowOf(again).clearNextStartedActivities(); // the gallery's start above, taken by its result
            memberThenEveryone(again);
            ((TextView) again.findViewById(R.id.post)).setText("Gym at six");
            shadowOf(again).clickMenuItem(R.id.send);
            assertTrue(StartApp.await(() -> server.requests("POST", "user/1000/message").size() == 2));
            assertEquals("Gym at six", new JSONObject(server.requests("POST", "user/1000/message").get(1).body).getString("message"));
            assertTrue(server.requests("POST", "user/7/message").isEmpty());

            // The same for a text shared from another app: the post lands on the own profile, not the member's.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Gym at seven");
            ActivityInfo sharing = again.getPackageManager().resolveActivity(share, 0).activityInfo;
            ComposePostActivity shared = (ComposePostActivity) StartApp.follow(share.setClassName(sharing.packageName, sharing.name)).get(0);
            memberThenEveryone(shared);
            shadowOf(shared).clickMenuItem(R.id.send);
            assertTrue(StartApp.await(() -> server.requests("POST", "user/1000/message").size() == 3));
            Activity landing = next(shared);
            assertEquals(UserProfileActivity.class, landing.getClass());
            assertEquals(shared.session.getUserId(), landing.getIntent().getIntExtra("extra_user_id", 0));
        }
    }

    @Test
    public void job28CommunityStreamThatCannotLoadShowsTheErrorNotAnEmptyStream() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            Activity home = StartApp.show(navigator).get(0);
            server.close(); // no connection: the stream's first page fails
            tap((View) navItem(home, "Community").getParent());
            String error = home.getString(R.string.api_get_connection_error), empty = home.getString(R.string.social_group_messages_no_content);
            StartApp.await(() -> withText(home.getWindow().getDecorView(), error) != null || withText(home.getWindow().getDecorView(), empty) != null);
            StartApp.settle();
            assertNotNull(withText(home.getWindow().getDecorView(), error));
            assertEquals(null, withText(home.getWindow().getDecorView(), empty));
        }
    }

    @Test
    public void job29GroupsJoinMessagesAndMembers() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openGroupOverview();
            Activity overview = StartApp.show(navigator).get(0);
            RecyclerView groups = overview.findViewById(R.id.list);
            // The joined group (synced into the fitgroup table) and the club's other group.
            assertTrue(StartApp.await(() -> shows(groups, "Runners") && shows(groups, "Rowers")));

            // A group one has not joined: join it; the reloaded group is joined and offers leaving.
            tapRow(groups, "Rowers");
            Activity rowers = next(overview);
            assertTrue(StartApp.await(() -> rowers.findViewById(R.id.join_button).isShown()));
            assertEquals("Join group", text(rowers.getWindow().getDecorView(), R.id.join_button));
            tap(rowers.findViewById(R.id.join_button));
            assertTrue(StartApp.await(() -> "Leave group".equals(text(rowers.getWindow().getDecorView(), R.id.join_button))));
            assertEquals(1, new JSONObject(server.requests("PUT", "group/9/join").get(0).body).getInt("join"));

            // A joined group's messages, and its members from the header row.
            navigator.openGroupDetail(8);
            Activity runners = StartApp.show(navigator).get(0);
            RecyclerView messages = runners.findViewById(R.id.list);
            assertTrue(StartApp.await(() -> shows(messages, "Who runs on Sunday?")));
            tapRow(messages, "Runners");
            Activity members = next(navigator.activity);
            assertTrue(StartApp.await(() -> withText(members.getWindow().getDecorView(), "Cid Cyclist") != null));
            assertNotNull(withText(members.getWindow().getDecorView(), "Bea Runner"));
        }
    }

    @Test
    public void job29GroupSearchShowsEachQuerysGroupsWithoutTheLoader() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openSocialSearch(false, false);
            Activity search = StartApp.show(navigator).get(0);
            View groups = null;
            for (Fragment fragment : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchGroupsFragment) {
                    groups = fragment.requireView();
                }
            }
            View page = groups;
            RecyclerView list = page.findViewById(R.id.list);
            tap(search.findViewById(R.id.fab));
            TextView query = search.findViewById(R.id.search);
            query.setText("row");
            assertTrue(StartApp.await(() -> shows(list, "Rowers") && !shows(list, "Runners")));
            // A query without groups shows the empty state; the next query's groups replace it.
            query.setText("zzz");
            assertTrue(StartApp.await(() -> page.findViewById(R.id.no_content).isShown()));
            query.setText("run");
            assertTrue(StartApp.await(() -> shows(list, "Runners") && !shows(list, "Rowers")));
            assertFalse(page.findViewById(R.id.no_content).isShown());
            assertFalse(page.findViewById(R.id.loader).isShown());
        }
    }

    @Test
    public void job30ProfilesFollowLikeSearchAndZoom() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            // Search users, then open a found user's profile.
            Navigator navigator = StartApp.navigator();
            navigator.openSearchUsers(false);
            Activity search = StartApp.show(navigator).get(0);
            File avatar = new File(search.getCacheDir(), "bea.png");
            try (FileOutputStream out = new FileOutputStream(avatar)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ((JSONObject) server.get("user/7")).put("user_avatar", Uri.fromFile(avatar).toString());
            tap(search.findViewById(R.id.fab));
            ((TextView) search.findViewById(R.id.search)).setText("bea");
            RecyclerView users = search.findViewById(R.id.list);
            assertTrue(StartApp.await(() -> server.requests.stream().anyMatch(r -> r.path.equals("user/search") && r.query.contains("query=bea"))
                    && users.getAdapter().getItemCount() == 1));
            tapRow(users, "Bea Runner");
            Activity profile = next(search);
            RecyclerView rows = profile.findViewById(R.id.list);
            assertTrue(StartApp.await(() -> shows(rows, "New personal best")));
            assertTrue(shows(rows, "Utrecht, Netherlands") && shows(rows, "1,200"));
            assertTrue(shows(rows, "kcal burned") && shows(rows, "fitness points") && shows(rows, "minutes of exercise") && shows(rows, "km travelled"));
            // The picture at the top is the user's avatar (a file here), not the cover photo.
            assertTrue(StartApp.await(() -> ((ImageView) profile.findViewById(R.id.avatar)).getDrawable() != null));

            // Follow and like the user.
            assertTrue(shows(rows, "Bea Runner"));
            tap(profile.findViewById(R.id.follow_button));
            tap(profile.findViewById(R.id.like_icon));
            assertTrue(StartApp.await(() -> !server.requests("PUT", "user/7/follow").isEmpty() && !server.requests("PUT", "user/7/like").isEmpty()));
            assertEquals(1, new JSONObject(server.requests("PUT", "user/7/follow").get(0).body).getInt("follow"));
            assertEquals(1, new JSONObject(server.requests("PUT", "user/7/like").get(0).body).getInt("like"));
            assertTrue(StartApp.await(() -> profile.findViewById(R.id.unfollow_button).isShown() && profile.findViewById(R.id.like_button_liked).isShown()));

            // The user's picture opens zoomed.
            tap(profile.findViewById(R.id.user_profile_image));
            assertNotNull(next(profile).findViewById(R.id.zoom_image));

            // The own profile: its followers open as a list.
            Navigator.openOwnUserProfile(navigator);
            Activity own = StartApp.show(navigator).get(0);
            assertTrue(StartApp.await(() -> own.findViewById(R.id.followers_holder) != null && own.findViewById(R.id.followers_holder).isShown()));
            tap(own.findViewById(R.id.followers_holder));
            Activity followers = next(own);
            assertTrue(StartApp.await(() -> shows(followers.findViewById(R.id.list), "Bea Runner")));
        }
    }

    @Test
    public void job31NotificationCenterOpensALinkAndMarksItRead() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            // Two notifications are there when the user logs in, the newer one a new follower.
            ((JSONArray) server.get("notifications")).put(new JSONObject().put("push_notification_guid", "0f8fad5b-d9cb-469f-a165-70867728950e")
                    .put("notification_text", "Bea Runner started following you").put("deeplink", "fitapp://app.fitapp.example/fitness/user/7")
                    .put("viewed", 0).put("clicked", 0).put("deleted", 0).put("timestamp", 1700000300));
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            Activity home = StartApp.show(navigator).get(0);
            View tab = (View) navItem(home, "Notifications").getParent();
            assertEquals("2", ((TextView) ((ViewGroup) ((ViewGroup) tab).getChildAt(0)).getChildAt(1)).getText().toString());
            // The inbox lists them newest first; seen there, neither is greyed as read before it is tapped.
            tap(tab);
            assertTrue(StartApp.await(() -> withText(home.getWindow().getDecorView(), "Bea Runner started following you") != null));
            StartApp.settle();
            View first = withText(home.getWindow().getDecorView(), "Bea Runner started following you");
            ViewGroup list = (ViewGroup) first.getParent().getParent().getParent();
            assertEquals(first.getParent().getParent(), list.getChildAt(0));
            assertEquals("New challenge: Run 20 km", text(list.getChildAt(1), R.id.notification_text));
            assertEquals(1f, list.getChildAt(0).findViewById(R.id.container).getAlpha(), 0f);
            // The tapped one opens its link (another user's profile) and shows read; leaving the inbox sends it as clicked.
            tap(first);
            Activity profile = next(home);
            assertTrue(StartApp.await(() -> shows(profile.findViewById(R.id.list), "New personal best")));
            assertEquals(0.5f, list.getChildAt(0).findViewById(R.id.container).getAlpha(), 0f);
            assertEquals(1f, list.getChildAt(1).findViewById(R.id.container).getAlpha(), 0f);
            profile.finish();
            tap((View) navItem(home, "Account").getParent());
            String guid = "notifications/0f8fad5b-d9cb-469f-a165-70867728950e";
            assertTrue(StartApp.await(() -> server.requests("PUT", guid).stream().anyMatch(put -> put.body.contains("\"clicked\":true"))));
        }
    }

    @Test
    public void job32AchievementsEarnedAndInProgress() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            StartApp.logInAsPro(server, "ann@example.com", "secret");
            Navigator navigator = StartApp.navigator();
            navigator.openHome();
            Activity home = StartApp.show(navigator).get(0);
            tap((View) navItem(home, "Account").getParent());
            // The account tab's card: the earned badge and the one in progress (30 %), each once.
            View card = home.findViewById(R.id.achievement_card);
            assertTrue(StartApp.await(() -> withText(card, "First workout") != null && withText(card, "Ten workouts") != null));
            assertFalse(((ViewGroup) card.findViewById(R.id.achievements)).getChildAt(2).isShown());
            assertNotNull(withText(card, "30"));
            tap(withText(card, "Show all"));
            Activity achievements = next(home);
            RecyclerView grid = achievements.findViewById(R.id.achievement_list);
            assertTrue(StartApp.await(() -> shows(grid, "First workout") && shows(grid, "Ten workouts")));
            tapRow(grid, "First workout");
            assertTrue(StartApp.await(() -> StartApp.shownDialog() != null));
            assertEquals("First workout", ((TextView) StartApp.shownDialog().findViewById(R.id.name)).getText().toString());
        }
    }

    /** The screen that from opens next (after a tap), run as the host runs it. */
    private static Activity next(Activity from) throws Exception {
        assertTrue(StartApp.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return StartApp.follow(shadowOf(from).getNextStartedActivity()).get(0);
    }

    /** Picks a member the user follows as the post's target, then "Everyone" again. */
    private static void memberThenEveryone(Activity compose) throws Exception {
        Spinner target = compose.findViewById(R.id.to_spinner);
        pick(target, "A member…");
        Activity search = next(compose);
        RecyclerView users = search.findViewById(R.id.list); // the members the user follows
        assertTrue(StartApp.await(() -> shows(users, "Bea Runner")));
        tapRow(users, "Bea Runner");
        assertEquals(compose, StartApp.back());
        assertEquals("Bea Runner", target.getSelectedItem());
        pick(target, "Everyone");
    }

    /** Taps the spinner, then the row of its opened list that shows this text. */
    private static void pick(Spinner spinner, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the screen has been open a moment
        tap(spinner);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View row = withText(windows.get(windows.size() - 1), text);
        assertNotNull(row);
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as on a device: one selection, on a change
        try {
            tap(row);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list's click follows its pressed state
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** Taps the row of the list that shows this text. */
    private static void tapRow(RecyclerView list, String text) {
        assertTrue(shows(list, text));
        View row = withText(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** A finger's tap on the middle of the view, through the window's touch dispatch. */
    private static void tap(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled to, as a user would
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stream post shown in the community tab with this text, scrolled to; or null. */
    private static View post(Activity home, String message) {
        View text = withText(home.getWindow().getDecorView(), message);
        if (text == null) {
            return null;
        }
        while (((View) text.getParent()).getParent() instanceof RecyclerView == false) {
            text = (View) text.getParent();
        }
        return (View) text.getParent();
    }

    /** Whether the list shows a row with this text when scrolled through. */
    private static boolean shows(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            if (withText(list, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The text of the view with this id under root. */
    /** The bottom bar's item titled so, once the home shows it. */
    private static View navItem(Activity home, String title) throws Exception {
        StartApp.await(() -> withText(home.findViewById(R.id.bottom_navigation), title) != null);
        return withText(home.findViewById(R.id.bottom_navigation), title);
    }

    /** The shown TextView under view whose text is text, or null. */
    private static View withText(View view, String text) {
        return StartApp.shown(view, text);
    }
}
