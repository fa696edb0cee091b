/*
 * Builds the JSON body for saving a coach profile. Club, title and bio are always put, and contact
 * fields go through putNonEmptyString. Skills become a JSON array, and products, when given,
 * become an array of objects with a name and an optional price. Checked exceptions from the JSON
 * calls are rethrown unchanged through sneakyThrow, so constructing the request declares no
 * exceptions.
 */
package velrato.android.common.structure.domain.api.profile;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfileProduct;
import velrato.android.common.structure.domain.api.JsonParams;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileRequest extends JsonParams {

    public ProfileRequest(long clubId, String jobTitle, String bio, String phone, String contactEmail, String website, String imageUrl, List<String> skills, List<CoachProfileProduct> products) {
        try {
            put("club_id", clubId);
            put("job_title", jobTitle);
            put("bio", bio);
            putNonEmptyString("phone", phone);
            putNonEmptyString("email", contactEmail);
            putNonEmptyString("link", website);
            putNonEmptyString("image", imageUrl);
            // Skills are turned into a list first so JSONArray receives a Collection.
            put("skills", new JSONArray((Collection) CollectionsKt.toList((Iterable) skills)));
            if (products != null) {
                putProducts(products);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final JSONObject putProducts(List<CoachProfileProduct> products) {
        try {
            JSONArray array = new JSONArray();

            for (CoachProfileProduct coachProfileProduct : products) {
                JsonParams json = new JsonParams();

                // A null price leaves the key out entirely rather than writing a JSON null.
                if (coachProfileProduct.price != null) {
                    json.putPositiveFloat("price", coachProfileProduct.price);
                }

                json.put("name", coachProfileProduct.name);
                array.put(json);
            }

            return this.put("products", array);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
