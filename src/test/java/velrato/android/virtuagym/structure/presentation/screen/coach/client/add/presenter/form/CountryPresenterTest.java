/*
 * Gives the presenter a primary club country in the replaced preferences and a proxy CountryView.
 * The proxy collects the display names passed to setCountries and the index passed to
 * setSelectedCountryIndex. Positions in that shown list are then looked up in the presenter's
 * supportedCountryLocalesList, which must use the same order for a picked row to send the right
 * country.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.presentation.resources.AndroidResourceProvider;

import static org.junit.Assert.assertEquals;

/** Add client, address: the country picked in the list is the country the form sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountryPresenterTest {
    @Test
    public void listPositionGivesTheCountryShownThere() {
        Application app = RuntimeEnvironment.getApplication();
        VelratoAppBase.prefs = new Preferences(app.getSharedPreferences("countries", Context.MODE_PRIVATE), null);
        // ES is the stored club country, which the selected index must point to.
        VelratoAppBase.prefs.putString("primary_club.country_code", "ES");
        List<String> shown = new ArrayList<>();
        // A one-element array so the lambda can write to it; if the presenter never selects, -1
        // makes the lookup throw.
        int[] selected = {-1};
        CountryPresenter presenter = new CountryPresenter();
        presenter.resourceRetriever = new AndroidResourceProvider(app);
        presenter.loadCountries((CountryPresenter.CountryView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CountryPresenter.CountryView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setCountries")) {
                        // An unchecked cast; the list the presenter passes is copied so it
                        // survives after the call.
                        shown.addAll((List<String>) args[0]);
                    } else if (method.getName().equals("setSelectedCountryIndex")) {
                        selected[0] = (Integer) args[0];
                    }
                    return null;
                }));

        // The name is built in the default locale; if it is not in the list, indexOf gives -1 and
        // the get below throws.
        int netherlands = shown.indexOf(new Locale("", "NL").getDisplayCountry());
        assertEquals("NL", presenter.supportedCountryLocalesList.get(netherlands).getCountry());
        // The preselected position must hold the locale for the stored club country.
        assertEquals("ES", presenter.supportedCountryLocalesList.get(selected[0]).getCountry());
    }
}
