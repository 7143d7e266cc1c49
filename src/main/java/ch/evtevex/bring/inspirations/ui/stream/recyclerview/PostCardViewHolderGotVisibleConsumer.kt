package ch.evtevex.bring.inspirations.ui.stream.recyclerview

import ch.evtevex.bring.inspirations.ui.common.PostCell
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamVideoEvent
import io.reactivex.rxjava3.functions.Consumer

/**
 * Receives how much of a post's video was watched (0-100, in steps of five) when playback stops,
 * and reports it for that post.
 */
class PostCardViewHolderGotVisibleConsumer(
    private val holder: PostCardViewHolder,
    private val cell: PostCell,
) : Consumer<Int> {
    override fun accept(watchedPercentage: Int) {
        holder.videoEvents.accept(InspirationStreamVideoEvent.VideoStoppedEvent(cell.post, watchedPercentage))
    }
}
