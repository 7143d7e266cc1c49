/*
 * RecyclerView adapter that turns wallet cells (loyalty cards, vouchers, an add-card prompt, an
 * empty state and section titles) into view holders, laid out either for the full wallet screen or
 * for a compact strip on main. The two card holders map taps on the card and on its edit button to
 * BringWalletEvent values and push them into walletEventIntent, while the add-card holder is
 * handed addLoyaltyCard. Binding a voucher also sends an impression tracking event named after the
 * usage. The usage is fixed at construction and read in the card holders' init blocks, so each
 * holder's size and controls are set once, when it is created.
 */
package ch.evtevex.bring.wallet.ui.wallet

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.common.ui.BringWalletLoyaltyCardCell
import ch.evtevex.bring.wallet.common.ui.BringWalletVoucherCell
import ch.evtevex.bring.wallet.common.ui.WalletViewType
import ch.evtevex.bring.wallet.databinding.ViewAddLoyaltyCardToWalletBinding
import ch.evtevex.bring.wallet.databinding.ViewBringWalletEmptyStateBinding
import ch.evtevex.bring.wallet.databinding.ViewWalletLoyaltyCardBinding
import ch.evtevex.bring.wallet.databinding.ViewWalletSectionTitleBinding
import ch.evtevex.bring.wallet.databinding.ViewWalletVoucherBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

