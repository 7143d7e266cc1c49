/*
 * Defines the events raised when a user acts on a promoted template: opening it, or adding or
 * removing it as a favorite. Every variant carries the same thirteen template fields through the
 * abstract properties, so a handler can read them without knowing which action occurred. The
 * nested FavoriteClick level lets a handler match both favorite actions with one check.
 */
package ch.evtevex.bring.specials.ui.event

import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

/**
 * Being sealed, a `when` over this type with no else branch fails to compile until it covers every
 * variant, so adding a variant forces handlers to be updated.
 */
sealed class SpecialsPromotedTemplateEvent {

    abstract val likeCount: Int

    abstract val type: BringTemplateViewModelType

    /**
     * Both tracking configurations may be null, and nothing here substitutes a default.
     */
    abstract val moduleTrackingConfig: TrackingConfigurationResponse?

    abstract val cellTrackingConfig: TrackingConfigurationResponse?

    abstract val title: String

    abstract val uuid: String

    abstract val attribution: String?

    abstract val contentSrcUrl: String

    abstract val campaign: String?

    abstract val category: String

    /**
     * Data-class equality compares this list element by element, so the same tags in another order
     * make two events unequal.
     */
    abstract val tags: List<String>

    /**
     * These two flags are independent; nothing here stops both from being true.
     */
    abstract val isPromoted: Boolean

    abstract val isAd: Boolean

    data class ItemClick(
        override val likeCount: Int,
        override val type: BringTemplateViewModelType,
        override val moduleTrackingConfig: TrackingConfigurationResponse?,
        override val cellTrackingConfig: TrackingConfigurationResponse?,
        override val title: String,
        override val uuid: String,
        override val attribution: String?,
        override val contentSrcUrl: String,
        override val campaign: String?,
        override val category: String,
        override val tags: List<String>,
        override val isPromoted: Boolean,
        override val isAd: Boolean
    ) : SpecialsPromotedTemplateEvent()

    /**
     * A handler can test `is FavoriteClick` to treat adding and removing alike before telling them
     * apart.
     */
    sealed class FavoriteClick : SpecialsPromotedTemplateEvent() {
        data class AddFavorite(
            override val likeCount: Int,
            override val type: BringTemplateViewModelType,
            override val moduleTrackingConfig: TrackingConfigurationResponse?,
            override val cellTrackingConfig: TrackingConfigurationResponse?,
            override val title: String,
            override val uuid: String,
            override val attribution: String?,
            override val contentSrcUrl: String,
            override val campaign: String?,
            override val category: String,
            override val tags: List<String>,
            override val isPromoted: Boolean,
            override val isAd: Boolean
        ) : FavoriteClick()

        /**
         * It has the same fields as AddFavorite but no shared constructor, so turning one into the
         * other means passing all thirteen values by hand.
         */
        data class RemoveFavorite(
            override val likeCount: Int,
            override val type: BringTemplateViewModelType,
            override val moduleTrackingConfig: TrackingConfigurationResponse?,
            override val cellTrackingConfig: TrackingConfigurationResponse?,
            override val title: String,
            override val uuid: String,
            override val attribution: String?,
            override val contentSrcUrl: String,
            override val campaign: String?,
            override val category: String,
            override val tags: List<String>,
            override val isPromoted: Boolean,
            override val isAd: Boolean
        ) : FavoriteClick()
    }

}
