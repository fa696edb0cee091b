/*
 * A circular gauge: a colored circle holding a fluid layer whose height is a percentage of the
 * circle's size, plus a number title and a caption. Colors, caption and a background drawable come
 * from XML attributes. Outside the layout editor the view inflates its children and listens to the
 * orientation sensor, tilting the cup and drawable layers with the device. setPercentage sets the
 * level at once and animatePercentage moves it with FluidLevelAnimation. Both end in
 * setFluidSizeForPercentage, which clamps the value and resizes the layers.
 */
package velrato.android.common.structure.presentation.widget.percentagecircle;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vitpt.R;

public class PercentageCircle extends RelativeLayout implements SensorEventListener {

    /**
     * Last value given to setPercentage; animatePercentage does not change it.
     */
    int percentage = 0;
    LinearLayout circleView;
    LinearLayout fluidView;
    LinearLayout cupView;
    TextView titleView;
    TextView captionView;
    LinearLayout drawableView;
    LinearLayout backgroundView;

    private String backgroundColorHex;
    private String circleColorHex;
    private String descText;
    private Drawable bgDrawable;
    /**
     * When false, setFluidLevel draws an empty circle whatever the value.
     */
    private boolean showFluid = true;

    private SensorManager sensorManager;
    private boolean landscape = false;

    /**
     * Null means sizes come from measurement. Once set, every layer is this many pixels square.
     */
    private Integer diameter;

    public PercentageCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            // Get values from XML
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PercentageCircle, 0, 0);
            try {
                // Must be strings Color.parseColor accepts, such as "#RRGGBB" or a color name.
                backgroundColorHex = typedArray.getString(R.styleable.PercentageCircle_backgroundColor);
                circleColorHex = typedArray.getString(R.styleable.PercentageCircle_circleColor);
                descText = typedArray.getString(R.styleable.PercentageCircle_descText);
                bgDrawable = typedArray.getDrawable(R.styleable.PercentageCircle_bgDrawable);
            } finally {
                typedArray.recycle();
            }

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.percentage_circle, this, true);

            circleView = (LinearLayout) findViewById(R.id.circle);
            fluidView = (LinearLayout) findViewById(R.id.fluid);
            cupView = (LinearLayout) findViewById(R.id.cup);
            titleView = (TextView) findViewById(R.id.title);
            captionView = (TextView) findViewById(R.id.caption);
            drawableView = (LinearLayout) findViewById(R.id.bg_drawable);
            backgroundView = (LinearLayout) findViewById(R.id.background);
            // Read once here; a later orientation change that does not re-create the view keeps
            // the old value.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscape = true;
            }
            circleView.setBackgroundColor(Color.parseColor(backgroundColorHex));
            fluidView.setBackgroundColor(Color.parseColor(circleColorHex));
            captionView.setText(descText);
            drawableView.setBackgroundDrawable(bgDrawable);

            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // Registered at construction and unregistered on detach, so rotation updates arrive
            // from creation until the view leaves the window.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        // Orientation values are in degrees, with index 1 pitch and index 2 roll, so portrait
        // follows roll and landscape follows pitch.
        float rotationOrientation = event.values[2];
        if (landscape) {
            rotationOrientation = event.values[1];
        }

        // A 30-degree tilt rotates both layers by 20 degrees.
        float yRotation = rotationOrientation / 1.5f;

        cupView.setRotation(yRotation);
        drawableView.setRotation(yRotation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Takes effect on the next setFluidLevel call; nothing is redrawn here.
     */
    public void setShowFluid(boolean showFluid) {
        this.showFluid = showFluid;
    }

    public int getPercentage() {
        return percentage;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view measures with the same
        // constraint for height as for width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public String getText() {
        return titleView.getText().toString();
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    public String getCaption() {
        return captionView.getText().toString();
    }

    public void setCaption(String text) {
        captionView.setText(text);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        captionView.setTextColor(color);
    }

    public void setPercentage(final int percentage) {
        this.percentage = percentage;
        this.titleView.setText(String.valueOf(percentage));
        // Title and fluid come from the same value; invalidate redraws the view.
        setFluidLevel(this.percentage);
        invalidate();
    }

    public void setFluidLevel(final float percentage) {
        // Hiding drains the fluid but leaves the title text as it was set.
        if (!showFluid) {
            setFluidSizeForPercentage(0);
        } else {
            setFluidSizeForPercentage(percentage);
        }
    }

    /**
     * The diameter that was set, or the measured width while none is set.
     */
    public int getDiameter() {
        return diameter != null ? diameter : getMeasuredWidth();
    }

    public void setDiameter(final int diameter) {
        this.diameter = diameter;
    }

    private void setFluidSizeForPercentage(float pct) {
        // Without a diameter the fluid height is based on the measured height. That is 0 before
        // the first measure, which gives no fluid.
        int measuredHeight = getMeasuredHeight();
        int width = LayoutParams.MATCH_PARENT;
        int height = LayoutParams.MATCH_PARENT;

        if (diameter != null) {
            width = diameter;
            measuredHeight = diameter;
            height = diameter;
        }

        // Clamp to 0..100, so overshooting animation values stop at a full or empty circle.
        if (pct > 100) {
            pct = 100;
        }

        if (pct < 0) {
            pct = 0;
        }

        // Example: diameter 300 and 45 percent give round(300 × 0.45) = 135 pixels. 130 percent is
        // clamped to 100 and gives 300.
        final int fluidHeight = Math.round(measuredHeight * (pct / 100));
        LinearLayout.LayoutParams fluidLayoutParams = new LinearLayout.LayoutParams(width, fluidHeight);
        fluidLayoutParams.gravity = Gravity.BOTTOM;

        // One params object is shared by the four stacked layers, so they get the same size and
        // are centered together.
        LayoutParams circleLayoutParams = new LayoutParams(width, height);
        circleLayoutParams.addRule(CENTER_IN_PARENT);

        circleView.setLayoutParams(circleLayoutParams);
        cupView.setLayoutParams(circleLayoutParams);
        drawableView.setLayoutParams(circleLayoutParams);
        backgroundView.setLayoutParams(circleLayoutParams);
        fluidView.setLayoutParams(fluidLayoutParams);
        fluidView.invalidate();
    }

    public final void animatePercentage(final int percentage) {
        // The final number shows at once while the fluid is still moving.
        titleView.setText(String.valueOf(percentage));

        // Starts from the stored percentage, which this method does not update, so getPercentage
        // keeps returning the earlier value.
        final FluidLevelAnimation anim = new FluidLevelAnimation(this, getPercentage(), percentage);
        // The overshoot lets the level pass the target before it settles; values above 100 are
        // clamped.
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(1200);
        startAnimation(anim);
    }
}
