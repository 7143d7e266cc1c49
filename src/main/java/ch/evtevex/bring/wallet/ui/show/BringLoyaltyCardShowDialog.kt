/*
 * Shows one loyalty card in a centered dialog. newInstance puts the card into the arguments, and
 * onCreate reads it back. onViewCreated renders the card image and fills in a tinted name label
 * and the code text. onStart registers the close button, the problem-scanning link and a
 * scanned-event report through addDisposable. onAttach builds a BringBrightnessManager on the
 * fragment lifecycle, and onResume sizes the window.
 */
package ch.evtevex.bring.wallet.ui.show

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ch.evtevex.bring.base.activities.base.BringDialogFragment
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.ui.BringBrightnessManager
import ch.evtevex.bring.utils.extensions.toColor
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.utils.renderLoyaltyCardIntoImageView
import ch.evtevex.bring.wallet.ui.BringLoyaltyCardScanEducationActivity
import ch.evtevex.bring.wallet.ui.BringWalletConfig
import com.jakewharton.rxbinding3.view.clicks
import dagger.Module
import dagger.Provides
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

class BringLoyaltyCardShowDialog : BringDialogFragment() {

	@Module
	object BringLoyaltyCardShowDialogModule {

		@Provides
		@JvmStatic
		fun providesWalletConfig(context: Context): BringWalletConfig {
			return BringWalletConfig(context)
		}
	}

	override val screenTrackingName: String? = "/LoyaltyCardShowOnMain"

	/**
	 * Touches outside the dialog do not cancel it.
	 */
	override val canceledOnTouchOutside = false

	@field:Inject lateinit var walletConfig: BringWalletConfig
	@field:Inject lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker
	@field:Inject lateinit var walletManager: BringWalletManager
	@field:Inject lateinit var crashReporting: BringCrashReporting

	/**
	 * Set only in onCreate, from the parcelable argument.
	 */
	private lateinit var loyaltyCard: BringLoyaltyCard

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// the card is passed as argument since the dialog needs a no-arg constructor
		loyaltyCard = arguments!!.getParcelable(ARGUMENT_EXTRA_BRING_LOYALTY)?: run {
			dismiss()
			return
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		// attachToRoot is false because the dialog fragment attaches the returned view itself.
		return inflater.inflate(R.layout.dialog_bring_loyalty_card_show, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Any Throwable from rendering shows a "not supported" toast instead of crashing. The name
		// and code below are still filled in.
		try {
			val ivCard: ImageView = requireView().findViewById(R.id.ivLoyaltyCard)
			renderLoyaltyCardIntoImageView(ivCard, loyaltyCard, crashReporting)
		} catch (e: Throwable) {
			showErrorToast(context, R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED)
		}

		val nameCard = requireView().findViewById(R.id.etLoyaltyCardName) as TextView

		//tint drawable
		val cardBackground = ContextCompat.getDrawable(nameCard.context, R.drawable.bring_wallet_loyalty_show_card_name_background)
		// SRC_ATOP keeps the drawable's own shape and alpha and paints the card colour over it.
		// The card colour comes from toColor, called with walletConfig.defaultWalletColor.
		cardBackground?.setColorFilter(PorterDuffColorFilter(loyaltyCard.backgroundColor.toColor(walletConfig.defaultWalletColor), PorterDuff.Mode.SRC_ATOP))

		//set tinted background
		requireView().findViewById<TextView>(R.id.etLoyaltyCardName).background = cardBackground

		requireView().findViewById<TextView>(R.id.etLoyaltyCardName).text = loyaltyCard.name
		requireView().findViewById<TextView>(R.id.tvLoyaltyCardCode).text = loyaltyCard.code
	}

	override fun onStart() {
		super.onStart()

		// Each tap on the close button dismisses the dialog.
		addDisposable(requireView().findViewById<ImageButton>(R.id.btnLoyaltyCardDialogClose).clicks()
				.doOnNext { dismiss() }
				.subscribe())

		// Subscribed in onStart, so the scanned event is sent again every time the dialog starts,
		// not only once. Success and failure are both only logged.
		addDisposable(walletManager.loyaltyCardScanned(loyaltyCard)
				.subscribe({ Timber.i("sent loyalty card scanned event: $loyaltyCard") }) { e -> Timber.e(e, "failed to send loyalty card scanned event: $loyaltyCard") })
		
		//open LoyaltyCardScanEducation
		addDisposable(requireView().findViewById<TextView>(R.id.btnProblemScanning).clicks()
				.doOnNext {
					// The context is null once the fragment is detached, and then nothing is
					// launched.
					val context = context
					if (context != null) {
						// Opens the scan education screen with autoShow set to false.
						startActivity(
								Intent(
										context,
										BringLoyaltyCardScanEducationActivity::class.java
								).putExtra(
										"autoShow", false
								)
						)
					}
				}
				.subscribe())
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The manager gets a weak reference to the activity and this fragment's lifecycle. The
		// instance is not kept in a field.
		BringBrightnessManager(WeakReference(activity), lifecycle)
	}

	override fun onResume() {
		super.onResume()
		val window = dialog?.window
		if (window != null) {
			val size = Point()
			val display = window.windowManager.defaultDisplay
			display.getSize(size)
			// The width is 85 percent of the display width, truncated. For example, a 1080 px
			// display gives 918 px; the height wraps the content.
			window.setLayout((size.x * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
			window.setGravity(Gravity.CENTER)
		} else {
			// Without a window there is nothing to size, so the dialog closes.
			dismiss()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {

		private const val ARGUMENT_EXTRA_BRING_LOYALTY = "loyaltyCard"

		/**
		 * The card travels in the arguments bundle, so it is still available when the fragment is
		 * recreated with the no-arg constructor.
		 */
		fun newInstance(loyaltyCard: BringLoyaltyCard): BringLoyaltyCardShowDialog {
			return BringLoyaltyCardShowDialog().also {
				it.arguments = Bundle().also { args ->
					args.putParcelable(ARGUMENT_EXTRA_BRING_LOYALTY, loyaltyCard)
				}
			}
		}
	}
}
