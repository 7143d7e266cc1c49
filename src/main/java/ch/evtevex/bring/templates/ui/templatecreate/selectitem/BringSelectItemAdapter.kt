/*
 * Turns a SelectItemViewState into RecyclerView rows for choosing template items, and exposes item
 * clicks, long presses, section open/close requests and a render-finished signal as Rx streams.
 * render stores the state, passes its cells to the base adapter and signals renderingDone from the
 * update callback. onCreateViewHolder maps each view type to a holder and wires that holder's
 * events into the adapter's shared subjects, so callers subscribe once to the adapter rather than
 * to each row.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.databinding.ViewBringSectionFooterBinding
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.views.recyclerview.BringLegacySectionViewHolder
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewFooterHolder
import ch.evtevex.bring.base.views.recyclerview.EmptySectionViewHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel
import ch.evtevex.bring.templates.ui.templatecreate.TemplateSelectItemViewHolder
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.subjects.PublishSubject

internal class BringSelectItemAdapter(
    val bringIconLoader: BringIconLoader,
    val userSettings: BringUserSettings,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Holds a default state until render is first called; onCreateViewHolder reads it only when it
     * creates a tile holder, so holders built earlier keep the colour chosen at that time.
     */
    var viewState: SelectItemViewState = SelectItemViewState()


    /**
     * Every tile holder feeds its taps and long presses into these two subjects; a subscriber sees
     * only events emitted after it subscribed.
     */
    val bringItemClicked: PublishSubject<TemplateItemViewModel> = PublishSubject.create()
    val bringItemLongPressed: PublishSubject<TemplateItemViewModel> = PublishSubject.create()
    /**
     * Shared by the section header and footer holders, so both report open/close requests on this
     * one relay.
     */
    val sectionOpenCloseIntent: PublishRelay<TemplateSectionViewModel> = PublishRelay.create()
    val renderingDone: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Keeps the state (the tile colour reads it) and shows its cells; renderingDone emits once the
     * list has been updated with them.
     */
    fun render(viewState: SelectItemViewState) {
        this.viewState = viewState
        render(viewState.cells, false) { renderingDone.onNext(true) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as an index into the enum's values, so it must be a valid ordinal of
        // BringSelectItemViewType; any other number throws.
        return when (BringSelectItemViewType.values()[viewType]) {
            BringSelectItemViewType.NO_SELECTED_ITEM -> NoItemSelectedViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bring_no_item_selected, parent, false)
            )
            BringSelectItemViewType.BRING_ITEM -> {
                val template = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent)
                // The colour is fixed for the holder's lifetime: if the state switches from
                // mandatory to not mandatory, tiles whose holders already exist still use the
                // mandatory colour.
                val tooltipColorResId = if (viewState.isMandatoryIngredient) {
                    R.color.color_template_catalog_selection_mandatory_ingredient
                } else {
                    R.color.color_template_catalog_selection_maybe_on_stock_ingredient
                }
                TemplateSelectItemViewHolder(
                    tooltipColorResId,
                    template,
                    bringIconLoader,
                    userSettings
                ).also { holder ->

                    // only forward clicks once the holder is bound to an item
                    holder.clicks
                        .filter { holder.templateItemViewModel != null }
                        .map { holder.templateItemViewModel!! }
                        .subscribe(bringItemClicked)

                    // The null check keeps the !! below from failing, so a press on a tile not yet
                    // bound to an item is dropped.
                    holder.longClicks
                        .filter { holder.templateItemViewModel != null }
                        .map { holder.templateItemViewModel!! }
                        .subscribe(bringItemLongPressed)

                }
            }
            BringSelectItemViewType.SECTION -> BringLegacySectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bring_section_legacy, parent, false),
                sectionOpenCloseIntent
            )
            BringSelectItemViewType.EMPTY_SECTION -> EmptySectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bring_empty_section, parent, false)
            )
            BringSelectItemViewType.SECTION_FOOTER -> BringSectionViewFooterHolder(
                ViewBringSectionFooterBinding.inflate(LayoutInflater.from(parent.context), parent),
                sectionOpenCloseIntent
            )
        }
    }
}
