/*
 * Shows one voucher's name and main-screen flag, taken from the navigation arguments, and asks for
 * confirmation before deleting it. onViewCreated fills the fields and connects the toolbar to the
 * nav controller. onStart then subscribes to delete-button clicks, which open a dialog. When the
 * user confirms, the voucher is pushed into deleteVoucherIntent, and the presenter consumes that
 * relay.
 */
package ch.evtevex.bring.wallet.ui.voucher.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.databinding.FragmentVoucherEditBinding
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject

/**
 * Shows the settings of one voucher and lets the user delete it.
 */
class BringVoucherEditFragment : BringMviBaseFragment<BringVoucherEditView, BringVoucherEditPresenter>(), BringVoucherEditView {

    override val screenTrackingName = "/VoucherEdit"

    /**
     * A PublishRelay passes each voucher only to current subscribers, keeps nothing for later ones
     * and never terminates, so an emission made before the presenter subscribes is lost.
     */
    val deleteVoucherIntent = PublishRelay.create<BringVoucher>()

    @Inject
    lateinit var navigator: BringWalletNavigator

    /**
     * The arguments are read on first access and then cached. fromBundle throws if the voucher
     * argument is absent or null.
     */
    val voucher by lazy {
        BringVoucherEditFragmentArgs.fromBundle(requireArguments()).voucher
    }

    val binding by viewBinding(FragmentVoucherEditBinding::bind)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // The base class's returned view is ignored; this layout is inflated and returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_voucher_edit, container, false)
    }

    override fun onStart() {
        super.onStart()

        // This subscription is made again on every start and handed to the base class through
        // addDisposable.
        addDisposable(binding.btnVoucherDelete.clicks().doOnNext {
            confirmDeleteVoucher()
        }.subscribe())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etVoucherName.setText(voucher.name)
        binding.swShowOnMain.isChecked = voucher.showOnMain

        val navController = NavHostFragment.findNavController(this)
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // The controller is registered with the injected navigator. The presenter calls the same
        // navigator type to pop back or show errors.
        navigator.registerNavController(navController)
    }

    // Asks for confirmation before the voucher is deleted.
    private fun confirmDeleteVoucher() {
        MaterialDialog(requireContext()).show {
            // Only OK emits the delete intent. Cancel has no handler and only closes the dialog.
            positiveButton(android.R.string.ok, click = ConfirmDeleteVoucherLambda(this@BringVoucherEditFragment))
            negativeButton(android.R.string.cancel)
        }
    }

    /**
     * The view state is a data-less object, so there is nothing to draw.
     */
    override fun render(viewState: BringVoucherEditViewState) {
    }
}
