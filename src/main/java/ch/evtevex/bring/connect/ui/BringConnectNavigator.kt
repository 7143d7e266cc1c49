/*
 * Routes the connect shopping flow between screens for one partner, wrapping a fragment's
 * NavController with fixed slide animations, back-stack trimming and partner-specific branches.
 * Most in-graph moves go through goto or the navigateAndPop extensions, while moves into another
 * flow build an ACTION_VIEW intent for an internal deeplink and start it from the fragment.
 * Dialog, toast and progress helpers use the same fragment and its context, so one navigator
 * instance serves a single screen. Where the flow continues after mapping, login or checkout
 * depends on partnerConfig and on the graph's start destination.
 */
package ch.evtevex.bring.connect.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ch.evtevex.bring.activators.location.BringGeoLocationActivity
import ch.evtevex.bring.base.activities.bringMainViewActivityIntent
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showSuccessToast
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ProductsMapping
import ch.evtevex.bring.connect.ui.addproduct.BringConnectAddProductFragmentDirections
import ch.evtevex.bring.connect.ui.basket.BringConnectBasketFragmentDirections
import ch.evtevex.bring.connect.ui.browse.BringConnectBrowseFragmentDirections
import ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutFragmentDirections
import ch.evtevex.bring.connect.ui.deliveryoptions.BringConnectDeliverySlotFragmentDirections
import ch.evtevex.bring.connect.ui.loginbrack.BringConnectLoginBrackFragmentDirections
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingFragmentDirections
import ch.evtevex.bring.connect.ui.ordersuccessful.ConnectOrderSuccessfulType
import ch.evtevex.bring.connect.ui.paymentoptions.BringConnectPaymentOptionsFragmentDirections
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsFragmentArgs
import ch.evtevex.bring.connect.ui.storefront.BringConnectStorefrontFragmentDirections
import ch.evtevex.bring.connect.ui.transfer.BringConnectTransferFragmentDirections
import ch.evtevex.bring.wallet.ui.BringWalletNavigationActivity
import com.afollestad.materialdialogs.MaterialDialog

/**
 * Holds the fragment it navigates for; context defaults to fragment.activity read once at
 * construction, so it stays null if the navigator is built before the fragment is attached.
 */
class BringConnectNavigator(val fragment: BringBaseFragment, private val partnerConfig: BringConnectPartner, private val context: Context? = fragment.activity) {

    /**
     * Resolved on first use rather than at construction, so the navigator can be created before
     * the fragment sits in its NavHost; any navigation call made before that point still fails
     * inside findNavController.
     */
    private val navController: NavController by lazy { fragment.findNavController() }

    /**
     * Shows a dialog with a single OK button. When context is null the whole block is skipped and
     * nothing is shown or reported.
     */
    fun showErrorDialog(title: String, message: String) {
        context?.run {
            MaterialDialog(this).apply {
                positiveButton(R.string.OK_GREAT)
                title(text = title)
                message(text = message)
                show()
            }
        }
    }

    /**
     * Despite the name, this and the overloads below pass the possibly null context straight to
     * toast helpers instead of showing a dialog.
     */
    fun showErrorDialog() {
        context.showGenericErrorToast()
    }

    fun showErrorDialog(@StringRes message: Int) {
        context.showErrorToast(message)
    }

    /**
     * Shows the toast before popping so the message is not tied to the screen being left.
     */
    fun showErrorDialogAndGoBack() {
        context.showGenericErrorToast()
        navController.popBackStack()
    }

    fun showVoucherSavedDialog() {
        context.showSuccessToast(R.string.WALLET_VOUCHER_ADDED_SUCCESS)
    }

    fun showOfflineDialog() {
        context.showErrorToast(R.string.ERROR_NETWORK)
    }

    /**
     * Delegates to the fragment; each call should be paired with dismissProgressDialog, which also
     * delegates to the fragment.
     */
    fun showProgressDialog() {
        fragment.showProgressDialog()
    }

    fun dismissProgressDialog() {
        fragment.dismissProgressDialog()
    }

    /**
     * Every navigation through goto gets the same four animations. The pop pair plays when this
     * destination is later left with back, so forward and backward moves look symmetric.
     */
    fun goto(directions: NavDirections) {

        val options = NavOptions.Builder()
            .setEnterAnim(R.anim.anim_in)
            .setExitAnim(R.anim.anim_out)
            .setPopEnterAnim(R.anim.anim_in_back)
            .setPopExitAnim(R.anim.anim_out_back)
            .build()

        navController.navigate(directions, options)
    }

