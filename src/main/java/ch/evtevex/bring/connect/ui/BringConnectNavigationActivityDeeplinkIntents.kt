/*
 * Builds intents and task stacks that open BringConnectNavigationActivity at a chosen destination
 * of the nav_bring_connect graph, based on a deep link's extras bundle. Most builders read their
 * arguments from the extras and pass them to getDeeplinkStack. That function picks the partner
 * from the path segments of "deep_link_uri": with no partner it returns the main view stack, and
 * otherwise it returns a NavDeepLinkBuilder stack. getDeeplinkIntent reuses that stack and keeps
 * only its last intent. The promotion and product-detail builders send BRINGMEISTER links to the
 * main view instead.
 */
package ch.evtevex.bring.connect.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import ch.evtevex.bring.base.activities.bringMainViewActivityClass
import ch.evtevex.bring.base.activities.bringMainViewActivityIntent
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectNavigationOrigin
import ch.evtevex.bring.connect.ui.addproduct.BringConnectAddProductFragmentArgs
import ch.evtevex.bring.connect.ui.mapping.shoppabletemplate.BringConnectShoppableTemplateMappingFragmentArgs
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsFragmentArgs

object BringConnectNavigationActivityDeeplinkIntents {

	@JvmStatic
	fun buildMappingTaskStackBuilder(context: Context): TaskStackBuilder {
		// This one ignores extras and partner and just stacks the navigation activity, so its own
		// start destination decides what is shown.
		return context.buildTaskStackForDeeplink(BringConnectNavigationActivity::class.java)
	}

	@JvmStatic
	fun mappingTemplateIntentForTaskStackBuilderMethods(context: Context, extras: Bundle): TaskStackBuilder? {
		// A missing "src" becomes an empty string before it goes into the fragment args.
		val shoppableTemplateSource = extras.getString("src")
		return getDeeplinkStack(
			context, extras, R.id.bringConnectShoppableTemplateMappingFragment,
			BringConnectShoppableTemplateMappingFragmentArgs(shoppableTemplateSource ?: "").toBundle(),
			true
		)
	}

	@JvmStatic
	fun mappingTemplateIntentForTaskStackBuilderMethodsInternal(context: Context, extras: Bundle): Intent? {
		val shoppableTemplateSource = extras.getString("src")
		return getDeeplinkIntent(
			context, extras, R.id.bringConnectShoppableTemplateMappingFragment,
			BringConnectShoppableTemplateMappingFragmentArgs(shoppableTemplateSource ?: "").toBundle(),
			true
		)
	}

	@JvmStatic
	fun buildBasketTaskStackBuilder(context: Context, extras: Bundle): TaskStackBuilder? {
		return getDeeplinkStack(
			context, extras,
			R.id.bringConnectBasketFragment, null, false
		)
	}

	@JvmStatic
	fun buildMappingInternalIntent(context: Context) = Intent(context, BringConnectNavigationActivity::class.java)

	@JvmStatic
	fun buildBasketInternalIntent(context: Context, extras: Bundle): Intent? {
		return getDeeplinkIntent(
			context, extras,
			R.id.bringConnectBasketFragment, null, false
		)
	}

	@JvmStatic
	fun buildBrackLoginOptionsInternalIntent(context: Context, extras: Bundle): Intent? {
		// The origin is forwarded under the same key, and it falls back to SETTINGS when the
		// extras lack it.
		val navigationOrigin = extras.getSerializable("navigationOrigin") ?: ConnectNavigationOrigin.SETTINGS
		val destinationArgs = bundleOf("navigationOrigin" to navigationOrigin)
		return getDeeplinkIntent(
			context, extras, R.id.brack_login_flow,
			destinationArgs, true
		)
	}

	@JvmStatic
	fun buildBringmeisterLoginOptionsInternalIntent(context: Context, extras: Bundle): Intent? {
		val navigationOrigin = extras.getSerializable("navigationOrigin") ?: ConnectNavigationOrigin.SETTINGS
		val destinationArgs = bundleOf("navigationOrigin" to navigationOrigin)
		return getDeeplinkIntent(
			context, extras, R.id.bringmeister_login_flow,
			destinationArgs, true
		)
	}

	@JvmStatic
	fun buildBrackLoginInternalIntent(context: Context, extras: Bundle): Intent? {
		// If the extras have no token, null is stored under "brackLoginToken".
		val destinationArgs = bundleOf("brackLoginToken" to extras.getString("brackLoginToken"))
		val deepLinkIntent = getDeeplinkIntent(
			context, extras, R.id.bringConnectLoginBrackFragment,
			destinationArgs, false
		)
		// These flags are OR'ed onto the REORDER_TO_FRONT flag set by getDeeplinkIntent. An
		// already running instance is therefore reused and the activities above it are cleared,
		// instead of a new instance being stacked.
		deepLinkIntent.apply {
			flags = flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
			flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
		}
		return deepLinkIntent
	}

	@JvmStatic
	fun buildAccountInternalIntent(context: Context, extras: Bundle): Intent? {
		return getDeeplinkIntent(
			context, extras, R.id.bringConnectAccountFragment,
			null, true,
		)
	}

	@JvmStatic
	fun buildAccountTaskStackBuilder(context: Context, extras: Bundle): TaskStackBuilder? {
		return getDeeplinkStack(
			context, extras, R.id.bringConnectAccountFragment,
			null, false,
		)
	}

