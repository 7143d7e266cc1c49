/*
 * Turns the JSON reply that configures the premium activator screens into the app's
 * BringPremiumActivatorConfig model. Moshi fills the nested response classes, and
 * mapResponseToModel then maps each module list to ModuleContent values and each layout to a model
 * layout. Module kinds with nothing to map, and modules missing required fields, are dropped from
 * their list. Missing lists and maps become empty, so the model never holds null collections.
 */
package ch.evtevex.bring.premium.rest.responses

import android.graphics.Color
import androidx.annotation.Keep
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Anchor
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Button
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Configuration
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Confirmation
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Features
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Header
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.ModuleContent
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.ProductOptions
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.ProductSingle
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Profile
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Status
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Text
import ch.evtevex.bring.utils.extensions.toColor
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonClass

/**
 * Every field may be null because the server can leave any section out. mapResponseToModel handles
 * each null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BringPremiumActivatorResponse(
	val layout: Layout?,
	val purchase: List<PremiumModuleResponse>?,
	val confirmation: List<PremiumModuleResponse>?,
	val information: List<PremiumModuleResponse>?,
	val rewardConfirmationLayout: Layout?,
	val rewardConfirmationSender: List<PremiumModuleResponse>?,
	val rewardConfirmationRecipient: List<PremiumModuleResponse>?,
	val trackings: Map<String, ConfigurableTracking>?,
) {

	@Keep
	enum class Type {
		HEADER,
		ANCHOR,
		PRODUCT_OPTIONS,
		PRODUCT_SINGLE,
		PROFILE,
		CONFIRMATION,
		CONFIGURATION,
		FEATURES,
		STATUS,
		TEXT
	}

	/**
	 * Colours arrive as strings and are converted only in mapLayout. A null layout still yields a
	 * model layout.
	 */
	@Keep
	@JsonClass(generateAdapter = true)
	data class Layout(
		val backgroundColor: String?,
		val headerImageUrl: String?,
		val gradientColors: List<String>?,
		val textColorPrimary: String?,
		val textColorSecondary: String?
	)

	/**
	 * The subtype of each module is chosen during parsing, which this class does not show.
	 * mapModules must list every subtype because its when is exhaustive, so adding a subtype needs
	 * a new branch there.
	 */
	@Keep
	sealed class PremiumModuleResponse {

		@Keep
		@JsonClass(generateAdapter = true)
		data class Header(
			val title: String?,
			val description: String?
		) : PremiumModuleResponse()

		@Keep
		@JsonClass(generateAdapter = true)
		data class Anchor(
			val title: String?,
			val description: String?,
			val imageUrl: String?
		) : PremiumModuleResponse()

		/**
		 * This module survives mapping only when button and id are both present.
		 */
		@JsonClass(generateAdapter = true)
		@Keep
		data class ProductSingle(
			val button: Button?,
			val description: String?,
			val id: String?,
			val title: String?,
			val trackingName: String?,
		) : PremiumModuleResponse()

		@JsonClass(generateAdapter = true)
		@Keep
		data class ProductOption(
			val options: List<Option>?,
			val selected: String?,
			val button: Button?
		) : PremiumModuleResponse() {

			@Keep
			@JsonClass(generateAdapter = true)
			data class Option(
				val id: String?,
				val title: String?,
				val description: String?,
				val buttonText: String?,
				val badge: String?,
				val trackingName: String?,
			)
		}

		@JsonClass(generateAdapter = true)
		@Keep
		data class Button(
			val backgroundColor: String?,
			val title: String?,
			val titleColor: String?,
		)

		/**
		 * Profile has no fields, so equality is by identity. Two parsed Profile instances are
		 * never equal to each other.
		 */
		@JsonClass(generateAdapter = true)
		@Keep
		class Profile : PremiumModuleResponse() {

			override fun hashCode(): Int {
				return System.identityHashCode(this)
			}

			override fun equals(other: Any?): Boolean {
				return this === other
			}
		}

		@Keep
		@JsonClass(generateAdapter = true)
		data class Confirmation(
			val title: String?,
			val description: String?
		) : PremiumModuleResponse()

		@Keep
		@JsonClass(generateAdapter = true)
		data class Configuration(
			val options: List<Option>
		) : PremiumModuleResponse() {

			@Keep
			@JsonClass(generateAdapter = true)
			data class Option(
				val type: String?,
				val title: String?
			)

			companion object {

				const val OPTION_ADS = "ADS"
			}
		}

		@JsonClass(generateAdapter = true)
		data class Features(
			val features: List<Feature>
		) : PremiumModuleResponse() {

			@JsonClass(generateAdapter = true)
			@Keep
			data class Feature(
				val title: String?,
				val description: String?
			)
		}

		@JsonClass(generateAdapter = true)
		@Keep
		data class Status(
			val title: String?,
			val description: String?
		) : PremiumModuleResponse()

		@JsonClass(generateAdapter = true)
		@Keep
		data class Text(
			val description: String?
		) : PremiumModuleResponse()

		/**
		 * Stands for a module kind the app cannot show. mapModules maps it to null, which removes
		 * it from the list.
		 */
		@Keep
		object Unknown : PremiumModuleResponse()
	}

	/**
	 * The three content lists and the three reward lists are each mapped on their own, and both
	 * layouts go through the same mapLayout defaults. A null trackings map becomes an empty map.
	 */
	fun mapResponseToModel(): BringPremiumActivatorConfig {
		val mappedLayout = mapLayout(layout)
		val mappedPurchaseModules = mapModules(purchase)
		val mappedConfirmationModules = mapModules(confirmation)
		val mappedInformationModules = mapModules(information)
		val mappedRewardConfirmationLayout = mapLayout(rewardConfirmationLayout)
		val mappedRewardConfirmationSenderModules = mapModules(rewardConfirmationSender)
		val mappedRewardConfirmationRecipientModules = mapModules(rewardConfirmationRecipient)
		return BringPremiumActivatorConfig(
			mappedLayout,
			mappedPurchaseModules,
			mappedConfirmationModules,
			mappedInformationModules,
			mappedRewardConfirmationLayout,
			mappedRewardConfirmationSenderModules,
			mappedRewardConfirmationRecipientModules,
			this.trackings ?: emptyMap(),
		)
	}

	/**
	 * backgroundColor is passed to toColor even when null, with its fallback string. The two text
	 * colours use a safe call instead, so a missing value stays null. For a null layout this gives
	 * null header URL and text colours and an empty gradient list.
	 */
	private fun mapLayout(layout: Layout?) = BringPremiumActivatorConfig.Layout(
		layout?.backgroundColor.toColor("#f6f6f6"),
		layout?.headerImageUrl,
		layout?.gradientColors.orEmpty(),
		layout?.textColorPrimary?.toColor("#263238"),
		layout?.textColorSecondary?.toColor("#263238"),
	)

	/**
	 * Order is kept, and mapNotNull drops every null result. For example, [Header, Unknown,
	 * Text("")] maps to a single Header, because Unknown and an empty Text both return null.
	 */
	private fun mapModules(modules: List<PremiumModuleResponse>?): List<ModuleContent> {
		return modules.orEmpty()
			.mapNotNull { response ->
				when (response) {
					is PremiumModuleResponse.Unknown -> null
					is PremiumModuleResponse.Header -> Header(
						response.title,
						response.description,
					)
					is PremiumModuleResponse.Anchor -> Anchor(
						response.title,
						response.description,
						response.imageUrl,
					)
					is PremiumModuleResponse.Features -> Features(
						ArrayList(response.features.map { feature ->
							Features.Feature(feature.title, feature.description)
						})
					)
					is PremiumModuleResponse.ProductOption -> mapProductionOption(response)
					is PremiumModuleResponse.Confirmation -> Confirmation(
						response.title,
						response.description,
					)
					is PremiumModuleResponse.Status -> Status(
						response.title,
						response.description,
					)
					is PremiumModuleResponse.Configuration -> mapConfiguration(response)
					is PremiumModuleResponse.Text -> mapText(response)
					is PremiumModuleResponse.Profile -> Profile
					is PremiumModuleResponse.ProductSingle -> mapProductSingle(response)
				}
			}
	}

	private fun mapProductSingle(productSingle: PremiumModuleResponse.ProductSingle): ModuleContent? {
		val button = productSingle.button
		val id = productSingle.id
		// A missing button or id drops the whole module rather than showing a product without one.
		return if (button != null && id != null) {
			ProductSingle(
				mapButton(button),
				productSingle.description,
				id,
				productSingle.title,
				productSingle.trackingName,
			)
		} else {
			null
		}
	}

	private fun mapProductionOption(productOption: PremiumModuleResponse.ProductOption): ModuleContent? {
		val selected = productOption.selected
		val button = productOption.button
		// Both selected and button are required, or the module is dropped. The selected value is
		// passed through as is. Options are filtered by id first, so the id!! below cannot throw.
		return if (selected != null && button != null) {
			// options without an id are skipped
			val options = productOption.options.orEmpty()
				.filter { it.id != null }
				.map { option ->
					ProductOptions.Option(
						option.id!!,
						option.title,
						option.trackingName,
						option.buttonText,
						option.description,
						option.badge,
					)
				}
			ProductOptions(
				ArrayList(options),
				selected,
				mapButton(button),
			)
		} else {
			null
		}
	}

	private fun mapText(text: PremiumModuleResponse.Text): ModuleContent? {
		val description = text.description
		// An empty description is treated like a missing one. Text("") and Text(null) are both
		// removed from the module list.
		return if (description != null && description.isNotEmpty()) {
			Text(description)
		} else {
			null
		}
	}

	private fun mapConfiguration(config: PremiumModuleResponse.Configuration): ModuleContent {
		// only the ads option is supported
		val options: List<Configuration.Option> = config.options
			.mapNotNull { option ->
				when (option.type) {
					// The type must equal "ADS" exactly. Options typed "X" or null are discarded,
					// so ["ADS", "X", null] yields one option.
					PremiumModuleResponse.Configuration.OPTION_ADS -> {
						Configuration.Option(
							option.type,
							option.title,
						)
					}
					else -> {
						null
					}
				}
			}

		// A Configuration module is always kept, even when no option survives and the list is
		// empty.
		return Configuration(ArrayList(options))
	}

	/**
	 * Title and colours are optional. backgroundColor falls back through toColor with its own
	 * default string, and titleColor is converted with Color.WHITE only when it is present.
	 * Otherwise both stay null.
	 */
	private fun mapButton(button: PremiumModuleResponse.Button): Button {
		return Button(
			button.title,
			button.backgroundColor?.toColor("#263238"),
			button.titleColor?.let { toColor(Color.WHITE, it) }
		)
	}
}
