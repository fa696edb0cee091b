/*
 * Keeps the activity passed in; the activity and context factories read this package-private field
 * directly.
 */
package velrato.android.virtuagym.injection.module;

import androidx.fragment.app.FragmentActivity;

public class ActivityModule {

    FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        super();
        this.activity = activity;
    }
}
