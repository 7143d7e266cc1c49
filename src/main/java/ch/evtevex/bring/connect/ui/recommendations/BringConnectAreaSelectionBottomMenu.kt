/*
 * Bottom sheet dialog with two area buttons and a feedback text. Picking an area saves its zip
 * code as the default and then dismisses the dialog. Tapping the feedback text disables the
 * connect option in the settings store and then opens a web page. Both subscriptions are made in
 * onStart on views from the dialog_area_selection layout, and both are handed to addDisposable.
 */
package ch.evtevex.bring.connect.ui.recommendations

import ch.evtevex.bring.connect.setConnectOptionDisabled
import ch.evtevex.bring.connect.setDefaultZipCode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ch.evtevex.bring.base.activities.base.BringBaseBottomSheetDialogFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.storeSelectorObservable
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore

import com.jakewharton.rxbinding3.view.clicks

import javax.inject.Inject

class BringConnectAreaSelectionBottomMenu : BringBaseBottomSheetDialogFragment() {
    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_Theme
    }

    /**
     * Injected field; it must be set before onStart, which uses it in both streams.
     */
    @Inject
    lateinit var userSettingsStore: BringLocalUserSettingsStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated without attaching it to the container; the dialog attaches it.
        return inflater.inflate(R.layout.dialog_area_selection, container, false)
    }

    override fun onStart() {
        super.onStart()
        val btnBerlin: FrameLayout = requireView().findViewById(R.id.btnBerlin)
        val btnMunich: FrameLayout = requireView().findViewById(R.id.btnMunich)
        // flatMapSingle waits for the save to complete, so dismiss runs only after the zip code
        // has been stored.
        val disposable = storeSelectorObservable(btnBerlin, btnMunich)
            .flatMapSingle {
                val ziCode = it.ziCode
                userSettingsStore.setDefaultZipCode(ziCode)
            }
            .doOnNext { this.dismiss() }.subscribe()
        addDisposable(disposable)
        addDisposable(
            requireView().findViewById<TextView>(R.id.tvFeedback)
                .clicks()
                .flatMapSingle { userSettingsStore.setConnectOptionDisabled(true) }
                .doOnNext {
                    BringOpenUrlHelper.openUrl(
                        requireActivity(),
                        "https://shortlinks.example/deliveryarea"
                    )
                }
                .subscribe()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Factory with no arguments; the dialog needs no bundle.
         */
        fun newInstance() = BringConnectAreaSelectionBottomMenu()
    }
}
