/*
 * Binds one inspiration post to a stream card and turns the card's clicks and video playback into
 * relay events. render fills texts, colors, attribution and either an image or a video, resetting
 * whatever a previous post left on the recycled views. Clicks then emit the currently bound post
 * into the relays given to the constructor. gotVisible and gotInvisible start and stop playback
 * through the player manager and emit viewed and stopped video events. Video subscriptions live in
 * a disposable set that both render and gotInvisible cancel.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.inspirationstream.InspirationStreamVideoEvent.VideoStoppedEvent
import ch.evtevex.bring.activities.inspirationstream.InspirationStreamVideoEvent.VideoViewedEvent
import ch.evtevex.bring.templates.BringExoPlayerManager
import ch.evtevex.bring.ui.BringEmojiCompat
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.views.exoplayer.ExoPlayerVideoType

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.extensions.LayoutContainer

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor

import timber.log.Timber

/**
 * Each click stream set up here ends when the parent view detaches, so the holder keeps no handle
 * to tear them down.
 */
class PostCardViewHolder(
		override val containerView: View,
		private val picasso: Picasso,
		private val exoPlayerManager: BringExoPlayerManager,
		parent: View,
		primaryAction: PublishRelay<BringInspirationPostViewModel>,
		secondaryAction: PublishRelay<BringInspirationPostViewModel>,
		dismiss: PublishRelay<BringInspirationPostViewModel>,
		val videoEvent: PublishRelay<InspirationStreamVideoEvent>
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

	/**
	 * Subscriptions for the current post's video, cancelled by render and gotInvisible.
	 */
	private lateinit var videoDisposables: CompositeDisposable
	/**
	 * The post last passed to render; it is null until then, and clicks that arrive while it is
	 * null are dropped.
	 */
	var post: BringInspirationPostViewModel? = null
		private set

    // Views of the layout, looked up where the synthetic properties used to be.
    private val btnPostDismiss: android.widget.Button
        get() = containerView.findViewById(R.id.btnPostDismiss)
    private val btnPostPrimaryAction: android.widget.TextView
        get() = containerView.findViewById(R.id.btnPostPrimaryAction)
    private val btnPostSecondaryAction: android.widget.TextView
        get() = containerView.findViewById(R.id.btnPostSecondaryAction)
    private val guideMainContent: androidx.constraintlayout.widget.Guideline
        get() = containerView.findViewById(R.id.guideMainContent)
    private val imageOrVideo: android.widget.FrameLayout
        get() = containerView.findViewById(R.id.imageOrVideo)
    private val ivPostAttributionIcon: android.widget.ImageView
        get() = containerView.findViewById(R.id.ivPostAttributionIcon)
    private val ivPostImage: android.widget.ImageView
        get() = containerView.findViewById(R.id.ivPostImage)
    private val tvPostAttributionSubtitle: android.widget.TextView
        get() = containerView.findViewById(R.id.tvPostAttributionSubtitle)
    private val tvPostAttributionTitle: android.widget.TextView
        get() = containerView.findViewById(R.id.tvPostAttributionTitle)
    private val tvPostText: android.widget.TextView
        get() = containerView.findViewById(R.id.tvPostText)
    private val tvPostTitle: android.widget.TextView
        get() = containerView.findViewById(R.id.tvPostTitle)
    private val videoPost: ch.evtevex.bring.inspirations.widgets.BringExoPlayerView
        get() = containerView.findViewById(R.id.videoPost)

    /**
     * Read once from the inflated layout, before render can zero them, so a recycled card can get
     * its original margins back.
     */
    private val mediaTopMargin = (imageOrVideo.layoutParams as ConstraintLayout.LayoutParams).topMargin
    private val mediaGoneTopMargin = (imageOrVideo.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin

	init {

		// A tap anywhere on the card and a tap on the primary button both emit the bound post on
		// the primary action relay.
		Observable.merge(
				RxView.clicks(itemView),
				RxView.clicks(btnPostPrimaryAction)
		)
				.takeUntil(RxView.detaches(parent))
				.filter { post != null }.map { post!! }
				.subscribe(primaryAction)

		RxView.clicks(btnPostSecondaryAction)
				.takeUntil(RxView.detaches(parent))
				.filter { post != null }.map { post!! }
				.subscribe(secondaryAction)

		RxView.clicks(btnPostDismiss)
				.takeUntil(RxView.detaches(parent))
				.filter { post != null }.map { post!! }
				.subscribe(dismiss)

		videoDisposables = CompositeDisposable()
	}

	fun render(post: BringInspirationPostViewModel) {
		this.post = post

		// Cancels the previous post's video subscriptions; a disposed CompositeDisposable disposes
		// anything added to it later, so a fresh one is needed.
		videoDisposables.dispose()
		videoDisposables = CompositeDisposable()


		// Recolors the card background with this post's color through a SRC color filter.
		containerView.backgroundDrawable = ContextCompat.getDrawable(containerView.context, R.drawable.bg_inspiration_post)!!.apply {
			colorFilter = PorterDuffColorFilter(post.backgroundColor, PorterDuff.Mode.SRC)
		}

		ivPostAttributionIcon.visibility = if (post.attributionIcon == null) View.GONE else View.VISIBLE
		if (post.attributionIcon != null) {
			// The icon bytes are decoded into a new bitmap on every render.
			ivPostAttributionIcon.setImageBitmap(BitmapFactory.decodeByteArray(post.attributionIcon, 0, post.attributionIcon!!.size))
		}

		setOptionalTextOnView(post.attribution, tvPostAttributionTitle, post.foregroundColor)
		setOptionalTextOnView(post.attributionSubtitle, tvPostAttributionSubtitle, post.foregroundColor)
		setOptionalTextOnView(post.title, tvPostTitle, post.foregroundColor)
		setOptionalTextOnView(post.text, tvPostText, post.foregroundColor)
		// Action buttons are hidden when their action is not valid, even if they have text.
		setOptionalTextOnView(post.primaryActionText, btnPostPrimaryAction, post.actionForegroundColor, post.primaryActionValid)
		setOptionalTextOnView(post.secondaryActionText, btnPostSecondaryAction, post.actionForegroundColor, post.secondaryActionValid)
		btnPostDismiss.visibility = if (post.closable) View.VISIBLE else View.GONE

		(guideMainContent.layoutParams as ConstraintLayout.LayoutParams).apply {
			// Moves the main content 60 dp down to leave room for attribution content, or to 0 dp
			// when there is none.
			guideBegin = (if (post.hasAnyAttributionContent) 60 else 0).dip2px()
			orientation = ConstraintLayout.LayoutParams.HORIZONTAL
		}.also { guideMainContent.layoutParams = it }

		// Clears the previous post's media before choosing what this post shows.
		ivPostImage.visibility = View.GONE
		ivPostImage.setImageDrawable(null)

		videoPost.visibility = View.GONE
		videoPost.resetPlayer()

		// An image is shown only when there is no video at all, and a video needs both a URL and a
		// type other than NONE. Example: an image URL, a video URL and type NONE match neither
		// branch, so the whole media area is hidden.
		when {
			post.imageUrl != null && post.videoUrl == null && post.videoType == ExoPlayerVideoType.NONE -> {
				imageOrVideo.visibility = View.VISIBLE
				ivPostImage.visibility = View.VISIBLE
				picasso
						.load(post.imageUrl)
						.into(ivPostImage)
			}
			post.videoUrl != null && post.videoType != ExoPlayerVideoType.NONE -> {
				imageOrVideo.visibility = View.VISIBLE
				videoPost.visibility = View.VISIBLE
				videoPost.configure(post.videoUrl!!, post.videoType!!, post.imageUrl, post.backgroundColor, picasso)
			}
			else -> imageOrVideo.visibility = View.GONE
		}

		// Without attribution and title/text the media sits flush at the top of the card
		if (!(post.hasAnyAttributionContent || post.hasAnyTitleTextContent)) {
			(imageOrVideo.layoutParams as ConstraintLayout.LayoutParams).apply {
				topMargin = 0
				goneTopMargin = 0
			}.also { imageOrVideo.layoutParams = it }
		} else {
			(imageOrVideo.layoutParams as ConstraintLayout.LayoutParams).apply {
				// Restores the margins captured at construction, undoing any zeroing by an earlier
				// render on this recycled view.
				topMargin = mediaTopMargin
				goneTopMargin = mediaGoneTopMargin
			}.also { imageOrVideo.layoutParams = it }
		}
	}

	/**
	 * Starts playback when the post has a video URL, and reports each viewedTrigger emission as a
	 * VideoViewedEvent. That subscription goes into videoDisposables, so gotInvisible or the next
	 * render can cancel it. Nothing is subscribed when startPlayback returns null.
	 */
	fun gotVisible() {
		Timber.d(post?.uuid + ": gotVisible()")
		if (post?.videoUrl != null && post?.videoType ?: null != ExoPlayerVideoType.NONE) {
			Timber.i(post!!.uuid + ": starting video playback")
			exoPlayerManager.startPlayback(videoPost.context, post!!.campaign, Uri.parse(post!!.videoUrl), post!!.videoType!!, videoPost, 3000)?.viewedTrigger?.subscribe {
				if (post?.videoType != ExoPlayerVideoType.NONE) {
					videoEvent.accept(VideoViewedEvent(itemView, post!!))
				}
			}?.let { videoDisposables.add(it) }
		}
	}

	fun gotInvisible() {
		// Cleared first so that a late viewed trigger cannot report after playback has been
		// stopped.
		videoDisposables.clear()
		Timber.d(post?.uuid + ": gotInvisible()")
		if (post?.videoUrl != null && post?.videoType != ExoPlayerVideoType.NONE) {
			val playedPercentage = exoPlayerManager.stopPlayback(Uri.parse(post!!.videoUrl))
			Timber.i(post?.uuid + ": stopping video playback: played percentate " + playedPercentage)
			// A result of -1 from the manager sends no stopped event; any other value is sent as
			// the watched percentage.
			if (playedPercentage != -1) {
				videoEvent.accept(VideoStoppedEvent(itemView, post!!, playedPercentage))
			}
		}
	}

	/**
	 * Hides the view when text is null or show is false, but still sets the text and color on it.
	 */
	private fun setOptionalTextOnView(text: String?, textview: TextView, color: Int, show: Boolean = true) {

		textview.visibility = if (text == null || !show) View.GONE else View.VISIBLE
		textview.text = BringEmojiCompat.emojify(text)
		textview.textColor = color
	}

}
