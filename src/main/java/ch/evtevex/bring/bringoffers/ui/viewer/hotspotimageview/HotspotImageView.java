package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.OnSingleFlingListener;
import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.github.chrisbanes.photoview.Util;

import java.util.ArrayList;
import java.util.List;

public class HotspotImageView
		extends AppCompatImageView
		implements OnPhotoTapListener
{

	public List<PercentHotspotArea> mPercentHotspotAreas = new ArrayList<>();

	public final PhotoViewAttacher attacher;

	public ScaleType pendingScaleType;

	public OnHotspotImageViewListener mOnHotspotImageViewListener;

	public Drawable mClickIndicator;

	/* Debug */
	public Paint debugClickAreaRectangle;
	public Paint debugClickAreaRectangle2;
	public boolean debugClickAreas;

	/* Discount badge (dot indicator) */
	public Paint discountDotPaint;

	/* Discount badge (pulse indicator) */
	public Paint pulsePaint;
	public Paint pulseFillPaint;         // currently unused
	public ValueAnimator pulseAnimator;
	public boolean hasPulseAreas;
	public float pulseProgress; // 0..1

	/* Debug boxes */
	public Paint debugBoxPaint;
	public static final int[] DEBUG_BOX_COLORS = new int[]{
			0xFFFF00FF, // magenta
			0xFF00FFFF, // cyan
			0xFFFFFF00, // yellow
			0xFF00FF00, // green
			0xFFFF6600, // orange
			0xFF00FFFF, // cyan
			0xFFFF00FF, // magenta
			0xFF00FF00  // green
	};


	/* Linkout indicator (pulse rings) */
	public Paint linkoutMiddleRingPaint;   // #308579, alpha animated
	public Paint linkoutBigRingPaint;      // #308579, alpha animated
	public Paint linkoutStaticCirclePaint; // #308579 @ 100%

	public boolean hasLinkoutAreas;
	public ValueAnimator linkoutPulseAnimator;
	public float linkoutPulseProgress; // 0..1

	// On-screen sizes (dp → px) for the 3 pins
	public float linkoutStaticRadiusPx;    // 14dp
	public float linkoutBigRingRadiusPx;   // 23dp
	public float linkoutMiddleRingRadiusPx; // 17dp


	public HotspotImageView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs, 0);

		this.attacher = new PhotoViewAttacher(this);

		/* Make sure we pass a possibly pending ScaleType to the attacher. */
		super.setScaleType(ScaleType.MATRIX);
		if (this.pendingScaleType != null)
		{
			this.setScaleType(this.pendingScaleType);
			this.pendingScaleType = null;
		}

		this.attacher.mPhotoTapListener = this;

		this.discountDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.discountDotPaint.setColor(Color.WHITE);
		this.discountDotPaint.setStyle(Paint.Style.FILL);


		/* Pulse (discount badge) */
		this.pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.pulsePaint.setStyle(Paint.Style.FILL);

		/* Solid fill paint */
		this.pulseFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.pulseFillPaint.setStyle(Paint.Style.FILL);
		this.pulseFillPaint.setColor(Color.WHITE);


		/* init debug boxes */
		this.debugBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.debugBoxPaint.setStyle(Paint.Style.STROKE);
		this.debugBoxPaint.setStrokeWidth(8.0f);

		/* pins */
		this.linkoutStaticCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.linkoutStaticCirclePaint.setStyle(Paint.Style.FILL);
		this.linkoutStaticCirclePaint.setColor(0xFF308579);

		this.linkoutBigRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.linkoutBigRingPaint.setStyle(Paint.Style.FILL);
		this.linkoutBigRingPaint.setColor(0xFF308579);

		this.linkoutMiddleRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.linkoutMiddleRingPaint.setStyle(Paint.Style.FILL);
		this.linkoutMiddleRingPaint.setColor(0xFF308579);

		// dp → px sizes
		final float density = this.getResources().getDisplayMetrics().density;
		this.linkoutStaticRadiusPx     = 14f  * density;  // center dot
		this.linkoutBigRingRadiusPx    = 23f * density;  // faint
		this.linkoutMiddleRingRadiusPx = 17f * density;  // stronger
	}

	/* Linkout: animator (one looping timeline) */
	public final void ensureLinkoutAnimators()
	{
		if (this.linkoutPulseAnimator == null)
		{
			// Ending on the start value lets RESTART loop without a jump. With the linear
			// interpolator each 2000 ms cycle rises for 1 s and falls for 1 s.
			this.linkoutPulseAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
			this.linkoutPulseAnimator.setDuration(2000L);
			this.linkoutPulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
			this.linkoutPulseAnimator.setRepeatMode(ValueAnimator.RESTART);
			this.linkoutPulseAnimator.setInterpolator(new LinearInterpolator());
			this.linkoutPulseAnimator.addUpdateListener(anim -> {
				this.linkoutPulseProgress = (float) anim.getAnimatedValue(); // 0→1→0
				this.invalidate();
			});
		}
		// The guard stops repeated calls from restarting the loop at 0 mid-cycle.
		if (!this.linkoutPulseAnimator.isStarted()) this.linkoutPulseAnimator.start();
	}

	 /* Pulse animator (discount badge) */
	public final void ensurePulseAnimator()
	{
		if (this.pulseAnimator == null)
		{
			// Keyframes: 0 → 1.0 → 0.02 → 1.0 → 0
			this.pulseAnimator = ValueAnimator.ofFloat(0f, 1f, 0.02f, 1f, 0f);
			this.pulseAnimator.setDuration(2800L);
			this.pulseAnimator.setRepeatCount(0);
			this.pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
			this.pulseAnimator.addUpdateListener(anim -> {
				this.pulseProgress = (float) anim.getAnimatedValue();
				this.invalidate(); // smooth redraws
			});
		}
		// After a single run, isStarted() is false again. So every later call, on attach or a new
		// area list, replays the pulse once.
		if (!this.pulseAnimator.isStarted()) this.pulseAnimator.start();
	}

	public RectF getDisplayRect()
	{
		return this.attacher.getDisplayRect();
	}

	@Override
	public Matrix getImageMatrix()
	{
		// This returns the attacher's own draw-matrix field, not a copy made here.
		return this.attacher.mDrawMatrix;
	}

	public float getMaximumScale()
	{
		return this.attacher.mMaxScale;
	}

	public float getMediumScale()
	{
		return this.attacher.mMidScale;
	}

	public float getMinimumScale()
	{
		return this.attacher.mMinScale;
	}

	public float getScale()
	{
		return this.attacher.getScale();
	}

	@Override
	public ScaleType getScaleType()
	{
		return this.attacher.mScaleType;
	}

	public OnHotspotImageViewListener getmOnHotspotImageViewListener()
	{
		return this.mOnHotspotImageViewListener;
	}


	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (this.hasPulseAreas)
		{
			this.ensurePulseAnimator();
		}

		if (this.hasLinkoutAreas)
		{
			this.ensureLinkoutAnimators();
		}
	}

	@Override
	public final void onDetachedFromWindow()
	{
		// Cancelling stops update callbacks and invalidation while the view is detached.
		// onAttachedToWindow starts the animators again if the flags are still set.
		if (this.pulseAnimator != null) this.pulseAnimator.cancel();
		if (this.linkoutPulseAnimator != null) this.linkoutPulseAnimator.cancel();
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);

		/* check that we have something to draw on */
		if (this.getDrawable() != null)
		{
			// Without a click indicator nothing is drawn for any area, including the dot and pulse
			// types.
			if (this.mClickIndicator != null)
			{
				final RectF displayRect = this.attacher.getDisplayRect();
				for (int i = 0; i < this.mPercentHotspotAreas.size(); i++)
				{
					final PercentHotspotArea ca = this.mPercentHotspotAreas.get(i);

					if (ca.indicatorType == PercentHotspotArea.IndicatorType.NONE)
					{
						continue;
					}

					final float screenWidth = displayRect.right - displayRect.left;
					final float screenHeight = displayRect.bottom - displayRect.top;
					final float offsetLeft = displayRect.left;
					final float offsetTop = displayRect.top;

					// compute the left/top/width/height in view coordinates
					float x = ca.leftFraction * screenWidth + offsetLeft;
					float y = ca.topFraction * screenHeight + offsetTop;
					float width = ca.widthFraction * screenWidth;
					float height = ca.heightFraction * screenHeight;

					// center of this clickable area
					float cx = x + width / 2;
					float cy = y + height / 2;

					// check if we should indicate if it is clickable By drawing the indicator drawable
					switch (ca.indicatorType)
					{
						// ---------- draw linkout icon (double-ring pulse + static dot) ----------
						case LINKOUT:
						{
							// pulse 0→1→0
							final float p = this.linkoutPulseProgress; // 0..1..0

							// 1) Faint ring (background, biggest)
							{
								// grows from static radius to big radius as p rises
								final float rBig = (this.linkoutBigRingRadiusPx - this.linkoutStaticRadiusPx) * p
										+ this.linkoutStaticRadiusPx;

								// alpha: 102 → 37 → 102
								final int alphaBig = 102 - Math.round(65f * p);
								this.linkoutBigRingPaint.setAlpha(alphaBig);

								// Draw order sets layering: biggest ring first, then the middle
								// ring, then the solid dot, then the indicator on top.
								canvas.drawCircle(cx, cy, rBig, this.linkoutBigRingPaint);
							}

							// 2) Stronger ring (grows from static radius to middle radius)
							{
								final float rMid = (this.linkoutMiddleRingRadiusPx - this.linkoutStaticRadiusPx) * p
										+ this.linkoutStaticRadiusPx;

								// alpha: ~163 → 59 → 163
								final int alphaMid = 163 - Math.round(104f * p);
								this.linkoutMiddleRingPaint.setAlpha(alphaMid);

								canvas.drawCircle(cx, cy, rMid, this.linkoutMiddleRingPaint);
							}

							// 3) Static center dot
							canvas.drawCircle(cx, cy, this.linkoutStaticRadiusPx, this.linkoutStaticCirclePaint);

							// 4) Draw the click indicator centered on top
							final float drawableWidth = this.mClickIndicator.getIntrinsicWidth();
							final float drawableHeight = this.mClickIndicator.getIntrinsicHeight();

							final float drawableX = cx - drawableWidth / 2f;
							final float drawableY = cy - drawableHeight / 2f;

							// The indicator's bounds start at (0, 0), set in setClickIndicator, so
							// the canvas is shifted for it. The shift is undone so the following
							// areas are not offset.
							canvas.translate(drawableX, drawableY);
							this.mClickIndicator.draw(canvas);
							canvas.translate(-drawableX, -drawableY);

							if (this.debugClickAreas)
							{
								RectF area = new RectF(x, y, x + width, y + height);
								// we want to show the real clickable area
								canvas.drawRect(area, this.debugClickAreaRectangle);
								// we want to show the clickable area used with the indicator
								if (width < this.mClickIndicator.getIntrinsicWidth())
								{
									// This widens a small area to the indicator size while keeping
									// it centered. For example, width 20 and indicator 48 move x
									// left by 14 and set width to 48.
									x = x - ((this.mClickIndicator.getIntrinsicWidth() - width) / 2);
									width = this.mClickIndicator.getIntrinsicWidth();
								}
								if (height < this.mClickIndicator.getIntrinsicHeight())
								{
									y = y - ((this.mClickIndicator.getIntrinsicHeight() - height) / 2);
									height = this.mClickIndicator.getIntrinsicHeight();
								}
								area = new RectF(x, y, x + width, y + height);
								canvas.drawRect(area, this.debugClickAreaRectangle2);
							}
							break;
						}

						// ---------- draw discount dot ----------
						case DISCOUNT_DOT:
						{
							// The radius is 12 raw pixels and is not scaled by density.
							canvas.drawCircle(cx, cy, 12f, this.discountDotPaint);
							break;
						}

						// ---------- draw discount pulse ----------
						case DISCOUNT_PULSE:
						{
							// dp → px
							final float density = this.getResources().getDisplayMetrics().density;

							// Geometry
							final float shortSide = Math.min(width, height);
							// For example, 40 x 60 px at density 3 gives min(26, 84) = 26 px.
							final float maxRadius = Math.min(shortSide * 0.65f, 28f * density);
							final float p = this.pulseProgress;
							final float alphaMul = p;

							// Gradient core (solid-ish) → edge (transparent)
							// 'mid' controls the softness of the edge
							final float mid = 0.35f;
							// Center and mid alpha are equal, so the core is solid out to 35 % of
							// the radius and then fades to transparent at the edge. alphaEdge is
							// always 0.
							final int alphaCenter = Math.round(255f * alphaMul);
							final int alphaMid = Math.round(255f * alphaMul);
							final int alphaEdge = Math.round(0f * alphaMul);

							final int colorCenter = Color.argb(alphaCenter, 255, 255, 255);
							final int colorMid = Color.argb(alphaMid, 255, 255, 255);
							final int colorEdge = Color.argb(alphaEdge, 255, 255, 255);

							// Build a radial gradient per badge
							final RadialGradient grad = new RadialGradient(
									cx, cy, maxRadius,
									new int[]{colorCenter, colorMid, colorEdge},
									new float[]{0f, mid, 1f},
									Shader.TileMode.CLAMP);

							this.pulsePaint.setShader(grad);
							canvas.drawCircle(cx, cy, maxRadius, this.pulsePaint);
							break;
						}

						// ---------- Debug:: draw area -----------
						case NONE:
						default:
						{// debug boxes for hotspots: cycle through colors
							// With 8 colors, areas 0 and 8 share magenta.
							final int col = HotspotImageView.DEBUG_BOX_COLORS[i % HotspotImageView.DEBUG_BOX_COLORS.length];
							this.debugBoxPaint.setColor(col);
							final RectF debugArea = new RectF(x, y, x + width, y + height);
							canvas.drawRect(debugArea, this.debugBoxPaint);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * A tap on the photo (x, y as fractions of it): the first area under it goes to the listener as
	 * its item, a tap beside every area as a background tap. An area smaller than the click indicator
	 * counts as wide as the indicator around its center (the area the debug frame shows).
	 */
	@Override
	public void onPhotoTap(final ImageView view, final float x, final float y)
	{
		if (this.mOnHotspotImageViewListener == null)
		{
			return;
		}
		final RectF displayRect = this.attacher.getDisplayRect();
		for (final PercentHotspotArea ca : this.mPercentHotspotAreas)
		{
			float left = ca.leftFraction;
			float top = ca.topFraction;
			float width = ca.widthFraction;
			float height = ca.heightFraction;
			if (this.mClickIndicator != null && displayRect != null && displayRect.width() > 0 && displayRect.height() > 0)
			{
				final float minWidth = this.mClickIndicator.getIntrinsicWidth() / displayRect.width();
				final float minHeight = this.mClickIndicator.getIntrinsicHeight() / displayRect.height();
				if (width < minWidth)
				{
					left = left - (minWidth - width) / 2;
					width = minWidth;
				}
				if (height < minHeight)
				{
					top = top - (minHeight - height) / 2;
					height = minHeight;
				}
			}
			if (x >= left && x <= left + width && y >= top && y <= top + height && ca.item instanceof HotspotItem)
			{
				this.mOnHotspotImageViewListener.onHotspotAreaTapped((HotspotItem) ca.item);
				return;
			}
		}
		this.mOnHotspotImageViewListener.onBackgroundTapped();
	}

	public void setAllowParentInterceptOnEdge(final boolean allow)
	{
		this.attacher.mAllowParentInterceptOnEdge = allow;
	}

	public void setClickIndicator(final Drawable clickIndicator)
	{
		this.mClickIndicator = clickIndicator;
		// Drawing relies on these bounds. A null drawable throws NullPointerException here.
		this.mClickIndicator.setBounds(0, 0, this.mClickIndicator.getIntrinsicWidth(), this.mClickIndicator.getIntrinsicHeight());
	}

	@Override
	public final boolean setFrame(final int l, final int t, final int r, final int b)
	{
		final boolean changed = super.setFrame(l, t, r, b);
		// The attacher is recomputed only when the size or position actually changed.
		if (changed)
		{
			this.attacher.update();
		}
		return changed;
	}

	@Override
	public void setImageDrawable(final Drawable drawable)
	{
		super.setImageDrawable(drawable);
		// attacher is still null while the superclass constructor runs, and that constructor may
		// set an initial drawable.
		if (this.attacher != null)
		{
			this.attacher.update();
		}
	}

	@Override
	public void setImageResource(final int resId)
	{
		super.setImageResource(resId);
		if (this.attacher != null)
		{
			this.attacher.update();
		}
	}

	@Override
	public void setImageURI(final Uri uri)
	{
		super.setImageURI(uri);
		if (this.attacher != null)
		{
			this.attacher.update();
		}
	}

	public void setMaximumScale(final float maximumScale)
	{
		// The new level is validated against the other two before it is stored, so a rejected
		// value leaves the attacher unchanged.
		Util.checkZoomLevels(this.attacher.mMinScale, this.attacher.mMidScale, maximumScale);
		this.attacher.mMaxScale = maximumScale;
	}

	public void setMediumScale(final float mediumScale)
	{
		Util.checkZoomLevels(this.attacher.mMinScale, mediumScale, this.attacher.mMaxScale);
		this.attacher.mMidScale = mediumScale;
	}

	public void setMinimumScale(final float minimumScale)
	{
		Util.checkZoomLevels(minimumScale, this.attacher.mMidScale, this.attacher.mMaxScale);
		this.attacher.mMinScale = minimumScale;
	}

	@Override
	public void setOnClickListener(final OnClickListener onClickListener)
	{
		this.attacher.mOnClickListener = onClickListener;
	}

	public void setOnClickableAreaClickedListener(final OnHotspotImageViewListener onHotspotImageViewListener)
	{
		this.mOnHotspotImageViewListener = onHotspotImageViewListener;
	}

	public void setOnDoubleTapListener(final GestureDetector.OnDoubleTapListener onDoubleTapListener)
	{
		this.attacher.mGestureDetector.setOnDoubleTapListener(onDoubleTapListener);
	}

	@Override
	public void setOnLongClickListener(final OnLongClickListener listener)
	{
		this.attacher.mLongClickListener = listener;
	}

	public void setOnMatrixChangeListener(final OnMatrixChangedListener listener)
	{
		// the attacher does not use this listener
	}

	public void setOnOutsidePhotoTapListener(final OnOutsidePhotoTapListener listener)
	{
		// the attacher does not use this listener
	}

	public void setOnScaleChangeListener(final OnScaleChangedListener onScaleChangedListener)
	{
		// the attacher does not use this listener
	}

	public void setOnSingleFlingListener(final OnSingleFlingListener listener)
	{
		// the attacher does not use this listener
	}

	public void setOnViewDragListener(final OnViewDragListener onViewDragListener)
	{
		// the attacher does not use this listener
	}

	public void setOnViewTapListener(final OnViewTapListener onViewTapListener)
	{
		// the attacher does not use this listener
	}

	public void setPercentHotspotAreas(final List<PercentHotspotArea> clickableAreas)
	{
		// The list is kept by reference. Later changes to it are drawn, but the flags below are
		// not recomputed. A null list throws in the loop below. An empty list clears both flags
		// and cancels both animators.
		this.mPercentHotspotAreas = clickableAreas;

		// figure out what we need this round
		this.hasPulseAreas = false;
		this.hasLinkoutAreas = false;
		for (final PercentHotspotArea a : clickableAreas)
		{
			if (a.indicatorType == PercentHotspotArea.IndicatorType.DISCOUNT_PULSE)
			{
				this.hasPulseAreas = true;
			}
			else if (a.indicatorType == PercentHotspotArea.IndicatorType.LINKOUT)
			{
				this.hasLinkoutAreas = true;
			}
		}

		// pulse animator on/off
		if (this.hasPulseAreas)
		{
			this.ensurePulseAnimator();
		}
		else if (this.pulseAnimator != null)
		{
			this.pulseAnimator.cancel();
		}

		// linkout animator on/off
		if (this.hasLinkoutAreas)
		{
			this.ensureLinkoutAnimators();
		}
		else if (this.linkoutPulseAnimator != null)
		{
			this.linkoutPulseAnimator.cancel();
		}
	}

	public void setPulseAnimationEnabled(final boolean enabled)
	{
		if (enabled && this.hasPulseAreas)
		{
			// Passing false does nothing. Passing true drops the animator so the pulse replays
			// from its first keyframe.
			if (this.pulseAnimator != null) this.pulseAnimator.cancel();
			this.pulseAnimator = null;
			this.ensurePulseAnimator();
		}
	}

	/**
	 * Angle of rotation can be positive as well as negative
	 *
	 * @param degrees Angle of rotation
	 */
	public void setRotationBy(final float degrees)
	{
		// The remainder keeps its sign, so -450 becomes -90.
		this.attacher.mSuppMatrix.postRotate(degrees % 360.0f);
		this.attacher.checkAndDisplayMatrix();
	}

	/**
	 * Angle should be in degrees
	 *
	 * @param degrees Angle of rotation
	 */
	public void setRotationTo(final float degrees)
	{
		this.attacher.mSuppMatrix.setRotate(degrees % 360.0f);
		this.attacher.checkAndDisplayMatrix();
	}

	public void setScale(final float scale)
	{
		final View imageView = this.attacher.mImageView;
		// The final false applies the scale without animation.
		this.attacher.setScale(scale, imageView.getRight() / 2, imageView.getBottom() / 2, false);
	}

	@Override
	public void setScaleType(final ScaleType scaleType)
	{
		// attacher is null only during the superclass constructor, so the value is stored for the
		// constructor to apply.
		if (this.attacher == null)
		{
			this.pendingScaleType = scaleType;
		}
		else if (scaleType != null)
		{
			if (scaleType == ScaleType.MATRIX)
			{
				// The view itself always stays in MATRIX mode and the attacher drives its matrix,
				// so MATRIX cannot be the attacher's scale type.
				throw new IllegalStateException("Matrix scale type is not supported");
			}
			if (scaleType != this.attacher.mScaleType)
			{
				this.attacher.mScaleType = scaleType;
				this.attacher.update();
			}
		}
	}

	/**
	 * Use this method to change the animation duration for transitions between
	 * minimum, medium and maximum scales
	 *
	 * @param milliseconds Length of animation
	 */
	public void setZoomTransitionDuration(final int milliseconds)
	{
		this.attacher.mZoomDuration = milliseconds;
	}

	/**
	 * When set to true, the image view will be able to zoom
	 * When set to false, the image view will not be able to zoom
	 *
	 * @param zoomable Whether the zoom functionality is enabled.
	 */
	public void setZoomable(final boolean zoomable)
	{
		this.attacher.mZoomEnabled = zoomable;
		this.attacher.update();
	}

}
