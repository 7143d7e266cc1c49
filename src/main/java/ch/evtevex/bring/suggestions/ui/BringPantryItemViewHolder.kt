/*
 * Binds one pantry item cell to its row view and turns taps into events. The constructor wires row
 * and action-button clicks to the given subjects. render() stores the cell's model and column so
 * those streams and spanIndex report the current cell, and taps before the first render() are
 * dropped. It then loads the icon, shows or hides the action button, sets the localized name and
 * tints the background.
 */
package ch.evtevex.bring.suggestions.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.R
import ch.evtevex.bring.ui.recyclerview.SpanIndexProvider
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.widgets.BringTextView

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches

import io.reactivex.subjects.PublishSubject

import kotlinx.android.extensions.LayoutContainer

class BringPantryItemViewHolder(
    override val containerView: View,
    private val bringIconLoader: BringIconLoader,
    private val localizationSystem: BringLocalizationSystem,
    parent: ViewGroup,
    itemClicked: PublishSubject<BringPantryItemViewModel>,
    itemActionsClicked: PublishSubject<BringPantryItemViewModel>?
) : BringBaseViewHolder<BringPantryItemCell>(containerView), LayoutContainer, SpanIndexProvider {

    /**
     * Model of the currently bound cell; it is null until the first render() and replaced on each
     * rebind, so clicks emit the latest model.
     */
    private var cycleTimePrediction: BringPantryItemViewModel? = null
    /**
     * Column of the bound cell, exposed as spanIndex; it stays -1 until render() runs.
     */
    private var columnIndex = -1

    init {
        // Clicks are only forwarded once a model has been bound in render()
        itemView.clicks()
            .filter { cycleTimePrediction != null }
            .map { cycleTimePrediction!! }
            .subscribe(itemClicked)

        // The action-button stream is set up only when a subject is passed, and it ends once the
        // parent view detaches.
        if (itemActionsClicked != null) {
            containerView.findViewById<ImageButton>(R.id.btnPantryItemActions).clicks()
                .takeUntil(parent.detaches())
                .filter { cycleTimePrediction != null }
                .map { cycleTimePrediction!! }
                .subscribe(itemActionsClicked)
        }
    }

    override val spanIndex: Int
        get() = columnIndex

    override fun render(cellItem: BringPantryItemCell, payloads: List<Any>) {
        cycleTimePrediction = cellItem.item
        columnIndex = cellItem.columnIndex
        bringIconLoader.loadIconInto(cycleTimePrediction!!.itemId, containerView.findViewById<ImageView>(R.id.ivBringItemIcon))
        // Visibility is set in both branches because a recycled holder may keep the state left by
        // its previous cell.
        if (cellItem.noActions) {
            containerView.findViewById<ImageButton>(R.id.btnPantryItemActions).visibility = View.GONE
        } else {
            containerView.findViewById<ImageButton>(R.id.btnPantryItemActions).visibility = View.VISIBLE
        }
        containerView.findViewById<BringTextView>(R.id.tvBringItemName).text = localizationSystem.getLocalizedString(cellItem.item.itemId)

        // Tint a mutated copy so the shared drawable of other cells stays untouched
        val color = ContextCompat.getColor(itemView.context, cellItem.item.colorRes)
        // Tints whatever drawable ivPantryItem currently holds, so each rebind applies the new
        // cell's colour over it.
        val background = DrawableCompat.wrap(containerView.findViewById<ImageView>(R.id.ivPantryItem).drawable).mutate()
        DrawableCompat.setTint(background, color)
        containerView.findViewById<ImageView>(R.id.ivPantryItem).setImageDrawable(background)
    }
}
