/*
 * Declares injection entry points for the two fragments listed; each fragment is filled in when it
 * passes itself to the matching overload.
 */
package velrato.android.common.structure.component.injector;

import velrato.android.common.structure.presentation.widget.fragment.SyncFragment;
import velrato.android.common.structure.presentation.widget.fragment.carousel.CarouselFragment;

public interface FragmentComponent {
    void inject(SyncFragment syncFragment);

    void inject(CarouselFragment CarouselFragment);
}
