/*
 * Holds what the club workouts card needs and switches its view between a filled list and an empty
 * state. The fields are public and are set from outside: WorkoutsCard assigns view when the card
 * is shown, and reads the model, navigator, bus and subscriptions when it refreshes. Both static
 * helpers throw an uninitialized-property exception if view is still null, so the view has to be
 * attached before any load result arrives.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.presenter;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.model.ClubWorkoutsModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

/**
 * The Workout browser presenter presenting a 'shortcut' to the club workout library.
 */
public final class ClubWorkoutsPresenter {

    public static final Companion companion = new Companion((byte) 0);
    public ClubWorkoutsModel retrieveInteractor;
    public Navigator navigator;
    public WorkoutListEvents workoutBus;
    public ClubWorkoutsView view;
    /**
     * Collects the load and item-click subscriptions that each refresh of the card adds.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Makes the list visible and hides the no-data text before passing the items on, so an earlier
     * empty state is undone.
     */
    public static final void showWorkouts(ClubWorkoutsPresenter presenter, List list) {
        ClubWorkoutsView clubWorkoutsView = presenter.view;
        if (clubWorkoutsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clubWorkoutsView.showList();
        clubWorkoutsView.hideNoData();
        clubWorkoutsView.setItems(list);
    }

    /**
     * Only visibility changes here; the adapter keeps whatever items it last received.
     */
    public static final void showEmptyState(ClubWorkoutsPresenter presenter) {
        ClubWorkoutsView clubWorkoutsView = presenter.view;
        if (clubWorkoutsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clubWorkoutsView.hideList();
        clubWorkoutsView.showNoData();
    }

    public interface ClubWorkoutsView {
        void hideList();

        void hideNoData();

        void setItems(List<? extends ListItem> list);

        void showList();

        void showNoData();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

}
