/*
 * Passes three challenges to ChallengeSorter.INSTANCE and checks the order. A challenge with a
 * goal of 0 ranks first, as if complete, and the others follow by progress percent, highest first.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.challenge.interactor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import velrato.android.virtuagym.structure.domain.model.challenge.Challenge;

/**
 * The challenge card shows the joined challenges furthest along first; one without a goal counts
 * as done.
 */
public class ChallengeSorterTest {

    /**
     * Only the id, goal value and progress percent vary; every other constructor value is the same
     * for all three.
     */
    private static Challenge challenge(int id, double goalValue, int progressPercent) {
        return new Challenge(id, "c" + id, goalValue, "", "", "", "", "", "", 0, "", 0, 0, 0.0,
                progressPercent, true, 0, 0, 1);
    }

    @Test
    public void sortsByProgressHighestFirstWithGoallessChallengesAsComplete() {
        // Challenge 2 has progress 5 but goal 0, so it must still come before 3 (80 %) and 1 (10
        // %).
        List<Challenge> challenges = new ArrayList<>(Arrays.asList(
                challenge(1, 5, 10), challenge(2, 0, 5), challenge(3, 5, 80)));

        // The list passed in is resizable, in case the sorter works in place.
        List<Challenge> sorted = (List<Challenge>) ChallengeSorter.INSTANCE.call(challenges);

        assertEquals(2, sorted.get(0).challengeId);
        assertEquals(3, sorted.get(1).challengeId);
        assertEquals(1, sorted.get(2).challengeId);
    }
}
