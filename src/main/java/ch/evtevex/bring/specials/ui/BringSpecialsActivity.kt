/*
 * Hosts the specials screen in a navigation host fragment and, on the first start launched with
 * the deeplink flag, sets the navigation graph with the selected uuid as its start argument. The
 * uuid comes from the intent extras first and otherwise from the "uuid" query parameter of the
 * intent data. A flag kept in instance state stops the graph setup from running again after
 * recreation. Back and options presses close item details through the bottom sheet coordinator
 * first, and back from the list chooser navigates up instead of finishing.
 */
package ch.evtevex.bring.specials.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.core.app.TaskStackBuilder
import androidx.navigation.fragment.NavHostFragment

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.views.dialog.BringProgressDialogBuilder
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringArgumentProvider
import ch.evtevex.bring.specials.databinding.ActivitySpecialsBinding
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink

class BringSpecialsActivity : BringBaseActivity(), BringArgumentProvider {

    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return context.buildTaskStackForDeeplink(BringSpecialsActivity::class.java)
        }

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringSpecialsActivity::class.java)
        }
    }

    /**
     * Each call builds a new Bundle with the main navigation bar flag set to false.
     */
    override fun provideArguments(): Bundle = Bundle().apply {
        putBoolean("MAIN_NAVIGATION_BAR_VISIBLE", false)
    }

    override val screenTrackingName: String? = null

    /**
     * Set in onStart once the deeplink has been applied, and saved and restored with instance
     * state so the graph is not set a second time.
     */
    private var isDeeplinkHandled = false
    private var selectedUuidFromDeeplink: String? = null
    /**
     * Resolved on first access and fixed after that. The extras value wins over the query
     * parameter: extras without uuid and data with ?uuid=abc gives abc.
     */
    private val selectedUuid: String? by lazy {
        var uuidFromBundle: String? = null
        intent.extras?.apply {
            uuidFromBundle = getString("uuid")
        }
        uuidFromBundle ?: selectedUuidFromActivity
    }
    /**
     * Checks each query parameter name and reads the value for uuid. It is null when there is no
     * data or no such parameter.
     */
    private val selectedUuidFromActivity: String? by lazy {
        var uuidFromActivity: String? = null
        intent.data?.queryParameterNames?.forEach { queryParamName ->
            if (queryParamName == "uuid") {
                uuidFromActivity = intent.data?.getQueryParameter(queryParamName)
            }
        }
        uuidFromActivity
    }

    /**
     * NONE skips lazy synchronization, so this binding must only be accessed from one thread.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivitySpecialsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh start has no saved state, so the flag goes back to false and a new deeplink
        // launch is handled.
        isDeeplinkHandled = savedInstanceState?.getBoolean("is_deeplink_handled", false) ?: false
        setContentView(viewBinding.root)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_deeplink_handled", isDeeplinkHandled)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Item details are closed before the menu action is passed on.
        BringHomeViewBottomSheetCoordinator.closeItemDetails()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        BringHomeViewBottomSheetCoordinator.closeItemDetails()
        // This is a hard cast, so it throws if no NavHostFragment is found under this id.
        val navFragment = supportFragmentManager.findFragmentById(R.id.specialsNavHostFragment) as NavHostFragment
        val currentFragmentId = navFragment.navController.currentDestination?.id
        // The list chooser is left by navigating up instead of finishing the activity
        if (currentFragmentId != null && currentFragmentId == R.id.bringSpecialsListChooserFragment) {
            navFragment.navController.navigateUp()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()

        intent.extras?.apply {
            // Runs at most once, also across recreation, and only when the intent has extras and
            // the deeplink flag is true.
            if (!isDeeplinkHandled && intent.getBooleanExtra("is_deep_link_flag", false)) {
                intent?.apply {
                    selectedUuidFromDeeplink = extras?.let {
                        if (getBooleanExtra("is_deep_link_flag", false)) {
                            it.getString("uuid")
                        } else {
                            null
                        }
                    }
                }
                // The flag is set before the host lookup, so a missing host still counts as
                // handled.
                isDeeplinkHandled = true

                // This is a nullable cast, so a missing host skips the graph setup without
                // throwing.
                val navHostFragment = supportFragmentManager
                    .findFragmentById(R.id.specialsNavHostFragment) as NavHostFragment?
                navHostFragment?.apply {
                    val bundle = Bundle()
                    // The lazy selectedUuid is passed here and may be null.
                    bundle.putString("uuid", selectedUuid)
                    val navController = this.navController
                    val navGraph =
                        navController.navInflater.inflate(R.navigation.nav_bring_specials)
                    // This replaces any graph already set, and the bundle becomes the start
                    // destination's arguments.
                    navController.setGraph(navGraph, bundle)
                }
            }
        }
    }

    override fun showProgressDialog() {
        // Only one dialog exists at a time, and calls made while it is showing do nothing.
        if (progressDialog == null) {
            progressDialog = BringProgressDialogBuilder(this).show()
        }
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the field lets the next show call create a new dialog.
        progressDialog = null
    }
}
