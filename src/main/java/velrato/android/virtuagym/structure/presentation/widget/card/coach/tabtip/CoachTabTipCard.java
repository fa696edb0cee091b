/*
 * Dismissable tip card that builds its layout in the constructor and stays hidden until showCard
 * fills in the title and explanation and stores the listener. Tapping the close icon calls the
 * listener's learnMore and then fades the card out through hideCard. When that fade ends, its
 * animation listener sets the card to GONE. setPointerPosition moves a pointer along the card by
 * reweighting two spacers. Child views are found through a per-card id cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.resources.R;

import java.util.HashMap;

public final class CoachTabTipCard extends RelativeLayout {
    public static final Companion Companion = new Companion((byte) 0);
    @org.jetbrains.annotations.NotNull
    public ActivityCounter accentColor;
    private Listener listener;
    private HashMap<Integer, View> _$_findViewCache;

    /**
     * Static accessor for a card's listener, used by the close-icon handler; the listener stays
     * null until showCard has run.
     */
    public static final Listener access$getListener$p(CoachTabTipCard card) {
        return card.listener;
    }

    @org.jetbrains.annotations.NotNull
    public final ActivityCounter getAccentColor() {
        return accentColor;
    }

    public final void setAccentColor(@org.jetbrains.annotations.NotNull
    ActivityCounter accentColor) {
        this.accentColor = accentColor;
    }

    public CoachTabTipCard(@org.jetbrains.annotations.NotNull
    Context context, @org.jetbrains.annotations.Nullable
    AttributeSet attrs) {
        super(context, attrs);
        // Injection runs before the layout is inflated and before accentColor is read below.
        ComponentFactory.createViewComponent(this).inject(this);
        LayoutInflater.from(getContext()).inflate(velrato.android.virtuagym.pro.vitpt.R.layout.widget_coach_tab_helper_card, this, true);
        ConstraintLayout card = (ConstraintLayout) _$_findCachedViewById(R.id.card);
        // The card's background colour is the int returned by accentColor.count().
        card.setBackgroundColor(accentColor.count());
        ((ImageButton) _$_findCachedViewById(R.id.close_icon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // learnMore is called before the fade starts. hideCard then disables the close
                // icon, so a second tap during the 160 ms fade does not fire again.
                access$getListener$p(CoachTabTipCard.this).learnMore();
                hideCard(CoachTabTipCard.this);
            }
        });
        // Stays hidden until showCard is called
        setVisibility(View.GONE);
    }

    public final void showCard(@org.jetbrains.annotations.NotNull
    String title, @org.jetbrains.annotations.NotNull
    String explanation, @org.jetbrains.annotations.NotNull
    Listener listener) {
        // The card becomes visible at once, with no animation. The texts and listener are replaced
        // on each call, so the latest listener receives the next close tap.
        setVisibility(View.VISIBLE);
        TextView cardTitle = (TextView) _$_findCachedViewById(R.id.card_title);
        cardTitle.setText(title);
        TextView cardExplanation = (TextView) _$_findCachedViewById(R.id.card_explanation);
        cardExplanation.setText(explanation);
        this.listener = listener;
    }

    /**
     * Width 0 with height -1 (MATCH_PARENT) lets the weights decide the widths. With pointerStart
     * 3 and pointerEnd 7, the right spacer gets weight 7-3=4 and the left spacer weight 3-1=2.
     */
    public final void setPointerPosition(int pointerStart, int pointerEnd) {
        // The weights of the two spaces place the pointer horizontally
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, -1, pointerEnd - pointerStart);
        Space rightSpace = (Space) _$_findCachedViewById(R.id.pointer_space_right);
        rightSpace.setLayoutParams(rightParams);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, -1, pointerStart - 1);
        Space leftSpace = (Space) _$_findCachedViewById(R.id.pointer_space_left);
        leftSpace.setLayoutParams(leftParams);
    }

    public static final void hideCard(CoachTabTipCard card) {
        // Fades the card out; the listener hides it once the animation ends
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        // setFillAfter keeps card_holder at alpha 0 after the 160 ms fade instead of letting it
        // snap back before the listener hides the card.
        animation.setDuration(160L);
        animation.setFillAfter(true);
        animation.setAnimationListener(new DismissAnimationListener(card));
        ((ConstraintLayout) card._$_findCachedViewById(R.id.card_holder)).startAnimation(animation);
        ImageButton closeIcon = (ImageButton) card._$_findCachedViewById(R.id.close_icon);
        closeIcon.setClickable(false);
    }

    private View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            // As with a missing id, a null result is stored and then looked up again on later
            // calls.
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class DismissAnimationListener implements Animation.AnimationListener {
        final CoachTabTipCard card;

        DismissAnimationListener(CoachTabTipCard card) {
            this.card = card;
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            // GONE removes the card from layout, so surrounding views take back its space once the
            // fade ends.
            card.setVisibility(View.GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }
    }

    /**
     * learnMore is the only callback, and it fires from the close icon's click.
     */
    public interface Listener {
        void learnMore();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
