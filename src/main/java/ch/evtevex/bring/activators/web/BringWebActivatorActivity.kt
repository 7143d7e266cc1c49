/*
 * Presents an intro screen whose primary button either sends an anonymous user to the welcome
 * screen or, for any other user, requests a magic link. Two dismiss buttons and the back key
 * record a skip. The launch-origin flag is read from the intent in onCreate and passed, through
 * the presenter's getTrackingContext, into every analytics label the screen sends. The button
 * subscriptions and the anonymous check are set up in onStart, so the check runs again on each
 * start rather than on each click. The nested object builds the intents used to reach this screen
 * by deeplink.
 */
package ch.evtevex.bring.activators.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.R
import ch.evtevex.bring.activators.databinding.ActivityBringActivatorWebBinding
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink

import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import timber.log.Timber

class BringWebActivatorActivity : BringMvpBaseActivity<MvpView, BringWebActivatorPresenter>(), MvpView {

    override val screenTrackingName: String = "/WebActivator"

    @Inject
    lateinit var presenter: BringWebActivatorPresenter

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the unsynchronized
     * lazy relies on all access staying on the main thread.
     */
    private val viewBinding: ActivityBringActivatorWebBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringActivatorWebBinding.inflate(layoutInflater) }

    /**
     * Stays false when the intent lacks the extra; it must be set in onCreate, before onStart and
     * onResume build tracking labels from it.
     */
    private var launchedFromBringMenu: Boolean = false

    /**
     * Returns the injected instance instead of constructing one, so injection must have run before
     * this is called, or the lateinit access throws.
     */
    override fun createPresenter(): BringWebActivatorPresenter {
        return presenter
    }

    /**
     * Records the skip before the default back handling closes the screen.
     */
    override fun onBackPressed() {
        presenter.skip(launchedFromBringMenu)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launchedFromBringMenu = intent.getBooleanExtra("launchedFromBringMenu", false)

        setContentView(viewBinding.root)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen counts as another view; with the
        // flag set the label is "View-" plus the context, otherwise just "View".
        val trackingContext = BringWebActivatorPresenter.getTrackingContext(launchedFromBringMenu)
        presenter.googleAnalyticsTracker.trackGAEvent(
            "web_intro",
            "%s%s".format("View", if (trackingContext.isNotNullOrBlank()) "-$trackingContext" else ""),
            null,
        )
    }

    override fun onStart() {
        super.onStart()
        // Dismisses the message stored under the same key that serves as the analytics category.
        presenter.messageManager.dismissMessage("web_intro")

        // dismiss the activator on either dismiss button
        addDisposable(
            Observable.merge(viewBinding.btnSkip.clicks(), viewBinding.btnClose.clicks()).subscribe({
                // Either dismiss button leads here, so both are tracked as the same skip event.
                presenter.skip(launchedFromBringMenu)
                finish()
            }, { }),
        )

        // Decided once per start: an anonymous user gets the welcome-screen route, and everyone
        // else gets the magic-link request.
        if (presenter.localUserStore.myselfIsAnonymous()) {
            addDisposable(
                viewBinding.btnActivatorPrimary.clicks().subscribe({
                    // track the registration start on primary action
                    val trackingContext = BringWebActivatorPresenter.getTrackingContext(launchedFromBringMenu)
                    presenter.googleAnalyticsTracker.trackGAEvent(
                        "web_intro",
                        "%s%s".format("StartedRegistration", if (trackingContext.isNotNullOrBlank()) "-$trackingContext" else ""),
                        null,
                    )

                    // open the internal welcome screen
                    val welcomeIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("bring://deeplink.nordadex.com/internal/view/welcome"),
                    )
                    // make the welcome screen dismissable
                    welcomeIntent.putExtra("dismissable", true)
                    startActivity(welcomeIntent)

                    finish()
                    // The transition override has to follow finish so that it replaces the default
                    // exit animation for this close.
                    overridePendingTransition(
                        R.anim.anim_in,
                        R.anim.anim_out,
                    )
                }),
            )
        } else {
            addDisposable(
                viewBinding.btnActivatorPrimary.clicks()
                    .flatMap {
                        // Each click starts a new request; the sent and failed consumers only
                        // record analytics and pass the result or error through unchanged. An
                        // error ends the whole click stream and reaches the error handler below.
                        return@flatMap presenter.userService.sendMagicLink()
                            .toObservable()
                            .doOnNext(MagicLinkSentConsumer(presenter, launchedFromBringMenu))
                            .doOnError(MagicLinkFailedConsumer(presenter, launchedFromBringMenu))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Shown on the main thread; the computation hop and the 500 ms delay that
                        // follow leave the toast visible briefly before finish runs back on the
                        // main thread.
                        showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                    }
                    .observeOn(Schedulers.computation())
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            finish()
                        },
                        { exception ->
                            showToastDialog(ToastDialogType.GENERIC_ERROR)
                            // Both outcomes close the screen, so a failure is reported by toast
                            // and log rather than by staying open for another try.
                            Timber.e(exception, "failed to send magic link")
                            finish()
                        },
                    ),
            )
        }
    }

    /**
     * Entry points to this screen: the external deeplink builds a full task stack beneath it,
     * while the internal one is a plain intent to this activity.
     */
    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder = buildTaskStackForDeeplink(
            context,
            BringWebActivatorActivity::class.java,
        )

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent = Intent(
            context,
            BringWebActivatorActivity::class.java,
        )
    }
}