    /**
     * Takes the partner id as an argument instead of reading partnerConfig, then appends
     * topDestination=true as a query parameter. For partner id p and path "account" the URI ends
     * in /connect/p/account?topDestination=true.
     */
    private fun getConnectNavigationActivityForPath(partnerId: String, path: String): Intent {
        var deeplink = Uri.parse("bring://deeplink.nordadex.com/internal/view/connect/$partnerId/$path")
        deeplink = deeplink.buildUpon().appendQueryParameter("topDestination", "true").build()
        return Intent(Intent.ACTION_VIEW, deeplink)
    }

    /**
     * Finishes the activity when there was nothing left to pop, or when the pop leaves the graph
     * itself as the current destination, meaning no screen remains to show.
     */
    fun goBack() {
        if (!navController.popBackStack() || navController.currentDestination is NavGraph) {
            this.fragment.activity?.finish()
        }
    }

    /**
     * Partners other than the two handled here make this call a no-op.
     */
    fun gotoNextStepAfterMapping() {
        if (partnerConfig == BringConnectPartner.BRINGMEISTER) {
            goto(BringConnectMappingFragmentDirections.actionContinueFromMappingToBasket())
        } else if (partnerConfig == BringConnectPartner.BRACK) {
            goto(BringConnectMappingFragmentDirections.actionContinueFromMappingToBrackLogin())
        }
    }

    fun gotoGuestAddressLogin(navigationOrigin: ConnectNavigationOrigin) {
        goto(BringConnectLoginBrackFragmentDirections.actionBringConnectLoginBrackFragmentToConnectDeliveryAddress(navigationOrigin))
    }

    fun gotoTransfer() {
        goto(BringConnectCheckoutFragmentDirections.actionBringConnectCheckoutFragmentToBringConnectTransferFragment())
    }

    /**
     * Pops back to the mapping fragment but keeps it (inclusive false), so back from the success
     * screen lands on mapping instead of checkout. The second argument, a URL slot, is null here
     * and only filled by gotoTransferSuccessful.
     */
    fun gotoOrderSuccessful() {
        navController.navigateAndPop(
            R.id.bringConnectMappingFragment,
            BringConnectCheckoutFragmentDirections
                .actionBringConnectCheckoutFragmentToBringConnectOrderSuccessfulFragment(
                    ConnectOrderSuccessfulType.ORDER_SUCCESSFUL.name, null
                ),
            false
        )
    }

    /**
     * Uses a raw action id with a hand-built bundle, so the "navigationOrigin" key must match the
     * argument name the destination reads.
     */
    fun gotoLogin(navigationOrigin: ConnectNavigationOrigin) {
        val args = bundleOf("navigationOrigin" to navigationOrigin)
        navController.navigate(R.id.action_LoginOptions_to_Login, args)
    }

    fun gotoLoginFromRegistration(navigationOrigin: ConnectNavigationOrigin) {
        val args = bundleOf("navigationOrigin" to navigationOrigin)
        navController.navigate(R.id.action_bringConnectRegistrationFragment_to_bringConnectLoginFragment, args)
    }

    /**
     * When popLoginOptionsFragment is true, login options and everything above it are removed, so
     * back from the wizard skips it; when false, navOptions is null and the default back stack is
     * kept.
     */
    fun gotoNewAccountWizard(navigationOrigin: ConnectNavigationOrigin, popLoginOptionsFragment: Boolean) {
        val navOptions: NavOptions?
        if (popLoginOptionsFragment) {
            navOptions = NavOptions.Builder().setPopUpTo(R.id.bringConnectLoginOptionsFragment, true).build()
        } else {
            navOptions = null
        }

        val args = bundleOf("navigationOrigin" to navigationOrigin)
        navController.navigate(R.id.bringConnectDeliveryAddressWizardFragment, args, navOptions)
    }

    /**
     * Same back-stack choice as gotoNewAccountWizard but reaches the new-user screen through an
     * action instead of a direct destination id.
     */
    fun gotoNewAccount(navigationOrigin: ConnectNavigationOrigin, popLoginOptionsFragment: Boolean) {
        val navOptions: NavOptions?
        if (popLoginOptionsFragment) {
            navOptions = NavOptions.Builder().setPopUpTo(R.id.bringConnectLoginOptionsFragment, true).build()
        } else {
            navOptions = null
        }

        val args = bundleOf("navigationOrigin" to navigationOrigin)
        navController.navigate(R.id.action_LoginOptions_to_NewUser, args, navOptions)
    }

