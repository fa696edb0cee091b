/*
 * A RecyclerView holder for the profile header row that, as soon as it is constructed, has its
 * injected ImageLoader field filled by a view-scoped dependency component.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;

public final class UserProfileHeaderViewHolder extends RecyclerView.ViewHolder {
    @Inject
    public ImageLoader presenter;

    public UserProfileHeaderViewHolder(View view) {
        super(view);
        // Injection runs inside the constructor, so the field is set before any adapter code can
        // reach the holder.
        ComponentFactory.createViewComponent(view).inject(this);
    }
}
