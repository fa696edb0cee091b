/*
 * Coach-facing card that asks for a selected client to be activated. It comes in an expanded or a
 * collapsed form, chosen by the collapsed XML attribute. The constructor reads that attribute and
 * styles the explanation text, its margins and both buttons to match. onCardShown() inflates the
 * layout and binds the card to its injected presenter as an ActivateClientView. refreshContent()
 * uses the selected coach client to decide whether to load that client through the presenter or
 * hide the card. Button clicks do not call the presenter; they are emitted on the static
 * ActivateCoachClientEvents bus.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateClientPresenter.ActivateClientView;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public final class ActivateCoachClientCard extends BaseCardView implements ActivateClientView {

    /**
     * Injected by initViews(). refreshContent(), clearSubscriptions() and both button listeners
     * reach it through this field or getPresenter(), and they throw if it is still unset.
     */
    @Inject
    public ActivateClientPresenter presenter;

    /**
     * Set once in the constructor from the first styleable attribute, defaulting to false. It
     * switches title, text, gender image and button styling between the two forms.
     */
    private boolean collapsed;
    /**
     * Pixel size of keyline1, used as uniform padding by both button styling helpers. It must be
     * assigned before either helper runs.
     */
    private int keyline;
    /**
     * Maps view ids to views; created on first use.
     */
    private HashMap viewCache;

    @Override
    public final void initViews() {
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void onCardShown() {
        View inflate = inflate(getContext(), R.layout.view_activate_coach_client_card, null);

        Intrinsics.checkExpressionValueIsNotNull(inflate, "View.inflate(context, R.…_coach_client_card, null)");
        setContentView(inflate);
        ActivateClientPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        ActivateClientView view = this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // refreshContent() checks this binding first. Until it is set, refreshContent() always
        // takes the load path.
        presenter.view = view;
    }

    /**
     * Unsubscribes every presenter subscription, including the item-clicked listener added in
     * refreshContent().
     */
    public final void clearSubscriptions() {
        ActivateClientPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.subscriptions.clear();
    }

    @Override
    public final boolean isCollapsed() {
        return this.collapsed;
    }

    @Override
    public final void hideCard() {
        // View.GONE, so the hidden card takes up no space.
        setVisibility(View.GONE);
    }

    @Override
    public final void showMaleLayout() {
        // Runs only in the expanded form; a collapsed card leaves the gender image untouched. The
        // drawable is swapped first and then faded in.
        if (!collapsed) {
            ((ImageView) findCachedView(R.id.gender_image)).setImageDrawable(ContextCompat.getDrawable
                    (getContext(), R.drawable.ic_gender_profiles_male_inactive));

            ImageView imageView = (ImageView) findCachedView(R.id.gender_image);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "gender_image");
            RxUtils.fadeIn(imageView);
        }
    }

    @Override
    public final void showDefaultLayout() {
        // Same as showMaleLayout, but uses the female drawable.
        if (!collapsed) {
            ((ImageView) findCachedView(R.id.gender_image)).setImageDrawable(ContextCompat.getDrawable
                    (getContext(), R.drawable.ic_gender_profiles_female_inactive));

            ImageView imageView = (ImageView) findCachedView(R.id.gender_image);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "gender_image");
            RxUtils.fadeIn(imageView);
        }
    }

    @Override
    public final void showInviteButton() {
        // Changes only the button label, to the resend string. The button stays visible.
        MaterialButton materialButton = (MaterialButton) findCachedView(R.id.send_invitation_button);
        Intrinsics.checkExpressionValueIsNotNull(materialButton, "send_invitation_button");
        materialButton.setText(getResources().getString(R.string.resend_invitation));
    }

    @Override
    public final void hideInviteButton() {
        // Changes only the label, back to the send string. The button is not hidden.
        MaterialButton materialButton = (MaterialButton) findCachedView(R.id.send_invitation_button);
        Intrinsics.checkExpressionValueIsNotNull(materialButton, "send_invitation_button");
        materialButton.setText(getResources().getString(R.string.send_invitation));
    }

    public final void setPresenter(ActivateClientPresenter activateClientPresenter) {
        Intrinsics.checkParameterIsNotNull(activateClientPresenter, "<set-?>");
        this.presenter = activateClientPresenter;
    }

    public final ActivateClientPresenter getPresenter() {
        ActivateClientPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    public final void refreshContent() {
        ActivateClientPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // With no bound view it always loads. A collapsed view loads when the selected client is
        // pending, or when no client user is selected. An expanded view loads only when no client
        // user is selected. In every other case the card hides. Example: an expanded card with a
        // selected, non-pending client user calls hideCard().
        ActivateClientView view = presenter.view;
        boolean shouldLoad = false;
        if (view != null) {
            view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            if (view.isCollapsed()) {
                // Only the presenter's field is checked for injection. The actual tests are the
                // static ProfileHelper calls.
                if (presenter.userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }

                if (!ProfileHelper.isSelectedCoachClientPending()) {
                    if (presenter.userDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    }

                    if (!ProfileHelper.hasSelectedCoachClientUser()) {
                        shouldLoad = true;
                    }
                } else {
                    shouldLoad = true;
                }
            } else {
                if (presenter.userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }

                if (!ProfileHelper.hasSelectedCoachClientUser()) {
                    shouldLoad = true;
                }
            }
        } else {
            shouldLoad = true;
        }

        if (shouldLoad) {
            presenter.loadSelectedClient();
            if (presenter.activateClientBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activateClientBus");
            }

            // Each load adds one more item-clicked subscription. Repeated refreshes stack
            // listeners until clearSubscriptions() clears them.
            Subscription subscription = ActivateCoachClientEvents.subscribeItemClicked(new
                    ActivateClientLoadAction(presenter));
            presenter.subscriptions.add(subscription);
            return;
        }

        view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        // Reached only when neither load condition held.
        view.hideCard();
    }

    @Override
    public final void setCardTitle(String firstname) {
        Intrinsics.checkParameterIsNotNull(firstname, "firstname");
        // Only the collapsed form puts the client's first name into the title, using the
        // invite_name format. The expanded card keeps its existing title.
        if (collapsed) {
            String title = getResources().getString(R.string.invite_name, firstname);
            Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(R.st\u2026g.invite_name, firstname)");
            setTitle(title);
        }
    }

    private void setFilledButtonVisuals(MaterialButton materialButton) {
        // Fills the button by tinting its background with the accent colour. Padding is keyline on
        // all four sides.
        ColorStateList colorStateList = ColorStateList.valueOf(getAccentColor().count());
        materialButton.setBackgroundTintList(colorStateList);
        // Opaque white text on the accent fill.
        materialButton.setTextColor(Color.WHITE);
        int padding = this.keyline;
        materialButton.setPadding(padding, padding, padding, padding);
    }

    private void setOutLinedButtonVisuals(MaterialButton materialButton) {
        // Accent colour goes to the stroke, the text and the ripple, while the background is left
        // untouched, which gives the outlined look.
        ColorStateList strokeColor = ColorStateList.valueOf(getAccentColor().count());
        materialButton.setStrokeColor(strokeColor);
        materialButton.setTextColor(getAccentColor().count());
        strokeColor = ColorStateList.valueOf(getAccentColor().count());
        materialButton.setRippleColor(strokeColor);
        int padding = this.keyline;
        materialButton.setPadding(padding, padding, padding, padding);
    }

    public ActivateCoachClientCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        // Attributes come only from the card's XML tag, with no default style attribute or style
        // resource.
        TypedArray attributes = context2.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ActivateCoachClientCard, 0, 0);

        try {
            // Index 0 of the ActivateCoachClientCard styleable. If the attribute is absent, the
            // card is expanded.
            this.collapsed = attributes.getBoolean(0, false);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading fails.
            attributes.recycle();
        }

        // One LayoutParams object is built for the chosen form and then applied to the explanation
        // text.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        int left;
        // Collapsed form: collapsed text, left gravity and all margins zero, because left is 0 and
        // is also used for right and bottom.
        if (this.collapsed) {
            TextView collapsedText = (TextView) this.findCachedView(R.id.explanation_text);
            Intrinsics.checkExpressionValueIsNotNull(collapsedText, "explanation_text");
            collapsedText.setText(this.getResources().getString(R.string.activation_card_text_collapsed));
            collapsedText = (TextView) this.findCachedView(R.id.explanation_text);
            Intrinsics.checkExpressionValueIsNotNull(collapsedText, "explanation_text");
            collapsedText.setGravity(Gravity.LEFT);
            left = 0;
            layoutParams.setMargins(0, 0, left, left);
        } else {
            // Expanded form: centred text with a top margin of keyline1, placed below the gender
            // image through topToBottom.
            TextView expandedText = (TextView) this.findCachedView(R.id.explanation_text);
            Intrinsics.checkExpressionValueIsNotNull(expandedText, "explanation_text");
            expandedText.setText(this.getResources().getString(R.string.coach_client_not_activated));
            expandedText = (TextView) this.findCachedView(R.id.explanation_text);
            Intrinsics.checkExpressionValueIsNotNull(expandedText, "explanation_text");
            expandedText.setGravity(Gravity.CENTER_HORIZONTAL);
            // getDimension() returns a float that the cast truncates, so 16.8 becomes 16. The
            // keyline field below uses getDimensionPixelSize(), which rounds instead.
            left = (int) this.getResources().getDimension(R.dimen.keyline1);
            layoutParams.setMargins(0, left, 0, 0);
            ImageView imageView = (ImageView) this.findCachedView(R.id.gender_image);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "gender_image");
            layoutParams.topToBottom = imageView.getId();
        }

        TextView explanationText = (TextView) this.findCachedView(R.id.explanation_text);
        Intrinsics.checkExpressionValueIsNotNull(explanationText, "explanation_text");
        explanationText.setLayoutParams(layoutParams);
        // Assigned before the styling helpers below, which read it as padding.
        this.keyline = this.getResources().getDimensionPixelSize(R.dimen.keyline1);
        MaterialButton sendInvitationButton;
        // The invite button is filled in the expanded form and outlined in the collapsed one.
        if (!this.collapsed) {
            sendInvitationButton = (MaterialButton) this.findCachedView(R.id.send_invitation_button);
            Intrinsics.checkExpressionValueIsNotNull(sendInvitationButton, "send_invitation_button");
            this.setFilledButtonVisuals(sendInvitationButton);
        } else {
            sendInvitationButton = (MaterialButton) this.findCachedView(R.id.send_invitation_button);
            Intrinsics.checkExpressionValueIsNotNull(sendInvitationButton, "send_invitation_button");
            this.setOutLinedButtonVisuals(sendInvitationButton);
        }

        ((MaterialButton) this.findCachedView(R.id.send_invitation_button)).setOnClickListener(new
                OnClickListener() {
                    public final void onClick(View it) {
                        // getPresenter() throws if injection has not run. The bus field is
                        // checked, but the emit call is static, so every subscriber of the shared
                        // subject receives the event.
                        ActivateCoachClientEvents bus = ActivateCoachClientCard.this.getPresenter().activateClientBus;
                        if (bus == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activateClientBus");
                        }

                        ActivateCoachClientEvents.emitSendInvitationClicked();
                    }
                });
        MaterialButton activateManuallyButton = (MaterialButton) this.findCachedView(R.id.activate_manually_button);
        Intrinsics.checkExpressionValueIsNotNull(activateManuallyButton, "activate_manually_button");
        // The activate-manually button is outlined in both forms.
        this.setOutLinedButtonVisuals(activateManuallyButton);
        ((MaterialButton) this.findCachedView(R.id.activate_manually_button)).setOnClickListener(new
                OnClickListener() {
                    public final void onClick(View it) {
                        // Same pattern as the invite button: the manual-activation click is
                        // emitted on the static bus.
                        ActivateCoachClientEvents bus = ActivateCoachClientCard.this.getPresenter().activateClientBus;
                        if (bus == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activateClientBus");
                        }

                        ActivateCoachClientEvents.emitActivateManuallyClicked();
                    }
                });
    }

    public final View findCachedView(int id) {
        // A null lookup result is stored, but the next call cannot tell it apart from a miss, so
        // it searches again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        View view;
        if (cached == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    @Override
    public final boolean hasCard() {
        // Always offered. Whether it stays visible is decided in refreshContent(), which can call
        // hideCard().
        return true;
    }

}
