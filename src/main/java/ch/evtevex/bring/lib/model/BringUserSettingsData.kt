package ch.evtevex.bring.lib.model

/**
 * Model class for the users settings.
 *
 * @property bringUserListSettingData settings of the user's lists
 * @property autoPushEnabled enabled push notifications from bring
 * @property pushChannelOffersEnabled enabled push notifications for offers
 * @property pushChannelRecipesEnabled enabled push notifications for recipes
 * @property pushChannelEducationEnabled enabled push notifications for education
 * @property pushChannelShoppingEnabled enabled push notifications for shopping
 * @property defaultListUuid uuid of the users default list
 * @property listOrder order of the user's lists
 * @property is18OrOlder whether the user is 18 or older
 * @property isAssistantNewListsAutoSyncEnabled enabled automatic assistant sync of new lists
 * @property deliveryAreaZipCode zip code of the user's delivery area
 * @property connectOptionDisabled settings for the user connect store option
 * @property isSuggestedSpecificationsEnabled enabled feature for suggested specifications
 * @property connectRecommendationsEnabled is user allowed to get connect recommendations
 * @property userPostalCode user's postal code
 */
data class BringUserSettingsData(
        val bringUserListSettingData: List<BringUserListSettingsData> = emptyList(),
        val autoPushEnabled: Boolean = true,
        val pushChannelOffersEnabled: Boolean = true,
        val pushChannelRecipesEnabled: Boolean = true,
        val pushChannelEducationEnabled: Boolean = true,
        val pushChannelShoppingEnabled: Boolean = true,
        val defaultListUuid: String? = null,
        val listOrder: List<String>? = null,
        val is18OrOlder: Boolean = false,
        val isAssistantNewListsAutoSyncEnabled: Boolean = true,
        private val deliveryAreaZipCode: String? = null,
        val connectOptionDisabled: Boolean = false,
        val isSuggestedSpecificationsEnabled: Boolean = true,
        val connectRecommendationsEnabled: Boolean = true,
        val userPostalCode: String? = null
) {

    /**
     * Per-list settings, identified by the required listUuid; every other field has a default. A
     * missing section order becomes an empty list, so "not set" and "empty" look the same there.
     * hiddenSections defaults to null instead, so callers must handle null separately from an
     * empty list. As a data class, equality compares all four fields, including list contents in
     * order.
     */
    data class BringUserListSettingsData(
            val listUuid: String,
            val listArticleLanguage: String? = null,
            val listSectionOrder: List<String> = emptyList(),
            val hiddenSections: List<String>? = null
    )
}
