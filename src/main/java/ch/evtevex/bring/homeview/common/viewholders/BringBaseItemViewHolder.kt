/*
 * Binds one shopping-item row in a RecyclerView: icon, name and specification text, ad or discount
 * indicator, badges, selection mark, scrim and position-dependent rounded corners. render either
 * rebinds everything when the payload bundle is empty, or redraws only the parts whose payload
 * keys are set. The clicks stream shares isWaitingForSecondTap and doubleTapTimerDisposable with
 * its timer callback to gate single taps behind a double tap when the user preference asks for it.
 * renderNameAndSpec measures text in hidden calculator views after layout, then sizes the icon and
 * splits the line budget between name and specification.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.renderRoundedCornerWithMagicIndex
import ch.evtevex.bring.base.views.Badge
import ch.evtevex.bring.base.views.BringItemBadgesView
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.mapper.BringItemCellEmbellishment
import ch.evtevex.bring.homeview.common.mapper.BringItemEmbellishment
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.observers.LambdaObserver

import java.util.concurrent.TimeUnit

import kotlin.math.min

/**
 * Subclasses pick the cell type ITEM; backgroundColorRes becomes the row's background tint, and
 * the icon loader and user settings are used by renderIcon and the clicks stream.
 */
abstract class BringBaseItemViewHolder<ITEM : BringRecyclerViewCell>(
    @ColorRes backgroundColorRes: Int,
    binding: ViewBinding,
    val bringIconLoader: BringIconLoader,
    val userSettings: BringUserSettings
) : BringBaseViewHolder<ITEM>(binding) {

    val tvBringItemName: TextView = itemView.findViewById(R.id.tvBringItemName)
    val tvBringItemSpecification: TextView = itemView.findViewById(R.id.tvBringItemSpecification)
    /**
     * The nullable views are optional in the inflated layout; the non-null ones must exist, or the
     * assignment throws while the holder is constructed.
     */
    val tvItemNameCalculator: TextView? = itemView.findViewById(R.id.tvBringItemNameCalculator)
    val tvItemSpecificationCalculator: TextView? = itemView.findViewById(R.id.tvBringItemSpecificationCalculator)
    val vBadgeView: BringItemBadgesView = itemView.findViewById(R.id.vBadgeView)
    val ivAdIndicator: ImageView = itemView.findViewById(R.id.ivAdIndicator)
    val vScrim: View = itemView.findViewById(R.id.vScrimLayer)
    val ivBringItemIcon: ImageView = itemView.findViewById(R.id.ivBringItemIcon)
    val itemDetailsButton: View? = itemView.findViewById(R.id.btnMoreDetails)
    val ivSelectable: View = itemView.findViewById(R.id.ivRecentlySelectionStatus)
    val bottomAnchorForNameAndSpecChain: View? = itemView.findViewById(R.id.sBottomAnchorForNameAndSpecChain)

    /**
     * Shared between the click handler and the two-second timer; true means one tap has been seen
     * and the next tap completes a double tap.
     */
    var isWaitingForSecondTap = false
    var doubleTapTimerDisposable: LambdaObserver<Long>? = null

    /**
     * With double tap on, the first tap dims the row to 0.7 and emits nothing; a second tap within
     * two seconds restores alpha and emits one Unit. If the timer fires first, the row resets and
     * the next tap starts over. The preference is read on every tap, so toggling it needs no
     * rebind.
     */
    val clicks: Observable<Unit> =
        itemView.clicks()
            .flatMap {
                if (userSettings.preferences.readBooleanPreference(BringPreferenceKey.ITEM_DOUBLE_TAP)) {
                    // Cancel any pending reset before changing state, so an old timer cannot clear
                    // the flag after a later tap.
                    doubleTapTimerDisposable?.dispose()
                    if (isWaitingForSecondTap) {
                        isWaitingForSecondTap = false
                        itemView.alpha = 1.0f
                    } else {
                        isWaitingForSecondTap = true
                        itemView.alpha = 0.7f
                        // Waits for a second tap, then falls back to the single-tap state
                        doubleTapTimerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                isWaitingForSecondTap = false
                                itemView.alpha = 1.0f
                            } as LambdaObserver<Long>
                    }
                    // After the toggle above, the flag is false only when this tap completed a
                    // double tap, so only that tap passes the filter.
                    Observable.just(!isWaitingForSecondTap)
                        .filter { itThis -> itThis }
                        .map { Unit }
                } else {
                    Observable.just(Unit)
                        .throttleFirst(200, TimeUnit.MILLISECONDS)
                }
            }
    /**
     * Tapping the details button, when the layout has one, counts the same as a long press.
     * Debounce emits only after 200 ms with no further event, on RxJava's computation scheduler.
     */
    val longClicks: Observable<Unit> =
        (itemDetailsButton?.clicks()?.mergeWith(itemView.longClicks())
            ?: itemView.longClicks())
            .debounce(200, TimeUnit.MILLISECONDS)
    /**
     * The item corner radius, repeated twice, is passed to renderRoundedCornerWithMagicIndex for
     * both the row background and the scrim.
     */
    val cornerRadii: FloatArray = getDimens(R.dimen.bring_item_corner_radius).toFloat().run { floatArrayOf(this, this) }
    /**
     * The gradient layer with id item inside the ripple background; null if the background is not
     * a ripple or that layer is missing or not a gradient.
     */
    val backgroundDrawable: GradientDrawable?

    init {
        // mutate gives this row its own drawable state, so corner changes here do not spread to
        // other views built from the same resource.
        val background = getDrawable(R.drawable.bring_item_background)?.mutate()
        backgroundDrawable = (background as? RippleDrawable)
            ?.findDrawableByLayerId(R.id.item) as? GradientDrawable
        itemView.background = background
        // The tint is applied only if the color resource resolves to a state list.
        ContextCompat.getColorStateList(context, backgroundColorRes)
            ?.also {
                ViewCompat.setBackgroundTintList(itemView, it)
            }
    }

    /**
     * Uses the default item background color.
     */
    constructor(
        binding: ViewBinding,
        bringIconLoader: BringIconLoader,
        userSettings: BringUserSettings
    ) : this(
        R.color.background_view_bring_item_color,
        binding,
        bringIconLoader,
        userSettings
    )

    fun render(
        itemId: String,
        itemName: String,
        itemSpecification: String,
        isSelected: Boolean,
        itemEmbellishments: List<BringItemEmbellishment>,
        cellEmbellishments: List<BringItemCellEmbellishment>,
        positionIndicatorOfItem: Int,
        hideEmbellishments: Boolean,
        payloads: Bundle
    ) {
        // An empty bundle means a full bind, and item embellishments run before cell
        // embellishments so that Selectable can hide the ad indicator and details button they
        // show.
        if (payloads.isEmpty) {
            renderIcon(itemId)
            renderNameAndSpec(itemName, itemSpecification)
            renderItemEmbellishments(itemEmbellishments, hideEmbellishments)
            renderCellEmbellishments(cellEmbellishments)
            itemView.isActivated = isSelected
            backgroundDrawable?.renderRoundedCornerWithMagicIndex(positionIndicatorOfItem, cornerRadii)
            renderScrimWithMagicIndex(positionIndicatorOfItem)
        } else {

            // getBoolean gives false for a missing key, so absent keys skip their part.
            if (payloads.getBoolean("SELECTED_STATUS")) {
                itemView.isActivated = isSelected
            }
            if (
                payloads.getBoolean("SPECIFICATION") ||
                payloads.getBoolean("NAME")
            ) {
                renderNameAndSpec(itemName, itemSpecification)
            }
            if (payloads.getBoolean("ICON")) {
                renderIcon(itemId)
            }
            // These three parts check their key through the shared base-class helper instead of
            // getBoolean.
            if (BringBaseViewHolder.hasPayloadOrEmpty(payloads, "index")) {
                backgroundDrawable?.renderRoundedCornerWithMagicIndex(positionIndicatorOfItem, cornerRadii)
                renderScrimWithMagicIndex(positionIndicatorOfItem)
            }
            if (BringBaseViewHolder.hasPayloadOrEmpty(payloads, "ITEM_EMBELLISHMENTS")) {
                renderItemEmbellishments(itemEmbellishments, hideEmbellishments)
            }
            if (BringBaseViewHolder.hasPayloadOrEmpty(payloads, "CELL_EMBELLISHMENTS")) {
                renderCellEmbellishments(cellEmbellishments)
            }
        }
    }

    /**
     * Scrim and selection mark start hidden on every call, so a recycled row keeps neither unless
     * the list asks for it again.
     */
    fun renderCellEmbellishments(cellEmbellishments: List<BringItemCellEmbellishment>) {
        vScrim.visibility = View.GONE
        ivSelectable.visibility = View.GONE
        cellEmbellishments.forEach {
            when (it) {
                is BringItemCellEmbellishment.Selectable -> {
                    itemDetailsButton?.visibility = View.GONE
                    ivAdIndicator.visibility = View.GONE
                    ivSelectable.run {
                        visibility = View.VISIBLE
                        // Activation is queued on the view's message loop, so it is applied after
                        // the current bind finishes.
                        post {
                            isActivated = it.isSelected
                        }
                    }
                }
                BringItemCellEmbellishment.ScrimLayer -> vScrim.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Open so subclasses can load the icon another way.
     */
    open fun renderIcon(key: String) {
        bringIconLoader.loadIconInto(key, ivBringItemIcon)
    }

    /**
     * Resets the ad indicator, details button, badge view and bottom anchor to their defaults,
     * then applies the list unless hideEmbellishments is true.
     */
    fun renderItemEmbellishments(
        itemEmbellishments: List<BringItemEmbellishment>,
        hideEmbellishments: Boolean
    ) {
        ivAdIndicator.visibility = View.GONE
        itemDetailsButton?.visibility = View.VISIBLE
        vBadgeView.visibility = View.GONE
        bottomAnchorForNameAndSpecChain?.visibility = View.VISIBLE
        if (hideEmbellishments.not()) {
            val badges = ArrayList<Badge>()
            itemEmbellishments.forEach { event ->
                when (event) {
                    is BringItemEmbellishment.Ad -> {
                        // Uses the ad's own bitmap if it has one, else the built-in ad badge. Ad
                        // and Discount share one image view, so the later of the two in the list
                        // wins.
                        event.adFlavorIndicator?.also {
                            ivAdIndicator.setImageBitmap(it)
                        } ?: ivAdIndicator.setImageResource(R.drawable.ic_badge_ad_ch_selector)
                        ivAdIndicator.visibility = View.VISIBLE
                    }
                    BringItemEmbellishment.Discount -> {
                        ivAdIndicator.setImageResource(R.drawable.ic_badge_discount_selector)
                        ivAdIndicator.visibility = View.VISIBLE
                    }
                    BringItemEmbellishment.Urgent -> badges.add(Badge.URGENT)
                    BringItemEmbellishment.NewBadge -> badges.add(Badge.NEW)
                    BringItemEmbellishment.ItemDetailImage -> badges.add(Badge.PHOTO)
                    BringItemEmbellishment.Convenient -> badges.add(Badge.CONVENIENT)
                    BringItemEmbellishment.OnOffer -> badges.add(Badge.OFFER)
                }
            }
            // When there are badges, the bottom anchor is hidden.
            if (badges.isNotEmpty()) {
                vBadgeView.setBadges(badges)
                bottomAnchorForNameAndSpecChain?.visibility = View.GONE
            }
        }
    }

    /**
     * Fits name and specification into a shared line budget when the calculator views exist, and
     * otherwise just sets the text.
     */
    fun renderNameAndSpec(name: String, specification: String) {
        val nameView = tvBringItemName
        val specificationView = tvBringItemSpecification
        val calculatorNameView = tvItemNameCalculator
        val calculatorSpecificationView = tvItemSpecificationCalculator
        if (calculatorNameView != null && calculatorSpecificationView != null) {
            // The calculator views get the most lines each text may take (three for the name, two
            // for the specification), so their line counts after layout show how much each text
            // wraps.
            calculatorNameView.setLines(3)
            calculatorSpecificationView.setLines(2)
            calculatorNameView.text = name
            calculatorSpecificationView.text = specification
            nameView.text = name
            specificationView.text = specification
            specificationView.visibility = if (specification.isBlank()) View.GONE else View.VISIBLE

            /**
             * we just wanna see two lines ..
             *
             */
            val isSpecificationLine = if (specificationView.isGone) -1 else 0
            // Posted so line counts are read after the calculator views have been laid out.
            nameView.post {
                val nameLineCount = min(calculatorNameView.lineCount, 3)
                val textLines = isSpecificationLine + min(calculatorSpecificationView.lineCount, 2)
                // Example: a name wrapping to two lines plus a one-line specification gives 2 + 1
                // = 3 > 2, so the smaller icon height is used. A one-line name with a one-line
                // specification gives 2, so the taller one is used.
                val heightOfIcon = if (nameLineCount + textLines > 2) {
                    heightOfIconWithMoreOf2Lines
                } else {
                    heightOfIconWith2LinesOrLess
                }
                // Reassigning the layout params makes the icon request a new layout with the new
                // height.
                ivBringItemIcon.layoutParams = ivBringItemIcon.layoutParams
                    .also { lp -> lp.height = heightOfIcon }
                if (textLines == 0) {
                    nameView.setLines(3)
                } else {
                    // A one-line name leaves the specification up to two lines; a longer name
                    // takes two lines and leaves the specification one.
                    if (nameLineCount == 1) {
                        nameView.setLines(1)
                        specificationView.setLines(textLines)
                    } else {
                        nameView.setLines(2)
                        specificationView.setLines(1)
                    }
                }
            }
        } else {
            // Without calculator views, line counts stay as the layout defines them.
            nameView.text = name
            specificationView.text = specification
            specificationView.visibility = if (specification.isBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Gives the scrim the same corners as the row background; nothing happens if the scrim
     * background is not a ripple with a gradient item layer.
     */
    fun renderScrimWithMagicIndex(magicIndex: Int) {
        (vScrim.background as? RippleDrawable)
            ?.findDrawableByLayerId(R.id.item)
            ?.let { it as? GradientDrawable }
            ?.renderRoundedCornerWithMagicIndex(magicIndex, cornerRadii)
    }
}

/**
 * Icon heights used by renderNameAndSpec, converted with dip2px once when these top-level values
 * are first initialized.
 */
@Suppress("MemberVisibilityCanBePrivate")
val heightOfIconWithMoreOf2Lines = 44.dip2px()
val heightOfIconWith2LinesOrLess = 58.dip2px()
