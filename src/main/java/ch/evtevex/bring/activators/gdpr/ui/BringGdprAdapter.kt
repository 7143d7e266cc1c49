/*
 * Builds the RecyclerView rows of the consent screen, picking a view holder from each cell's view
 * type. User input goes out through two relays: toggle rows push BringConsentChangeEvent values
 * into consentChangeIntent, and the primary button pushes true into primaryClicked. Each holder
 * subscribes once, when it is created, and hands that subscription to addDisposable. Rebinding a
 * holder to another cell therefore reuses the same subscription and only swaps the cell that it
 * reads.
 */
package ch.evtevex.bring.activators.gdpr.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activators.databinding.ViewGdprToggleBinding
import android.content.Context
import ch.evtevex.bring.activators.databinding.ViewGdprPrimaryButtonBinding
import ch.evtevex.bring.activators.databinding.ViewGdprSecondaryButtonBinding
import com.jakewharton.rxbinding4.view.clicks
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.toHtml
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxrelay3.PublishRelay

class BringGdprAdapter(context: Context) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Every ConsentViewHolder this adapter creates shares this relay. A PublishRelay only delivers
     * to subscribers that exist when it emits, so events sent before anyone subscribes are lost.
     */
    val consentChangeIntent: PublishRelay<BringConsentChangeEvent> = PublishRelay.create()

    /**
     * Clicks on the primary button row.
     */
    val primaryClicked: PublishRelay<Boolean> = PublishRelay.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is used as an index into BringGdprViewType.values(), so cells must report
        // an ordinal, as BOTTOM_PADDING_CELL does. Any number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        return when (BringGdprViewType.values()[viewType]) {
            BringGdprViewType.HEADER -> BringSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.view_gdpr_header, parent, false),
                6
            )
            BringGdprViewType.TITLE -> BringTextViewHolder(
                layoutInflater.inflate(R.layout.view_gdpr_title, parent, false),
                R.id.tvGdprTitle
            )
            BringGdprViewType.DESCRIPTION -> BringTextViewHolder(
                layoutInflater.inflate(R.layout.view_gdpr_description, parent, false),
                R.id.tvGdprText
            )
            // The holder subscribes to its switch as soon as it is constructed, before any cell
            // has been rendered into it.
            BringGdprViewType.CONSENT_TOGGLE -> {
                val binding = ViewGdprToggleBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                ConsentViewHolder(binding, consentChangeIntent)
            }
            BringGdprViewType.BUTTON_PRIMARY -> buttonViewHolder(
                ViewGdprPrimaryButtonBinding.inflate(layoutInflater, parent, false).root,
                R.id.btnGdpr,
                primaryClicked
            )
            // No click relay is attached here, so this adapter does not report taps on the
            // secondary button.
            BringGdprViewType.BUTTON_SECONDARY -> BringTextViewHolder(
                ViewGdprSecondaryButtonBinding.inflate(layoutInflater, parent, false).root,
                R.id.btnGdprSecondary
            )
            BringGdprViewType.BOTTOM_SPACER -> BringSpacerViewHolder(
                parent, 16.dip2px()
            )
        }
    }

    /**
     * The button row shows the cell's text; each click emits true on the given relay.
     */
    private fun buttonViewHolder(view: View, buttonId: Int, clicked: PublishRelay<Boolean>): BringTextViewHolder {
        return BringTextViewHolder(view, buttonId).apply {
            // When textView is null, no click subscription is made. Otherwise every click is
            // mapped to true and fed into the relay.
            textView?.let { button -> addDisposable(button.clicks().map { true }.subscribe(clicked)) }
        }
    }

    class ConsentViewHolder(
        val binding: ViewGdprToggleBinding,
        consentChangeEvent: PublishRelay<BringConsentChangeEvent>
    ) : BringBaseViewHolder<ConsentCell>(binding) {

        override fun render(cellItem: ConsentCell, payloads: Bundle) {
            // An empty payload bundle means a full bind: the title and HTML description are
            // rebuilt, and web URLs in the description become clickable links. A partial update
            // skips this and only refreshes the switch.
            if (payloads.isEmpty) {
                val tvGdprConsentDescription = binding.tvGdprConsentDescription
                binding.tvGdprConsentTitle.text = cellItem.title.toHtml()
                tvGdprConsentDescription.text = cellItem.text.toHtml()
                Linkify.addLinks(tvGdprConsentDescription, Linkify.WEB_URLS)
                tvGdprConsentDescription.movementMethod = LinkMovementMethod.getInstance()
            }
            binding.swGdprConsent.visibility = if (cellItem.hideToggle) View.GONE else View.VISIBLE
            // While isChecked is set from cellItem, the checkedChanges handler reads a null cell.
            // The cell is restored right afterwards, so later user toggles map to this item.
            this.cell = null
            binding.swGdprConsent.isChecked = cellItem.accepted

            this.cell = cellItem
        }

        /**
         * The cell that the switch reports for. It is null before the first render and again
         * briefly during each render.
         */
        var cell: ConsentCell? = null

        init {
            // Emits the inverted consent state of the bound cell whenever the switch toggles
            val observer = binding.swGdprConsent.checkedChanges().mapCellIfNotNull({ cell }) {
                // For example, a cell with accepted = false emits accepted = true on a toggle. The
                // value is the stored flag flipped, not the checked state the switch reports.
                BringConsentChangeEvent(id, !accepted)
            }.subscribe(consentChangeEvent)
            addDisposable(observer)
        }
    }
}
