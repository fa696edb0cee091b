/*
 * Builds pairs of an Exercise and an ActivityDefinition as ActivityDetails and hands them to
 * PlaylistBuilder.buildPlaylist, together with the index of the activity to start at. The tests
 * check the order of the PlaylistCursor's items and where its index points. An activity linked to
 * the next one is played in rounds with it, one set of each per round.
 */
package velrato.android.ui.activity.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.Type;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.units.TimeSpan;

/** The workout player's playlist: one item a set, supersets played round by round. */
public class PlaylistBuilderTest {

    /**
     * Each activity gets the given number of sets, each of 10 reps with a 30 s rest. linkedToNext
     * is the flag that joins it to the activity after it, and type makes it strength or cardio.
     */
    private static ActivityDetails activity(long id, Type type, int sets, boolean linkedToNext) {
        List<SetEntry> setList = new ArrayList<>();
        for (int i = 0; i < sets; i++) {
            setList.add(new SetEntry(10, null, SetType.REPS, 30));
        }
        Exercise exercise = new Exercise(id, null, 0, null, null, null, new TimeSpan(60, TimeUnit.SECONDS), false, 0,
                new Speed(0f, SpeedUnit.KPH), new Distance(0f, DistanceUnit.KM), null, null, null, null, null, 1, null,
                Timestamp.now(), setList, SetType.REPS, null, null, null, null, linkedToNext, null, false, true);
        ActivityDefinition definition = new ActivityDefinition(id, "Activity " + id, null, true, null, type, null, null, null,
                null, null, null, null, new TimeSpan(60, TimeUnit.SECONDS), null, null, null, 0, false, 1f, null, false, false,
                false, false, false, false, null, null, false, false, SetType.REPS, null, null, null, 0, null);
        return new ActivityDetails(exercise, definition);
    }

    @Test
    public void aSupersetIsPlayedRoundByRoundAndPlaybackStartsAtTheChosenActivity() {
        ActivityDetails superset = activity(1, Type.STRENGTH, 2, true);
        ActivityDetails closing = activity(2, Type.STRENGTH, 3, false);
        // The cardio activity has no sets, yet it still gets one item.
        ActivityDetails run = activity(3, Type.CARDIO, 0, false);

        PlaylistCursor cursor = PlaylistBuilder.buildPlaylist(Arrays.asList(superset, closing, run), 2);

        List<ActivityDetails> order = new ArrayList<>();
        for (PlaylistItem item : cursor.items) {
            order.add(item.activityInfo);
        }
        // Trace: superset has 2 sets and closing has 3, so rounds one and two each play one set of
        // both. Closing's third set then plays alone, and run follows as one timed item.
        assertEquals(Arrays.asList(superset, closing, superset, closing, closing, run), order);
        assertTrue(cursor.items.get(5) instanceof TimedPlaylistItem);
        // Start index 2 picks run, the third activity, whose item sits at index 5.
        assertEquals(5, cursor.index);
        assertSame(run, cursor.getCurrentItem().activityInfo);
    }

    @Test
    public void aSupersetThatEndsTheListIsStillPlayed() {
        ActivityDetails run = activity(1, Type.CARDIO, 0, false);
        ActivityDetails last = activity(2, Type.STRENGTH, 2, true);

        PlaylistCursor cursor = PlaylistBuilder.buildPlaylist(Arrays.asList(run, last), 1);

        List<ActivityDetails> order = new ArrayList<>();
        for (PlaylistItem item : cursor.items) {
            order.add(item.activityInfo);
        }
        // The linked activity ends the list with nothing to pair it with, so its two sets play one
        // after the other. Start index 1 picks last, whose first item is at index 1.
        assertEquals(Arrays.asList(run, last, last), order);
        assertEquals(1, cursor.index);
    }
}
