/*
 * Feeds achievements to the grid: setAchievements replaces the adapter's own list and redraws, and
 * each row binds the achievement at its position through AchievementViewHolder.
 */
package velrato.android.common.structure.presentation.screen.achievement.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * The achievements of the achievements screen, in the order given.
 */
public final class AchievementAdapter extends RecyclerView.Adapter<AchievementViewHolder> {
    private final List<Achievement> achievements = new ArrayList<>();

    public void setAchievements(List<Achievement> achievements) {
        // Clearing first makes each call replace the rows rather than append; items are copied
        // into the adapter's list, so later changes to the caller's list don't show until the next
        // call.
        this.achievements.clear();
        this.achievements.addAll(achievements);
        notifyDataSetChanged();
    }

    @Override
    public AchievementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new AchievementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achievement, parent, false));
    }

    @Override
    public void onBindViewHolder(AchievementViewHolder holder, int position) {
        holder.bind(achievements.get(position));
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }
}
