/*
 * Declares the single injection entry point, used by the exercise set loader.
 */
package velrato.android.common.structure.component.injector;

import velrato.android.common.structure.domain.model.activity.loader.ExerciseSetLoader;

public interface ModelComponent {
    void inject(ExerciseSetLoader ExerciseSetLoader);
}
