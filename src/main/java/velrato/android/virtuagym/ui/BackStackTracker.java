/*
 * Keeps the last seen back stack size and compares each new size with it to tell pops from pushes.
 * Only a drop posts an event, and the popping flag holds that event back while
 * popBackStackImmediately runs.
 */
package velrato.android.virtuagym.ui;

import androidx.fragment.app.FragmentManager;

import velrato.android.common.structure.data.BusProvider;

/**
 * Lets Back undo a screen state that is not a fragment: each pushed state is an empty entry on the
 * fragment back stack. When Back pops one, a BackStackChangedEvent goes out on the bus; a pop done
 * through popBackStackImmediately sends none.
 */
public final class BackStackTracker implements FragmentManager.OnBackStackChangedListener {
    private final FragmentManager fragmentManager;
    private int entryCount;
    private boolean popping;
    /**
     * True while at least one pushed entry is on the back stack.
     */
    public boolean pending;

    public BackStackTracker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Starts from the size at construction, so a first change from 2 entries to 1 reads as a
        // pop.
        this.entryCount = fragmentManager.getBackStackEntryCount();
        fragmentManager.addOnBackStackChangedListener(this);
    }

    public void pushBackStackEntry() {
        // The empty transaction only adds a back stack entry; commit is not immediate, so the
        // count and pending change later, in onBackStackChanged.
        fragmentManager.beginTransaction().addToBackStack(null).commit();
    }

    public void popBackStackImmediately() {
        // popBackStackImmediate reports the change to onBackStackChanged before it returns, so the
        // flag is up during that call; finally lowers it even if the pop throws.
        popping = true;
        try {
            fragmentManager.popBackStackImmediate();
        } finally {
            popping = false;
        }
    }

    @Override
    public void onBackStackChanged() {
        int count = fragmentManager.getBackStackEntryCount();
        boolean popped = count < entryCount;
        entryCount = count;
        // Updated on every change, pushes and pops alike, even when no event is posted.
        pending = count > 0;
        if (popped && !popping) {
            BusProvider.getBus().post(new BackStackChangedEvent(count));
        }
    }

    /**
     * Posted when Back removed a pushed state; count is the number of entries left.
     */
    public static final class BackStackChangedEvent {
        public final int count;

        public BackStackChangedEvent(int count) {
            this.count = count;
        }
    }
}
