package ch.evtevex.bring.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Centers the image horizontally and aligns it to the bottom. If the view is
 * larger than the image in either dimension, the image is scaled up in order
 * to fill the imageView.
 *
 */
public class CenterBottomImageView extends ImageView {

	public CenterBottomImageView(Context context) {
		super(context);
		initScaleType();
	}

	public CenterBottomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleType();
	}

	public CenterBottomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScaleType();
	}

	private void initScaleType() {
		// MATRIX makes the view draw with the matrix that setFrame computes.
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		float viewWidth = r - l;
		float viewHeight = b - t;
		// Without a drawable there is no intrinsic size to read, so only the frame is set.
		if (getDrawable() == null) {
			return super.setFrame(l, t, r, b);
		}
		float bitmapWidth = getDrawable().getIntrinsicWidth();
		float bitmapHeight = getDrawable().getIntrinsicHeight();
		float scaling = 1;
		// Only scales up; when the image is larger in both directions the scale stays 1 and the
		// overflow is cropped. Example: view 300x400, image 200x200 gives factors 1.5 and 2, scale
		// 2, image 400x400, shifted x -50 and y 0.
		if (viewWidth > bitmapWidth || viewHeight > bitmapHeight) {
			float widthFactor = viewWidth / bitmapWidth;
			float heightFactor = viewHeight / bitmapHeight;
			scaling = Math.max(widthFactor, heightFactor);
		}
		float newWidth = bitmapWidth * scaling;
		float newHeight = bitmapHeight * scaling;

		Matrix matrix = getImageMatrix();
		matrix.setScale(scaling, scaling, 0, 0);
		matrix.postTranslate((viewWidth - newWidth) / 2, viewHeight - newHeight);
		setImageMatrix(matrix);
		// The matrix is set before the frame changes, so the first draw in the new frame already
		// uses it.
		return super.setFrame(l, t, r, b);
	}
}
