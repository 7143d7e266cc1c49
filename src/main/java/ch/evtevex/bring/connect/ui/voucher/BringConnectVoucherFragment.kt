/*
 * Shows a screen for entering a connect voucher code or for removing one that is already set,
 * depending on the voucher passed in the navigation arguments. In adding mode the user can type a
 * code or tap a matching voucher from the local wallet, which is listed horizontally; a tap fills
 * the text field and remembers the card. Redeeming sends the code to BringConnectManager. On
 * success, a card picked from the wallet is deleted from the wallet store, a toast is shown and
 * the screen pops back. In removing mode the field is read-only and only the remove button is
 * offered. All click and wallet subscriptions are made in onStart and handed to addDisposable.
 */
package ch.evtevex.bring.connect.ui.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import ch.evtevex.bring.wallet.common.ui.BringWalletLoyaltyCardCell
import ch.evtevex.bring.wallet.ui.onmain.BringHorizontalWalletAdapter
import ch.evtevex.bring.wallet.ui.onmain.BringLoyaltyCardOnMainViewHolder
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class BringConnectVoucherFragment : BringBaseFragment() {

    /**
     * Lazy, so connectTracking is read only on first use, after injection has filled the lateinit
     * field; reading it at construction would throw.
     */
    override val screenTrackingName by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.VOUCHER)
    }

    /**
     * Null when the fragment has no arguments; a null or blank value selects adding mode through
     * canAddVoucher.
     */
    private val previousVoucher by lazy { arguments?.let { BringConnectVoucherFragmentArgs.fromBundle(it).voucher } }

    private lateinit var walletAdapter: BringHorizontalWalletAdapter
    /**
     * Set only when a wallet card is tapped, and read on a successful redeem to decide whether a
     * wallet card must be deleted.
     */
    private var appliedVoucher: BringLoyaltyCard? = null
    private val voucherClickListener = PublishRelay.create<BringLoyaltyCard>()

    @Inject
    internal lateinit var connectManager: BringConnectManager

    @Inject
    internal lateinit var walletStore: BringLocalWalletStore

    @Inject
    internal lateinit var connectTracking: BringConnectTracking

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_connect_voucher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        setToolbarForUpNavigation(toolbar, R.string.CONNECT_VOUCHER_TOOLBAR_TITLE)

        // Adding mode shows redeem and the wallet list; otherwise the existing code is shown
        // locked, with only remove available.
        if (canAddVoucher()) {
            view.findViewById<Button>(R.id.btnVoucherRedeem).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btnVoucherRemove).visibility = View.GONE
            setupVouchersRecyclerView()
        } else {
            view.findViewById<TextInputEditText>(R.id.etVoucher).setText(previousVoucher)
            view.findViewById<TextInputEditText>(R.id.etVoucher).isEnabled = false
            view.findViewById<Button>(R.id.btnVoucherRedeem).visibility = View.GONE
            view.findViewById<Button>(R.id.btnVoucherRemove).visibility = View.VISIBLE
        }
    }

    private fun setupVouchersRecyclerView() {
        // walletAdapter is assigned only here, in adding mode, so showVouchersForPartner may run
        // only under the same canAddVoucher guard, as onStart does.
        walletAdapter = BringHorizontalWalletAdapter(activity!!, voucherClickListener)
        requireView().findViewById<RecyclerView>(R.id.rvVouchers).adapter = walletAdapter

        // Spacing values are given in dp and converted to pixels, and they apply only to loyalty
        // card view holders.
        requireView().findViewById<RecyclerView>(R.id.rvVouchers).addItemDecoration(
            HorizontalSpaceItemDecoration(
                2.dip2px(), 2.dip2px(), 16.dip2px(), 16.dip2px(),
                includedViewHolders = setOf(BringLoyaltyCardOnMainViewHolder::class.java)))
    }

    /**
     * For example, null, "" and "   " all count as no previous voucher, so a voucher can be added.
     */
    private fun canAddVoucher() = previousVoucher.isNullOrBlank()

    override fun onStart() {
        super.onStart()

        requireView().findViewById<Button>(R.id.btnVoucherRedeem)
                .clicks()
                .map {
                    requireView().findViewById<TextInputEditText>(R.id.etVoucher)
                            .text?.toString() ?: ""
                }
                .filter {
                    // Empty input is dropped before the progress dialog, so tapping with an empty
                    // field does nothing.
                    it.isNotEmpty()
                }
                .doOnNext {
                    showProgressDialog()
                }
                .flatMapSingle {
                    // A failure becomes false instead of an error, because an error would end the
                    // click stream and later taps would be ignored.
                    connectManager.applyVoucher(it).onErrorReturnItem(false)
                }
                .flatMapSingle { voucherAppliedSuccessfully ->
                    // a voucher taken from the wallet is removed from it once it has been applied
                    val uuid = appliedVoucher?.uuid
                    if (voucherAppliedSuccessfully && uuid != null) {
                        // A failed wallet deletion still reports the redeem as successful, since
                        // the voucher itself was applied.
                        RxJavaBridge.toV2Single(walletStore.deleteLoyaltyCard(uuid)).map { voucherAppliedSuccessfully }
                                .onErrorReturnItem(voucherAppliedSuccessfully)
                    } else {
                        Single.just(voucherAppliedSuccessfully)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { voucherAppliedSuccessfully ->
                    dismissProgressDialog()
                    if (voucherAppliedSuccessfully) {
                        showSuccessToast(
                            activity,
                            R.string.CONNECT_VOUCHER_APPLY_SUCCESS,
                        )
                        findNavController().popBackStack()
                    } else {
                        showErrorToast(
                            activity,
                            R.string.CONNECT_VOUCHER_APPLY_ERROR,
                        )
                    }
                }
                .subscribe({ }, { })
                .let { addDisposable(it) }

        requireView().findViewById<Button>(R.id.btnVoucherRemove)
                .clicks()
                .doOnNext {
                    showProgressDialog()
                }
                .flatMapSingle {
                    // Reachable only in removing mode, where the remove button is visible and
                    // previousVoucher is non-blank.
                    connectManager.removeVoucher(previousVoucher!!).onErrorReturnItem(false)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    dismissProgressDialog()
                    if (it) {
                        // Only success leaves the screen; on failure the user stays and can retry.
                        findNavController().popBackStack()
                    } else {
                        showGenericErrorToast(activity)
                    }
                }
                .subscribe({ }, { })
                .let { addDisposable(it) }

        if (canAddVoucher()) {
            // Each wallet emission re-renders the list without a selection.
            RxJavaBridge.toV2Observable(walletStore.bringWallet)
                    .doOnNext {
                        showVouchersForPartner(it)
                    }
                    .subscribe()
                    .let { addDisposable(it) }

            // A tap copies the card's code into the field and stores the card, then subscribes to
            // the wallet again so the list is redrawn with that card marked as selected.
            voucherClickListener.doOnNext {
                requireView().findViewById<TextInputEditText>(R.id.etVoucher).setText(it.code)
                appliedVoucher = it
            }
                    .flatMap { loyaltyCard ->
                        RxJavaBridge.toV2Observable(walletStore.bringWallet).doOnNext { showVouchersForPartner(it, loyaltyCard) }
                    }
                    .subscribe()
                    .let { addDisposable(it) }
        }
    }

    /**
     * Keeps only the cards that filterVouchersForPartner accepts for the current partner config,
     * and marks the card equal to alreadyAppliedCard as selected. For example, three wallet cards
     * of which one matches give a one-item list.
     */
    private fun showVouchersForPartner(wallet: BringWallet, alreadyAppliedCard: BringLoyaltyCard? = null) {
        val relevantVouchers = wallet.loyaltyCards
                .filterVouchersForPartner(connectManager.partnerConfig)
                .map {
                    BringWalletLoyaltyCardCell(
                        loyaltyCard = it,
                        selected = it == alreadyAppliedCard,
                    )
                }

        walletAdapter.render(relevantVouchers)

        // The list is only ever made visible here and never hidden, so an empty result leaves it
        // as the layout set it.
        if (relevantVouchers.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvVouchers).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
