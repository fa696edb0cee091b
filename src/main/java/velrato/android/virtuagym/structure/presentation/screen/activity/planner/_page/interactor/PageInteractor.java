/*
 * Wraps activity loading for one planner page. observeActivity takes a Single that emits activity
 * details and stores each emitted value in the public activity field through ActivityAssigner. It
 * subscribes on the io scheduler and delivers results on the Android main thread.
 * ActivityListCombiner is a zip function that turns several emitted details into one list of their
 * workouts. The activity field is state shared with the presenter, so it holds whatever was stored
 * last.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.planner._page.interactor;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.Single;
import rx.schedulers.Schedulers;

public final class PageInteractor {

    public ActInstRxQueries dbRepository;
    public ProfileHelper eventBus;
    public ExerciseSetProvider activityRepository;
    /**
     * Null until observeActivity emits or the presenter assigns it from the strength bus. The
     * presenter's add actions read it.
     */
    public ActivityDetails activity;

    public final Single<ActivityDetails> observeActivity(Single observable) {
        return observable.map(new ActivityAssigner()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // Keeps the last emitted activity on the interactor and passes it on.
    final class ActivityAssigner implements Func1<ActivityDetails, ActivityDetails> {
        @Override
        public final ActivityDetails call(ActivityDetails details) {
            activity = details;
            return activity;
        }
    }

    // Collects the workout of every emitted activity into one list.
    public final class ActivityListCombiner implements FuncN<List<Exercise>> {
        @Override
        public final List<Exercise> call(Object... items) {
            List<Exercise> workouts = new ArrayList<>();

            for (Object o : items) {
                // Items that are null, of another type or without a workout are skipped, so the
                // list can be shorter than the input; for example, three inputs where one has no
                // workout give a two-element list.
                if (o != null && o instanceof ActivityDetails) {
                    Exercise w = ((ActivityDetails) o).workout;
                    if (w != null) {
                        workouts.add(w);
                    }
                }
            }

            return workouts;
        }
    }
}
