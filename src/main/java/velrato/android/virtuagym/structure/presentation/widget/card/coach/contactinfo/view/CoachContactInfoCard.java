/*
 * Android card widget that implements the contact-info view: it shows or hides itself, tints and
 * enables the phone, email and link buttons, and asks for confirmation before dialling. initViews
 * injects its dependencies through a view component. onCardShown inflates the layout, wires the
 * three click listeners and registers the card as the presenter's view. refreshContent subscribes
 * a CoachProfileAction to the coach-profile bus. Views are looked up through a per-instance id
 * cache, and reads of presenter or dialogFactory throw an uninitialized-property exception while
 * they are unset.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter.CoachContactInfoView;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.contactinfo.presenter.CoachProfileAction;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class CoachContactInfoCard extends BaseCardView implements CoachContactInfoView {
    /**
     * Maps a view id to the view found for it, and is created lazily on the first lookup.
     */
    private HashMap viewCache;
    /**
     * Null until assigned, and getPresenter throws while it is unset.
     */
    public CoachContactInfoPresenter presenter;
    public DialogFactory dialogFactory;

    public final CoachContactInfoPresenter getPresenter() {
        CoachContactInfoPresenter coachContactInfoPresenter = this.presenter;
        if (coachContactInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return coachContactInfoPresenter;
    }

    /**
     * Rejects null, so once set the presenter cannot be cleared through this setter.
     */
    public final void setPresenter(CoachContactInfoPresenter coachContactInfoPresenter) {
        Intrinsics.checkParameterIsNotNull(coachContactInfoPresenter, "<set-?>");
        this.presenter = coachContactInfoPresenter;
    }

    public final DialogFactory getDialogFactory() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        return dialogFactory;
    }

    public final void setDialogFactory(DialogFactory dialogFactory) {
        Intrinsics.checkParameterIsNotNull(dialogFactory, "<set-?>");
        this.dialogFactory = dialogFactory;
    }

    @Override
    public final boolean hasCard() {
        return true;
    }

    /**
     * Both arguments are required, and a null context or attribute set throws after the base
     * constructor has already run.
     */
    public CoachContactInfoCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    /**
     * Must run before any toggle or tap, since it builds the buttons and sets the view that
     * CoachProfileAction and PhoneClickListener read.
     */
    @Override
    public final void onCardShown() {
        View inflate = View.inflate(getContext(), R.layout.widget_coach_contact_info_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…_contact_info_card, null)");
        // The content view is set before the button lookups, because those search this card's
        // children for the ids.
        setContentView(inflate);
        ((ImageView) _$_findCachedViewById(R.id.phone)).setOnClickListener(new PhoneClickListener(this));
        ((ImageView) _$_findCachedViewById(R.id.email)).setOnClickListener(new EmailClickListener(this));
        ((ImageView) _$_findCachedViewById(R.id.link)).setOnClickListener(new LinkClickListener(this));
        CoachContactInfoPresenter coachContactInfoPresenter = this.presenter;
        if (coachContactInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        CoachContactInfoView coachContactInfoView = this;
        Intrinsics.checkParameterIsNotNull(coachContactInfoView, "view");
        // From here on, profiles delivered by the bus update this card.
        coachContactInfoPresenter.view = coachContactInfoView;
    }

    /**
     * Each call adds a new bus subscription to the presenter's subscriptions, and nothing here
     * removes earlier ones, so repeated refreshes register more than one CoachProfileAction.
     */
    @Override
    public final void refreshContent() {
        CoachContactInfoPresenter coachContactInfoPresenter = this.presenter;
        if (coachContactInfoPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        CompositeSubscription subscriptions = coachContactInfoPresenter.subscriptions;
        // Only the presenter's coachDetailsBus field is checked; the subscription itself goes
        // through the static CoachDetailBus method.
        if (coachContactInfoPresenter.coachDetailsBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachDetailsBus");
        }
        subscriptions.add(CoachDetailBus.subscribeToCoachProfile(new CoachProfileAction(coachContactInfoPresenter)));
    }

    @Override
    public final void setCardTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "cardTitle");
        setTitle(str);
    }

    /**
     * Injects into this card through a view component created for it. Reads of presenter and
     * dialogFactory fail until something assigns them.
     */
    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    /**
     * Enabling pairs clickability with the value of getAccentColor().count(), which tints both the
     * background icon and the label.
     */
    @Override
    public final void enablePhone() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.phone);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "phone");
        imageView.setClickable(true);
        ((AppCompatImageView) _$_findCachedViewById(R.id.phone_background)).setColorFilter(getAccentColor().count());
        ((TextView) _$_findCachedViewById(R.id.phone_text_view)).setTextColor(getAccentColor().count());
    }

    /**
     * Disabling turns off clickability and greys the icon background and label with the inactive
     * colour resource, so taps no longer reach PhoneClickListener.
     */
    @Override
    public final void disablePhone() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.phone);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "phone");
        // setOnClickListener makes a view clickable again, so this only holds if onCardShown
        // attached the listener first.
        imageView.setClickable(false);
        ((AppCompatImageView) _$_findCachedViewById(R.id.phone_background)).setColorFilter(ContextCompat.getColor(getContext(), R.color.inactive));
        ((TextView) _$_findCachedViewById(R.id.phone_text_view)).setTextColor(ContextCompat.getColor(getContext(), R.color.inactive));
    }

    @Override
    public final void enableEmail() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.email);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "email");
        imageView.setClickable(true);
        ((AppCompatImageView) _$_findCachedViewById(R.id.email_background)).setColorFilter(getAccentColor().count());
        ((TextView) _$_findCachedViewById(R.id.email_text_view)).setTextColor(getAccentColor().count());
    }

    @Override
    public final void disableEmail() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.email);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "email");
        imageView.setClickable(false);
        ((AppCompatImageView) _$_findCachedViewById(R.id.email_background)).setColorFilter(ContextCompat.getColor(getContext(), R.color.inactive));
        ((TextView) _$_findCachedViewById(R.id.email_text_view)).setTextColor(ContextCompat.getColor(getContext(), R.color.inactive));
    }

    @Override
    public final void enableLink() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.link);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "link");
        imageView.setClickable(true);
        ((AppCompatImageView) _$_findCachedViewById(R.id.link_background)).setColorFilter(getAccentColor().count());
        ((TextView) _$_findCachedViewById(R.id.link_text_view)).setTextColor(getAccentColor().count());
    }

    @Override
    public final void disableLink() {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.link);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "link");
        imageView.setClickable(false);
        ((AppCompatImageView) _$_findCachedViewById(R.id.link_background)).setColorFilter(ContextCompat.getColor(getContext(), R.color.inactive));
        ((TextView) _$_findCachedViewById(R.id.link_text_view)).setTextColor(ContextCompat.getColor(getContext(), R.color.inactive));
    }

    /**
     * Phone taps go through this dialog instead of dialling directly. The analytics event is
     * recorded only when the user confirms, while email and link track on tap.
     */
    @Override
    public final void showCallConfirmation() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        // Title and message both come from string resources.
        ConfirmDialog createCancelableDialogRes = dialogFactory.createCancelableDialogRes(R.string.confirm_call, R.string.dialog_call_confirmation);
        createCancelableDialogRes.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                CoachContactInfoPresenter presenter = CoachContactInfoCard.this.getPresenter();
                AnalyticsTracker analytics = presenter.analytics;
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                }
                ActionEvent actionEvent = ActionEvent.COACH_PHONE_BUTTON;
                // The profile is read when OK is pressed, so it is the latest one delivered, not
                // the one present when the dialog opened.
                CoachProfile coachProfile = presenter.coachProfile;
                if (coachProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                }
                // The member id is sent as text; for example, a memberId of 42 is tracked as "42".
                String valueOf = String.valueOf(coachProfile.memberId);
                analytics.track((AnalyticsEvent) new ActionAnalyticsEvent(actionEvent, valueOf));
                ExternalIntentLauncher externalActionHandler = presenter.externalActionHandler;
                if (externalActionHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("externalActionHandler");
                }
                CoachProfile profile = presenter.coachProfile;
                if (profile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                }
                // Tracking happens before dialling, so the event is recorded even if the dial
                // request then fails.
                externalActionHandler.dialPhone(profile.phone);
                // The dialog is dismissed only after both the event and the dial request have been
                // issued.
                dialog.dismiss();
            }

            @Override
            public final void onCancelClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                // Cancel neither tracks nor dials.
                dialog.cancel();
            }
        });
        createCancelableDialogRes.show();
    }

    @Override
    public final void showCard() {
        // VISIBLE undoes an earlier hideCard when a later profile has contact data.
        setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideCard() {
        // View.GONE, so the card takes no space in the layout.
        setVisibility(View.GONE);
    }

    /**
     * Returns the view for id and calls findViewById only on a cache miss. A null result is stored
     * too, but a stored null reads as a miss, so that id is searched again next time. For example,
     * a lookup before setContentView finds nothing and is retried once the layout is set.
     */
    @Override
    public final View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
