/*
 * Binds a section lead cell to its layout and turns taps on that layout into section lead events.
 * The constructor looks up the views once and wires the click stream. Render stores the cell's
 * current section lead and passes it, with the views and Picasso, to BringSectionLeadManager for
 * display. The click stream reads whatever lead render last stored.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewSectionLeadInsideCell
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sectionlead.model.SectionLead
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

class BringSectionLeadInsideViewHolder(v: View, private val picasso: Picasso, currentArticleLanguage: String,
                                       sectionLeadClicked: PublishRelay<SectionLead>, parent: View)
    : BringBaseViewHolder<BringViewSectionLeadInsideCell>(v) {

    private val layoutSectionLead: View
    private val tvSectionLead: TextView
    private val ivSectionLeadLeft: ImageView
    private val ivSectionLeadRight: ImageView
    private val ivSectionLeadBackground: ImageView

    /**
     * Replaced on each render and null until the first render. Clicks that arrive while it is null
     * are dropped by the filter below.
     */
    private var sectionLead: SectionLead? = null

    init {
        layoutSectionLead = v.findViewById(R.id.layoutSectionLead)
        tvSectionLead = v.findViewById(R.id.tvSectionLead)
        ivSectionLeadLeft = v.findViewById(R.id.ivSectionLeadLeft)
        ivSectionLeadRight = v.findViewById(R.id.ivSectionLeadRight)
        ivSectionLeadBackground = v.findViewById(R.id.ivSectionLeadBackground)

        // The stream ends when the parent view detaches. The not-null filter runs before the !!
        // map, so the relay only receives an actual lead.
        addDisposable(layoutSectionLead.clicks()
                .takeUntil(parent.detaches())
                .filter { _ -> sectionLead != null }
                .map { _ -> sectionLead!! }
                .subscribe(sectionLeadClicked))
    }

    override fun render(cellItem: BringViewSectionLeadInsideCell, payloads: List<Any>?) {
        sectionLead = cellItem.sectionState.sectionLead

        BringSectionLeadManager.applySectionLeadInside(sectionLead, picasso, layoutSectionLead, tvSectionLead, ivSectionLeadBackground,
                ivSectionLeadLeft, ivSectionLeadRight)
    }

}
