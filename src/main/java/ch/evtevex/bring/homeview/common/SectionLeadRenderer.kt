/*
 * Binds an optional section lead into its included layout. A null lead hides the whole block, and
 * the attribution shows only for non-blank lead text. The image is loaded with Picasso only when
 * its URL is non-blank.
 */
package ch.evtevex.bring.homeview.common

import android.widget.TextView
import androidx.core.view.isVisible
import ch.evtevex.bring.ad.sectionlead.model.BringSectionLead
import ch.evtevex.bring.base.extensions.BringChangeDensityTransformXHIGH
import ch.evtevex.bring.homeview.databinding.IncludeSectionLeadBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.squareup.picasso.Picasso

fun IncludeSectionLeadBinding.renderSectionLead(
    tvAttribution: TextView,
    lead: BringSectionLead?,
    picasso: Picasso,
) {
    tvAttribution.isVisible = lead?.leadText.isNotNullOrBlank()
    root.isVisible = lead != null
    if (lead != null) {
        tvAttribution.text = lead.leadText
        // Cancels any earlier load targeting this image view before starting a new one. This keeps
        // an older request from filling the view after a rebind.
        picasso.cancelRequest(ivSectionLead)
        if (lead.imageUrl.isNotNullOrBlank()) {
            picasso.load(lead.imageUrl)
                .transform(BringChangeDensityTransformXHIGH)
                .into(ivSectionLead)
        }
    }
}
