/*
 * Presenter for the add-client basic info step. attachView stores the view and gives it the
 * deduplicated list of supported language names. It records a screen analytics event and
 * preselects the language whose code matches the stored primary club language. showBirthdayPicker
 * opens the view's date picker on the client's current birthday, or on a fixed fallback date.
 * analytics must be set before attachView runs, and view is only assigned there, so the other
 * methods depend on attachView being called first.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.basicinfo;

import android.app.Activity;
import android.content.Context;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.Language;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Presenter for basic information fragment.
 */
public final class AddClientPresenter {

    public AnalyticsTracker analytics;
    public Context context;
    public Activity activity;

    public EditCoachClientBasicInfoView view;
    public Gender gender = Gender.MALE;

    public boolean enabled = true;

    /**
     * Takes the display language of each app-supported locale in the default locale. Regional
     * variants share one display name (English for both US and UK locales), so the names are
     * deduplicated in first-seen order.
     */
    public static List<String> getLanguageNames() {
        List<Locale> locales = Language.getAppSupportedLocales();
        List<String> languages = new ArrayList<>();

        for (Locale language : locales) {
            languages.add(language.getDisplayLanguage());
        }

        // Remove duplicate display names while keeping their order
        Set<String> set = new LinkedHashSet<>(languages);
        languages.clear();
        languages.addAll(set);
        return languages;
    }

    public final void attachView(EditCoachClientBasicInfoView view) {
        this.view = view;
        this.view.setOptions(getLanguageNames());
        analytics.track(new ScreenAnalyticsEvent(ScreenEvent.ADD_CLIENT_BASIC_INFO));

        // The first supported locale whose language code equals the stored preference wins; if the
        // preference is missing or matches nothing, currentLanguageName stays null.
        String primaryClubLanguage = VelratoAppBase.prefs.getStringOrNull("primary_club.language");
        String currentLanguageName = null;

        for (Locale language : Language.getAppSupportedLocales()) {
            if (language.getLanguage().equals(primaryClubLanguage)) {
                currentLanguageName = language.getDisplayLanguage();
                break;
            }
        }

        // The list is rebuilt in the same order passed to setOptions, so this index is the option
        // index; a null or unknown name gives -1 and nothing is preselected.
        int currentPosition = getLanguageNames().indexOf(currentLanguageName);
        if (currentPosition != -1) {
            this.view.setSelectedIndex(currentPosition);
        }
    }

    public final void showBirthdayPicker() {
        // Starts from now, then takes the view's birthday or a default; Calendar months are
        // zero-based, so 0 is January.
        Calendar calendar = Timestamp.now().toCalendar();
        Date currentBirthday = view.getBirthday();
        if (currentBirthday != null) {
            calendar.setTime(currentBirthday);
        } else {
            calendar.set(1980, 0, 1);
        }

        view.showDatePicker(calendar, Timestamp.now());
    }

    public final void onBirthdayChanged(Date birthday) {
        view.setJoinDate(birthday);
        view.showBirthdayPicker();
    }
}
