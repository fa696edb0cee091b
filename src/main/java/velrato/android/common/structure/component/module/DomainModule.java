/*
 * Carries three counter objects supplied by the caller. FirstDependencyFactory,
 * SecondDependencyFactory and ThirdDependencyFactory return these fields as stored, so each
 * counter is one shared instance. Constructor order maps first to ActivityCounter, second to
 * SessionCounter and third to ItemCounter.
 */
package velrato.android.common.structure.component.module;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.ItemCounter;
import velrato.android.common.structure.domain.color.SessionCounter;

public class DomainModule {

    ActivityCounter firstDependency;
    SessionCounter secondDependency;
    ItemCounter thirdDependency;

    public DomainModule(ActivityCounter firstDependency, SessionCounter secondDependency, ItemCounter thirdDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
    }

}
