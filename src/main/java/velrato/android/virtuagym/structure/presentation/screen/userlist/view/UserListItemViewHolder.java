/*
 * Holds the views of one user row, found by ButterKnife, along with an image loader and a
 * UserListBus field filled by an injector built from the row view. The adapter sets item on each
 * bind.
 */
package velrato.android.virtuagym.structure.presentation.screen.userlist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

public class UserListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(com.facebook.R.id.image)
    ImageView mImage;

    @BindView(R.id.online_circle)
    View mOnlineCircle;

    @BindView(R.id.root)
    View mRoot;

    @BindView(R.id.username)
    TextView mUsername;

    public ImageLoader imageLoader;

    public UserListBus presenter;

    UserListItem item;

    public UserListItemViewHolder(View itemView) {
        super(itemView);

        // Views are bound before injection. Both steps run once per holder, not on each bind,
        // since holders are recycled.
        ButterKnife.bind(this, itemView);

        ComponentFactory.createViewComponent(itemView).inject(this);
    }
}
