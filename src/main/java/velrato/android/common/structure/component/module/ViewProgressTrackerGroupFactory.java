/*
 * Builds a TimeFrameSelector for views. Every get() takes a TimeFrameFactory from its provider and
 * calls ViewModule.createTrackerGroup, producing a new selector over last year, last three months,
 * last month and all time. It matches ProgressTrackerGroupFactory except that it calls
 * ViewModule's copy of the list builder.
 */
package velrato.android.common.structure.component.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameFactory;
import velrato.android.common.structure.presentation.progresstracker.timeframe.model.TimeFrameSelector;

public final class ViewProgressTrackerGroupFactory implements Factory<TimeFrameSelector> {
  private Provider<TimeFrameFactory> provider;

  public ViewProgressTrackerGroupFactory(Provider<TimeFrameFactory> provider) {
    this.provider = provider;
  }

  public static TimeFrameSelector provideProgressTrackerGroup(TimeFrameFactory timeFrameFactory) {
    return Preconditions.checkNotNull(ViewModule.createTrackerGroup(timeFrameFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final TimeFrameSelector get() {
    return provideProgressTrackerGroup(provider.get());
  }
}
