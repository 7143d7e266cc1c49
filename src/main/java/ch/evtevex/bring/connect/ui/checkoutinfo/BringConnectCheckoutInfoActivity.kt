/*
 * Shows an informational checkout screen with a close button that finishes the activity. Its
 * title, texts and image come from the CheckoutInfoConfig extra. config and the injected fields
 * must be set before screenTrackingName or onStart read them.
 */
package ch.evtevex.bring.connect.ui.checkoutinfo

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.CheckoutInfoConfig
import com.f2prateek.dart.InjectExtra
import com.jakewharton.rxbinding2.view.RxView
import com.squareup.picasso.Picasso
import javax.inject.Inject

class BringConnectCheckoutInfoActivity : BringBaseActivity() {

	@InjectExtra
	lateinit var config: CheckoutInfoConfig

	@Inject
	lateinit var connectManager: BringConnectManager
	@Inject
	lateinit var connectTracking: BringConnectTracking

	@Inject
	lateinit var picasso: Picasso

	/**
	 * The tracking name depends on the screen stored in config, so it can differ from one launch
	 * to the next.
	 */
	override val screenTrackingName: String? get() {
		return connectTracking.getConnectScreenTracking(config.connectScreen)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_connect_checkout_info)
	}

	/**
	 * Back finishes the activity directly, without calling the base implementation.
	 */
	override fun onBackPressed() {
		finish()
	}

	override fun onStart() {
		super.onStart()

		findViewById<TextView>(R.id.tvCheckoutInfoTitle)
			.text = getText(config.titleRes)
		findViewById<TextView>(R.id.tvCheckoutInfoText1)
			.text = getText(config.text1Res)
		// The second text is optional; a missing or zero resource leaves the view untouched
		config.text2Res?.let {
			if (it != 0) {
				findViewById<TextView>(R.id.tvCheckoutInfoText2)
					.text = getText(it)
			}
		}

		picasso.load(config.imageRes)
			.into(findViewById<ImageView>(R.id.ivCheckoutInfo))

		// The views are refilled and the click subscription is created again on every onStart.
		// Each subscription is handed to addDisposable.
		addDisposable(RxView.clicks(findViewById<ImageButton>(R.id.btnClose))
			.doOnNext { finish() }
			.subscribe())
	}
}
