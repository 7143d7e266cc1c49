/*
 * Binds one pantry item cell in a grid: it loads the item icon, the localized name and
 * specification, shows or hides the actions button, and colors a fill-level indicator and the cell
 * background. The init block turns clicks on the whole item, and on the actions button when a
 * subject is given, into emissions of the model last passed to render. Clicks before the first
 * render are dropped. Corner rounding for both the background and the indicator follows the cell's
 * grid index, through the shared helper getGradientBackgroundWithCornerRadius.
 */
package ch.evtevex.bring.pantry.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.core.view.isVisible
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.emptyCornerRadii
import ch.evtevex.bring.base.recyclerview.isBottomEndCornerRounded
import ch.evtevex.bring.base.recyclerview.isBottomStartCornerRounded
import ch.evtevex.bring.base.recyclerview.renderRoundedCornerWithMagicIndex
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.pantry.databinding.ViewBringPantryItemBinding
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.subjects.PublishSubject

class BringPantryItemViewHolder(
    val binding: ViewBringPantryItemBinding,
    val bringIconLoader: BringIconLoader,
    val localizationSystem: BringLocalizationSystem,
    itemClicked: PublishSubject<BringPantryItemViewModel>,
    itemActionsClicked: PublishSubject<BringPantryItemViewModel>?,
) : BringBaseViewHolder<BringPantryItemCell>(binding) {
    /**
     * Holds the model from the last render call; both click streams read it, so nothing is emitted
     * until render has set it.
     */
    var cycleTimePrediction: BringPantryItemViewModel? = null

    init {
        // The filter drops clicks that come before the first render, which is what keeps the !! in
        // map from throwing.
        itemView.clicks()
            .filter { cycleTimePrediction != null }
            .map {
                cycleTimePrediction!!
            }
            .subscribe(itemClicked)

        // A null subject leaves the actions button unwired, though render may still show the
        // button.
        if (itemActionsClicked != null) {
            binding.btnPantryItemActions.clicks()
                .filter { cycleTimePrediction != null }
                .map {
                    cycleTimePrediction!!
                }
                .subscribe(itemActionsClicked)
        }
    }

    /**
     * Builds a solid-color drawable, since both gradient stops use the same color, with corner
     * radii chosen from the grid index.
     */
    fun getGradientBackgroundWithCornerRadius(
        indexInRows: Int,
        colorRes: Int,
        lowestProgressBar: Boolean,
    ): GradientDrawable {
        val colors = intArrayOf(getColor(colorRes), getColor(colorRes))
        val backgroundDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        val cornerRadius = getDimens(R.dimen.bring_item_corner_radius).toFloat()
        // Each corner takes an x and a y radius, so this pair rounds exactly one corner.
        val roundedRadii = floatArrayOf(cornerRadius, cornerRadius)

        if (lowestProgressBar) {
            val leftRadii = if (indexInRows.isBottomStartCornerRounded()) roundedRadii else emptyCornerRadii
            val rightRadii = if (indexInRows.isBottomEndCornerRounded()) roundedRadii else emptyCornerRadii
            // Corner order: top-left, top-right, bottom-right, bottom-left; only the bottom corners get rounded
            backgroundDrawable.cornerRadii = floatArrayOf(*emptyCornerRadii, *emptyCornerRadii, *rightRadii, *leftRadii)
        } else {
            // The chip background's corner pattern comes from the shared index-based helper.
            backgroundDrawable.renderRoundedCornerWithMagicIndex(indexInRows, roundedRadii)
        }
        return backgroundDrawable
    }

    override fun render(cellItem: BringPantryItemCell, payloads: Bundle) {
        val data = cellItem.item
        val indexInAdapter = cellItem.gridIndex
        // Stored for the click streams from init and overwritten on every rebind, so a recycled
        // view reports its current item.
        cycleTimePrediction = data
        val itemId: String = data.itemId

        with(binding) {
            val ivBringItemIcon = this.ivBringItemIcon
            val tvBringItemSpecification = this.tvBringItemSpecification
            val btnPantryItemActions = this.btnPantryItemActions
            val ivPantryLevelIndicator = this.ivPantryLevelIndicator

            bringIconLoader.loadIconInto(itemId, ivBringItemIcon)

            if (cellItem.noActions) {
                btnPantryItemActions.isVisible = false
            } else {
                btnPantryItemActions.isVisible = true
            }

            val languageCode = localizationSystem.currentLanguageCode
            tvBringItemName.text = localizationSystem.getLocalizedString(itemId, languageCode)
            // Setting the text to empty matters because a recycled view may still show the
            // specification of an earlier item.
            data.itemSpecification?.let {
                tvBringItemSpecification.text = localizationSystem.getLocalizedString(it, languageCode)
            } ?: let {
                tvBringItemSpecification.text = ""
            }

            val colorRes = data.colorRes
            val isBottomStartCornerRounded = indexInAdapter.isBottomStartCornerRounded()
            val isBottomEndCornerRounded = indexInAdapter.isBottomEndCornerRounded()
            // A cell on a rounded bottom corner gets its own drawable whose rounding matches the
            // cell, with padding on the rounded side. The color filter is cleared so it does not
            // tint over the drawable's color.
            if (isBottomStartCornerRounded || isBottomEndCornerRounded) {
                ivPantryLevelIndicator.colorFilter = null
                ivPantryLevelIndicator.setImageDrawable(
                    getGradientBackgroundWithCornerRadius(
                        indexInAdapter,
                        colorRes,
                        lowestProgressBar = true,
                    ),
                )
                val padding = getDimens(R.dimen.bring_pantry_level_indicator_padding)
                val startPadding = if (isBottomStartCornerRounded) padding else 0
                val topPadding = 0
                val endPadding = if (isBottomEndCornerRounded) padding else 0
                val bottomPadding = 0
                ivPantryLevelIndicator.setPadding(startPadding, topPadding, endPadding, bottomPadding)
            } else {
                // Other cells use the stock fill-level drawable tinted with the item color, and
                // padding is reset because recycling may have left padding from a corner cell.
                ivPantryLevelIndicator.setImageResource(R.drawable.fill_level)
                ivPantryLevelIndicator.setColorFilter(context.getColor(colorRes))
                ivPantryLevelIndicator.setPadding(0, 0, 0, 0)
            }

            rootView.background = getGradientBackgroundWithCornerRadius(
                indexInAdapter,
                R.color.pantry_chip_background,
                lowestProgressBar = false,
            )
        }
    }
}
