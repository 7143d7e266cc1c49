/*
 * Hosts the supermarket section as a nested navigation host inside a main-tab fragment. On first
 * display it commits a fresh NavHostFragment. Once that commit has run, it either navigates
 * straight to browse, all promotions or product details, chosen from the "deeplink_extras"
 * argument bundle, or it reports the view source to tracking when no target matches. Later
 * arguments only report the source again. Back presses, the up menu item and refresh all act on
 * the nested back stack, and back and refresh first check that the host exists, which is true only
 * after the first display.
 */
package ch.evtevex.bring.connect.ui.storefront

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem

import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMainViewFragment
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.addproduct.BringConnectAddProductFragmentArgs
import ch.evtevex.bring.connect.ui.browse.BringConnectBrowseFragmentArgs
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsFragmentArgs
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

import java.net.URLDecoder

import javax.inject.Inject

import kotlin.text.Charsets

import timber.log.Timber

class BringSupermarketFragment : BringBaseFragment(), BringMainViewFragment {

	/**
	 * Injected, so it must be set before willBeDisplayed, trackOrigin or handleNewArguments runs,
	 * or reading it throws UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var connectTracking: BringConnectTracking

	override val screenTrackingName: String = "/Supermarket"

	override val managedViewParams: ManagedViewParams = ManagedViewParams(layoutId = R.layout.fragment_connect_supermarket) {}

	override fun tabSelected() {}

	override fun willBeDisplayed() {
		updateToolbar()
		connectTracking.trackEventWithBringTracking("Supermarket", "View")
		// Forwards the display callback only when the nested host's current primary fragment is
		// the storefront screen; browse, promotions or product details screens get no call.
		val navHostFragment = childFragmentManager.findFragmentById(R.id.navHostFragment)
		val primaryNavigationFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment
		if (primaryNavigationFragment is BringConnectStorefrontFragment) {
			primaryNavigationFragment.willBeDisplayed()
		}
	}

	override fun willBeHidden() {}

	/**
	 * The nested host is created once, here; arguments delivered afterwards go through
	 * handleNewArguments and never trigger navigation.
	 */
	override fun willBeDisplayedForFirstTime(arguments: Bundle?) {
		showStorefront(arguments)
	}

	private fun showStorefront(arguments: Bundle?) {
		// Turns on the options menu so the toolbar's up item reaches onOptionsItemSelected.
		setHasOptionsMenu(true)

		val navHostFragment = NavHostFragment.create(R.navigation.nav_connect_supermarket, Bundle())
		val transaction = childFragmentManager.beginTransaction()
		transaction.replace(R.id.navHostFragment, navHostFragment)
		transaction.setPrimaryNavigationFragment(navHostFragment) //is required to do back-navigation inside the navhostfragment
		transaction.runOnCommit { //required to perform navigation after commit
			// With null arguments nothing runs after the commit: the storefront start screen shows
			// and no origin is tracked.
			arguments?.let { args ->
				val deeplinkExtras = args.getBundle("deeplink_extras")
				// Example: a deep_link_uri with a "promotions" segment navigates to the
				// all-promotions screen, and bring_campaign travels in that screen's args instead
				// of being tracked here; a URI with no matching segment yields null, so the origin
				// is tracked.
				val deepLinkNavigation = getStorefrontNavigation(deeplinkExtras)
				if (deepLinkNavigation != null) {
					findNavController().navigate(deepLinkNavigation.goto, deepLinkNavigation.gotoArgs)
				} else {
					trackOrigin(deeplinkExtras)
				}
			}
		}
		transaction.commit()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Every menu item is treated as up navigation within the nested graph, and the base class
		// result is still returned.
		findNavController().navigateUp()
		return super.onOptionsItemSelected(item)
	}

	override fun refresh() {
		// Before the first display there is no nested host to pop, so refresh does nothing.
		if (!hasNavHostFragment()) {
			return
		}
		// Pops every screen above the storefront while keeping the storefront itself, since
		// inclusive is false, returning the section to its root.
		findNavController().popBackStack(R.id.bringConnectStorefrontFragment, false)
	}

	private fun updateToolbar() {
		bringBaseActivity.setStatusbarColor(getColor(R.color.bring_black_dark_dark))
	}

	override fun onResume() {
		super.onResume()
		updateToolbar()
	}

	override fun handleNewArguments(arguments: Bundle?) {
		arguments?.let {
			trackOrigin(it.getBundle("deeplink_extras"))
		}
	}

	private fun trackOrigin(deeplinkExtras: Bundle?) {
		// The campaign string, or the "tab" default from orDefaultIfBlank, is reported as the
		// source of the Supermarket view.
		val bringCampaign = deeplinkExtras?.getString("bring_campaign").orDefaultIfBlank("tab")
		connectTracking.trackViewSource("Supermarket", bringCampaign)
	}

