/*
 * Pairs each screen transition with its enter and exit animation resource ids.
 */
package velrato.android.common.structure.presentation.transition;

import velrato.android.library.common.R;

public enum TransitionAnimation {

    /**
     * The first id animates the incoming screen and the second the outgoing one, for example with
     * overridePendingTransition.
     */
    PUSH_IN_FROM_RIGHT(R.anim.push_in_from_right, R.anim.push_out_to_background_right),
    PUSH_OUT_FROM_RIGHT(R.anim.push_in_from_background_right, R.anim.push_out_to_right);

    private final int mEnterAnim;
    private final int mExitAnim;

    TransitionAnimation(int enterAnim, int exitAnim) {
        mEnterAnim = enterAnim;
        mExitAnim = exitAnim;
    }

    public final int getEnterAnim() {
        return mEnterAnim;
    }

    public final int getExitAnim() {
        return mExitAnim;
    }
}
