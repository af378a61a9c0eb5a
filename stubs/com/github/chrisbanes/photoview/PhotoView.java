// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView): an ImageView that zooms
// with a pinch (1x to 4x of the fitted picture) and pans the zoomed picture with a drag.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /**
     * Zoom stops at 4x the fitted size here, while PhotoView's default maximum scale is 3x and can
     * be changed with setMaximumScale.
     */
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    // The scale type the picture had before zooming; null while it is not zoomed.
    private ScaleType fitScaleType;
    private float fitScale;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Only drags are detected here: unlike PhotoView, a double tap does not zoom and a fling
        // does not keep the picture moving.
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (fitScaleType == null) {
                    return false;
                }
                matrix.postTranslate(-distanceX, -distanceY);
                keepInView();
                return true;
            }
        });
    }

    // A new picture is shown fitted again.
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (fitScaleType != null) {
            setScaleType(fitScaleType);
            fitScaleType = null;
        }
    }

    /**
     * Touches never reach ImageView's own handling, so a click listener set on this view is not
     * called, whereas PhotoView passes single taps to it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            dragDetector.onTouchEvent(event);
        }
        return true;
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        if (fitScaleType == null) {
            fitScaleType = getScaleType();
            matrix.set(getImageMatrix());
            matrix.getValues(values);
            fitScale = values[Matrix.MSCALE_X];
            setScaleType(ScaleType.MATRIX);
        }
        matrix.getValues(values);
        float zoom = values[Matrix.MSCALE_X] / fitScale;
        float newZoom = Math.min(MAX_ZOOM, zoom * factor);
        if (newZoom <= 1f) {
            setScaleType(fitScaleType);
            fitScaleType = null;
            return;
        }
        factor = newZoom / zoom;
        matrix.postScale(factor, factor, focusX - getPaddingLeft(), focusY - getPaddingTop());
        keepInView();
    }

    // Centres a picture smaller than the view, and keeps a larger one covering it with no gap.
    private void keepInView() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        matrix.postTranslate(shift(rect.left, rect.right, width), shift(rect.top, rect.bottom, height));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
