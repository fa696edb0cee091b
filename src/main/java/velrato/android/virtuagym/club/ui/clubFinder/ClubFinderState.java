/*
 * Single shared holder of the club finder's current numbered state and a history of earlier ones.
 * Each change is announced on the bus, and ClubFinderAnimator reads the state and history to
 * choose which transition to replay.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import velrato.android.common.structure.data.BusProvider;

import java.util.ArrayList;
import java.util.List;

public final class ClubFinderState {

    private static ClubFinderState instance;
    List<Integer> stateHistory = new ArrayList<>();
    public int state = 0;

    public static ClubFinderState getInstance() {
        if (instance == null) {
            instance = new ClubFinderState();
        }
        return instance;
    }

    public final void setState(int nextState) {
        // Pushes the old value first, so setState(2) from 0 leaves history [0], and
        // getPreviousState then returns 0.
        stateHistory.add(state);
        state = nextState;
        BusProvider.getBus().post(new StateChangedEvent(nextState));
    }

    public final int getPreviousState() {
        if (stateHistory.size() > 0) {
            return stateHistory.get(stateHistory.size() - 1);
        } else {
            // An empty history reports 0, the same value as the initial state.
            return 0;
        }
    }

    public final class StateChangedEvent {

        public int state;

        public StateChangedEvent(int state) {
            this.state = state;
        }
    }

}
