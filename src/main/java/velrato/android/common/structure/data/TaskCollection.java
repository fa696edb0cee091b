package velrato.android.common.structure.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that holds a list of tasks and a finished flag.
 */
public abstract class TaskCollection<TaskType> {
    /**
     * Public and mutable; this class never sets or reads the flag itself.
     */
    public boolean finished;

    public List<TaskType> items = new ArrayList<>();

    public final boolean isEmpty() {
        return items.isEmpty();
    }
}
