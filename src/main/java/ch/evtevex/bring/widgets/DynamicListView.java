package ch.evtevex.bring.widgets;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import ch.evtevex.bring.R;

import java.util.List;

/**
 * ListView whose rows are reordered by dragging a bitmap copy of a row drawn above the list; each
 * swap updates items and the adapter.
 */
public class DynamicListView extends ListView {

	final private static TypeEvaluator<Rect> RECT_EVALUATOR = new HoverRectEvaluator();

	/**
	 * Touch event's Y coordinate of the latest move event
	 */
	private int lastY = -1;

	private final int scrollMargin = (int) (15f);
	private final int scrollDuration = 150;

	private final int dragThreshold = (int) (15f);

	/**
	 * Touch event's coordinates when the user starts touching the screen
	 */
	int downY = -1;
	int downX = -1;

	/**
	 * The drawable of the dragged cell, drawn above the list
	 */
	BitmapDrawable hoverDrawable;
	/**
	 * The current bounds of the hover drawable.
	 */
	private Rect hoverRect;
	/**
	 * The original cell rectangle before touch starts
	 */
	private Rect cellRect;
	private SortListener sortListener;

	int hoverOffset = 0;

	/**
	 * Whether the list is being reordered or does nothing
	 */
	boolean dragging = false;
	/**
	 * Whether automatic scroll is turned on or off.
	 * 
	 */
	boolean needsAutoScroll = false;

	/**
	 * Defines the amount of scrolling when autoScroll is turned on.
	 */
	private int autoScrollAmount = 0;

	/**
	 * Ids and positions use -1 to mean none.
	 */
	private final int invalidId = -1;

	long aboveItemId = invalidId;

	long mobileItemId = invalidId;

	long belowItemId = invalidId;

	private final int invalidPosition = -1;

	/**
	 * Pointer id of the touch that started the gesture, -1 if there is none
	 */
	private int activePointerId = -1;

	/**
	 * Set when a drag ends while the list is still scrolling.
	 */
	boolean pendingRelease = false;

	private AdapterView.OnItemLongClickListener longClickListener = new LongClickListener(this);

	private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

	int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

	public DynamicListView(Context context) {
		super(context);
		init(context);
	}

	public DynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private BitmapDrawable createHoverDrawable(View item) {
		int width = item.getWidth();
		int height = item.getHeight();
		int top = item.getTop();
		int left = item.getLeft();

		Bitmap b = captureView(item);

		BitmapDrawable drawable = new BitmapDrawable(getResources(), b);

		cellRect = new Rect(left, top, left + width, top + height);
		hoverRect = new Rect(cellRect);
		drawable.setBounds(hoverRect);

		return drawable;
	}

	/**
	 * This method determines whether the hover cell has been shifted far enough
	 * to invoke a cell swap. If so, then the respective cell swap candidate is
	 * determined and the data set is changed. Upon posting a notification of
	 * the data set change, a layout is invoked to place the cells in the right
	 * place. Using a ViewTreeObserver and a corresponding
	 * OnPreDrawListener, we can offset the cell being swapped to where it
	 * previously was and then animate it to its new position.
	 */
	final void checkForSwap() {

		int deltaY = lastY - downY;

		// deltaY counts from downY, which is reset after each swap.
		int hoverViewTop = cellRect.top + hoverOffset + deltaY;

		View belowView = getViewForId(belowItemId);
		View mobileView = getViewForId(mobileItemId);
		View aboveView = getViewForId(aboveItemId);

		// A swap happens once the hover top passes a neighbour's top.
		boolean isBelow = (belowView != null) && (hoverViewTop > belowView.getTop());
		boolean isAbove = (aboveView != null) && (hoverViewTop < aboveView.getTop());

		if (isBelow || isAbove) {

			final long switchItemId = isBelow ? belowItemId : aboveItemId;
			View switchView = isBelow ? belowView : aboveView;
			final int originalItem = getPositionForView(mobileView);

			// The neighbour is off screen, so only the neighbour ids are refreshed.
			if (switchView == null) {
				updateNeighbours(mobileItemId);
				return;
			}

			// items must be set through setSortableObjectList and be in the same order as the
			// adapter rows.
			swapElements(items, originalItem, getPositionForView(switchView));

			((BaseAdapter) getAdapter()).notifyDataSetChanged();

			downY = lastY;

			// Read before the layout caused by the data change, so PreDrawListener can animate
			// from the old spot.
			final int switchViewStartTop = switchView.getTop();

			mobileView.setVisibility(View.VISIBLE);

			// After the swap the dragged item has new neighbours.
			updateNeighbours(mobileItemId);

			final ViewTreeObserver observer = getViewTreeObserver();
			observer.addOnPreDrawListener(new PreDrawListener(this, observer, switchItemId, deltaY, switchViewStartTop));
		}
	}

	private void swapElements(List arrayList, int indexOne, int indexTwo) {
		Object temp = arrayList.get(indexOne);
		arrayList.set(indexOne, arrayList.get(indexTwo));
		arrayList.set(indexTwo, temp);

		// The listener sees the list after it has already been swapped.
		if (sortListener != null) {
			sortListener.swapElements(arrayList, indexOne, indexTwo);
		}
	}

	/**
	 * Draws the given view onto a bitmap of its size, over a background in the
	 * list's dark colour.
	 */
	private Bitmap captureView(View v) {
		// A view with zero width or height makes createBitmap throw IllegalArgumentException.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Rect drawableRect = new Rect(0, 0, b.getWidth(), b.getHeight());
		Paint p = new Paint();
		p.setColor(getResources().getColor(R.color.bring_black_dark));
		c.drawBitmap(b, 0, 0, null);
		c.drawRect(drawableRect, p);
		v.draw(c);
		return b;
	}

