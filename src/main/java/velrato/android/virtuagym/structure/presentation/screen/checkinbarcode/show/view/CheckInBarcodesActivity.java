/*
 * Shows the user's check-in barcodes as swipeable pages with a dot indicator, plus a remove button
 * and an add menu item. onCreate builds the toolbar, pager and indicator, injects the presenter,
 * then points the presenter at this activity and starts the load; the presenter calls back into
 * showBarcodes. Adding goes through the navigator, and the result of that screen either triggers a
 * reload or closes this one.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.structure.domain.model.usersummary.UserSummary;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.view.CheckinBarcodeFragment;
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.presenter.Presenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class CheckInBarcodesActivity extends BaseActivity implements BarcodeListView {
    public static final Companion Companion = new Companion((byte) 0);
    private BarcodePagerAdapter adapter;
    /**
     * Maps view id to view; it stays null until the first lookup creates it.
     */
    private HashMap viewCache;
    public Presenter presenter;

    // Looks a view up once and keeps it for later calls
    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result is stored too, but get then returns null again, so a missing view is
        // looked up anew on each call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_barcodes);
        // Injection fills the presenter field, which is used at the end of this method.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        setSupportActionBar((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.check_in_barcodes_title);
        }
        displayBackArrow((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter must exist before loadBarcodes runs, because showBarcodes writes into it.
        this.adapter = new BarcodePagerAdapter(supportFragmentManager);
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.pager);
        viewPager.setAdapter(this.adapter);
        ((CirclePageIndicator) findCachedViewById(R.id.indicator)).setViewPager((ViewPager) findCachedViewById(R.id.pager));
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findCachedViewById(R.id.indicator);
        CheckInBarcodesActivity checkInBarcodesActivity = this;
        circlePageIndicator.setStrokeColor(ContextCompat.getColor(checkInBarcodesActivity, R.color.fg_text_primary));
        circlePageIndicator = (CirclePageIndicator) findCachedViewById(R.id.indicator);
        circlePageIndicator.setFillColor(ContextCompat.getColor(checkInBarcodesActivity, R.color.fg_text_primary));
        ((TextView) findCachedViewById(R.id.remove_button)).setOnClickListener(new RemoveClickListener(this));
        Presenter presenter = this.presenter;
        BarcodeListView barcodeListView = this;
        // Without the view set here, the load's success callback would have nothing to update.
        presenter.view = barcodeListView;
        presenter.loadBarcodes();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clear unsubscribes the pending load but keeps the composite usable for later
        // loadBarcodes calls; a load cut off here is not restarted by this activity on resume.
        this.presenter.subscriptions.clear();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_checkin_bar_codes, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The add item opens the same add screen the presenter opens for an empty list.
        if (item.getItemId() == R.id.add) {
            this.presenter.navigator.openCheckInBarcode();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 7 is the request code of the screen that adds a barcode
        if (requestCode == 7) {
            Presenter presenter = this.presenter;
            // A barcode was added, so the list is reloaded.
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadBarcodes();
            } else {
                // Without RESULT_OK, the screen closes only if the interactor still holds no
                // barcodes, so the user is not left on an empty pager after backing out of adding
                // the first one.
                if (presenter.getInteractor.barcodes.isEmpty()) {
                    Navigator navigator = presenter.navigator;
                    navigator.finish();
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void finish() {
        super.finish();
        // Every finish of this activity slides it out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showBarcodes(List<? extends UserSummary> barcodes) {
        // Each barcode becomes one page fragment, e.g. three barcodes give three fragments and
        // three dots; the name goes under the id key, the type under the type key and the extra
        // text under the name key.
        Collection arrayList = new ArrayList();
        for (Object next : barcodes) {
            UserSummary userSummary = (UserSummary) next;
            CheckinBarcodeFragment checkinBarcodeFragment = new CheckinBarcodeFragment();
            Bundle bundle = new Bundle();
            bundle.putString(CheckinBarcodeFragment.getExtraBarcodeId(), userSummary.getName());
            // getType must return a Serializable value, or this cast throws ClassCastException.
            bundle.putSerializable(CheckinBarcodeFragment.getExtraBarcodeType(), (Serializable) userSummary.getType());
            bundle.putString(CheckinBarcodeFragment.getExtraBarcodeName(), userSummary.getExtra());
            checkinBarcodeFragment.setArguments(bundle);
            arrayList.add(checkinBarcodeFragment);
        }
        List<Fragment> list = (List) arrayList;
        BarcodePagerAdapter barcodePagerAdapter = this.adapter;
        // The list is replaced rather than edited, so notifyDataSetChanged rebuilds the pages from
        // the new fragments.
        barcodePagerAdapter.fragments = list;
        barcodePagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getCurrentPosition() {
        // The zero-based index matches the order of the list last passed to showBarcodes.
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.pager);
        return viewPager.getCurrentItem();
    }

    /**
     * Holds no state; the public byte constructor only forwards to the private one so the static
     * field above can create the single instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
