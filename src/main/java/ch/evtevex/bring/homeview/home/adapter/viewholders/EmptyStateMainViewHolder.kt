/*
 * Defines the holder for the main empty-state row, plus three RxJava mapping functions. Each
 * mapper turns a Unit click signal into the ActivatorClickArea that was tapped: IMAGE, TEXT or
 * ARROW.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.common.ActivatorClickArea
import ch.evtevex.bring.homeview.home.cell.EmptyStateMainViewCell
import io.reactivex.rxjava3.functions.Function

class EmptyStateMainViewHolder(binding: ViewBinding) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
        // The cast is the only work done here, so binding any other cell type fails with
        // ClassCastException.
        cell as EmptyStateMainViewCell
    }
}

/**
 * Each mapper returns the same constant for every emission, so it can only tag one area's click
 * stream.
 */
object EmptyStateIconClickMapper : Function<Unit, ActivatorClickArea> {
    override fun apply(it: Unit): ActivatorClickArea = ActivatorClickArea.IMAGE
}

object EmptyStateTextClickMapper : Function<Unit, ActivatorClickArea> {
    override fun apply(it: Unit) = ActivatorClickArea.TEXT
}

object EmptyStateArrowClickMapper : Function<Unit, ActivatorClickArea> {
    override fun apply(it: Unit) = ActivatorClickArea.ARROW
}
