/*
 * Declares the two injection points that ActivityDataComponent fills: one for batch inserters and
 * one for batch updaters.
 */
package velrato.android.ui.activity.di.injector;

import velrato.android.ui.activity.store.ActivityBatchInserter;
import velrato.android.ui.activity.store.ActivityBatchUpdater;

public abstract interface ActivityItemInjector
{
  public abstract void inject(ActivityBatchInserter inserter);
  
  public abstract void inject(ActivityBatchUpdater updater);
}
