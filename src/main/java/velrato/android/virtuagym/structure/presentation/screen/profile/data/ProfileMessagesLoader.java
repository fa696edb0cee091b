package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.domain.api.socialupdate.request.UserUpdatesRequest;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.model.socialupdate.StreamItem;
import velrato.android.common.structure.domain.model.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class ProfileMessagesLoader {

    public UserProfileRepository userProfileInteractor;

    public SocialUpdateService socialUpdateInteractor;

    public ProfileHelper userSession;

    /**
     * Loads a user's profile together with the first page of their message stream.
     */
    public final Single<UpdatesResult> loadUpdates(int userId) {
        // Messages are requested only after the profile arrives, because visibility and user id
        // come from it.
        return userProfileInteractor.getUserProfile(userId)
                .flatMap(new Func1<UserProfile, Single<UpdatesResult>>() {
                    @Override
                    public final Single<UpdatesResult> call(final UserProfile userProfile) {
                        // Page 1 is always fetched here; later pages go through fetchUpdates
                        // directly.
                        return fetchUpdates(userProfile, 1).map((Func1) new UpdatesResultMapper(userProfile));
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches a specific page of a user's message stream from the server.
     *
     * @param page The page to fetch.
     */
    public final Single<List<StreamItem>> fetchUpdates(UserProfile profile, int page) {
        // The empty list is both the result for hidden or absent profiles and the fallback value
        // when the request fails.
        Single single = Single.just(new ArrayList());

        // A null or non-visible profile never hits the server and yields an empty list.
        if (profile == null || !profile.privacyContact) {
            return single;
        }

        // Messages are requested with the YOU audience for the profile's user on behalf of the
        // stored member.
        return socialUpdateInteractor.requestUpdates(new UserUpdatesRequest(profile.userId,
                ProfileHelper.getCurrentClubId(), SocialUpdateService.UpdateAudience.YOU, page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).onErrorResumeNext(single);
    }

    /**
     * Pairs a profile with its first message page so one emission carries both.
     */
    public final class UpdatesResult {

        public final UserProfile profile;

        public final List<StreamItem> updates;

        public UpdatesResult(UserProfile profile, List<StreamItem> updates) {
            this.profile = profile;
            this.updates = updates;
        }

    }

    /**
     * Attaches the already-loaded profile to the fetched message list.
     */
    final class UpdatesResultMapper implements Func1 {

        private UserProfile profile;

        @Override
        public final Object call(Object updates) {
            List list = (List) updates;
            return new UpdatesResult(profile, list);
        }

        public UpdatesResultMapper(UserProfile profile) {
            this.profile = profile;
        }
    }
}
