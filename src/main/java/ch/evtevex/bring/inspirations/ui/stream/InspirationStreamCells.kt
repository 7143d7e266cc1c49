/*
 * Turns the filtered stream items into recycler cells. TEMPLATE items become a TemplateCell and
 * POST items become a PostCell, each by casting the item's payload. Any other type returns null
 * and is dropped by mapNotNull.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.templates.ui.common.BringTemplateViewModel
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal fun getInspirationStreamCells(list: List<BringInspirationStreamItemViewModel<Any>>): List<BringRecyclerViewCell> =
    list.mapNotNull { item ->
        with(item) {
            when (type) {
                StreamItemType.TEMPLATE -> TemplateCell(template = item.item as BringTemplateViewModel)
                StreamItemType.POST -> PostCell(post = item.item as BringInspirationPostViewModel)
                else -> null
            }
        }
    }
