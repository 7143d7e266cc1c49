/*
 * Paints gray rectangles behind RecyclerView rows to form section backgrounds.
 * ItemDecoration.onDraw runs before the rows are drawn, so the rectangles sit underneath the rows.
 * onDraw walks the attached children in index order and builds one full-width rectangle per child,
 * extended below it by a filler. It then keeps, trims or drops that rectangle according to the
 * view holder type. All kept rectangles are drawn once the walk is done.
 */
package ch.evtevex.bring.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.viewholders.BringEditRecentlyButtonsViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringMainViewHorizontalViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringSectionLeadInsideViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.FeatureFeedbackViewHolder
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewFooterHolder
import ch.evtevex.bring.base.views.recyclerview.EmptySectionViewHolder
import ch.evtevex.bring.homeview.common.viewholders.BringItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.BringRecentlyItemViewHolder
import ch.evtevex.bring.offers.ui.overview.BringOffersVerticalAdapter
import ch.evtevex.bring.utils.extensions.dip2px

class BringSectionBackgroundDecoration(context: Context) : RecyclerView.ItemDecoration() {

	private val paint: Paint = Paint().apply { color = ContextCompat.getColor(context, R.color.bring_gray_dark) }
	private val topMarginForSection: Int = dip2px(sectionTopMargin)
	private val bottomFillerForItem: Int = dip2px(fillerForItemBackground)

	override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

		val backgroundPositions: MutableList<RectF> = ArrayList()
		// disable recent section background
		var recentSectionYPostion = Int.MAX_VALUE

		for (i in 0 until parent.childCount) {
			val child = parent.getChildAt(i)
			val viewHolder = parent.getChildViewHolder(child)
			// For a child spanning 100 to 150, the rectangle runs from 100 to 150 plus the filler.
			// The filler reaches into the next row so that neighbouring backgrounds join up.
			var sectionBg: RectF? = RectF(0.0f, child.top.toFloat(), parent.right.toFloat(), child.bottom.toFloat() + bottomFillerForItem)

			sectionBg = when (viewHolder) {
				is BringEditRecentlyButtonsViewHolder,
				is EmptySectionViewHolder,
				is BringSectionLeadInsideViewHolder,
				is FeatureFeedbackViewHolder,
				is BringOffersVerticalAdapter.BringOffersCategoryViewHolder -> {
					sectionBg
				}
				is BringMainViewHorizontalViewHolder -> {
					// Horizontal rows get a background only when they report needsBackground.
					sectionBg.takeIf { viewHolder.needsBackground }
				}
				is BringItemViewHolder -> {
					getItemSectionBackground(recentSectionYPostion, child, sectionBg, viewHolder.showInCatalogSectionBackground())
				}
				is BringRecentlyItemViewHolder -> {
					getItemSectionBackground(recentSectionYPostion, child, sectionBg, true)
				}
				is BringBaseSectionViewHolder -> {
					if (viewHolder.isRecentlySection) {
						// The header's visual bottom becomes the limit used to skip items in the
						// recently section.
						recentSectionYPostion = getYPosition(child)
					}
					// An open section's background starts a small margin below the header's top,
					// while a closed section gets none.
					if (viewHolder.section?.isOpen!!) {
						sectionBg.apply { top = child.top.toFloat() + topMarginForSection }
					} else {
						null
					}
				}
				is BringSectionViewFooterHolder -> {
					// A footer's background ends at the bottom of its first child, which drops the
					// filler.
					sectionBg.apply { bottom = child.top.toFloat() + (child as ViewGroup).children.first().height }
				}
				else -> {
					null
				}
			}
			sectionBg?.let { backgroundPositions.add(it) }
		}

		backgroundPositions.forEach { c.drawRect(it, paint) }
	}

	private fun getItemSectionBackground(recentSectionYPostion: Int, child: View, sectionBg: RectF?, showInCatalogSectionBackground: Boolean): RectF? {
		// An item is skipped once a recently header has been seen and the item's visual bottom is
		// not below it. For example, with the header at 500, an item at 400 is skipped and an item
		// at 600 is drawn.
		val recentlyItemIsNotDrawn = recentSectionYPostion != Int.MAX_VALUE && getYPosition(child) <= recentSectionYPostion
		return if (!showInCatalogSectionBackground || recentlyItemIsNotDrawn) null else sectionBg
	}

	/**
	 * Adding translationY uses the row's animated, on-screen position rather than its layout
	 * position.
	 */
	private fun getYPosition(child: View) = (child.translationY + child.bottom).toInt()

	companion object {
		// Both values are in units passed through dip2px in the constructor.
		private const val sectionTopMargin = 4
		private const val fillerForItemBackground = 16
	}
}
