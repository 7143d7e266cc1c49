package ch.evtevex.bring.specials.ui.decorators

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.specials.ui.specialslanding.BringSpecialsCellType
import ch.evtevex.bring.utils.extensions.dip2px

class SpecialGridItemDecoration : RecyclerView.ItemDecoration() {

	private val moduleSeparatorSpace = 16.dip2px()

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		val cellPosition = parent.getChildAdapterPosition(view)
		// View types must equal BringSpecialsCellType ordinals; with no adapter no offsets are
		// set.
		val type = BringSpecialsCellType.values()[parent.adapter?.getItemViewType(cellPosition) ?: return]
		// Assumes a GridLayoutManager; other layout managers make this cast throw.
		val layoutParam = view.layoutParams as GridLayoutManager.LayoutParams
		val spanIndex = layoutParam.spanIndex
		when (type) {
			BringSpecialsCellType.MINI_SPECIAL_CARD_ITEM -> {
				// Outer columns get 16dp on the outside and -2dp inside; inner cells get 6dp on
				// each side.
				when (spanIndex) {
					0 -> {
						outRect.left = moduleSeparatorSpace
						outRect.right = (-2).dip2px()
					}
					4 -> {
						outRect.left = (-2).dip2px()
						outRect.right = moduleSeparatorSpace
					}
					else -> {
						outRect.right = 6.dip2px()
						outRect.left = 6.dip2px()
					}
				}
				outRect.top = 2.dip2px()
				outRect.bottom = 2.dip2px()
			}
			BringSpecialsCellType.BIG_CATEGORY_CARD_ITEM,
			BringSpecialsCellType.INSPIRATION_SECTION_ITEM,
			BringSpecialsCellType.UPCOMING_SPECIALS_MODULE_ITEM -> {
				outRect.left = moduleSeparatorSpace
				outRect.right = moduleSeparatorSpace
			}
			BringSpecialsCellType.SPECIAL_SHOP_CELL_ITEM,
			BringSpecialsCellType.SECTION_TITLE_ITEM -> {
				outRect.left = moduleSeparatorSpace
				// No right inset, so these rows reach the right edge.
				outRect.right = 0
				outRect.top = 2.dip2px()
				outRect.bottom = 2.dip2px()
			}
			BringSpecialsCellType.INFO_CELL_ITEM -> {
				outRect.left = 0
				outRect.right = 0
			}
			BringSpecialsCellType.SHOP_CELL_ITEM -> {
				// Two columns: span 0 is left, any other span is right, leaving a 4dp gap between
				// them.
				if (spanIndex == 0) {
					outRect.left = moduleSeparatorSpace
					outRect.right = 2.dip2px()
				} else {
					outRect.left = 2.dip2px()
					outRect.right = moduleSeparatorSpace
				}
				outRect.top = 2.dip2px()
				outRect.bottom = 2.dip2px()
			}
			else -> {
				outRect.left = moduleSeparatorSpace
				outRect.right = moduleSeparatorSpace
			}
		}
	}
}
