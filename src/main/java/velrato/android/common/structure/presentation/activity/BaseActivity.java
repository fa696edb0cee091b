/*
 * Base for the app's screens. It puts a toolbar in the support action bar with an up indicator,
 * treats that indicator like the back button, colours the status bar, and passes permission
 * results for request code 900 to PermissionResultBus. displayBackArrow and displayCancel both go
 * through setToolbar and differ only in the icon.
 */
package velrato.android.common.structure.presentation.activity;

import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.permission.PermissionResult;
import velrato.android.common.structure.presentation.permission.PermissionResultBus;

/**
 * The AppCompatActivity the app's screens extend: sets up their toolbar as the action bar with a
 * back arrow or a cancel cross (both close the screen) and colours the status bar in the club's
 * colour.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by a screen that handles its toolbar and status bar itself.
     */
    protected boolean skipToolbarSetup;

    /**
     * If setting the toolbar leaves no action bar, the icon is not set.
     */
    public void displayBackArrow(Toolbar toolbar) {
        ActionBar actionBar = setToolbar(toolbar);
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
    }

    public void displayCancel(Toolbar toolbar) {
        ActionBar actionBar = setToolbar(toolbar);
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(androidx.appcompat.R.drawable.abc_ic_clear_material);
        }
    }

    /**
     * Enabling home-as-up makes a tap on the icon reach onOptionsItemSelected as
     * android.R.id.home, which closes the screen.
     */
    private ActionBar setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        return actionBar;
    }

    /**
     * Makes the toolbar inside a CollapsingToolbarLayout the action bar; the collapsing layout
     * draws the title. The screen's own title (which the toolbar takes) is emptied: the collapsing
     * layout would draw it (the app's name) whenever its own title is empty.
     */
    public void setSupportActionBarForCollapsingToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        setTitle("");
    }

    public void removeToolbarElevation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Removes the shadow under the action bar; if no action bar is set yet, nothing
            // happens.
            actionBar.setElevation(0);
        }
    }

    /**
     * The height of the system status bar in pixels; 0 when the platform names none.
     */
    public int getStatusBarHeight() {
        return RxUtils.getStatusBarHeight(getResources());
    }

    public void setStatusBarColor() {
        // Window.setStatusBarColor exists only from Lollipop on; older devices keep the colour
        // their theme gives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(VelratoAppBase.getStatusBarColor(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow and the cancel cross both arrive with this id and act like the system
        // back button; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the answer to a PermissionRequester's request (request code 900) to the result bus that
     * the request's callback listens on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are not published, so the requester must use 900 for
        // its callback to get an answer.
        if (requestCode == 900) {
            PermissionResultBus.publish(new PermissionResult(permissions, grantResults));
        }
    }
}
