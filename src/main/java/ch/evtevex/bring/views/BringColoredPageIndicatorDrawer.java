/*
 * Prepares four anti-aliased fill paints for page indicator dots: a green pair for purchased pages
 * and a white pair for the rest, all with the same soft shadow. Subclasses choose among them for
 * the interface lookups.
 */
package ch.evtevex.bring.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import ch.evtevex.bring.R;

public abstract class BringColoredPageIndicatorDrawer implements BringPageIndicatorDrawer {

    protected final Paint mPaintPagePurchased = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected final Paint mPaintCurrentPagePurchased = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected final Paint mPaintCurrentPage = new Paint(Paint.ANTI_ALIAS_FLAG);


    public BringColoredPageIndicatorDrawer(Context context) {

        mPaintPagePurchased.setStyle(Style.FILL);
        mPaintPagePurchased.setColor(context.getResources().getColor(R.color.bring_green_pressed));
        // Color.BLACK is 0xFF000000, so masking with 0x80000000 leaves black at alpha 0x80, about
        // half opacity, shifted half a pixel down.
        mPaintPagePurchased.setShadowLayer(0.5f, 0.0f, 0.5f, Color.BLACK & 0x80000000);

        mPaintCurrentPagePurchased.setStyle(Style.FILL);
        mPaintCurrentPagePurchased.setColor(context.getResources().getColor(R.color.bring_green_pressed));
        mPaintCurrentPagePurchased.setShadowLayer(0.5f, 0.0f, 0.5f, Color.BLACK & 0x80000000);

        mPaintPage.setStyle(Style.FILL);
        mPaintPage.setColor(context.getResources().getColor(R.color.white));
        mPaintPage.setShadowLayer(0.5f, 0.0f, 0.5f, Color.BLACK & 0x80000000);

        // Each current-page paint matches its non-current partner here, so any visible difference
        // must come from subclasses.
        mPaintCurrentPage.setStyle(Style.FILL);
        mPaintCurrentPage.setColor(context.getResources().getColor(R.color.white));
        mPaintCurrentPage.setShadowLayer(0.5f, 0.0f, 0.5f, Color.BLACK & 0x80000000);

    }
}
