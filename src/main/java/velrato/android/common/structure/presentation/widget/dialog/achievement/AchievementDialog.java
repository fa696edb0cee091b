/*
 * OK-only dialog that presents one achievement: setupContent binds the badge, fills the name and
 * message, and shows the date it was earned only for achieved ones. The constructor injects
 * dependencies, sets the title and installs DismissListener, so the OK button just closes the
 * dialog.
 */
package velrato.android.common.structure.presentation.widget.dialog.achievement;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.pro.vitpt.R;

public final class AchievementDialog extends OkDialog {
    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public ActivityCounter mAccentColor;
    /**
     * Fixed at construction; setupContent reads it each time it fills the content.
     */
    private final Achievement achievement;

    public AchievementDialog(Context context, Achievement achievement) {
        super(context);
        this.achievement = achievement;
        ComponentHolder.createInjectorComponent().inject(this);
        setTitle(R.string.dialog_achievement_title);
        setListener((OkDialog.OkDialogListener) DismissListener.INSTANCE);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.dialog_achievement;
    }

    @Override
    public final void setupContent() {
        ((AchievementBadge) findViewById(R.id.badge)).bindAchievement(achievement);

        TextView name = (TextView)findViewById(R.id.name);
        name.setText(achievement.getName());
        // Achieved entries show their description, and unearned ones their subtitle.
        if (achievement.isAchieved()) {
            TextView message = (TextView)findViewById(R.id.message);
            message.setText(achievement.getDescription());
        } else {
            TextView message = (TextView)findViewById(R.id.message);
            message.setText(achievement.getSubtitle());
        }
        if (achievement.isAchieved()) {
            Context context = getContext();
            Resources resources = context.getResources();
            int achievedOnResId = R.string.achieved_on;
            Object[] formatArgs = new Object[1];

            // getAchievedAt must be non-null for achieved entries, since it is dereferenced
            // without a check.
            Timestamp timestamp = achievement.getAchievedAt();
            // Formatted first in the device's date format, then replaced by the today or yesterday
            // string when the timestamp falls on those days.
            String date = DateFormat.getDateFormat(getContext()).format(timestamp.toDate());

            if (timestamp.isToday()) {
                date = getContext().getResources().getString(R.string.today);
            } else if (timestamp.isYesterday()) {
                date = getContext().getResources().getString(R.string.yesterday);
            }
            formatArgs[0] = date;
            // The chosen date is the single argument of the achieved_on format string.
            String string = resources.getString(achievedOnResId, formatArgs);
            TextView achievedOn = (TextView) findViewById(R.id.achieved_on);
            achievedOn.setText(string);
            ((TextView) findViewById(R.id.achieved_on)).setVisibility(View.VISIBLE);
        } else {
            TextView achievedOn = (TextView) findViewById(R.id.achieved_on);
            // GONE rather than INVISIBLE, so an unearned achievement leaves no empty gap where the
            // date line would be.
            achievedOn.setVisibility(View.GONE);
        }
    }
}
