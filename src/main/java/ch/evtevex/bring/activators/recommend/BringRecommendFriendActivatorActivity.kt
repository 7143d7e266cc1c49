/*
 * Activator screen that asks the user to recommend the app to a friend. A click on the primary
 * button goes to the presenter, which tracks it and calls back startShareIntent. The screen closes
 * when that share flow returns a result. The impression and skip handlers send tracking events
 * through the presenter's trackers, and handleStarted dismisses the matching message. The click
 * subscription is handed to addDisposable.
 */
package ch.evtevex.bring.activators.recommend

import android.content.Context
import android.content.Intent
import android.widget.Button

import androidx.core.app.TaskStackBuilder
import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.activators.BringBaseActivatorActivity
import ch.evtevex.bring.activators.databinding.ActivityBringActivatorRecommendFriendBinding
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.R
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.misc.intenthelpers.startDeeplinkShareIntent

import com.jakewharton.rxbinding4.view.clicks

import javax.inject.Inject

class BringRecommendFriendActivatorActivity : BringBaseActivatorActivity<BringRecommendFriendActivatorView, BringRecommendFriendActivatorPresenter>(), BringRecommendFriendActivatorView {

    /**
     * This is read once on first use, and an absent extra means false.
     */
    private val forcedOpen: Boolean by lazy { intent.getBooleanExtra("forcedOpen", false) }

    @Inject
    lateinit var presenter: BringRecommendFriendActivatorPresenter

    override fun createPresenter(): BringRecommendFriendActivatorPresenter = presenter
    override val screenTrackingName: String? = "/RecommendFriendActivator"

    override fun getViewBinding(): ViewBinding = ActivityBringActivatorRecommendFriendBinding.inflate(layoutInflater)

    override fun bindPrimaryButton(primaryButton: Button) {
        primaryButton.clicks().subscribe { presenter.recommendToFriend() }
            .apply { addDisposable(this) }
    }

    override fun handleImpression() {
        // With forcedOpen the analytics action is "ViewForced", otherwise it is "View". The sample
        // DB event below always uses "View".
        val commonEvent = if (forcedOpen) "View" + "Forced" else "View"
        presenter.bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "View")
        presenter.firebaseAnalyticsTracker.trackGAEvent(presenter.recommendAFriendActivator, commonEvent, null)
    }

    override fun handleSkip() {
        presenter.bringTrackingManager.enqueueSampleDBBringTracking("Exp-RecommendV2", "Activator", "Dismissed")
        presenter.firebaseAnalyticsTracker.trackGAEvent(presenter.recommendAFriendActivator, "Skipped", null)
    }

    override fun handleStarted() {
        // This uses the presenter's identifier, so the dismissed message is the one keyed
        // "recommend_friend".
        presenter.messageManager.dismissMessage(presenter.recommendAFriendMessageIdentifier)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for the share request, including a cancel, closes the activity. Other request
        // codes only reach the base class.
        if (requestCode == shareIntentRequestCode) {
            finish()
        }
    }

    override fun startShareIntent() {
        val defaultText = getString(
            R.string.RECOMMEND_FRIEND_ACTIVATOR_SHARE_TEXT_ANDROID,
            "https://invite.example/recommendafriend"
        )
        // The share text is the string resource, filled with the invite link as its argument.
        startDeeplinkShareIntent(this, shareIntentRequestCode, defaultText)
    }

    class DeeplinkIntents {
        companion object {
            @JvmStatic
            @BringDeeplink
            fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
                return buildTaskStackForDeeplink(context, BringRecommendFriendActivatorActivity::class.java)
            }

            @JvmStatic
            @BringInternalDeeplink
            fun intentForDeepLinkMethodInternal(context: Context): Intent {
                return Intent(context, BringRecommendFriendActivatorActivity::class.java)
            }
        }
    }

    val shareIntentRequestCode = 32

}
