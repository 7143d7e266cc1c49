/*
 * Shows one product's details inside a bottom sheet. newInstance stores the product and an
 * optional toolbar title under two keys, and onViewCreated reads them back under the same keys.
 * onViewCreated then repacks them as the details fragment's arguments, with ON_MAIN mode and an
 * extra "openInPeekHeight" flag, and places that fragment in flDetailsContainer. When the dialog
 * is shown, the sheet takes its peek height from the details fragment's shared value, and its
 * expanded behaviour is tied to the appbar. onStart wires the toolbar's navigation icon to close
 * the dialog.
 */
package ch.evtevex.bring.connect.ui.recommendations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import ch.evtevex.bring.base.activities.base.BringBaseBottomSheetDialogFragment
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsFragmentArgs
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsModalFragment

import com.google.android.material.bottomsheet.BottomSheetDialog

class BringConnectProductDetailsBottomMenu : BringBaseBottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.BottomSheetDialog_Theme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_connect_product_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product is null when the fragment was built without newInstance, and it is passed on
        // to the details arguments as it is.
        val product: ConnectProduct? = arguments?.getParcelable("connectProduct")
        val headerText: String? = arguments?.getString("toolbarTitle")
        val args = BringConnectProductDetailsFragmentArgs(product, AddRemoveProductMode.ON_MAIN, headerText)

        val detailsModalFragment = BringConnectProductDetailsModalFragment().apply {
            val arguments = args.toBundle()
            // The flag is added on top of the generated args bundle, so it travels beside the
            // product, mode and title.
            arguments.putBoolean("openInPeekHeight", true)
            setArguments(arguments)
        }

        // The child fragment manager keeps the details fragment tied to this sheet, and replace
        // swaps out any child already in the container when the view is created again.
        childFragmentManager.beginTransaction()
                .replace(R.id.flDetailsContainer, detailsModalFragment)
                .commit()

        dialog?.apply {
            // Setup waits until the dialog shows. If the dialog is not a BottomSheetDialog or the
            // layout has no appbar, the sheet keeps its default behaviour.
            setOnShowListener { dialogInterface ->

                val appbar = view.findViewById<View>(R.id.appbar)

                if (dialogInterface is BottomSheetDialog && appbar != null) {
                    dialogInterface.bottomSheetContainer?.let { bottomSheet ->
                        bottomSheet.bottomSheetBehaviour.peekHeight = BringConnectProductDetailsModalFragment.goodPeakHeight

                        // This runs after the peek height is set, and it passes this fragment and
                        // the appbar to the sheet.
                        bottomSheet.adjustExpandedBehaviour(this@BringConnectProductDetailsBottomMenu, appbar)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The view exists by onStart, and the click listener is set again on each start.
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            dialog?.cancel()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * These keys must match the ones read in onViewCreated; the title may be null.
         */
        fun newInstance(connectProduct: ConnectProduct, toolbarTitle: String?): BringConnectProductDetailsBottomMenu {
            val args = Bundle()
            args.putParcelable("connectProduct", connectProduct)
            args.putString("toolbarTitle", toolbarTitle)
            val fragment = BringConnectProductDetailsBottomMenu()
            fragment.setArguments(args)
            return fragment
        }
    }
}
