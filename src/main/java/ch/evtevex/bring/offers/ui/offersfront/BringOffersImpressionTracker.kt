/*
 * Fires impression tracking when offer rows scroll into view. On bind, each cell's data goes into
 * maps keyed by its toString, and its item view is added to the visibility tracker. On each
 * visibility callback, the listener reads the String tag of every view that just became visible,
 * looks up those maps, and sends a brochure, a configured or an external impression. A row counts
 * only if it was not visible in the previous callback, so it fires once each time it enters the
 * screen. Adapters must therefore set the view tag to cell.toString() for the lookup to find
 * anything.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingReplacements

import java.util.WeakHashMap

class BringOffersImpressionTracker(
    val offersTracking: BringOffersTrackingManager,
    val visibilityTracker: RecyclerViewViewVisibilityTracker
) {
    /**
     * The map keys are weak references, so the garbage collector may clear an entry once nothing
     * else refers to the stored key string.
     */
    val brochureMap = WeakHashMap<String, BringBrochure>()
    val trackingsMap = WeakHashMap<String, Map<String, List<BringConfigurableTracking>>>()
    val replacementsMap = WeakHashMap<String, BringTrackingReplacements>()
    val externalTrackersMap = WeakHashMap<String, Map<String, Set<String>>>()

    /**
     * Shared empty replacement set, passed for hero list cells and generic hero cells.
     */
    val emptyReplacements = BringTrackingReplacements()

    init {
        visibilityTracker.addVisibilityTrackerListener(object : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {

            // Views that were visible in the last callback; the set difference against this list
            // keeps only newly visible ones.
            var previousVisibleViews = emptyList<View>()

            override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
                // process views that have just become visible
                visibleViews.minus(previousVisibleViews)
                    .filter { it.tag is String }
                    .forEach {
                        val viewTag = it.tag as String

                        val trackings: Map<String, List<BringConfigurableTracking>> = trackingsMap[viewTag] ?: emptyMap()
                        val brochure: BringBrochure? = brochureMap[viewTag]
                        val replacements: BringTrackingReplacements? = replacementsMap[viewTag]

                        // A registered brochure takes priority, and the configured branch is then
                        // skipped. The configured branch needs both non-empty trackings and a
                        // replacement set.
                        if (brochure != null) {
                            offersTracking.brochureImpressionTracking(brochure, trackings)
                        }
                        else if (!trackings.isEmpty() && replacements != null) {
                            offersTracking.trackWithConfiguredTrackings(trackings, "impression", replacements)
                        }

                        // External trackers fire regardless of which of the two branches above
                        // ran.
                        val externalTrackers: Map<String, Set<String>>? = externalTrackersMap[viewTag]
                        if (externalTrackers != null) {
                            offersTracking.callExternalTrackers("impression", externalTrackers)
                        }
                    }

                // toList stores a copy, so later changes to the list passed in do not affect the
                // next comparison.
                previousVisibleViews = visibleViews.toList()
            }
        })
    }

    fun addBrochureViewTracking(viewTag: String, holder: RecyclerView.ViewHolder, trackings: Map<String, List<BringConfigurableTracking>>, brochure: BringBrochure) {
        brochureMap[viewTag] = brochure
        trackingsMap[viewTag] = trackings

        visibilityTracker.addView(holder.itemView, 0)
    }

    fun addGenericViewTracking(viewTag: String, holder: RecyclerView.ViewHolder, trackings: Map<String, List<BringConfigurableTracking>>, replacements: BringTrackingReplacements) {
        // With empty trackings nothing is stored and the view is not added, so this call alone
        // does not make the view fire impressions.
        if (!trackings.isEmpty()) {
            trackingsMap[viewTag] = trackings
            replacementsMap[viewTag] = replacements

            visibilityTracker.addView(holder.itemView, 0)
        }
    }

    fun addExternalTrackers(trackers: Map<String, Set<String>>, viewTag: String) {
        if (!trackers.isEmpty()) {
            externalTrackersMap[viewTag] = trackers
        }
    }

    fun onBindView(viewHolder: RecyclerView.ViewHolder, cell: BringRecyclerViewCell) {
        val key = cell.toString()

        when (cell) {

            is BringBrochureCell -> {
                addBrochureViewTracking(key, viewHolder, cell.trackings, cell.brochure)
            }
            is BringOfferHeroBrochureCell -> {
                // A hero without a brochure is skipped entirely, including its external trackers.
                val brochure = cell.brochureHero.brochure ?: return

                addBrochureViewTracking(key, viewHolder, cell.brochureHero.trackings, brochure)
                addExternalTrackers(cell.brochureHero.trackers, key)
            }
            is BringOfferHeroBrochureListCell -> {
                addGenericViewTracking(key, viewHolder, cell.brochureListHero.trackings, emptyReplacements)
                addExternalTrackers(cell.brochureListHero.trackers, key)
            }
            is BringOfferHeroGenericCell -> {
                addGenericViewTracking(key, viewHolder, cell.genericHero.trackings, emptyReplacements)
                addExternalTrackers(cell.genericHero.trackers, key)
            }
            is BringOffersCompanyCell -> {
                // Company impressions fill the two placeholders from the cell; for example, id 42
                // and title "Shop" put 42 into {companyId} and "Shop" into {companyName}.
                val companyReplacements = BringTrackingReplacements(
                    "{companyId}" to cell.id,
                    "{companyName}" to cell.title
                )

                addGenericViewTracking(key, viewHolder, cell.trackings, companyReplacements)
            }
            is BringOffersProductCell -> {
                // Product cells bring their own replacements instead of the shared empty set.
                addGenericViewTracking(key, viewHolder, cell.trackings, cell.trackingReplacements)
                addExternalTrackers(cell.trackers, key)
            }
        }
    }
}
