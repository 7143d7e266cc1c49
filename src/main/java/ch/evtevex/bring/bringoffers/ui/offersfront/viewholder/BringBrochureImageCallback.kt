/*
 * Picasso load callback for one brochure image. On success it shows the holder's image and hides
 * its progress bar. On error it only logs the failure with the image URL and leaves both views as
 * they are.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront.viewholder

import androidx.core.view.isVisible

import com.squareup.picasso.Callback

import timber.log.Timber

class BringBrochureImageCallback(
        private val brochureImageUrl: String,
        private val holder: BringBrochureViewHolder
) : Callback {

    override fun onSuccess() {
        holder.ivBrochureImage.isVisible = true
        holder.progress.isVisible = false
    }

    override fun onError(e: Exception?) {
        Timber.e(e, "Failed to load image from $brochureImageUrl")
    }
}
