/*
 * Declares three asynchronous statistics, total, average and maximum count, each delivered as a
 * single Number.
 */
package velrato.android.common.structure.domain.cleaner;

import rx.Single;

public interface ActivityStats {

    public Single<Number> getTotalCount();
    public Single<Number> getAverageCount();
    public Single<Number> getMaxCount();

}
