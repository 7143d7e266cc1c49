/*
 * Describes, as read-only values, how each connect partner differs across every stage of the flow:
 * intro, store choice, item mapping, login, shipping address, checkout, success screen and
 * remote-config lookup. The top-level data class bundles one nested config object per stage, and
 * the companion holds three ready-made instances: an empty placeholder and two filled partners.
 * Most fields are Android string or drawable resource IDs, or feature flags, so callers resolve
 * text and images themselves through a Context. The only behaviour carried here is the per-partner
 * progress lambda inside MappingConfig.
 */
package ch.evtevex.bring.connect.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.lib.preferences.PreferenceKey
import kotlin.math.min

/**
 * Because partnerName is private, only this class's own members and its generated toString, equals
 * and hashCode can read it; other code identifies a partner through partnerId or trackingName.
 * Equality also covers every nested config, including the lambda in MappingConfig.
 */
data class BringConnectPartner(
	val partnerId: String,
	private val partnerName: String,
	val trackingName: String,
	val partnerLogo: Int,
	val partnerDefaultCurrency: String,
	val defaultPaymentOption: ConnectCheckoutPaymentInformation.PaymentMethod,
	val hasMiniMarketCapability: Boolean,
	val introConfig: List<PreferenceKey>,
	val storeConfig: StoreConfig,
	val mappingConfig: MappingConfig,
	val loginOptionsConfig: LoginOptionsConfig,
	val shippingAddressConfig: ShippingAddressConfig,
	val checkoutConfig: CheckoutConfig,
	val successConfig: SuccessConfig,
	val remoteConfig: RemoteConfig
) {

	/**
	 * defaultZip is a plain string whose length is not checked against
	 * ShippingAddressConfig.zipCodeLength here; canChooseStore and defaultZip are set
	 * independently, and the second partner pairs false with an empty zip.
	 */
	data class StoreConfig(
		val canChooseStore: Boolean,
		val defaultZip: String
	)

	/**
	 * Function types do not override equals, so two MappingConfig values with separately written
	 * but identical calculators compare unequal. The calculator takes the amount as a Double and
	 * returns an Int; nothing in the type limits its range, so each partner's lambda decides any
	 * clamping. goalProgressbarVisible and the calculator are independent values, so a hidden bar
	 * can still be given a calculator.
	 */
	data class MappingConfig(
		@StringRes val notAvailableItemsTitle: Int,
		@StringRes val notAvailableItemsSubtitle: Int,
		@DrawableRes val notAvailableItemsIcon: Int,

		@StringRes val listItemMapping: Int,
		@StringRes val minShippingConditionRes: Int,
		@StringRes val achievedShippingConditionRes: Int,

		@StringRes val mappingButtonRes: Int,

		val goalProgressbarVisible: Boolean,
		val achievedGoalProgressCalculator: (Double) -> Int,

		val hasPromotionsOverview: Boolean,
		val canFilterOrSort: Boolean,
		val canAddWhenNotOnStock: Boolean
	)

	/**
	 * requestPasswordUrl is a String and may be empty, as it is for the second partner. That
	 * partner also sets loginTaglineRes to 0, which is not a valid Android resource ID and cannot
	 * be resolved.
	 */
	data class LoginOptionsConfig(
		@StringRes val loginOptionsIntroductionRes: Int,
		@StringRes val loginButtonRes: Int,
		@StringRes val registerButtonRes: Int,
		@StringRes val disclaimerRes: Int,
		@StringRes val loginErrorRes: Int,
		@StringRes val loginTaglineRes: Int,
		val requestPasswordUrl: String
	)

	/**
	 * The resource fields and the eight Boolean flags are all positional in the placeholder below.
	 * Adding, removing or reordering a parameter therefore silently shifts those values unless the
	 * call is switched to named arguments.
	 */
	data class CheckoutConfig(
		@StringRes val deliveryOkTitleRes: Int,
		@StringRes val deliveryOkDescriptionRes: Int,
		@StringRes val deliveryExceptionTitleRes: Int,
		@StringRes val deliveryExceptionDescriptionRes: Int,
		@StringRes val disclaimerRes: Int,
		@StringRes val partnerNameRes: Int,
		@StringRes val catchPhrase: Int,
		@StringRes val orderButtonRes: Int,
		val canEditVouchers: Boolean,
		val canEditPaymentInformation: Boolean,
		val canEditAddressInformation: Boolean,
		val canEditDeliveryTime: Boolean,
		val canEditProduct: Boolean,
		val canTransfer: Boolean,
		val canHaveLoyaltyOrVouchersCards: Boolean
	)

	/**
	 * extraFields is an ordered list, and the partners list the same enum values in an order that
	 * differs from their declaration order. zipCodeLength is a bare Int; both partners set a
	 * positive value, and the placeholder sets 0.
	 */
	data class ShippingAddressConfig(
		val extraFields: List<ShippingAddressField>,
		val zipCodeLength: Int
	) {
		// Each partner chooses which of these optional inputs it wants through extraFields; no
		// partner below lists every value.
		enum class ShippingAddressField {
			FLOOR,
			ELEVATOR,
			PHONE,
			HINT,
			CREATE_ACCOUNT,
			EMAIL,
			DEPARTMENT
		}
	}

	/**
	 * The first partner passes the same resource for both IDs and sets canTransfer to false. The
	 * second partner gives transfers a separate text.
	 */
	data class SuccessConfig(
		@StringRes val successOrderResId: Int,
		@StringRes val successTransferResId: Int
	)

	/**
	 * All five fields are remote-config key names, not values. The count and day fields are
	 * Strings because they hold key names, so any number must come from the remote lookup.
	 */
	data class RemoteConfig(
		val activationExperimentKey: String,
		val whiteListKey: String,
		val activationThresholdKey: String,
		val numberOfTimesToShowActivationMessage: String,
		val daysInBetweenToShowActionvationMessage: String
	)

	/**
	 * The constants are shared singletons created once with the companion, so every caller sees
	 * the same instances and nested configs.
	 */
	companion object {

		/**
		 * The placeholder is not all-false: hasPromotionsOverview, canEditAddressInformation and
		 * canEditProduct are true, and its calculator always returns 100. Its resource IDs are 0,
		 * so code that resolves them directly would fail. Both MappingConfig and CheckoutConfig
		 * are built positionally, so their argument order must follow the constructor order
		 * exactly.
		 */
		val NO_PARTNER = BringConnectPartner(
			partnerId = "",
			partnerName = "",
			trackingName = "",
			partnerLogo = 0,
			partnerDefaultCurrency = "",
			defaultPaymentOption = ConnectCheckoutPaymentInformation.PaymentMethod.INVOICE,
			hasMiniMarketCapability = false,
			introConfig = emptyList(),
			storeConfig = StoreConfig(false, ""),
			mappingConfig = MappingConfig(0, 0, 0, 0, 0, 0, 0, false, { 100 }, true, false, false),
			loginOptionsConfig = LoginOptionsConfig(0, 0, 0, 0, 0, 0, ""),
			shippingAddressConfig = ShippingAddressConfig(emptyList(), 0),
			checkoutConfig = CheckoutConfig(0, 0, 0, 0, 0, 0, 0, 0, false, false, true, false, true, false, false),
			successConfig = SuccessConfig(0, 0),
			remoteConfig = RemoteConfig("", "", "", "", "")
		)

		/**
		 * Here the progress bar is hidden and the calculator is the constant { 100 }. The minimum
		 * and achieved shipping conditions point to the same string, and several mapping and
		 * delivery-date resources are shared with the next constant. zipCodeLength is 5 and
		 * defaultZip has five characters.
		 */
		val BRINGMEISTER = BringConnectPartner(
			partnerId = "bringmeister",

			partnerName = "Bringmeister",
			trackingName = "Bringmeister",

			partnerLogo = R.drawable.connect_partner_logo_bringmeister,

			partnerDefaultCurrency = "EUR",
			defaultPaymentOption = ConnectCheckoutPaymentInformation.PaymentMethod.EC,

			hasMiniMarketCapability = true,

			introConfig = listOf(PreferenceKey.SHOWN_BRINGMEISTER_INTRO),

			storeConfig = StoreConfig(
				canChooseStore = true,
				defaultZip = "10115"
			),

			mappingConfig = MappingConfig(
				notAvailableItemsTitle = R.string.CONNECT_MAPPING_NOT_AVAILABLE_PRODUCTS_TITLE_BRACK,
				notAvailableItemsSubtitle = R.string.CONNECT_MAPPING_NOT_AVAILABLE_PRODUCTS_SUBTITLE_BRACK,
				notAvailableItemsIcon = R.drawable.connect_mapping_no_fresh_food,

				listItemMapping = R.string.CONNECT_MAPPING_LIST_ITEM_MAPPING,
				minShippingConditionRes = R.string.CONNECT_MAPPING_MINIMUM_ORDER,
				achievedShippingConditionRes = R.string.CONNECT_MAPPING_MINIMUM_ORDER,

				mappingButtonRes = R.string.CONNECT_NEXT,

				goalProgressbarVisible = false,
				achievedGoalProgressCalculator = { 100 },

				hasPromotionsOverview = true,
				canFilterOrSort = true,
				canAddWhenNotOnStock = false
			),

			loginOptionsConfig = LoginOptionsConfig(
				loginOptionsIntroductionRes = R.string.CONNECT_LOGIN_OPTIONS_TEXT_BRINGMEISTER,
				loginButtonRes = R.string.CONNECT_LOGIN_OPTIONS_SIGN_IN_BRINGMEISTER,
				registerButtonRes = R.string.CONNECT_LOGIN_OPTIONS_SIGN_UP_BRINGMEISTER,
				disclaimerRes = R.string.CONNECT_LOGIN_DISCLAIMER_BRINGMEISTER_ANDROID,
				loginErrorRes = R.string.CONNECT_LOGIN_BRINGMEISTER_LOGIN_FAILED,
				loginTaglineRes = R.string.CONNECT_LOGIN_BRINGMEISTER_TEXT,
				requestPasswordUrl = "https://www.bringmeister.de/requestpassword"
			),

			shippingAddressConfig = ShippingAddressConfig(
				extraFields = listOf(
					ShippingAddressConfig.ShippingAddressField.ELEVATOR,
					ShippingAddressConfig.ShippingAddressField.FLOOR,
					ShippingAddressConfig.ShippingAddressField.PHONE,
					ShippingAddressConfig.ShippingAddressField.HINT,
					ShippingAddressConfig.ShippingAddressField.DEPARTMENT
				),
				zipCodeLength = 5
			),

			checkoutConfig = CheckoutConfig(
				deliveryOkTitleRes = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_OK_TITLE_BRACK,
				deliveryOkDescriptionRes = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_OK_BY_MAIL_BRACK,
				deliveryExceptionTitleRes = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_EXCEPTION_TITLE_BRACK,
				deliveryExceptionDescriptionRes = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_EXCPETION_NOT_ON_STOCK_BRACK,
				disclaimerRes = R.string.CONNECT_CHECKOUT_ORDER_DISCLAIMER_BRINGMEISTER_ANDROID,
				partnerNameRes = 0,
				catchPhrase = 0,
				orderButtonRes = R.string.CONNECT_CHECKOUT_ORDER_BUTTON_BRINGMEISTER,
				canEditVouchers = true,
				canEditPaymentInformation = true,
				canEditAddressInformation = true,
				canEditDeliveryTime = true,
				canEditProduct = false,
				canTransfer = false,
				canHaveLoyaltyOrVouchersCards = true
			),
			successConfig = SuccessConfig(
				successOrderResId = R.string.CONNECT_ORDER_SUCCESSFUL_TEXT_BRINGMEISTER,
				successTransferResId = R.string.CONNECT_ORDER_SUCCESSFUL_TEXT_BRINGMEISTER
			),
			remoteConfig = RemoteConfig(
				activationExperimentKey = "experiment_connect_bringmeister_activation",
				whiteListKey = "connect_bringmeister_whitelist",
				activationThresholdKey = "connect_bringmeister_activation_threshold",
				numberOfTimesToShowActivationMessage = "connect_bringmeister_nr_of_message_shows",
				daysInBetweenToShowActionvationMessage = "connect_bringmeister_days_between_message_shows"
			)
		)
		/**
		 * The calculator divides the Double amount by 5000, multiplies by 100, caps the result at
		 * 100.0 and truncates it with toInt. For example, 2500.0 gives 50, 1234.0 gives 24.68 and
		 * then 24, and 7500.0 gives 150, which is capped to 100. min sets only an upper bound, so
		 * a negative amount gives a negative result. introConfig holds two preference keys, and
		 * the checkout flags are the reverse of the first partner's: no voucher, payment, address
		 * or delivery-time editing, but product editing and transfer are allowed.
		 */
		val BRACK = BringConnectPartner(
			partnerId = "brack",
			partnerName = "BRACK",
			trackingName = "Brack",
			partnerLogo = R.drawable.connect_partner_logo_toolbar_brack,
			partnerDefaultCurrency = "CHF",
			defaultPaymentOption = ConnectCheckoutPaymentInformation.PaymentMethod.INVOICE,

			hasMiniMarketCapability = false,

			introConfig = listOf(PreferenceKey.SHOWN_BRACK_INTRO, PreferenceKey.SHOWN_CONNECT_INTRO),

			storeConfig = StoreConfig(
				canChooseStore = false,
				defaultZip = ""
			),

			mappingConfig = MappingConfig(
				notAvailableItemsTitle = R.string.CONNECT_MAPPING_NOT_AVAILABLE_PRODUCTS_TITLE_BRACK,
				notAvailableItemsSubtitle = R.string.CONNECT_MAPPING_NOT_AVAILABLE_PRODUCTS_SUBTITLE_BRACK,
				notAvailableItemsIcon = R.drawable.connect_mapping_no_fresh_food,

				listItemMapping = R.string.CONNECT_MAPPING_LIST_ITEM_MAPPING,
				minShippingConditionRes = R.string.CONNECT_MAPPING_TOTAL_NO_FREE_SHIPPING_BRACK,
				achievedShippingConditionRes = R.string.CONNECT_MAPPING_FREE_SHIPPING,

				mappingButtonRes = R.string.CONNECT_NEXT,

				goalProgressbarVisible = true,
				// percentage of the 5000 goal reached, capped at 100
				achievedGoalProgressCalculator = { goal -> min(100.0, (goal / 5000 * 100)).toInt() },

				hasPromotionsOverview = false,
				canFilterOrSort = false,
				canAddWhenNotOnStock = true
			),

			loginOptionsConfig = LoginOptionsConfig(
				loginOptionsIntroductionRes = R.string.CONNECT_LOGIN_OPTIONS_TEXT_BRACK,
				loginButtonRes = R.string.CONNECT_LOGIN_OPTIONS_SIGN_IN_BRACK,
				registerButtonRes = R.string.CONNECT_LOGIN_OPTIONS_CONTINUE_AS_GUEST,
				disclaimerRes = R.string.CONNECT_CHECKOUT_ORDER_DISCLAIMER_BRACK_ANDROID,
				loginErrorRes = R.string.ERROR,
				loginTaglineRes = 0,
				requestPasswordUrl = ""
			),

			shippingAddressConfig = ShippingAddressConfig(
				extraFields = listOf(ShippingAddressConfig.ShippingAddressField.CREATE_ACCOUNT, ShippingAddressConfig.ShippingAddressField.EMAIL),
				zipCodeLength = 4
			),

			checkoutConfig = CheckoutConfig(
				deliveryOkTitleRes = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_OK_TITLE_BRACK,
				deliveryOkDescriptionRes = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_OK_BY_MAIL_BRACK,
				deliveryExceptionTitleRes = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_EXCEPTION_TITLE_BRACK,
				deliveryExceptionDescriptionRes = R.string.CONNECT_CHECKOUT_DELIVERY_DATE_EXCPETION_NOT_ON_STOCK_BRACK,
				disclaimerRes = R.string.CONNECT_CHECKOUT_ORDER_DISCLAIMER_BRACK_ANDROID,
				partnerNameRes = R.string.CONNECT_CHECKOUT_PARTNER_TITLE_BRACK,
				catchPhrase = R.string.CONNECT_CHECKOUT_PARTNER_SUBTITLE_BRACK,
				orderButtonRes = R.string.CONNECT_CHECKOUT_ORDER_BUTTON_BRACK,
				canEditVouchers = false,
				canEditPaymentInformation = false,
				canEditAddressInformation = false,
				canEditDeliveryTime = false,
				canEditProduct = true,
				canTransfer = true,
				canHaveLoyaltyOrVouchersCards = false
			),

			successConfig = SuccessConfig(
				successOrderResId = R.string.CONNECT_ORDER_SUCCESSFUL_TEXT_BRACK,
				successTransferResId = R.string.CONNECT_TRANSFER_SUCCESS_SCREEN_TEXT_BRACK
			),

			remoteConfig = RemoteConfig(
				activationExperimentKey = "experiment_connect_brack_activation",
				whiteListKey = "connect_brack_whitelist",
				activationThresholdKey = "connect_brack_activation_threshold",
				numberOfTimesToShowActivationMessage = "connect_brack_nr_of_message_shows",
				daysInBetweenToShowActionvationMessage = "connect_brack_days_between_message_shows"
			)

		)
	}
}
