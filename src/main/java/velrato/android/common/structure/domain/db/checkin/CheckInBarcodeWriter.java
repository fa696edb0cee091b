/*
 * Static entry points that write one UserSummary at a time to the check-in barcode table. Each
 * wraps the record in a one-element list, runs the matching list operation, and returns a Single
 * of that operation's count.
 */
package velrato.android.common.structure.domain.db.checkin;

import java.util.Arrays;
import java.util.Collections;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.db.checkin.ops.DeleteByIdOperation;
import velrato.android.common.structure.domain.db.checkin.ops.InsertOperation;
import velrato.android.common.structure.domain.model.usersummary.UserSummary;

import rx.Single;

public final class CheckInBarcodeWriter extends BaseTable {

    public static Single<Integer> insert(UserSummary userSummary) {
        return new InsertOperation(Collections.singletonList(userSummary)).execute();
    }

    public static Single<Integer> delete(UserSummary userSummary) {
        return new DeleteByIdOperation(Arrays.asList(userSummary)).execute();
    }
}
