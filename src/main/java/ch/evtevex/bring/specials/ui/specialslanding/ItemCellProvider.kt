/*
 * Each call returns whatever cell the view holder holds at that moment.
 */
package ch.evtevex.bring.specials.ui.specialslanding

class ItemCellProvider(private val holder: BringSpecialsLandingAdapter.BringSpecialsItemViewHolder) : Function0<Any?> {
    override fun invoke(): Any? = holder.cell
}
