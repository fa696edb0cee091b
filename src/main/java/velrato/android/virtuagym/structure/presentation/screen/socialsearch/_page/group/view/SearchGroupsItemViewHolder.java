/*
 * Holds one group row's views and the group currently bound to it. The constructor binds the views
 * through ButterKnife and then runs view-component injection. The adapter uses imageLoader on
 * every bind without setting it.
 */
package velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.GroupSearchBus;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;

public class SearchGroupsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root)
    View mRoot;

    @BindView(com.facebook.R.id.image)
    ImageView mImage;

    @BindView(butterknife.R.id.title)
    TextView mTitle;

    public GroupSearchBus groupPresenter;
    public ImageLoader imageLoader;

    /**
     * Set by the adapter on each bind and read by the row's click listener at tap time.
     */
    GroupItem group;

    public SearchGroupsItemViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);
        ComponentFactory.createViewComponent(view).inject(this);
    }
}
