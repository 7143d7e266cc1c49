/*
 * Hosts the wallet's navigation graph in a single activity and routes both the toolbar home button
 * and up navigation through its NavController. On every start it checks a stored preference, and
 * the first time around it opens the wallet intro and then marks it as shown. A nested object
 * builds the entry points used by deeplinks: a full task stack for external links, or a plain
 * intent for internal ones.
 */
package ch.evtevex.bring.wallet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View

import androidx.navigation.findNavController

import ch.evtevex.bring.R
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intro.activities.BringIntroActivity
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.wallet.databinding.ActivityBringWalletNavigationBinding
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink

import androidx.core.app.TaskStackBuilder

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class BringWalletNavigationActivity : BringBaseActivity() {

	@Inject lateinit var userSettings: BringUserSettings

	private val viewBinding: ActivityBringWalletNavigationBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringWalletNavigationBinding.inflate(layoutInflater) }

	/**
	 * A null name tells the base activity there is no screen to track for this activity itself.
	 */
	override val screenTrackingName: String?
		get() = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(viewBinding)
	}

	/**
	 * Home first tries to pop the nav graph's back stack. Only when there is nothing left to pop
	 * does it fall back to the default handling, which may leave the activity.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean = if (android.R.id.home == item.itemId) {
		val navHostFragment = findViewById<View>(R.id.wallet_nav_host_fragment)
		if (navHostFragment.findNavController().navigateUp())
			true
		else
			super.onOptionsItemSelected(item)
	} else {
		super.onOptionsItemSelected(item)
	}

	override fun onStart() {
		super.onStart()
		// The default of false means a fresh install sees the intro.
		if (!userSettings.preferences.readBooleanPreference(BringPreferenceKey.SHOWN_WALLET_INTRO.key, false)) {
			Intent(this, BringIntroActivity::class.java).apply {
				putExtra("introMode", "INTRO_WALLET")
				// Casting null picks the Parcelable overload of putExtra, so the extra is present
				// but empty.
				putExtra("customEndIntent", null as Parcelable?)
				// NO_HISTORY drops the intro from the back stack once it is left.
				flags = Intent.FLAG_ACTIVITY_NO_HISTORY
			}.apply(::startActivity)
			// The flag is written right after launching and before the intro ends, so a later
			// onStart never opens it again.
			userSettings.preferences.writeBooleanPreference(BringPreferenceKey.SHOWN_WALLET_INTRO, true)
		}
	}

	override fun onSupportNavigateUp(): Boolean {
		val navHostFragment = findViewById<View>(R.id.wallet_nav_host_fragment)
		return navHostFragment.findNavController().navigateUp()
	}

	/**
	 * External deeplinks get a synthetic back stack, while internal ones open the activity
	 * directly.
	 */
	object DeeplinkIntents {

		@BringDeeplink
		@JvmStatic
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder = buildTaskStackForDeeplink(context, BringWalletNavigationActivity::class.java)

		@BringInternalDeeplink
		@JvmStatic
		fun intentForDeepLinkMethodInternal(context: Context): Intent = Intent(context, BringWalletNavigationActivity::class.java)
	}
}
