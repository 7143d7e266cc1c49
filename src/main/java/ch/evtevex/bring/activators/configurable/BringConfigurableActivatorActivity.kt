/*
 * Shows a server-configured activator screen. On start it passes the "url" extra to the presenter,
 * and draws each ViewState the presenter sends to render. An Error state or a missing layout shows
 * a toast and finishes. A Loaded state inflates the given layout and fills in its title, text,
 * primary button, image or Lottie animation, colors and margins. The primary button either hands
 * both deep links to BringWrapperActivity or goes through processPostAction. That path and
 * onActivityResult both read resultFromPrimaryButtonLink, which the click sets, and both finish
 * the screen.
 */
package ch.evtevex.bring.activators.configurable

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorPresenter.TrackingEvent.DISMISS
import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorPresenter.TrackingEvent.PRIMARY_ACTION
import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorPresenter.TrackingEvent.RESULT_ACTION
import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorPresenter.ViewState
import ch.evtevex.bring.activators.configurable.model.ConfigurableMargin
import ch.evtevex.bring.activators.databinding.ActivityConfigurableActivatorBinding
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.hideNavigationBars
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.toHtml
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink
import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class BringConfigurableActivatorActivity : BringMvpBaseActivity<BringConfigurableActivatorView, BringConfigurableActivatorPresenter>(), BringConfigurableActivatorView {

    /**
     * Returns the injected field instead of building a presenter, so the lateinit field must be
     * filled before the base class calls this; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun createPresenter(): BringConfigurableActivatorPresenter {
        return presenter
    }

    @Inject
    lateinit var picasso: Picasso

    @Inject
    internal lateinit var presenter: BringConfigurableActivatorPresenter

    /**
     * Set by the primary button click from the Loaded state and read by processPostAction; null
     * means the screen just finishes with no follow-up link.
     */
    var resultFromPrimaryButtonLink: String? = null

    /**
     * Copied from the Loaded state's dismissable flag in render; while false, back presses are
     * ignored.
     */
    var canGoBack = true

    override val screenTrackingName: String? = null

    /**
     * Any returned result runs the post action, whatever the request or result code, which
     * finishes the screen, and then tracks RESULT_ACTION.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("Activity returned with requestCode: $requestCode resultCode: $resultCode")

        processPostAction()
        presenter.trackEvent(RESULT_ACTION)
    }

    override fun onBackPressed() {
        // A blocked press does nothing at all: no DISMISS event and no super call, so the activity
        // stays open.
        if (canGoBack) {
            presenter.trackEvent(DISMISS)
            super.onBackPressed()
        }
    }

    /**
     * Inflated without locking on first access, which setContentView in onCreate triggers; render
     * keeps using this same binding.
     */
    val viewBinding: ActivityConfigurableActivatorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityConfigurableActivatorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding)
        // This progress dialog stays up until the Loaded path of render dismisses it as its last
        // step.
        showProgressDialog()

        window.hideNavigationBars()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, so the config is loaded again each time the screen becomes visible; a
        // missing or blank url finishes the screen at once.
        val configJsonUrl = intent.extras?.getString("url")
        if (!configJsonUrl.isNullOrBlank()) {
            // The subscription only logs success or failure; the loaded content reaches the screen
            // through render.
            val disposable = presenter.loadActivator(configJsonUrl)
                    .subscribe(
                            { Timber.d("Loaded json from $configJsonUrl") },
                            { Timber.e(it, "Could not load json from $configJsonUrl") }
                    )
            addDisposable(disposable)
        } else {
            finish()
        }
    }

    /**
     * Opens the stored result link, if any, as an ACTION_VIEW intent after converting it to an
     * internal deep link, then finishes in every case.
     */
    fun processPostAction() {
        if (resultFromPrimaryButtonLink != null) {
            Timber.d("Opening post action $resultFromPrimaryButtonLink")

            // The !! is needed because Kotlin cannot smart-cast a mutable property after the null
            // check.
            val intent = Intent(Intent.ACTION_VIEW, resultFromPrimaryButtonLink!!.convertToInternalDeeplink())
            startActivity(intent)
        }
        finish()
    }

    override fun render(viewState: ViewState) {
        if (viewState is ViewState.Error) {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
            finish()
            return
        }

        // Every state that is not Error is cast to Loaded, so any other ViewState subtype would
        // throw ClassCastException here.
        val loadedViewstate = viewState as ViewState.Loaded
        val dismissable = loadedViewstate.dismissable
        val layout = loadedViewstate.layout
        // A layout of -1 is handled like Error, before anything is inflated or canGoBack changes.
        if (layout == -1) {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
            finish()
            return
        }
        canGoBack = dismissable

        // Clearing the container keeps repeated renders, such as one after each onStart reload,
        // from stacking layouts.
        viewBinding.flConfigurableContainer.removeAllViews()

        val inflater = layoutInflater
        val backgroundImageUrl = loadedViewstate.backgroundImageUrl
        val containerMargin = loadedViewstate.imageMargins

        // The new view is inflated against the container for its layout params but not attached;
        // it is added only after it is fully configured.
        val newView = inflater.inflate(layout, viewBinding.flConfigurableContainer, false)
        val foregroundColorStateList = ColorStateList.valueOf(loadedViewstate.foregroundColor)

        // configure close button
        newView.findViewById<ImageView>(R.id.btnConfigurableSkip)?.apply {
            // Each findViewById may return null, and ?.apply then skips the block. A dismissable
            // state tints the button with the foreground color, and a click tracks DISMISS and
            // finishes; otherwise the button is hidden.
            if (!dismissable) {
                visibility = View.GONE
            } else {
                imageTintList = foregroundColorStateList
                val disposable = clicks()
                        .doOnNext {
                            presenter.trackEvent(DISMISS)
                            finish()
                        }
                        .subscribe()
                addDisposable(disposable)
            }
        }

        // apply headline
        newView.findViewById<TextView>(R.id.tvConfigurableTitle)?.apply {
            text = loadedViewstate.title
            setTextColor(foregroundColorStateList)
        }?.applyMargin(loadedViewstate.titleMargins)


        // show text
        newView.findViewById<TextView>(R.id.tvConfigurableText)?.apply {
            // Text is rendered as HTML, so markup in the config shows as formatting.
            text = loadedViewstate.text.toHtml()
            setTextColor(foregroundColorStateList)
        }?.applyMargin(loadedViewstate.contentMargins)

        // bottom button
        newView.findViewById<TextView>(R.id.btnConfigurablePrimary)?.apply {
            text = loadedViewstate.primaryButtonText.getString(this@BringConfigurableActivatorActivity)
            val disposable = clicks()
                    .doOnNext {
                        presenter.trackEvent(PRIMARY_ACTION)
                        // The result link is stored before branching, so the post action can open
                        // it in the no-link branch.
                        this@BringConfigurableActivatorActivity.resultFromPrimaryButtonLink = loadedViewstate.resultFromPrimaryButtonLink
                        val primaryButtonLink = loadedViewstate.primaryButtonLink
                        if (primaryButtonLink != null) {
                            Timber.d("Opening primary action $primaryButtonLink")
                            // The wrapper receives the primary link, the result link as secondary,
                            // and the RESULT_ACTION tracking category; this screen finishes right
                            // after starting it.
                            val intent = Intent(this@BringConfigurableActivatorActivity, BringWrapperActivity::class.java)
                            intent.putExtra("primaryDeeplink", primaryButtonLink)
                            intent.putExtra("secondaryDeeplink", loadedViewstate.resultFromPrimaryButtonLink)
                            intent.putExtra("trackingCategory", presenter.trackingEvents[RESULT_ACTION])
                            startActivity(intent)
                            finish()
                        } else {
                            // With no primary link the click goes straight to the post action,
                            // which opens the result link if one is set.
                            processPostAction()
                        }
                    }
                    .subscribe()
            addDisposable(disposable)
        }?.applyMargin(loadedViewstate.buttonMargins)

        val container = newView.findViewById<ImageView>(R.id.ivConfigurableImage)
        val lottieView = newView.findViewById<BringLottieAnimationView>(R.id.laConfigurableLottie)
        val imageUrl = loadedViewstate.imageUrl
        val lottieAnimationUrl = loadedViewstate.lottieAnimationUrl

        // applyMargin takes a nullable receiver, so layouts missing either view are handled.
        lottieView.applyMargin(containerMargin)
        container.applyMargin(containerMargin)
        // Lottie takes priority. For example, a blank animation URL with a set image URL loads the
        // image through Picasso; if neither view with its URL is usable, both views are hidden.
        if (lottieView != null && lottieAnimationUrl.isNotNullOrBlank()) {
            lottieView.setAnimationFromUrl(lottieAnimationUrl)
            lottieView.repeatCount = loadedViewstate.lottieRepeatCount
        } else if (container != null && imageUrl.isNotNullOrBlank()) {
            picasso.load(imageUrl).into(container)
        } else {
            container?.visibility = View.GONE
            lottieView?.visibility = View.GONE
        }

        viewBinding.clConfigurableMessage
                .setBackgroundColor(loadedViewstate.backgroundColor)
        // The background image loads only when its URL is non-null; the background color is always
        // applied.
        if (backgroundImageUrl != null) {
            picasso.load(backgroundImageUrl).into(viewBinding.ivBackgroundImage)
        }

        viewBinding.flConfigurableContainer.addView(newView)
        dismissProgressDialog()
    }

    /**
     * The external deep link builds a task stack for this activity; the internal one returns a
     * plain intent to it.
     */
    object DeeplinkIntents {

        @JvmStatic
        @Deeplink
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return context.buildTaskStackForDeeplink(BringConfigurableActivatorActivity::class.java)
        }

        @JvmStatic
        @InternalDeeplink
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringConfigurableActivatorActivity::class.java)
        }
    }

    companion object {
        @JvmStatic
        fun View?.applyMargin(margin: ConfigurableMargin) {
            // null when the view's layout params carry no margins
            val params: ViewGroup.MarginLayoutParams? = this?.layoutParams as? ViewGroup.MarginLayoutParams
            params?.also {
                it.leftMargin = margin.left.takeIf { it != null && it != 0 }?.dip2px() ?: it.leftMargin
                it.topMargin = margin.top.takeIf { it != null && it != 0 }?.dip2px() ?: it.topMargin
                it.rightMargin = margin.right.takeIf { it != null && it != 0 }?.dip2px() ?: it.rightMargin
            }
            // Assigning the params back makes the view lay out again with the changed margins.
            this?.layoutParams = params
        }
    }
}
