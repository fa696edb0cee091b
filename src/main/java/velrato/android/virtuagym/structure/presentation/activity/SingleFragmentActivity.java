/*
 * Base for screens made of a toolbar and one fragment. onCreate sets the layout, configures the
 * toolbar as action bar, optionally colours the status bar and places the fragment from
 * createFragment into the content container. Subclasses supply the fragment and may replace the
 * layout, which must contain both the toolbar and content ids.
 */
package velrato.android.virtuagym.structure.presentation.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import velrato.android.common.structure.presentation.activity.BaseActivity;

/**
 * An activity with a toolbar and a Fragment inside it.
 */
public abstract class SingleFragmentActivity extends BaseActivity {
    protected Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstance) {
        // The saved bundle is not passed on, and the fragment below is created anew on every
        // onCreate.
        super.onCreate(null);

        setContentView(getLayoutId());

        // Must follow setContentView, since findViewById needs the inflated layout.
        setupToolbar();

        // Status bar colouring is applied only on API 21 and above and when the inherited skip
        // flag is unset.
        if (!skipToolbarSetup && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, createFragment());
        transaction.commit();
    }

    protected void setupToolbar() {
        toolbar = (Toolbar) findViewById(io.intercom.android.sdk.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar here is the toolbar set above, so the layout must hold a Toolbar with
        // that id.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * Called once per onCreate; should return a new fragment each time.
     */
    protected abstract Fragment createFragment();

    protected int getLayoutId() {
        return velrato.android.virtuagym.pro.vitpt.R.layout.activity_fragment_wrapper;
    }
}
