/*
 * Declares the single method that fills an AccessActivity's injected fields.
 */
package velrato.android.virtuagym.injection;

import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;

public interface AccessActivityInjector {
    void inject(AccessActivity activity);
}
