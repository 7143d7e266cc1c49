/*
 * Binds a BrochureCell into a brochure item view. render stores the cell, treats the holder as a
 * BringBrochureViewHolder and fills in the title, the favourite state, the validity range, the new
 * badge, the unread marker and the cover image. An empty payload Bundle means a full bind, while
 * any non-empty payload refreshes only the favourite and unread state and leaves the texts and
 * image untouched. The cover is loaded through the holder's Picasso instance. A progress view
 * stands in while the image view is empty, and a callback swaps them back when loading ends,
 * whether it succeeds or fails.
 */
package ch.evtevex.common.offers.ui.viewholder

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersViewType
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureViewHolder
import ch.evtevex.common.offers.ui.BrochureCell

import com.squareup.picasso.Callback

import org.joda.time.Days
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

abstract class BrochureViewHolder(view: View) : BringBaseViewHolder<BrochureCell>(view) {

    /**
     * Holds the last cell passed to render and is overwritten on every bind; render reads its type
     * to choose the image layout, so the type checked is always that of the cell being bound.
     */
    var cell: BrochureCell? = null

    /**
     * Final, so every subclass keeps this bind path.
     */
    final override fun render(cellItem: BrochureCell, payloads: Bundle) {
        this.cell = cellItem
        val holder = this as BringBrochureViewHolder

        val brochureCell = cellItem
        val brochure = brochureCell.brochure

        if (payloads.isEmpty) {
            holder.tvBrochureTitle?.text = brochure.companyName
            holder.ivBrochureFavourite?.setActivated(brochureCell.favourite)
            // INVISIBLE rather than GONE keeps the row's layout space when the brochure has no end
            // date.
            holder.tvBrochureValidity?.visibility = if (brochure.validTo == null) View.INVISIBLE else View.VISIBLE
            val firstFormatter = DateTimeFormat.forPattern("dd.MM.")
            val secondFormatter = DateTimeFormat.forPattern("dd.MM.YYYY")
            // validFrom is printed as day and month only, while validTo adds the year; a missing
            // validFrom leaves the start empty, so the text begins with the separator.
            val rangeString = StringBuilder()
                .append(brochureCell.validFrom?.toString(firstFormatter) ?: "")
                .append(" - ")
                .append(brochureCell.validTo?.toString(secondFormatter))
                .toString()
            holder.tvBrochureValidity?.text = rangeString
            // The badge shows while at most 2 whole days have passed since validFrom: today,
            // yesterday and the day before; 3 days or a validity that has not begun hide it.
            holder.tvBrochureIsNew?.visibility =
                if (brochure.validFrom != null && Days.daysBetween(
                        LocalDateTime(brochure.validFrom),
                        LocalDateTime.now()
                    ).days in 0..2
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            holder.ivUnreadStatus?.visibility =
                if (brochureCell.read) View.GONE else View.VISIBLE

            val coverPage = brochure.titleBrochurePage
            // Without a cover page, the image is cleared as for a blank image URL, so a recycled
            // holder does not show the previous brochure's image.
            if (coverPage == null) {
                holder.picasso.cancelRequest(holder.ivBrochureImage)
                holder.ivBrochureImage.visibility = View.VISIBLE
                holder.ivBrochureImage.setImageBitmap(null)
                holder.progress.visibility = View.INVISIBLE
            }
            coverPage?.apply {
                val brochureImageUrl = this.brochureImage.url
                if (brochureImageUrl.isBlank()) {
                    holder.ivBrochureImage.visibility = View.VISIBLE
                    holder.ivBrochureImage.setImageBitmap(null)
                    holder.progress.visibility = View.INVISIBLE
                } else {
                    // TODO: transform "progress" to a placeholder / shimmering view don't deal with progress bars - check UX on slow internet (shimmering grey view w/[o] text?)
                    if (holder.ivBrochureImage.drawable == null) {
                        // The progress view replaces the image only when the view holds no
                        // drawable; a view that still shows an image keeps it visible until
                        // Picasso delivers the new one.
                        holder.ivBrochureImage.visibility = View.INVISIBLE
                        holder.progress.visibility = View.VISIBLE
                        holder.progress.isIndeterminate = true
                    }
                    // hides the progress and shows the image once loading has finished
                    val imageCallback = object : Callback {
                        override fun onSuccess() {
                            holder.progress.visibility = View.INVISIBLE
                            holder.ivBrochureImage.visibility = View.VISIBLE
                        }

                        // A failed load still reveals the image view, which shows whatever it held
                        // before, since no error image is set here.
                        override fun onError(e: Exception?) {
                            holder.progress.visibility = View.INVISIBLE
                            holder.ivBrochureImage.visibility = View.VISIBLE
                        }
                    }
                    if (holder.cell?.type == BringOffersViewType.BROCHURE_FORMAT_DYNAMIC) {
                        // The height from the brochure data is written straight into layoutParams
                        // as pixels, and FIT_XY stretches the bitmap to that box without keeping
                        // its aspect ratio; without fit(), Picasso does not resize to the view.
                        holder.ivBrochureImage.layoutParams.height = this.brochureImage.height
                        holder.ivBrochureImage.scaleType = ImageView.ScaleType.FIT_XY
                        holder.picasso.load(brochureImageUrl)
                            .into(holder.ivBrochureImage, imageCallback)
                    } else {
                        // fit() waits until the view has been measured and resizes the image to
                        // its bounds; landscape images are scaled to show whole, and portrait ones
                        // are cropped to fill the view while keeping their top edge.
                        holder.picasso.load(brochureImageUrl)
                            .fit()
                            .apply {
                                if (brochureImage.isLandscape) {
                                    centerInside()
                                } else {
                                    centerCrop(Gravity.TOP)
                                }
                            }
                            .into(holder.ivBrochureImage, imageCallback)
                    }
                }
            }

        } else {
            // This is the payload-only update: favourite and read state change without reloading
            // the image or rewriting the texts.
            holder.ivBrochureFavourite?.setActivated(brochureCell.favourite)
            holder.ivUnreadStatus?.visibility =
                if (brochureCell.read) View.GONE else View.VISIBLE
        }
    }
}
