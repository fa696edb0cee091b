/*
 * Loads an activity definition by its remote id and shows its muscle group levels on a view.
 * Before loading, the caller must set the public view field, and muscleGroupsUsedInteractor must
 * be injected. Each load drops earlier subscriptions, subscribes to the query through
 * RxExtensions, and on a non-null result clears the view. It then sets every string from
 * getInstructions to level 0.4 and every string from getTags to level 1.0, so a key in both lists
 * ends at 1.0. A null result leaves the view as it was.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter;

import android.app.Activity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.extensions.RxExtensions;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model.UsedMuscleGroupsModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.Subscription;

public final class UsedMuscleGroupsPresenter {
    public Activity activity;
    public UsedMuscleGroupsPresenter.UsedMuscleGroupsView view;
    /**
     * Holds at most the current load's subscription, because every load clears it before adding
     * its own.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    @Inject
    public UsedMuscleGroupsModel muscleGroupsUsedInteractor;

    public UsedMuscleGroupsPresenter() {
    }

    public final void loadUsedMuscleGroups(long activityDefinitionRemoteId) {
        // Clearing unsubscribes the previous load, so a slower earlier result cannot repaint the
        // view after a newer request.
        this.subscriptions.clear();
        UsedMuscleGroupsModel interactor = this.muscleGroupsUsedInteractor;

        Single<ActivityDefinition> source = interactor.activityDefinitionRepository.loadActivityDefinition(activityDefinitionRemoteId);
        // The raw Function1 acts as the success callback: the generic invoke casts its argument
        // and forwards it to the typed overload, then returns Unit as Kotlin requires.
        Subscription subscription = RxExtensions.subscribe(RxExtensions.applySchedulers(source), (Function1) (new Function1() {
            public Object invoke(Object argument) {
                this.invoke((ActivityDefinition) argument);
                return Unit.INSTANCE;
            }

            public final void invoke(ActivityDefinition activityDefinition) {
                UsedMuscleGroupsPresenter presenter;
                // When the definition is null, nothing is cleared or set, so the groups from a
                // previous load stay visible.
                if (activityDefinition != null) {
                    presenter = UsedMuscleGroupsPresenter.this;
                    UsedMuscleGroupsPresenter.UsedMuscleGroupsView muscleGroupsView = presenter.view;

                    // Clearing first stops groups from a previous definition lingering among the
                    // new ones.
                    muscleGroupsView.clearMuscleGroups();
                    List primaryMuscleGroups = activityDefinition.getTags();
                    List secondaryMuscleGroups = activityDefinition.getInstructions();
                    if (!((Collection) secondaryMuscleGroups).isEmpty()) {
                        Iterator secondaryKeys = secondaryMuscleGroups.iterator();

                        while(secondaryKeys.hasNext()) {
                            String key = (String)secondaryKeys.next();
                            muscleGroupsView = presenter.view;

                            // Secondary level; a key listed more than once is simply set again to
                            // the same value.
                            muscleGroupsView.setMuscleGroupLevel(key, 0.4F);
                        }
                    }

                    // Tags are applied after instructions, so a key in both lists goes from 0.4 to
                    // 1.0 and ends at full level.
                    if (!((Collection) primaryMuscleGroups).isEmpty()) {
                        Iterator primaryKeys = primaryMuscleGroups.iterator();

                        while(primaryKeys.hasNext()) {
                            String key = (String)primaryKeys.next();
                            muscleGroupsView = presenter.view;

                            muscleGroupsView.setMuscleGroupLevel(key, 1.0F);
                        }
                    }
                }

            }
        }));
        this.subscriptions.add(subscription);
    }

    /**
     * Levels passed by this presenter are 0.4 for keys from the instructions list and 1.0 for keys
     * from the tags list.
     */
    public interface UsedMuscleGroupsView {
        void setMuscleGroupLevel(String key, float level);

        void clearMuscleGroups();
    }
}
