package velrato.android.common.structure.domain.cleaner.activitydefinition;

import rx.Observable;

/**
 * Base for cleanup steps that emit Long values when subscribed.
 */
public abstract class CleanupAction implements Observable.OnSubscribe<Long> {

}
