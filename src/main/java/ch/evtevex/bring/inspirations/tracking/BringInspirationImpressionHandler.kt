/*
 * Turns RecyclerView visibility changes into inspiration-stream tracking and per-view callbacks.
 * At construction it registers two listeners on the shared visibility tracker. Listener maps
 * visible views to cells through a position map and a cell list, then sends analytics and
 * promoted-content events. VideoVisibilityListener compares each update with the previous one and
 * calls visibleFunc or gotInvisibleFunc with the view's tag and any view holder stored in
 * viewHolderMap.
 */
package ch.evtevex.bring.inspirations.tracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.inspirations.ui.common.PostCell
import ch.evtevex.bring.inspirations.ui.common.TemplateCell
import ch.evtevex.bring.inspirations.views.exoplayer.ExoPlayerVideoType
import java.util.WeakHashMap

class BringInspirationImpressionHandler(
        val tracker: BringInspirationStreamTracker,
        val visibilityTracker: RecyclerViewViewVisibilityTracker,
        val visibleFunc: (View, Any, RecyclerView.ViewHolder?) -> Unit,
        val gotInvisibleFunc: (View, Any, RecyclerView.ViewHolder?) -> Unit) {

    /**
     * Weak keys let views that are no longer referenced elsewhere drop out of these maps.
     */
    val viewPositionMap = WeakHashMap<View, Int>()
    val viewHolderMap = WeakHashMap<View, RecyclerView.ViewHolder>()

    val listener = Listener()
    val videoVisibilityListener = VideoVisibilityListener()

    init {
        visibilityTracker.addVisibilityTrackerListener(listener)
        visibilityTracker.addVisibilityTrackerListener(videoVisibilityListener)
    }

    inner class Listener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {
        var bringViewCells = emptyList<BringRecyclerViewCell>()
        /**
         * Listener's lookups use this map, not the outer viewPositionMap. While it and
         * bringViewCells are empty, no visible view resolves to a cell.
         */
        var viewPositionMap = WeakHashMap<View, Int>()

        override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {
            // Views without a stored position, or whose position is past the end of
            // bringViewCells, are skipped. For example, position 5 with three cells gives null
            // from getOrNull.
            val cells = visibleViews.map { viewPositionMap[it] }.filterNotNull().map {
                bringViewCells.getOrNull(it)
            }.filterNotNull()

            // Every visible cell is tracked on every callback, so a cell that stays visible across
            // two updates is reported twice.
            cells.forEach { cell ->
                tracker.run {
                    val inspirationsTrackingManager = inspirationsTrackingManager
                    val fa = firebaseAnalyticsTracker

                    // Cells that are neither posts nor templates produce no events.
                    when (cell) {
                        is PostCell -> {
                            val post = cell.post

                            // Video events need both a URL and a video type other than NONE. The
                            // display and impression events below fire for every post cell.
                            if (cell.videoUrl != null && cell.videoType != ExoPlayerVideoType.NONE) {
                                fa.trackGAEvent("TemplateStream", "PostVideoViewed_%s".format(post.campaign), null)
                                inspirationsTrackingManager.trackPromotedPost("VideoView-PP", post)
                            }
                            fa.trackGAEvent("TemplateStream", "PostDisplay_%s".format(post.campaign), null)

                            inspirationsTrackingManager.trackPromotedPost("Impression-PP", post)
                        }
                        is TemplateCell -> {
                            val template = cell.template
                            val templateTracker = templateTracker

                            val campaign = template.campaign
                            val wadMeTemplate = template.contentOrigin
                            val tracking = template.tracking

                            // Only promoted templates are reported as impressions
                            if (wadMeTemplate.isPromotedTemplate) {
                                templateTracker.bringTemplateTrackingManager.trackPromotedTemplate("Impression-PT", campaign, wadMeTemplate, tracking)
                            }
                        }
                    }
                }
            }
        }
    }

    inner class VideoVisibilityListener : RecyclerViewViewVisibilityTracker.VisibilityTrackerListener {
        lateinit var bringViewCells: List<BringRecyclerViewCell>
        var previousVisibleViews = emptyList<View>()
        var previousInvisibleViews = emptyList<View>()

        override fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>) {

            // Only views that were not visible in the last update fire the callback. For example,
            // previous [A, B] and current [B, C] call visibleFunc for C only. Views without a tag
            // are skipped, and the view holder may be null.
            visibleViews.minus(previousVisibleViews).filter { it.tag != null }.forEach {
                visibleFunc.invoke(it, it.tag, viewHolderMap[it])
            }
            // The list is copied, so later changes to the caller's list cannot affect the next
            // comparison.
            previousVisibleViews = visibleViews.toList()

            invisibleViews.minus(previousInvisibleViews).filter { it.tag != null }.forEach {
                gotInvisibleFunc.invoke(it, it.tag, viewHolderMap[it])
            }
            previousInvisibleViews = invisibleViews.toList()

        }
    }
}
