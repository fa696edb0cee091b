// Stand-in for the target tooltip library's Tooltip (it.sephiroth.android.library.targettooltip is not
// served). make() builds a bubble with the builder's text and style that, once shown, floats over the
// anchor's window beside the anchor view, closes on the touches its close policy names (or after its
// show duration) and reports being shown and closed to the builder's callback.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipOverlay(context, builder);
    }

    /**
     * The library's Gravity also has LEFT and RIGHT.
     */
    public enum Gravity {
        TOP, BOTTOM, CENTER
    }

    /**
     * The library's Callback also has onTooltipFailed and onTooltipHidden.
     */
    public interface Callback {
        void onTooltipClose(TooltipView tooltip, boolean fromUser, boolean containsTouch);

        void onTooltipShown(TooltipView tooltip);
    }

    /**
     * The library's TooltipView also offers remove and getTooltipId, among others.
     */
    public interface TooltipView {
        void show();

        void hide();
    }

    /** Which touches, inside or outside the bubble, close the tooltip and which are consumed. */
    public static final class ClosePolicy {
        static final int TOUCH_INSIDE = 2;
        static final int TOUCH_OUTSIDE = 4;
        static final int CONSUME_INSIDE = 8;
        static final int CONSUME_OUTSIDE = 16;

        private int policy;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            policy = flag(flag(policy, TOUCH_INSIDE, close), CONSUME_INSIDE, consume);
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            policy = flag(flag(policy, TOUCH_OUTSIDE, close), CONSUME_OUTSIDE, consume);
            return this;
        }

        public int build() {
            return policy;
        }

        private static int flag(int value, int flag, boolean set) {
            return set ? value | flag : value & ~flag;
        }
    }

    public static final class Builder {
        final int id;
        CharSequence text;
        View view;
        Gravity gravity = Gravity.CENTER;
        int closePolicy;
        long showDuration;
        /**
         * No arrow is ever drawn in this stub, so withArrow changes nothing that is shown, while
         * the library draws one unless it is hidden.
         */
        boolean hideArrow;
        int maxWidth;
        int defStyleRes;
        Callback closeCallback;
        /**
         * No overlay is drawn here either, even when this stays true after build, while the
         * library shows one on the anchor.
         */
        boolean overlay = true;
        private boolean completed;

        public Builder(int id) {
            this.id = id;
        }

        private void throwIfCompleted() {
            if (completed) {
                throw new IllegalStateException("Builder cannot be modified");
            }
        }

        public Builder anchor(View view, Gravity gravity) {
            throwIfCompleted();
            this.view = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long milliseconds) {
            throwIfCompleted();
            this.closePolicy = policy.build();
            this.showDuration = milliseconds;
            return this;
        }

        public Builder withCallback(Callback callback) {
            throwIfCompleted();
            this.closeCallback = callback;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            throwIfCompleted();
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder text(CharSequence text) {
            throwIfCompleted();
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean show) {
            throwIfCompleted();
            this.hideArrow = !show;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            throwIfCompleted();
            this.overlay = overlay;
            return this;
        }

        public Builder withStyleId(int styleId) {
            throwIfCompleted();
            this.defStyleRes = styleId;
            return this;
        }

        public Builder build() {
            throwIfCompleted();
            overlay = overlay && gravity != Gravity.CENTER;
            completed = true;
            return this;
        }
    }

    /** A full-window layer holding the bubble; touches it does not consume fall through. */
    static final class TooltipOverlay extends FrameLayout implements TooltipView {
        private final Builder builder;
        private final TextView bubble;
        private final int[] anchorLocation = new int[2];
        private final int[] ownLocation = new int[2];
        private boolean showing;

        TooltipOverlay(Context context, Builder builder) {
            super(context);
            this.builder = builder;
            bubble = new TextView(context, null, 0, builder.defStyleRes);
            if (bubble.getBackground() == null) {
                int padding = Math.round(8 * getResources().getDisplayMetrics().density);
                bubble.setPadding(padding, padding, padding, padding);
                bubble.setBackgroundColor(0xEE333333);
                bubble.setTextColor(Color.WHITE);
            }
            bubble.setText(builder.text);
            if (builder.maxWidth > 0) {
                bubble.setMaxWidth(builder.maxWidth);
            }
            addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void show() {
            if (showing || builder.view == null || !(builder.view.getRootView() instanceof ViewGroup)) {
                return;
            }
            ((ViewGroup) builder.view.getRootView()).addView(this,
                    new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            showing = true;
            if (builder.closeCallback != null) {
                builder.closeCallback.onTooltipShown(this);
            }
            if (builder.showDuration > 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        close(false, false);
                    }
                }, builder.showDuration);
            }
        }

        @Override
        public void hide() {
            close(false, false);
        }

        private void close(boolean fromUser, boolean containsTouch) {
            if (!showing) {
                return;
            }
            showing = false;
            ((ViewGroup) getParent()).removeView(this);
            if (builder.closeCallback != null) {
                builder.closeCallback.onTooltipClose(this, fromUser, containsTouch);
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            View anchor = builder.view;
            anchor.getLocationInWindow(anchorLocation);
            getLocationInWindow(ownLocation);
            int anchorX = anchorLocation[0] - ownLocation[0];
            int anchorY = anchorLocation[1] - ownLocation[1];
            int width = bubble.getMeasuredWidth();
            int height = bubble.getMeasuredHeight();
            int x = anchorX + (anchor.getWidth() - width) / 2;
            int y;
            if (builder.gravity == Gravity.TOP) {
                y = anchorY - height;
            } else if (builder.gravity == Gravity.BOTTOM) {
                y = anchorY + anchor.getHeight();
            } else {
                y = anchorY + (anchor.getHeight() - height) / 2;
            }
            x = Math.max(0, Math.min(x, getWidth() - width));
            y = Math.max(0, Math.min(y, getHeight() - height));
            bubble.layout(x, y, x + width, y + height);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            boolean inside = event.getX() >= bubble.getLeft() && event.getX() < bubble.getRight()
                    && event.getY() >= bubble.getTop() && event.getY() < bubble.getBottom();
            int policy = builder.closePolicy;
            boolean close = (policy & (inside ? ClosePolicy.TOUCH_INSIDE : ClosePolicy.TOUCH_OUTSIDE)) != 0;
            boolean consume = (policy & (inside ? ClosePolicy.CONSUME_INSIDE : ClosePolicy.CONSUME_OUTSIDE)) != 0;
            if (close) {
                close(true, inside);
            }
            return consume;
        }
    }
}
