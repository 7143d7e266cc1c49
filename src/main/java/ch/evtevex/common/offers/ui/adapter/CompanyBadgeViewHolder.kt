/*
 * Binds a CompanyCell into a company badge row. A full bind (empty payloads) always sets the title
 * text. It then either loads the logo with Picasso and hides the title, or clears the image and
 * shows the title, and sets the favourite marker when the cell is a BringCompanyCell. A bind with
 * payloads only updates the favourite marker from the "favourite" boolean.
 */
package ch.evtevex.common.offers.ui.adapter

import android.os.Bundle
import android.view.View
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.BringCompanyCell
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringCompanyBadgeViewHolder
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.offers.ui.CompanyCell
import com.squareup.picasso.Picasso

abstract class CompanyBadgeViewHolder(view: View, val picasso: Picasso) : BringBaseViewHolder<CompanyCell>(view) {
	lateinit var cellItem: CompanyCell

	final override fun render(cellItem: CompanyCell, payloads: Bundle) {

		// Stored before any view work so that the payload branch below tests the cell currently
		// bound.
		this.cellItem = cellItem
		// The views live on the only concrete subclass
		val holder = this as BringCompanyBadgeViewHolder

		if (payloads.isEmpty) {
			val companyCell = this.cellItem as? BringCompanyCell
			// Cancels any pending load aimed at this ImageView, so a recycled row cannot later
			// show the previous company's logo.
			picasso.cancelRequest(holder.ivCompanyFavourite)
			val imageUrl = companyCell?.image
			val textTitle = cellItem.title
			holder.tvCompanyFavourite.text = textTitle

			if (imageUrl.isNotNullOrBlank()) {
				picasso.load(imageUrl).into(holder.ivCompanyFavourite)
				holder.tvCompanyFavourite.visibility = View.GONE
			}
			else {
				holder.ivCompanyFavourite.setImageDrawable(null)
				holder.tvCompanyFavourite.visibility = View.VISIBLE
			}
			if (companyCell != null) {
                holder.ivFavouriteStatus.isActivated = companyCell.isFavourite
			}
		}
		else if (this.cellItem is BringCompanyCell) {
                // A partial update skips reloading the image and text; a missing "favourite" key
                // reads as false.
                holder.ivFavouriteStatus.isActivated = payloads.getBoolean("favourite")
		}
	}
}
