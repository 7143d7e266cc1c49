/*
 * Recommend-a-friend activator screen: it overrides the base activator activity's hooks and
 * forwards each one to the injected presenter. Clicks on the primary button go to the presenter,
 * which tracks them and calls back startShareIntent. The share flow's result then closes the
 * screen.
 */
package ch.evtevex.bring.activators.recomend

import android.content.Context
import android.content.Intent
import android.widget.Button

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.activators.BringBaseActivatorActivity
import ch.evtevex.bring.activators.R
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.misc.intenthelpers.startRecommendAFriendShareIntent

import com.jakewharton.rxbinding3.view.clicks

import javax.inject.Inject

class BringRecommendFriendActivatorActivity :
    BringBaseActivatorActivity<BringRecommendFriendActivatorView, BringRecommendFriendActivatorPresenter>(),
    BringRecommendFriendActivatorView {

    @Inject
    internal lateinit var presenter: BringRecommendFriendActivatorPresenter

    /**
     * Read from the launching intent on first use, defaulting to false when the extra is absent;
     * it only changes the impression action that gets tracked.
     */
    private val forcedOpen: Boolean by lazy {
        intent.getBooleanExtra("forcedOpen", false)
    }

    override val activatorLayout: Int = R.layout.activity_bring_activator_recommend_friend
    override val screenTrackingName: String = "/RecommendFriendActivator"

    override fun handleStarted(): Unit = presenter.dismissRecommendAFriendMessage()

    override fun handleImpression(): Unit = presenter.trackImpression(forcedOpen)

    override fun handleSkip(): Unit = presenter.trackSkip()

    /**
     * With a null button no click handler is set; otherwise the subscription is handed to
     * addDisposable rather than kept here.
     */
    override fun bindPrimaryButton(primaryButton: Button?) {
        primaryButton?.let {
            addDisposable(
                it.clicks()
                    .subscribe { presenter.recommendToFriend() }
            )
        }
    }

    override fun startShareIntent(): Unit = startRecommendAFriendShareIntent(SHARE_INTENT_REQUEST_CODE)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result for the share request code finishes the activator, whatever the resultCode,
        // so a cancelled share closes it too; other codes are left to the superclass.
        when (requestCode) {
            SHARE_INTENT_REQUEST_CODE -> finish()
        }
    }

    /**
     * Returns the injected lateinit field, so injection must have run before the presenter is
     * requested, or the access throws.
     */
    public override fun createPresenter(): BringRecommendFriendActivatorPresenter = presenter

    /**
     * One entry point builds a task stack with buildTaskStackForDeeplink; the other returns a
     * plain explicit Intent with no stack.
     */
    object DeeplinkIntents {
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder =
            context.buildTaskStackForDeeplink(BringRecommendFriendActivatorActivity::class.java)

        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent =
            Intent(context, BringRecommendFriendActivatorActivity::class.java)
    }

    companion object {
        /**
         * Shared by startShareIntent and onActivityResult so the share result can be recognised.
         */
        private const val SHARE_INTENT_REQUEST_CODE = 32
    }
}
