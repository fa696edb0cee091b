package velrato.android.ui.activity.presentation.screen.activity.player;

import android.text.format.DateUtils;
import android.util.Pair;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.data.logging.ErrorLogger;
import rx.Observable;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.playlist.PlaylistItem;
import velrato.android.ui.activity.playlist.SetPlaylistItem;
import velrato.android.ui.activity.playlist.TimedPlaylistItem;
import velrato.android.ui.activity.presentation.screen.activity.planinstance.PlanInstanceLoader;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.Single;
import rx.Subscription;

public final class PlaylistItemAction<T> implements Action1<Pair<? extends PlaylistItem, ? extends PlaylistItem>> {
    final ActivityPlayerPresenter presenter;

    public PlaylistItemAction(ActivityPlayerPresenter activityPlayerPresenter) {
        this.presenter = activityPlayerPresenter;
    }

    @Override
    public final void call(final Pair<? extends PlaylistItem, ? extends PlaylistItem> pair) {
        Action1 activityInfoAction = new Action1<ActivityDetails>() {
            @Override
            public final void call(ActivityDetails activityDetails) {
                PlaylistItem playlistItem = (PlaylistItem) pair.first;
                PlaylistItem nextPlaylistItem = (PlaylistItem) pair.second;
                Intrinsics.checkExpressionValueIsNotNull(activityDetails, "activityInfo");
                nextPlaylistItem.setActivityInfo(activityDetails);
                ActivityPlayerPresenter.showActivityInfo(presenter, activityDetails);
                ActivityPlayerPresenter.updateActivityInfo(presenter, activityDetails);
                byte b = nextPlaylistItem instanceof SetPlaylistItem ? (byte) 1 : (byte) 0;
                if (b != '\u0000') {
                    if (presenter.activityPlayerBus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityPlayerBus");
                    }
                    PlaylistEventBus.notifyIndex(((SetPlaylistItem) nextPlaylistItem).setIndex);
                }
                ActivityPlayerPresenter activityPlayerPresenter = presenter;
                Intrinsics.checkExpressionValueIsNotNull(playlistItem, "currentPlaylistItem");
                Intrinsics.checkExpressionValueIsNotNull(nextPlaylistItem, "nextPlaylistItem");
                if (activityPlayerPresenter.playerRestPeriodInteractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerRestPeriodInteractor");
                }
                Intrinsics.checkParameterIsNotNull(playlistItem, "currentPlaylistItem");
                // A rest period stored in the preferences takes precedence over the activity's own one
                int restPeriod;
                if (playlistItem instanceof SetPlaylistItem) {
                    SetPlaylistItem currentSetItem = (SetPlaylistItem) playlistItem;
                    restPeriod = VelratoAppBase.prefs.getInt("restperiod.betweensets", -1);
                    if (restPeriod == -1) {
                        restPeriod = currentSetItem.activityInfo.getSet(currentSetItem.setIndex).rest;
                    }
                } else {
                    restPeriod = VelratoAppBase.prefs.getInt("restperiod.afterexercise", -1);
                    if (restPeriod == -1) {
                        restPeriod = playlistItem.activityInfo.definition.getRestAfterExercise();
                    }
                }
                if (b != '\u0000') {
                    PlaylistItem nextSetItem = nextPlaylistItem;
                    if (((SetPlaylistItem) nextSetItem).setIndex > 0) {
                        ActivityDetails activityInfo = ((SetPlaylistItem) nextSetItem).activityInfo;
                        int i = ((SetPlaylistItem) nextSetItem).setIndex;
                        ResourceProvider resourceProvider = activityPlayerPresenter.resourceRetriever;
                        if (resourceProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }
                        String ordinal = resourceProvider.getResources().getStringArray(R.array.ordinals)[i];
                        resourceProvider = activityPlayerPresenter.resourceRetriever;
                        if (resourceProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }
                        String formattedString = resourceProvider.getFormattedString(R.string.next_exercise_next_set, ordinal);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(activityPlayerPresenter.getSetDescription(activityInfo, i));
                        String setDescription = stringBuilder.toString();
                        Intrinsics.checkExpressionValueIsNotNull((Object) formattedString, "title");
                        activityPlayerPresenter.showEditSetDialog(activityInfo, restPeriod, formattedString, setDescription);
                        return;
                    }
                }
                ResourceProvider resourceProvider = activityPlayerPresenter.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                String string = resourceProvider.getString(R.string.workout_pause_upcoming);
                ActivityDetails nextActivity = nextPlaylistItem.activityInfo;
                String subtitle = nextActivity.getKey();
                if (b != '\u0000') {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(subtitle);
                    stringBuilder.append(" ");
                    stringBuilder.append(activityPlayerPresenter.getSetDescription(nextActivity, ((SetPlaylistItem) nextPlaylistItem).setIndex));
                    subtitle = stringBuilder.toString();
                } else if (nextPlaylistItem instanceof TimedPlaylistItem) {
                    TimeSpan trackerData = nextActivity.getTrackerData();
                    Intrinsics.checkExpressionValueIsNotNull(trackerData, "nextActivity.duration");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(subtitle);
                    stringBuilder.append(" ");
                    stringBuilder.append(DateUtils.formatElapsedTime(trackerData.getTotalSeconds()));
                    subtitle = stringBuilder.toString();
                }
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "title");
                Intrinsics.checkExpressionValueIsNotNull((Object) subtitle, "subtitle");
                activityPlayerPresenter.showEditSetDialog(nextActivity, restPeriod, string, subtitle);
            }
        };
        ActivityDetails activityInfo = ((PlaylistItem) pair.second).activityInfo;
        Long id = activityInfo.getId();
        long activityDefinitionRemoteId = activityInfo.getDurationMillis();
        PlanInstanceLoader model = this.presenter.getModel();
        Intrinsics.checkExpressionValueIsNotNull(id, "activityLocalId");
        Observable loadPlanInstance = model.loadPlanInstance(id.longValue(), activityDefinitionRemoteId);
        Intrinsics.checkExpressionValueIsNotNull(loadPlanInstance, "model\n                  \u2026tivityDefinitionRemoteId)");
        Subscription subscription = loadPlanInstance.subscribe(activityInfoAction, new ErrorLogger());
        this.presenter.subscriptions.add(subscription);
    }
}
