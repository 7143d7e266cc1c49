package ch.evtevex.bring.coach;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;

import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.offers.R;
import ch.evtevex.bring.utils.extensions.BringIntExtensionsKt;
import ch.evtevex.bring.views.CustomTypefaceSpan;

/**
 * Draws the coach-mark callout: the title box, the details box stacked below it, and a 7dp arrow
 * to the target.
 */
public class BringCoachMarkCalloutDrawer
{
	private final Context context;
	private final TextPaint mPaintDetail;
	private final TextPaint mPaintTitle;
	private final Paint background;

	/**
	 * Left position, top position and width of the text area.
	 */
	private final float[] mBestTextPosition = new float[3];
	private DynamicLayout mDynamicDetailLayout;
	private DynamicLayout mDynamicTitleLayout;

	private CharSequence mTitle;
	private CharSequence mDetails;
	private BringCoachMark coachMark;

	private CustomTypefaceSpan mTitleSpan;
	private CustomTypefaceSpan mDetailSpan;

	private Point anchorPoint;

	public BringCoachMarkCalloutDrawer(final Context context)
	{

		this.context = context;

		this.mPaintTitle = new TextPaint();
		this.mPaintTitle.setAntiAlias(true);

		this.mPaintDetail = new TextPaint();
		this.mPaintDetail.setAntiAlias(true);

		this.background = new Paint();
		this.background.setColor(this.context.getResources().getColor(R.color.bring_green));
		this.background.setAlpha(255);
		this.background.setStrokeWidth(20);
		this.background.setAntiAlias(true);
	}

	/**
	 * Draws the title and the details on their backgrounds and an arrow towards the coach mark target.
	 *
	 * @param canvas        the canvas in size of the view
	 * @param rebuildLayout whether the text layouts have to be rebuilt
	 */
	public void draw(final Canvas canvas, final boolean rebuildLayout)
	{
		if (this.shouldDrawText())
		{
			final float[] positions = this.getBestTextPosition();

			// bottom of the drawn callout, used to place the arrow
			float marginTitle = 0;

			// Draw title with its background
			if (!TextUtils.isEmpty(this.mTitle))
			{
				canvas.save();

				if (rebuildLayout)
				{
					// Text wraps inside the column minus a margin on each side; e.g. width 300
					// with a 16px margin gives 268px.
					this.mDynamicTitleLayout =
							new DynamicLayout(this.mTitle, this.mPaintTitle,
									(int) positions[2] - (UiUtil.getMarginInPx(this.context) * 2),
									Layout.Alignment.ALIGN_NORMAL, 1.f, 1.f, true);
				}

				if (this.mDynamicTitleLayout != null)
				{
					// Box height is the text height plus a top and bottom margin.
					marginTitle =
							positions[1] + this.mDynamicTitleLayout.getHeight() + (UiUtil.getMarginInPx(this.context) * 2);

					canvas.drawRect(positions[0], positions[1], positions[0] + positions[2], marginTitle,
							this.background);

					canvas.translate(positions[0] + UiUtil.getMarginInPx(this.context), positions[1] + UiUtil
							.getMarginInPx(this.context));

					this.mDynamicTitleLayout.draw(canvas);

					canvas.restore();
				}
			}

			if (!TextUtils.isEmpty(this.mDetails))
			{
				canvas.save();

				if (rebuildLayout)
				{
					this.mDynamicDetailLayout =
							new DynamicLayout(this.mDetails, this.mPaintDetail,
									(int) positions[2] - (UiUtil.getMarginInPx(this.context) * 2),
									Layout.Alignment.ALIGN_NORMAL, 1.2f, 1.f, true);
				}

				// Details are placed below the title box, so they are skipped when no title layout
				// exists.
				if (this.mDynamicDetailLayout != null && this.mDynamicTitleLayout != null)
				{
					final float marginDetails =
							positions[1] + this.mDynamicTitleLayout.getHeight() + this.mDynamicDetailLayout.getHeight() + (UiUtil
									.getMarginInPx(this.context) * 4);
					marginTitle = marginDetails;

					canvas.drawRect(positions[0], positions[1] + this.mDynamicTitleLayout.getHeight()
							+ (UiUtil.getMarginInPx(this.context) * 2), positions[0] + positions[2],
							marginDetails, this.background);

					canvas.translate(positions[0] + UiUtil.getMarginInPx(this.context), positions[1] + this.mDynamicTitleLayout
							.getHeight() + (UiUtil.getMarginInPx(this.context) * 2));

					this.mDynamicDetailLayout.draw(canvas);

					canvas.restore();
				}
			}

			// Draw arrow pointing towards the coach mark target
			if (this.coachMark != null)
			{
				final Point anchorPoint = this.coachMark.getTarget().getPoint();
				final int x = this.anchorPoint.x + anchorPoint.x;

				canvas.save();

				final Path path = new Path();
				// This reduces to topSpace < target point y: the arrow points down under the
				// boxes; otherwise it points up from their top edge.
				if (this.anchorPoint.y + this.coachMark.getTopSpace() < this.anchorPoint.y
						+ anchorPoint.y)
				{
					//point down
					path.moveTo(x - BringIntExtensionsKt.dip2px(7), marginTitle);
					path.lineTo(x, marginTitle + BringIntExtensionsKt.dip2px(7));
					path.lineTo(x + BringIntExtensionsKt.dip2px(7), marginTitle);
				}
				else
				{
					//point up
					path.moveTo(x - BringIntExtensionsKt.dip2px(7), positions[1]);
					path.lineTo(x, positions[1] - BringIntExtensionsKt.dip2px(7));
					path.lineTo(x + BringIntExtensionsKt.dip2px(7), positions[1]);
				}
				path.close();

				canvas.drawPath(path, this.background);
				canvas.restore();
			}
		}
	}

