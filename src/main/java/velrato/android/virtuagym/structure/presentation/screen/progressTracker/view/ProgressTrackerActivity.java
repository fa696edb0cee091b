/*
 * Activity that hosts one progress tracker fragment. createIntent writes two boolean flags into
 * the intent, and createFragment copies them onto the new fragment's fields, where the fragment
 * reads them once its view is created. Closing always sets RESULT_OK and plays a slide-out
 * transition.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.activity.SingleFragmentActivity;

public class ProgressTrackerActivity extends SingleFragmentActivity {

    /**
     * These keys are shared by createIntent and createFragment, and an extra that is missing reads
     * as false.
     */
    public static final String EXTRA_OPEN_BODY_COMPOSITION_ON_START = "extra_open_body_composition_on_start";
    public static final String EXTRA_ADD_VALUE_ON_START = "extra_add_value_on_start";

    @Override
    public final Fragment createFragment() {
        ProgressTrackerFragment progressTrackerFragment = new ProgressTrackerFragment();
        // The flags are set right after construction, before the fragment is attached, so they are
        // in place when onViewCreated checks them.
        progressTrackerFragment.openBodyCompositionOnStart = getIntent().getBooleanExtra(EXTRA_OPEN_BODY_COMPOSITION_ON_START, false);
        progressTrackerFragment.addValueOnStart = getIntent().getBooleanExtra(EXTRA_ADD_VALUE_ON_START, false);
        return progressTrackerFragment;
    }

    @Override
    public void finish() {
        // The caller always sees success however the screen closes.
        setResult(Activity.RESULT_OK);
        super.finish();
        // This call has to follow finish so that the custom pair replaces the default exit
        // animation for this close.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    public static Intent createIntent(Context context, boolean openBodyCompositionOnStart, boolean addValueOnStart) {
        Intent intent = new Intent(context, ProgressTrackerActivity.class);
        intent.putExtra(ProgressTrackerActivity.EXTRA_OPEN_BODY_COMPOSITION_ON_START, openBodyCompositionOnStart);
        intent.putExtra(ProgressTrackerActivity.EXTRA_ADD_VALUE_ON_START, addValueOnStart);
        return intent;
    }
}
