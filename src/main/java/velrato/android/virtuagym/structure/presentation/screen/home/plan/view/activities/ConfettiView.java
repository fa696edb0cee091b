/*
 * Draws confetti as 60 small rectangles whose positions are computed from elapsed time on each
 * frame. start seeds random positions and speeds and sets an end time. onDraw keeps requesting
 * frames until that time passes or manager.stop clears the running flag. Positions are stored as
 * fractions of the view's size, so the shower scales with it.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.view.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.Random;

/**
 * Falling confetti drawn over its parent as a celebration: coloured pieces drop from the top edge
 * until the given time has passed (or, without a time, until the manager stops them).
 */
public final class ConfettiView extends View {
    private static final int PIECE_COUNT = 60;
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.BLUE};

    public final ConfettiManager manager = new ConfettiManager();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fractions of the width and height: x lies in [0, 1) and y in (-1, 0], so pieces begin above
     * the top edge and enter at different times.
     */
    private final float[] startX = new float[PIECE_COUNT];
    private final float[] startY = new float[PIECE_COUNT];
    /**
     * Height fractions per second, from 0.2 up to 0.6: at 0.4, a piece starting at -0.5 reaches
     * the top after 1.25 s.
     */
    private final float[] speed = new float[PIECE_COUNT];
    private long startTime;
    private long endTime;
    private boolean running;

    public ConfettiView(Context context) {
        super(context);
    }

    /**
     * Starts a new shower; a null duration lets it run until manager.stop().
     */
    public void start(Long durationMillis) {
        Random random = new Random();
        for (int i = 0; i < PIECE_COUNT; i++) {
            startX[i] = random.nextFloat();
            startY[i] = -random.nextFloat();
            speed[i] = 0.2f + random.nextFloat() * 0.4f;
        }
        startTime = SystemClock.uptimeMillis();
        // Without a duration the end is Long.MAX_VALUE, so only stop ends the shower.
        endTime = durationMillis == null ? Long.MAX_VALUE : startTime + durationMillis;
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        // Once stopped or past the end, nothing is drawn and no new frame is requested, so the
        // animation loop ends on this frame.
        if (!running || now >= endTime) {
            running = false;
            return;
        }
        float seconds = (now - startTime) / 1000f;
        // Each piece is 8 dp wide and half as tall.
        float size = 8f * getResources().getDisplayMetrics().density;
        for (int i = 0; i < PIECE_COUNT; i++) {
            float y = (startY[i] + speed[i] * seconds) * getHeight();
            float x = startX[i] * getWidth();
            // The colour is fixed per index and cycles through the six colours.
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawRect(x, y, x + size, y + size / 2, paint);
        }
        // Requesting the next frame here is what keeps the animation running.
        postInvalidateOnAnimation();
    }

    /**
     * An inner class, so stop can reach the view's running flag; invalidate makes onDraw see the
     * flag and leave the canvas empty.
     */
    public final class ConfettiManager {
        public void stop() {
            running = false;
            invalidate();
        }
    }
}
