/*
 * Row models for a list chooser: four cell kinds, each with a fixed or given viewType, an
 * areItemsTheSame check that decides which old row a new one matches, and a contentsTheSame check
 * that decides whether a matched row must be redrawn. Each kind also has value equals, hashCode
 * and toString built on the same fields. A create-list row, plain title rows, one row per list,
 * and a selector row with a count are told apart by class and viewType.
 */
package ch.evtevex.bring.listchooser.ui.cell

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

object BringListChooserCells {

    internal class CreateListCell : BringRecyclerViewCell {
        /**
         * There is only one create-list row, so any two CreateListCells match both as the same
         * item and as equal contents, and a diff never redraws it.
         */
        override val viewType = 2
        override fun areItemsTheSame(other: BringRecyclerViewCell) = other is CreateListCell
        override fun contentsTheSame(other: BringRecyclerViewCell) = other is CreateListCell

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateListCell) return false
            return true
        }

        /**
         * The hash is the string resource id, the same for every instance, which agrees with
         * equals treating all instances as equal.
         */
        override fun hashCode() = R.string.CREATE_LIST
        override fun toString() = "CreateListCell(title=${R.string.CREATE_LIST})"
    }

    internal class ListItemCell(val listUuid: String, val listName: String, val isCurrentList: Boolean) : BringRecyclerViewCell {
        /**
         * A getter that returns 0 on every read, so list rows always share one view type.
         */
        override val viewType: Int
            get() = 0

        /**
         * Rows are matched by list uuid. If a row keeps its uuid but its name or isCurrentList
         * changes, it is redrawn in place rather than replaced.
         */
        override fun areItemsTheSame(other: BringRecyclerViewCell) =
            other is ListItemCell && listUuid == other.listUuid

        /**
         * The uuid is already matched by areItemsTheSame, so only the name and the current-list
         * flag decide whether the row is redrawn.
         */
        override fun contentsTheSame(other: BringRecyclerViewCell) =
            other is ListItemCell && isCurrentList == other.isCurrentList && listName == other.listName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListItemCell) return false

            if (isCurrentList != other.isCurrentList) return false
            if (listUuid != other.listUuid) return false
            if (listName != other.listName) return false

            return true
        }

        /**
         * Uses the same three fields as equals, folded with 31, so equal cells give equal hashes:
         * 31 * (31 * flagHash + uuidHash) + nameHash.
         */
        override fun hashCode(): Int {
            var result = isCurrentList.hashCode()
            result = 31 * result + listUuid.hashCode()
            result = 31 * result + listName.hashCode()
            return result
        }

        override fun toString() = "ListItemCell(isCurrentList=$isCurrentList, listUuid=$listUuid, listName=$listName)"
    }

    /**
     * Unlike the other cells, viewType comes from the caller, and only equals and hashCode compare
     * it.
     */
    class SelectorCell(val selectedListName: String, val count: Int, override val viewType: Int) : BringRecyclerViewCell {
        /**
         * Matching by name means a different selected list gives a new row rather than an in-place
         * redraw.
         */
        override fun areItemsTheSame(other: BringRecyclerViewCell) =
            other is SelectorCell && other.selectedListName == selectedListName

        /**
         * The name has already matched, so only a changed count triggers a redraw.
         */
        override fun contentsTheSame(other: BringRecyclerViewCell) =
            other is SelectorCell && other.count == count

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectorCell) return false

            if (selectedListName != other.selectedListName) return false
            if (count != other.count) return false
            if (viewType != other.viewType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = selectedListName.hashCode()
            result = 31 * result + count
            result = 31 * result + viewType.hashCode()
            return result
        }

        override fun toString() = "SelectorCell(selectedListName=$selectedListName, count=$count, viewType=$viewType)"
    }

    internal class TextItemCell(val title: Int) : BringRecyclerViewCell {
        /**
         * Title rows use view type 1.
         */
        override val viewType = 1
        override fun areItemsTheSame(other: BringRecyclerViewCell) =
            other is TextItemCell && title == other.title

        /**
         * Any two TextItemCells count as the same contents, so once rows match by title they are
         * never redrawn.
         */
        override fun contentsTheSame(other: BringRecyclerViewCell) = other is TextItemCell

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextItemCell) return false

            if (title != other.title) return false

            return true
        }

        /**
         * The hash is the title resource id itself, so cells with equal titles get equal hashes.
         */
        override fun hashCode() = title

        override fun toString() = "TextItemCell(title=$title)"
    }
}
