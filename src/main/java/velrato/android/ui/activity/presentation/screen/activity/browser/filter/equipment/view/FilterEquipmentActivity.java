/*
 * Lists the equipment filter choices and returns the one tapped. onCreate injects module and
 * viewHolder and sets up the toolbar and list. It then loads the choices on the io scheduler and
 * gives them to the adapter on the main thread, together with the key the screen was started with.
 * A tap reaches onFilterSelected through the row and the adapter. onDestroy cancels a load that is
 * still running, so it never delivers to a destroyed screen.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.model.EquipmentFilter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.presenter.FilterEquipmentModule;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Lets the user pick the equipment the activity browser filters on; the pick goes back as the
 * result and closes the screen.
 */
public final class FilterEquipmentActivity extends BaseActivity implements FilterEquipmentViewHolder.OnFilterSelectedListener {
    private static final String EXTRA_EQUIPMENT_KEY = "extra_equipment_key";

    public FilterEquipmentModule module;
    public FilterEquipmentViewHolder viewHolder;
    private Subscription subscription;

    /**
     * equipmentFilterId becomes the selected key that decides which row is checked; null leaves
     * every row unchecked.
     */
    public static Intent createIntent(Context context, String equipmentFilterId) {
        Intent intent = new Intent(context, FilterEquipmentActivity.class);
        intent.putExtra(EXTRA_EQUIPMENT_KEY, equipmentFilterId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_equipment);
        // Injection must happen before module and viewHolder are read below.
        ActivityComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        setTitle(module.dependency.getResources().getString(R.string.activitysearch_filter_equipment));
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and fills only once the load delivers.
        list.setAdapter(viewHolder);
        final String selectedKey = getIntent().getStringExtra(EXTRA_EQUIPMENT_KEY);
        // A load error goes only to ErrorLogger, and the list then stays empty.
        subscription = module.presenterModule.loadFilters(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<EquipmentFilter>>() {
                    @Override
                    public void call(List<EquipmentFilter> filters) {
                        viewHolder.show(filters, selectedKey, FilterEquipmentActivity.this);
                    }
                }, new ErrorLogger());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onFilterSelected(EquipmentFilter filter) {
        // A back press without a tap finishes with Android's default RESULT_CANCELED and no data.
        setResult(Activity.RESULT_OK, module.helper.createResult(filter));
        finish();
    }
}
