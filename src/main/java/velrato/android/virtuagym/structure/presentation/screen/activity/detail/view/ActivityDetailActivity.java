/*
 * Sets up the layout and the toolbar with a back arrow and injects the presenter and dialog
 * factory. On first creation it adds the content fragment into R.id.content.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.presenter.ActivityDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view2.ActivityDetailFragment;
import velrato.android.virtuagym.structure.presentation.widget.dialog.DialogFactory;

/**
 * Shows one logged activity; the content is ActivityDetailFragment, which receives this screen's
 * extras (extra_activity_local_id, extra_read_only, weights_editable) as its arguments.
 */
public class ActivityDetailActivity extends BaseActivity {
    @Inject public ActivityDetailPresenter presenter;
    @Inject public DialogFactory dialogFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        // Injection runs after setContentView; the injected fields are null before this line.
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        // This runs only on first creation. After a recreation the fragment manager restores the
        // fragment itself, and adding another here would stack a second copy.
        if (savedInstanceState == null) {
            ActivityDetailFragment fragment = new ActivityDetailFragment();
            // An intent without extras gives the fragment an empty Bundle rather than null
            // arguments.
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
