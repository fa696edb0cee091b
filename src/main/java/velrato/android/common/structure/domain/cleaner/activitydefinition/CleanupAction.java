/*
 * Base type for cleanup steps run as a Single source that yields a Long result.
 */
package velrato.android.common.structure.domain.cleaner.activitydefinition;

import rx.Single;

public abstract class CleanupAction implements Single.OnSubscribe<Long> {

}
