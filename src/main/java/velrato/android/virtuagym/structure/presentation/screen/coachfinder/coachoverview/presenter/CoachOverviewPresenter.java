/*
 * Loads the coach list for the coach-overview screen and drives its view through the
 * CoachOverviewView callbacks. loadCoaches fetches coach profiles and the ids of coaches connected
 * to the member at the same time and joins the two results with Single.zip. It stores the joined
 * result in the presenter's fields, then tells the view to show the coaches, a gender-based
 * placeholder or an empty state. toItems marks each profile as connected or not and puts connected
 * coaches first, and openCoachProfile later reuses the stored connected ids. The view and
 * collaborator fields are public and must be set before loadCoaches runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.presenter;

import android.view.View;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;
import velrato.android.common.structure.domain.api.coachprofile.request.CoachProfileGetRequest;
import velrato.android.common.structure.domain.api.coachprofile.request.CoachProfileResponseType;
import velrato.android.common.structure.domain.api.coachprofile.executor.CoachProfileApiBundle;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileMapper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.interactor.CoachOverviewItem;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachoverview.interactor.CoachOverviewParams;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.bio.model.CoachBioModule;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class CoachOverviewPresenter {

    public CoachOverviewParams coachOverviewInteractor;
    public AnalyticsTracker analyticsTracker;
    public NetworkDetector networkDetector;
    public CoachBioModule retrieveInteractor;
    public ProfileHelper userDetails;
    public CoachOverviewView view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts as an empty list, so reads before the first successful load see no coaches rather
     * than null; each load replaces the whole list.
     */
    public List<CoachOverviewItem> coachOverviewItems = (List) EmptyList.INSTANCE;
    /**
     * Replaced with a fresh copy on each successful load; until then, openCoachProfile passes on
     * an empty list.
     */
    public ArrayList<Long> connectedCoachIds = new ArrayList<>();

    public final CoachOverviewView getView() {
        return view;
    }

    public final void loadCoaches() {
        // Shows the spinner and hides the old content first, so a reload does not leave stale
        // coaches on screen while waiting; every branch below calls hideLoading.
        view.showLoading();
        view.hideContent();

        if (networkDetector.isConnected()) {
            CoachProfileApiBundle coachProfileRequester = coachOverviewInteractor.coachProfileRequester;
            long clubId = ProfileHelper.getMemberId();
            // The profile request is built from ProfileHelper.getMemberId(). The raw response is
            // then parsed with the bundle's responseType, and the parsed JSON list is converted
            // into CoachProfile objects by its profileModel mapper.
            Single<ServerTimeApiResponse> apiResponseSingle = coachProfileRequester.execute((ApiRequest) new CoachProfileGetRequest(clubId));
            CoachProfileResponseType apiResponseParser = coachProfileRequester.responseType;
            Single parsedSingle = apiResponseSingle.map(new ParseResponseFunc((ResponseParser) apiResponseParser));
            CoachProfileMapper mapper = coachProfileRequester.profileModel;
            Single mappedSingle = parsedSingle.map(new JsonListMapper((CursorMapper.JsonListConverter) mapper));
            Single<List<CoachProfile>> coachProfilesSingle = RxUtils.applySchedulers(mappedSingle);

            CoachBioModule coachBioRetrieveInteractor = retrieveInteractor;
            long currentClubId = ProfileHelper.getMemberId();
            // The coach-id request takes the current club id from the profile helper and the
            // member id from stored preferences.
            long storedMemberId = VelratoAppBase.prefs.getLong("member.member_id");
            ClubMemberCoachesApi clubMemberCoachesRequester = coachBioRetrieveInteractor.clubMemberCoaches;
            Single<List<Long>> connectedCoachIdsSingle = RxUtils.applySchedulers(
                    clubMemberCoachesRequester.fetchClubMemberCoachIds(currentClubId, storedMemberId));

            // zip waits for both requests and fails if either one fails, in which case the error
            // branch shows the empty state. The ids are stored before toItems runs because toItems
            // reads connectedCoachIds through the presenter to flag each profile.
            Single<Unit> coachesSingle = Single.zip(coachProfilesSingle, connectedCoachIdsSingle, (coachProfiles, coachIds) -> {
                connectedCoachIds = new ArrayList<>(coachIds);
                coachOverviewItems = toItems(this, coachProfiles);
                return Unit.INSTANCE;
            });

            Subscription subscription = RxUtils.applySchedulers(coachesSingle).subscribe(
                    unit -> {
                        getView().hideLoading();
                        // When no coaches came back, the content stays hidden and a placeholder is
                        // shown instead: MALE picks the male drawable, and any other gender value
                        // picks the female one.
                        if (!coachOverviewItems.isEmpty()) {
                            getView().showCoaches(coachOverviewItems);
                            getView().showContent();
                            return;
                        }
                        int placeholderResId = ProfileHelper.getGender() == Gender.MALE
                                ? R.drawable.ic_gender_profiles_male
                                : R.drawable.ic_gender_profiles_female;
                        view.showPlaceholder(placeholderResId);
                    },
                    throwable -> {
                        getView().hideLoading();
                        getView().showEmpty();
                    });
            subscriptions.add(subscription);
            return;
        }

        // Offline: no request is made, and the empty state is shown directly.
        view.hideLoading();
        view.showEmpty();
    }

    /**
     * A profile counts as connected when its memberId is in connectedCoachIds, found by a linear
     * contains check for each profile. For example, profiles A, B, C with only B connected come
     * out as B, A, C: sortedWith is stable, so each group keeps its incoming order.
     */
    public static final List<CoachOverviewItem> toItems(CoachOverviewPresenter presenter, List<CoachProfile> coachProfiles) {
        List<CoachOverviewItem> items = new ArrayList<>();
        for (CoachProfile coachProfile : coachProfiles) {
            boolean isConnected = presenter.connectedCoachIds.contains(coachProfile.memberId);
            items.add(new CoachOverviewItem(coachProfile, isConnected));
        }
        // Coaches the user is connected with come first
        return CollectionsKt.sortedWith(items, (first, second) -> ComparisonsKt.compareValues(
                Boolean.valueOf(second.isConnectedToUser), Boolean.valueOf(first.isConnectedToUser)));
    }

    /**
     * Opens the tapped coach's profile, handing on the ids of the coaches the user is connected to.
     */
    public final void openCoachProfile(CoachProfile coachProfile, View sharedView) {
        view.openCoachProfile(coachProfile, sharedView, connectedCoachIds);
    }

    /**
     * Callbacks the presenter uses to drive the screen; showPlaceholder receives a drawable
     * resource id.
     */
    public interface CoachOverviewView {
        void showEmpty();

        void showPlaceholder(int drawableId);

        void openCoachProfile(CoachProfile coachProfile, View sharedView, ArrayList<Long> coachIds);

        void showCoaches(List<CoachOverviewItem> items);

        void showLoading();

        void hideLoading();

        void showContent();

        void hideContent();
    }
}
