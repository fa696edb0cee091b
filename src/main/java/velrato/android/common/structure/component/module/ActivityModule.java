/*
 * Holds an Activity given at construction, for factories in the same package to read.
 */
package velrato.android.common.structure.component.module;

import android.app.Activity;

public class ActivityModule {
    Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

}
