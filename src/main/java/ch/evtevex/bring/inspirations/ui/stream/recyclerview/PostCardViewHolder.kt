package ch.evtevex.bring.inspirations.ui.stream.recyclerview

import android.os.Bundle
import android.view.View
import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.showSnackAndCopyToClipboard
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.inspirations.databinding.ViewBringInspirationStreamCardPostBinding
import ch.evtevex.bring.inspirations.ui.common.PostCell
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamPostEvent
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamVideoEvent
import ch.evtevex.bring.inspirations.views.exoplayer.BringExoPlayerManager
import ch.evtevex.bring.inspirations.views.exoplayer.ExoPlayerVideoType
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A post card: an image or a video, and up to two actions. The video is started and stopped by
 * the stream adapter when the card becomes visible or invisible.
 */
class PostCardViewHolder(
    val binding: ViewBringInspirationStreamCardPostBinding,
    picasso: Picasso,
    val exoPlayerManager: BringExoPlayerManager,
    primaryAction: PublishRelay<InspirationStreamPostEvent>,
    secondaryAction: PublishRelay<InspirationStreamPostEvent>,
    postShare: PublishRelay<InspirationStreamPostEvent>,
    val videoEvents: PublishRelay<InspirationStreamVideoEvent>,
    presentationModeToggle: BinaryFeatureToggle,
) : InspirationEntryViewHolder(binding, picasso) {

    /**
     * Stays null until the first render; clicks before it emit nothing.
     */
    var cell: PostCell? = null

    /**
     * Holds what the playing video subscribed; disposed when the card scrolls out.
     */
    var videoDisposables = CompositeDisposable()

    init {
        // A tap on the card counts as the primary action.
        addDisposable(itemView.clicks()
            .filter { cell?.primaryActionValid == true }
            .map { InspirationStreamPostEvent(cell!!.post) }
            .subscribe(primaryAction))

        addDisposable(binding.btnPostPrimaryAction.clicks()
            .filter { cell != null }
            .map { InspirationStreamPostEvent(cell!!.post) }
            .subscribe(primaryAction))

        addDisposable(binding.btnPostSecondaryAction.clicks()
            .filter { cell != null }
            .map { InspirationStreamPostEvent(cell!!.post) }
            .subscribe(secondaryAction))

        addDisposable(binding.btnSharePost.clicks()
            .filter { cell != null }
            .map { InspirationStreamPostEvent(cell!!.post) }
            .subscribe(postShare))

        // The toggle is read once, at construction.
        if (presentationModeToggle.isEnabled) {
            addDisposable(itemView.longClicks()
                .filter { cell != null }
                .doOnNext { showSnackAndCopyToClipboard(viewHolderView, "Post ID", cell!!.post.uuid) }
                .subscribe())
        }
    }

    override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
        val postCell = cell as PostCell
        // The card's tag lets the visibility tracker hand the cell to the video callbacks.
        itemView.tag = postCell
        setHeaderInfo(postCell)

        if (payloads.isEmpty) {
            videoDisposables.dispose()
            videoDisposables = CompositeDisposable()

            val hasVideo = postCell.videoUrl != null && postCell.videoType != ExoPlayerVideoType.NONE
            binding.videoPost.visibility = if (hasVideo) View.VISIBLE else View.GONE
            binding.ivPostImage.visibility = if (hasVideo) View.GONE else View.VISIBLE
            val imageUrl = postCell.imageLoadingInfo.url
            if (!hasVideo) {
                if (imageUrl == null) {
                    binding.ivPostImage.setImageResource(R.drawable.template_bring_fallback)
                } else {
                    // Load once the view has been laid out and has its size.
                    binding.ivPostImage.post {
                        picasso.load(imageUrl).fit().centerCrop().into(binding.ivPostImage)
                    }
                }
            }

            binding.btnPostPrimaryAction.text = postCell.primaryActionText
            binding.btnPostPrimaryAction.visibility = if (postCell.primaryActionValid) View.VISIBLE else View.GONE
            binding.btnPostSecondaryAction.text = postCell.secondaryActionText
            binding.btnPostSecondaryAction.visibility = if (postCell.secondaryActionValid) View.VISIBLE else View.GONE
        }
        this.cell = postCell
    }
}
