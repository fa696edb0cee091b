/*
 * Builds the JSON body for adding credit to a member by writing each constructor argument under a
 * snake_case key in the inherited JsonParams map. Along with the caller's values it adds a freshly
 * generated random client_id, and it adds valid_until only when an expiry is given.
 */
package velrato.android.common.structure.domain.api.clubmembercredit.body;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.JsonParams;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;

import java.util.UUID;

import kotlin.text.StringsKt;

/**
 * Request body
 */
public final class ClubMemberCreditRequest extends JsonParams {
  public final long memberId;

  /**
   * Each call produces a different client_id, so two requests built from identical arguments still
   * differ in that key.
   */
  public ClubMemberCreditRequest(long memberId, String serviceType, int creditAmount, String notes,
                                 Timestamp validUntil) {
    // Any Throwable thrown by the puts or the date formatting is rethrown unchanged and unwrapped,
    // so the constructor needs no throws clause.
    try {
      this.memberId = memberId;
      put("member_id", memberId);
      put("service_type", serviceType);
      put("credit_amount", creditAmount);
      // The notes key is always sent: null or blank notes (StringsKt.isBlank) become an empty
      // string.
      if (!(notes == null || StringsKt.isBlank((CharSequence) notes))) {
        put("notes", notes);
      } else {
        put("notes", "");
      }

      // client_id
      put("client_id", UUID.randomUUID().toString());

      // With a null validUntil the valid_until key is left out of the body entirely.
      if (validUntil != null) {
        put("valid_until", DateFormatter.INSTANCE.formatTimestamp(DateFormatter.DateFormatPattern._1970_01_01_HYPHENATED, validUntil));
      }
    } catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /** Rethrows checked exceptions without declaring them. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The unchecked cast to T lets the compiler treat a checked exception as unchecked; callers
    // write "throw rethrowUnchecked(...)" only to satisfy flow analysis.
    throw (T) thrown;
  }
}
