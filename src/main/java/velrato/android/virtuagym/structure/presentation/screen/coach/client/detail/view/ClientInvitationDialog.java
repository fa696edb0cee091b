/*
 * Fills a button dialog with the client's name as title, a gender icon and an explanation built
 * from the client's email and name, all read from the fragment arguments, then shows it. Arguments
 * are required: each read throws a NullPointerException when none were set. Views are found
 * through a per-fragment id cache that is emptied when the view is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import velrato.android.common.structure.data.Gender;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.dialog.base.ButtonDialog;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog that offers the coach to send an invitation to a client.
 */
public final class ClientInvitationDialog extends ButtonDialog {

    public static final Companion Companion = new Companion();

    /**
     * Maps view ids to views from the current view hierarchy; created on first lookup.
     */
    private HashMap cachedViews;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.fragment_coach_client_invitation, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) contentView, "View.inflate(context, R.…_client_invitation, null)");
        setContentView(contentView);

        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        String title = arguments.getString("client_name");
        // A missing name gives an empty title.
        setTitle(title == null ? "" : title);

        Bundle arguments1 = getArguments();
        if (arguments1 == null) {
            Intrinsics.throwNpe();
        }
        Gender gender = Gender.from(arguments1.getString("client_gender"));
        Gender gender1 = gender;
        // When Gender.from returns null the dialog falls back to MALE, so the male icon appears.
        if (gender == null) {
            gender1 = Gender.MALE;
        }

        // Only MALE gets the male icon; every other Gender value gets the female one.
        switch (gender1) {
            case MALE:
                ((ImageView) _$_findCachedViewById(R.id.gender_icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_gender_profiles_male));
                break;
            default:
                ((ImageView) _$_findCachedViewById(R.id.gender_icon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_gender_profiles_female));
                break;
        }

        String clientEmail;
        Bundle arguments2 = getArguments();
        if (arguments2 == null) {
            Intrinsics.throwNpe();
        }
        String string = arguments2.getString("client_email");
        if (string == null) {
            clientEmail = "";
        } else {
            clientEmail = string;
        }

        String clientName;
        Bundle arguments3 = getArguments();
        if (arguments3 == null) {
            Intrinsics.throwNpe();
        }
        String string1 = arguments3.getString("client_name");
        if (string1 == null) {
            clientName = "";
        } else {
            clientName = string1;
        }

        TextView descriptionView = (TextView) _$_findCachedViewById(R.id.description);
        // Email is the first format argument and name the second; each is an empty string when
        // absent.
        String description = getResources().getString(R.string.client_invitation_explanation, new Object[] { clientEmail, clientName });
        descriptionView.setText(description);

        String negativeLabel = getResources().getString(R.string.signuplogin_remindlater);
        Intrinsics.checkExpressionValueIsNotNull((Object) negativeLabel, "resources.getString(R.st….signuplogin_remindlater)");
        // Both remind-later and send-invite only hide the dialog; neither callback does anything
        // else.
        setNegativeButton(negativeLabel, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ClientInvitationDialog.this.hide();
                return Unit.INSTANCE;
            }
        });

        String positiveLabel = getResources().getString(R.string.send_invite);
        Intrinsics.checkExpressionValueIsNotNull((Object) positiveLabel, "resources.getString(R.string.send_invite)");
        setPositiveButton(positiveLabel, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ClientInvitationDialog.this.hide();
                return Unit.INSTANCE;
            }
        });

        // Showing comes last, after title, content, texts and both buttons are set.
        show();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        // Does nothing when no lookup has created the map yet.
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    /**
     * Returns the cached view for an id, or searches getView() and caches the result; returns null
     * while the fragment has no view. A null search result is stored too, but the next call reads
     * null from the map and searches again.
     */
    @Override
    public final View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);

        if (view == null) {
            View view1 = getView();
            if (view1 != null) {
                view = view1.findViewById(id);
                this.cachedViews.put(id, view);
            } else {
                return null;
            }
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed drops references to the old views.
        _$_clearFindViewByIdCache();
    }

    /**
     * Has no members and cannot be built from outside; its one instance is the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {}
    }
}
