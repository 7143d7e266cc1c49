/*
 * Shows the transfer screen. Tapping the button shows a progress dialog and asks the injected
 * presenter to run the transfer, and the presenter handles navigation afterwards. The nested
 * module builds the navigator from this fragment and its partner, then builds the presenter from
 * that navigator and the manager. The screen draws nothing from view state.
 */
package ch.evtevex.bring.connect.ui.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar

import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import com.jakewharton.rxbinding3.view.clicks

import javax.inject.Inject

class BringConnectTransferFragment : BringMvpFragment<BringConnectTransferView, BringConnectTransferPresenter>(), BringConnectTransferView {
    @Inject
    lateinit var connectManager: BringConnectManager

    @Inject
    lateinit var connectTracking: BringConnectTracking

    @Inject
    lateinit var transferPresenter: BringConnectTransferPresenter

    /**
     * Resolved on first read, so connectTracking must already be injected by then.
     */
    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.TRANSFER)
    }

    /**
     * Hands back the injected instance rather than creating one, so injection must happen before
     * this is called.
     */
    override fun createPresenter(): BringConnectTransferPresenter {
        return transferPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_connect_transfer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setToolbarForUpNavigation(toolbar, R.string.CONNECT_MAPPING_CONTINUE_ON_WEB_BRACK)
    }

    override fun onStart() {
        super.onStart()
        val btnConnectTransfer = requireView().findViewById<Button>(R.id.btnConnectTransfer)
        // Subscribed in onStart and registered with addDisposable. Each tap shows the dialog and
        // starts a transfer, and either a success or an error from that transfer dismisses the
        // dialog.
        addDisposable(btnConnectTransfer.clicks()
                .doOnNext { showProgressDialog() }
                .flatMapMaybe { presenter.transferMapping() }
                .subscribe(
                        { dismissProgressDialog() },
                        { dismissProgressDialog() }
                ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun render(viewState: BringConnectTransferViewSate?) {}

    /**
     * Both providers sit on the companion with JvmStatic, so they can be called without a module
     * instance. The navigator they build is tied to this fragment.
     */
    abstract class BringConnectTransferBindingsModule {
        companion object {
            @JvmStatic
            fun providesNavigator(fragment: BringConnectTransferFragment, connectPartner: BringConnectPartner): BringConnectNavigator {
                return BringConnectNavigator(fragment, connectPartner)
            }

            @JvmStatic
            fun providesPresenter(connectManager: BringConnectManager, connectNavigator: BringConnectNavigator): BringConnectTransferPresenter {
                return BringConnectTransferPresenter(connectNavigator, connectManager)
            }
        }
    }
}
