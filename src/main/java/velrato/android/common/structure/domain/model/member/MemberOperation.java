/*
 * Names the three kinds of change a member can undergo.
 */
package velrato.android.common.structure.domain.model.member;

public enum MemberOperation {
    CREATE_MEMBER,
    EDIT_MEMBER,
    ADD_OR_SUBTRACT_CREDITS
}