	/**
	 * Sets the details text, styled with the detail span.
	 *
	 * @param details The text to use for this label
	 */
	public void setDetails(final CharSequence details)
	{
		// A null argument keeps the previous text.
		if (details != null)
		{
			final SpannableString content = new SpannableString(details);
			// The span is taken when the text is set, so setDetailStyling must be called first; a
			// later styling call doesn't restyle existing text.
			content.setSpan(this.mDetailSpan, 0, content.length(), 0);
			this.mDetails = content;
		}
	}

	/**
	 * Sets the title text, styled with the title span.
	 *
	 * @param title The text to use for this label
	 */
	public void setTitle(final CharSequence title)
	{
		if (title != null)
		{
			final SpannableString content = new SpannableString(title);
			// As with details, setTitleStyling must be called before this for the styling to
			// apply.
			content.setSpan(this.mTitleSpan, 0, content.length(), 0);
			this.mTitle = content;
		}
	}

	/**
	 * Sets the area the text is drawn in.
	 *
	 * @param column1     the left position
	 * @param top         the top position
	 * @param columnWidth the width
	 */
	public void setTextRect(final float column1, final float top,
			final float columnWidth)
	{
		this.mBestTextPosition[0] = column1;
		this.mBestTextPosition[1] = top;
		this.mBestTextPosition[2] = columnWidth;
	}

	public void setTitleStyling(final Context context, final int color)
	{
		this.mTitleSpan = new CustomTypefaceSpan(context, color, "Museo_Sans_700.otf");
	}

	public void setDetailStyling(final Context context, final int colorDetail)
	{
		this.mDetailSpan = new CustomTypefaceSpan(context, colorDetail, "Museo_Sans_300.otf");
	}

	/**
	 * Returns the live array; writing to it moves the callout without calling setTextRect.
	 */
	public float[] getBestTextPosition()
	{
		return this.mBestTextPosition;
	}

	public boolean shouldDrawText()
	{
		return !TextUtils.isEmpty(this.mTitle) || !TextUtils.isEmpty(this.mDetails);
	}

	/**
	 * The arrow x is this anchor x plus the target point x; both must be set before draw is called
	 * with a non-null coach mark.
	 */
	public void setCoachMark(final BringCoachMark coachMark, final Point anchorPoint)
	{
		this.coachMark = coachMark;
		this.anchorPoint = anchorPoint;
	}
}