class BringWalletAdapter(
    usage: Usage,
    private val walletTrackingManager: BringWalletTrackingManager,
    private val picasso: Picasso
) : BringBaseRecyclerViewAdapter() {

    /**
     * Chosen by the caller; WALLET is the full wallet screen and ON_MAIN the compact variant, and
     * nothing else distinguishes the two.
     */
    enum class Usage {
        WALLET,
        ON_MAIN
    }

    /**
     * Derived once from usage and reused for edit-button visibility, card size, voucher name line
     * count and the tracking event name.
     */
    private val shownInWallet: Boolean = usage == Usage.WALLET
    /**
     * A PublishRelay never errors or completes and only reaches current subscribers, so many
     * holders can subscribe it as their sink without ending the stream for the others.
     */
    val walletEventIntent: PublishRelay<BringWalletEvent> = PublishRelay.create()
    val addLoyaltyCard: PublishRelay<Boolean> = PublishRelay.create()

    private inner class LoyaltyCardViewHolder(val binding: ViewWalletLoyaltyCardBinding) :
        BringBaseViewHolder(binding) {
        // Null until the first render, which is why both click streams filter on it before
        // dereferencing.
        private var cell: BringWalletLoyaltyCardCell? = null

        init {
            // Edit buttons exist only in the full wallet; on main they are hidden.
            binding.btnLoyaltyCardEdit.isGone = shownInWallet.not() // inverse

            // Holders are only created after the adapter is constructed, so walletElementHeight
            // and walletElementWidth are already initialised even though they are declared further
            // down.
            itemView.layoutParams = itemView.layoutParams.apply {
                height = walletElementHeight
                width = walletElementWidth
            }

            // The filter guarantees cell is non-null before the map, so the !! cannot fire for
            // clicks before the first bind.
            itemView.clicks().filter { cell != null }
                .map { BringWalletEvent.OpenLoyaltyCard(cell!!.loyaltyCard) }
                .subscribe(walletEventIntent)
                .also(::addDisposable)

            binding.btnLoyaltyCardEdit.clicks().filter { cell != null }
                .map { BringWalletEvent.EditLoyaltyCard(cell!!.loyaltyCard) }
                .subscribe(walletEventIntent)
                .also(::addDisposable)
        }

        override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
            val loyaltyCardCell = (cell as BringWalletLoyaltyCardCell)

            binding.root.setCardBackgroundColor(loyaltyCardCell.loyaltyCard.backgroundColor)
            binding.etLoyaltyCardName.text = loyaltyCardCell.loyaltyCard.name

            // A null logo both hides the image and clears any bitmap left from a recycled card;
            // non-null bytes are decoded on every bind.
            binding.ivLoyaltyCard.isGone = loyaltyCardCell.loyaltyCardLogo == null
            binding.ivLoyaltyCard.setImageBitmap(
                loyaltyCardCell.loyaltyCardLogo?.let { logo ->
                    BitmapFactory.decodeByteArray(
                        logo,
                        0,
                        logo.size
                    )
                }
            )

            // Stored last so the click streams always read the card currently shown by this
            // recycled holder.
            this.cell = loyaltyCardCell
        }
    }

    private inner class VoucherViewHolder(val binding: ViewWalletVoucherBinding) : BringBaseViewHolder(binding) {

        private var cell: BringWalletVoucherCell? = null

        init {
            binding.btnEdit.isGone = shownInWallet.not() // inverse

            itemView.layoutParams = itemView.layoutParams.apply {
                height = walletElementHeight
                width = walletElementWidth
            }

            // Wallet cards are taller (150dp against 112dp), so the name gets three lines there
            // and two on main.
            binding.tvName.maxLines = if (shownInWallet) 3 else 2

            itemView.clicks().filter { cell != null }
                .map { BringWalletEvent.OpenVoucher(cell!!.voucher) }
                .subscribe(walletEventIntent)
                .also(::addDisposable)

            binding.btnEdit.clicks().filter { cell != null }
                .map { BringWalletEvent.EditVoucher(cell!!.voucher) }
                .subscribe(walletEventIntent)
                .also(::addDisposable)
        }

        override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
            val voucherCell = (cell as BringWalletVoucherCell)
            val voucher = voucherCell.voucher

            binding.root.setCardBackgroundColor(voucher.backgroundColor)

            // Without the else branch a recycled holder would keep the previous voucher's
            // thumbnail when the new one has no URL.
            if (voucher.thumbImageUrl.isNotNullOrBlank()) {
                picasso.load(voucher.thumbImageUrl)
                    .fit()
                    .centerInside()
                    .into(binding.ivVoucherThumb)
            } else {
                binding.ivVoucherThumb.setImageDrawable(null)
            }
                                   binding.tvName.text = voucher.name
                                   binding.tvDiscount.text = voucher.discount
                                   binding.tvDiscount.isVisible = voucher.discount.isNotNullOrBlank()
                                   val label = voucher.validityState.label
                                   // Text and colour are only set when a label exists; otherwise
                                   // the view is hidden below, so stale text from a recycled
                                   // holder is never visible.
                                   if (label != null) {
                                       binding.tvValidityState.setText(label)
                                       binding.tvValidityState.setTextColor(getColor(voucher.validityState.color))
                                   }
                                   binding.tvValidityState.isGone = label.let { it == null }

                                   this.cell = voucherCell
                               }
    }

    /**
     * Full wallet cards are 150dp high and stretch to the parent's width; on main they are 112dp
     * high and a fixed 248dp wide.
     */
    val walletElementHeight: Int = if (this.shownInWallet) {
        BringCommonTemplate.DefaultImpls.dip2px(150)
    } else {
        BringCommonTemplate.DefaultImpls.dip2px(112)
    }

    private val walletElementWidth: Int = if (this.shownInWallet) {
        ViewGroup.LayoutParams.MATCH_PARENT
    } else {
        BringCommonTemplate.DefaultImpls.dip2px(248)
    }

    /**
     * Only voucher cells are tracked, and the event is sent each time the cell is bound, so
     * scrolling a voucher back into view sends another impression.
     */
    override fun onBindViewCellWithPayloads(
        holder: RecyclerView.ViewHolder,
        position: Int,
        cell: BringRecyclerViewCell,
        payloads: List<Any>
    ) {
        if (cell is BringWalletVoucherCell) {
            if (shownInWallet) {
                walletTrackingManager.sendContentTrackingForVoucher(
                    cell.voucher,
                    "Impression-VoucherOnWallet"
                )
            } else {
                walletTrackingManager.sendContentTrackingForVoucher(
                    cell.voucher,
                    "Impression-VoucherOnMain"
                )
            }
        }
    }

    /**
     * viewType is used as an ordinal of WalletViewType, so any value outside its range throws an
     * index exception here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (WalletViewType.values()[viewType]) {
            WalletViewType.LOYALTY_CARD -> LoyaltyCardViewHolder(
                ViewWalletLoyaltyCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // Shows a text view and passes the add button's id together with addLoyaltyCard to the
            // shared text holder.
            WalletViewType.ADD_LOYALTY_CARD -> BringTextViewHolder(
                ViewAddLoyaltyCardToWalletBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root,
                R.id.tvAddToWallet,
                R.id.btnAddLoyaltyCardButton,
                addLoyaltyCard
            )
            WalletViewType.VOUCHER -> VoucherViewHolder(
                ViewWalletVoucherBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            // Empty state has no bound data and no click handling in this adapter.
            WalletViewType.EMPTY -> BringSimpleStateViewHolder(
                ViewBringWalletEmptyStateBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )
            // Section titles reuse the text holder with only the title view id and no relay.
            WalletViewType.TITLE -> BringTextViewHolder(
                ViewWalletSectionTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root,
                R.id.tvTitle
            )
        }
}
