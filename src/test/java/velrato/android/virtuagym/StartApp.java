package velrato.android.virtuagym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Robolectric is the host. It starts the app (the manifest's
 * application) from the launcher activity of the manifest, follows the activities that each one
 * starts, prints what the last screen shows and writes it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    /** Starts the launcher activity as a launcher does; returns it and every activity opened from it, in order. */
    static List<Activity> start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<Activity> started = new ArrayList<>();
        // The host runs each started activity up to resumed and, as Android does, shows only one that
        // has not finished meanwhile; ten steps stop a screen that keeps opening others.
        while (intent != null && started.size() < 10) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
            if (!controller.get().isFinishing()) {
                controller.visible().topActivityResumed(true);
            }
            started.add(controller.get());
            intent = shadowOf(controller.get()).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Creates the manifest's content providers, highest initOrder first, as Android does when the app's process
     * starts (Robolectric leaves them to the test); FirebaseInitProvider is one of them.
     */
    static void installProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo info) -> -info.initOrder));
        for (ProviderInfo info : providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    @Test
    public void run() throws Exception {
        List<Activity> started = start();
        for (Activity activity : started) {
            System.out.println("started " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        }
        Activity screen = started.get(started.size() - 1);
        View root = screen.getWindow().getDecorView();
        System.out.println("screen " + screen.getClass().getSimpleName() + ":");
        print(root);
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
