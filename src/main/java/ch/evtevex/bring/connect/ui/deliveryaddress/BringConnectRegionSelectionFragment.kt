/*
 * Shows a screen where the user picks one of two delivery areas. A pick is tracked, handed to the
 * connect manager and saved as the default zip code, and then the fragment pops itself off the
 * navigation back stack. Tapping the feedback text saves a flag that disables the connect option,
 * opens an external link and finishes the host activity. Both streams are subscribed in onStart
 * and passed to addDisposable. The up arrow and back both close the whole activity instead of
 * stepping back through the navigation graph.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress

import ch.evtevex.bring.connect.setConnectOptionDisabled
import ch.evtevex.bring.connect.setDefaultZipCode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController

import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.storeSelectorObservable
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore

import com.jakewharton.rxbinding3.view.clicks

import javax.inject.Inject

class BringConnectRegionSelectionFragment : BringBaseFragment(), OnBackPressedCallback {

	@Inject
	lateinit var connectManager: BringConnectManager

	@Inject
	lateinit var connectTracking: BringConnectTracking

	@Inject
	lateinit var userSettings: BringUserSettings

	@Inject
	lateinit var userSettingsStore: BringLocalUserSettingsStore

	/**
	 * Computed lazily on first read, so connectTracking must already be injected by then; reading
	 * it earlier throws for an uninitialized lateinit property.
	 */
	override val screenTrackingName: String by lazy {
		connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.DELIVERY_AREA)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)

		// Runs every time the view is created, so a recreated view records the view event again.
		connectTracking.trackEventWithBringTracking("AreaChooser", "View")

		return inflater.inflate(R.layout.fragment_connect_region_selection, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The logo drawable comes from the manager's partner config, so it changes with the
		// configured partner.
		requireView().findViewById<ImageView>(R.id.ivConnectMappingPartnerLogo)
			.setImageDrawable(getDrawable(connectManager.partnerConfig.partnerLogo))

		// Needed so that onOptionsItemSelected receives the home (up) arrow press.
		setHasOptionsMenu(true)
		requireView().findViewById<Toolbar>(R.id.toolbar).also {
			setToolbarForUpNavigation(it, R.string.CONNECT_DELIVERY_AREA_TITLE_TOOLBAR)
		}
	}

	override fun onStart() {
		super.onStart()

		// Each emitted area must expose name and ziCode, which are used for tracking and storage
		// below.
		requireView().findViewById<FrameLayout>(R.id.btnBerlin).also { frameLayout ->
			requireView().findViewById<FrameLayout>(R.id.btnMunich).also { frameLayout1 ->
				storeSelectorObservable(frameLayout, frameLayout1)
					.doOnNext { area ->
						connectTracking.trackEventWithBringTracking("AreaChooser", "Next", "Area ${area.name}")
						// The manager is updated before the store write, so its state changes even
						// if persisting the zip code later fails.
						connectManager.updateZipCode(area.ziCode)
					}
					.flatMapSingle {
						// flatMapSingle waits for this write, so the back-stack pop below runs
						// only after the Single succeeds.
						userSettingsStore.setDefaultZipCode(it.ziCode)
					}
					.doOnNext { findNavController().popBackStack() }
					.subscribe().also(::addDisposable)
			}
		}

		requireView().findViewById<TextView>(R.id.tvFeedback).also {
			it.clicks()
				.flatMapSingle {
					// The flag is written first; the link opens and the activity closes only once
					// this Single emits.
					userSettingsStore.setConnectOptionDisabled(true)
				}
				.doOnNext {
					BringOpenUrlHelper.openUrl(
						requireActivity(),
						"https://shortlinks.example/deliveryarea"
					)
					activity?.finish()
				}
				.subscribe().also(::addDisposable)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == android.R.id.home) {
			activity?.finish()
			true
		} else super.onOptionsItemSelected(item)
	}

	/**
	 * Back finishes the activity directly, the same as the up arrow in onOptionsItemSelected, and
	 * then returns false.
	 */
	override fun canGoBack(): Boolean {
		activity?.finish()
		return false
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