    /**
     * Uses the default inclusive pop, so the login options screen and the registration above it
     * are gone before the shipping address screen opens.
     */
    fun gotoNextStepAfterUserRegistration(navigationOrigin: ConnectNavigationOrigin) {
        val args = bundleOf("navigationOrigin" to navigationOrigin)
        navController.navigateAndPop(
            R.id.bringConnectLoginOptionsFragment,
            R.id.action_bringConnectRegistrationFragment_to_bringConnectShippingAddressFragment,
            args
        )
    }

    fun gotoLoginFromRegistrationWizard(navigationOrigin: ConnectNavigationOrigin) {
        val args = bundleOf("navigationOrigin" to navigationOrigin)
        navController
            .navigate(R.id.action_bringConnectDeliveryAddressWizardFragment_to_bringConnectLoginFragment, args)
    }
    /**
     * Both entry points below open the same add-product screen and differ only in the mode; the
     * null second argument means no prefilled mapping is passed.
     */
    fun gotoAddProductSearch() {
        goto(BringConnectMappingFragmentDirections.actionBringConnectMappingFragmentToBringConnectAddProductFragment(AddRemoveProductMode.MAPPING_MANUAL, null))
    }

    fun gotoAddProductPromotions() {
        goto(BringConnectMappingFragmentDirections.actionBringConnectMappingFragmentToBringConnectAddProductFragment(AddRemoveProductMode.ALL_PROMOTIONS, null))
    }

    fun gotoConnectSettings() {
        val action = BringConnectLoginBrackFragmentDirections.actionBringConnectLoginBrackFragmentToBringConnectSettingsActivity()
        // Passes an action id as the popUpTo target with inclusive false. The pop only takes
        // effect if that id matches an entry on the back stack.
        navController.navigateAndPop(R.id.action_bringConnectLoginBrackFragment_to_bringConnectSettingsActivity, action, false)
    }

    fun gotoTransferSuccessful(transferUrl: String) {
        goto(
            BringConnectTransferFragmentDirections
                .actionBringConnectTransferFragmentToBringConnectOrderSuccessfulFragment(
                    ConnectOrderSuccessfulType.ORDER_SUCCESSFUL.name, transferUrl
                )
        )
    }

    /**
     * sku defaults to null so callers that already hold a ConnectProduct can omit it. The bundle
     * comes from the generated args class, so its keys always match what the details fragment
     * reads.
     */
    fun gotoProductDetails(
        connectProduct: ConnectProduct?,
        mode: AddRemoveProductMode,
        toolbarTitle: String?,
        sku: String? = null
    ) {
        val bundle = BringConnectProductDetailsFragmentArgs(connectProduct, mode, toolbarTitle, sku).toBundle()
        // A global action, so this works from any destination in the graph.
        navController.navigate(R.id.action_global_bringConnectProductDetailsFragment, bundle)
    }

    fun goToPaymentOptions() {
        navController.navigate(R.id.bringConnectPaymentOptionsFragment)
    }

    /**
     * The caller picks which destination to pop inclusively before checkout opens, so the screen
     * that led here is removed from the stack.
     */
    fun gotoCheckout(@IdRes removeFromBackStack: Int) {
        navController.navigateAndPop(removeFromBackStack, R.id.action_global_bringConnectCheckoutFragment)
    }

    fun openPayPalLogin(payPalUri: Uri) {
        context?.let { BringOpenUrlHelper.openUrl(it, payPalUri) }
    }

