/*
 * Shows one grid cell and turns a tap into a post on AchievementBus, which
 * AchievementListPresenter subscribes to in order to open that achievement.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;

/**
 * One achievement of the achievements screen: its badge and name; a tap posts it on the
 * achievement bus.
 */
public final class AchievementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public AchievementBus presenter;
    public ImageLoader imageLoader;
    private Achievement achievement;

    public AchievementViewHolder(View itemView) {
        super(itemView);
        // Holders are created by the adapter rather than by the injector, so each one injects its
        // own fields here.
        ComponentHolder.createInjectorComponent().inject(this);
        itemView.setOnClickListener(this);
    }

    public void bind(Achievement achievement) {
        // Kept for onClick, which posts whichever achievement was bound last, since RecyclerView
        // reuses holders for other positions.
        this.achievement = achievement;
        ((AchievementBadge) itemView.findViewById(R.id.achievement_badge)).bindAchievement(achievement);
        ((TextView) itemView.findViewById(R.id.achievement_name)).setText(achievement.getName());
    }

    @Override
    public void onClick(View view) {
        AchievementBus.post(achievement);
    }
}
