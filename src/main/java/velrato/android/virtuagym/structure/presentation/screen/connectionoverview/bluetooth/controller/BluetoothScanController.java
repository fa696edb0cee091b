/*
 * Drives Google Fit in two steps. refresh asks for the activity-read scope, and the answer comes
 * back through the activity's onActivityResult to handleResult, which stores the connection flag
 * and, on success, runs sync. sync reads activity segments from the last sync up to now. store
 * keeps the segments with a mapped type, inserts each one with the next order of its day, and
 * advances the last-sync time only after every insert has finished. The activity, activitySync and
 * actInstQueries fields are set from outside and must all be present before these calls.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.bluetooth.controller;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.virtuagym.structure.domain.model.googlefit.GoogleFitActivitySync;

/**
 * The Google Fit connection (a Google sign-in service; its client is the stand-in in stubs/). It
 * asks the user's consent to read their Google Fit activity, keeps the
 * "google_fit.connection_enabled" setting that GoogleFitSettings reads, and imports the activity
 * segments recorded since "google_fit.last_sync" into the diary.
 */
public final class BluetoothScanController {

    /**
     * Request code of the Google Fit consent screen, passed back to onActivityResult.
     */
    public static final int REQUEST_CODE_GOOGLE_FIT = 30;

    /**
     * The only scope requested, used both for the consent request and to look up the account for
     * reads.
     */
    private static final Scope FITNESS_SCOPE = new Scope(Scopes.FITNESS_ACTIVITY_READ);

    /**
     * Needed both for the consent request and for the history client.
     */
    public Activity activity;
    public GoogleFitActivitySync activitySync;
    public ActInstQueries actInstQueries;

    public boolean isGoogleFitRequestCode(int requestCode) {
        // Matches only REQUEST_CODE_GOOGLE_FIT; every other code belongs to other screens.
        return requestCode == REQUEST_CODE_GOOGLE_FIT;
    }

    /**
     * Google Fit counts as connected only when the consent screen returned RESULT_OK; it then syncs.
     */
    public void handleResult(int resultCode) {
        // Any other result code, such as a cancel, turns the setting off, even if it was on
        // before.
        VelratoAppBase.prefs.setBoolean("google_fit.connection_enabled", resultCode == Activity.RESULT_OK);
        if (resultCode == Activity.RESULT_OK) {
            sync();
        }
    }

    /**
     * Reads the activity segments since the last sync; each whose Google Fit type maps to an
     * activity definition is stored as a diary activity, and the last sync is set once all are.
     */
    public void sync() {
        // Taken once, so the end of the read range and the stored last-sync time are the same
        // instant, and the next sync starts exactly where this one ended.
        final long syncTime = System.currentTimeMillis();
        // The range starts at the stored last sync in millis; with no value stored, the start
        // depends on what getLong returns for a missing key.
        DataReadRequest request = new DataReadRequest.Builder()
                .read(DataType.TYPE_ACTIVITY_SEGMENT)
                .setTimeRange(VelratoAppBase.prefs.getLong("google_fit.last_sync"), syncTime, TimeUnit.MILLISECONDS)
                .build();
        // Only success is listened for, so a failed read stores nothing and leaves last_sync
        // unchanged for the next sync.
        Fitness.getHistoryClient(activity, GoogleSignIn.getAccountForScopes(activity, FITNESS_SCOPE)).readData(request)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                    @Override
                    public void onSuccess(DataReadResponse response) {
                        store(response.getDataSet(DataType.TYPE_ACTIVITY_SEGMENT).getDataPoints(), syncTime);
                    }
                });
    }

    private void store(List<DataPoint> segments, final long syncTime) {
        // One after another, so each activity gets the next order of its day.
        Observable.from(segments).filter(new Func1<DataPoint, Boolean>() {
            @Override
            public Boolean call(DataPoint segment) {
                // A segment whose type maps to 0 is dropped before any database work.
                return GoogleFitActivitySync.GoogleFitActivityType.getVirtuagymIdByGoogleId(segment.getValue(Field.FIELD_ACTIVITY).asInt()) != 0;
            }
        }).concatMap(new Func1<DataPoint, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(final DataPoint segment) {
                // The start time decides both the day whose next order is looked up and the stored
                // start of the activity.
                final long start = segment.getStartTime(TimeUnit.MILLISECONDS);
                // flatMap on the Single chains the insert after the order lookup, and toObservable
                // lets concatMap queue the result behind the previous segment.
                return actInstQueries.getNextOrderForDay((long) activitySync.user.getUserId(), Timestamp.fromMillis(start)).flatMap(new Func1<Integer, Single<Integer>>() {
                    @Override
                    public Single<Integer> call(Integer order) {
                        return ActInstRxQueries.insertAll(Collections.singletonList(activitySync.toExercise(
                                segment.getValue(Field.FIELD_ACTIVITY).asInt(), start, segment.getEndTime(TimeUnit.MILLISECONDS), order)));
                    }
                }).toObservable();
            }
        }).toList().subscribeOn(Schedulers.io()).subscribe(new Action1<List<Integer>>() {
            @Override
            public void call(List<Integer> stored) {
                // Advanced only here, after all inserts, so a failure in any insert leaves the
                // same range to be read again.
                VelratoAppBase.prefs.setLong("google_fit.last_sync", syncTime);
            }
        }, new ErrorLogger());
    }

    /**
     * No state of its own to clear before the consent is asked again.
     */
    public static void reset() {
    }

    /**
     * Asks the user's consent to read their Google Fit activity; the answer comes back to the
     * activity under REQUEST_CODE_GOOGLE_FIT, for handleResult.
     */
    public void refresh() {
        // Asks for FITNESS_SCOPE on the account that getAccountForScopes returns for that scope.
        GoogleSignIn.requestPermissions(activity, REQUEST_CODE_GOOGLE_FIT, GoogleSignIn.getAccountForScopes(activity, FITNESS_SCOPE), FITNESS_SCOPE);
    }
}
