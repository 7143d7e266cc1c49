/*
 * Holds the JSON shape of the specials front page as Moshi decodes it, and turns each decoded
 * module and nested entry into its display model. Each Module and Model subclass checks its own
 * required fields in mapModuleToModel and returns null when one is missing or blank. That lets a
 * bad entry be dropped without failing the whole page. Modules that hold item lists map their
 * children first and drop the null results, and the template list module also returns null when
 * none of its templates survive. Defaults and null fallbacks are applied here, so the model side
 * gets booleans and counts without nulls.
 */
package ch.evtevex.bring.specials.rest.response

import androidx.annotation.Keep
import ch.evtevex.bring.specials.model.BringSpecialsFront.BringSpecialsModel
import ch.evtevex.bring.specials.model.BringSpecialsFront.BringSpecialsModule
import ch.evtevex.bring.specials.model.BringSpecialsFront.BringSpecialsModule.LastModule
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringSpecialsFrontResponse(val uuid: String,
                                      val campaign: String? = null,
                                      val landingPageHeaderImageUrl: String? = null,
                                      val landingPageHeaderTitle: String? = null,
                                      val landingPageHeaderSubtitle: String? = null,
                                      @Json(name = "modules") val modules: List<Module> = emptyList(),
                                      val isAd: Boolean = false,
                                      val adIndicatorText: String? = null,
                                      val tracking: TrackingConfigurationResponse? = null
) {
    @Keep
    sealed class Module {
        /**
         * Returns null when the module lacks what it needs to be shown; Last and Unknown map to
         * fixed model objects.
         */
        abstract fun mapModuleToModel(): BringSpecialsModule?

        @Keep
        object Last : Module() {
            override fun mapModuleToModel() = LastModule
        }

        @Keep
        object Unknown : Module() {
            override fun mapModuleToModel(): BringSpecialsModule = BringSpecialsModule.Unknown
        }

        @Keep
        enum class Type {
            ITEMS,
            HERO_GENERIC,
            SECTION_SPOTLIGHT,
            INSPIRATION_POST,
            PROMOTED_TEMPLATE,
            SECTION_LEAD,
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class HeroGenericModule(val campaign: String?,
                                     val title: String?,
                                     val attribution: String?,
                                     val imageUrl: String?,
                                     val deeplink: String?,
                                     val tracking: TrackingConfigurationResponse?
        ) : Module() {
            /**
             * Only the check on imageUrl decides the result; campaign, title, attribution,
             * deeplink and tracking pass through even when null.
             */
            override fun mapModuleToModel(): BringSpecialsModule.HeroGenericModule? {
                return if (imageUrl.isNotNullOrBlank()) {
                    BringSpecialsModule.HeroGenericModule(campaign, title, attribution, imageUrl, deeplink, tracking)
                } else null
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class ItemsModule(val itemIds: List<Model.Item>,
                               val title: String?,
                               val attribution: String?,
                               val tracking: TrackingConfigurationResponse?
        ) : Module() {
            /**
             * Never returns null: entries whose itemId fails the check are dropped. For example,
             * ids "a", "" and null give one item, and a list where every entry fails still yields
             * a module with an empty item list.
             */
            override fun mapModuleToModel(): BringSpecialsModule.ItemsModule {
                val items = itemIds.mapNotNull { it.mapModuleToModel() }

                return BringSpecialsModule.ItemsModule(items, title, attribution, tracking)
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class SpotlightItemsModule(val campaign: String?,
                                        val title: String?,
                                        val itemIds: List<Model.Item>,
                                        val tracking: TrackingConfigurationResponse?
        ) : Module() {
            override fun mapModuleToModel(): BringSpecialsModule.SpotlightItemsModule {
                val campaign = this.campaign
                val title = this.title
                // Same filtering as ItemsModule: blank or null ids are left out, and the module is
                // still built when none remain.
                val items = itemIds.mapNotNull { it.mapModuleToModel() }

                return BringSpecialsModule.SpotlightItemsModule(campaign, title, items, tracking)
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class PromotedTemplateListModule(val title: String?,
                                              val campaign: String?,
                                              val attribution: String?,
                                              val aspectRatioHeight: Int?,
                                              val aspectRatioWidth: Int?,
                                              val promotedTemplates: List<Model.PromotedTemplate>,
                                              val tracking: TrackingConfigurationResponse?
        ) : Module() {
            override fun mapModuleToModel(): BringSpecialsModule.PromotedTemplateModule? {
                // This local shadows the property, so in the checks below this.promotedTemplates
                // is the raw decoded list and promotedTemplates is the mapped one.
                val promotedTemplates = promotedTemplates.mapNotNull { it.mapModuleToModel() }

                // the module is only shown if at least one template could be mapped
                return if (title.isNotNullOrBlank() &&
                        campaign.isNotNullOrBlank() &&
                        attribution.isNotNullOrBlank() &&
                        this.promotedTemplates.isNotEmpty() &&
                        promotedTemplates.isNotEmpty()) {
                    // Title, campaign and attribution must also be non-blank. For example, three
                    // templates where two fail mapping still give a module holding one, while
                    // three failing give null. Missing aspect ratio values become 0.
                    BringSpecialsModule.PromotedTemplateModule(title, campaign, attribution, aspectRatioHeight ?: 0, aspectRatioWidth
                            ?: 0, promotedTemplates, tracking)
                } else null
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class InspirationPostModule(val title: String?,
                                         val attribution: String?,
                                         val campaign: String?,
                                         val imageUrl: String?,
                                         val text: String?,
                                         val primaryActionText: String?,
                                         val primaryActionLink: String?,
                                         val isAd: Boolean,
                                         val tracking: TrackingConfigurationResponse?
        ) : Module() {
            override fun mapModuleToModel(): BringSpecialsModule.InspirationPostModule? {
                // All four of imageUrl, text, primaryActionText and primaryActionLink must pass
                // the check; title, attribution and campaign may stay null. isAd has no default,
                // so the adapter needs it present in the JSON.
                return if (imageUrl.isNotNullOrBlank() &&
                        text.isNotNullOrBlank() &&
                        primaryActionText.isNotNullOrBlank() &&
                        primaryActionLink.isNotNullOrBlank()) {
                    BringSpecialsModule.InspirationPostModule(title, attribution, campaign, imageUrl, text, primaryActionText, primaryActionLink, isAd, tracking)
                } else null
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class SectionLeadModule(val imageUrl: String?,
                                     val campaign: String?,
                                     val deeplink: String?,
                                     val tracking: TrackingConfigurationResponse?
        ) : Module() {
            override fun mapModuleToModel(): BringSpecialsModule.SectionLeadModule? {
                // As with HeroGenericModule, imageUrl alone decides whether the lead is built.
                return if (imageUrl.isNotNullOrBlank()) {
                    BringSpecialsModule.SectionLeadModule(imageUrl, campaign, deeplink, tracking)
                } else null
            }
        }
    }

    @Keep
    sealed class Model {
        /**
         * Same contract as Module.mapModuleToModel, for entries nested inside modules.
         */
        abstract fun mapModuleToModel(): BringSpecialsModel?

        @JsonClass(generateAdapter = true)
        @Keep
        data class Item(val itemId: String?) : Model() {
            override fun mapModuleToModel(): BringSpecialsModel.Item? {
                // A null or blank itemId yields null, which the item modules' mapNotNull drops.
                return if (itemId.isNotNullOrBlank()) BringSpecialsModel.Item(itemId) else null
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class PromotedTemplate(val uuid: String,
                                    val contentUuid: String,
                                    val contentSrcUrl: String,
                                    val type: String,
                                    val tags: List<String>,
                                    val title: String?,
                                    val attribution: String?,
                                    val campaign: String?,
                                    val imageUrl: String?,
                                    val isPromoted: Boolean?,
                                    val isAd: Boolean?,
                                    val likeCount: Int?,
                                    val tracking: TrackingConfigurationResponse?
        ) : Model() {
            override fun mapModuleToModel(): BringSpecialsModel.PromotedTemplate? {
                // uuid, contentUuid and contentSrcUrl have non-null types, so their checks can
                // only reject blank strings; type and tags are not checked at all.
                return if (uuid.isNotNullOrBlank() &&
                        contentUuid.isNotNullOrBlank() &&
                        contentSrcUrl.isNotNullOrBlank() &&
                        title.isNotNullOrBlank() &&
                        campaign.isNotNullOrBlank() &&
                        attribution.isNotNullOrBlank() &&
                        imageUrl.isNotNullOrBlank()) {
                    // A null isAd or isPromoted becomes false and a null likeCount becomes 0, so
                    // the model never receives these as null.
                    BringSpecialsModel.PromotedTemplate(uuid, contentUuid, contentSrcUrl, type, tags, title, attribution, campaign, imageUrl, isAd ?: false, isPromoted
                            ?: false, likeCount
                            ?: 0, tracking)
                } else null
            }
        }
    }

    companion object
}
