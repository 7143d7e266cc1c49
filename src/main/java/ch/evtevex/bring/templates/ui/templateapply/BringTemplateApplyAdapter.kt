/*
 * Builds and binds the rows of the template apply list. onCreateViewHolder turns the integer view
 * type back into a TemplateApplyViewType and picks a holder and binding for it. Most holders get
 * one of the adapter's public relays and push user actions into it, so callers subscribe to those
 * relays instead of setting listeners. Binding dispatches on the holder's class and passes the
 * first payload as a Bundle. Attaching an item row to the window reports its item id through
 * itemShown.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemListBinding
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listchooser.databinding.ViewListChooserSelectorBinding
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells
import ch.evtevex.bring.listchooser.ui.viewholder.BringListChooserViewHolders
import ch.evtevex.bring.templates.databinding.ViewBringImportFooterBinding
import ch.evtevex.bring.templates.databinding.ViewTemplateHeaderSectionBinding
import ch.evtevex.bring.templates.databinding.ViewTemplateQuantityStepperBinding
import ch.evtevex.bring.templates.ui.templateapply.TemplateApplyViewType.*

import com.jakewharton.rxrelay3.PublishRelay

import kotlin.Unit

class BringTemplateApplyAdapter(context: Context,
                                private val bringIconLoader: BringIconLoader,
                                private val userSettings: BringUserSettings) : BringBaseRecyclerViewAdapter() {

    /**
     * These relays carry events from the view holders out to subscribers; the holders emit into
     * them and the adapter only hands them on.
     */
    val addIngredients: PublishRelay<Unit> = PublishRelay.create()
    val chooseList: PublishRelay<Unit> = PublishRelay.create()
    val itemClicked: PublishRelay<TemplateApplyIngredientEvent> = PublishRelay.create()
    val itemLongClicked: PublishRelay<TemplateApplyIngredientEvent> = PublishRelay.create()
    val itemShown: PublishRelay<String> = PublishRelay.create()
    val openLinkoutIntent: PublishRelay<Unit> = PublishRelay.create()
    val likeIntent: PublishRelay<Unit> = PublishRelay.create()
    val shareIntent: PublishRelay<Unit> = PublishRelay.create()
    val quantityChangeIntent: PublishRelay<TemplateApplyQuantityChangeEvent> = PublishRelay.create()

    /**
     * Built from the constructor context and used only for the section title rows; the other
     * holders inflate from parent.context.
     */
    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is taken as an ordinal of TemplateApplyViewType, so a value outside its
        // range throws instead of falling through.
        return when (TemplateApplyViewType.values()[viewType]) {
            // Both item kinds share one holder class; only the binding differs between the tile
            // and the list variant.
            MANDATORY_INGREDIENT_TILE,
            MAYBE_ON_STOCK_INGREDIENT_TILE -> TemplateApplyItemViewHolder(
                    viewBinding = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    iconLoader = bringIconLoader,
                    userSettings = userSettings,
                    itemClicked = itemClicked,
                    itemLongClicked = itemLongClicked
            )
            // Same holder and relays as the tile case, but inflated with the list-row binding.
            MANDATORY_INGREDIENT_LIST,
            MAYBE_ON_STOCK_INGREDIENT_LIST -> TemplateApplyItemViewHolder(
                    viewBinding = ViewBringItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    iconLoader = bringIconLoader,
                    userSettings = userSettings,
                    itemClicked = itemClicked,
                    itemLongClicked = itemLongClicked
            )
            // The list selector row emits into chooseList.
            LIST_SELECTOR -> BringListChooserViewHolders.SelectorViewHolder(ViewListChooserSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false), chooseList)
            // The footer emits into addIngredients.
            FOOTER -> FooterViewHolder(ViewBringImportFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent, addIngredients)
            HEADER -> TemplateApplyHeaderViewHolder(
                    binding = ViewTemplateHeaderSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    openLinkoutIntent = openLinkoutIntent,
                    likeIntent = likeIntent,
                    shareIntent = shareIntent
            )
            // Both title kinds reuse a plain text holder that targets the tvImportSection view in
            // the import section layout.
            TITLE_MANDATORY_INGREDIENT,
            TITLE_MAYBE_ON_STOCK_INGREDIENT -> BringTextViewHolder(layoutInflater.inflate(R.layout.view_bring_import_section, parent, false), R.id.tvImportSection)
            QUANTITY_STEPPER -> TemplateApplyQuantityStepperHeaderViewHolder(
                    binding = ViewTemplateQuantityStepperBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    quantityChanged = quantityChangeIntent
            )
        }
    }

    override fun onBindViewCellWithPayloads(viewHolder: RecyclerView.ViewHolder, viewType: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(viewHolder, viewType, cell, payloads)
        // Only the first payload is looked at, and only when it is a Bundle; with no payloads or
        // another type, holders receive Bundle.EMPTY.
        val bundle = payloads.firstOrNull() as? Bundle ?: Bundle.EMPTY
        // Dispatch is by holder class, so the cell must match its holder: an item holder given any
        // cell other than TemplateApplyItemCell fails on the cast.
        when (viewHolder) {
            is TemplateApplyItemViewHolder -> viewHolder.render(cell as TemplateApplyItemCell, bundle)
            is BringListChooserViewHolders.SelectorViewHolder -> viewHolder.render(cell as BringListChooserCells.SelectorCell, bundle)
            is FooterViewHolder -> viewHolder.render(cell as TemplateApplyFooterCell, bundle)
            is TemplateApplyHeaderViewHolder -> viewHolder.render(cell, bundle)
            is TemplateApplyQuantityStepperHeaderViewHolder -> viewHolder.render(cell, bundle)
            is BringTextViewHolder -> viewHolder.render(cell, bundle)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Holders other than item holders, or item holders with no cell, yield null here and emit
        // nothing.
        val itemId = (holder as? TemplateApplyItemViewHolder)?.cell?.bringItemId
        if (itemId != null) {
            // Fires each time the row is attached, so a row scrolled off and back again emits its
            // id again.
            itemShown.accept(itemId)
        }
    }
}
