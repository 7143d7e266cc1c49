/*
 * Renders one recommended product tile from the first product of a cell's item mapping, showing
 * its image, unit-aware price, special-offer labels and a selected indicator. render stores the
 * mapping so that tile clicks can report it. A product counts as selected when its quantity is
 * above zero, and selection suppresses both the expiry hint and the hit counter. The view lookups
 * at the bottom of the file are extension properties used by every setter.
 */
package ch.evtevex.bring.connect.ui.recommendations

import android.annotation.SuppressLint
import android.view.View

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.Unit
import ch.evtevex.bring.connect.util.createPriceWithNormalSizeCurrency
import ch.evtevex.bring.connect.util.getPriceConsideringUnit
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer


import org.joda.time.DateTime

@SuppressLint("SetTextI18n")
class BringRecommendationOnMainViewHolder(
        view: View,
        private val picasso: Picasso,
        itemClicked: Consumer<Pair<ItemProductMapping, Int>>) : BringBaseViewHolder<ConnectRecommedationCell>(view) {

    /**
     * This is null until the first render, so clicks that come before then are dropped by the
     * filter below.
     */
    private var itemMapping: ItemProductMapping? = null
    /**
     * The start of the day is taken once, when the holder is built, and expiry days are counted
     * from this fixed point rather than from render time.
     */
    private val today: DateTime = DateTime.now().withTimeAtStartOfDay()

    init {
        // itemMapping is read at click time, so a click follows the latest render. adapterPosition
        // is also taken at that moment and can be NO_POSITION (-1) while the holder is not bound.
        itemView
                .clicks()
                .filter { itemMapping != null }
                .map { Pair(itemMapping!!, adapterPosition) }
                .subscribe(itemClicked)
    }

    override fun render(cellItem: ConnectRecommedationCell, payloads: List<Any>) {
        val viewState: RecommendationViewState = cellItem.viewState
        itemMapping = viewState.itemMapping

        // A recycled holder cancels its pending load so that an older image cannot land after the
        // new one.
        picasso.cancelRequest(ivConnectProductImage)

        // first() throws on an empty product list, so every mapping shown here needs at least one
        // product.
        val defaultProduct = viewState.itemMapping.products.first()

        // A null or blank image clears the view instead of leaving the recycled holder's previous
        // picture.
        if (defaultProduct.image.isNullOrBlank()) {
            ivConnectProductImage.setImageBitmap(null)
        } else {
            picasso.load(defaultProduct.image)
                    .into(ivConnectProductImage)
        }

        val isProductSelected = defaultProduct.quantity > 0
        setPrice(defaultProduct)
        setSpecialOfferState(defaultProduct, viewState, isProductSelected)
        setIndicatorStatus(isProductSelected)
    }

    private fun setPrice(defaultProduct: ConnectProduct) {
        // The displayed price is adjusted for the unit, and the per-unit label shows only for
        // GRAM.
        val priceConsideringUnit = getPriceConsideringUnit(defaultProduct.price, defaultProduct.unit)

        tvConnectPrice.text = createPriceWithNormalSizeCurrency(defaultProduct.currency, priceConsideringUnit)

        if (defaultProduct.unit == Unit.GRAM) {
            tvConnectPricePerUnit.visibility = View.VISIBLE
        } else {
            tvConnectPricePerUnit.visibility = View.GONE
        }
    }

    private fun setIndicatorStatus(isProductSelected: Boolean) {
        if (isProductSelected) {
            ivItemMapped.visibility = View.VISIBLE
        } else {
            ivItemMapped.visibility = View.GONE
        }
    }

    private fun setSpecialOfferState(defaultProduct: ConnectProduct,
                                     viewState: RecommendationViewState,
                                     isProductSelected: Boolean) {
        if (defaultProduct.specialOffer) {
            tvConnectPrice.setTextColor(getColor(R.color.bring_red))

            tvProductDiscount.text = defaultProduct.formattedDiscount

            tvProductDiscount.visibility = View.VISIBLE

            val daysTillEndOfPromo = defaultProduct.getDaysUntilExpiry(today)
            // With 2 days left and the product not selected, the plural expiry hint shows and the
            // hit count is hidden. With 0 days, 4 or more days, or a selected product, the else
            // branch runs.
            if (!isProductSelected && daysTillEndOfPromo > 0 && daysTillEndOfPromo < 4) {
                tvProductDiscountEnd.text = getQuantityString(R.plurals.CONNECT_SPECIAL_OFFER_EXPIRY_DATE, daysTillEndOfPromo)
                tvProductDiscountEnd.visibility = View.VISIBLE
                // INVISIBLE keeps the counter's layout space, while GONE removes it.
                tvNumberOfDiscount.visibility = View.INVISIBLE
            } else {
                tvProductDiscountEnd.visibility = View.GONE
                // The hit count is shown only when no expiry hint is shown.
                setTotalHits(viewState, isProductSelected)
            }
        } else {
            // Without a special offer, all three offer labels are cleared, so a recycled holder
            // keeps no offer state.
            tvProductDiscount.visibility = View.GONE
            tvProductDiscountEnd.visibility = View.GONE
            tvNumberOfDiscount.visibility = View.INVISIBLE
            tvConnectPrice.setTextColor(getColor(R.color.bring_black))
        }
    }

    private fun setTotalHits(viewState: RecommendationViewState, isProductSelected: Boolean) {
        // With totalHits 3 and the product not selected, the text is "+3". With 1 hit, or a
        // selected product, the counter is hidden but keeps its space.
        if (viewState.totalHits > 1 && !isProductSelected) {
            tvNumberOfDiscount.text = "+${viewState.totalHits}"
            tvNumberOfDiscount.visibility = View.VISIBLE
        } else {
            tvNumberOfDiscount.visibility = View.INVISIBLE
        }
    }
}

// Views of view_connect_recommendation.xml (were kotlinx.android.synthetic)
private val BringRecommendationOnMainViewHolder.ivConnectProductImage: android.widget.ImageView get() = itemView.findViewById(R.id.ivConnectProductImage)
/**
 * Each access runs findViewById on itemView and nothing is cached, so render looks the views up
 * every time it touches them.
 */
private val BringRecommendationOnMainViewHolder.ivItemMapped: android.widget.ImageView get() = itemView.findViewById(R.id.ivItemMapped)
private val BringRecommendationOnMainViewHolder.tvConnectPrice: android.widget.TextView get() = itemView.findViewById(R.id.tvConnectPrice)
private val BringRecommendationOnMainViewHolder.tvConnectPricePerUnit: android.widget.TextView get() = itemView.findViewById(R.id.tvConnectPricePerUnit)
private val BringRecommendationOnMainViewHolder.tvNumberOfDiscount: android.widget.TextView get() = itemView.findViewById(R.id.tvNumberOfDiscount)
private val BringRecommendationOnMainViewHolder.tvProductDiscount: android.widget.TextView get() = itemView.findViewById(R.id.tvProductDiscount)
private val BringRecommendationOnMainViewHolder.tvProductDiscountEnd: android.widget.TextView get() = itemView.findViewById(R.id.tvProductDiscountEnd)
