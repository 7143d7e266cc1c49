/*
 * Ties each push channel to its Android notification channel id, the local preference key that
 * toggles it, the backend settings key and the tracking name. A null means the channel has no such
 * counterpart.
 */
package ch.evtevex.bring.lib.push

import ch.evtevex.bring.persistence.preferences.PreferenceKey

enum class BringPushChannel (
    val androidNotificationChannelId: String,
    val localUserSettingsKey: PreferenceKey?,
    val backendUserSettingKey: String?,
    val trackingName: String?,
) {
    /**
     * Uses the same notification channel id and local preference key as AUTO_PUSH, so both read
     * one setting. It has no backend key or tracking name.
     */
    USER_NOTIFICATIONS("bring_channel_autoPush", PreferenceKey.AUTO_PUSH_ENABLED, null, null),
    AUTO_PUSH("bring_channel_autoPush", PreferenceKey.AUTO_PUSH_ENABLED, "autoPush", "autoPush"),
    RECIPES("bring_channel_recipes", PreferenceKey.PUSH_CHANNEL_RECIPES_ENABLED, "pushChannelRecipes", "pushChannelRecipes"),
    OFFERS("bring_channel_offers", PreferenceKey.PUSH_CHANNEL_OFFERS_ENABLED, "pushChannelOffers", "pushChannelOffers"),
    EDUCATION("bring_channel_education", PreferenceKey.PUSH_CHANNEL_EDUCATION_ENABLED, "pushChannelEducation", "pushChannelEducation"),
    INTERNAL("bring_channel_general",  null, null, null),
    /**
     * Carries an empty channel id and no keys at all.
     */
    INVALID("", null, null, null);

    /**
     * This empty companion lets other code attach extension functions to
     * BringPushChannel.Companion.
     */
    companion object
}
