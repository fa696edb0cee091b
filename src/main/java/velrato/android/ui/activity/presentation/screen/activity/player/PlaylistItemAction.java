package velrato.android.ui.activity.presentation.screen.activity.player;

import android.text.format.DateUtils;
import android.util.Pair;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.rx.RxUtils;
import velrato.android.library.activity.res.ResourceIds;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.playlist.PlaylistItem;
import velrato.android.ui.activity.playlist.SetPlaylistItem;
import velrato.android.ui.activity.playlist.TimedPlaylistItem;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceLoader;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.j;
import rx.m;

public final class PlaylistItemAction<T> implements Action1<Pair<? extends PlaylistItem, ? extends PlaylistItem>> {
    final ActivityPlayerPresenter this$0;

    public PlaylistItemAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.this$0 = activityPlayerPresenter;
    }

    @Override
    public final void call(final Pair<? extends PlaylistItem, ? extends PlaylistItem> pair) {
        Action1 activityInfoAction = new Action1<ActivityDetails>() {
            @Override
            public final void call(ActivityDetails activityDetails) {
                PlaylistItem playlistItem = (PlaylistItem) pair.first;
                PlaylistItem playlistItem2 = (PlaylistItem) pair.second;
                Intrinsics.a(activityDetails, "activityInfo");
                playlistItem2.setActivityInfo(activityDetails);
                ActivityPlayerPresenter.showActivityInfo(this$0, activityDetails);
                ActivityPlayerPresenter.updateActivityInfo(this$0, activityDetails);
                byte b = playlistItem2 instanceof SetPlaylistItem ? (byte) 1 : (byte) 0;
                if (b != '\u0000') {
                    if (this$0.activityPlayerBus == null) {
                        Intrinsics.a("activityPlayerBus");
                    }
                    PlaylistEventBus.publishSetIndex(((SetPlaylistItem) playlistItem2).setIndex);
                }
                ActivityPlayerPresenter activityPlayerPresenter = this$0;
                Intrinsics.a(playlistItem, "currentPlaylistItem");
                Intrinsics.a(playlistItem2, "nextPlaylistItem");
                if (activityPlayerPresenter.playerRestPeriodInteractor == null) {
                    Intrinsics.a("playerRestPeriodInteractor");
                }
                Intrinsics.b(playlistItem, "currentPlaylistItem");
                // A rest period stored in the preferences takes precedence over the activity's own one
                int restPeriod;
                if (playlistItem instanceof SetPlaylistItem) {
                    SetPlaylistItem currentSetItem = (SetPlaylistItem) playlistItem;
                    restPeriod = VelratoAppBase.prefs.getInt("restperiod.betweensets", -1);
                    if (restPeriod == -1) {
                        restPeriod = currentSetItem.activityInfo.getRestPeriodAfterSet(Integer.valueOf(currentSetItem.setIndex));
                    }
                } else {
                    restPeriod = VelratoAppBase.prefs.getInt("restperiod.afterexercise", -1);
                    if (restPeriod == -1) {
                        restPeriod = playlistItem.activityInfo.getRestPeriodAfterExercise();
                    }
                }
                if (b != '\u0000') {
                    PlaylistItem playlistItem3 = playlistItem2;
                    if (((SetPlaylistItem) playlistItem3).setIndex > 0) {
                        ActivityDetails activityInfo = ((SetPlaylistItem) playlistItem3).activityInfo;
                        int i = ((SetPlaylistItem) playlistItem3).setIndex;
                        ResourceProvider resourceProvider = activityPlayerPresenter.resourceRetriever;
                        if (resourceProvider == null) {
                            Intrinsics.a("resourceRetriever");
                        }
                        String ordinal = resourceProvider.getResources().getStringArray(ResourceIds.array.ordinals)[i];
                        resourceProvider = activityPlayerPresenter.resourceRetriever;
                        if (resourceProvider == null) {
                            Intrinsics.a("resourceRetriever");
                        }
                        String formattedString = resourceProvider.getFormattedString(ResourceIds.string.next_exercise_next_set, ordinal);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(activityPlayerPresenter.getSetDescription(activityInfo, i));
                        String setDescription = stringBuilder.toString();
                        Intrinsics.a((Object) formattedString, "title");
                        activityPlayerPresenter.showEditSetDialog(activityInfo, restPeriod, formattedString, setDescription);
                        return;
                    }
                }
                ResourceProvider resourceProvider2 = activityPlayerPresenter.resourceRetriever;
                if (resourceProvider2 == null) {
                    Intrinsics.a("resourceRetriever");
                }
                String string = resourceProvider2.getString(ResourceIds.string.workout_pause_upcoming);
                ActivityDetails activityDetails2 = playlistItem2.activityInfo;
                String subtitle = activityDetails2.getKey();
                if (b != '\u0000') {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append(subtitle);
                    stringBuilder3.append(" ");
                    stringBuilder3.append(activityPlayerPresenter.getSetDescription(activityDetails2, ((SetPlaylistItem) playlistItem2).setIndex));
                    subtitle = stringBuilder3.toString();
                } else if (playlistItem2 instanceof TimedPlaylistItem) {
                    TimeSpan trackerData = activityDetails2.getTrackerData();
                    Intrinsics.a(trackerData, "nextActivity.duration");
                    StringBuilder stringBuilder4 = new StringBuilder();
                    stringBuilder4.append(subtitle);
                    stringBuilder4.append(" ");
                    stringBuilder4.append(DateUtils.formatElapsedTime(trackerData.getTotalSeconds()));
                    subtitle = stringBuilder4.toString();
                }
                Intrinsics.a((Object) string, "title");
                Intrinsics.a((Object) subtitle, "subtitle");
                activityPlayerPresenter.showEditSetDialog(activityDetails2, restPeriod, string, subtitle);
            }
        };
        ActivityDetails activityInfo = ((PlaylistItem) pair.second).activityInfo;
        Long id = activityInfo.getId();
        long activityDefinitionRemoteId = activityInfo.getActivityDefinitionRemoteId();
        PlanInstanceLoader model = this.this$0.getModel();
        Intrinsics.a(id, "activityLocalId");
        j loadPlanInstance = model.loadPlanInstance(id.longValue(), activityDefinitionRemoteId);
        Intrinsics.a(loadPlanInstance, "model\n                  \u2026tivityDefinitionRemoteId)");
        m subscription = RxUtils.subscribeWithAction(loadPlanInstance, (Action1) activityInfoAction);
        this.this$0.subscriptions.a(subscription);
    }
}
