/*
 * One step that turns a list content into the next list content.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.model.BringListContent

interface BringListContentChangeReducer {
  fun reduce(listContent: BringListContent): BringListContent
}
