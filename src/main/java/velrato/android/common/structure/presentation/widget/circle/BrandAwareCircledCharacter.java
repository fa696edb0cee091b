/*
 * Custom view that draws a single string centred inside a tinted ring. The colour starts as the
 * int from sessionCounter.count(), falling back to the circledCharacterColor attribute when that
 * value is 0. Text, size and colour come from XML attributes and can be changed through setters,
 * which re-run updateTextPaint to refresh the paint and the cached measurements. onDraw stretches
 * the ring and padding drawables over the full view bounds, tints the ring, then draws the text
 * from the cached width and font bottom.
 */
package velrato.android.common.structure.presentation.widget.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.virtuagym.pro.vitpt.R;

public class BrandAwareCircledCharacter extends View {
    @Inject public SessionCounter sessionCounter;

    private String character;
    private int color = 0;
    /**
     * Stays 0 when the size attribute is absent, which gives zero-size text.
     */
    private float textDimension = 0;
    /**
     * textWidth and textBottom are cached by updateTextPaint and read in onDraw, so every setter
     * that changes text, size or colour must call updateTextPaint.
     */
    private float textWidth;
    private float textBottom;
    private Drawable ring;
    private Drawable circlePadding;
    private TextPaint textPaint;

    public BrandAwareCircledCharacter(Context context, AttributeSet attrs) {
        super(context, attrs);

        ComponentHolder.createInjectorComponent().inject(this);
        color = sessionCounter.count();

        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.BrandAwareCircledCharacter, 0, 0);
        character = styledAttributes.getString(R.styleable.BrandAwareCircledCharacter_circledCharacterCharacter);
        // A count() result of 0 is treated as no colour, so the XML colour, or black by default,
        // is used instead.
        if (color == 0) {
            color = styledAttributes.getColor(R.styleable.BrandAwareCircledCharacter_circledCharacterColor, Color.BLACK);
        }
        textDimension = styledAttributes.getDimension(R.styleable.BrandAwareCircledCharacter_circledCharacterSize, textDimension);

        ring = getContext().getResources().getDrawable(R.drawable.white_ring);
        circlePadding = getContext().getResources().getDrawable(R.drawable.white_circle_padding);

        // All attribute reads must come before recycle, since the TypedArray must not be used
        // afterwards.
        styledAttributes.recycle();

        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        updateTextPaint();
    }

    private void updateTextPaint() {
        textPaint.setTextSize(textDimension);
        textPaint.setColor(color);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // The measured width drives horizontal centring; the font metrics bottom, the distance
        // below the baseline, drives vertical placement.
        textWidth = textPaint.measureText(character);
        textBottom = textPaint.getFontMetrics().bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Converts 3 dp to whole pixels with rounding: density 2.0 gives (int)(6 + 0.5) = 6,
        // density 1.5 gives (int)(4.5 + 0.5) = 5.
        int baselineTweakPixels = 0;
        Context context = getContext();
        if (context != null) {
            float density = getContext().getResources().getDisplayMetrics().density;
            baselineTweakPixels = (int) ((3 * density) + 0.5);
        }

        int width = getWidth();
        int height = getHeight();

        if (ring != null) {
            ring.setBounds(0, 0, width, height);

            // The ring is tinted with color on every draw, so the current colour is used whenever
            // the view redraws.
            Drawable wrappedDrawable = DrawableCompat.wrap(ring);
            DrawableCompat.setTint(wrappedDrawable, color);
            ring.draw(canvas);
        }

        // The padding drawable is drawn over the ring without a tint.
        if (circlePadding != null) {
            circlePadding.setBounds(0, 0, width, height);
            circlePadding.draw(canvas);
        }

        // Example: width 100 and textWidth 20 give xPos 40; height 100, textBottom 6 and tweak 6
        // give a baseline at (100 + 6) / 2 + 6 = 59.
        float xPos = (width - textWidth) / 2;
        float yPos = ((height + textBottom) / 2) + baselineTweakPixels;
        canvas.drawText(character, xPos, yPos, textPaint);
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
        updateTextPaint();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        updateTextPaint();
    }

    public float getTextDimension() {
        return textDimension;
    }

    public void setTextDimension(float textDimension) {
        this.textDimension = textDimension;
        updateTextPaint();
    }

    public Drawable getDrawable() {
        return ring;
    }

    /**
     * Replaces only the ring; circlePadding is unchanged and the new drawable is used on the next
     * onDraw.
     */
    public void setDrawable(Drawable drawable) {
        this.ring = drawable;
    }

}
