/*
 * Enumerates the privacy settings rows, each tied to two Android string resource ids: one for the
 * row title and one for the longer explanation. PrivacySettingsPresenter.updateVisibility uses the
 * title id as the heading of its option picker.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model;

import velrato.android.virtuagym.pro.vitpt.R;

public enum PrivacyCategory {
    VISIBLE_NAME(R.string.visible_name,
            R.string.visible_name_explanation),
    FIT_PROFILE(R.string.fit_profile,
            R.string.fit_profile_explanation),
    PROFILE_POST_AND_FOLLOW(R.string.profile_post_and_follow,
            R.string.profile_post_and_follow_explanation),
    PROGRESS_PICTURES(R.string.progress_pictures,
            R.string.progress_pictures_explanation),
    NUTRITION_UPDATES_AWARDS(R.string.nutrition_updates_awards,
            R.string.nutrition_updates_awards_explanation),
    ACHIEVEMENTS_CHALLENGES(R.string.achievements_challenges,
            R.string.achievements_challenges_explanation),
    FOLLOWERS_AND_FOLLOWING(R.string.followers,
            R.string.followers_explanation),
    EXERCISES(R.string.activities,
            R.string.activities_explanation),
    LEADERBOARD(R.string.leaderboard,
            R.string.leaderboard_explanation);
    /**
     * Both ids are fixed per constant and the getters only return them, so turning them into text
     * is left to the caller. Constant names need not match resource names; EXERCISES, for example,
     * uses the activities strings.
     */
    private final int nameResId;
    private final int explanationResId;

    PrivacyCategory(int nameResId, int explanationResId) {

        this.nameResId = nameResId;
        this.explanationResId = explanationResId;
    }

    public final int getNameResId() {
        return this.nameResId;
    }

    public final int getExplanationResId() {
        return this.explanationResId;
    }
}
