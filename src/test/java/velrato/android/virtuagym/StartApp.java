package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import apiserver.ApiServer;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;

import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.activity.LaunchActivity;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.view.CoachingAccessActivity;

/**
 * The README's start command: Robolectric is the host. It starts the API stand-in (stubs/api) on the
 * run's port with the data folder -Dapi.data (none by default), then the app (the manifest's
 * application) from the launcher activity of the manifest, follows the activities that each one
 * starts, prints what the last screen shows and writes it to target/start-screen.png. With
 * -Dstart.register=EMAIL:PASSWORD and/or -Dstart.login=EMAIL:PASSWORD it then types them into the
 * access screen and taps Register / Log in (register first), printing what follows each; away from the
 * access screen it first opens Home, as the end of onboarding does, where the pro gate decides.
 * The static helpers are the host part that tests use.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    /**
     * The API stand-in on the port this build reserved (-Dapi.port), answering from the data folder (null: none).
     * Closing it first lets the app's work in flight end (settle), as the app on a device ends it before its
     * process goes; work left running would reach the next test's app through the app's static buses and preferences.
     */
    public static ApiServer startServer(File data) throws IOException {
        return new ApiServer(Integer.parseInt(System.getProperty("api.port")), data) {
            @Override
            public void close() throws IOException {
                try {
                    settle();
                } catch (Exception e) {
                    throw new IOException(e);
                } finally {
                    super.close();
                }
            }
        };
    }

    /** The actions running now on the app's Rx schedulers, counted by the hook that installProviders sets. */
    private static final AtomicInteger running = new AtomicInteger();

    /** Runs the app (await) until no Rx action and no main-looper message has been due for 200 ms, for at most 20 seconds. */
    public static void settle() throws Exception {
        long[] quietSince = {System.currentTimeMillis()};
        await(() -> {
            if (running.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] >= 200;
        });
    }

    /** Starts the launcher activity as a launcher does; returns it and every activity opened from it, in order. */
    public static List<Activity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return follow(intent);
    }

    /** Opens a link as tapping it does: the activity whose manifest VIEW filter takes it, and what it opens (follow). */
    public static List<Activity> open(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        ActivityInfo target = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        return follow(intent.setClassName(target.packageName, target.name));
    }

    /** The activity the host shows on top; the next one shown pauses and stops it (destroys it if finishing). */
    private static ActivityController<? extends Activity> top;

    /**
     * Runs the activity the intent names, and each one of the app's own that it opens, as the host does;
     * returns them in order.
     */
    public static List<Activity> follow(Intent intent) throws Exception {
        List<Activity> started = new ArrayList<>();
        // The host runs each started activity up to resumed and, as Android does, shows only one that
        // has not finished meanwhile; ten steps stop a screen that keeps opening others.
        while (intent != null && started.size() < 10) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = top != null && top.get().getApplication() == RuntimeEnvironment.getApplication()
                    && !top.get().isDestroyed() ? top : null;
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
            if (!controller.get().isFinishing()) {
                controller.visible().topActivityResumed(true);
            }
            if (below != null) {
                below.stop();
                if (below.get().isFinishing()) {
                    below.destroy();
                }
            }
            top = controller;
            shown.removeIf(shownBefore -> shownBefore.get().getApplication() != RuntimeEnvironment.getApplication());
            shown.add(controller);
            started.add(controller.get());
            // An intent for the system or another app (e.g. a permission request) is left for the test.
            Intent next = shadowOf(controller.get()).peekNextStartedActivity();
            boolean own = next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(controller.get().getPackageName());
            intent = own ? shadowOf(controller.get()).getNextStartedActivity() : null;
        }
        return started;
    }

    /** The activities the host has shown, in order, the one on top last. */
    private static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    /**
     * Presses Back on the top screen unless it has finished; once it has (its own close, or Back), closes it as Android does: the screen
     * below it comes to the top, gets the result if it started the closed one for a result, and resumes;
     * returns it.
     */
    public static Activity back() {
        if (!top.get().isFinishing()) {
            top.get().onBackPressed();
        }
        if (!top.get().isFinishing()) {
            return top.get();
        }
        ActivityController<? extends Activity> closing = top;
        shown.remove(closing);
        shown.removeIf(below -> below.get().isDestroyed() || below.get().getApplication() != RuntimeEnvironment.getApplication());
        top = shown.get(shown.size() - 1);
        closing.pause();
        boolean stopped = !((LifecycleOwner) top.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (stopped) {
            top.restart();
        }
        shadowOf(top.get()).receiveResult(closing.get().getIntent(), shadowOf(closing.get()).getResultCode(), shadowOf(closing.get()).getResultIntent());
        if (stopped) {
            top.resume().topActivityResumed(true);
        }
        closing.stop().destroy();
        return top.get();
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id in the dialog. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The app's own Navigator, as the activity component injects it, on a host activity; see show. */
    public static Navigator navigator() throws Exception {
        installProviders(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        shown.add(controller); // the screen below the one the navigator opens
        FragmentActivity host = controller.get();
        LaunchActivity holder = new LaunchActivity();
        ComponentFactory.createActivityComponent(host).inject(holder);
        return holder.preferencesNavigator;
    }

    /** Runs the screen that the navigator's last open* call started (follow); returns the activities. */
    public static List<Activity> show(Navigator navigator) throws Exception {
        return follow(shadowOf(navigator.activity).getNextStartedActivity());
    }

    /**
     * Types the email and password into the access screen, taps the button (R.id.login_button or
     * R.id.register_button; on the coach access screen a first tap opens its form) and waits until the
     * app opens a screen or shows a dialog other than its progress; returns the activities opened (none
     * when it stays, e.g. with its login error).
     */
    public static List<Activity> access(Activity access, int button, String email, String password) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        if (access instanceof CoachingAccessActivity && ((CoachingAccessActivity) access).getState() == CoachingAccessActivity.ScreenState.INITIAL) {
            access.findViewById(button).performClick(); // the coach access screen's first tap opens its form
        }
        ((TextView) access.findViewById(R.id.email)).setText(email);
        ((TextView) access.findViewById(R.id.password)).setText(password);
        access.findViewById(button).performClick();
        await(() -> shadowOf(access).peekNextStartedActivity() != null || shownDialog() != null && shownDialog() != before);
        Intent next = shadowOf(access).getNextStartedActivity();
        return next == null ? new ArrayList<>() : follow(next);
    }

    /**
     * Puts a user behind the pro gate by the test's own call: creates the account on the server (unless
     * the data folder's accounts.json holds it), sets it paid there, and logs in through the access
     * screen (the app's own path); returns what follows.
     */
    public static List<Activity> logInAsPro(ApiServer server, String email, String password) throws Exception {
        if (server.profile(email) == null) {
            server.createAccount(email, password);
        }
        server.setPro(email, true);
        Navigator navigator = navigator();
        navigator.openAccess(null, false);
        return access(show(navigator).get(0), R.id.login_button, email, password);
    }

    /** The dialog showing now, unless it is the app's progress dialog; or null. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof LoadingDialog) ? dialog : null;
    }

    /**
     * Runs the main looper, and the services the app starts (as Android does: created unless running, then
     * given the start command), until done holds, for at most 20 seconds; returns whether it holds.
     */
    public static boolean await(BooleanSupplier done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getComponent() == null) {
                    continue; // another app's service that a library binds (e.g. Play services' advertising id): not the app's
                }
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> running = services.get(type);
                if (running == null || running.get().getApplication() != app || shadowOf(running.get()).isStoppedBySelf()) {
                    services.put(type, running = Robolectric.buildService(type, service).create());
                }
                running.withIntent(service).startCommand(0, ++startId);
                // As on a device, where starts from different screens come apart in time, an intent service
                // has handled one start (and stopped itself) before the next arrives.
                for (long handled = System.currentTimeMillis() + 5000; running.get() instanceof IntentService
                        && shadowOf(running.get()).getStopSelfId() != startId && System.currentTimeMillis() < handled; ) {
                    Thread.sleep(5);
                }
            }
        }
        return done.getAsBoolean();
    }

    /** The services the host has created, by class: a running one is given the next start command. */
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;

    /** The application whose content providers the host has created. */
    private static Application providersOf;

    /**
     * Creates the manifest's content providers (once per application), highest initOrder first, as Android does
     * when the app's process starts (Robolectric leaves them to the test); FirebaseInitProvider is one of them,
     * and it finds no Firebase state from an earlier application, as the app finds no graph it cached from one.
     */
    static void installProviders(Application app) throws Exception {
        if (providersOf == app) {
            return;
        }
        providersOf = app;
        // A new process holds no Firebase state of the one before (the JVM keeps library statics from test to test):
        // no app, no instance-id store bound to an earlier application's preferences.
        FirebaseApp.clearInstancesForTest();
        for (Field field : FirebaseInstanceId.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && !Executor.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // Nor FileProvider's roots, which it reads once from the first application's directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            running.incrementAndGet();
            try {
                action.call();
            } finally {
                running.decrementAndGet();
            }
        });
        // Nor the app's own caches of its application graph and image loader, which a process builds once from its application.
        for (Field field : new Field[]{SyncService.class.getDeclaredField("component"), ActivityComponentFactory.class.getDeclaredField("appComponent"),
                ImageLoader.class.getDeclaredField("picasso")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo info) -> -info.initOrder));
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    @Test
    public void run() throws Exception {
        String data = System.getProperty("api.data");
        try (ApiServer server = startServer(data == null ? null : new File(data))) {
            System.out.println("API stand-in on localhost:" + server.getPort() + (data == null ? "" : ", data " + data));
            List<Activity> started = start();
            Activity screen = report(started, null);
            for (String step : new String[]{"register", "login"}) {
                String[] credentials = System.getProperty("start." + step, "").split(":", 2);
                if (credentials.length == 2) {
                    if (!(screen instanceof AccessActivity || screen instanceof CoachingAccessActivity)) {
                        // As the end of onboarding does: Home, where the pro gate decides.
                        System.out.println("open home");
                        Navigator navigator = navigator();
                        navigator.openHome();
                        screen = report(show(navigator), screen);
                    }
                    System.out.println(step + " as " + credentials[0]);
                    int button = step.equals("register") ? R.id.register_button : R.id.login_button;
                    screen = report(access(screen, button, credentials[0], credentials[1]), screen);
                }
            }
            for (ApiServer.Request request : server.requests) {
                System.out.println("API " + request);
            }
            screenshot(screen);
        }
    }

    /** Prints the activities started and what the last one (or else the given screen) shows; returns that screen. */
    private static Activity report(List<Activity> started, Activity screen) {
        for (Activity activity : started) {
            System.out.println("started " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        }
        screen = started.isEmpty() ? screen : started.get(started.size() - 1);
        System.out.println("screen " + screen.getClass().getSimpleName() + ":");
        print(screen.getWindow().getDecorView());
        if (shownDialog() != null) {
            System.out.println("dialog:");
            print(shownDialog().getWindow().getDecorView());
        }
        return screen;
    }

    private static void screenshot(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Prints the shown views that hold text or take input, with their ids and texts. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView || view.isClickable()) {
            String line = "  " + view.getClass().getSimpleName() + idName(view);
            if (view instanceof TextView) {
                line += " \"" + ((TextView) view).getText() + "\"";
                if (view instanceof EditText && ((TextView) view).getHint() != null) {
                    line += " hint \"" + ((TextView) view).getHint() + "\"";
                }
            } else if (view.getContentDescription() != null) {
                line += " \"" + view.getContentDescription() + "\"";
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException generatedId) {
            return "";
        }
    }
}
