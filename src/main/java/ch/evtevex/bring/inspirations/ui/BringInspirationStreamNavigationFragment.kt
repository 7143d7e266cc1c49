/*
 * Hosts the inspiration stream tab's nested navigation graph and turns filter or content deeplinks
 * into a navigation target with arguments. The companion function reads filterId and contentId
 * from the extras bundle, and reads the filter tags and title from the query of the
 * "deep_link_uri" string. Without tags, the resulting data has no destination and becomes the
 * start arguments. With tags, the stream fragment navigates to itself. Reselecting the tab
 * navigates up, or scrolls the stream to the top when nothing is left to pop, and each display
 * marks the current templates as seen.
 */
package ch.evtevex.bring.inspirations.ui

import android.net.Uri
import android.os.Bundle

import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import ch.evtevex.bring.inspirations.tracking.BringInspirationStreamTracker
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamDeeplinkData
import ch.evtevex.bring.mainview.BringMainTabWithNavigationFragment
import ch.evtevex.bring.mainview.BringMainTabWithNavigationFragment.InternalDeeplinkNavigation

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

class BringInspirationStreamNavigationFragment : BringMainTabWithNavigationFragment() {

	@Inject
	lateinit var inspirationStreamTracker: BringInspirationStreamTracker

	@Inject
	lateinit var inspirationsManager: BringInspirationStreamManager

	override val managedViewParams = BringBaseFragment.ManagedViewParams(R.layout.fragment_inspiration_stream_navigation,
			{ })
	override val startDestinationId = R.id.bringInspirationsFragment

	override val navigationResId = R.navigation.nav_inpiration_stream

	override val fragmentContainerId = R.id.inspirationsNavHostFragment

	override val screenTrackingName = "/TemplateStream"

	/**
	 * Returns false for every destination, null included.
	 */
	override fun isTopOfGraph(destination: NavDestination?) = false

	companion object {
		@JvmStatic
		fun getNavigationForFilterDeeplink(arguments: Bundle): InternalDeeplinkNavigation {
			val filterId = arguments.getString("filterId")
			val contentId = arguments.getString("contentId")
			val deepLinkUri = arguments.getString("deep_link_uri")
			val uri = deepLinkUri?.toUri()
			// If there is no deep link URI or no filterTag parameter, the list is empty; for
			// example "?filterTag=a&filterTag=b" gives ["a", "b"].
			val filterTags = uri?.getQueryParameters("filterTag") ?: emptyList()
			val title = uri?.getQueryParameter("title")
			val deeplinkData = InspirationStreamDeeplinkData(
					filterId = filterId,
					filterTags = filterTags,
					title = title,
					isValid = filterTags.isNotEmpty(),
					entryId = contentId,
			)
			// For example, a URI without filterTag returns goto = null, but the parsed data still
			// travels in gotoArgs under "deeplinkData".
			return if (filterTags.isEmpty()) {
				InternalDeeplinkNavigation(goto = null, gotoArgs = bundleOf("deeplinkData" to deeplinkData))
			} else {
				InternalDeeplinkNavigation(goto = R.id.action_bringInspirationsFragment_self,
						gotoArgs = bundleOf("deeplinkData" to deeplinkData))
			}
		}
	}

	override fun getInternalDeeplinkNavigation(deeplinkToNavigateTo: Uri, deeplinkExtras: Bundle): Single<InternalDeeplinkNavigation> {
		val pathSegments = deeplinkToNavigateTo.pathSegments
		return Single.just(
			if (pathSegments.contains("filter") || pathSegments.contains("content")) {
				getNavigationForFilterDeeplink(deeplinkExtras)
			} else {
				InternalDeeplinkNavigation(goto = null, gotoArgs = bundleOf())
			}
		)
	}

	override fun getStartArguments(arguments: Bundle?): Bundle {
		if (arguments != null) {
			// only deeplink data without a navigation target is used as start arguments
			val deeplinkNavigation = getNavigationForFilterDeeplink(arguments)
			// gotoArgs is kept only when goto is null, which happens when the arguments carry no
			// filter tag; a tagged deeplink falls through to an empty bundle.
			val gotoArguments = deeplinkNavigation.gotoArgs.takeIf { deeplinkNavigation.goto == null }
			if (gotoArguments != null) {
				return gotoArguments
			}
		}
		return bundleOf()
	}

	override fun tabReselected() {
		// Without a primary navigation fragment, reselection does nothing.
		if (childFragmentManager.primaryNavigationFragment != null) {
			// navigateUp returns false when there is nothing to pop, and only then is the stream
			// list scrolled back to position 0.
			if (!findNavController().navigateUp()) {
				val mPrimaryNav = childFragmentManager.primaryNavigationFragment
				val primaryFragment = mPrimaryNav?.childFragmentManager?.fragments?.first()

				if (primaryFragment is BringInspirationStreamFragment) {
					primaryFragment.binding.rvInspirations.smoothScrollToPosition(0)
				}
			}

		}
	}

	override fun tabSelected() {
		inspirationStreamTracker.userBehaviourTracker.trackInspirationVisit()
	}

	override fun willBeDisplayed() {
		addDisposable(
			inspirationsManager.markCurrentTemplatesSeen()
					.doOnError {
						Timber.e(it, "Could not mark current stream as seen")
					}
					.subscribe({}, {})
		)
	}
}
