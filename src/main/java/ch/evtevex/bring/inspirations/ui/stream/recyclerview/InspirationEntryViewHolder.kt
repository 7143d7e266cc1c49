package ch.evtevex.bring.inspirations.ui.stream.recyclerview

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.inspirations.ui.common.InspirationEntryCell
import com.squareup.picasso.Picasso

/**
 * Base of the template and post cards: both show a header with title, text and attribution.
 * Header views a card layout lacks are skipped.
 */
abstract class InspirationEntryViewHolder(
    binding: ViewBinding,
    val picasso: Picasso,
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

    fun setHeaderInfo(cell: InspirationEntryCell) {
        itemView.findViewById<TextView?>(R.id.tvPostTitle)?.setTextOrHide(cell.title)
        itemView.findViewById<TextView?>(R.id.tvPostText)?.setTextOrHide(cell.description)
        itemView.findViewById<TextView?>(R.id.tvPostAttributionTitle)?.setTextOrHide(cell.attribution)
        itemView.findViewById<TextView?>(R.id.tvPostAttributionSubtitle)?.setTextOrHide(cell.attributionSubtitle)
        itemView.findViewById<ImageView?>(R.id.ivPostAttributionIcon)?.let { icon ->
            // The icon comes decoded from the cell's base64 data; without it the view is hidden.
            val bitmap = cell.attributionIcon?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            icon.setImageBitmap(bitmap)
            icon.visibility = if (bitmap != null) View.VISIBLE else View.GONE
        }
    }

    private fun TextView.setTextOrHide(value: String?) {
        text = value
        visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
