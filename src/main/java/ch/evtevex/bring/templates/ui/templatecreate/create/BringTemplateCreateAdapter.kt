/*
 * Builds the view holders for the template-creation list, choosing the layout and holder class
 * from the integer view type read as an ordinal of BringTemplateCreateViewType. Each section, main
 * and stock, has one click subject shared by its header and its empty placeholder, so a tap on
 * either reaches the same subscriber. Tiles and list rows both use TemplateCreateItemViewHolder,
 * with a flag that is true only for main-section items.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemListBinding
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.templates.databinding.ViewBringTemplateCreateSectionBinding
import ch.evtevex.bring.templates.databinding.ViewBringTemplateNoItemsBinding
import io.reactivex.rxjava3.subjects.PublishSubject

internal class BringTemplateCreateAdapter(
    private val bringIconLoader: BringIconLoader,
    private val userSettings: BringUserSettings
) : BringBaseRecyclerViewAdapter() {

    /**
     * Emits when the main section header or its empty placeholder is tapped. As a PublishSubject,
     * it delivers only to observers subscribed at that moment.
     */
    val mainIngredientsClick = PublishSubject.create<Boolean>()
    /**
     * The stock counterpart of mainIngredientsClick, shared by the stock header and the stock
     * empty placeholder.
     */
    val stockIngredientsClick = PublishSubject.create<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal of the enum, or the array lookup throws. Because this
        // when is used as an expression, it must cover every enum value.
        return when (BringTemplateCreateViewType.values()[viewType]) {
            // The boolean marks this header as the main section; the stock header below passes
            // false together with its own subject.
            BringTemplateCreateViewType.MAIN_INGREDIENTS_SECTION -> TemplateCreateSectionViewHolder(
                ViewBringTemplateCreateSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), mainIngredientsClick, true, parent
            )
            BringTemplateCreateViewType.STOCK_INGREDIENTS_SECTION -> TemplateCreateSectionViewHolder(
                ViewBringTemplateCreateSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), stockIngredientsClick, false, parent
            )
            BringTemplateCreateViewType.MAIN_INGREDIENT_TILE,
            BringTemplateCreateViewType.STOCK_INGREDIENT_TILE -> {

                val viewBinding = ViewBringItemTileBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                // The flag is true only for MAIN_INGREDIENT_TILE, so a STOCK_INGREDIENT_TILE row
                // gets false while inflating the same tile layout.
                TemplateCreateItemViewHolder(
                    viewBinding,
                    bringIconLoader,
                    userSettings,
                    BringTemplateCreateViewType.values()[viewType] == BringTemplateCreateViewType.MAIN_INGREDIENT_TILE,
                )
            }
            BringTemplateCreateViewType.MAIN_INGREDIENT_LIST,
            BringTemplateCreateViewType.STOCK_INGREDIENT_LIST -> TemplateCreateItemViewHolder(
                ViewBringItemListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ),
                bringIconLoader,
                userSettings,
                BringTemplateCreateViewType.values()[viewType] == BringTemplateCreateViewType.MAIN_INGREDIENT_LIST
            )
            // Both empty placeholders inflate the same layout. They differ only in click subject,
            // the numeric argument and the outline drawable, which is solid for main and dashed
            // for stock.
            BringTemplateCreateViewType.MAIN_INGREDIENT_EMPTY -> {
                EmptySectionViewHolder(
                    ViewBringTemplateNoItemsBinding.inflate(LayoutInflater.from(parent.context), parent),
                    mainIngredientsClick,
                    36,
                    R.drawable.bring_button_body_outline
                )
            }
            BringTemplateCreateViewType.STOCK_INGREDIENT_EMPTY -> {
                EmptySectionViewHolder(
                    ViewBringTemplateNoItemsBinding.inflate(LayoutInflater.from(parent.context), parent),
                    stockIngredientsClick,
                    24,
                    R.drawable.bring_button_body_outline_dashed
                )
            }
        }
    }
}
