/*
 * Lets the user choose between signing in with an account and continuing as a guest. Each choice
 * is sent to tracking and then to BringConnectNavigator. onCreate sets up the toolbar's up arrow
 * and creates the navigator that the click handlers added in onStart rely on. Both the up arrow
 * and the back key end in close, which finishes the screen, tracks "Back" and plays the back
 * animation.
 */
package ch.evtevex.bring.connect.ui.loginoptions

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import com.jakewharton.rxbinding2.view.RxView
import javax.inject.Inject

class BringConnectLoginOptionsActivity : BringBaseActivity() {

	@Inject
	lateinit var connectManager: BringConnectManager
	@Inject
	lateinit var connectTracking: BringConnectTracking

	lateinit var navigator: BringConnectNavigator

	/**
	 * The tracking name uses the fixed REGISTER screen together with the manager's partner
	 * configuration, not a value taken from an extra.
	 */
	override val screenTrackingName: String? get() {
		return connectTracking.getConnectScreenTracking(BringConnectManager.BringConnectScreen.REGISTER, connectManager.partnerConfig)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_connect_login_options)
		setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
		supportActionBar?.title = getString(R.string.CONNECT_LOGIN_OPTIONS_TITLE_TOOLBAR)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		navigator = BringConnectNavigator(this)
	}

	override fun onStart() {
		super.onStart()
		// "View" is tracked on every start, so coming back to this screen records it again.
		connectTracking.trackEventWithBringTracking("SignIn", "View")
		addDisposable(RxView.clicks(findViewById<Button>(R.id.btnLogin))
			.subscribe {
				connectTracking.trackEventWithBringTracking("SignIn", "Account")
				navigator.gotoLogin()
			})
		addDisposable(RxView.clicks(findViewById<Button>(R.id.btnGuest))
			.subscribe {
				connectTracking.trackEventWithBringTracking("SignIn", "Guest")
				navigator.gotoGuestDeliveryAddress(false)
			})
	}

	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		// A null item or any other id returns false, which reports the item as not handled here.
		return when (item?.itemId) {
			android.R.id.home -> {
				close()
				true
			}
			else -> false
		}
	}

	private fun close() {
		finish()
		connectTracking.trackEventWithBringTracking("SignIn", "Back")
		// Called after finish so that the back animation replaces the default exit transition.
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
	}

	override fun onBackPressed() {
		super.onBackPressed()
		close()
	}

	/**
	 * Supplies the module whose injects list names this activity, which lets it be member-injected
	 * in its scope.
	 */
	override fun getModulesForScope(): List<Any> {
		return listOf(BringConnectLoginOptionsModule())
	}

	@dagger.Module(library = true, complete = false, injects = [BringConnectLoginOptionsActivity::class])
	inner class BringConnectLoginOptionsModule
}
