package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.ui.widgets.SquareImageView;
import kotlin.d.b.g;

public final class AddDayDelegate implements AdapterDelegate {
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        g.b(viewGroup, "parent");
        return new AddDayViewHolder(RxUtils.inflate(viewGroup, R.layout.view_holder_workout_editor_add_day));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        g.b(viewHolder, "holder");
        g.b(listItem, "item");
        AddDayViewHolder addDayViewHolder = (AddDayViewHolder) viewHolder;
        View view = addDayViewHolder.itemView;
        g.a((Object) view, "itemView");
        ((SquareImageView) view.findViewById(velrato.shared.ui.res.R.id.color_background)).setOnClickListener(new AddDayClickListener(addDayViewHolder));
    }
}
