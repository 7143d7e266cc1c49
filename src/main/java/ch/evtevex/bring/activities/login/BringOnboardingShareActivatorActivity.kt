/*
 * Onboarding screen shown in the sign-up flow before the invitation send screen. onCreate keeps
 * the list name from the intent and enqueues a view tracking event. The Next button and the Back
 * key both forward to goToInvitationSendActivity with the flag false, which opens the send screen
 * directly rather than this screen again.
 */
package ch.evtevex.bring.activities.login

import android.os.Bundle
import android.widget.Button
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import com.jakewharton.rxbinding2.view.RxView
import dagger.Module
import javax.inject.Inject

class BringOnboardingShareActivatorActivity : BringBaseActivity() {

	@Inject
	lateinit var bringTracking: BringTrackingManager

	private lateinit var navigator: BringLoginNavigator
	private var listName: String? = null


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		navigator = BringLoginNavigator(this)

		listName = intent.getStringExtra("listName")

		setContentView(R.layout.bring_onboarding_share_activator_activity)

		bringTracking.enqueueSampleDBBringTracking("OnboardingShareActivator", "View")
	}

	override fun onStart() {
		super.onStart()

		val submitBtn = findViewById<Button>(R.id.btnNext)
		addDisposable(RxView.clicks(submitBtn)
				.subscribe({ navigator.goToInvitationSendActivity(listName, false) }, {}))
	}

	/**
	 * super is not called, so Back does not close this screen but moves forward instead.
	 */
	override fun onBackPressed() {
		navigator.goToInvitationSendActivity(listName, false)
	}

	fun getModulesForScope(): List<Any> {
		return listOf<Any>(BringOnboardingShareActivatorActivity.BringBundleActivatorModule())
	}

	@Module
	class BringBundleActivatorModule

	override val screenTrackingName: String?
        get() = "/OnboardingShareActivatorView"
}
