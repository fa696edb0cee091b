/*
 * Holds one ranked-user row and receives a Navigator and an ImageLoader through the view component
 * built for its item view. ChallengeRankingAdapter uses the loader for the avatar and the
 * navigator for profile clicks.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public final class RankedUserViewHolder extends RecyclerView.ViewHolder {
    public Navigator navigator;

    public ImageLoader imageLoader;

    public RankedUserViewHolder(View view) {
        super(view);
        ComponentFactory.createViewComponent(view).inject(this);
    }
}
