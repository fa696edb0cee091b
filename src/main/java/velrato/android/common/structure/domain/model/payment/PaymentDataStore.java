/*
 * An empty final subclass of CursorMapper that adds no members of its own.
 */
package velrato.android.common.structure.domain.model.payment;

import velrato.android.common.structure.data.CursorMapper;

public final class PaymentDataStore extends CursorMapper {
}
