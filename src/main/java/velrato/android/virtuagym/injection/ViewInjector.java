/*
 * Declares one overloaded inject method for each of 94 view, card, form, dialog, chip and view
 * holder types, each taking the object whose injected members are to be filled. All of them share
 * one name, so Java picks the overload at compile time from the argument's static type, not its
 * runtime class. A subclass of a listed type resolves to the most specific listed supertype's
 * overload. An argument with no listed supertype fails to compile, as does one that matches two
 * overloads equally well. Nothing is returned, so the call's only effect is on the target's state,
 * and whatever it supplies is usable only after it returns.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.club.ui.clubDetail.ServiceViewHolder;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubFinderListItemViewHolder;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubFinderSearchServiceItemViewHolder;
import velrato.android.virtuagym.structure.presentation.coachclient.list.CoachClientListAdapter;
import velrato.android.virtuagym.structure.presentation.workoutadapter.CreateWorkoutDelegate;
import velrato.android.virtuagym.structure.presentation.workoutadapter.ShowAllWorkoutDelegate;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutCardDelegate;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutPreviewDelegate;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.DayViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.RankedUserViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.challenge.overview.ChallengeViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.ClientInfoCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.NotesAdapter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.IntakeCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.MedicalCard;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.list.ClientSelectAdapter;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.view.CoachOverviewAdapter;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionListItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailHeaderItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.info.HeartRateZoneInfoView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateGraphView;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view.HeartRateZoneBar;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateResultCircle;
import velrato.android.virtuagym.structure.presentation.screen.home.community.compose.CommunityComposeAdapter;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.CommunityGroupsDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.GroupCardDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.groups.GroupCardMoreDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.delegate.ContentTypeFilterDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.BannersDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.HeaderDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.banners.HomeTileDelegate;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.club.AccountClubView;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.devices.DevicesConnectionsView;
import velrato.android.virtuagym.structure.presentation.screen.home.me.view.pro.ProPromotionView;
import velrato.android.virtuagym.structure.presentation.screen.home.performance.view.neohealth.NeoHealthPromotionView;
import velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities.UpcomingActivitiesCard;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.SyncProgressDialog;
import velrato.android.virtuagym.structure.presentation.screen.notificationcenter.view.item.holder.NotificationViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.HomeMeHeaderView;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderView;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.NeoHealthOnyxUnitPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.view.adapter.EventAdapter;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view.SearchGroupsItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.CommentViewDelegate;
import velrato.android.virtuagym.structure.presentation.screen.userlist.view.UserListItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view.SearchResultAdapter;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.AddDayViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutImageAdapter;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.WorkoutItemViewHolder;
import velrato.android.virtuagym.structure.presentation.screen.workout.history.view.WorkoutHistoryItemViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.view.AccountNavigationCard;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCard;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.view.AchievementCardItemView;
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.view.BodyCompositionCard;
import velrato.android.virtuagym.structure.presentation.widget.card.challenge.view.ChallengeCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.view.CoachBioCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.view.WorkoutsCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.view.CoachContactInfoCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view.DisconnectClientCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.product.ClubMemberProductCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.view.CoachProfileHeaderCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.view.ConnectDisconnectWithCoachCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.products.view.CoachProductsCard;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.skills.view.CoachSkillsCard;
import velrato.android.virtuagym.structure.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.card.fitnessapp.view.FitnessAppCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.history.view.HistoryCardItemView;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.view.NutritionHistoryCard;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.view.NutritionHistoryItemView;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.plan.view.NutritionPlanCard;
import velrato.android.virtuagym.structure.presentation.widget.card.productscard.view.HomeMeProductsCard;
import velrato.android.virtuagym.structure.presentation.widget.card.progress.view.ProgressCard;
import velrato.android.virtuagym.structure.presentation.widget.card.statistics.view.StatisticsCard;
import velrato.android.virtuagym.structure.presentation.widget.chip.AccentChipView;
import velrato.android.virtuagym.structure.presentation.widget.chip.BrandAwareOutlinedChip;
import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientBottomBar;
import velrato.android.virtuagym.structure.presentation.widget.coach.bottombar.CoachSelectedClientImage;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamItemAdapter;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.StreamItemViewHolder;
import velrato.android.virtuagym.structure.presentation.widget.dialog.MaxHeartRateDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;

/**
 * Member-injection entry points for views, cards, dialogs and view holders.
 */
