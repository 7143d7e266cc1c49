/*
 * Records impressions of brochures and hero banners shown in nested RecyclerViews. On bind, each
 * supported cell gets a string tag built from its content. The tag is set on the row's item view,
 * stored as a key in one of two weak maps, and the view is added to the shared visibility tracker.
 * A listener registered at construction reads the tags back from visible views. It looks each tag
 * up in both maps and sends either a brochure impression named after the tracking context or a
 * hero impression.
 */
package ch.evtevex.bring.bringoffers.ui.tracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingReplacement
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.Slide
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offers.ui.HeroBrochureCell
import ch.evtevex.common.offers.ui.HeroBrochureListCell
import ch.evtevex.common.offers.ui.HeroGenericCell
import java.util.WeakHashMap

class BringOffersNestedImpressionTracker(
    private val offersTracking: BringOffersTrackingManager,
    private val trackingContext: BringOffersImpressionTrackingContext,
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
) : BringImpressionTrackingContract {

    /**
     * This is an inner class so it can read the outer maps and tracking context, and it ignores
     * the invisible views.
     */
    private inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {
        override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
            // Views without a String tag are skipped, such as rows whose tag was reset to null on
            // bind for an unsupported cell.
            visibleViews.filter { it.tag != null && it.tag is String }
                .map { it.tag as String }
                .forEach { tag ->
                    brochureMap[tag]?.let {
                        // The context is fixed at construction, so every brochure impression from
                        // one tracker uses the same event name.
                        when (trackingContext) {
                            BringOffersImpressionTrackingContext.BROCHURES_ON_MAIN -> offersTracking.trackBrochureImpression(
                                eventName = "ImpressionBrochureMainTab",
                                brochure = it,
                            )
                            BringOffersImpressionTrackingContext.BROCHURES_ON_OFFERS -> offersTracking.trackBrochureImpression(
                                eventName = "ImpressionBrochureOffersTab",
                                brochure = it,
                            )
                            BringOffersImpressionTrackingContext.BROCHURES -> offersTracking.trackBrochureImpression(
                                eventName = "ImpressionBrochureBrochureList",
                                brochure = it,
                            )
                        }
                    }

                    // A tag is checked against both maps, so a tag present in each would send both
                    // events.
                    heroBannerMap[tag]?.let {
                        offersTracking.trackEvent(
                            eventName = "ImpressionHeroOffersTab",
                            replacements = BringOffersTrackingReplacement(
                                campaign = it.campaign,
                            ).toTrackingReplacements(),
                            localEventConfiguration = it.tracking,
                        )
                    }
                }
        }
    }

    /**
     * With weak keys, an entry can be dropped once its tag String is no longer strongly held, for
     * example after the view's tag is replaced.
     */
    private val heroBannerMap = WeakHashMap<String, Slide.HeroContent>()
    private val brochureMap = WeakHashMap<String, Brochure>()

    /**
     * The listener is registered at construction, so events can arrive as soon as the first view
     * is added.
     */
    init {
        visibilityTracker.addVisibilityTrackerListener(Listener())
    }

    private fun addHeroBannerTracking(
        tag: String,
        viewHolder: RecyclerView.ViewHolder,
        heroContent: Slide.HeroContent,
    ) {
        // A put with an equal key keeps the old key instance. Removing first makes the new String,
        // which the view's tag holds, the key instead, so the entry is not dropped early.
        heroBannerMap.remove(tag)
        heroBannerMap[tag] = heroContent
        viewHolder.itemView.tag = tag
        // Hero rows are added with 50 and the context "default", while brochure rows use 0 and
        // their cell type name.
        visibilityTracker.addView(viewHolder.itemView, 50, "default")
    }

    override fun onBindView(viewHolder: RecyclerView.ViewHolder, cell: BringRecyclerViewCell) {
        // The tag is cleared first so that a recycled row bound to an unsupported cell no longer
        // matches an entry from its previous cell.
        viewHolder.itemView.tag = null
        when (cell) {
            is BrochureCell -> cell.let {
                val brochure = it.brochure
                // Example: title "Weekly" with identifier "42" gives the tag "Weekly_42".
                val tag = "${brochure.title}_${brochure.identifier}"
                val type = it.type.name
                // Removing before putting makes this new String instance the key, for the same
                // reason as in addHeroBannerTracking.
                brochureMap.remove(tag)
                brochureMap[tag] = brochure
                viewHolder.itemView.tag = tag

                // drop any previous tracking of this view in the cell type's context before re-adding it
                visibilityTracker.contextualTrackingInfoMaps[type]?.remove(viewHolder.itemView)
                visibilityTracker.addView(viewHolder.itemView, 0, type)
            }
            is HeroBrochureCell -> {
                val heroContent = cell.brochureHero
                // A null brochure puts the text "null" in the tag, so title "Summer" gives
                // "Summer_null".
                val tag = "${heroContent.title}_${heroContent.brochure?.identifier}"
                addHeroBannerTracking(tag, viewHolder, heroContent)
            }
            is HeroGenericCell -> {
                val heroContent = cell.genericHero
                // There is no separator here, so title "Sale" with deeplink "offers" gives
                // "Saleoffers".
                val tag = "${heroContent.title}${heroContent.deeplink}"
                addHeroBannerTracking(tag, viewHolder, heroContent)
            }
            is HeroBrochureListCell -> {
                val heroContent = cell.brochureListHero
                // The fixed prefix keeps this tag apart from brochure tags, which begin with the
                // title.
                val tag = "HeroBrochureList_${heroContent.title}"
                addHeroBannerTracking(tag, viewHolder, heroContent)
            }
            else -> Unit
        }
    }
}
