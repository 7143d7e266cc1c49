/*
 * Events a post card emits about video playback: a viewed event, and a stopped event carrying how
 * much was watched, each tied to its post.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.view.View

sealed class InspirationStreamVideoEvent private constructor(private val view: View?, val post: BringInspirationPostViewModel?) {

	class VideoViewedEvent(view: View, bringTemplateViewModel: BringInspirationPostViewModel) : InspirationStreamVideoEvent(view, bringTemplateViewModel)

	class VideoStoppedEvent(view: View, bringTemplateViewModel: BringInspirationPostViewModel, val watchedPercentage: Int) : InspirationStreamVideoEvent(view, bringTemplateViewModel)
}