    /**
     * The graph's start destination tells how this flow was entered. Starting at mapping keeps
     * checkout inside the current graph. Starting at the storefront launches a new activity
     * through an internal deeplink. Any other start destination does nothing. Example: BRACK with
     * "productdetails" from the storefront builds the path
     * auth?topDestination=true&bring_campaign=productdetails.
     */
    fun gotoNavigationAwareCheckout(bringCampaign: String) {
        val startDestination = navController.graph.startDestinationId
        when (startDestination) {
            R.id.bringConnectMappingFragment -> {
                if (partnerConfig == BringConnectPartner.BRINGMEISTER) {
                    navController.navigate(BringConnectBasketFragmentDirections.actionGlobalBringConnectBasketFragment(bringCampaign))
                } else if (partnerConfig == BringConnectPartner.BRACK) {
                    navController.navigate(R.id.brack_login_flow)
                }
            }
            R.id.bringConnectStorefrontFragment -> {
                // Only this storefront branch has a fallback for other partners, the main view
                // intent; the mapping branch above does nothing for them.
                val intent: Intent = when (partnerConfig) {
                    BringConnectPartner.BRINGMEISTER -> {
                        // bringCampaign goes into the query string without encoding; callers in
                        // this class pass only plain lowercase words.
                        val path = "basket?topDestination=true&bring_campaign=$bringCampaign"
                        getInternalDeeplinkForPath(path)
                    }
                    BringConnectPartner.BRACK -> {
                        val path = "auth?topDestination=true&bring_campaign=$bringCampaign"
                        getInternalDeeplinkForPath(path)
                    }
                    else -> bringMainViewActivityIntent
                }
                fragment.startActivity(intent)
            }
        }
    }

