// Stand-in for the Maps API's MapView (play-services-maps, whose maps are drawn by Play services, which
// these machines lack): a view that draws no map, only a plain background with a dot for each marker of
// its GoogleMap. Dragging pans the camera; a tap on a marker's dot is a tap on the marker (see
// GoogleMap). getMapAsync hands the map to the callback from the main looper. It has no map service to
// start or stop, so the lifecycle calls its owner forwards do nothing.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerRadius;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE1));
        setWillNotDraw(false);
        markerPaint.setColor(Color.rgb(0xC6, 0x28, 0x28));
        markerRadius = 6 * getResources().getDisplayMetrics().density;
    }

    /**
     * No thread check here; the real method must be called on the main thread and throws
     * otherwise.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onStart() {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onStop() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    public final void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Marker marker : map.markers) {
            PointF point = projection.toScreenLocation(marker.getPosition());
            // Every marker is the same dot; its icon, which the real map draws, is not used.
            canvas.drawCircle(point.x, point.y, markerRadius, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a one-finger drag and a tap are handled; the real map also zooms on pinch and
        // double tap and rotates and tilts with two fingers, none of which this stub does.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(event.getX() - lastX, event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging) {
                    map.moveCamera(CameraUpdateFactory.scrollBy(lastX - event.getX(), lastY - event.getY()));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                Marker tapped = dragging ? null : markerAt(event.getX(), event.getY());
                if (tapped != null) {
                    map.markerTapped(tapped);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The topmost marker whose dot (with a margin around it) lies under the view pixel, or null. */
    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            PointF point = projection.toScreenLocation(map.markers.get(i).getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= 3 * markerRadius) {
                return map.markers.get(i);
            }
        }
        return null;
    }
}
