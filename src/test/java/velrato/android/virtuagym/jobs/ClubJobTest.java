/*
 * Exercises the club features of the app by opening its own deep links after a paid member of club
 * 5 has logged in, against a server fed from the club data folder. Before and After wrap every
 * test: they start the server, mark the account paid, log in through the access screen, and
 * afterwards close the server and clear the spinner property. Each test follows the activities
 * StartApp starts, taps only visible views, and waits with StartApp.await for rows and screens
 * that bind asynchronously. It then checks both the screen contents and the requests the server
 * logged. Small helpers hand activity results back to their caller, decode QR bitmaps with ZXing
 * and list a RecyclerView's row views.
 */
package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.StartApp.text;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;

/**
 * Jobs 21-26 (clubs, class schedule, check-in, QR scanner, gym Wi-Fi and partner apps), through the
 * app as it joins itself: a member of club 5 (the data folder's account, set paid by the test) logs
 * in, and each screen is opened from the app's own links (the manifest's link filter, then
 * HomeActivity's DeepLinkHandler); clubs, schedules and events come from the data folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubJobTest {
    /**
     * Every test appends a path to this base to reach a screen the way a tapped link would.
     */
    private static final String LINK = "fitapp://app.fitapp.example/fitness";
    /**
     * A new server is created for each test in logInAsClubMember and closed in stopServer, so
     * tests share no server state.
     */
    private ApiServer server;

    @Before
    public void logInAsClubMember() throws Exception {
        // As on a device, a spinner reports a selection when it changes, not on every setSelection call.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = StartApp.startServer(new File(ClubJobTest.class.getResource("/jobs/club").toURI()));
        // The account is set paid before the login, so the login already sees a pro member.
        server.setPro("member@example.com", true);
        Navigator navigator = StartApp.navigator();
        navigator.openAccess(null, false);
        // The login runs through the access screen that the Navigator opens, just as a user would
        // sign in.
        StartApp.access(StartApp.show(navigator).get(0), R.id.login_button, "member@example.com", "secret");
    }

    @After
    public void stopServer() throws Exception {
        // Clearing the system property keeps the spinner setting from reaching other test classes
        // in the same JVM.
        server.close();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void job21ClubFinderSearchesTheLinkedServiceInTheMapBoxAndAddsAClub() throws Exception {
        // The link names service 3; the filter dialog then ticks that service and the search ends
        // with services[]=3.
        Activity finder = last(StartApp.open(LINK + "/club/finder/service/3"));
        assertEquals(ClubFinderActivity.class, finder.getClass());
        assertTrue(finder.findViewById(R.id.club_finder_list).isShown());

        // The search button opens the filter with the club's services, the linked one ticked.
        tap(finder.findViewById(R.id.fab));
        // Both the dialog and its two rows appear asynchronously, so the wait covers both before
        // the rows are read.
        assertTrue(StartApp.await(() -> StartApp.shownDialog() != null && rows(StartApp.shownDialog().getWindow().getDecorView(), R.id.club_services_list).size() == 2));
        List<View> services = rows(StartApp.shownDialog().getWindow().getDecorView(), R.id.club_services_list);
        assertEquals("Sauna", text(services.get(0), R.id.checkbox));
        assertTrue(((CheckBox) services.get(0).findViewById(R.id.checkbox)).isChecked());
        assertEquals("Pool", text(services.get(1), R.id.checkbox));
        assertFalse(((CheckBox) services.get(1).findViewById(R.id.checkbox)).isChecked());
        // The service list is loaded for the member's club, 5.
        assertTrue(server.requests("GET", "club/services").get(0).query.contains("club_id=5"));

        // Search: the clubs in the map's camera box that offer the service are listed.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) finder).getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        assertTrue(StartApp.await(() -> map[0] != null));
        // The box is read before searching, so the expected query is built from the same camera
        // region the app sends.
        LatLngBounds box = map[0].getProjection().getVisibleRegion().latLngBounds;
        tap(((AlertDialog) StartApp.shownDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        View root = finder.getWindow().getDecorView();
        assertTrue(StartApp.await(() -> rows(root, R.id.club_finder_list).size() == 2));
        assertEquals("North Gym", text(rows(root, R.id.club_finder_list).get(0), R.id.club_name));
        assertEquals("Canal Gym", text(rows(root, R.id.club_finder_list).get(1), R.id.club_name));
        // The query is URL-encoded (the brackets in services[] among others), so it is decoded
        // before comparing; the search string is also the failure message.
        String search = URLDecoder.decode(server.requests("GET", "club/search").get(0).query, StandardCharsets.UTF_8);
        assertTrue(search, search.endsWith("&north_latitude=" + box.northeast.latitude + "&south_latitude=" + box.southwest.latitude
                + "&east_longitude=" + box.northeast.longitude + "&west_longitude=" + box.southwest.longitude + "&services[]=3"));

        // The club's detail adds it to the member's clubs as the current club.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list slides up 200 ms after the clubs arrive
        tap(rows(root, R.id.club_finder_list).get(1));
        // The address text appearing is the sign that the detail screen has loaded the tapped
        // club.
        assertTrue(StartApp.await(() -> StartApp.shown(root, "Canal 4, Amsterdam") != null));
        tap(root.findViewById(R.id.club_detail_add_to_my_clubs));
        assertTrue(StartApp.await(() -> !root.findViewById(R.id.club_detail_add_to_my_clubs).isShown()));
        // The request adds club 7 and names 5, the member's current club, as the club it comes
        // from.
        assertEquals("{\"club_id\":7,\"from_club_id\":5}", server.requests("PUT", "user/current/clubs").get(0).body);
        // Adding the club also makes it the primary club stored on the device.
        assertEquals(7, VelratoAppBase.prefs.getPrimaryClub());
    }

    @Test
    public void job22ClubDetailShowsTheClubAndTheSwitcherMakesAnotherTheActiveClub() throws Exception {
        Activity detail = last(StartApp.open(LINK + "/club"));
        assertEquals(ClubDetailActivity.class, detail.getClass());
        assertTrue(StartApp.await(() -> text(detail, R.id.club_name).equals("North Gym")));
        assertEquals("Main Street 1, Amsterdam", text(detail, R.id.club_location));
        assertTrue(detail.findViewById(R.id.club_location_card).isShown());
        ViewGroup hours = detail.findViewById(R.id.club_opening_hours);
        // The line is the day name, two spaces, then the opening range, as the first child of the
        // hours layout.
        assertEquals("Monday  07:00 - 22:00", ((TextView) hours.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the services card binds after 400 ms
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.club_services_grid)).getAdapter().getItemCount());

        // "Switch club": the member's clubs, the active one first; choosing the other makes it the active club.
        tap(detail.findViewById(R.id.bottom_action_bar));
        Activity switcher = last(StartApp.follow(shadowOf(detail).getNextStartedActivity()));
        assertEquals(ClubSwitcherActivity.class, switcher.getClass());
        assertTrue(StartApp.await(() -> rows(switcher.getWindow().getDecorView(), R.id.list).size() == 2));
        List<View> clubs = rows(switcher.getWindow().getDecorView(), R.id.list);
        assertEquals("North Gym", text(clubs.get(0), R.id.club_name));
        assertEquals("South Gym", text(clubs.get(1), R.id.club_name));
        tap(clubs.get(1).findViewById(R.id.root));
        // The switcher finishes itself once a club is chosen, so waiting for that means the choice
        // has been handled.
        assertTrue(StartApp.await(switcher::isFinishing));
        assertEquals(6, VelratoAppBase.prefs.getPrimaryClub());
        // Reopening the club link must show the newly active club, which proves the switch is used
        // by the detail screen.
        Activity shown = last(StartApp.open(LINK + "/club"));
        assertTrue(StartApp.await(() -> text(shown, R.id.club_name).equals("South Gym")));
    }

    @Test
    public void job23ScheduleBookingAndWaitingList() throws Exception {
        Activity schedule = last(StartApp.open(LINK + "/club/schedule"));
        assertEquals(ScheduleActivity.class, schedule.getClass());
        View root = schedule.getWindow().getDecorView();
        // The schedule loads asynchronously; two rows are the day's two classes from the data
        // folder.
        assertTrue(StartApp.await(() -> rows(root, R.id.list).size() == 2));
        assertEquals("Spinning", text(rows(root, R.id.list).get(0), R.id.title));
        assertEquals("Yoga", text(rows(root, R.id.list).get(1), R.id.title));

        // Book the open class: the booking reaches the club's event and the detail closes.
        Activity detail = openEvent(schedule, 0);
        assertEquals("Spinning", title(detail));
        // Participants are shown as booked over capacity.
        assertEquals("3 / 20", text(detail, R.id.participants_text));
        assertEquals("2 Class credits", text(detail, R.id.credits_text));
        tap(detail.findViewById(R.id.book_button));
        assertTrue(StartApp.await(detail::isFinishing));
        // Exactly one join request for event e1 shows the booking was sent once.
        assertEquals(1, server.requests("POST", "club/5/events/e1/join").size());

        // The full class offers its waiting list.
        Activity full = openEvent(schedule, 1);
        // For a full class the book button carries the waiting-list label, and pressing it joins
        // the waiting list instead.
        assertEquals(full.getString(R.string.schedule_join_waiting_list), text(full, R.id.book_button));
        tap(full.findViewById(R.id.book_button));
        assertTrue(StartApp.await(full::isFinishing));
        assertEquals(1, server.requests("POST", "club/5/events/e2/waitinglist/join").size());
    }

    /** Taps a class of the day's list and returns its detail screen once loaded. */
    private Activity openEvent(Activity schedule, int row) throws Exception {
        tap(rows(schedule.getWindow().getDecorView(), R.id.list).get(row));
        // The tap only records a start intent, which follow turns into the detail activity.
        Activity detail = last(StartApp.follow(shadowOf(schedule).getNextStartedActivity()));
        assertEquals(ScheduleEventDetailActivity.class, detail.getClass());
        // A non-empty time text is the sign that the event's data has arrived.
        assertTrue(StartApp.await(() -> !text(detail, R.id.time_text).isEmpty()));
        return detail;
    }

    @Test
    public void job24CheckInBarcodeAndQrCheckInCode() throws Exception {
        // A typed card number becomes a stored check-in barcode, shown in the barcode list.
        List<Activity> started = StartApp.open(LINK + "/club/barcode");
        Activity create = last(started);
        ((TextView) create.findViewById(R.id.barcode_id)).setText("12345678");
        ((TextView) create.findViewById(R.id.barcode_name)).setText("Gym card");
        tap(create.findViewById(R.id.button));
        assertTrue(StartApp.await(create::isFinishing));
        // Passing the create screen's result back to Home makes Home open the barcode list.
        Activity list = last(returnResult(started.get(0), create));
        assertEquals(CheckInBarcodesActivity.class, list.getClass());
        // The wait ends once the list has inflated a row holding the barcode image.
        assertTrue(StartApp.await(() -> list.findViewById(R.id.barcode_image) != null));
        assertEquals("12345678", text(list, R.id.barcode_id));
        assertEquals("Gym card", text(list, R.id.barcode_name));
        assertNotNull(((ImageView) list.findViewById(R.id.barcode_image)).getDrawable());
        // Exactly one row in check_in_barcode shows the barcode was stored once.
        assertEquals(1, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "check_in_barcode"));

        // The QR check-in code: an encrypted check-in for the member's club.
        Activity qr = last(StartApp.open(LINK + "/club/qrcheckin"));
        assertEquals(QrCodeGeneratorActivity.class, qr.getClass());
        assertTrue(StartApp.await(() -> ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable() != null));
        // The QR bitmap is decoded back to text to check what it encodes.
        String content = decode(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap());
        // The content must start with the check-in prefix and must not include a member id
        // parameter.
        assertTrue(content, content.startsWith("vg_checkin_qr=") && !content.contains("vg_member_id"));
    }

    @Test
    public void job25QrScannerOpensThePlannerForTheScannedEquipment() throws Exception {
        // The camera permission is granted before opening, so the scanner starts at once without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Activity> started = StartApp.open(LINK + "/qrscanner");
        Activity scanner = last(started);
        assertEquals(QrCaptureActivity.class, scanner.getClass());

        // The camera is a stand-in: the equipment's code is handed to the scanner's decode handler,
        // which takes a code seen in three frames and looks it up on the server.
        Barcode code = new Barcode();
        code.format = Barcode.QR_CODE;
        code.displayValue = code.rawValue = "NG-BIKE-7";
        // The scanner's nested result processor is built by reflection; its constructor takes the
        // enclosing QrCaptureActivity.
        Constructor<?> decoder = Class.forName(QrCaptureActivity.class.getName() + "$BarcodeResultProcessor").getDeclaredConstructor(QrCaptureActivity.class);
        decoder.setAccessible(true);
        Tracker<Barcode> tracker = (Tracker<Barcode>) decoder.newInstance(scanner);
        // The same code is passed in three updates, because the processor only acts on a code it
        // has seen in three frames.
        for (int frame = 0; frame < 3; frame++) {
            tracker.onUpdate(null, code);
        }
        assertTrue(StartApp.await(scanner::isFinishing));
        // The scanned value is sent to the mapping lookup as external_id, at the end of the query.
        assertTrue(server.requests("GET", "mapping").get(0).query.endsWith("&external_id=NG-BIKE-7"));

        // Home takes the scanner's result and opens the planner for the equipment's activity.
        Activity planner = last(returnResult(started.get(0), scanner));
        assertEquals(ActivityPlannerActivity.class, planner.getClass());
        // The planner gets the equipment's activity definition id, 301, inside the flow-data
        // bundle.
        assertEquals(301L, planner.getIntent().getBundleExtra("extra_flow_data").getLong("extra_activity_definition_remote_id"));
    }

    @Test
    public void job26GymWifiAndPartnerApps() throws Exception {
        // The Wi-Fi tile off the gym's network: to add the gym's network the app first asks for the
        // location permission. (The location settings check after it needs Play services.)
        HomeActivity home = (HomeActivity) StartApp.open(LINK + "/picopoint/wifi").get(0);
        // The permission request is made asynchronously, so the test waits for it before checking
        // it.
        assertTrue(StartApp.await(() -> shadowOf(home).getLastRequestedPermission() != null));
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // The phone on the gym's Wi-Fi, as Robolectric's Wi-Fi and connectivity shadows report it.
        Application app = RuntimeEnvironment.getApplication();
        // Wi-Fi is switched on and given the SSID from the app's picopoint_ssid string, so the app
        // sees the gym's network.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID(app.getString(R.string.picopoint_ssid));
        shadowOf(wifi).setConnectionInfo(connection);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Network 7 is added as a connected Wi-Fi network with a Wi-Fi transport, so both the
        // older NetworkInfo and the newer capabilities queries report Wi-Fi.
        Network network = ShadowNetwork.newInstance(7);
        shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);

        // Virtual cycling there opens the audio partner app, or its store page while it is not installed.
        StartApp.open(LINK + "/app/appaudio/virtual_cycling");
        assertTrue(StartApp.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("http://play.google.com/store/apps/details?id=com.myeentertainment.appaudio",
                shadowOf(app).getNextStartedActivity().getDataString());
        PackageInfo audioApp = new PackageInfo();
        audioApp.packageName = "com.myeentertainment.appaudio";
        // Installing the package and giving it an activity with a MAIN/LAUNCHER filter lets its
        // launch intent resolve.
        shadowOf(app.getPackageManager()).installPackage(audioApp);
        ComponentName player = new ComponentName(audioApp.packageName, audioApp.packageName + ".Player");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, launcher);
        StartApp.open(LINK + "/app/appaudio/virtual_cycling");
        assertTrue(StartApp.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        // Once installed, the same link launches the app's Player activity directly.
        assertEquals(player, shadowOf(app).getNextStartedActivity().getComponent());
    }

    /** Hands the result the finished activity set to the one that started it for a result; returns what that opens. */
    private static List<Activity> returnResult(Activity caller, Activity finished) throws Exception {
        // The caller's recorded for-result intent is needed, because receiveResult matches the
        // result to the request it was started with.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Intent next = shadowOf(caller).getNextStartedActivity();
        // When the caller starts nothing in answer to the result, an empty list is returned.
        return next == null ? new ArrayList<>() : StartApp.follow(next);
    }

    /**
     * The bitmap's ARGB pixels are fed to ZXing's QR reader; the PURE_BARCODE hint tells it the
     * image holds only the code, with no searching for it.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(),
                bitmap.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    /** Taps a view as a user can: only one that is shown with a size. */
    private static void tap(View view) {
        // A view that is hidden or has no size fails the test here, as a user could not tap it.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    private static Activity last(List<Activity> activities) {
        // StartApp lists the activities it started in order, so the last one is the screen now on
        // top.
        return activities.get(activities.size() - 1);
    }

    /** The item views a RecyclerView inside the view shows. */
    private static List<View> rows(View root, int list) {
        RecyclerView view = root.findViewById(list);
        List<View> rows = new ArrayList<>();
        // Only child views that are currently attached are counted, not adapter items; a missing
        // list gives an empty result, so awaits can poll before it exists.
        for (int i = 0; view != null && i < view.getChildCount(); i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }

    private static String title(Activity screen) {
        CharSequence title = ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle();
        // A toolbar without a title gives null rather than throwing.
        return title == null ? null : title.toString();
    }
}