public interface ViewInjector {
    /**
     * The club detail service holder, the club finder list holder and the club finder search
     * holder are three distinct parameter types, so each instance reaches only its own overload.
     */
    void inject(ServiceViewHolder target);

    void inject(ClubFinderListItemViewHolder target);

    void inject(ClubFinderSearchServiceItemViewHolder target);

    /**
     * The parameter is the holder nested in the coach client list adapter, so the holder instance
     * is passed; the adapter itself matches no overload here and would not compile.
     */
    void inject(CoachClientListAdapter.CoachClientViewHolder target);

    /**
     * Each of the four workout adapter delegates is reached only through its nested holder type;
     * no delegate object has an overload in this interface.
     */
    void inject(WorkoutPreviewDelegate.WorkoutPreviewViewHolder target);

    void inject(ShowAllWorkoutDelegate.ShowAllViewHolder target);

    void inject(WorkoutCardDelegate.WorkoutCardViewHolder target);

    void inject(CreateWorkoutDelegate.CreateWorkoutViewHolder target);

    /**
     * The calendar day holder is a top-level class, unlike the nested delegate holders above, so
     * it is named without an outer class.
     */
    void inject(DayViewHolder target);

    /**
     * The challenge detail ranking holder and the challenge overview holder are separate types, so
     * each screen's holder is filled through its own overload.
     */
    void inject(RankedUserViewHolder target);

    void inject(ChallengeViewHolder target);

    /**
     * Club contact and location cards have exact-type overloads, so a later overload for a shared
     * supertype would not change how these calls resolve, because the exact match stays more
     * specific.
     */
    void inject(ClubContactCard target);

    void inject(ClubLocationCard target);

    void inject(ClubViewHolder target);

    /**
     * Coach client account, address and bank views each take their own overload; the two forms
     * below are filled the same way as cards.
     */
    void inject(ClientInfoCard target);

    void inject(CoachClientAddressForm target);

    void inject(CoachClientBankForm target);

    /**
     * The notes holder is nested in the notes adapter, so the holder, not the adapter, is the
     * argument.
     */
    void inject(NotesAdapter.NoteViewHolder target);

    void inject(IntakeCard target);

    void inject(MedicalCard target);

    /**
     * This client holder belongs to the client select adapter and is a different type from the
     * coach client list holder above, so code must pass the holder of the adapter in use.
     */
    void inject(ClientSelectAdapter.ClientViewHolder target);

    /**
     * The coach finder overview holder is nested in its adapter, like the other adapter holders
     * here.
     */
    void inject(CoachOverviewAdapter.CoachViewHolder target);

    /**
     * Connection, group detail header and group overview holders are top-level types, each with
     * its own overload.
     */
    void inject(ConnectionListItemViewHolder target);

    void inject(GroupDetailHeaderItemViewHolder target);

    void inject(GroupOverviewItemViewHolder target);

    /**
     * The heart rate info view, graph, zone bar and result circle are four separate custom view
     * types, and each instance needs its own call.
     */
    void inject(HeartRateZoneInfoView target);

    void inject(HeartRateGraphView target);

    void inject(HeartRateZoneBar target);

    void inject(HeartRateResultCircle target);

    /**
     * The community compose holder is nested in an adapter, while the groups holders below are
     * nested in delegates, so the outer class differs but the holder is always the argument.
     */
    void inject(CommunityComposeAdapter.CommunityComposeViewHolder target);

    void inject(CommunityGroupsDelegate.CommunityGroupsViewHolder target);

    void inject(GroupCardDelegate.GroupCardViewHolder target);

    void inject(GroupCardMoreDelegate.GroupCardMoreViewHolder target);

    /**
     * The content filter holder and the banner, header and tile holders below follow the same
     * nested delegate holder pattern.
     */
    void inject(ContentTypeFilterDelegate.ContentTypeFilterViewHolder target);

    void inject(BannersDelegate.BannersViewHolder target);

    void inject(HeaderDelegate.HeaderViewHolder target);

    void inject(HomeTileDelegate.HomeTileViewHolder target);

    /**
     * The club, devices and pro promotion views of the home me area are separate overloads, so one
     * call fills only the view it is given.
     */
    void inject(AccountClubView target);

    void inject(DevicesConnectionsView target);

    void inject(ProPromotionView target);

    void inject(NeoHealthPromotionView target);

    void inject(UpcomingActivitiesCard target);

    /**
     * A dialog filled through this view interface rather than a fragment one; the unit picker, max
     * heart rate and BLE scanner dialogs below work the same way.
     */
    void inject(SyncProgressDialog target);

