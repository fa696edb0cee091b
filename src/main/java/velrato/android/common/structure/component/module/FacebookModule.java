/*
 * Holds the FragmentActivity that BillingClientFactory and IabHelperFactory build on. Each
 * provideCallbackManager call creates a new CallbackManager.
 */
package velrato.android.common.structure.component.module;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;

public class FacebookModule {
    FragmentActivity activity;

    public FacebookModule(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CallbackManager provideCallbackManager() {
        return CallbackManager.Factory.create();
    }
}
