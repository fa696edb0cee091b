/*
 * Renders the community groups section of a list: a title, a horizontal nested list of group cards
 * and a top button that opens the group overview. createViewHolder inflates the section layout and
 * builds a holder whose Navigator is injected when it is created. bindViewHolder then fills that
 * holder from a GroupHeaderItem. On each bind the nested RecyclerView gets a horizontal layout
 * manager, a right-spacing decoration added only once, and a fresh GroupsAdapter loaded with the
 * item's groupItems.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.groups;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.decoration.RightSpacingDecoration;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.community.view.groups.model.GroupHeaderItem;

public final class CommunityGroupsDelegate implements AdapterDelegate {

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = RxUtils.inflate(viewGroup, R.layout.view_holder_home_community_groups);

        return new CommunityGroupsViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder1, ListItem listItem) {
        // The casts assume only holders made by createViewHolder and GroupHeaderItem rows reach
        // this method; any other type throws ClassCastException.
        final CommunityGroupsViewHolder viewHolder = (CommunityGroupsViewHolder) viewHolder1;
        GroupHeaderItem item = (GroupHeaderItem) listItem;

        TextView textView = viewHolder.itemView.findViewById(R.id.collection_title);
        textView.setText(viewHolder.itemView.getResources().getString(R.string.card_group_title));
        
        RecyclerView recyclerView = viewHolder.itemView.findViewById(R.id.list);
        Context context = viewHolder.itemView.getContext();
        // Set on every bind, horizontal and not reversed, replacing whatever layout manager a
        // recycled holder had.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // A recycled holder already has its spacing decoration; add it only once.
        RecyclerView recyclerView2 = viewHolder.itemView.findViewById(R.id.list);
        boolean hasItemDecorations = 0 < recyclerView2.getItemDecorationCount();
        if (!hasItemDecorations) {
            // getDimension returns pixels as a float, and the cast drops the fraction, so 16.8
            // becomes 16.
            int spacing = (int) viewHolder.itemView.getResources().getDimension(R.dimen.content_spacing);
            ((RecyclerView) viewHolder.itemView.findViewById(R.id.list)).addItemDecoration(new RightSpacingDecoration(spacing));
        }
        // A new adapter is built and stored on each bind, so the nested list never keeps items
        // from the row this holder showed before.
        viewHolder.adapter = new GroupsAdapter();

        RecyclerView recyclerView3 = viewHolder.itemView.findViewById(R.id.list);
        GroupsAdapter groupsAdapter = viewHolder.adapter;
        recyclerView3.setAdapter(groupsAdapter);
        
        GroupsAdapter groupsAdapter2 = viewHolder.adapter;
        // The nested adapter shows these items through the GroupCardDelegate and
        // GroupCardMoreDelegate it registers.
        List<ListItem> list = item.groupItems;
        groupsAdapter2.setItems(list);
        
        // setOnClickListener replaces any listener from an earlier bind; the click goes through
        // the holder's injected navigator.
        viewHolder.itemView.findViewById(R.id.top_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = viewHolder.navigator;
                navigator.openGroupOverview();
            }
        });
    }

    public static final class CommunityGroupsViewHolder extends RecyclerView.ViewHolder {
         @Inject
         public Navigator navigator;
         /**
          * Adapter of the nested list, replaced by every bind.
          */
         GroupsAdapter adapter;
        private View rootView;

        public CommunityGroupsViewHolder(View view) {
            super(view);
            this.rootView = view;

            // Injection runs in the constructor, so navigator is filled before any bind's click
            // listener can use it.
            ComponentFactory.createViewComponent(this.rootView).inject(this);
        }
    }
}
