/*
 * Two coaching roles, each holding a string resource id from R for its label. Their declaration
 * order fixes the ordinal values.
 */
package velrato.android.common.structure.domain;

import velrato.android.virtuagym.pro.vitpt.R;

/**
 * The part a user of the coaching features plays: a coach with clients, or an employee of a club.
 */
public enum CoachingRole {
    COACH(R.string.coaching_role_coach),
    EMPLOYEE(R.string.coaching_role_employee);

    private final int nameResId;

    CoachingRole(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
