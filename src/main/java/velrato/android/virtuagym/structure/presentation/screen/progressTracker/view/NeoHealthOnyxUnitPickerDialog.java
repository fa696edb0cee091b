/*
 * Unit picker dialog that reuses the shared UnitPickerDialog and adds a clickable banner through
 * its own layout. setupContent first runs the base setup, then binds the banner click and injects
 * the navigator from a view component built on the window's decor view. Because of that order,
 * mNavigator is set only after setupContent has run. A banner tap either opens the connection
 * overview and closes the dialog, or opens a web page in a browser.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.dialog.UnitPickerDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import javax.inject.Inject;

public class NeoHealthOnyxUnitPickerDialog extends UnitPickerDialog {

    @Inject public Navigator mNavigator;

    private final FragmentActivity mActivity;

    public NeoHealthOnyxUnitPickerDialog(FragmentActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public final void setupContent() {
        super.setupContent();
        ButterKnife.bind(this);
        // onBannerClicked needs the Navigator that this injection sets, so clicks that arrive
        // before this line would hit a null field.
        ComponentFactory.createViewComponent(getWindow().getDecorView()).inject(this);
    }

    /**
     * No id is given here; the generated binding attaches this method to the banner view.
     */
    @OnClick
    public void onBannerClicked() {
        // The stored shop link is only tested for emptiness. When it is null or empty, the banner
        // URL opens in a browser and the dialog stays open. Any other value opens the connection
        // overview and dismisses the dialog.
        if (!TextUtils.isEmpty(VelratoAppBase.prefs.getString("primary_club.neo_health_affiliate_club_shop_link", (String) null))) {
            mNavigator.openConnectionOverview();
            dismiss();
        } else {
            ExternalIntentLauncher.openInBrowser(getContext(), getContext().getString(R.string.neo_health_onyx_banner_url));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_ok_cancel_neo_health_onyx;
    }
}
