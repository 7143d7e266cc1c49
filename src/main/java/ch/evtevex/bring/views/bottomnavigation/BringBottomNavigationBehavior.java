/*
 * Coordinator behavior that slides a bottom navigation view out of sight when content scrolls down
 * and back when it scrolls up. It also keeps any Snackbar's bottom margin equal to the visible
 * height of that view. Nested vertical scrolls reach onNestedScroll, which passes a direction to
 * handleDirection, where the hidden flag limits it to one animation per change of direction.
 * animateOffset then moves the view's translationY to its height or to zero. It uses a fresh
 * ObjectAnimator on older platforms and a reused ViewPropertyAnimatorCompat otherwise; both report
 * the new position to the navigation position listener when one is set.
 */
package ch.evtevex.bring.views.bottomnavigation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import ch.evtevex.bring.R;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.VerticalScrollingBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Behavior for the AHBottomNavigation that hides and shows it on vertical scrolling
 * and keeps a SnackbarLayout just above the bottom view.
 */
public class BringBottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

	private final static Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();

	private ViewPropertyAnimatorCompat translationAnimator;
	/**
	 * True while the view has been moved off screen. Only handleDirection toggles it.
	 */
	private boolean hidden = false;
	/**
	 * -1 until the first Snackbar is seen, then that Snackbar's height.
	 */
	private int mSnackbarHeight = -1;
	private int mTabLayoutId;
	private TabLayout mTabLayout;
	private Snackbar.SnackbarLayout snackbarLayout;
	private AHBottomNavigation.OnNavigationPositionListener navigationPositionListener;
	private int navigationBarHeight = 0;
	private boolean fabBottomMarginInitialized = false;
	private float targetOffset = 0;
	private float fabTargetOffset = 0;
	private float fabDefaultBottomMargin = 0;
	private float snackBarY = 0;
	private boolean behaviorTranslationEnabled = true;
	private ObjectAnimator translationObjectAnimator;

	public BringBottomNavigationBehavior() {
		super();
	}

	public BringBottomNavigationBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Read layout params; index 7 holds the tab layout id
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AHBottomNavigationBehavior_Params);
		// -1 when the attribute is absent, which skips the tab layout lookup in onLayoutChild.
		mTabLayoutId = a.getResourceId(7, -1);
		a.recycle();
	}

	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
		// Listening snack bar
		if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
			// Runs each time the coordinator checks dependencies, so the Snackbar margin is
			// refreshed on every such pass. Returning true makes the Snackbar a dependency of the
			// child.
			updateSnackbar(child, dependency);

			return true;
		}
		return super.layoutDependsOn(parent, child, dependency);
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
		return super.onDependentViewChanged(parent, child, dependency);

	}

	@Override
	public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
		super.onDependentViewRemoved(parent, child, dependency);
	}


	@Override
	public void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int scrollDirection) {
		// Empty implementation
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
		// Accepts scrolls whose axes are exactly vertical; any other case defers to the parent
		// behavior.
		return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
				|| super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
		boolean isLayouted = super.onLayoutChild(parent, child, layoutDirection);

		// Find and save tabLayout if needed
		if (mTabLayout == null && mTabLayoutId != -1) {
			mTabLayout = findTabLayout(child);
		}

		return isLayouted;
	}

	@Override
	protected boolean onNestedDirectionFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection) {
		// Empty implementation
		return false;
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
	                           int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
		// The thresholds are asymmetric: consumed scroll below -10 shows the view and above 50
		// hides it. Movements in between change nothing.
		if (dyConsumed < -10) {
			handleDirection(child, -1);
		} else if (dyConsumed > 50) {
			handleDirection(child, 1);
		}
	}

	@Override
	public void onNestedVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int currentOverScroll, int totalOverScroll) {
		// Empty implementation
	}

	/**
	 * Update the {@link com.google.android.material.snackbar.Snackbar.SnackbarLayout} behaviour to be stick just above the
	 * BottomView.
	 *
	 * @param child      Bottom view
	 * @param dependency SnackbarLayout
	 */
	public void updateSnackbar(View child, View dependency) {

		if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {

			final Snackbar.SnackbarLayout snackbarLayout =
					(Snackbar.SnackbarLayout) dependency;

			this.snackbarLayout = snackbarLayout;

			if (mSnackbarHeight == -1) {
				mSnackbarHeight = dependency.getHeight();
			}

			// Update the SnackbarLayout margin
			final int viewMeasuredHeight = (int) (child.getMeasuredHeight()
					- child.getTranslationY());

			// Before Lollipop, bring the bottom view to front
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				child.bringToFront();
			}

			// The bottom margin equals the child's visible height, measured height minus
			// translation. E.g. a 56 px view translated by 20 px gives a 36 px margin, and a fully
			// hidden one gives 0.
			if (snackbarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
						snackbarLayout.getLayoutParams();
				params.setMargins(
						params.leftMargin,
						params.topMargin,
						params.rightMargin,
						viewMeasuredHeight
				);
				snackbarLayout.requestLayout();
			}
		}

	}

	private TabLayout findTabLayout(View child) {

		// A zero id is treated as having no tab layout.
		if (mTabLayoutId == 0)
			return null;

		return (TabLayout) child.findViewById(mTabLayoutId);
	}

	private void handleDirection(V child, int i) {
		if (!behaviorTranslationEnabled)
			return;

		// Only a real change of direction animates: showing when hidden, hiding when shown.
		// Repeated scrolls in one direction start no new animation.
		if (i == -1 && hidden) {
			hidden = false;
			animateOffset(child, 0, false, true);
		} else if (i == 1 && !hidden) {
			hidden = true;
			animateOffset(child, child.getHeight(), false, true);
		}
	}


	private void animateOffset(final V child, final int offset, final boolean forceAnimation, boolean withDelay) {
		// forceAnimation would let a move run with translation disabled. handleDirection passes
		// false, so a disabled behavior stays put.
		if (!behaviorTranslationEnabled && !forceAnimation) {
			return;
		}

		// Below KitKat a new ObjectAnimator is built on each call. Newer platforms reuse a single
		// view animator.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			ensureOrCancelObjectAnimation(child, offset, withDelay);
			translationObjectAnimator.start();
		} else {
			ensureOrCancelAnimator(child, withDelay);
			translationAnimator.translationY(offset).start();
		}
	}


	private void ensureOrCancelAnimator(final V child, boolean delay) {
		// The animator is bound to the first child passed and reused afterwards. Its update
		// listener reports measured height minus translation plus snackBarY, e.g. 0 for a fully
		// hidden 56 px view when snackBarY is 0.
		if (translationAnimator == null) {
			translationAnimator = ViewCompat.animate(child);
			translationAnimator.setDuration(delay ? 300 : 0);
			translationAnimator.setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(View view) {
					if (navigationPositionListener != null) {
						navigationPositionListener.onPositionChange((int)
								(view.getMeasuredHeight() - view.getTranslationY() + snackBarY)
						);
					}
				}
			});
			translationAnimator.setInterpolator(INTERPOLATOR);
		} else {
			// Cancelling stops any running move, so the translationY call in animateOffset heads
			// from the current position to the new target.
			translationAnimator.setDuration(delay ? 300 : 0);
			translationAnimator.cancel();
		}
	}

	private void ensureOrCancelObjectAnimation(final V child, int offset, boolean delay) {
		if (translationObjectAnimator != null) {
			translationObjectAnimator.cancel();
		}

		// Animates from the current translationY to offset. Each frame also rewrites the
		// Snackbar's bottom margin to the visible height, so an open Snackbar follows the view.
		translationObjectAnimator = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y,
				offset);
		translationObjectAnimator.setDuration(delay ? 300 : 0);
		translationObjectAnimator.setInterpolator(INTERPOLATOR);
		translationObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				// snackbarLayout stays null until updateSnackbar has seen a Snackbar.
				if (snackbarLayout != null && snackbarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
					targetOffset = child.getMeasuredHeight() - child.getTranslationY();

					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
							snackbarLayout.getLayoutParams();
					params.setMargins(
							params.leftMargin,
							params.topMargin,
							params.rightMargin,
							(int) targetOffset);
					snackbarLayout.requestLayout();
				}

				if (navigationPositionListener != null) {
					navigationPositionListener.onPositionChange(
							(int) (child.getMeasuredHeight() - child.getTranslationY() + snackBarY)
					);
				}
			}
		});
	}
}
