/*
 * Dagger factory that builds a new ListPresenter on each get call, filling only its dataSource
 * from the EntryLoader provider; view is left for the caller to assign before bind.
 */
package velrato.android.common.structure.presentation.progresstracker.list;

import dagger.internal.Factory;

import velrato.android.common.structure.presentation.progresstracker.model.entry.EntryLoader;

import javax.inject.Provider;

public final class ListPresenterFactory implements Factory<ListPresenter> {
   private final Provider<EntryLoader> provider;

   public ListPresenterFactory(Provider<EntryLoader> provider) {
      this.provider = provider;
   }

   @Override
   public final ListPresenter get() {
      Provider<EntryLoader> entryLoaderProvider = this.provider;
      ListPresenter presenter = new ListPresenter();
      presenter.dataSource = entryLoaderProvider.get();
      return presenter;
   }
}
