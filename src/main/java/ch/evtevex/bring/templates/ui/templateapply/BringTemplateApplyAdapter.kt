package ch.evtevex.bring.templates.ui.templateapply

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemListBinding
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listchooser.databinding.ViewListChooserSelectorBinding
import ch.evtevex.bring.listchooser.ui.viewholder.BringListChooserViewHolders
import ch.evtevex.bring.templates.databinding.ViewBringImportFooterBinding
import ch.evtevex.bring.templates.databinding.ViewTemplateHeaderSectionBinding
import ch.evtevex.bring.templates.databinding.ViewTemplateQuantityStepperBinding
import ch.evtevex.bring.templates.ui.templateapply.TemplateApplyViewType.*

import com.jakewharton.rxrelay3.PublishRelay

import kotlin.Unit

/**
 * Holders take their events through the relays below, and subscribers read them from this adapter.
 */
class BringTemplateApplyAdapter(context: Context,
                                private val bringIconLoader: BringIconLoader,
                                private val userSettings: BringUserSettings) : BringBaseRecyclerViewAdapter() {

    /**
     * A PublishRelay never terminates and replays nothing, so subscribers only see events that
     * arrive after they subscribe.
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

    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is taken as an ordinal of TemplateApplyViewType. Any value outside that range
        // throws before a holder is built.
        return when (TemplateApplyViewType.values()[viewType]) {
            // Header and item tiles share one holder class. Only the tile binding separates them
            // from the list variant below.
            HEADER_TILE,
            ITEM_TILE -> TemplateApplyItemViewHolder(
                    binding = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent),
                    bringIconLoader = bringIconLoader,
                    userSettings = userSettings,
                    itemClickedRelay = itemClicked,
                    itemLongClickedRelay = itemLongClicked
            )
            // Same holder and relays as the tile case, but with the list row binding.
            ITEM_LIST,
            HEADER_LIST -> TemplateApplyItemViewHolder(
                    binding = ViewBringItemListBinding.inflate(LayoutInflater.from(parent.context), parent),
                    bringIconLoader = bringIconLoader,
                    userSettings = userSettings,
                    itemClickedRelay = itemClicked,
                    itemLongClickedRelay = itemLongClicked
            )
            LIST_SELECTOR -> BringListChooserViewHolders.SelectorViewHolder(ViewListChooserSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false), chooseList)
            FOOTER -> FooterViewHolder(ViewBringImportFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false), parent, addIngredients)
            HEADER_SECTION -> TemplateApplyHeaderViewHolder(
                    binding = ViewTemplateHeaderSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    openLinkoutIntentRelay = openLinkoutIntent,
                    likeIntentRelay = likeIntent,
                    shareIntentRelay = shareIntent
            )
            // Both section captions reuse one text layout and its tvImportSection view.
            RECIPIES_SECTION,
            SUGGESTIONS_SECTION -> BringTextViewHolder(layoutInflater.inflate(R.layout.view_bring_import_section, parent, false), R.id.tvImportSection)
            QUANTITY_STEPPER -> TemplateApplyQuantityStepperHeaderViewHolder(
                    binding = ViewTemplateQuantityStepperBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    quantityChangeIntentRelay = quantityChangeIntent
            )
        }
    }


    /**
     * This fires on every attach, so scrolling a row back into view emits its itemId again.
     * Non-item holders, and cells without an itemId, emit nothing.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val itemId = (holder as? TemplateApplyItemViewHolder)?.cell?.itemId
        if (itemId != null) {
            itemShown.accept(itemId)
        }
    }
}
