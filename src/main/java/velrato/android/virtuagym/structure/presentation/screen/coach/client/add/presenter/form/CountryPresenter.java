/*
 * Builds the country picker from the supported country codes resource, matched against the locales
 * the JVM provides, and preselects the club's country from preferences. loadCountries sets the
 * view and fills two lists with matching positions: supportedCountryNames for display and
 * supportedCountryLocalesList for the locale at each index. selectCountry reads
 * supportedCountryNames, so it works only after loadCountries has filled it.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CountryPresenter {

    public ResourceProvider resourceRetriever;

    public CountryView view;

    /**
     * Every available locale whose country code is supported, in getAvailableLocales order. It can
     * hold several locales for one country, such as two locales with country DE.
     */
    public List<Locale> supportedCountryLocales;

    public List<String> supportedCountryNames;

    /**
     * One locale per display name, sorted, so index i gives the locale for supportedCountryNames
     * index i.
     */
    public List<Locale> supportedCountryLocalesList;

    /**
     * The last available locale whose country equals the club's code. loadCountries never clears
     * it, so a value from an earlier call survives.
     */
    private Locale clubLocale;

    /**
     * Requires resourceRetriever to be assigned and a view to be passed in.
     */
    public final void loadCountries(CountryView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        ResourceProvider resourceProvider = this.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }

        String[] supportedCountryCodes = resourceProvider.getStringArray(R.array.supported_countries);
        Locale[] allLocales = Locale.getAvailableLocales();
        // If no club country is stored, nothing equals it below and clubLocale stays unset.
        String clubCountry = (String) VelratoAppBase.prefs.getStringOrNull("primary_club.country_code");
        // A new list on each call, so calling loadCountries again does not add duplicate entries.
        this.supportedCountryLocales = (List) (new ArrayList());

        for (Locale locale : allLocales) {
            Intrinsics.checkExpressionValueIsNotNull(locale, "locale");
            String countryName = locale.getCountry();
            Intrinsics.checkExpressionValueIsNotNull(supportedCountryCodes, "supportedCountries");
            // An exact, case-sensitive match of the locale's country code against the resource
            // entries.
            if (ArraysKt.contains(supportedCountryCodes, countryName)) {
                List<Locale> matchingLocales = this.supportedCountryLocales;
                if (matchingLocales == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("supportedCountryLocales");
                }

                matchingLocales.add(locale);
            }

            // Checked for every locale, not only the supported ones. A club country missing from
            // the resource is still found here but is absent from the names, so nothing gets
            // selected.
            if (Intrinsics.areEqual(countryName, clubCountry)) {
                this.clubLocale = locale;
            }
        }

        List<Locale> supportedLocales = this.supportedCountryLocales;
        if (supportedLocales == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportedCountryLocales");
        }

        // getDisplayCountry names the country in the default locale's language, so every locale
        // with the same country code gives the same name.
        Collection<String> countryNames = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(supportedLocales, 10)));
        Iterator<Locale> localeIterator = supportedLocales.iterator();

        while (localeIterator.hasNext()) {
            Locale item = localeIterator.next();
            countryNames.add(item.getDisplayCountry());
        }

        // Duplicates are removed and the names sorted, in the order of the locale list further
        // down, whose positions the form reads the selected country from.
        this.supportedCountryNames = (List) CollectionsKt.sorted((Iterable) CollectionsKt.toSet((Iterable) countryNames));
        List<Locale> allSupportedLocales = this.supportedCountryLocales;
        if (allSupportedLocales == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportedCountryLocales");
        }

        // For now this is the same list object as supportedCountryLocales; the sortedWith step
        // below replaces it with a new list, so supportedCountryLocales keeps its unsorted,
        // duplicate-holding order.
        this.supportedCountryLocalesList = allSupportedLocales;
        List<Locale> localesList = this.supportedCountryLocalesList;
        if (localesList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportedCountryLocalesList");
        }

        // Keep one locale per display country name.
        Collection<Locale> distinctLocales = (Collection) (new ArrayList());
        Set<String> seenCountries = (Set) (new HashSet());
        Iterator<Locale> distinctIterator = localesList.iterator();

        while (distinctIterator.hasNext()) {
            Locale candidate = distinctIterator.next();
            // Set.add returns false for a name already seen, so the first locale in available
            // order wins. For example, [nl_BE, fr_BE, de_DE] keeps nl_BE and de_DE, which match
            // the names [Belgium, Germany].
            if (seenCountries.add(candidate.getDisplayCountry())) {
                distinctLocales.add(candidate);
            }
        }

        // Sorted by display name, so its positions match supportedCountryNames.
        this.supportedCountryLocalesList = CollectionsKt.sortedWith((Iterable) ((List) distinctLocales), (Comparator) (new CountryNameComparator()));
        CountryView countryView = this.view;
        if (countryView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        List<String> countryNameList = this.supportedCountryNames;
        if (countryNameList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportedCountryNames");
        }

        // The list is shown before the selection is made, so the index passed next refers to these
        // names.
        countryView.setCountries(countryNameList);
        Locale selectedLocale = this.clubLocale;
        if (selectedLocale == null) {
            // With no club locale this throws a NullPointerException, and no country is selected.
            Intrinsics.throwNpe();
        }

        String displayCountry = selectedLocale.getDisplayCountry();
        Intrinsics.checkExpressionValueIsNotNull((Object) displayCountry, "clubLocale!!.displayCountry");
        this.selectCountry(displayCountry);
    }

    /**
     * Finds the first name equal to countryName, then its index. For example, "Germany" in
     * [Belgium, Germany, Netherlands] selects index 1.
     */
    private final void selectCountry(final String countryName) {
        Iterable<String> names = (Iterable) supportedCountryNames;
        Iterator<String> nameIterator = names.iterator();

        String element;
        do {
            if (!nameIterator.hasNext()) {
                element = null;
                break;
            }

            element = nameIterator.next();
        } while (!Intrinsics.areEqual(element, countryName));

        String clubCountry = element;
        int countryIndex = CollectionsKt.indexOf((List) supportedCountryNames, clubCountry);
        // A name not in the list gives -1, and the view's current selection is left as it is.
        if (countryIndex != -1) {
            CountryView countryView = this.view;
            if (countryView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            countryView.setSelectedCountryIndex(countryIndex);
        }
    }

    /**
     * getSelectedCountryIndex is a position in the list passed to setCountries, which lines up
     * with supportedCountryLocalesList.
     */
    public interface CountryView {

        String getSelectedCountryCode();

        void setCountries(List<String> countries);

        void setSelectedCountryIndex(int index);

        int getSelectedCountryIndex();

        String getCity();

        void setCity(String city);

        String getZipcode();

        void setZipcode(String zipcode);

        String getStreetName();

        void setStreetName(String streetName);

        String getStreetExtra();
    }
}