	@JvmStatic
	fun buildPromotionsTaskStackBuilder(context: Context, extras: Bundle): TaskStackBuilder? =
		when (extras.partnerConfig) {
			// BRINGMEISTER links skip the promotions screen and open the main view stack.
			BringConnectPartner.BRINGMEISTER -> getMainViewStack(context)
			else                             ->
				getDeeplinkStack(
					context,
					extras,
					R.id.bringConnectAddProductFragment,
					BringConnectAddProductFragmentArgs(
						mode = AddRemoveProductMode.ALL_PROMOTIONS,
						itemProductMapping = null
					)
						.toBundle(),
					isTopDestination = false
				)
		}

	/**
	 * The stack variant uses MAPPING_PERSISTED, whereas buildProductDetailsInternalIntent uses
	 * MAPPING_MANUAL for the same "sku".
	 */
	@JvmStatic
	fun buildProductDetailsTaskStackBuilder(context: Context, extras: Bundle): TaskStackBuilder? =
		when (extras.partnerConfig) {
			BringConnectPartner.BRINGMEISTER ->
				getMainViewStack(context)

			else ->
				getDeeplinkStack(
					context,
					extras,
					R.id.bringConnectProductDetailsFragment,
					BringConnectProductDetailsFragmentArgs(
						null,
						AddRemoveProductMode.MAPPING_PERSISTED,
						null,
						extras.getString("sku")
					)
						.toBundle(),
					isTopDestination = false
				)
		}

	@JvmStatic
	fun buildPromotionsInternalIntent(context: Context, extras: Bundle): Intent? =
		when (extras.partnerConfig) {
			BringConnectPartner.BRINGMEISTER -> getMainViewIntent(context = context)
			else                             -> {
				getDeeplinkIntent(
					context,
					extras,
					R.id.bringConnectAddProductFragment,
					BringConnectAddProductFragmentArgs(AddRemoveProductMode.ALL_PROMOTIONS, itemProductMapping = null).toBundle(),
					isTopDestination = false
				)
			}
		}

	@JvmStatic
	fun buildProductDetailsInternalIntent(context: Context, extras: Bundle): Intent? =
		when (extras.partnerConfig) {
			BringConnectPartner.BRINGMEISTER ->
				getMainViewIntent(context)

			else ->
				getDeeplinkIntent(
					context,
					extras,
					R.id.bringConnectProductDetailsFragment,
					BringConnectProductDetailsFragmentArgs(
						null,
						AddRemoveProductMode.MAPPING_MANUAL,
						null,
						extras.getString("sku")
					)
						.toBundle(),
					isTopDestination = false
				)
		}


	private fun getMainViewIntent(context: Context) = Intent(context, bringMainViewActivityClass)

	private fun getMainViewStack(context: Context) =
		context.buildTaskStackForDeeplink(bringMainViewActivityClass)

	fun getDeeplinkStack(
		context: Context,
		deeplinkExtras: Bundle,
		destination: Int, destinationArguments: Bundle?, isTopDestination: Boolean,
	): TaskStackBuilder {
		val partnerConfig = deeplinkExtras.partnerConfig
		// This writes into the caller's extras bundle. A "topDestination" value that is already
		// present, even false, is left as is.
		if (isTopDestination && !deeplinkExtras.containsKey(
				"topDestination"
			)
		) deeplinkExtras.putBoolean("topDestination", true)

		// For NO_PARTNER, destination and destinationArguments are not used and the main view
		// stack is returned.
		return when (partnerConfig) {
			BringConnectPartner.NO_PARTNER ->
				context.buildTaskStackForDeeplink(bringMainViewActivityIntent)

			else -> {
				// NavDeepLinkBuilder builds a back stack from the graph's start destination down
				// to destination, and points every intent at the navigation activity.
				NavDeepLinkBuilder(context)
					.setArguments(destinationArguments)
					.setGraph(R.navigation.nav_bring_connect)
					.setComponentName(BringConnectNavigationActivity::class.java)
					.setDestination(destination)
					.createTaskStackBuilder()
			}
		}
	}

	private fun getDeeplinkIntent(
		context: Context,
		deeplinkExtras: Bundle,
		destination: Int, destinationArguments: Bundle?, isTopDestination: Boolean,
	): Intent {
		// last() keeps the intent for the final destination and drops the parent entries. In the
		// NO_PARTNER case, this is the last intent of the main view stack.
		return getDeeplinkStack(
			context,
			deeplinkExtras,
			destination,
			destinationArguments,
			isTopDestination
		)
			.last()
			.apply {
				// replaces all flags of the last stack intent
				flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
			}
	}

	/**
	 * Matches whole path segments only. A URI whose segments include BRACK.partnerId yields BRACK,
	 * and BRACK is checked first, so it wins if both ids appear. A missing "deep_link_uri" gives
	 * an empty list and NO_PARTNER.
	 */
	private val Bundle.partnerConfig: BringConnectPartner get() {
		val segments = getString("deep_link_uri")?.toUri()?.pathSegments.orEmpty()
		return when {
			segments.contains(BringConnectPartner.BRACK.partnerId) -> BringConnectPartner.BRACK
			segments.contains(BringConnectPartner.BRINGMEISTER.partnerId) -> BringConnectPartner.BRINGMEISTER
			else -> BringConnectPartner.NO_PARTNER
		}
	}
}
