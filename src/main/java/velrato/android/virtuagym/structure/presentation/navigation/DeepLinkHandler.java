/*
 * Routes an incoming link Uri to an app screen, a web page or an external app. Full http or https
 * URLs open as web pages: links to the app's own website go through auto-login with only their
 * relative part, and any other URL opens as given. Other links are handled only when their path
 * starts with /fitness, and they are tested against a chain of path prefixes where the first match
 * wins. Because of that, a specific prefix must come before any shorter one it extends. The
 * collaborator fields are filled by the caller before handleDeepLink runs, while matchesDeepLink
 * is a static check that needs no instance.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubSchedule.ClubWebSchedule;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import rx.functions.Action1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class DeepLinkHandler {

    /**
     * Read only by matchesDeepLink, never by handleDeepLink. Entries are compared with startsWith,
     * so "/fitness/app" already covers "/fitness/app/food", and the longer entries do not change
     * the result.
     */
    private static ArrayList<String> pathPrefixes = new ArrayList<String>() {{
        add("/fitness/achievement");
        add("/fitness/activity/date");
        add("/fitness/activity/today");
        add("/fitness/activity/search");
        add("/fitness/app");
        add("/fitness/app/food");
        add("/fitness/app/appaudio");
        add("/fitness/app/appaudio/virtual_cycling");
        add("/fitness/becomepro");
        add("/fitness/calendar");
        add("/fitness/challenge");
        add("/fitness/club");
        add("/fitness/club/finder");
        add("/fitness/club/schedule");
        add("/fitness/club/openinghours");
        add("/fitness/club/portalgroup");
        add("/fitness/club/barcode");
        add("/fitness/fitness-on-demand");
        add("/fitness/group");
        add("/fitness/message");
        add("/fitness/myservices");
        add("/fitness/mydevices");
        add("/fitness/progresstracker");
        add("/fitness/picopoint/wifi");
        add("/fitness/qrscanner");
        add("/fitness/settings");
        add("/fitness/user");
        add("/fitness/workout");
        add("/fitness/writepost");
        add("/fitness/coachfinder");
    }};

    /**
     * These collaborators are public and are read without null checks, so every branch that uses
     * one needs it assigned first.
     */
    public Context context;
    public Navigator navigator;
    public NutritionAppPrompter nutritionPrompter;
    public ExternalIntentLauncher externalLauncher;
    public TileClickEvents fitnessAppLauncher;
    public ClubFeatures clubModel;

    public DeepLinkHandler() {
    }

    /**
     * The test is a plain string prefix and ignores segment boundaries, so "/fitness/groups" also
     * matches "/fitness/group". The path must be non-null here, because it is dereferenced
     * directly.
     */
    public static boolean matchesDeepLink(Uri uri) {
        String path = uri.getPath();
        for (String pathPrefix : pathPrefixes) {
            if (path.startsWith(pathPrefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isWebsiteHost(Uri uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ENGLISH);
        return host.equals("fitnessapp.example") || host.endsWith(".fitnessapp.example");
    }

    /**
     * Rebuilds path, query and fragment in their still-encoded form so the auto-login page gets
     * them unchanged. For example "/fitness/club?tab=2#top" comes out exactly the same, and a null
     * path becomes "".
     */
    private static String buildRelativePath(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        StringBuilder relativePath = new StringBuilder(encodedPath != null ? encodedPath : "");
        if (uri.getEncodedQuery() != null) {
            relativePath.append('?').append(uri.getEncodedQuery());
        }
        if (uri.getEncodedFragment() != null) {
            relativePath.append('#').append(uri.getEncodedFragment());
        }
        return relativePath.toString();
    }

    public void handleDeepLink(Uri uri) {
        Logger.debug("handleDeepLink: " + uri);
        String path = uri.getPath();

        // The scheme is tested on the full string and is case-sensitive. Any web URL is handled
        // here, even one whose path starts with /fitness, so web links never reach the app screens
        // below.
        if (uri.toString().startsWith("http://") || uri.toString().startsWith("https://")) {
            String url = uri.toString();
            if (isWebsiteHost(uri)) {
                String relativePath = buildRelativePath(uri);
                navigator.openAutoLoginWebPage(relativePath, context.getString(R.string.website));
            } else {
                navigator.openWebPage(url, context.getString(R.string.website));
            }
        } else if (path != null && path.startsWith("/fitness")) {
            if (path.startsWith("/fitness/progresstracker")) {
                // remember the selected metric from the last path segment
                String lastSegment = uri.getLastPathSegment();
                // With a bare "/fitness/progresstracker", the last segment is "progresstracker"
                // and nothing is stored. With "/fitness/progresstracker/weight", "weight" becomes
                // the selected metric before the tracker opens.
                if (!"progresstracker".equals(lastSegment)) {
                    VelratoAppBase.prefs.put("usersettings.selected_metric_1", lastSegment);
                }
                navigator.openProgressTracker(false, false);
                return;
            } else if (path.startsWith("/fitness/workout")) {
                // A bare "/fitness/workout" yields "workout", which fails parseLong and lands in
                // the catch below, opening today's workouts.
                String planDefinitionUidStr = uri.getLastPathSegment();

                try {
                    PlanDefinitionQueries planDefinitionQueries = new PlanDefinitionQueries();
                    // The queries object must be injected before findFirstByUid is called, or it
                    // has no data source to query.
                    ComponentFactory.createAppComponent(context).inject(planDefinitionQueries);

                    // Validate that plan with that uid exists
                    planDefinitionQueries.findFirstByUid(Long.parseLong(planDefinitionUidStr))
                            .subscribe(new Action1<PlanDefinition>() {
                                @Override
                                public void call(PlanDefinition planDefinition) {
                                    // This runs when the lookup emits. A found plan opens its
                                    // detail by local id, and a null result opens today's
                                    // workouts. If the lookup fails, the error goes to ErrorLogger
                                    // and nothing opens.
                                    if (planDefinition != null) {
                                        navigator.openWorkoutDetail(planDefinition.id, Timestamp.now());
                                    } else {
                                        // fallback: open workouts for today
                                        Timestamp today = Timestamp.now();
                                        navigator.openWorkouts(Timestamp.now());
                                    }
                                }
                            }, new ErrorLogger());
                } catch (NumberFormatException exception) {
                    // fallback: open workouts for today
                    navigator.openWorkouts(Timestamp.now());
                }
                return;
            } else if (path.startsWith("/fitness/writepost")) {
                navigator.openComposePost();
                return;
            } else if (path.startsWith("/fitness/group")) {
                // A numeric last segment opens that group. Anything else, such as "group" from a
                // bare path, opens the overview. The challenge branch below follows the same
                // pattern.
                String idStr = uri.getLastPathSegment();
                try {
                    int groupId = Integer.parseInt(idStr);
                    navigator.openGroupDetail(groupId);
                } catch (NumberFormatException exception) {
                    navigator.openGroupOverview();
                }
                return;
            } else if (path.startsWith("/fitness/challenge")) {
                String idStr = uri.getLastPathSegment();
                try {
                    int challengeId = Integer.parseInt(idStr);
                    navigator.openChallengeDetail(challengeId);
                } catch (NumberFormatException exception) {
                    navigator.openChallenges();
                }

                return;
            } else if (path.startsWith("/fitness/user") && !ClubFeatures.isNonFitness()) {
                // This branch only runs for fitness clubs. When ClubFeatures.isNonFitness() is
                // true, the later branches are tested instead, none of them match, and the link
                // does nothing.
                String idStr = uri.getLastPathSegment();
                try {
                    int userId = Integer.parseInt(idStr);
                    navigator.openUserProfile(userId);
                } catch (NumberFormatException exception) {
                    // A non-numeric segment, including a bare "/fitness/user", opens the signed-in
                    // user's own profile.
                    Navigator.openOwnUserProfile(navigator);
                }
                return;
            } else if (path.startsWith("/fitness/becomepro")) {
                navigator.openBecomePro();
                return;
            } else if (path.startsWith("/fitness/activity/today")) {
                Timestamp today = Timestamp.now();
                navigator.openDiary(today, false);
                return;
            } else if (path.startsWith("/fitness/activity/search")) {
                // A missing or empty "q" parameter opens the activity browser for today instead of
                // a search.
                String searchTerm = uri.getQueryParameter("q");
                if (!TextUtils.isEmpty(searchTerm)) {
                    navigator.openActivityBrowser(searchTerm);
                } else {
                    navigator.openActivityBrowser(Timestamp.now());
                }
                return;
            } else if (path.startsWith("/fitness/activity/date")) {
                String dateStr = uri.getLastPathSegment();

                // Expects the last segment in year-month-day form. On a parse error the date keeps
                // its initial value of now, so the diary opens on today.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = new Date();
                try {
                    date = formatter.parse(dateStr);
                } catch (ParseException e) {
                    Logger.error(e);
                }
                Timestamp dateTimestamp = Timestamp.fromMillis(date.getTime());

                navigator.openDiary(dateTimestamp, false);
                return;
            } else if (path.startsWith("/fitness/club/finder")) {
                // The stored preference wins, and the resource value is only the default. When the
                // result is false, the link does nothing.
                boolean enableClubFinder = VelratoAppBase.prefs.getBoolean("feature.enable_club_picker",
                        context.getResources().getBoolean(R.bool.feature_enable_club_finder_default));
                if (enableClubFinder) {
                    // Any path containing "service" counts. Its last segment is split on commas,
                    // with surrounding whitespace dropped, so "pool , sauna,gym" becomes [pool,
                    // sauna, gym].
                    if (path.contains("service")) {
                        String clubServices = uri.getLastPathSegment();
                        final String regex = "\\s*,\\s*";
                        ArrayList<String> selectedFacilities = new ArrayList<>(Arrays.asList(clubServices.split(regex)));
                        navigator.openClubFinder(selectedFacilities);
                    } else {
                        Navigator.openClubFinderDefault(navigator);
                    }
                }
                return;
            } else if (path.startsWith("/fitness/club/openinghours")) {
                navigator.openClubDetail();
                return;
            } else if (path.startsWith("/fitness/club/portalgroup")) {
                long currentClubId = Virtuagym.prefs.getPrimaryClub();
                // The club's displayOrder is used as the portal group id, and 0 is treated as
                // "none" so the stored value is used instead.
                int portalGroupId = Virtuagym.database.getClub(currentClubId).displayOrder;

                // fall back to the stored primary club portal group when the current club has none
                if (portalGroupId == 0) {
                    portalGroupId = Virtuagym.prefs.getInt("primary_club.portal_group_id", 0);
                }

                navigator.openGroupDetail(portalGroupId);
                return;
            } else if (path.startsWith("/fitness/club/schedule")) {
                long currentClubId = Virtuagym.prefs.getPrimaryClub();
                Virtuagym.database.getClub(currentClubId);
                ClubWebSchedule clubWebSchedule = new ClubWebSchedule();

                String linkKey = uri.getLastPathSegment();

                // A bare "/fitness/club/schedule" ends in "schedule" and opens the schedule with
                // no key. Any other last segment is passed on as the key.
                if (!"schedule".equals(linkKey)) {
                    navigator.openSchedule(linkKey);
                } else {
                    navigator.openSchedule((String) null);
                }

                return;
            } else if (path.startsWith("/fitness/club/barcode")) {
                navigator.openCheckInBarcode();
                return;
            } else if (path.startsWith("/fitness/club/qrcheckin")) {
                navigator.openQrCodeGenerator();
                return;
            } else if (path.startsWith("/fitness/club")) {
                String linkKey = uri.getLastPathSegment();

                // This catch-all runs only after every more specific /fitness/club prefix has
                // failed. Only a bare club path or a path containing "schedule" leads anywhere.
                if (linkKey.equals("club")) {
                    navigator.openClubDetail();
                    return;
                }

                ClubWebSchedule clubWebSchedule = null;
                boolean previousToken = false;

                if (path.contains("schedule")) {
                    clubWebSchedule = new ClubWebSchedule();

                    // previousToken records that the previous segment was "club", so the segment
                    // after it is read as a club id. For example "/fitness/club/42/schedule" sets
                    // clubId to 42, while a non-numeric segment leaves it unset.
                    for (String pathSegment : uri.getPathSegments()) {
                        if (previousToken) {
                            try {
                                clubWebSchedule.clubId = Long.parseLong(pathSegment);
                            } catch (NumberFormatException e) {
                                // don't store club id
                            }
                        }
                        previousToken = pathSegment.equals("club");
                    }
                    navigator.openSchedule(linkKey);
                    return;
                }
            } else if (path.startsWith("/fitness/app/food")) {
                nutritionPrompter.showNutritionAppPrompt();
                return;
            } else if (path.startsWith("/fitness/app/appaudio/virtual_cycling")) {
                // Must stay before the appaudio branch, which would otherwise swallow this longer
                // path.
                TileClickEvents.emitVirtualCyclingClick();
                return;
            } else if (path.startsWith("/fitness/app/appaudio")) {
                externalLauncher.openAppOrStore("com.myeentertainment.appaudio");
                return;
            } else if (path.startsWith("/fitness/app")) {
                // The last segment is used as a package name, so "/fitness/app/some.package"
                // launches "some.package" or opens its store page. A bare "/fitness/app" passes
                // "app".
                String packageName = uri.getLastPathSegment();

                externalLauncher.openAppOrStore(packageName);
                return;
            } else if (path.startsWith("/fitness/calendar")) {
                navigator.openCalendar(Timestamp.now(), false);
                return;
            } else if (path.startsWith("/fitness/myservices")) {
                String linkKey = uri.getLastPathSegment();

                // A bare "/fitness/myservices" opens account information with no key. Any other
                // last segment is passed on as the key.
                if (!linkKey.equals("myservices")) {
                    navigator.openAccountInformation(linkKey);
                    return;
                } else {
                    navigator.openAccountInformation((String) null);
                    return;
                }
            } else if (path.startsWith("/fitness/mydevices")) {
                navigator.openConnectionOverview();
                return;
            } else if (path.startsWith("/fitness/qrscanner")) {
                navigator.openQrCapture();
                return;
            } else if (path.startsWith("/fitness/message")) {
                String messageIdStr = uri.getLastPathSegment();
                try {
                    // A non-numeric id is only logged, and no screen opens.
                    int messageId = Integer.parseInt(messageIdStr);
                    navigator.openStreamItem(StreamItem.StreamItemType.MESSAGE, messageId);
                } catch (NumberFormatException e) {
                    Logger.error(e);
                }
                return;
            } else if (path.startsWith("/fitness/achievement")) {
                String badgeIdStr = uri.getLastPathSegment();
                try {
                    int badgeId = Integer.parseInt(badgeIdStr);
                    navigator.openAchievement(badgeId);
                } catch (NumberFormatException e) {
                    Logger.error(e);
                    // A non-numeric badge id still opens the achievement screen, using 0.
                    navigator.openAchievement(0);
                }
                return;
            } else if (path.startsWith("/fitness/picopoint/wifi")) {
                TileClickEvents.emitWifiTileClick();
                return;
            } else if (path.startsWith("/fitness/settings")) {
                navigator.openSettings();
                return;
            } else if (path.startsWith("/fitness/fitness-on-demand")) {
                // Builds an auto-login URL for the site path and opens it with a fixed,
                // untranslated title.
                String url = VelratoAppBase.getAutologinUrl(context, "/fitness-on-demand");
                String title = "Fitness On Demand";
                navigator.openWebPage(url, title);
                return;
            } else if (path.startsWith("/fitness/coachfinder")) {
                navigator.startCoachFinder();
                return;
            }
        }
    }

}
