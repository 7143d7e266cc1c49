/*
 * Overlay layout that dims its area, cuts a tinted circle around a coach mark's target, and draws
 * the title and details text through a callout drawer. setCoachMark turns the mark's
 * anchor-relative target and spacing into absolute coordinates and hands the texts to the callout
 * drawer. dispatchDraw then paints the backdrop, hotspot and callout before the child views. Until
 * setCoachMark has produced non-negative coordinates, only the children are drawn.
 */
package ch.evtevex.bring.coach;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ch.evtevex.bring.base.R;

public class BringCoachMarkView extends RelativeLayout {
	private BringCoachMarkHotspotDrawer hotspotDrawer;
	private BringCoachMarkCalloutDrawer calloutDrawer;

	/**
	 * A value of -1 means no coach mark is set yet; dispatchDraw skips its own painting while
	 * either coordinate is negative.
	 */
	private int showcaseX = -1;
	private int showcaseY = -1;
	private int radius;
	private int backgroundColor;
	private int hotspotAlpha;

	private int calloutLeft;
	private int calloutTop;
	private BringCoachMark coachMark;

	/**
	 * Set when new texts reach the callout drawer and cleared on the next draw, so the callout
	 * lays out its text again only once per change.
	 */
	private boolean alteredText = false;

	public BringCoachMarkView(Context context) {
		super(context);

		init();
	}

	public BringCoachMarkView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		init();
	}

	public BringCoachMarkView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);

		init();
	}

	public void setCoachMark(BringCoachMark coachMark, final Point anchorPoint) {
		this.coachMark = coachMark;

		Point targetPoint = coachMark.getTarget().getPoint();
		// The target point is relative to the anchor: for example, anchor (100, 400) plus target
		// (30, 20) gives a showcase center at (130, 420).
		showcaseX = anchorPoint.x + targetPoint.x;
		showcaseY = anchorPoint.y + targetPoint.y;
		radius = coachMark.getTarget().getRadius();
		hotspotAlpha = coachMark.getHotspotAlpha();
		calloutLeft = coachMark.getLeftSpace();
		// Only the top is shifted by the anchor; the left space is used as an absolute x.
		calloutTop = anchorPoint.y + coachMark.getTopSpace();

		calloutDrawer.setCoachMark(coachMark, anchorPoint);

		calloutDrawer.setTitle(getResources().getString(coachMark.getType().getTitle()));
		calloutDrawer.setDetails(getResources().getString(coachMark.getType().getText()));
		this.alteredText = true;

		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (this.showcaseX < 0 || this.showcaseY < 0) {
			super.dispatchDraw(canvas);
			return;
		}

		boolean needtoRecalculateLayout = this.alteredText;
		this.alteredText = false;
		// Draw the semi transparent background
		canvas.drawColor(backgroundColor);
		hotspotDrawer.drawShowcase(canvas, showcaseX, showcaseY, radius, hotspotAlpha);


		// The callout width is the canvas width minus both side spaces, for example 1080 - 32 - 32
		// = 1016.
		calloutDrawer.setTextRect(calloutLeft, calloutTop, canvas.getWidth() - coachMark.getRightSpace()- coachMark.getLeftSpace());
		calloutDrawer.draw(canvas, needtoRecalculateLayout);

		super.dispatchDraw(canvas);
	}

	private void init() {
		int backgroundTmpColor = getResources().getColor(R.color.bring_black_dark_dark);
		// Keeps the resource color's RGB but forces alpha to 200 of 255, so the backdrop is mostly
		// opaque.
		backgroundColor = Color.argb(200, Color.red(backgroundTmpColor), Color.green(backgroundTmpColor), Color.blue(backgroundTmpColor));
		
		hotspotDrawer = new BringCoachMarkHotspotDrawer(getResources());
		calloutDrawer = new BringCoachMarkCalloutDrawer(getContext());
		
		calloutDrawer.setTitleStyling(getContext(), R.style.AppTheme_TextView);
		calloutDrawer.setDetailStyling(getContext(), R.style.AppTheme_TextView);

	}
}
