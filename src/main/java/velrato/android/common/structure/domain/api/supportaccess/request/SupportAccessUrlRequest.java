/*
 * GET counterpart of the grant request, on the same path and club_id query but with no body. For
 * example, clubId 7 gives "user/current/support_access?club_id=7".
 */
package velrato.android.common.structure.domain.api.supportaccess.request;

import android.net.Uri;

import velrato.android.common.structure.data.api.request.GetRequest;

import java.util.Arrays;

public final class SupportAccessUrlRequest extends GetRequest {

  private final long clubId;

  public SupportAccessUrlRequest(long clubId) {
    super();
    this.clubId = clubId;
  }

  @Override
  public final String getPath() {
    String format = "user/current/support_access";
    Object[] formatArgs = new Object[0];
    // Formatting with no arguments leaves the template unchanged.
    String path = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
    Uri build = Uri.parse(path).buildUpon().appendQueryParameter("club_id", String.valueOf(clubId)).build();
    return build.toString();
  }
}
