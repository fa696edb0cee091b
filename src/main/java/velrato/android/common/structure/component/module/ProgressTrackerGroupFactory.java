/*
 * Produces a TimeFrameSelector for progress tracking. Each get() fetches a TimeFrameFactory from
 * its provider and passes it to ProgressTrackerModule.createTrackerGroup. That builds a new
 * selector over four time frames, in the order last year, last three months, last month and all
 * time. Nothing is cached, so two get() calls return two distinct selector objects.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameFactory;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameSelector;

public final class ProgressTrackerGroupFactory implements Factory<TimeFrameSelector> {
  private Provider<TimeFrameFactory> provider;

  public ProgressTrackerGroupFactory(Provider<TimeFrameFactory> provider) {
    this.provider = provider;
  }

  public static TimeFrameSelector provideProgressTrackerGroup(TimeFrameFactory timeFrameFactory) {
    return Preconditions.checkNotNull(ProgressTrackerModule.createTrackerGroup(timeFrameFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final TimeFrameSelector get() {
    return provideProgressTrackerGroup(provider.get());
  }
}
