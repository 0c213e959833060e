// Stand-in for the ShapedImageView library (cn.gavinliu.android.lib.shapedimageview, not served):
// an ImageView whose picture is clipped to a rounded rectangle or a circle. Its XML attributes are
// declared in stubs/res/values/stubs_attrs.xml (styleable ShapedImageView).
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.raldavex.app.R;

/**
 * Attributes (app namespace): shape_mode = round_rect (default) or circle; round_radius = the
 * corner radius of round_rect (default 0, a plain rectangle). The circle is the largest one that
 * fits in the middle of the view.
 */
public class ShapedImageView extends AppCompatImageView {

    private static final int SHAPE_ROUND_RECT = 1;
    private static final int SHAPE_CIRCLE = 2;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mShapeMode = SHAPE_ROUND_RECT;
    private float mRadius;

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
        mShapeMode = a.getInt(R.styleable.ShapedImageView_shape_mode, SHAPE_ROUND_RECT);
        mRadius = a.getDimension(R.styleable.ShapedImageView_round_radius, 0);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    private void updateClipPath(int w, int h) {
        mClipPath.reset();
        if (mShapeMode == SHAPE_CIRCLE) {
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            mRect.set(0, 0, w, h);
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mClipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
