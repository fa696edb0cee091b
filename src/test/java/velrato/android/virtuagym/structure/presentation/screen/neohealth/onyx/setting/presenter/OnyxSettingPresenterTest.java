package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.*;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.OnyxSettingLoader;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsView;

/** Job 18: Onyx settings allow measuring once height and age are known. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnyxSettingPresenterTest {

    private List<String> attach(Context context) {
        AndroidResourceProvider resources = new AndroidResourceProvider(context);
        List<String> calls = new ArrayList<>();
        OnyxSettingPresenter presenter = new OnyxSettingPresenter();
        presenter.userSettings = new ProfileHelper(resources);
        presenter.contextProvider = resources;
        presenter.toolbarProvider = () -> 1;
        presenter.formatter = () -> 2;
        presenter.loader = new OnyxSettingLoader();
        presenter.loader.userSettings = presenter.userSettings;
        presenter.loader.resourceProvider = resources;
        presenter.attachView((NeoHealthOnyxSettingsView) Proxy.newProxyInstance(NeoHealthOnyxSettingsView.class.getClassLoader(),
                new Class<?>[]{NeoHealthOnyxSettingsView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                }));
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void measureIsEnabledOnlyWithHeightAndAge() {
        Context context = ApplicationProvider.getApplicationContext();
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("onyx-test", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.putString("profile.birthdate", "15-03-1990");
        VelratoAppBase.prefs.putString("profile.gender", "f");

        List<String> missingHeight = attach(context);
        assertTrue(missingHeight.toString(), missingHeight.contains("disableMeasureButton"));

        VelratoAppBase.prefs.put("profile.length", 180f);
        List<String> complete = attach(context);
        assertTrue(complete.toString(), complete.contains("showHeight:180 cm"));
        assertTrue(complete.toString(), complete.contains("enableMeasureButton:2"));
    }
}
