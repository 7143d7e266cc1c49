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
		if (cellPosition == RecyclerView.NO_POSITION) return
		// View types must equal BringSpecialsCellType ordinals; with no adapter no offsets are
		// set.
		val type = BringSpecialsCellType.values()[parent.adapter?.getItemViewType(cellPosition) ?: return]
		// Assumes a GridLayoutManager; other layout managers make this cast throw.
		val layoutParam = view.layoutParams as GridLayoutManager.LayoutParams
		val spanIndex = layoutParam.spanIndex
		when (type) {
			BringSpecialsCellType.ITEM_TILE_CELL -> {
				// Three tiles per row (2 of 6 spans each). Outer columns get 16dp on the outside
				// and -2dp inside; inner cells get 6dp on each side.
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
			BringSpecialsCellType.HERO_BANNER_CELL,
			BringSpecialsCellType.INSPIRATION_POST_CELL,
			BringSpecialsCellType.SECTION_LEAD_CELL -> {
				outRect.left = moduleSeparatorSpace
				outRect.right = moduleSeparatorSpace
			}
			BringSpecialsCellType.PROMOTED_TEMPLATE_LIST_CELL -> {
				outRect.left = moduleSeparatorSpace
				// No right inset, so the horizontal list reaches the right edge.
				outRect.right = 0
				outRect.top = 2.dip2px()
				outRect.bottom = 2.dip2px()
			}
			BringSpecialsCellType.ITEM_LIST_CELL,
			BringSpecialsCellType.SPOTLIGHT_ITEM_LIST_CELL -> {
				outRect.left = 0
				outRect.right = 0
			}
			BringSpecialsCellType.SPOTLIGHT_ITEM_TILE_CELL -> {
				// Two tiles per row (3 of 6 spans each): span 0 is left, any other span is right,
				// leaving a 4dp gap between them.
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
