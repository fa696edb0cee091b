/*
 * Hosts a web page for the client activation flow and reports back once the page leaves the invite
 * flow. The fragment opens an invite path built from the selected client's stored member id and
 * the activation key passed in the intent. A page listener then checks each page start and
 * finishes the activity with RESULT_OK on the first URL outside signup/invite. onCreate adds a
 * cancel action to the toolbar and attaches keyboard adjustment.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.activation;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseWebViewFragment;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.KeyboardAdjuster;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.activity.SingleFragmentActivity;
import velrato.android.virtuagym.ui.web.WebFragment;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationActivity extends SingleFragmentActivity {
    public static final Companion Companion = new Companion();

    @Override
    public final Fragment createFragment() {
        // Example: a stored member_id of 42 and activation key "abc" give "/signup/invite/42-abc";
        // a missing preference uses 0.
        String invitePath = "/signup/invite/" + VelratoAppBase.prefs.getInt("selected_coach_client.member_id", 0) + '-' + getIntent().getStringExtra("extra_activation_key");
        WebFragment newInstance = WebFragment.newInstance(getString(R.string.activate_manually), invitePath, "autologin");
        newInstance.setPageListener(new BaseWebViewFragment.OnPageStartedListener() {
            @Override
            public final void onPageStarted(String url) {
                // ignoreCase is false, so both words must appear in lowercase for the page to stay
                // open.
                Intrinsics.checkExpressionValueIsNotNull((Object) url, "url");
                // Stay on the screen while the signup invite page is shown
                if (StringsKt.contains((CharSequence) url, (CharSequence) "signup", false) && StringsKt.contains((CharSequence) url, (CharSequence) "invite", false)) {
                    return;
                }
                // RESULT_OK tells the caller that activation went ahead.
                ActivationActivity.this.setResult(Activity.RESULT_OK);
                ActivationActivity.this.finish();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) newInstance, "fragment");
        return newInstance;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        displayCancel(this.toolbar);
        KeyboardAdjuster.attach((Activity) this);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
