/*
 * Shows the premium ad and badge settings screen and turns the user's taps into boolean streams
 * that the presenter consumes. The layout is bound by hand in a lazy property. onStart wires row
 * clicks either into relays (for the three sponsored image indicators) or into switch toggles,
 * whose checked changes form the other four streams. render writes presenter state back into the
 * same views and sets the rendering flag, so those programmatic writes are not read as user input.
 * The activator card opens either the subscription page or the upgrade screen, and the result
 * callback hides the card and the overlay once premium is active.
 */
package ch.evtevex.bring.premium.configuration.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.premium.activator.ui.BringPremiumActivatorActivity
import ch.evtevex.bring.premium.activator.ui.BringPremiumActivatorActivity.Companion.PremiumActivatorScreen
import ch.evtevex.bring.premium.databinding.ActivityBringPremiumConfigurationBinding
import ch.evtevex.bring.premium.databinding.IncludePremiumConfigurationImageSectionBinding
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorBinding
import ch.evtevex.bring.utils.rx.ignoreResult
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Acts both as the MVI host for the presenter and as the view contract implementation, so every
 * toggle stream and render are defined here.
 */
class BringPremiumConfigurationActivity : BringMviBaseActivity<BringPremiumConfigurationView, BringPremiumConfigurationPresenter>(), BringPremiumConfigurationView {

