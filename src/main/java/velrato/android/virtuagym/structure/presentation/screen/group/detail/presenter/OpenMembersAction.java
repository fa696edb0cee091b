/*
 * Rx action run when the member list is requested on the detail screen. It takes the group id from
 * the view and the activity from the presenter's navigator. It then builds the member screen's
 * intent and starts it through that navigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

/**
 * Opens the member list for the current group with a push-from-right transition.
 */
public final class OpenMembersAction implements Action1 {

    final GroupDetailPresenter presenter;

    public OpenMembersAction(GroupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object o) {
        Navigator navigator = this.presenter.navigator;

        int groupId = presenter.view.getGroupId();

        // The navigator's activity field is read directly, so this action must run while the
        // navigator holds one.
        Activity activity = navigator.activity;
        if (activity == null) {
            // Kotlin null check; it throws if the navigator has no activity, so nothing is
            // started.
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }

        Intent intent = GroupMembersActivity.createIntent((Context) activity, groupId);
        // Kotlin null check on the intent built for the member screen.
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");

        // The navigator starts the activity itself and applies the given transition to it.
        navigator.startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }
}
