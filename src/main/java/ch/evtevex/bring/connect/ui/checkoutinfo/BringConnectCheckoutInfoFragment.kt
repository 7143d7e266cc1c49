/*
 * Shows a checkout info screen whose title, one or two texts and image all come from a
 * CheckoutInfoConfig read lazily from the fragment arguments. onCreateView only inflates the
 * layout. onStart then fills the views through the findViewById extension properties at the end of
 * the file, so those properties work only once a view exists. Clicks on the close button go back
 * through the injected navigator, and that subscription is passed to addDisposable. The screen
 * tracking name is derived lazily from the same config.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.CheckoutInfoConfig
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import com.jakewharton.rxbinding3.view.clicks
import com.squareup.picasso.Picasso


import javax.inject.Inject

class BringConnectCheckoutInfoFragment : BringBaseFragment() {

    abstract class BringConnectCheckoutInfoBindingsModule {
        companion object {
            @JvmStatic
            fun providesNavigator(
                fragment: BringConnectCheckoutInfoFragment,
                connectPartner: BringConnectPartner
            ): BringConnectNavigator {
                return BringConnectNavigator(fragment, connectPartner)
            }
        }
    }

    @Inject
    lateinit var connectNavigator: BringConnectNavigator

    @Inject
    lateinit var connectTracking: BringConnectTracking

    @Inject
    lateinit var picasso: Picasso

    /**
     * Lazy, so connectTracking must already be injected and the arguments set the first time the
     * name is read.
     */
    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(config.connectScreen)
    }

    private val config: CheckoutInfoConfig by lazy {
        // Throws if arguments is null, and fromBundle throws if checkoutConfig is missing or null.
        BringConnectCheckoutInfoFragmentArgs.fromBundle(arguments!!).checkoutConfig
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_connect_checkout_info, container, false)
    }

    override fun onStart() {
        super.onStart()

        tvCheckoutInfoTitle.text = getText(config.titleRes)
        tvCheckoutInfoText1.text = getText(config.text1Res)

        val text2Res = config.text2Res
        // The second text is optional: null or resource id 0 leaves the view as inflated.
        if (text2Res != null && text2Res != 0) {
            tvCheckoutInfoText2.text = getText(text2Res)
        }
        picasso.load(config.imageRes).into(ivCheckoutInfo)

        // This runs on every onStart, so each start adds a new click subscription.
        val disposable = btnClose
            .clicks()
            .doOnNext {
                connectNavigator.goBack()
            }
            .subscribe()
        addDisposable(disposable)
    }
}

// Views of fragment_connect_checkout_info.xml (were kotlinx.android.synthetic)
private val BringConnectCheckoutInfoFragment.btnClose: android.widget.Button get() = requireView().findViewById(R.id.btnClose)
/**
 * Like btnClose, each read repeats the lookup through requireView(), which throws while the
 * fragment has no view.
 */
private val BringConnectCheckoutInfoFragment.tvCheckoutInfoText1: android.widget.TextView get() = requireView().findViewById(R.id.tvCheckoutInfoText1)
private val BringConnectCheckoutInfoFragment.tvCheckoutInfoText2: android.widget.TextView get() = requireView().findViewById(R.id.tvCheckoutInfoText2)
private val BringConnectCheckoutInfoFragment.tvCheckoutInfoTitle: android.widget.TextView get() = requireView().findViewById(R.id.tvCheckoutInfoTitle)
private val BringConnectCheckoutInfoFragment.ivCheckoutInfo: android.widget.ImageView get() = requireView().findViewById(R.id.ivCheckoutInfo)
