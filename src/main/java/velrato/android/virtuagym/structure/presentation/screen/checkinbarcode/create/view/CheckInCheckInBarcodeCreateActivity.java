/*
 * Shows the form for a new check-in barcode, binds itself as the presenter's view and hands button
 * clicks to CheckInBarcodeCreateClickListener. Views are looked up once by id and kept in a map
 * that is built on first use. Clearing the presenter's subscriptions on pause drops any pending
 * writes.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.presenter.CheckInBarcodeCreatePresenter;

import java.util.HashMap;

public final class CheckInCheckInBarcodeCreateActivity extends BaseActivity implements CheckInBarcodeCreateView {
    public static final Companion companion = new Companion((byte) 0);
    public CheckInBarcodeCreatePresenter presenter;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_check_in_barcode_create);
        // presenter is read right after this call and is not assigned anywhere in this class, so
        // the inject call must supply it.
        ComponentFactory.createActivityComponent(this).inject(this);
        // Comes after setContentView, since lookups made before it would find no views.
        setSupportActionBar((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.check_in_barcode_create_title);
        }
        displayCancel((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        ((BrandAwareRaisedButton) findCachedViewById(R.id.button)).setOnClickListener(new CheckInBarcodeCreateClickListener(this));
        CheckInBarcodeCreatePresenter checkInBarcodeCreatePresenter = this.presenter;
        checkInBarcodeCreatePresenter.view = this;
        CheckInBarcodeCreateView checkInBarcodeCreateView = checkInBarcodeCreatePresenter.view;
        checkInBarcodeCreateView.setSoftInputAdjustResize();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clear unsubscribes pending writes but keeps the composite usable when the screen
        // resumes.
        this.presenter.subscriptions.clear();
    }

    @Override
    public final void setSoftInputAdjustResize() {
        // The keyboard always opens with the screen; no adjust mode is set, so the system picks
        // resize or pan.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public final String getBarcodeId() {
        String str;
        BrandAwareEditText brandAwareEditText = (BrandAwareEditText) findCachedViewById(R.id.barcode_id);
        Editable text = brandAwareEditText.getText();
        // Returns an empty string rather than null when the field has no text.
        return (text == null || (str = text.toString()) == null) ? "" : str;
    }

    @Override
    public final String getBarcodeName() {
        String str;
        BrandAwareEditText brandAwareEditText = (BrandAwareEditText) findCachedViewById(R.id.barcode_name);
        Editable text = brandAwareEditText.getText();
        return (text == null || (str = text.toString()) == null) ? "" : str;
    }

    @Override
    public final void showIdError(String error) {
        ((BrandAwareEditText) findCachedViewById(R.id.barcode_id)).setError(error);
    }

    private View findCachedViewById(int id) {
        // The map is built on first use and never cleared, so its entries stay tied to the current
        // layout.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null lookup is stored too, but get returns null for it again, so a missing id is
        // looked up on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion(byte b) {
            this();
        }

        private Companion() {
        }
    }
}
