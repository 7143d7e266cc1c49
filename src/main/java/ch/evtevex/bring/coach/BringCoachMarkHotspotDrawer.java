/*
 * Draws a coach mark's hotspot: it erases a round hole through whatever the canvas already holds,
 * then fills that hole with a translucent, anti-aliased tint taken from a color resource.
 */
package ch.evtevex.bring.coach;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import ch.evtevex.bring.offers.R;

public class BringCoachMarkHotspotDrawer {
	private final Paint mHotspot;

	private final Paint mEraser;

	public BringCoachMarkHotspotDrawer(Resources resources) {
		PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

		mEraser = new Paint();
		mEraser.setColor(0xFFFFFF);
		mEraser.setAlpha(0);
		mEraser.setXfermode(xfermode);
		mEraser.setAntiAlias(true);
		mHotspot = new Paint();
		mHotspot.setColor(resources.getColor(R.color.bring_green));
		mHotspot.setAlpha(80);
		mHotspot.setAntiAlias(true);

	}

	public void drawShowcase(Canvas canvas, float x, float y, float radius, int hotspotAlpha) {
		mHotspot.setAlpha(hotspotAlpha);
		// The CLEAR pass wipes the dimmed backdrop inside the circle first, so the tint is drawn
		// over transparency instead of blending with the dark background.
		canvas.drawCircle(x, y, radius, mEraser);
		canvas.drawCircle(x, y, radius, mHotspot);

	}

}