	/**
	 * Ends a drag: resets the drag state and animates the hover cell back into
	 * place, or marks the release as pending while the list is still scrolling.
	 */
	final void finishDrag() {
		final View mobileView = getViewForId(mobileItemId);

		if (dragging || pendingRelease) {
			dragging = false;
			pendingRelease = false;
			needsAutoScroll = false;
			activePointerId = -1;
		} else {
			reset();
			return;
		}

		// Releasing while the list still scrolls only sets pendingRelease; a later call finishes
		// the drag.
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
			pendingRelease = true;
		} else {

			// The hover animates back to the row's current top, which may differ from cellRect
			// after swaps.
			hoverRect.offsetTo(cellRect.left, mobileView.getTop());
			ObjectAnimator hoverViewAnimator = ObjectAnimator.ofObject(hoverDrawable, "bounds", RECT_EVALUATOR, hoverRect);

			hoverViewAnimator.addUpdateListener(new AnimationUpdateListener(this));
			hoverViewAnimator.addListener(new AnimationEndListener(this, mobileView));
			hoverViewAnimator.start();
		}

	}

	private void reset() {
		View mobileView = getViewForId(mobileItemId);
		// Ids and hover are cleared only during a drag; otherwise only the flags are reset.
		if (dragging) {
			aboveItemId = invalidId;
			mobileItemId = invalidId;
			belowItemId = invalidId;
			mobileView.setVisibility(VISIBLE);
			hoverDrawable = null;
			invalidate();
		}
		dragging = false;
		needsAutoScroll = false;
		activePointerId = -1;
	}

	/**
	 * Updates the ids of the items above and below the given item.
	 */
	final void updateNeighbours(long itemId) {

		// -1 when the item is off screen; that value is still passed on to the adapter.
		int mobilePosition = getPositionForId(itemId);

		DynamicAdapter adapter = (DynamicAdapter) getAdapter();

		aboveItemId = adapter.getItemId(mobilePosition - 1);
		belowItemId = adapter.getItemId(mobilePosition + 1);
	}

	/**
	 * Scrolls the list if the hover cell reaches an edge and records whether
	 * it did.
	 */
	final void updateAutoScroll() {
		needsAutoScroll = scrollIfNeeded(hoverRect);
	}

	public View getViewForId(long itemId) {
		int firstVisiblePosition = getFirstVisiblePosition();
		DynamicAdapter adapter = ((DynamicAdapter) getAdapter());
		// Only visible children are searched, so an off-screen id gives null.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			int position = firstVisiblePosition + i;
			long id = adapter.getItemId(position);
			if (id == itemId) {
				return v;
			}
		}
		return null;
	}

	public void init(Context context) {
		setOnItemLongClickListener(longClickListener);
		setOnScrollListener(scrollListener);
		float density = context.getResources().getDisplayMetrics().density;
		// Example: density 2.0 gives 15 / 2 = 7 pixels per step after truncation.
		autoScrollAmount = (int) (scrollMargin / density);
	}

	/**
	 * Scrolls the list if the given rect touches its top or bottom edge and
	 * the list can still scroll that way.
	 * 
	 * @return true if the list was scrolled
	 */
	public boolean scrollIfNeeded(Rect above) {
		final int x = computeVerticalScrollOffset();
		final int h = getHeight();
		final int extent = computeVerticalScrollExtent();
		final int range = computeVerticalScrollRange();

		final int topPixel = above.top;
		final int heightAbove = above.height();

		boolean canScrollDown = (x + extent) < range;
		boolean canScrollUp = x > 0;
		// isMovingDown is true when the hover reaches the top edge, which scrolls up. isMovingUp
		// is true when its bottom reaches the view height.
		boolean isMovingDown = topPixel <= 0;
		boolean isMovingUp = topPixel + heightAbove >= h;

		final boolean scrollUp = isMovingDown && canScrollUp;
		final boolean scrollDown = isMovingUp && canScrollDown;

		if (scrollUp) {
			// The second argument is the duration, so the step is applied with no animation.
			this.smoothScrollBy(-autoScrollAmount, 0);
		} else if (scrollDown) {
			this.smoothScrollBy(autoScrollAmount, 0);
		}

		return scrollUp || scrollDown;
	}

	public int getPositionForId(long id) {
		View v = getViewForId(id);
		if (v == null) {
			return invalidPosition;
		} else {
			return getPositionForView(v);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (hoverDrawable != null) {
			hoverDrawable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking keeps the pointer index bits from hiding ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			downY = (int) event.getY();
			activePointerId = event.getPointerId(0);
			break;
		case MotionEvent.ACTION_UP:
			finishDrag();
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves with no DOWN seen by this view are ignored.
			if (activePointerId == -1) {
				break;
			}
			// Follows the finger that started the gesture; other fingers do not move the hover.
			lastY = (int) event.getY(event.findPointerIndex(activePointerId));
			int deltaY = lastY - downY;

			if (dragging) {
				hoverRect.offsetTo(cellRect.left, cellRect.top + hoverOffset + deltaY);
				hoverDrawable.setBounds(hoverRect);
				invalidate();
				checkForSwap();
				needsAutoScroll = false;
				updateAutoScroll();
				// the drag consumes the move, the list itself must not handle it
				return false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			reset();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int pointerId = event.getPointerId(pointerIndex);
			// Only lifting the original finger ends the drag.
			if (pointerId == activePointerId) {
				finishDrag();
			}
			break;
		default:
			break;
		}

		// All cases except a drag move also reach ListView's own handling.
		return super.onTouchEvent(event);
	}

	public void setListener(SortListener sortListener) {
		this.sortListener = sortListener;
	}

	public List<String> items;

	public void setSortableObjectList(List<String> data) {
		this.items = data;
	}
}
