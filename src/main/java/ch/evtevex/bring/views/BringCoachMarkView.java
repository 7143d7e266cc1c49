/*
 * Draws a coach-mark overlay beneath its children: a translucent dark fill, a highlight at the
 * target point and a text bubble. Nothing extra is drawn until setCoachMark supplies a target with
 * non-negative coordinates. That call also marks the next draw as animated, so only the first
 * frame after each new coach mark animates the bubble.
 */
package ch.evtevex.bring.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ch.evtevex.bring.R;
import ch.evtevex.bring.coach.BringCoachMark;
import ch.evtevex.bring.coach.CoachMarkBubble;
import ch.evtevex.bring.coach.CoachMarkPainter;

public class BringCoachMarkView extends RelativeLayout {
	private CoachMarkPainter coachMarkPainter;
	private CoachMarkBubble coachMarkBubble;
	private BringCoachMark coachMark;
	/**
	 * -1 means no target yet. Both coordinates must be non-negative for the overlay to be drawn.
	 */
	private int targetX = -1;
	private int targetY = -1;
	private boolean pendingUpdate = false;
	private int overlayColor;

	public BringCoachMarkView(Context context) {
		super(context);
		init();
	}

	public BringCoachMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BringCoachMarkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		int overlayFullColor = getResources().getColor(R.color.bring_black_dark_dark);
		// Keeps the resource color's RGB and sets alpha to 200 of 255, about 78 percent opaque.
		overlayColor = Color.argb(200, Color.red(overlayFullColor), Color.green(overlayFullColor), Color.blue(overlayFullColor));
		coachMarkPainter = new CoachMarkPainter(getResources());
		coachMarkBubble = new CoachMarkBubble(getContext());
		coachMarkBubble.setTitleAppearance(getContext(), R.style.AppTheme_TextView);
		coachMarkBubble.setTextAppearance(getContext(), R.style.AppTheme_TextView);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if ((targetX >= 0) && (targetY >= 0)) {
			// The flag is read and then cleared, so later redraws of the same coach mark do not
			// repeat the bubble animation.
			boolean animate = pendingUpdate;
			pendingUpdate = false;
			canvas.drawColor(overlayColor);
			coachMarkPainter.drawHighlight(canvas, targetX, targetY, coachMark.getTarget().getSize(), coachMark.getHighlightStyle());
			// The bubble width is the canvas width minus both text margins, e.g. 1080 - 40 - 40 =
			// 1000 pixels.
			int maxWidth = canvas.getWidth() - coachMark.getTextMarginRight() - coachMark.getTextMarginLeft();
			coachMarkBubble.setPosition(coachMark.getTextMarginLeft(), coachMark.getTextTop(), maxWidth);
			coachMarkBubble.draw(canvas, animate);
			super.dispatchDraw(canvas);
		} else {
			super.dispatchDraw(canvas);
		}
	}

	public void setCoachMark(BringCoachMark coachMark) {
		this.coachMark = coachMark;
		Point coords = coachMark.getTarget().getCenter();
		targetX = coords.x;
		targetY = coords.y;
		coachMarkBubble.setCoachMark(coachMark);
		coachMarkBubble.setText(getResources().getString(coachMark.getTexts().getTextResId()));
		coachMarkBubble.setTitle(getResources().getString(coachMark.getTexts().getTitleResId()));
		pendingUpdate = true;
		invalidate();
	}
}