    /**
     * Built on first access with no locking, which is fine because it is only touched on the main
     * thread; the first access is setContentView in onCreate.
     */
    private val viewBinding: ActivityBringPremiumConfigurationBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_bring_premium_configuration, null, false)

        // every required child view has to be present, otherwise the missing ID is reported
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Every lookup either yields a view or throws through missingView, so the binding is never
        // built with a null child.
        val appbar = ViewBindings.findChildViewById<View>(view, R.id.appbar) ?: missingView(view, R.id.appbar)
        val appbarBinding = IncludeBringDefaultAppbarlayoutBinding.bind(appbar)
        val clPremiumAds = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clPremiumAds)
            ?: missingView(view, R.id.clPremiumAds)
        val configuration = ViewBindings.findChildViewById<View>(view, R.id.configuration)
            ?: missingView(view, R.id.configuration)
        // The result is discarded here and in the other bare lookups below; these calls only check
        // that the view exists in the inflated layout.
        ViewBindings.findChildViewById<ImageView>(configuration, R.id.ivSponsoredPost)
            ?: missingView(configuration, R.id.ivSponsoredPost)
        ViewBindings.findChildViewById<ImageView>(configuration, R.id.ivSponsoredProduct)
            ?: missingView(configuration, R.id.ivSponsoredProduct)
        ViewBindings.findChildViewById<ImageView>(configuration, R.id.ivSponsoredTemplate)
            ?: missingView(configuration, R.id.ivSponsoredTemplate)
        // A cast to ConstraintLayout, so if the included section's root has a different type, this
        // throws ClassCastException rather than the missing-view error.
        val configurationRoot = configuration as ConstraintLayout
        // The sw prefixed sponsored views are ImageViews, not switches; their on/off state lives
        // in isActivated and is flipped by addIndicatorClickListener.
        val swSponsoredPost = ViewBindings.findChildViewById<ImageView>(configuration, R.id.swSponsoredPost)
            ?: missingView(configuration, R.id.swSponsoredPost)
        val swSponsoredProduct = ViewBindings.findChildViewById<ImageView>(configuration, R.id.swSponsoredProduct)
            ?: missingView(configuration, R.id.swSponsoredProduct)
        val swSponsoredTemplate = ViewBindings.findChildViewById<ImageView>(configuration, R.id.swSponsoredTemplate)
            ?: missingView(configuration, R.id.swSponsoredTemplate)
        ViewBindings.findChildViewById<TextView>(configuration, R.id.tvSponsoredPost)
            ?: missingView(configuration, R.id.tvSponsoredPost)
        ViewBindings.findChildViewById<TextView>(configuration, R.id.tvSponsoredProduct)
            ?: missingView(configuration, R.id.tvSponsoredProduct)
        ViewBindings.findChildViewById<TextView>(configuration, R.id.tvSponsoredTemplate)
            ?: missingView(configuration, R.id.tvSponsoredTemplate)
        val vSponsoredPost = ViewBindings.findChildViewById<View>(configuration, R.id.vSponsoredPost)
            ?: missingView(configuration, R.id.vSponsoredPost)
        val vSponsoredProduct = ViewBindings.findChildViewById<View>(configuration, R.id.vSponsoredProduct)
            ?: missingView(configuration, R.id.vSponsoredProduct)
        val vSponsoredTemplate = ViewBindings.findChildViewById<View>(configuration, R.id.vSponsoredTemplate)
            ?: missingView(configuration, R.id.vSponsoredTemplate)
        // The nested binding is built from the views found in the configuration section, so any
        // lookup in it must use that section as its parent, not the root view.
        val configurationBinding = IncludePremiumConfigurationImageSectionBinding(
            configurationRoot,
            swSponsoredPost,
            swSponsoredProduct,
            swSponsoredTemplate,
            vSponsoredPost,
            vSponsoredProduct,
            vSponsoredTemplate,
        )
        val cvPremiumActivator = ViewBindings.findChildViewById<View>(view, R.id.cvPremiumActivator)
            ?: missingView(view, R.id.cvPremiumActivator)
        val premiumActivatorBinding = ViewPremiumActivatorBinding.bind(cvPremiumActivator)
        ViewBindings.findChildViewById<ScrollView>(view, R.id.svPremiumConfig)
            ?: missingView(view, R.id.svPremiumConfig)
        val swInspirationsBadge = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.swInspirationsBadge)
            ?: missingView(view, R.id.swInspirationsBadge)
        val swOffersBadge = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.swOffersBadge)
            ?: missingView(view, R.id.swOffersBadge)
        val swOffersOnMain = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.swOffersOnMain)
            ?: missingView(view, R.id.swOffersOnMain)
        val swSponsoredCategories = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.swSponsoredCategories)
            ?: missingView(view, R.id.swSponsoredCategories)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvInspirationsBadgeText)
            ?: missingView(view, R.id.tvInspirationsBadgeText)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvInspirationsBadgeTitle)
            ?: missingView(view, R.id.tvInspirationsBadgeTitle)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvOffersBadgeText)
            ?: missingView(view, R.id.tvOffersBadgeText)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvOffersBadgeTitle)
            ?: missingView(view, R.id.tvOffersBadgeTitle)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvOffersOnMainText)
            ?: missingView(view, R.id.tvOffersOnMainText)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvOffersOnMainTitle)
            ?: missingView(view, R.id.tvOffersOnMainTitle)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvSponsoredCategoriesText)
            ?: missingView(view, R.id.tvSponsoredCategoriesText)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvSponsoredCategoriesTitle)
            ?: missingView(view, R.id.tvSponsoredCategoriesTitle)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvText)
            ?: missingView(view, R.id.tvText)
        ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: missingView(view, R.id.tvTitle)
        val vInspirationsBadge = ViewBindings.findChildViewById<View>(view, R.id.vInspirationsBadge)
            ?: missingView(view, R.id.vInspirationsBadge)
        val vOffersBadge = ViewBindings.findChildViewById<View>(view, R.id.vOffersBadge)
            ?: missingView(view, R.id.vOffersBadge)
        val vOffersOnMain = ViewBindings.findChildViewById<View>(view, R.id.vOffersOnMain)
            ?: missingView(view, R.id.vOffersOnMain)
        val vSponsoredCategories = ViewBindings.findChildViewById<View>(view, R.id.vSponsoredCategories)
            ?: missingView(view, R.id.vSponsoredCategories)
        val viewDisabledLayer = ViewBindings.findChildViewById<View>(view, R.id.viewDisabledLayer)
            ?: missingView(view, R.id.viewDisabledLayer)
        // The root is cast to CoordinatorLayout, and the found children are passed in the order
        // the binding's constructor expects.
        ActivityBringPremiumConfigurationBinding(
            view as CoordinatorLayout,
            appbarBinding,
            clPremiumAds,
            configurationBinding,
            premiumActivatorBinding,
            swInspirationsBadge,
            swOffersBadge,
            swOffersOnMain,
            swSponsoredCategories,
            vInspirationsBadge,
            vOffersBadge,
            vOffersOnMain,
            vSponsoredCategories,
            viewDisabledLayer,
        )
    }

    @Inject
    lateinit var premiumManager: BringPremiumManager

    @Inject
    lateinit var mainSyncManager: BringMainSyncManager

    /**
     * Starts true, so the switch streams drop every change until the first render finishes and
     * sets it to false.
     */
    private var rendering = true

    /**
     * A relay, not a view stream, because the sponsored indicators are ImageViews with no checked
     * state; values are pushed only from click handling in addIndicatorClickListener, which
     * render's isActivated writes never reach.
     */
    override val sponsoredPostToggled: PublishRelay<Boolean> =
        PublishRelay.create<Boolean>()
    override val sponsoredProductToggled: PublishRelay<Boolean> =
        PublishRelay.create<Boolean>()
    override val sponsoredTemplateToggled: PublishRelay<Boolean> =
        PublishRelay.create<Boolean>()
    /**
     * skipInitialValue drops the value emitted on subscribe, and the rendering filter drops
     * changes made by render, so only user changes reach the presenter. Lazy, so the binding is
     * not touched before the presenter subscribes.
     */
    override val sponsoredCategoryToggled: Observable<Boolean> by lazy {
        viewBinding.swSponsoredCategories.checkedChanges().skipInitialValue().filter { !rendering }
    }
    override val offersOnMainToggled: Observable<Boolean> by lazy {
        viewBinding.swOffersOnMain.checkedChanges().skipInitialValue().filter { !rendering }
    }
    override val inspirationsBadgeToggled: Observable<Boolean> by lazy {
        viewBinding.swInspirationsBadge.checkedChanges().skipInitialValue().filter { !rendering }
    }
    override val offersBadgeToggled: Observable<Boolean> by lazy {
        viewBinding.swOffersBadge.checkedChanges().skipInitialValue().filter { !rendering }
    }

    override val screenTrackingName: String = "/PremiumConfiguration"

    /**
     * The binding is inflated by the first viewBinding access here; insets pad the toolbar and the
     * bottom of the ads container.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(this.viewBinding.root)
        setToolbar(titleRes = R.string.PREMIUM_CONFIGURATION_TITLE)
        this.viewBinding.appbar.toolbar.applySystemInset(this)
        this.viewBinding.clPremiumAds.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    /**
     * Each click flips the indicator and then emits its new state. Example: isActivated is false,
     * the click makes it true, and the relay receives true. The subscription is handed to
     * addDisposable.
     */
    private fun addIndicatorClickListener(clickTarget: View, indicator: View, actionRelay: PublishRelay<Boolean>) {
        clickTarget.clicks()
            .doOnNext { indicator.isActivated = !indicator.isActivated }
            .map { indicator.isActivated }
            .subscribe(actionRelay)
            .let { addDisposable(it) }
    }

    /**
     * Toggling the switch fires its checkedChanges, so a row click reaches the matching toggle
     * stream, provided rendering is false.
     */
    private fun addSwitchClickListener(clickTarget: View, switch: SwitchCompat) {
        clickTarget.clicks().doOnNext { switch.toggle() }.subscribe().let { addDisposable(it) }
    }

    /**
     * Subscriptions are registered here on every start through addDisposable, so their teardown
     * depends on how the base class disposes them.
     */
    override fun onStart() {
        super.onStart()
        // The empty listener makes the overlay clickable, so it takes taps and keeps them from the
        // controls under it while it is visible, meaning while the user is not premium.
        this.viewBinding.viewDisabledLayer.setOnClickListener { }
        this.addIndicatorClickListener(this.viewBinding.configuration.vSponsoredProduct, this.viewBinding.configuration.swSponsoredProduct, this.sponsoredProductToggled)
        this.addIndicatorClickListener(this.viewBinding.configuration.vSponsoredTemplate, this.viewBinding.configuration.swSponsoredTemplate, this.sponsoredTemplateToggled)
        this.addIndicatorClickListener(this.viewBinding.configuration.vSponsoredPost, this.viewBinding.configuration.swSponsoredPost, this.sponsoredPostToggled)
        this.addSwitchClickListener(this.viewBinding.vSponsoredCategories, this.viewBinding.swSponsoredCategories)
        this.addSwitchClickListener(this.viewBinding.vOffersOnMain, this.viewBinding.swOffersOnMain)
        this.addSwitchClickListener(this.viewBinding.vInspirationsBadge, this.viewBinding.swInspirationsBadge)
        this.addSwitchClickListener(this.viewBinding.vOffersBadge, this.viewBinding.swOffersBadge)
        // The activator card is shown only in the not-premium or expiring-soon states set by
        // render.
        this.viewBinding.cvPremiumActivator.card.clicks()
            .doOnNext {
                // Premium users go to the store's subscription management page; others get the
                // upgrade activator screen with the "settings" source tag.
                val browserIntent: Intent = if (this.premiumManager.hasPremium())
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                else
                    BringPremiumActivatorActivity.getIntent(
                        this,
                        PremiumActivatorScreen.UPGRADE,
                        "settings",
                    )

                // Both targets are started for a result, so onActivityResult runs after either one
                // returns.
                this.startActivityForResult(browserIntent, PREMIUM_ACTIVATION_REQUEST_CODE)
            }
            .subscribe()
            .let { addDisposable(it) }
    }

    /**
     * resultCode and data are ignored; the premium state is read again from the manager instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both conditions must hold: returning from a started target without premium leaves the
        // card and the overlay as render set them.
        if (PREMIUM_ACTIVATION_REQUEST_CODE == requestCode && this.premiumManager.hasPremium()) {
            this.viewBinding.cvPremiumActivator.card.isVisible = false
            this.viewBinding.viewDisabledLayer.isVisible = false
        }
    }

    /**
     * Sets every control from state in one pass; isActivated for the image indicators and
     * isChecked for the switches.
     */
    override fun render(viewState: BringPremiumConfigurationViewState) {
        val state = viewState
        // Raised before the isChecked writes, because each write can fire checkedChanges, and the
        // filter must drop those echoes.
        this.rendering = true
        this.viewBinding.configuration.swSponsoredProduct.isActivated = state.sponsoredProductsEnabled
        this.viewBinding.configuration.swSponsoredTemplate.isActivated = state.sponsoredTemplatesEnabled
        this.viewBinding.configuration.swSponsoredPost.isActivated = state.sponsoredPostsEnabled
        this.viewBinding.swSponsoredCategories.isChecked = state.sponsoredCategoriesEnabled
        this.viewBinding.swOffersOnMain.isChecked = state.offersOnMainEnabled
        this.viewBinding.swInspirationsBadge.isChecked = state.inspirationsBadgeEnabled
        this.viewBinding.swOffersBadge.isChecked = state.offersBadgeEnabled
        // The overlay's visibility tracks the premium flag: shown and blocking input when not
        // premium, hidden otherwise.
        this.viewBinding.viewDisabledLayer.isVisible = !state.isPremium
        // Three cases: not premium shows upgrade texts; premium but expiring soon shows renew
        // texts with the expiry date formatted in; otherwise the card is hidden.
        if (!state.isPremium) {
            this.viewBinding.cvPremiumActivator.tvActivatorTitle.setText(R.string.PREMIUM_BADGE_UPGRADE_TITLE)
            this.viewBinding.cvPremiumActivator.tvActivatorDescription.setText(R.string.PREMIUM_BADGE_UPGRADE_TEXT)
            this.viewBinding.cvPremiumActivator.tvActivatorAction.setText(R.string.PREMIUM_BADGE_UPGRADE_ACTION)
            this.viewBinding.cvPremiumActivator.card.isVisible = true
        } else if (state.premiumWillExpireSoon) {
            this.viewBinding.cvPremiumActivator.tvActivatorTitle.text = this.getString(R.string.PREMIUM_BADGE_RENEW_DATE, state.premiumExpiryDate)
            this.viewBinding.cvPremiumActivator.tvActivatorDescription.setText(R.string.PREMIUM_BADGE_RENEW_TEXT)
            this.viewBinding.cvPremiumActivator.tvActivatorAction.setText(R.string.PREMIUM_BADGE_RENEW_ACTION)
            this.viewBinding.cvPremiumActivator.card.isVisible = true
        } else {
            this.viewBinding.cvPremiumActivator.card.isVisible = false
        }
        // Cleared only after all writes, so user changes are read again from here on.
        this.rendering = false
    }

    /**
     * Asks the sync manager to reload cached content before leaving, so screens behind this one
     * can see changed settings; the result is ignored and the subscription is not kept.
     */
    override fun onBackPressed() {
        this.mainSyncManager.reloadCachedContent().ignoreResult().subscribe()
        super.onBackPressed()
    }

    /**
     * The toolbar up button does not go through onBackPressed, so the same reload is started here
     * before the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.mainSyncManager.reloadCachedContent().ignoreResult().subscribe()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * The code is used to start both activator targets and is checked in onActivityResult;
         * changing it in one place alone would stop the result handling from running.
         */
        private const val PREMIUM_ACTIVATION_REQUEST_CODE = 21
    }
}
