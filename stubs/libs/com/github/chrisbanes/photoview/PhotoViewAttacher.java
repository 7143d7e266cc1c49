// Stands in for PhotoView 2 (com.github.chrisbanes:PhotoView), which no registry serves; only what the brochure viewer's bringoffers/ui/viewer/hotspotimageview/HotspotImageView.java uses.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Makes an ImageView (kept in ScaleType.MATRIX by its owner) zoomable: pinch and double tap zoom between the minimum,
 * medium and maximum scale, one finger drags the zoomed photo, a fling slides it on. The photo is first fitted into
 * the view by {@link #mScaleType} (base matrix); the user's zoom and drag live in {@link #mSuppMatrix}; their product
 * is {@link #mDrawMatrix}, which the view shows. A drag that reaches the photo's edge lets the parent (a pager) take
 * the gesture over when {@link #mAllowParentInterceptOnEdge} is set. Taps: the click listener, and the photo tap
 * listener with the tap's position as fractions of the photo.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public static final float DEFAULT_MAX_SCALE = 3.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final int DEFAULT_ZOOM_DURATION = 200;

    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    public final ImageView mImageView;

    public final Matrix mBaseMatrix = new Matrix();
    public final Matrix mDrawMatrix = new Matrix();
    public final Matrix mSuppMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    /**
     * These are plain public fields here, where PhotoView keeps them private behind setters: its
     * setters throw unless minimum < medium < maximum, and setting the scale type or the zoomable
     * flag refits the photo at once. In this stub no order is checked, and a new mScaleType or
     * mZoomEnabled takes effect only at the next update() or layout change.
     */
    public float mMinScale = DEFAULT_MIN_SCALE;
    public float mMidScale = DEFAULT_MID_SCALE;
    public float mMaxScale = DEFAULT_MAX_SCALE;
    public int mZoomDuration = DEFAULT_ZOOM_DURATION;
    public boolean mAllowParentInterceptOnEdge = true;
    public boolean mZoomEnabled = true;
    public ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Only these three listeners exist in this stub. PhotoView also takes matrix-change,
     * scale-change, view-tap, outside-photo-tap, view-drag and single-fling listeners, and this
     * class never calls the interfaces for them in this package.
     */
    public OnPhotoTapListener mPhotoTapListener;
    public View.OnClickListener mOnClickListener;
    public View.OnLongClickListener mLongClickListener;

    public final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private int mHorizontalScrollEdge = EDGE_BOTH;
    private boolean mBlockParentIntercept;
    private FlingRunnable mCurrentFlingRunnable;

    public PhotoViewAttacher(final ImageView imageView) {
        this.mImageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        this.mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                final float scaleFactor = detector.getScaleFactor();
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                final float scale = getScale();
                if ((scale < mMaxScale || scaleFactor < 1f) && (scale > mMinScale || scaleFactor > 1f)) {
                    mSuppMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });

        this.mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(final MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }

            @Override
            public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
                onDrag(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
                if (mScaleDetector.isInProgress() || e2.getPointerCount() > 1) {
                    return false;
                }
                mCurrentFlingRunnable = new FlingRunnable();
                mCurrentFlingRunnable.fling((int) -velocityX, (int) -velocityY);
                mImageView.post(mCurrentFlingRunnable);
                return true;
            }
        });

        this.mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(final MotionEvent e) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mImageView);
                }
                // No view-tap or outside-photo-tap callback is made here. PhotoView reports each
                // tap to its view-tap listener, and a tap beside the photo to its
                // outside-photo-tap listener.
                final RectF displayRect = getDisplayRect();
                if (displayRect != null && displayRect.contains(e.getX(), e.getY())) {
                    final float xResult = (e.getX() - displayRect.left) / displayRect.width();
                    final float yResult = (e.getY() - displayRect.top) / displayRect.height();
                    if (mPhotoTapListener != null) {
                        mPhotoTapListener.onPhotoTap(mImageView, xResult, yResult);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                // minimum -> medium -> maximum -> minimum, zooming around the tap
                final float scale = getScale();
                final float x = e.getX();
                final float y = e.getY();
                if (scale < mMidScale) {
                    setScale(mMidScale, x, y, true);
                } else if (scale < mMaxScale) {
                    setScale(mMaxScale, x, y, true);
                } else {
                    setScale(mMinScale, x, y, true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(final MotionEvent e) {
                return false;
            }
        });
    }

    /** The user's drag by (dx, dy); at the photo's edge the parent may take the gesture over. */
    private void onDrag(final float dx, final float dy) {
        if (mScaleDetector.isInProgress()) {
            return;
        }
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();

        final ViewParent parent = mImageView.getParent();
        if (mAllowParentInterceptOnEdge && !mBlockParentIntercept) {
            if (mHorizontalScrollEdge == EDGE_BOTH
                    || (mHorizontalScrollEdge == EDGE_LEFT && dx >= 1f)
                    || (mHorizontalScrollEdge == EDGE_RIGHT && dx <= -1f)) {
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
            }
        } else if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent ev) {
        if (!mZoomEnabled || ((ImageView) v).getDrawable() == null) {
            return false;
        }
        boolean handled = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final ViewParent parent = v.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                cancelFling();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // a pinch below the minimum springs back
                if (getScale() < mMinScale) {
                    final RectF rect = getDisplayRect();
                    if (rect != null) {
                        v.post(new AnimatedZoomRunnable(getScale(), mMinScale, rect.centerX(), rect.centerY()));
                        handled = true;
                    }
                }
                break;
            }
            default:
                break;
        }
        final boolean wasScaling = mScaleDetector.isInProgress();
        mScaleDetector.onTouchEvent(ev);
        // a pinch blocks the parent until the fingers are lifted
        mBlockParentIntercept = wasScaling || mScaleDetector.isInProgress();
        if (mGestureDetector.onTouchEvent(ev)) {
            handled = true;
        }
        return handled || mScaleDetector.isInProgress();
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
            final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(mImageView.getDrawable());
        }
    }

    /** The displayed photo's rectangle in view coordinates; null without a drawable. */
    public RectF getDisplayRect() {
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    /** The current zoom (1 = fitted by the scale type). */
    public float getScale() {
        return (float) Math.sqrt(Math.pow(getValue(mSuppMatrix, Matrix.MSCALE_X), 2)
                + Math.pow(getValue(mSuppMatrix, Matrix.MSKEW_Y), 2));
    }

    /** Zooms to [scale] around the focal point (view coordinates), animated over mZoomDuration or at once. */
    public void setScale(final float scale, final float focalX, final float focalY, final boolean animate) {
        if (scale < mMinScale || scale > mMaxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        if (animate) {
            mImageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            mSuppMatrix.setScale(scale, scale, focalX, focalY);
            checkAndDisplayMatrix();
        }
    }

    /** Fits the (new) drawable again by the scale type and drops the user's zoom; without zoom only resets. */
    public void update() {
        if (mZoomEnabled) {
            updateBaseMatrix(mImageView.getDrawable());
        } else {
            resetMatrix();
        }
    }

    /** Keeps the photo within the view (centred where smaller) and shows the result. */
    public void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            // Unlike PhotoView, this stub tells no matrix-change listener about the new display
            // rectangle.
            mImageView.setImageMatrix(getDrawMatrix());
        }
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect(final Matrix matrix) {
        final Drawable d = mImageView.getDrawable();
        if (d != null) {
            mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(mDisplayRect);
            return mDisplayRect;
        }
        return null;
    }

    private float getValue(final Matrix matrix, final int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    /**
     * No rotation is kept in this stub, whereas PhotoView's reset reapplies its base rotation.
     */
    private void resetMatrix() {
        mSuppMatrix.reset();
        mImageView.setImageMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    private boolean checkMatrixBounds() {
        final RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        final float height = rect.height();
        final float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        final int viewHeight = getImageViewHeight();
        if (height <= viewHeight) {
            switch (mScaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = viewHeight - height - rect.top;
                    break;
                default:
                    deltaY = (viewHeight - height) / 2 - rect.top;
                    break;
            }
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        final int viewWidth = getImageViewWidth();
        if (width <= viewWidth) {
            switch (mScaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = viewWidth - width - rect.left;
                    break;
                default:
                    deltaX = (viewWidth - width) / 2 - rect.left;
                    break;
            }
            mHorizontalScrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            mHorizontalScrollEdge = EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            mHorizontalScrollEdge = EDGE_RIGHT;
        } else {
            mHorizontalScrollEdge = EDGE_NONE;
        }
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private void updateBaseMatrix(final Drawable drawable) {
        if (drawable == null) {
            return;
        }
        final float viewWidth = getImageViewWidth();
        final float viewHeight = getImageViewHeight();
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();
        mBaseMatrix.reset();
        final float widthScale = viewWidth / drawableWidth;
        final float heightScale = viewHeight / drawableHeight;
        switch (mScaleType) {
            case CENTER:
                mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
                break;
            case CENTER_CROP: {
                final float scale = Math.max(widthScale, heightScale);
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
                break;
            }
            case CENTER_INSIDE: {
                final float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
                break;
            }
            default: {
                final RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
                final RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                final Matrix.ScaleToFit fit;
                switch (mScaleType) {
                    case FIT_START:
                        fit = Matrix.ScaleToFit.START;
                        break;
                    case FIT_END:
                        fit = Matrix.ScaleToFit.END;
                        break;
                    case FIT_XY:
                        fit = Matrix.ScaleToFit.FILL;
                        break;
                    default:
                        fit = Matrix.ScaleToFit.CENTER;
                        break;
                }
                mBaseMatrix.setRectToRect(src, dst, fit);
                break;
            }
        }
        resetMatrix();
    }

    private int getImageViewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private void cancelFling() {
        if (mCurrentFlingRunnable != null) {
            mCurrentFlingRunnable.cancelFling();
            mCurrentFlingRunnable = null;
        }
    }

    /** Zooms from one scale to another around a focal point over mZoomDuration. */
    private class AnimatedZoomRunnable implements Runnable {

        private final float mFocalX;
        private final float mFocalY;
        private final long mStartTime;
        private final float mZoomStart;
        private final float mZoomEnd;

        AnimatedZoomRunnable(final float currentZoom, final float targetZoom, final float focalX, final float focalY) {
            mFocalX = focalX;
            mFocalY = focalY;
            mStartTime = System.currentTimeMillis();
            mZoomStart = currentZoom;
            mZoomEnd = targetZoom;
        }

        @Override
        public void run() {
            final float t = Math.min(1f, (float) (System.currentTimeMillis() - mStartTime) / mZoomDuration);
            final float scale = mZoomStart + mInterpolator.getInterpolation(t) * (mZoomEnd - mZoomStart);
            final float deltaScale = scale / getScale();
            mSuppMatrix.postScale(deltaScale, deltaScale, mFocalX, mFocalY);
            checkAndDisplayMatrix();
            if (t < 1f) {
                mImageView.postOnAnimation(this);
            }
        }
    }

    /** Slides the zoomed photo on after a fling, within its bounds. */
    private class FlingRunnable implements Runnable {

        private final OverScroller mScroller = new OverScroller(mImageView.getContext());
        private int mCurrentX;
        private int mCurrentY;

        void cancelFling() {
            mScroller.forceFinished(true);
        }

        void fling(final int velocityX, final int velocityY) {
            final RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            final int viewWidth = getImageViewWidth();
            final int viewHeight = getImageViewHeight();
            final int startX = Math.round(-rect.left);
            final int startY = Math.round(-rect.top);
            final int maxX = Math.max(0, Math.round(rect.width() - viewWidth));
            final int maxY = Math.max(0, Math.round(rect.height() - viewHeight));
            mCurrentX = startX;
            mCurrentY = startY;
            if (startX != maxX || startY != maxY) {
                mScroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (mScroller.isFinished()) {
                return;
            }
            if (mScroller.computeScrollOffset()) {
                final int newX = mScroller.getCurrX();
                final int newY = mScroller.getCurrY();
                mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
                checkAndDisplayMatrix();
                mCurrentX = newX;
                mCurrentY = newY;
                mImageView.postOnAnimation(this);
            }
        }
    }
}
