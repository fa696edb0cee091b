/*
 * Shows a countdown number that shrinks and fades each time it changes, inside a holder that hides
 * when tapped or when the countdown ends. SecondsCounterTimer calls showNumber once per elapsed
 * second, and at the end it hides the holder and calls listener.onFinished. stop cancels the
 * timer, clears the number's animation, hides the holder and calls listener.onHidden. Views are
 * looked up by id through findCachedView, which keeps each result in viewCache.
 */
package velrato.android.common.structure.presentation.widget.secondscounter.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.virtuagym.pro.vitpt.R;

public final class SecondsCounter extends RelativeLayout {

    public static final Companion Companion;

    public int seconds;

    private HashMap viewCache;

    /**
     * listener and timer may be null; stop and SecondsCounterTimer check them before use.
     */
    public CounterListener listener;
    public CountDownTimer timer;

    public SecondsCounter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        inflate(getContext(), R.layout.widget_counter, this);

        ComponentHolder.createInjectorComponent();

        ConstraintLayout counterHolder = (ConstraintLayout) findCachedView(R.id.counter_holder);
        // Tapping the holder stops the countdown early, which reports onHidden rather than
        // onFinished.
        counterHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SecondsCounter.this.stop();
            }
        });
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(byte b) {
            this();
        }
    }

    public final void stop() {
        if (timer != null) {
            timer.cancel();
        }
        ((AppCompatTextView) findCachedView(R.id.number_text_view)).clearAnimation();
        hideHolder();
        if (listener != null) {
          listener.onHidden();
        }
    }

    private final void hideHolder() {
        ConstraintLayout counterHolder = (ConstraintLayout) findCachedView(R.id.counter_holder);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) counterHolder, "counter_holder");
        // View.INVISIBLE, so the holder keeps its layout space while hidden.
        counterHolder.setVisibility(View.INVISIBLE);
    }

    public final void showNumber(int value) {
        AppCompatTextView numberTextView = (AppCompatTextView) findCachedView(R.id.number_text_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) numberTextView, "number_text_view");
        numberTextView.setText((CharSequence) String.valueOf(value));

        numberTextView = (AppCompatTextView) findCachedView(R.id.number_text_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) numberTextView, "number_text_view");
        // Resets the view's own alpha to opaque; the fade below is applied by the animation, not
        // by this property.
        numberTextView.setAlpha(1.0f);

        // Shrinks from full size to a quarter over 1000 ms, around the view's centre, with pivots
        // at half its width and height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.25f, 1.0f, 0.25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000L);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // The fade starts 400 ms in and lasts 600 ms, so it ends together with the shrink at 1000
        // ms.
        alphaAnimation.setStartOffset(400L);
        alphaAnimation.setDuration(600L);

        // false lets each animation keep its own interpolator instead of sharing the set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation((Animation) scaleAnimation);
        animationSet.addAnimation((Animation) alphaAnimation);

        ((AppCompatTextView) findCachedView(R.id.number_text_view)).startAnimation((Animation) animationSet);

        numberTextView = (AppCompatTextView) findCachedView(R.id.number_text_view);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) numberTextView, "number_text_view");

        Animation animation = numberTextView.getAnimation();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) animation, "number_text_view.animation");
        // fillAfter holds the last frame, a quarter-size transparent number, until the next
        // showNumber or stop replaces or clears it.
        animation.setFillAfter(true);
    }

    public interface CounterListener {
        void onFinished();
        void onHidden();
    }

    /**
     * Static pass-throughs to members; SecondsCounterTimer uses access$hideHolder and
     * access$getListener$p.
     */
    public static final /* synthetic */ void access$stop(SecondsCounter $this) {
        $this.stop();
    }

    public static final /* synthetic */ void access$showNumber(SecondsCounter $this, int value) {
        $this.showNumber(value);
    }

    public static final /* synthetic */ void access$hideHolder(SecondsCounter $this) {
        $this.hideHolder();
    }

    public static final /* synthetic */ CounterListener access$getListener$p(SecondsCounter $this) {
        return $this.listener;
    }

    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<Integer, View>();
        }
        View view = (View) this.viewCache.get(id);
        // A miss calls findViewById and stores the result. A stored null reads as a miss, so an
        // absent id is searched again on each call.
        if (view == null) {
            view = this.findViewById(id);
            (this.viewCache).put(id, view);
        }
        return view;
    }

    static {
        Companion = new Companion((byte) 0);
    }
}
