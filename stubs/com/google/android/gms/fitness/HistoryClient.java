// Stand-in for Google Fit's HistoryClient (see Fitness): a history that holds only the activity
// segments a test puts in; a read answers at once with those that start in the requested range.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    private static final List<DataPoint> segments = new ArrayList<>();

    HistoryClient() {
    }

    /** Test hook: an activity segment of the given Google Fit activity type in the history. */
    public static void putTestSegment(int activity, long startMillis, long endMillis) {
        segments.add(new DataPoint(activity, startMillis, endMillis));
    }

    /**
     * The request's data type is not checked, and all clients share one static list, unlike the
     * real call, which reads the account's Google Fit history.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataPoint> read = new ArrayList<>();
        for (DataPoint segment : segments) {
            long start = segment.getStartTime(TimeUnit.MILLISECONDS);
            if (start >= request.getStartTime(TimeUnit.MILLISECONDS) && start < request.getEndTime(TimeUnit.MILLISECONDS)) {
                read.add(segment);
            }
        }
        return Tasks.forResult(new DataReadResponse(new DataSet(read)));
    }
}
