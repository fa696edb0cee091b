/*
 * Turns support-access server responses into an expiry timestamp, and supplies the club ID that
 * requests are sent for. Callers build a request with getClubId and pass the response Single
 * through StatusResponseMapper or UpdateResponseMapper. Both mappers end in parseAccessDetails,
 * which reads result.access_until as seconds and wraps it, together with the response, in
 * AccessDetails. Both public fields are filled from outside and must be set before use.
 */
package velrato.android.common.structure.presentation.screen.grantaccess.interactor;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.supportaccess.service.SupportAccessApi;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Interactor class which uses {@link SupportAccessApi} for making
 * request to get or set the status of support access.
 */
public final class SupportAccessInteractor {

    /**
     * Must be set before getClubId runs, which throws while this is null; the club ID itself is
     * read from VelratoAppBase.prefs, not from this object.
     */
    public ProfileHelper userDetails;
    /**
     * Read by the activity to send the status, grant and revoke requests; the activity throws if
     * this is still null.
     */
    public SupportAccessApi supportAccessRequester;

    /**
     * Returns the club ID for which we want to grant or get access. This is
     * the user's current club ID, or 1 when no club applies.
     */
    public final long getClubId() {
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // With no primary club stored in prefs, the method falls through and requests are sent for
        // club 1.
        if (VelratoAppBase.prefs.hasPrimaryClub()) {
            if (userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            return VelratoAppBase.prefs.getPrimaryClub();
        }
        return 1L;
    }

    static AccessDetails parseAccessDetails(ServerTimeApiResponse apiResponse) {
        long accessUntil;
        try {
            String json = apiResponse.getBody();
            // Expects a body such as {"result":{"access_until":3600}}, which gives 3600 seconds; a
            // missing key, or a value that cannot be read as a long, throws JSONException.
            accessUntil = new JSONObject(json).getJSONObject("result").getLong("access_until");
        } catch (JSONException exception) {
            Logger.log((Throwable) exception);
            // A parse failure is logged and becomes 0 seconds rather than an error, so the Single
            // still succeeds and the screen decides granted or revoked from
            // Timestamp.fromSeconds(0).
            accessUntil = 0;
        }

        Timestamp timestamp = Timestamp.fromSeconds(accessUntil);
        Intrinsics.checkExpressionValueIsNotNull(timestamp, "Timestamp.fromSeconds(accessUntil)");
        return new AccessDetails(apiResponse, timestamp);
    }

    /**
     * Pairs the raw response with its parsed expiry; the constructor throws if either argument is
     * null.
     */
    public static final class AccessDetails {
        private final ServerTimeApiResponse apiResponse;
        public final Timestamp accessUntil;

        public AccessDetails(ServerTimeApiResponse apiResponse, Timestamp accessUntil) {
            Intrinsics.checkParameterIsNotNull(apiResponse, "apiResponse");
            Intrinsics.checkParameterIsNotNull(accessUntil, "accessUntil");
            this.apiResponse = apiResponse;
            this.accessUntil = accessUntil;
        }
    }

    /** Maps the response of the status request to its {@link AccessDetails}. */
    public static final class StatusResponseMapper implements Func1<ServerTimeApiResponse, AccessDetails> {
        final SupportAccessInteractor interactor;

        public StatusResponseMapper(SupportAccessInteractor interactor) {
            this.interactor = interactor;
        }

        @Override
        public final AccessDetails call(ServerTimeApiResponse response) {
            Intrinsics.checkExpressionValueIsNotNull(response, "it");
            // Used in map on the status Single in onResume; a null response throws before any
            // parsing.
            return parseAccessDetails(response);
        }
    }

    /** Maps the response of the update request to its {@link AccessDetails}. */
    public static final class UpdateResponseMapper implements Func1<ServerTimeApiResponse, AccessDetails> {
        final SupportAccessInteractor interactor;

        public UpdateResponseMapper(SupportAccessInteractor interactor) {
            this.interactor = interactor;
        }

        @Override
        public final AccessDetails call(ServerTimeApiResponse response) {
            Intrinsics.checkExpressionValueIsNotNull(response, "it");
            // Used in map on the grant request's Single; it parses exactly as the status mapper
            // does.
            return parseAccessDetails(response);
        }
    }
}
