/*
 * Turns navigation requests from app screens into Android Intents and launches them from one host
 * Activity. Most methods read the activity field and throw if it was never assigned. They then
 * build an intent, either through the target screen's own factory or explicitly with extras, and
 * pass it to one of three launchers. Those launchers are a plain start, a start followed by a
 * pending-transition override, or a start-for-result whose request code the host's result handler
 * has to match. The activity field must be set before any call, and userDetails must be set before
 * the methods that read it. userDetails decides between the coach and member screens in openAccess
 * and openHome.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;

import com.google.gson.Gson;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.data.contact.ContactRetriever;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.domain.model.plandefinition.Difficulty;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementActivity;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthResult;
import velrato.android.library.neohealth.domain.model.pulse.DeviceSettings;
import velrato.android.ui.activity.presentation.screen.activity.browser.BrowserMode;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRange;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.club.ui.clubSchedule.ScheduleWebviewActivity;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar.view.ActivityCalendarActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.view.ActivityDiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.planner.view.ActivityPlannerActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view.ChallengeDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.access.view.CoachingAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.select.view.SelectClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.main.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor.ProfessionalProfileEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.imagezoom.ImageZoomActivity;
import velrato.android.virtuagym.structure.presentation.screen.measurement.result.view.NeoHealthOnyxMeasurementActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view.NeoHealthGoSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view.NeoHealthOneSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.pulse.setting.view.NeoHealthPulseSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerActivity;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.ScheduleActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.ProfileSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.model.SearchItemType;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch.view.SocialSearchActivity;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.webpage.base.view.WebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view.WorkoutActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.detail.view.WorkoutDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorParams;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryActivity;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.view.CoachOverviewActivity;
import velrato.android.virtuagym.ui.message.ComposePostActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlatformActivity;
import velrato.android.virtuagym.ui.pro.BecomeProPlayStoreActivity;
import velrato.android.virtuagym.ui.settings.SettingsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Navigator {

    /**
     * Host activity that every intent here is built against and launched from. Most methods check
     * it and throw UninitializedPropertyAccessException naming "activity" when it is null, so it
     * must be assigned before the first navigation call.
     */
    public Activity activity;
    public ExternalIntentLauncher router;
    public SessionCounter settings;
    /**
     * Must be assigned before openAccess, openHome, openOwnUserProfile, openSchedule and
     * openBecomePro, because each of them throws when this is null. openAccess and openHome use
     * hasCoachingFeatures() to choose between the coach and member screens, and openOwnUserProfile
     * takes its user id from here.
     */
    public ProfileHelper userDetails;

    /**
     * Closes the host activity with its normal exit animation. The navigator keeps its reference
     * to that activity afterwards.
     */
    public final void finish() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        activity.finish();
    }

    /**
     * Finishes first and only then calls overridePendingTransition(0, 0), so the zero animations
     * apply to this close and the screen disappears without an animation. If the two calls were
     * swapped, the override would not be tied to the finish.
     */
    public final void finishWithoutTransition() {
        finish();
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        activity.overridePendingTransition(0, 0);
    }

    /**
     * A null animation leaves the system default transition in place. Otherwise the enter and exit
     * resources of the given animation replace it. Both launchers call this right after starting
     * the activity, because the override only affects the transition that was just requested.
     */
    private void applyTransition(TransitionAnimation animation) {
        if (animation != null) {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            activity.overridePendingTransition(animation.getEnterAnim(), animation.getExitAnim());
        }
    }

    /**
     * Coach sign-up (after the coach welcome pages): the coaching access screen, where a coach
     * registers or logs in.
     */
    public final void openCoachSignUp() {
        // The coaching access screen's own factory builds the intent from the host activity. No
        // flags are added, so the sign-up screen stacks on top of the current one and slides in
        // from the right.
        startActivityWithTransition(CoachingAccessActivity.Companion.createIntent(activity), TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Both branches start the access screen in a fresh task with NEW_TASK|CLEAR_TASK, so every
     * activity in the current task is removed and Back cannot return to them. Coach users always
     * get the coaching access screen, and message and openAsActivityToDefaultScreen are ignored
     * for them. Other users get AccessActivity, with openAsActivityToDefaultScreen forwarded
     * unchanged. No transition override is applied on either path.
     */
    public final void openAccess(String message, boolean openAsActivityToDefaultScreen) {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        Context context;
        if (profileHelper.hasCoachingFeatures()) {
            context = this.activity;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            Intent intent = CoachingAccessActivity.Companion.createIntent((Context) context);
            // setFlags replaces any flags the factory may already have put on the intent, leaving
            // only these two.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            Intent intent;
            // Only a null message picks the plain factory. Any non-null message, the empty string
            // included, goes through the message variant.
            if (message == null) {
                context = this.activity;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                }
                intent = AccessActivity.IntentFactory.createIntent((Context) context, openAsActivityToDefaultScreen);
            } else {
                context = this.activity;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                }
                intent = AccessActivity.IntentFactory.createIntentWithMessage(context, message, openAsActivityToDefaultScreen);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Opens the activity browser on today with the search query filled in; the result comes back
     * under request code 1.
     */
    public final void openActivityBrowser(String query) {
        // The day is captured as the current time at the moment of the call and placed under
        // extra_for_day_timestamp_in_millis in the flow bundle. The browser also receives CALENDAR
        // mode and the query. Request code 1 is shared with the Timestamp overload below, so one
        // result branch in the host handles both.
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Bundle flowData = new Bundle();
        flowData.putLong("extra_for_day_timestamp_in_millis", Timestamp.now().getMillis());
        startActivityForResultWithTransition(ActivityBrowserActivity.Companion.createIntent(activity, BrowserMode.CALENDAR, flowData, query), 1, null);
    }

    /**
     * The browser's own day factory builds the intent here instead of a hand-made bundle. It uses
     * the same request code 1 as the query overload, and the null transition keeps the default
     * animation. forDay must be non-null or the check throws at once.
     */
    public final void openActivityBrowser(Timestamp forDay) {
        Intrinsics.checkParameterIsNotNull(forDay, "forDay");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = ActivityBrowserActivity.Companion.createIntentForDay(activity, forDay);
        startActivityForResultWithTransition(intent, 1, null);
    }

    /**
     * Explicit intent for the developer settings screen, stacked over the current screen with the
     * push-from-right animation.
     */
    public final void openDevSettings() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        startActivityWithTransition(new Intent(context, DevSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * addFlags keeps any flags the factory set and adds NEW_TASK|CLEAR_TOP. With CLEAR_TOP, a
     * calendar already in the task is brought forward and the screens above it are removed, so no
     * second calendar is stacked. flagDueToLoadBaseData is forwarded unchanged.
     */
    public final void openCalendar(Timestamp timestamp, boolean flagDueToLoadBaseData) {
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = ActivityCalendarActivity.Companion.createIntent((Context) activity, timestamp, flagDueToLoadBaseData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The day travels as epoch millis under extra_selected_date, and the scroll-to-bottom flag
     * under the key the diary screen publishes. setFlags leaves only CLEAR_TOP, so an existing
     * diary in the task is reused and the screens above it are popped.
     */
    public final void openDiary(Timestamp day, boolean flagToScrollBottom) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(day, "day");
        Intent intent = new Intent(context, ActivityDiaryActivity.class);
        intent.putExtra("extra_selected_date", day.getMillis());
        intent.putExtra(ActivityDiaryActivity.getScrollToBottomExtraKey(), flagToScrollBottom);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Builds the extras bundle by hand: the activity definition's remote id and the day in millis
     * under the same day key the browser uses. It opens the planner in CALENDAR mode for a result
     * under request code 4, with the default animation.
     */
    public final void openPlanner(long activityDefinitionRemoteId, Timestamp forDay) {
        Intrinsics.checkParameterIsNotNull(forDay, "forDay");
        ActivityPlannerActivity.Companion intentBuilder = ActivityPlannerActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(forDay, "forDay");
        Bundle extras = new Bundle();
        extras.putLong("extra_activity_definition_remote_id", activityDefinitionRemoteId);
        extras.putLong("extra_for_day_timestamp_in_millis", forDay.getMillis());
        Intent intent = intentBuilder.createIntent(context, BrowserMode.CALENDAR, extras);
        startActivityForResultWithTransition(intent, 4, null);
    }

    /**
     * The whole list is serialized with Gson into one JSON string extra, so the player has to
     * parse the same ActivityRange shape. The header, the JSON, the start index and the list size
     * are logged before launch. startingIndex is forwarded as given; for a 3-item list the
     * meaningful values are 0, 1 and 2.
     */
    public final void openPlayer(List<ActivityRange> playerItems, int startingIndex) {
        Intrinsics.checkParameterIsNotNull(playerItems, "playerItems");
        ActivityPlayerActivity.Companion companion = ActivityPlayerActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(playerItems, "items");
        String json = new Gson().toJson(playerItems);
        Logger.log("ActivityPlayer");
        Logger.log(json);
        Logger.log(String.valueOf(startingIndex));
        Logger.log("" + playerItems.size());
        Intent intent = new Intent(context, ActivityPlayerActivity.class);
        intent.putExtra(companion.getItemsExtraKey(), json);
        intent.putExtra(companion.getStartingIndexExtraKey(), startingIndex);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Opens the challenge overview through its factory, stacked with the push-from-right
     * animation.
     */
    public final void openChallenges() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        startActivityWithTransition(ChallengeOverviewActivity.Companion.createIntent((Context) activity), TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The challenge id is passed as is to the detail screen's factory. No range or existence check
     * happens here.
     */
    public final void openChallengeDetail(int challengeId) {
        ChallengeDetailActivity.Companion intentBuilder = ChallengeDetailActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = intentBuilder.createIntent((Context) activity, challengeId);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Explicit intent with no extras, so the QR code generator screen has to work out what to show
     * by itself.
     */
    public final void openQrCodeGenerator() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        startActivityWithTransition(new Intent(activity, QrCodeGeneratorActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Opens the coach overview screen with no filter extras, stacked with the push animation.
     */
    public final void startCoachFinder() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        startActivityWithTransition(new Intent(activity, CoachOverviewActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Started for a result under request code 7 with the default animation, so the host's result
     * handler receives the outcome of the barcode screen.
     */
    public final void openCheckInBarcode() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        startActivityForResultWithTransition(new Intent(context, CheckInCheckInBarcodeCreateActivity.class), 7, null);
    }

    /**
     * The club detail factory takes only the context, so the screen has to work out by itself
     * which club to show.
     */
    public final void openClubDetail() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = ClubDetailActivity.Companion.createIntent((Context) activity);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Throws if userDetails is unset. The branch itself comes from the static hasEmployeeClubs
     * check. True sends the id string as given to the web schedule, and false sends it to the
     * native schedule, which needs a numeric id.
     */
    public final void openSchedule(String scheduleId) {
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (ProfileHelper.hasEmployeeClubs()) {
            openScheduleWebview(scheduleId);
        } else {
            openScheduleWithId(scheduleId);
        }
    }

    /**
     * The schedule id, null included, goes straight to the webview screen's factory without
     * parsing.
     */
    private final void openScheduleWebview(String scheduleId) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = ScheduleWebviewActivity.newIntent((Context) activity, scheduleId);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * toLongOrNull gives null for non-numeric text, an empty string or a value outside the long
     * range, and the null id check above covers a missing one. For example, "1024" becomes 1024L,
     * while "abc" or "" becomes null and the schedule opens with no class id. The two branches
     * differ only in that id argument.
     */
    private final void openScheduleWithId(String scheduleId) {
        Long classId;
        Intent intent;
        if (scheduleId != null) {
            classId = StringsKt.toLongOrNull(scheduleId);
        } else {
            classId = null;
        }
        if (classId != null) {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            intent = ScheduleActivity.Companion.createIntent((Context) activity, classId);
        } else {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            intent = ScheduleActivity.Companion.createIntent((Context) activity, null);
        }
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Explicit intent for the club switcher, with no extras and no result expected.
     */
    public final void openClubSwitcher() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, ClubSwitcherActivity.class);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The invitation-dialog flag is always put, true or false. When clearTop is true, setFlags
     * leaves only CLEAR_TOP, so an existing detail screen is reused and the screens above it are
     * removed, and no custom animation is applied. When clearTop is false, a new detail screen
     * stacks on top with the push animation.
     */
    public final void openCoachClientDetail(boolean clearTop, boolean showClientInvitationDialog) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, CoachClientDetailActivity.class);
        intent.putExtra("show_client_invitation_dialog", showClientInvitationDialog);
        if (clearTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        }
    }

    /**
     * The contact data is attached only when non-null. The cast to Serializable requires the
     * runtime object to implement it, otherwise a ClassCastException is thrown here. The screen
     * starts with no result and no transition override.
     */
    public final void openAddClient(ContactRetriever.ContactCallback deviceContactDetails) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, AddClientActivity.class);
        if (deviceContactDetails != null) {
            intent.putExtra("extra_contact_details", (Serializable) deviceContactDetails);
        }
        startActivity(intent);
    }

    /**
     * The compose screen is opened for the current user and started for a result under request
     * code 12 with the default animation.
     */
    public final void openComposePost() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = ComposePostActivity.createOwnUserIntent((Context) activity);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityForResultWithTransition(intent, 12, null);
    }

    /**
     * The achievement id is handed to the achievement screen's static factory unchanged.
     */
    public final void openAchievement(int achievementId) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = AchievementActivity.createIntent((Context) activity, achievementId);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The connections screen is built from the host activity alone. navigateToNeoHealth also
     * routes here.
     */
    public final void openConnectionOverview() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = ConnectionOverviewActivity.constructIntent((Context) activity);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "ConnectionOverviewActivi\u2026constructIntent(activity)");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * NeoHealth promotion: a club with a NeoHealth shop link leads to the device connections, any
     * other user to the NeoHealth store page in the browser (as the Onyx banner does).
     */
    public final void navigateToNeoHealth() {
        // The branch reads a static club-feature flag, not userDetails. The fallback store URL
        // comes from a string resource resolved against the host activity and is opened through
        // ExternalIntentLauncher's static browser helper.
        if (velrato.android.common.structure.domain.model.club.ClubFeatures.hasNeoHealthShopLink()) {
            openConnectionOverview();
        } else {
            ExternalIntentLauncher.openInBrowser(activity, activity.getString(R.string.neo_health_onyx_banner_url));
        }
    }

    // Opens the club finder without a service filter.
    public static void openClubFinderDefault(Navigator navigator) {
        // A new empty list is passed on each call, so openClubFinder's non-null check passes and
        // no list is shared between calls.
        navigator.openClubFinder(new ArrayList<String>());
    }

    /**
     * serviceIds must be non-null, or the check throws before any intent is built. An empty list
     * is a valid value and is passed through unchanged.
     */
    public final void openClubFinder(ArrayList<String> serviceIds) {
        Intrinsics.checkParameterIsNotNull(serviceIds, "serviceIds");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent;
        intent = ClubFinderActivity.newIntent((Context) activity, serviceIds);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Group id passed unchanged to the group detail factory, shown with the push animation.
     */
    public final void openGroupDetail(int groupId) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent;
        intent = GroupDetailActivity.createIntent((Context) activity, groupId);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Group overview factory with context only, no extras.
     */
    public final void openGroupOverview() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = GroupOverviewActivity.createIntent((Context) activity);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The search type is always GROUP, and both booleans reach the factory. When requireResult is
     * true, the screen starts for a result under request code 11 and the method returns early.
     * That code is also used by openSearchUsers, so the host has to tell the two apart by other
     * means. When it is false, a plain stacked start is used.
     */
    public final void openSocialSearch(boolean showClubsOnly, boolean requireResult) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = SocialSearchActivity.createIntent((Context) activity, SearchItemType.GROUP, showClubsOnly, requireResult);
        if (requireResult) {
            Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
            startActivityForResultWithTransition(intent, 11, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Callers must guard this call so it only runs on API 18 or newer, as the annotation states.
     * The client's remote id goes to the measuring screen, which is started for a result under
     * request code 6 with the default animation.
     */
    @RequiresApi(api = 18)
    public final void openHeartRateMeasure(long clientRemoteId){
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = HeartRateMeasureActivity.createIntent((Context) activity, clientRemoteId);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityForResultWithTransition(intent, 6, null);
    }

    /**
     * Coach users land on CoachHomeActivity. Everyone else lands on HomeActivity, marked as not
     * opened from a notification. Both intents then get the same added flags, and the launch is a
     * plain start with no transition override.
     */
    public final void openHome() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        Intent intent;
        if (profileHelper.hasCoachingFeatures()) {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            Context context = (Context) activity;
            Intrinsics.checkParameterIsNotNull(context, "context");
            intent = new Intent(context, CoachHomeActivity.class);
        } else {
            Activity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            Context context = (Context) activity;
            Intrinsics.checkParameterIsNotNull(context, "context");
            intent = new Intent(context, HomeActivity.class);
            intent.putExtra("opened_from_notification", false);
        }
        // addFlags keeps anything set before it, so CLEAR_TOP and the numeric flag on the next
        // line combine on the intent. CLEAR_TOP makes an existing home screen in the task come
        // forward with everything above it removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(16777216);
        startActivity(intent);
    }

    /**
     * The path is a format string filled with the stored username_url, then extended with the
     * primary club and passed through auto-login. For example, appendToUrl "billing" gives
     * "user/%s/myservices/billing". With username_url "u1" that becomes
     * "user/u1/myservices/billing&user_club=" followed by the primary club. A null or empty
     * appendToUrl leaves the base "user/%s/myservices". A null username_url is written by
     * String.format as the text "null".
     */
    public final void openAccountInformation(String appendToUrl) {
        String urlFormat = "user/%s/myservices";
        if (!TextUtils.isEmpty((CharSequence) appendToUrl)) {
            StringBuilder sb = new StringBuilder().append(urlFormat).append("/");
            // TextUtils.isEmpty is true for null, so inside this branch appendToUrl is never null
            // and this throw does not fire.
            if (appendToUrl == null) {
                Intrinsics.throwNpe();
            }
            urlFormat = sb.append(appendToUrl).toString();
        }
        String url = String.format(urlFormat, Arrays.copyOf(new Object[]{Virtuagym.prefs.getStringOrNull("profile.username_url")}, 1));
        Intrinsics.checkExpressionValueIsNotNull((Object) url, "java.lang.String.format(format, *args)");
        Preferences preferences = Virtuagym.prefs;
        Intrinsics.checkExpressionValueIsNotNull((Object) preferences, "Virtuagym.prefs");
        // The page title passed on is the fixed English text "Account Information", not a string
        // resource.
        openAutoLoginWebPage(url + "&user_club=" + preferences.getPrimaryClub(), "Account Information");
    }

    /**
     * The settings screen is picked by the device's runtime type, tested in this order: One, Go,
     * DeviceSettings, Onyx. An object that matches more than one type takes the first match. A
     * device matching none of them opens nothing, and no error is raised. The Onyx case reuses
     * openNeoHealthOnyxSettings instead of building its own intent.
     */
    public final void openDeviceSettings(NeoHealthDevice device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        Activity activity;
        Intent intent;
        if (device instanceof NeoHealthOneDevice) {
            activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            intent = NeoHealthOneSettingsActivity.constructIntent((Context) activity);
            Intrinsics.checkExpressionValueIsNotNull((Object) intent, "NeoHealthOneSettingsActi\u2026constructIntent(activity)");
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof NeoHealthGoDevice) {
            activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            intent = NeoHealthGoSettingsActivity.createIntent((Context) activity);
            Intrinsics.checkExpressionValueIsNotNull((Object) intent, "NeoHealthGoSettingsActiv\u2026constructIntent(activity)");
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof DeviceSettings) {
            activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            intent = NeoHealthPulseSettingsActivity.constructIntent((Context) activity);
            Intrinsics.checkExpressionValueIsNotNull((Object) intent, "NeoHealthPulseSettingsAc\u2026constructIntent(activity)");
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else if (device instanceof OnyxScale) {
            openNeoHealthOnyxSettings();
        }
    }

    /**
     * Also reached from openDeviceSettings for an OnyxScale. It is built by the settings screen's
     * IntentLauncher and pushed from the right.
     */
    public final void openNeoHealthOnyxSettings() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = NeoHealthOnyxSettingsActivity.IntentLauncher.createIntent((Context) activity);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The measurement object is passed to the result screen's factory. The screen starts plainly,
     * with no result expected and no transition override.
     */
    public final void openOnyxMeasurement(NeoHealthResult measurement) {
        Intrinsics.checkParameterIsNotNull(measurement, "measurement");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent;
        intent = NeoHealthOnyxMeasurementActivity.newIntent((Context) activity, measurement);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivity(intent);
    }

    /**
     * Started for a result under request code 21 with the push animation, so the host can react to
     * profile changes.
     */
    public final void openProfileSettings() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        startActivityForResultWithTransition(new Intent(context, ProfileSettingsActivity.class), 21, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The factory's second argument is always false, and only openFromCoach varies. When clearTask
     * is true, setFlags leaves only CLEAR_TOP on the intent and drops any flags the factory set.
     * In either case the screen starts for a result under request code 24 with the push animation.
     */
    public final void openProgressTracker(boolean clearTask, boolean openFromCoach) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent;
        intent = ProgressTrackerActivity.createIntent((Context) activity, false, openFromCoach);
        if (clearTask) {
            Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityForResultWithTransition(intent, 24, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Throws if userDetails is unset. The choice comes from the global preference isPlatformApp:
     * true opens the platform upgrade screen, and false opens the Play Store purchase screen.
     */
    public final void openBecomePro() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (VelratoAppBase.prefs.isPlatformApp()) {
            openBecomeProPlatform();
        } else {
            openBecomeProPlayStore();
        }
    }

    /**
     * Platform variant of the upgrade screen, built by its static factory and pushed from the
     * right.
     */
    private final void openBecomeProPlatform() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = BecomeProPlatformActivity.newIntent((Context) activity);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "BecomeProPlatformActivit\u2026constructIntent(activity)");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Play Store variant, built through the screen's companion factory and pushed from the right.
     */
    private final void openBecomeProPlayStore() {
        BecomeProPlayStoreActivity.Companion companion = BecomeProPlayStoreActivity.companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = BecomeProPlayStoreActivity.Companion.newIntent((Context) activity);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The scanner starts for a result under request code 8 with the default animation. The host
     * receives the scanned content in its result handler.
     */
    public final void openQrCapture() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent;
        intent = QrCaptureActivity.createIntent((Context) activity);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityForResultWithTransition(intent, 8, null);
    }

    /**
     * Settings screen built by its companion factory, stacked with the push animation.
     */
    public final void openSettings() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = SettingsActivity.Companion.createIntent((Context) activity);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Opens a message or social update by its remote id, as a deep link names it.
     */
    public final void openStreamItem(StreamItem.StreamItemType type, int id) {
        // Started for a result under request code 20, the same code used by openStreamItemDetail,
        // so both come back to one result branch.
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        startActivityForResultWithTransition(StreamItemDetailActivity.Companion.createIntent(activity, type, id), 20, null);
    }

    /**
     * The type is derived from the item's social update. isVisible true gives MESSAGE and false
     * gives SOCIAL_UPDATE, and postId supplies the id. The whole item is also serialized with Gson
     * under extra_entity_json. getSocialUpdate() must return non-null, or reading isVisible throws
     * before launch.
     */
    public final void openStreamItemDetail(StreamItem streamItem) {
        Intrinsics.checkParameterIsNotNull(streamItem, "streamItem");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(streamItem, "streamItem");
        Intent intent = StreamItemDetailActivity.Companion.createIntent(context, streamItem.getSocialUpdate().isVisible ? StreamItem.StreamItemType.MESSAGE : StreamItem.StreamItemType.SOCIAL_UPDATE, streamItem.getSocialUpdate().postId);
        intent.putExtra("extra_entity_json", new Gson().toJson(streamItem));
        startActivityForResultWithTransition(intent, 20, null);
    }

    /**
     * Static helper that throws if userDetails is unset, then opens the profile of the id it
     * returns.
     */
    public static void openOwnUserProfile(Navigator navigator) {
        ProfileHelper profileHelper = navigator.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        navigator.openUserProfile(profileHelper.getUserId());
    }

    /**
     * The user id goes unchanged to the profile screen's static factory. The same screen serves
     * both the current user and other users.
     */
    public final void openUserProfile(int userId) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = UserProfileActivity.newIntent((Context) activity, userId);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The same flag both goes into the extra and chooses the launch. True starts for a result
     * under request code 11, shared with openSocialSearch, and false makes a plain stacked start.
     * Both use the push animation.
     */
    public final void openSearchUsers(boolean returnUserAsResult) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, SearchUsersActivity.class);
        intent.putExtra("extra_return_user_as_result", returnUserAsResult);
        if (returnUserAsResult) {
            startActivityForResultWithTransition(intent, 11, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        } else {
            startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
        }
    }

    /**
     * imageId must be non-null. It goes to the zoom screen's factory, and the screen is pushed
     * from the right.
     */
    public final void openImageZoom(String imageId) {
        Intrinsics.checkParameterIsNotNull(imageId, "imageId");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = ImageZoomActivity.newIntent((Context) activity, imageId);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "ImageZoomActivity.constr\u2026Intent(activity, imageId)");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * VelratoAppBase turns the redirect path into an auto-login URL for the host context. The
     * in-app web page then opens that URL with the given title. Both arguments must be non-null.
     */
    public final void openAutoLoginWebPage(String redirectPath, String title) {
        Intrinsics.checkParameterIsNotNull(redirectPath, "redirectPath");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        String autoLoginUrl = VelratoAppBase.getAutologinUrl((Context) activity, redirectPath);
        Intrinsics.checkExpressionValueIsNotNull((Object) autoLoginUrl, "VelratoAppBase.getAutoLo\u2026l(activity, redirectPath)");
        openWebPage(autoLoginUrl, title);
    }

    /**
     * The URL and title are passed unchanged, and the factory's fourth argument is always true
     * here. openTermsAndConditions and openPasswordReset pass the same value, but they start
     * without the push animation.
     */
    public final void openWebPage(String url, String title) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = WebPageActivity.Companion.createIntent((Context) activity, url, title, true);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Opens the URL outside the app, in the browser the user picks (the chooser shows the title).
     */
    public final void openExternalBrowser(String url, String title) {
        // Uri.parse keeps the text as given, and the chooser lists the apps that handle
        // ACTION_VIEW for it. The start is plain, with no transition override.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
        startActivity(Intent.createChooser(intent, title));
    }

    /**
     * setFlags leaves only CLEAR_TOP, so a workout detail already in the task comes forward with
     * the screens above it removed instead of stacking a duplicate.
     */
    public final void openWorkoutDetail(long planDefinitionId, Timestamp scheduleDay) {
        Intent intent;
        Intrinsics.checkParameterIsNotNull(scheduleDay, "scheduleDay");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        intent = WorkoutDetailActivity.Companion.createIntent((Context) activity, planDefinitionId, scheduleDay);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * The day is normalized to noon before it is stored in EditorParams, together with the plan id
     * and the difficulty and goal as given, which are not null-checked here. The editor starts for
     * a result under request code 19 with the default animation.
     */
    public final void openWorkoutEditor(long planDefinitionId, Timestamp startDay, Difficulty difficulty, Goal goal) {
        Intrinsics.checkParameterIsNotNull(startDay, "startDay");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(startDay, "startDay");
        Intent intent = new Intent(context, WorkoutEditorActivity.class);
        // Whatever the time of day in startDay, the editor receives that day's noon. For example,
        // 08:15 and 23:59 on the same date give the same millis.
        Timestamp noonOfDay = startDay.getNoonOfDay();
        Intrinsics.checkExpressionValueIsNotNull((Object) noonOfDay, "startDay.noonOfDay");
        long startDayMillis = noonOfDay.getMillis();
        intent.putExtra("extra_construction_parameters", (Serializable) new EditorParams(planDefinitionId, startDayMillis, difficulty, goal));

        startActivityForResultWithTransition(intent, 19, null);
    }

    /**
     * The start day goes unchanged to the workout screen's companion factory, and the screen is
     * pushed from the right.
     */
    public final void openWorkouts(Timestamp startDay) {
        Intrinsics.checkParameterIsNotNull(startDay, "startDay");
        WorkoutActivity.Companion intentFactory = WorkoutActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = intentFactory.newIntent((Context) activity, startDay);
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Workout history is built from the context alone and pushed from the right.
     */
    public final void openWorkoutHistory() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Intent intent = WorkoutHistoryActivity.newIntent((Context) activity);
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "WorkoutHistoryActivity.newIntent(activity)");
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Starts the intent first and then applies the override. overridePendingTransition only
     * affects a transition that has just been requested, so calling it before the start would have
     * no effect. A null transition keeps the default animation.
     */
    public final void startActivityWithTransition(Intent intent, TransitionAnimation transition) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        activity.startActivity(intent);
        applyTransition(transition);
    }

    /**
     * The request code is returned to the host activity's result handler along with the result,
     * which is why the codes used across this class have to stay distinct where the host must tell
     * the results apart. The transition is applied after the start, for the same reason as in
     * startActivityWithTransition.
     */
    public final void startActivityForResultWithTransition(Intent intent, int requestCode, TransitionAnimation transition){
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        activity.startActivityForResult(intent, requestCode);
        applyTransition(transition);
    }

    /**
     * Plain launch with no override, so the system default animation plays.
     */
    public final void startActivity(Intent intent) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        activity.startActivity(intent);
    }

    /**
     * The URL and title both come from string resources of the host activity. The in-app web page
     * opens with a plain start, without the push animation.
     */
    public final void openTermsAndConditions() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        String url = activity.getString(R.string.terms_and_conditions_url);
        Activity activity2 = this.activity;
        if (activity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        String title = activity2.getString(R.string.terms_and_conditions_title);
        Activity activity3 = this.activity;
        if (activity3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity3;
        Intrinsics.checkExpressionValueIsNotNull((Object) url, "url");
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "title");
        startActivity(WebPageActivity.Companion.createIntent(context, url, title, true));
    }

    /**
     * The password reset URL is formatted from a string resource with one fixed argument filling
     * its placeholder. The title comes from a resource as well, and the page opens with a plain
     * start.
     */
    public final void openPasswordReset() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        String url = activity.getString(R.string.password_reset_url, new Object[]{"fitnessportal.example"});
        Activity activity2 = this.activity;
        if (activity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        String title = activity2.getString(R.string.password_reset_title);
        Activity activity3 = this.activity;
        if (activity3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity3;
        Intrinsics.checkExpressionValueIsNotNull((Object) url, "url");
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "title");
        startActivity(WebPageActivity.Companion.createIntent(context, url, title, true));
    }

    /**
     * When a profile is given, it is serialized with Gson under the editor's published extra key.
     * When it is null, the editor opens without one. The start for result under request code 15
     * goes straight to the activity, so no transition override is applied.
     */
    public final void openProfessionalProfileEditor(CoachProfile coachProfile) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, ProfessionalProfileEditorActivity.class);
        if (coachProfile != null) {
            intent.putExtra(ProfessionalProfileEditorActivity.Companion.getExtraKey(), new Gson().toJson(coachProfile).toString());
        }
        Activity activity2 = this.activity;
        if (activity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        activity2.startActivityForResult(intent, 15);
    }

    /**
     * Static shortcut with defaults: isClientId false, no activity options, and an empty
     * assigned-coach list, so the push-animation path is always taken.
     */
    public static void openCoachDetail(Navigator navigator, CoachProfile coachProfile) {
        navigator.openCoachDetail(coachProfile, false, null, new ArrayList<Long>());
    }

    /**
     * The coach id, the full profile, the isClientId flag (stored under
     * extra_reload_coach_profile) and the connected coach ids all go in as extras. Both objects
     * must be non-null. Options are used only on API 21 or newer. The start then carries the
     * options bundle, and overridePendingTransition(0, 0) turns off the window animation so only
     * the options' transition plays. With options on an older API, or with no options, the push
     * animation is used and the options are ignored.
     */
    public final void openCoachDetail(CoachProfile coachProfile, boolean isClientId, ActivityOptionsCompat options, ArrayList<Long> assignedCoachIds) {
        Intrinsics.checkParameterIsNotNull(coachProfile, "coachProfile");
        Intrinsics.checkParameterIsNotNull(assignedCoachIds, "assignedCoachesIds");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(coachProfile, "coachProfile");
        Intrinsics.checkParameterIsNotNull(assignedCoachIds, "connectedCoachIds");
        Intent intent = new Intent(context, CoachDetailActivity.class);
        intent.putExtra("extra_coach_id", coachProfile.userId);
        intent.putExtra("extra_coach_profile", (Serializable) coachProfile);
        intent.putExtra("extra_reload_coach_profile", isClientId);
        intent.putExtra("extra_connected_coach_ids", (Serializable) assignedCoachIds);
        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Activity activity2 = this.activity;
            if (activity2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            activity2.startActivity(intent, options.toBundle());
            Activity activity3 = this.activity;
            if (activity3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            activity3.overridePendingTransition(0, 0);
            return;
        }
        startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }

    /**
     * Membership screen built by its companion's constructIntent and started plainly, without a
     * transition override.
     */
    public final void openCoachMembership() {
        CoachMembershipActivity.Companion companion = CoachMembershipActivity.Companion;
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        startActivity(companion.constructIntent((Context) activity));
    }

    /**
     * The client picker starts for a result under request code 17 with the default animation. The
     * host receives the chosen client through that result.
     */
    public final void openClientList() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        Intrinsics.checkParameterIsNotNull(context, "context");
        startActivityForResultWithTransition(new Intent(context, SelectClientActivity.class), 17, null);
    }
}
