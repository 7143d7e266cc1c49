/*
 * Shows an onboarding step whose button and back key both record a tracking event, open the
 * invitation-sending screen in sign-up mode and close this screen. onCreate must read the required
 * view-source extra and build the navigator before any click, because goToNextActivity uses both.
 * The optional list name is passed on only when the starting intent carried one.
 */
package ch.evtevex.bring.onboarding.misc

import android.content.Intent
import android.os.Bundle
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.databinding.ActivityOnboardingShareActivatorBinding
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.onboarding.login.BringLoginNavigator
import ch.evtevex.bring.utils.extensions.requireEnum
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import com.jakewharton.rxbinding4.view.clicks
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class BringOnboardingShareActivatorActivity : BringBaseActivity() {

  private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityOnboardingShareActivatorBinding.inflate(layoutInflater)
  }
  override val screenTrackingName: String = "/OnboardingShareActivatorView"

  @Inject
  lateinit var bringTracking: BringTrackingManager

  @Inject
  lateinit var onboardingFlowTracker: BringOnboardingFlowTracker

  private lateinit var viewSource: BringOnboardingFlowTracker.ViewSource
  private lateinit var navigator: BringLoginNavigator

  private var listName: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val extras = intent
    // The view source goes into every tracking event here and is forwarded to the next screen.
    viewSource = extras.requireEnum("extra_onboarding_flow_view_source")
    navigator = BringLoginNavigator(this, viewSource)
    listName = intent.getStringExtra("listName")

    setContentView(viewBinding)

    bringTracking.enqueueSampleDBBringTracking("OnboardingShareActivator", "View")
    onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.ShareActivator.View(viewSource))
  }

  override fun onStart() {
    super.onStart()
    // The subscription is registered with addDisposable, and the empty error handler drops any
    // error from the click stream.
    addDisposable(viewBinding.btnNext.clicks().subscribe({ goToNextActivity() }, {}))
  }

  /**
   * Back does not return to the previous screen; it takes the same forward path as the button,
   * including the Next tracking event.
   */
  override fun onBackPressed() {
    goToNextActivity()
  }

  fun goToNextActivity() {
    onboardingFlowTracker.trackOnboardingEvent(BringOnboardingFlowTracker.Event.ShareActivator.Next(viewSource))
    // The local copy lets the null check smart-cast the mutable property.
    val listName = this.listName
    val nextIntent = Intent(navigator.activity, BringInvitationSendActivity::class.java)
    if (listName != null) {
      nextIntent.putExtra("listName", listName)
    }
    nextIntent.putExtra("navigationModel", BringInvitationSendActivity.NavigationModel.SIGN_UP)
    nextIntent.putExtra("extra_onboarding_flow_view_source", navigator.viewSource)
    // If the invitation screen is already in the task, the activities above it are cleared rather
    // than stacking a second one.
    nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    navigator.activity.startActivity(nextIntent)
    // Called right after startActivity so the custom animation applies to this transition.
    navigator.activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    // Finishing keeps this screen off the back stack.
    navigator.activity.finish()
  }
}
