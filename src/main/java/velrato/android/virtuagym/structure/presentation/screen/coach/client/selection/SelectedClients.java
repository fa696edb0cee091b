/*
 * Holds the coach's client selection in insertion order. Callers can read it as a list, remove a
 * client by id, or test whether anything is selected. ClientSelectPresenter reads the list to mark
 * loaded items as selected.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.selection;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SelectedClients {
    public static final Companion Companion = new Companion((byte) 0);
    public Set<CoachClientItem> selectedItems = new LinkedHashSet<>();

    public final List<CoachClientItem> getSelectedClients() {
        // Returns a copy, so later changes to the selection don't show in a list already handed
        // out.
        return CollectionsKt.toList(selectedItems);
    }

    public final void removeClient(CoachClientItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Clears the flag only on the passed object. Other set entries with the same id are
        // removed but keep their own flag.
        item.selected = false;
        Sequence remaining = SequencesKt.filter(CollectionsKt.asSequence(selectedItems), new OtherItemFilter(item));
        Intrinsics.checkParameterIsNotNull(remaining, "receiver$0");
        Collection linkedHashSet = new LinkedHashSet();
        for (Iterator iterator = remaining.iterator(); iterator.hasNext(); ) {
            linkedHashSet.add(iterator.next());
        }
        // The rest keep their order because a new LinkedHashSet is built from them. Removing an id
        // that is not present leaves an equal copy.
        selectedItems = (Set) linkedHashSet;
    }

    public final boolean hasSelectedClients() {
        // XOR with true is plain negation: true when at least one client is selected.
        return true ^ this.selectedItems.isEmpty();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte marker) {
            this();
        }
    }
}