    /**
     * Unlike getConnectNavigationActivityForPath, this uses partnerConfig and adds nothing to the
     * path, so callers put topDestination into it themselves.
     */
    private fun getInternalDeeplinkForPath(path: String): Intent {
        val uri = Uri.parse("bring://deeplink.nordadex.com/internal/view/connect/" + partnerConfig.partnerId + "/" + path)
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun gotoCheckoutFromDetails() {
        gotoNavigationAwareCheckout("productdetails")
    }

    fun gotoCheckoutFromAddProduct() {
        gotoNavigationAwareCheckout("productsearch")
    }

    /**
     * Reads the context from the fragment at call time rather than the field captured at
     * construction, and rewrites the link to its internal form before opening it.
     */
    fun openDeeplink(deeplink: String) {
        fragment.context?.let { BringOpenUrlHelper.openUrl(it, deeplink.convertToInternalDeeplink()) }
    }

    fun gotoCheckoutFromShoppableListMapping() {
        gotoNavigationAwareCheckout("shoppablelist")
    }

    fun gotoCheckoutFromShoppableTemplateMapping() {
        gotoNavigationAwareCheckout("shoppabletemplate")
    }

    fun gotoFilterFromSearch() {
        goto(BringConnectAddProductFragmentDirections.actionBringConnectAddProductFragmentToBringConnectFilterProductFragment())
    }

    fun gotoLoginOptionsFromBasket() {
        goto(BringConnectBasketFragmentDirections.actionBringConnectBasketFragmentToBringConnectLoginOptionsFragment())
    }

    /**
     * Seeds the add-product screen with an empty manual mapping built from the query, so the
     * search opens with that text already present.
     */
    fun gotoStorefrontSearch(searchQuery: String) {
        goto(
            BringConnectStorefrontFragmentDirections.actionBringConnectStorefrontFragmentToBringConnectAddProductFragment(
                AddRemoveProductMode.SUPERMARKET_MANUAL,
                ProductsMapping.getEmptyManualMapping(searchQuery)
            )
        )
    }

    /**
     * Pops the whole partner login subgraph inclusively before moving on, so back from the next
     * step cannot return into the login screens. Other partners make this a no-op.
     */
    fun gotoNextStepAfterLoginFlow() {
        if (partnerConfig == BringConnectPartner.BRINGMEISTER) {
            navController.navigateAndPop(R.id.bringmeister_login_flow, R.id.bringConnectDeliveryOptionsFragment)
        } else if (partnerConfig == BringConnectPartner.BRACK) {
            navController.navigateAndPop(R.id.brack_login_flow, R.id.bringConnectCheckoutFragment)
        }
    }

    fun gotoInvoicePayment() {
        goto(BringConnectPaymentOptionsFragmentDirections.actionBringConnectPaymentOptionsFragmentToBringConnectInvoicePaymentFragment())
    }

    fun gotoDirectDebit() {
        goto(BringConnectPaymentOptionsFragmentDirections.actionBringConnectPaymentOptionsFragmentToBringConnectDirectDebitPaymentFragment())
    }

    fun gotoNextStepAfterPaymentSelected() {
        navController.navigate(R.id.action_global_bringConnectCheckoutFragment)
    }

    fun gotoFilterViewFromBrowse() {
        goto(BringConnectBrowseFragmentDirections.actionBringConnectBrowseFragmentToBringConnectFilterProductFragment())
    }

    /**
     * requireContext throws if the fragment is not attached, unlike the null-checked context used
     * by openPayPalLogin.
     */
    fun openTemplateLinkoutUrl(templateLinkout: String) {
        BringOpenUrlHelper.openUrl(fragment.requireContext(), templateLinkout)
    }

    /**
     * The partnerConfig parameter shadows the field, so the account deeplink uses the partner
     * passed in.
     */
    fun gotoAccount(partnerConfig: BringConnectPartner) {
        val intent = getConnectNavigationActivityForPath(partnerConfig.partnerId, "account")
        fragment.startActivity(intent)
    }

    fun gotoLoginOptionsFromStorefront(partnerConfig: BringConnectPartner) {
        // The path already carries a query, and getConnectNavigationActivityForPath appends
        // topDestination after it. The origin travels as an intent extra rather than inside the
        // URI.
        val intent = getConnectNavigationActivityForPath(partnerConfig.partnerId, "auth?bring_campaign=Store")
        intent.putExtra("navigationOrigin", ConnectNavigationOrigin.ACCOUNT)
        fragment.startActivity(intent)
    }

    /**
     * The wallet opens in selection mode. Its result comes back to this fragment's
     * onActivityResult under request code 127, which the receiving code must match.
     */
    fun gotoWalletScreen() {
        val intent = Intent(fragment.requireContext(), BringWalletNavigationActivity::class.java).apply {
            putExtra("mode", "selection")
        }
        fragment.startActivityForResult(intent, 127)
    }

    /**
     * The result arrives in the fragment's onActivityResult under request code 123.
     */
    fun askForZipCode() {
        val intent = Intent(fragment.requireContext(), BringGeoLocationActivity::class.java)
        fragment.startActivityForResult(intent, 123)
    }

    /**
     * Navigates without goto, so none of the custom animations apply here or in
     * gotoDeliveryAddressFromDeliverySlots. The origin argument tells the address screen which
     * flow opened it.
     */
    fun gotoDeliveryAddressFromSupermarket() {
        navController.navigate(
            BringConnectStorefrontFragmentDirections.actionBringConnectStorefrontFragmentToBringConnectDeliveryAddressFragment(
                ConnectNavigationOrigin.STORE
            )
        )
    }

    fun gotoDeliveryAddressFromDeliverySlots() {
        navController.navigate(
            BringConnectDeliverySlotFragmentDirections
                .actionBringConnectDeliveryOptionsFragmentToBringConnectDeliveryAddressFragment(ConnectNavigationOrigin.DELIVERY_SLOTS)
        )
    }
}

/**
 * By default it pops inclusively and passes no arguments. The pop happens as part of the same
 * navigate call, so the target never appears on the stack above the removed entries.
 */
fun NavController.navigateAndPop(
  popUpToId: Int,
  destinationId: Int,
  bundle: Bundle? = null,
  popUpToInclusive: Boolean = true
) {
  NavOptions.Builder()
    .setPopUpTo(popUpToId, popUpToInclusive)
    .build()
    .let {
      navigate(destinationId, bundle, it)
    }
}

/**
 * Directions variant with no default, so callers must choose inclusive or not; arguments come from
 * the NavDirections object instead of a bundle.
 */
fun NavController.navigateAndPop(
  popUpToId: Int,
  actionNavDirections: NavDirections,
  popUpToInclusive: Boolean
) {
  NavOptions.Builder()
    .setPopUpTo(popUpToId, popUpToInclusive)
    .build()
    .let {
      navigate(actionNavDirections, it)
    }
}

/**
 * Returns the  primary navigation fragment associated with this navigation host. It's the second-level [Fragment] of navigation hierarchy.
 * Given a [FragmentManager] hierarchy of: MainActivity -> NavHostFragment -> ProductFragment, this
 * will return the ProductFragment.
 *
 * @receiver The fragment manager for a given [androidx.fragment.app.FragmentActivity]
 * @param fragmentId The id of the navhost fragment
 */
fun FragmentManager.getCurrentNavigationFragment(@IdRes fragmentId: Int): Fragment? {
  // Returns null when no fragment has that id or when its child manager has no primary navigation
  // fragment set.
  return findFragmentById(fragmentId)?.childFragmentManager?.primaryNavigationFragment
}
