/*
 * Hosts the list-compilation navigation graph. On a fresh start onCreate adds a NavHostFragment
 * bound to nav_bring_list_compilation, and up navigation goes to that fragment's NavController.
 * DeeplinkIntents opens the screen in one of two ways: a task stack for deep links, or a plain
 * Intent for internal ones.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink

class BringListCompilationNavigationActivity : BringBaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_bring_listcompilation_navigation)
		// After recreation the fragment manager restores the NavHostFragment, so adding one here
		// would create a second host.
		if (savedInstanceState != null) return

		val navHostFragment = NavHostFragment()
		val navHostFragmentArgs = Bundle().apply {
			// NavHostFragment reads this argument key to know which graph to inflate.
			putInt(
				"android-support-nav:fragment:graphId",
				R.navigation.nav_bring_list_compilation
			)
		}
		navHostFragment.arguments = navHostFragmentArgs

		supportFragmentManager.beginTransaction()
			.replace(R.id.list_compilation_nav_host_fragment, navHostFragment)
			.setPrimaryNavigationFragment(navHostFragment)
			.commit()
	}

	override fun onSupportNavigateUp(): Boolean {
		val view: View = findViewById(R.id.list_compilation_nav_host_fragment)
		val navController = Navigation.findNavController(view)
		return navController.navigateUp()
	}

	override val screenTrackingName: String? = null

	object DeeplinkIntents {
		@Deeplink
		@JvmStatic
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
			buildTaskStackForDeeplink(context, BringListCompilationNavigationActivity::class.java)

		@InternalDeeplink
		@JvmStatic
		fun intentForDeepLinkMethodInternal(context: Context): Intent =
			Intent(context, BringListCompilationNavigationActivity::class.java)
	}
}
