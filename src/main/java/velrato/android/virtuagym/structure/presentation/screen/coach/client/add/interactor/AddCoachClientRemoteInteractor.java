/*
 * Creates a new coach client as a club member on the server, stores the ids the server returns on
 * the client, and then links that client to a coach. addCoachClient chains three steps in one
 * Single: the member POST from createMember, the id handling plus local record update, and the
 * coach-link request. parseResultObject turns each member response into its "result" JSON object.
 * The four public collaborator fields are read inside these steps, so they must be assigned before
 * the returned Single runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.interactor;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.userprofile.UserProfileBody;
import velrato.android.common.structure.domain.api.clubmember2.ClubMemberApi;
import velrato.android.common.structure.domain.api.clubmembercoaches.client.ClubMemberCoachesApi;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.functions.Func1;

public final class AddCoachClientRemoteInteractor {

    public CoachClientStore dataMapper;

    public CoachClientMapper mapper;

    public ClubMemberApi clubMemberRequester;

    public ClubMemberCoachesApi clubMemberCoachesRequester;

    /**
     * The Single emits the coach-link response; an error at any step ends the chain and skips the
     * later steps. As a side effect it changes coachClient's ids and dirty flag.
     */
    public final Single<ServerTimeApiResponse> addCoachClient(final Member coachClient, final long coachMemberId) {
        Single<ServerTimeApiResponse> result = createMember(coachClient).flatMap(new Func1<ServerTimeApiResponse, Single<Integer>>() {
            @Override
            public Single<Integer> call(ServerTimeApiResponse serverTimeApiResponse) {
                JSONObject resultObject = AddCoachClientRemoteInteractor.parseResultObject(serverTimeApiResponse);

                // Store the returned ids on the coach client and replace its local record.
                if (resultObject != null && resultObject.has("member_id")) {
                    long clientMemberId;
                    try {
                        clientMemberId = resultObject.getLong("member_id");
                    } catch (JSONException e) {
                        throw AddCoachClientRemoteInteractor.<RuntimeException>sneakyThrow(e);
                    }
                    // optLong gives 0 and optBoolean gives false when the key is missing, so
                    // {"member_id": 57} alone sets local member id 57, leaves the member id
                    // unchanged and sets dirty to false.
                    long user_id = resultObject.optLong("user_id");
                    boolean user_activation_pending = resultObject.optBoolean("user_activation_pending");

                    // A member_id of zero or below is treated like a missing one and falls through
                    // to the "No remote member id" error.
                    if (clientMemberId > 0) {
                        coachClient.setLocalMemberId(clientMemberId);
                        if (user_id > 0) {
                            coachClient.setMemberId(user_id);
                        }
                        coachClient.dirty = user_activation_pending;
                        return CoachClientStore.updateByLocalId(coachClient);
                    }
                }
                // Reached when the body did not parse, when "result" lacks member_id, or when that
                // id is not positive.
                return Single.error(new Exception("No remote member id"));
            }
        }).flatMap(new Func1<Integer, Single<ServerTimeApiResponse>>() {
            @Override
            public Single<ServerTimeApiResponse> call(Integer replacedRows) {
                // The row count from the store update is ignored; only the client's ids decide
                // whether the link request is sent.
                if (coachClient.getLocalMemberId() != null) {
                    return clubMemberCoachesRequester.fetchClubMemberCoaches(coachClient.localId, coachClient.getLocalMemberId(), coachMemberId);
                } else {
                    return Single.error(new Error("CoachClient cannot be assigned to a coach without a remote Member ID."));
                }
            }
        });

        // The scheduling from RxUtils wraps the whole chain, so it covers both requests and the
        // store update.
        return RxUtils.applySchedulers(result);
    }

    private Single<ServerTimeApiResponse> createMember(Member coachClient) {
        UserProfileBody body = CoachClientMapper.toApiModel(coachClient);
        return clubMemberRequester.executeClubMemberPost(coachClient.localId, body);
    }

    /**
     * Logs the URL and body of every response. Returns null instead of throwing when the body is
     * not JSON or its "result" is not an object; for example {"result":{"member_id":5}} gives
     * {"member_id":5}, but {"result":5} gives null.
     */
    static JSONObject parseResultObject(ServerTimeApiResponse response) {
        JSONObject resultObject = null;
        try {
            String body = response.getBody();
            Logger.log(response.getUrl());
            Logger.log(body);
            resultObject = new JSONObject(body).getJSONObject("result");
        } catch (JSONException e) {
            Logger.logError("Parse error : " + response.getBody());
            Logger.logException(e);
        }
        return resultObject;
    }

    // Rethrows a checked exception unchanged from inside an Rx function.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the checked JSONException needs
        // no throws clause. The cast is erased, so the original exception object is what
        // propagates. The declared return value is never produced; the caller writes "throw" only
        // to satisfy the compiler.
        throw (T) thrown;
    }
}
