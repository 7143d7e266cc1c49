/*
 * Displays offer products in a list, where each holder renders one BringOffersProductCell and
 * turns taps on its add and details buttons into events pushed onto relays supplied by the caller.
 * The adapter gives every holder it creates the same relays and Picasso instance, and it reports
 * full binds to the impression tracker. Each holder keeps the cell it last rendered, so click
 * streams that are set up once in init read whichever cell is currently on screen.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.databinding.ViewOffersProductBinding
import ch.evtevex.bring.offers.ui.common.BringOffersAddProductEvent
import ch.evtevex.bring.offers.ui.common.BringOpenNavigationViewEvent
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringOfferProductsAdapter(
	private val picasso: Picasso,
	private val addEventIntent: PublishRelay<BringOffersAddProductEvent>,
	private val openNavigationIntent: PublishRelay<BringOpenNavigationViewEvent>,
	private val impressionTracker: BringOffersImpressionTracker) : BringBaseRecyclerViewAdapter() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
		val binding = ViewOffersProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return OffersProductViewHolder(
			binding,
			openNavigationIntent,
			addEventIntent,
			picasso
		)
	}

	override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, adapterPosition: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
		super.onBindViewCellWithPayloads(holder, adapterPosition, cell, payloads)
		// A bind with payloads is a partial update of a row that is already shown, so only a full
		// bind counts as a new impression.
		if(payloads.isEmpty()) {
			impressionTracker.onBindView(holder, cell)
		}
	}

	class OffersProductViewHolder(
		private val binding: ViewOffersProductBinding,
		openNavigationIntent: PublishRelay<BringOpenNavigationViewEvent>,
		addEventIntent: PublishRelay<BringOffersAddProductEvent>,
		private val picasso: Picasso
	) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {
		private val productBinding = binding.product
		/**
		 * Null until the first render; click handlers read it when the tap happens, so a recycled
		 * holder emits events for the cell it currently shows.
		 */
		private var cell: BringOffersProductCell? = null

		init {
			addDisposable(
				productBinding.btnAddToList
					.clicks()
					.filter { cell != null }
					.map { cell!!.addProductEventFn() }
					.subscribe(addEventIntent)
			)

			addDisposable(
				productBinding.btnDetails
					.clicks()
					.filter { cell?.detailsEvent != null }
					.map {
						BringOpenNavigationViewEvent(
							type = cell!!.detailsEvent!!,
							trackings = cell!!.trackings,
							trackers = cell!!.trackers
						)
					}
					.subscribe(openNavigationIntent)
			)
		}

		override fun render(viewCell: BringRecyclerViewCell, payloads: Bundle) {
			val offersProductCell = viewCell as BringOffersProductCell
			itemView.tag = offersProductCell.toString()
			// Cancelling any pending load first stops an image requested for a previous cell from
			// landing in this recycled view.
			picasso.cancelRequest(productBinding.ivProductImage)

			if (offersProductCell.imageUrl.isNotNullOrBlank()) {
				picasso.load(offersProductCell.imageUrl).into(productBinding.ivProductImage)
			} else {
				// Clearing the drawable keeps a recycled row from still showing the previous
				// product's image.
				productBinding.ivProductImage.setImageDrawable(null)
			}

			picasso.cancelRequest(productBinding.ivRetailer)
			if (offersProductCell.retailerUrl.isNotNullOrBlank()) {
				picasso.load(offersProductCell.retailerUrl).into(productBinding.ivRetailer)
				productBinding.ivRetailer.visibility = VISIBLE
			} else {
				// Without a retailer URL the logo is hidden entirely rather than left blank, and
				// its earlier load has already been cancelled above.
				productBinding.ivRetailer.visibility = GONE
			}

			productBinding.tvName.text = offersProductCell.name
			productBinding.tvNewPrice.setTextOrGone(offersProductCell.price)
			productBinding.tvDiscountPercent.setTextOrGone(offersProductCell.discountLabel)
			productBinding.tvOldPrice.setTextOrGone(offersProductCell.oldPrice)

			val validity = offersProductCell.vailidity
			// The validity line is inserted into the localized "from" string only when it is
			// non-blank; otherwise the row is hidden.
			if (validity.isNotNullOrBlank()) {
				binding.tvValidity.text = getString(R.string.DISCOUNT_VALIDITY_FROM, validity)
				binding.tvValidity.visibility = VISIBLE
			} else {
				binding.tvValidity.visibility = GONE
			}

			val highlight = offersProductCell.highlight

			// When highlight is null the label is hidden; otherwise its text, text colour and
			// background tint all come from the highlight.
			if (highlight !== null) {
				binding.product.tvDiscountHighlight.visibility = VISIBLE
				binding.product.tvDiscountHighlight.text = highlight.text
				binding.product.tvDiscountHighlight.setTextColor(highlight.textColor)
				ViewCompat.setBackgroundTintList(
					binding.product.tvDiscountHighlight,
					ColorStateList.valueOf(highlight.backgroundColor)
				)
			} else {
				binding.product.tvDiscountHighlight.visibility = GONE
			}

			// The activated state marks products that are already on the list, and the label below
			// switches between the added and the add wording to match.
			productBinding.btnAddToList.isActivated = offersProductCell.isOnList
			val addToLabel = if (offersProductCell.isOnList) R.string.OFFERS_SINGLE_PRODUCT_ADDED_TO_LIST else R.string.OFFERS_SINGLE_PRODUCT_ADD_TO_LIST
			productBinding.tvAddToList.setText(addToLabel)

			// The cell is stored last, after the views are filled, so the click streams created in
			// init act on the cell now on screen.
			cell = offersProductCell
		}
	}
}
