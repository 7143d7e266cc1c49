/*
 * Hosts a navigation graph inside a main tab. On first display it builds a NavHostFragment from
 * the graph, container and start arguments supplied by the subclass and commits it. After that
 * commit it resolves an optional internal deeplink, waiting at most 250 ms, navigates to the
 * result and then calls willBeDisplayed. Back presses pop the graph's back stack unless the start
 * destination is showing.
 */
package ch.evtevex.bring.mainview

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.annotation.VisibleForTesting
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import ch.evtevex.bring.base.base.BringBaseFragment
import io.reactivex.rxjava3.core.Single
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * A simple wrapper around BringBaseFragment to handle the additional burden of [BringMainTabFragment]'s and
 * the [NavHostFragment].
 */
abstract class BringMainTabWithNavigationFragment : BringBaseFragment(), BringMainTabFragment {

    /**
     * No-op and final: arguments that arrive after the first display are ignored, so deeplinks
     * only act through willBeDisplayedForFirstTime.
     */
    final override fun handleNewArguments(arguments: Bundle?) {}

    /**
     * View id in this fragment's layout that the NavHostFragment replaces.
     */
    abstract val fragmentContainerId: Int

    @get:NavigationRes
    abstract val navigationResId: Int

    @get:IdRes
    abstract val startDestinationId: Int

    /**
     * Covers the start of the navigation graph.
     */
    abstract fun getStartArguments(arguments: Bundle?): Bundle

    /**
     * A null destination never counts as the top, so onBackPressed still tries to pop; subclasses
     * may override this to treat further destinations as the top.
     */
    open fun isTopOfGraph(destination: NavDestination?): Boolean {
        return destination != null && destination.id == startDestinationId
    }

    /**
     * Initial navigation target resolved from an internal deeplink.
     */
    @Parcelize
    data class InternalDeeplinkNavigation(val goto: Int?, val gotoArgs: Bundle?) : Parcelable

    /**
     * Open no-op; subclasses may react to tab selection.
     */
    override fun tabSelected() {}

    /**
     * Creates a [NavHostFragment] and sets it as the primary navigation fragment.
     */
    @CallSuper
    final override fun willBeDisplayedForFirstTime(arguments: Bundle?) {
        // May be null; the same bundle feeds getStartArguments and is read again after the commit
        // for the deeplink URI.
        val deeplinkBundle = arguments?.getBundle("deeplink_extras")
        setHasOptionsMenu(true)
        val startArguments = getStartArguments(deeplinkBundle)
        val navHostFragment = NavHostFragment.create(navigationResId, startArguments)
        // Setting it as primary navigation fragment lets findNavController(this) and the
        // primaryNavigationFragment check in onBackPressed find it; commitAllowingStateLoss lets
        // the commit go ahead even after the state was saved.
        childFragmentManager.beginTransaction()
            .replace(fragmentContainerId, navHostFragment)
            .setPrimaryNavigationFragment(navHostFragment)
            .runOnCommit {

                // Runs only once the transaction is committed, so the NavController exists before
                // any navigate call.
                val deepLinkUri: String? = deeplinkBundle?.getString("deep_link_uri")
                val deepLinkUriParsed: Uri? = if (deeplinkBundle != null && deepLinkUri != null) {
                    deepLinkUri.toUri()
                } else {
                    null
                }

                // Evaluate internal deeplink navigation
                arguments?.let {
                    // Any Throwable from resolving or navigating is logged, leaving the start
                    // destination shown and still reaching willBeDisplayed.
                    try {
                        if (deepLinkUriParsed != null && deeplinkBundle != null) {
                            // A lookup slower than 250 ms or one that fails yields goto null, so
                            // nothing is navigated; blockingGet blocks the thread that runs the
                            // commit callback until then.
                            getInternalDeeplinkNavigation(deepLinkUriParsed, deeplinkBundle)
                                .timeout(250, TimeUnit.MILLISECONDS)
                                .onErrorReturnItem(InternalDeeplinkNavigation(null, bundleOf()))
                                .blockingGet()
                                .let {
                                    // A null goto keeps the start destination from the graph.
                                    if (it.goto != null) {
                                        NavHostFragment.findNavController(this).navigate(it.goto, it.gotoArgs)
                                    }
                                }
                        }
                    } catch (e: Throwable) {
                        Timber.e(e, "failed to navigate to target")
                    }
                }

                // call willBeDisplayed at the end
                willBeDisplayed()
            }
            .commitAllowingStateLoss()
    }

    /**
     * Optional handling of internal deeplinks
     */
    @VisibleForTesting
    @Throws(UnsupportedEncodingException::class)
    abstract fun getInternalDeeplinkNavigation(
        deepLinkUriParsed: Uri,
        deeplinkBundle: Bundle,
    ): Single<InternalDeeplinkNavigation>

    /**
     * No-op and final; hiding the tab leaves the navigation state as it is.
     */
    final override fun willBeHidden() {}

    /**
     * Pops the navigation back stack unless the start destination of the graph is shown.
     */
    @CallSuper
    final override fun onBackPressed(): Boolean {
        // Before the first display no primary navigation fragment exists, so back is not consumed.
        if (childFragmentManager.primaryNavigationFragment != null) {

            val currentDestination = NavHostFragment.findNavController(this).currentDestination
            // Example: on the start destination this returns false, while on a deeper screen it
            // pops and returns true if popBackStack removed an entry.
            if (currentDestination !is NavGraph && !isTopOfGraph(currentDestination)) {
                // only pop if we aren't already showing the top-most fragment.
                if (NavHostFragment.findNavController(this).popBackStack()) {
                    return true
                }
            }
        }
        // False lets the caller handle the back press itself.
        return false
    }
}