	/**
	 * Returns a target only when the extras hold a deep_link_uri and a path segment matches.
	 * Checks run in order browse, promotions, product, and the first match wins, so a URI holding
	 * both "browse" and "product" opens browse. A "browse" URI without dataPath falls through to
	 * the later checks.
	 */
	private fun getStorefrontNavigation(deeplinkExtras: Bundle?): StorefrontInternalDeeplinkNavigation? {
		val deepLinkUri = deeplinkExtras?.getString("deep_link_uri")?.let { Uri.parse(it) }
		if (deeplinkExtras != null && deepLinkUri != null) {
			// May be null; it is copied unchanged into whichever target's args are built.
			val bringCampaign = deeplinkExtras.getString("bring_campaign")

			val pathSegments = deepLinkUri.pathSegments
			val dataPath = deeplinkExtras.getString("dataPath")

			// contains on the segment list matches whole segments only, not substrings.
			if (pathSegments.contains("browse") && dataPath != null) {
				// fall back to the raw path if decoding yields spaces
				var decodePath = try {
					// Example: "fruit%2Fapples" decodes to "fruit/apples" and is used; "a+b"
					// decodes to "a b", which holds a space, so the raw "a+b" is kept; a malformed
					// percent sequence throws and also keeps the raw value.
					URLDecoder.decode(dataPath, Charsets.UTF_8.name())
				} catch (e: IllegalArgumentException) {
					dataPath
				}
				if (decodePath.contains(" ")) {
					decodePath = dataPath
				}
				val title = deeplinkExtras.getString("title")
				Timber.d("Navigating to BrowseFragment ($title) $decodePath ")
				val args = BringConnectBrowseFragmentArgs(decodePath, title).toBundle()
				args.putString("bring_campaign", bringCampaign)
				return StorefrontInternalDeeplinkNavigation(R.id.bringConnectBrowseFragment, args)

			} else if (pathSegments.contains("promotions")) {
				val args = BringConnectAddProductFragmentArgs(AddRemoveProductMode.ALL_PROMOTIONS, null).toBundle()
				args.putString("bring_campaign", bringCampaign)
				return StorefrontInternalDeeplinkNavigation(R.id.bringConnectAddProductFragment, args)
			} else if (pathSegments.contains("product")) {
				// Null when the extras have no sku; it is passed on unchanged.
				val sku = deeplinkExtras.getString("sku")
				val args = BringConnectProductDetailsFragmentArgs(null, AddRemoveProductMode.MAPPING_PERSISTED, null, sku).toBundle()
				args.putString("bring_campaign", bringCampaign)
				return StorefrontInternalDeeplinkNavigation(R.id.connectStoreProductDetailsFragment, args)
			}
		}
		return null
	}

	override fun onBackPressed(): Boolean {
		// True only when the back press was consumed inside the nested graph. Short-circuiting
		// means the nav controller is not queried before a host exists. False at the storefront
		// root lets the caller handle back itself.
		return hasNavHostFragment() && canGoBack() && findNavController().popBackStack()
	}

	private fun canGoBack(): Boolean {
		val currentDestination = findNavController().currentDestination
		// Back is allowed for any concrete destination other than the storefront root; a null
		// destination also counts as allowed, and popBackStack then decides.
		return currentDestination !is NavGraph && (currentDestination == null || currentDestination.id != R.id.bringConnectStorefrontFragment)
	}

	private fun hasNavHostFragment(): Boolean {
		// Stays null until showStorefront's transaction sets the primary navigation fragment.
		return childFragmentManager.primaryNavigationFragment != null
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Pairs a nested destination id with its argument bundle, parcelled by hand, with equality and
	 * hash over both fields.
	 */
	class StorefrontInternalDeeplinkNavigation(
			val goto: Int,
			val gotoArgs: Bundle
	) : Parcelable {

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			// Write order, int then bundle, must match the read order in createFromParcel.
			dest.writeInt(goto)
			dest.writeBundle(gotoArgs)
		}

		override fun equals(other: Any?): Boolean {
			return when {
				this === other -> true
				other is StorefrontInternalDeeplinkNavigation -> goto == other.goto && gotoArgs == other.gotoArgs
				else -> false
			}
		}

		override fun hashCode(): Int {
			var result = goto
			result = 31 * result + gotoArgs.hashCode()
			return result
		}

		override fun toString(): String {
			return "StorefrontInternalDeeplinkNavigation(goto=$goto, gotoArgs=$gotoArgs)"
		}

		companion object {
			@Suppress("unused")
			@JvmField
			val CREATOR = Creator()
		}

		class Creator : Parcelable.Creator<StorefrontInternalDeeplinkNavigation> {
			override fun createFromParcel(parcel: Parcel) = StorefrontInternalDeeplinkNavigation(parcel.readInt(),
					parcel.readBundle())

			override fun newArray(size: Int): Array<StorefrontInternalDeeplinkNavigation?> {
				return arrayOfNulls(size)
			}
		}

	}

	companion object {
		fun newInstance(): BringSupermarketFragment {
			return BringSupermarketFragment()
		}
	}

}