    void inject(NotificationViewHolder target);

    /**
     * The home me header view, the user profile header view and the user profile header holder are
     * three parameter types, so passing one of them never selects another's overload.
     */
    void inject(HomeMeHeaderView target);

    void inject(UserProfileHeaderView target);

    void inject(UserProfileHeaderViewHolder target);

    void inject(NeoHealthOnyxUnitPickerDialog target);

    /**
     * The schedule event holder is nested in the schedule event adapter.
     */
    void inject(EventAdapter.EventViewHolder target);

    void inject(SearchGroupsItemViewHolder target);

    /**
     * The comment holder is nested in its delegate, so the delegate object cannot be passed in its
     * place.
     */
    void inject(CommentViewDelegate.CommentViewHolder target);

    void inject(UserListItemViewHolder target);

    /**
     * This workout holder is nested in the search result adapter and is a different type from the
     * workout delegate holders and the editor item holder, despite the similar names.
     */
    void inject(SearchResultAdapter.WorkoutViewHolder target);

    /**
     * The workout editor's add-day and item holders are top-level, while the image holder two
     * overloads down is nested in the image adapter.
     */
    void inject(AddDayViewHolder target);

    void inject(WorkoutItemViewHolder target);

    void inject(WorkoutImageAdapter.ImageViewHolder target);

    void inject(WorkoutHistoryItemViewHolder target);

    /**
     * From here on the parameters are widget views and cards rather than screen-specific holders,
     * still resolved the same way by static type.
     */
    void inject(ActivityStatisticsTotalView target);

    void inject(AccountNavigationCard target);

    /**
     * The achievement card and its item view have separate overloads, so calling inject on the
     * card does not select the item view's overload; the history and nutrition history pairs below
     * are split the same way.
     */
    void inject(AchievementCard target);

    void inject(AchievementCardItemView target);

    void inject(BodyCompositionCard target);

    void inject(ChallengeCard target);

    /**
     * The coach widget cards from here to the tab tip card each have an exact-type overload; a new
     * coach card needs its own overload unless it extends one of these types.
     */
    void inject(ActivateCoachClientCard target);

    void inject(ActivityLibraryCard target);

    void inject(CoachBioCard target);

    void inject(WorkoutsCard target);

    void inject(CoachContactInfoCard target);

    void inject(DisconnectClientCard target);

    void inject(ClubMemberProductCard target);

    void inject(CoachProfileHeaderCard target);

    void inject(CoachTabTipCard target);

    /**
     * The connect-or-disconnect, products and skills cards of the coach finder are separate types
     * from the coach cards above, with no overload shared between them.
     */
    void inject(ConnectDisconnectWithCoachCard target);

    void inject(CoachProductsCard target);

    void inject(CoachSkillsCard target);

    /**
     * Workout plan, fitness app, history, nutrition, products, progress and statistics cards each
     * resolve to their own overload by static type.
     */
    void inject(CurrentWorkoutPlanCard target);

    void inject(FitnessAppCard target);

    void inject(HistoryCard target);

    void inject(HistoryCardItemView target);

    void inject(NutritionHistoryCard target);

    void inject(NutritionHistoryItemView target);

    void inject(NutritionPlanCard target);

    void inject(HomeMeProductsCard target);

    void inject(ProgressCard target);

    void inject(StatisticsCard target);

    /**
     * The two chip types are unrelated overloads, so a chip subclass resolves to whichever of them
     * it extends.
     */
    void inject(BrandAwareOutlinedChip target);

    void inject(AccentChipView target);

    /**
     * The selected-client bottom bar and its client image are distinct types, each injected by its
     * own call.
     */
    void inject(CoachSelectedClientBottomBar target);

    void inject(CoachSelectedClientImage target);

    /**
     * The video holder is nested in the stream item adapter, while the general stream item holder
     * on the next overload is top-level, so the two are filled through different overloads.
     */
    void inject(StreamItemAdapter.VideoViewHolder target);

    void inject(StreamItemViewHolder target);

    /**
     * The max heart rate and BLE scanner dialogs take the same route as the other dialogs in this
     * interface.
     */
    void inject(MaxHeartRateDialog target);

    void inject(BLEDeviceScannerDialog target);

    /**
     * The floating action button is the last view type served by this interface; any other view
     * type needs a new overload here before inject can be called with it.
     */
    void inject(BrandAwareFab target);
}
