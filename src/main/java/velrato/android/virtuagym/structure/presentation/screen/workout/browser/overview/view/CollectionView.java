/*
 * Custom view showing a titled, horizontally scrolling row of workout items. The constructor
 * inflates its layout into itself and wires the list to a WorkoutAdapter; the setters then change
 * the title, the show-all text, the items and click handling. Child views are found through a
 * lazily filled id-to-view cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.browser.overview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.decoration.RightSpacingDecoration;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutAdapter;

import java.util.HashMap;
import java.util.List;

public final class CollectionView extends ConstraintLayout {
    private HashMap _$_findViewCache;
    /**
     * Created in the constructor and attached to the list; setWorkoutListItems refills it.
     */
    private WorkoutAdapter adapterCompact;

    public CollectionView(Context context) {
        super(context);
        // Attaching to this layout must come first, because every later lookup searches this
        // view's children.
        LayoutInflater.from(context).inflate(R.layout.widget_collection_view, this, true);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the item order
        // non-reversed, giving a horizontally scrolling row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // getDimension returns pixels as a float and the cast drops the fraction; for example,
        // 16.5 px becomes 16.
        int dimension = (int) getResources().getDimension(R.dimen.keyline1);
        ((RecyclerView) _$_findCachedViewById(R.id.list)).addItemDecoration(new RightSpacingDecoration(dimension));
        this.adapterCompact = new WorkoutAdapter();
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.list);
        WorkoutAdapter workoutAdapter = this.adapterCompact;
        recyclerView2.setAdapter(workoutAdapter);
    }

    public final void setTitle(String title) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.collection_title);
        textView.setText(title);
    }

    public final void showShowAllText() {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) _$_findCachedViewById(R.id.show_all_text);
        RxUtils.show(brandAwareTextView);
    }

    public final void hideShowAllText() {
        BrandAwareTextView brandAwareTextView = (BrandAwareTextView) _$_findCachedViewById(R.id.show_all_text);
        RxUtils.hide(brandAwareTextView);
    }

    /**
     * Calling notifyDataSetChanged after setItems makes the list rebind every row for the new
     * data.
     */
    public final void setWorkoutListItems(List<ListItem> list) {
        WorkoutAdapter workoutAdapter = this.adapterCompact;
        workoutAdapter.setItems(list);
        workoutAdapter = this.adapterCompact;
        workoutAdapter.notifyDataSetChanged();
    }

    public final void setTitleClickListener(OnClickListener onClickListener) {
        _$_findCachedViewById(R.id.top_button).setOnClickListener(onClickListener);
    }

    /**
     * Creates the map on first use and calls findViewById only on a miss; an id that is not found
     * stores null, so it is looked up again on each call.
     */
    private View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
