/*
 * Empty final subclass of BaseDatabaseTable with only a no-argument constructor.
 */
package velrato.android.common.structure.domain.db.payment.store;

import velrato.android.common.structure.data.db.BaseDatabaseTable;

public final class PaymentTable extends BaseDatabaseTable
{
    public PaymentTable()
    {
    }
}
