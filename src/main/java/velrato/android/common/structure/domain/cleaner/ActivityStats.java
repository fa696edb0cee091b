package velrato.android.common.structure.domain.cleaner;

import rx.Observable;

/**
 * Source of total, average and maximum activity counts.
 */
public interface ActivityStats {

    public Observable<Number> getTotalCount();
    public Observable<Number> getAverageCount();
    public Observable<Number> getMaxCount();

}
