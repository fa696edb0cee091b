/*
 * Keeps the container and access form given at construction and builds an access view animator
 * from them on every call to provideAccessView. The activity is passed up to the superclass
 * module.
 */
package velrato.android.virtuagym.injection.module;

import android.view.ViewGroup;

import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.presentation.widget.access.AccessForm;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessViewAnimator;

public class AccessViewModule extends FacebookModule {

    private final ViewGroup container;
    private final AccessForm accessForm;

    public AccessViewModule(AccessActivity activity, ViewGroup viewGroup, AccessForm accessForm) {
        super(activity);
        this.container = viewGroup;
        this.accessForm = accessForm;
    }

    /**
     * Returns a fresh animator on each call and never null; the factory's not-null check depends
     * on this.
     */
    public final AccessViewAnimator provideAccessView() {
        return new AccessViewAnimator(container, accessForm);
    }
}
