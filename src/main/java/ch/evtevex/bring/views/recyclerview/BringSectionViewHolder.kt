/*
 * Holds a section row whose lead area is inflated from a ViewStub once, when the holder is built.
 * Clicks on that area are sent to a shared relay as the row's current SectionLead.
 * renderSectionState records the lead for the bound cell and passes it, together with the lead
 * views, to BringSectionLeadManager for display. Because the click stream reads the field when
 * each click happens, a click always reports the lead from the latest render.
 */
package ch.evtevex.bring.views.recyclerview

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewSectionState
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sectionlead.model.SectionLead
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder
import com.jakewharton.rxbinding3.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.functions.Consumer

class BringSectionViewHolder(containerView: View, parent: View, sectionLeadClicked: PublishRelay<SectionLead>, viewHolderListener: Consumer<BringViewSectionState>?, picasso: Picasso) : BringBaseSectionViewHolder<BringViewSectionState>(containerView, viewHolderListener) {

	// dependencies
	private val picasso: Picasso

	// views
	private var inflate: View
	private val vsSectionLead: ViewStub
	private val ivSectionLeadLeft: ImageView
	private val ivSectionLeadRight: ImageView
	private val layoutSectionLead: View
	private val tvSectionLead: TextView
	private var ivSectionLeadBackground: ImageView

	// data
	private var sectionLead: SectionLead? = null

	init {
		this.picasso = picasso
		vsSectionLead = containerView.findViewById(R.id.vsSectionLead)
		// The layout resource must be set before inflate(). A ViewStub can inflate only once, so
		// this happens in init and not on each bind.
		vsSectionLead.layoutResource = R.layout.view_section_lead
		inflate = vsSectionLead.inflate()
		// These lookups run after inflate(), so any views that came from the stub's layout are
		// already part of containerView.
		ivSectionLeadLeft = containerView.findViewById(R.id.ivSectionLeadLeft)
		ivSectionLeadRight = containerView.findViewById(R.id.ivSectionLeadRight)
		layoutSectionLead = containerView.findViewById(R.id.layoutSectionLead)
		tvSectionLead = containerView.findViewById(R.id.tvSectionLead)
		ivSectionLeadBackground = containerView.findViewById(R.id.ivSectionLeadBackground)
		// Click events stop once the parent view detaches. Clicks that happen before a render, or
		// while the bound cell has no lead, are dropped. The subscription is handed to
		// addDisposable in the base holder.
		val disposableSectionLeadClicks = RxView.clicks(inflate)
				.takeUntil(RxView.detaches(parent))
				.filter { sectionLead != null } // none clickable lead
				.map { sectionLead!! }
				.subscribe(sectionLeadClicked)
		addDisposable(disposableSectionLeadClicks)
	}

	override fun renderSectionState(cellItem: BringViewSectionState) {
		// The lead is saved before it is applied, so the next click emits this cell's lead. A null
		// value turns off click forwarding through the filter in init.
		sectionLead = cellItem.sectionLead
		BringSectionLeadManager.applySectionLeadOutside(sectionLead, picasso,
				layoutSectionLead, tvSectionLead, ivSectionLeadBackground, ivSectionLeadLeft, ivSectionLeadRight)
	}

}
