/*
 * Screen that asks the user to recommend the app to a friend, built on the shared activator
 * activity. Its handle* overrides forward to the injected presenter. A primary-button click makes
 * the presenter record the action and call back startShareIntent. The activity then finishes once
 * a result for that share request arrives. It can also be opened from a deep link.
 */
package ch.evtevex.bring.activities.activators.recomend

import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.activators.BringBaseActivatorActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.settings.intenthelpers.startRecommendAFriendShareIntent
import com.airbnb.deeplinkdispatch.DeepLink
import com.jakewharton.rxbinding2.view.RxView
import dagger.Module
import javax.inject.Inject

class BringRecommendFriendActivatorActivity : BringBaseActivatorActivity<BringRecommendFriendActivatorView, BringRecommendFriendActivatorPresenter>(), BringRecommendFriendActivatorView {
    // Set from the "forcedOpen" intent extra
    @JvmField
    var forcedOpen: Boolean = false

    @Inject
    lateinit var presenter: BringRecommendFriendActivatorPresenter

    /**
     * Request code for the share launch; onActivityResult matches on it so that only the share
     * flow's return finishes this screen.
     */
    private val shareIntentRequestCode = 32

    override fun handleStarted() {
        presenter.dismissRecommendAFriendMessage()
    }

    override fun handleImpression() {
        presenter.trackImpression(forcedOpen)
    }

    override fun handleSkip() {
        presenter.trackSkip()
    }

    override fun bindPrimaryButton(primaryButton: Button?) {
        // The click subscription goes to addDisposable. The !! throws if no button is passed in.
        addDisposable(RxView.clicks(primaryButton!!).subscribe {
            presenter.recommendToFriend()
        })
    }

    override fun startShareIntent() {
        startRecommendAFriendShareIntent(this, shareIntentRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This finishes regardless of resultCode, so cancelling the share also closes the
        // activator.
        if (requestCode == shareIntentRequestCode) {
            finish()
        }
    }

    override fun getActivatorLayout(): Int = R.layout.activity_activator_recommend_friend

    override val screenTrackingName: String?
        get() = "/RecommendFriendActivator"

    @Module
    class BringRecommendFriendActivatorModule

    fun getModulesForScope(): List<Any> {
        return listOf(BringRecommendFriendActivatorModule())
    }

    /**
     * Returns the injected presenter instead of building one. Injection must therefore run before
     * this call, or the lateinit access throws.
     */
    override fun createPresenter(): BringRecommendFriendActivatorPresenter = presenter

    object DeeplinkIntents {
        @DeepLink("bring://deeplink.app.example/view/recommendfriendactivator")
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return context.buildTaskStackForDeeplink(BringRecommendFriendActivatorActivity::class.java)
        }
    }
}
