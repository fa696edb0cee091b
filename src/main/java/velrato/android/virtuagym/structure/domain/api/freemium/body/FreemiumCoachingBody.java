/*
 * Builds the JSON body for a freemium coaching request from a club name, a phone number, a client
 * amount and a list of goals. The goals are sent as a JSON array of strings.
 */
package velrato.android.virtuagym.structure.domain.api.freemium.body;

import velrato.android.common.structure.domain.api.JsonParams;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

public final class FreemiumCoachingBody extends JsonParams {
    public FreemiumCoachingBody(String clubName, String phoneNumber, String surveyClientAmount, List<String> surveyGoals) {
        super();

        // Each argument is checked for null first, so a null fails with an exception naming that
        // parameter before any key is written.
        Intrinsics.checkParameterIsNotNull(clubName, "clubName");
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        Intrinsics.checkParameterIsNotNull(surveyClientAmount, "surveyClientAmount");
        Intrinsics.checkParameterIsNotNull(surveyGoals, "surveyGoals");
        try {
            put("club_name", clubName);
            put("club_phone", phoneNumber);
            put("survey_client_amount", surveyClientAmount);
            // The cast selects JSONArray's Collection constructor, so each goal becomes one array
            // element.
            put("survey_goals", new JSONArray((Collection) surveyGoals));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the caught exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable, including a checked
        // JSONException, propagates as is. The RuntimeException return type exists only so callers
        // can write throw.
        throw (T) throwable;
    }
}
