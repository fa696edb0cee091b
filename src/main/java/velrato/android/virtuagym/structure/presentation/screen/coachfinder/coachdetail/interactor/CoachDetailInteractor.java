package velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.interactor;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.coachprofiledetail.requester.CoachProfileDetailCall;
import velrato.android.common.structure.domain.api.coachprofiledetail.requester.FirstItemMapper;
import velrato.android.common.structure.domain.api.coachprofiledetail.request.CoachProfileDetailRequest;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.data.RxUtils;

import rx.Single;

public final class CoachDetailInteractor {

    public CoachProfileDetailCall coachProfileDetailRequester;
    public ProfileHelper userDetails;

    public final Single<CoachProfile> fetchCoachProfileDetail(long coachID, boolean isPreview) {
        // Each step narrows the response: parse it, map the JSON list to profiles, then keep only
        // the first profile from that list.
        Single<CoachProfile> coachProfile = coachProfileDetailRequester.execute(new CoachProfileDetailRequest(
                ProfileHelper.getCurrentClubId(), coachID, isPreview))
                .map(new ParseResponseFunc(coachProfileDetailRequester.request))
                .map(new JsonListMapper(coachProfileDetailRequester.detail))
                .map(FirstItemMapper.INSTANCE);
        // Without applying the schedulers here, the caller would run the request and its parsing
        // on whatever thread subscribes.
        return RxUtils.applySchedulers(coachProfile);
    }
}
