/*
 * Builds a PutJsonRequest on "user/current/support_access?club_id=<id>" whose body is
 * {"grant_access": true or false}, taking both values from the constructor.
 */
package velrato.android.common.structure.domain.api.supportaccess.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.PutJsonRequest;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class SupportAccessGrantRequest extends PutJsonRequest {

  private final long clubId;
  private final boolean grantAccess;

  public SupportAccessGrantRequest(long clubId, boolean grantAccess) {
    super();
    this.clubId = clubId;
    this.grantAccess = grantAccess;
  }

  @Override
  public final JSONObject getJsonBody() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("grant_access", grantAccess);
      return jsonObject;
    } catch (JSONException e) {
      // sneakyThrow throws before it can return, so this throw only ends the method for the
      // compiler, and the JSONException reaches the caller unwrapped.
      throw sneakyThrow(e);
    }
  }

  @Override public final String getPath() {
    String format = "user/current/support_access";
    Object[] formatArgs = new Object[0];
    // The template has no placeholders and the argument array is empty, so the path stays the
    // template text.
    String path = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
    // For clubId 42 this gives "user/current/support_access?club_id=42".
    Uri build = Uri.parse(path).buildUpon().appendQueryParameter("club_id", String.valueOf(clubId)).build();
    return build.toString();
  }

  // Rethrows the checked exception unchanged, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
