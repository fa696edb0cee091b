/*
 * Catalogue of screens reported to analytics, implementing TrackableScreen so that
 * ScreenAnalyticsEvent can read each screen's event name, internal label, display label and key.
 * The key's prefix depends on whether the display label is empty, so the constructor chosen for a
 * constant decides how that screen is reported. Unlike the other event enums, the fields have
 * public setters. Each constant is one shared instance, so a setter call changes that screen's
 * names and key for every later caller in the process.
 */
package velrato.android.common.structure.data.analytics.event;

import android.text.TextUtils;

public enum ScreenEvent implements TrackableScreen {
    ACCESS("access", "Access", "Toegang"),
    HOME("home", "Home", "Home"),

    PLAN("plan", "Plan", "Plan"),
    PERFORMANCE("performance", "Performance", "Prestatie"),
    COMMUNITY("community", "Community", "Community"),
    ACCOUNT("account", "Account", "Account"),

    STREAM("stream", "Stream", "Stream"),
    STREAM_UPDATE("stream_update", "Stream update", "Stream update"),
    /**
     * GROUP_DETAIL has no display label, so its key is "varscreen_group_detail", while
     * GROUP_OVERVIEW below gets "screen_group_overview".
     */
    GROUP_DETAIL("group_detail", "Group detail"),
    GROUP_OVERVIEW("group_overview", "Group overview", "Groepen overzicht"),
    NOTIFICATION_CENTER("notification_center", "Notification center", "Notificatiecentrum"),
    GROUP_SEARCH("group_search", "Group search", "Groepen zoeken"),
    MESSAGE_COMPOSE("message_compose", "Post compose", "Bericht opstellen"),

    CALENDAR_MONTH("calendar_month", "Calendar month"),
    CALENDAR_DAY("calendar_day", "Calendar day", "Dag overzicht"),

    PROGRESS_TRACKER_GRAPH("progress_tracker_graph", "Progress graph"),
    PROGRESS_TRACKER_LIST("progress_tracker_list", "Progress list"),
    PROGRESS_TRACKER_BODY_COMPOSITION("body_composition", "Body composition", "Lichaamssamenstelling"),

    WORKOUT_OVERVIEW("workout_overview", "Workout overview", "Workout overzicht"),
    WORKOUT_DETAIL("workout_detail", "Workout detail"),
    WORKOUT_EDITOR("workout_editor", "Workout editor", "Workout editor"),

    CLUB_DETAIL("club_detail", "Club detail"),
    CLUB_DETAIL_MINE("club_detail_mine", "My club detail"),
    CLUB_SWITCHER("club_switcher", "Club switcher", "Club overzicht"),
    CLUB_FINDER("club_finder", "Club finder", "Club kaart"),

    CHALLENGE_OVERVIEW("challenge_overview", "Challenge overview", "Challenge overzicht"),
    CHALLENGE_DETAIL("challenge_detail", "Challenge detail"),

    ACHIEVEMENT_OVERVIEW("achievement_overview", "Achievement overview", "Achievement overzicht"),

    USER_PROFILE("user_profile", "User profile", "Profiel"),
    USER_PROFILE_MINE("user_profile_mine", "My profile", "Persoonlijk profiel"),
    USER_SEARCH("user_search", "Member search", "Leden zoeken"),

    ACTIVITY_BROWSER("activity_browser", "Activity overview", "Activiteit overzicht"),
    ACTIVITY_PLAYER("activity_player", "Activity player", "Activiteit player"),
    ACTIVITY_STATISTICS("activity_statistics", "Activity statistics", "Activiteit statistieken"),
    ACTIVITY_MUSCLES("activity_muscles", "Activity muscle groups", "Activiteit spieren"),
    ACTIVITY_PREVIEW("activity_preview", "Activity preview", "Activiteit voorbeeld"),

    SCHEDULE("schedule", "Class schedule", "Lesrooster"),
    CLASS_DETAIL("class_detail", "Class detail"),

    PRO_CLUB("pro_club", "Pro club", "Word pro"),
    /**
     * "-" is not empty, so PRO is still reported under "screen_pro".
     */
    PRO("pro", "Pro", "-"),

    SCANNER_QR_CODE("scanner_qr_code", "QR scanner", "QR scanner"),

    SETTINGS_ACCOUNT("settings_account", "Account settings", "Account instellingen"),

    WELCOME("welcome", "Welcome", "Welkom"),
    ONBOARDING_STEP1("onboarding_step1", "Onboarding - step 1", "Onboarding - stap 1"),

    /* Coach */
    COACH_DETAIL("coach_profile_detail", "Coach profile detail"),
    COACH_OVERVIEW("coach_profile_overview", "Coach profile overview", "Coach overzicht"),
    COACH_PROFILE_EDIT("coach_profile_edit", "Coach profile edit", "Coach profiel wijzigen"),
    REGISTER_COACH_BASIC_INFO("register_coach_basic_info", "Register coach basic info", "Coach registratie basisinfo"),
    REGISTER_COACH_SURVEY("register_coach_survey", "Register coach survey", "Coach registratie onderzoek"),
    /**
     * Both client-add screens have the same internal label; only their event names, and so their
     * keys, tell them apart.
     */
    ADD_CLIENT_BASIC_INFO("add_client_basic_info", "Add client advanced information", "Nieuwe klant basisinformatie"),
    ADD_CLIENT_ADVANCED_INFO("add_client_advanced_info", "Add client advanced information", "Nieuwe klant geavanceerde informatie");

    private String eventName;

    @Override
    public final String getEventName() {
        return eventName;
    }

    /**
     * The event name is also the suffix of getKey, so changing it here changes the key the screen
     * reports under.
     */
    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    private String internalName;

    @Override
    public final String getInternalName() {
        return internalName;
    }

    public final void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    private String displayName;

    @Override
    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Because getKey tests this value, setting it to null or "" moves the screen to the
     * "varscreen_" prefix, and a non-empty value moves it back to "screen_".
     */
    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Main constructor; the display label stored here is the only thing that decides the key
     * prefix.
     */
    ScreenEvent(String eventName, String internalName, String displayName) {
        this.eventName = eventName;
        this.internalName = internalName;
        this.displayName = displayName;
    }

    // Screens without a display name get an empty one and are reported as "varscreen"
    ScreenEvent(String eventName, String internalName) {
        this(eventName, internalName, "");
    }

    @Override
    public final String getKey() {
        // TextUtils.isEmpty treats null and "" alike, so a label cleared by setDisplayName(null)
        // also gives "varscreen_". For example, HOME has "Home" and yields "screen_home".
        if (!TextUtils.isEmpty(getDisplayName())) {
            return "screen_" + getEventName();
        }
        return "varscreen_" + getEventName();
    }
}
