/*
 * Lists the push channels, tying each one to an Android notification channel id, an optional local
 * preference key, and an optional backend setting name and tracking name. The last two are null
 * unless given. safeValueOf maps an incoming name to an entry and falls back to INVALID.
 */
package ch.evtevex.bring.lib.services.push

import ch.evtevex.bring.lib.helpers.PreferenceKey

enum class BringPushChannel @JvmOverloads constructor(
	val androidNotificationChannelId: String,
	val localUserSettingsKey: PreferenceKey?,
	val backendUserSettingKey: String? = null,
	val trackingName: String? = null) {

	/**
	 * Shares both the channel id and the preference key with AUTO_PUSH, but has no backend or
	 * tracking name.
	 */
	USER_NOTIFICATIONS("bring_channel_autoPush", PreferenceKey.AUTO_PUSH_ENABLED),
	AUTO_PUSH("bring_channel_autoPush", PreferenceKey.AUTO_PUSH_ENABLED, "autoPush", "autoPush"),

	RECIPES("bring_channel_recipes",
		PreferenceKey.PUSH_CHANNEL_RECIPES_ENABLED,
		"pushChannelRecipes",
		"pushChannelRecipes"),
	OFFERS("bring_channel_offers",
		PreferenceKey.PUSH_CHANNEL_OFFERS_ENABLED,
		"pushChannelOffers",
		"pushChannelOffers"),
	EDUCATION("bring_channel_education",
		PreferenceKey.PUSH_CHANNEL_EDUCATION_ENABLED,
		"pushChannelEducation",
		"pushChannelEducation"),
	SHOPPING("bring_channel_shopping",
		PreferenceKey.PUSH_CHANNEL_SHOPPING_ENABLED,
		"pushChannelShopping",
		"pushChannelShopping"),

	INTERNAL("bring_channel_general", null),


	INVALID("", null);


	companion object
	{
		// Matching is exact and case-sensitive against the enum name: "OFFERS" gives OFFERS, while
		// "offers" or "" gives INVALID. Unknown input never throws.
		fun safeValueOf(value:String): BringPushChannel
		{
			return values().find { it.name == value } ?: INVALID
		}
	}
}
