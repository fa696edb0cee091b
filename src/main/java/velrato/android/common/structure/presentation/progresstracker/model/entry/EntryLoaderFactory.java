/*
 * Dagger factory that builds a fresh EntryLoader on every get call and fills its package-private
 * fields by field assignment rather than through a constructor. Each call pulls one value from
 * each of the five providers, so whether two loaders share a query helper, selector or selection
 * list depends on how those providers are scoped. The loader's fields stay null until get assigns
 * them, so an EntryLoader made any other way must have them set before loadEntries or the
 * selection methods run.
 */
package velrato.android.common.structure.presentation.progresstracker.model.entry;

import dagger.internal.Factory;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.presentation.progresstracker.model.EntryList;
import velrato.android.common.structure.presentation.progresstracker.model.MetricSelector;

import javax.inject.Provider;

public final class EntryLoaderFactory implements Factory<EntryLoader> {
    private final Provider<BodyMetricsQuery> databaseProvider;
    private final Provider<BodyMetricsRepository> repositoryProvider;
    private final Provider<MetricSelector> settingsProvider;
    private final Provider<EntryList> selectionProvider;
    private final Provider<ProfileHelper> userSessionProvider;

    /**
     * The providers are only stored here; none of them is asked for a value until get runs.
     */
    public EntryLoaderFactory(Provider<BodyMetricsQuery> databaseProvider, Provider<BodyMetricsRepository> repositoryProvider, Provider<MetricSelector> settingsProvider, Provider<EntryList> selectionProvider, Provider<ProfileHelper> userSessionProvider) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.settingsProvider = settingsProvider;
        this.selectionProvider = selectionProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public final EntryLoader get() {
        Provider<BodyMetricsQuery> databaseProvider = this.databaseProvider;
        // The loader is created empty and then filled in field by field, so all five assignments
        // must finish before it is handed out.
        EntryLoader target = new EntryLoader();
        target.database = databaseProvider.get();
        target.repository = this.repositoryProvider.get();
        target.settings = this.settingsProvider.get();
        target.selection = this.selectionProvider.get();
        target.userSession = this.userSessionProvider.get();
        return target;
    }
}
