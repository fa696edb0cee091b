/*
 * Updates one coach_client row from a ContentValues set whose _id entry picks the row. Every
 * column present in the values is written, _id included, and the number of updated rows is
 * returned.
 */
package velrato.android.virtuagym.structure.domain.coachclient.operation;

import android.content.ContentValues;

import velrato.android.common.structure.data.db.query.ListCountQuery;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCoachClient extends ListCountQuery {

    public UpdateCoachClient(ContentValues coachClient) {
        // The single row is wrapped in a one-item list so the shared list query runs
        // countItem once.
        super(Arrays.asList(new ContentValues[]{coachClient}));
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");
    }

    @Override
    public final int countItem(Object item) {
        ContentValues coachClient = (ContentValues) item;
        String whereClause;
        String[] whereArgs;
        Intrinsics.checkParameterIsNotNull(coachClient, "coachClient");

        whereClause = "_id = ?";
        // A missing _id reads as null, and String.valueOf turns that into the text "null", which
        // matches no row, so the update then returns 0.
        whereArgs = new String[]{String.valueOf(coachClient.getAsInteger("_id"))};
        return getDatabase().update("coach_client", coachClient, whereClause, whereArgs);
    }
}
