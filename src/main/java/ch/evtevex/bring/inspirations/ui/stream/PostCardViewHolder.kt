/*
 * Binds an inspiration-stream post to a recycled card and turns taps on it into that post being
 * pushed onto relays. The constructor subscribes to each button's clicks once, drops clicks while
 * no post is bound, and ends those streams when the parent view detaches, so a later bind only has
 * to swap the post field. render fills texts, colors, button icons, the guideline and the media
 * area, renews the per-bind video subscriptions and then notifies the impression trackers. RESUMED
 * and PAUSED lifecycle events call gotVisible and gotInvisible, which start and stop playback
 * through the player manager; its viewed and ended triggers become video events.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import ch.evtevex.bring.base.lifecycle.BringLifecycleObservable
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.inspirations.R
import ch.evtevex.bring.inspirations.views.exoplayer.BringExoPlayerManager
import ch.evtevex.bring.inspirations.views.exoplayer.ExoPlayerVideoType
import ch.evtevex.bring.inspirations.widgets.BringExoPlayerView
import ch.evtevex.bring.ui.BringEmojiCompat
import ch.evtevex.bring.ui.recyclerview.BringImpressionTracker
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.widgets.showSnackAndCopyToClipboard
import ch.evtevex.bring.ui.widgets.BringTextView500
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.longClicks
import com.jakewharton.rxrelay2.PublishRelay
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

@SuppressLint("CheckResult")
class PostCardViewHolder(override val containerView: View,
                         private val picasso: Picasso,
                         private val exoPlayerManager: BringExoPlayerManager,
                         lifecycleObservable: BringLifecycleObservable,
                         parent: View,
                         primaryAction: PublishRelay<BringInspirationPostViewModel>,
                         secondaryAction: PublishRelay<BringInspirationPostViewModel>,
                         dismiss: PublishRelay<BringInspirationPostViewModel>,
                         sharePost: PublishRelay<BringInspirationPostViewModel>,
                         private val videoEvent: PublishRelay<InspirationStreamVideoEvent>,
                         developmentMode: FeatureToggle,
                         private val impressionTrackers: List<BringImpressionTracker>) : BringBaseViewHolder<PostCell>(containerView), LayoutContainer {

  /**
   * Holds the subscriptions to the current playback's viewed and ended triggers. gotInvisible
   * clears it and render replaces it on each bind.
   */
  private lateinit var videoDisposables: CompositeDisposable

  /**
   * Read once at construction, before any bind changes the layout params, so render can restore
   * these values after a post that set them to zero.
   */
  private val mediaTopMargin = (containerView.findViewById<FrameLayout>(R.id.imageOrVideo).layoutParams as ConstraintLayout.LayoutParams).topMargin
  private val mediaGoneTopMargin = (containerView.findViewById<FrameLayout>(R.id.imageOrVideo).layoutParams as ConstraintLayout.LayoutParams).goneTopMargin

  /**
   * Only render sets this. It is null until the first bind, which is why every click stream
   * filters on it before the non-null assertion.
   */
  var post: BringInspirationPostViewModel? = null
    private set

  init {
    val postClicks: Observable<Unit> = itemView.clicks()
    // A tap anywhere on the card and a tap on the primary button both emit the primary action for
    // the bound post.
    addDisposable(
        Observable.merge(postClicks,
            containerView.findViewById<BringTextView500>(R.id.btnPostPrimaryAction).clicks())
            .takeUntil(parent.detaches())
            .filter { post != null }
            .map { post!! }
            .subscribe(primaryAction))

    addDisposable(
        containerView.findViewById<BringTextView500>(R.id.btnPostSecondaryAction).clicks()
            .takeUntil(parent.detaches())
            .filter { post != null }
            .map { post!! }
            .subscribe(secondaryAction))

    addDisposable(containerView.findViewById<ImageButton>(R.id.btnPostDismiss).clicks()
        .takeUntil(parent.detaches())
        .filter { post != null }
        .map { post!! }
        .subscribe(dismiss))

    addDisposable(containerView.findViewById<BringTextView500>(R.id.btnSharePost).clicks()
        .takeUntil(parent.detaches())
        .filter { post != null }
        .map { post!! }
        .subscribe(sharePost))
    // Unlike the click streams, this subscription has no takeUntil on the parent's detach.
    addDisposable(lifecycleObservable.getLifecycleEvents()
        .doOnNext { lifecycleEvent ->
          when (lifecycleEvent) {
            BringLifecycleObservable.Event.RESUMED -> gotVisible()
            BringLifecycleObservable.Event.PAUSED -> gotInvisible()
            else                                  -> {
            }
          }
        }
        .subscribe())
    // Only in development mode, a long press copies the bound post's uuid through the snackbar
    // helper.
    if (developmentMode.isEnabled) {
      addDisposable(
          itemView.longClicks()
              .takeUntil(parent.detaches())
              .filter { post != null }
              .doOnNext { _ ->
                run {
                  showSnackAndCopyToClipboard(containerView, "Post ID", post!!.uuid)
                }

              }.subscribe())
    }
    // Created here so that render's first dispose call has an instance to work on.
    videoDisposables = CompositeDisposable()
  }

  /**
   * Does nothing when no post is bound or the post has no video URL. Playback starts only when the
   * video type is also not NONE.
   */
  fun gotVisible() {
    Timber.d(post?.uuid + ": gotVisible()")
    if (post != null) {
      if (post!!.videoUrl == null) {
        return
      }
      if (post!!.videoType != ExoPlayerVideoType.NONE) {
        Timber.i(post!!.uuid + ": starting video playback")
        // This local copy lets the trigger callbacks below keep the post that started playback,
        // even if render later binds a different one. The assertion below also smart-casts it to
        // non-null for the remaining uses.
        val post = post
        val playback: BringExoPlayerManager.BringExoPlayerState? = exoPlayerManager.startPlayback(
            containerView.findViewById<BringExoPlayerView>(R.id.videoPost).context,
            post!!.campaign,
            Uri.parse(post.videoUrl),
            post.videoType,
            containerView.findViewById<BringExoPlayerView>(R.id.videoPost),
            3000L)
        // The manager may return null, and then no trigger is subscribed. Each subscription is
        // added to videoDisposables so gotInvisible or the next bind can end it.
        playback?.viewedTrigger?.subscribe { _ ->
          if (post.videoType != ExoPlayerVideoType.NONE) {
            videoEvent.accept(InspirationStreamVideoEvent.VideoViewedEvent(itemView, post))
          }
        }?.let { videoDisposables.add(it) }
        playback?.endedTrigger?.subscribe { playedPercentage ->
          if (post.videoType != ExoPlayerVideoType.NONE) {
            videoEvent.accept(InspirationStreamVideoEvent.VideoStoppedEvent(itemView, post, playedPercentage))
          }
        }?.let { videoDisposables.add(it) }
      }
    }
  }

  /**
   * Trigger subscriptions are cleared before playback is stopped. With no post bound, the
   * videoType check passes because null is not NONE, but videoUrl is null, so nothing is stopped.
   */
  fun gotInvisible() {
    videoDisposables.clear()
    Timber.d(post?.uuid + ": gotInvisible()")
    val videoUrl: String? = post?.videoUrl
    if (post?.videoType != ExoPlayerVideoType.NONE && videoUrl != null) {
      exoPlayerManager.stopPlayback(Uri.parse(videoUrl))
      Timber.i(post?.uuid + ": stopping video playback")
    }
  }

  override fun render(cellItem: PostCell, payloads: List<Any>?) {
    post = cellItem.post
    // A disposed CompositeDisposable disposes anything added to it later, so the one disposed here
    // is replaced before this bind can use it.
    videoDisposables.dispose()
    videoDisposables = CompositeDisposable()

    // the background color is applied as a color filter on the card background drawable
    val background = getDrawable(R.drawable.bring_inspiration_stream_card_post_background)
    // The post is asserted non-null here, so a cell whose post is null throws on this line.
    background?.colorFilter = PorterDuffColorFilter(post!!.backgroundColor, PorterDuff.Mode.SRC)
    containerView.background = background

    // The icon bytes are decoded again on every bind. decodeByteArray returns null for data it
    // can't decode, which leaves the view visible with no image.
    containerView.findViewById<RoundedImageView>(R.id.ivPostAttributionIcon).visibility =
        if (post?.attributionIcon == null) View.GONE else View.VISIBLE
    post?.attributionIcon?.let { icon ->
      containerView.findViewById<RoundedImageView>(R.id.ivPostAttributionIcon).setImageBitmap(
          BitmapFactory.decodeByteArray(icon, 0, icon.size))
    }

    val attribution: TextView = containerView.findViewById(R.id.tvPostAttributionTitle)
    setOptionalTextOnView(post?.attribution, attribution, post!!.foregroundColor)

    val attributionSubtitle: TextView = containerView.findViewById(R.id.tvPostAttributionSubtitle)
    setOptionalTextOnView(post?.attributionSubtitle, attributionSubtitle, post!!.foregroundColor)

    val title: TextView = containerView.findViewById(R.id.tvPostTitle)
    setOptionalTextOnView(post?.title, title, post!!.foregroundColor)

    val description: TextView = containerView.findViewById(R.id.tvPostText)
    setOptionalTextOnView(post?.text, description, post!!.foregroundColor)

    val primaryActionButton: TextView = containerView.findViewById(R.id.btnPostPrimaryAction)
    // The primary button is shown only when it has text and primaryActionValid is true.
    setOptionalTextOnView(post?.primaryActionText, primaryActionButton, post!!.actionForegroundColor, post!!.primaryActionValid)

    prepareButtons(this.post!!)

    // set vertical position of guideline, depending on whether there is attribution content or not
    val mainContentGuideline: Guideline = containerView.findViewById(R.id.guideMainContent)
    val layoutParams: ConstraintLayout.LayoutParams = mainContentGuideline.layoutParams as
        ConstraintLayout.LayoutParams
    // For example, a post with attribution content puts the guideline 60 dp from the top,
    // converted to pixels. Without it the guideline sits at 0, so the main content starts at the
    // top.
    layoutParams.guideBegin = (if (post!!.hasAnyAttributionContent) 60 else 0).dip2px()
    layoutParams.orientation = ConstraintLayout.LayoutParams.HORIZONTAL

    mainContentGuideline.layoutParams = layoutParams

    // The previous post's image and video are hidden and cleared first, so a recycled card doesn't
    // show old media while the new image loads.
    containerView.findViewById<ImageView>(R.id.ivPostImage).visibility = View.GONE
    containerView.findViewById<ImageView>(R.id.ivPostImage).setImageDrawable(null)
    containerView.findViewById<BringExoPlayerView>(R.id.videoPost).visibility = View.GONE
    setUpVideoOrImage(post!!)

    // Other posts get the layout's margins back, as a recycled holder may have dropped them.
    if (!post!!.hasAnyAttributionContent && !post!!.hasAnyTitleTextContent) {
      // nothing is shown above the image or video, so its top margin is dropped
      val videoViewLayoutParams: ConstraintLayout.LayoutParams = containerView.findViewById<FrameLayout>(R.id.imageOrVideo).layoutParams as
          ConstraintLayout.LayoutParams
      videoViewLayoutParams.topMargin = 0
      videoViewLayoutParams.goneTopMargin = 0
      containerView.findViewById<FrameLayout>(R.id.imageOrVideo).layoutParams = videoViewLayoutParams
    } else {
      (containerView.findViewById<FrameLayout>(R.id.imageOrVideo).layoutParams as ConstraintLayout.LayoutParams).apply {
        topMargin = mediaTopMargin
        goneTopMargin = mediaGoneTopMargin
      }.also { containerView.findViewById<FrameLayout>(R.id.imageOrVideo).layoutParams = it }
    }

    // Trackers run last, once every view reflects the new post.
    for (tracker in impressionTrackers) {
      tracker.onBindView(this)
    }
  }

  /**
   * Picks one of three cases. An image-only post needs imageUrl, no videoUrl and video type NONE.
   * A video post needs videoUrl and a type other than NONE, and passes imageUrl along to
   * configure. Anything else hides the whole media frame. For example, a post with a videoUrl but
   * type NONE lands in the last case even if it has an imageUrl.
   */
  private fun setUpVideoOrImage(post: BringInspirationPostViewModel) {
    containerView.findViewById<BringExoPlayerView>(R.id.videoPost).resetPlayer()
    if (post.imageUrl != null && post.videoUrl == null && post.videoType == ExoPlayerVideoType.NONE) {
      containerView.findViewById<FrameLayout>(R.id.imageOrVideo).visibility = View.VISIBLE
      containerView.findViewById<ImageView>(R.id.ivPostImage).visibility = View.VISIBLE
      picasso.load(post.imageUrl)
          .into(containerView.findViewById<ImageView>(R.id.ivPostImage))
    } else if (post.videoUrl != null && post.videoType != ExoPlayerVideoType.NONE) {
      containerView.findViewById<FrameLayout>(R.id.imageOrVideo).visibility = View.VISIBLE
      containerView.findViewById<BringExoPlayerView>(R.id.videoPost).visibility = View.VISIBLE
      containerView.findViewById<BringExoPlayerView>(R.id.videoPost)
          .configure(post.videoUrl, post.videoType, post.imageUrl, post.backgroundColor, picasso)
    } else {
      containerView.findViewById<FrameLayout>(R.id.imageOrVideo).visibility = View.GONE
    }
  }

  /**
   * The primary button gets the add-to-list icon or no icon. The secondary button gets either the
   * add-to-list or the link-out icon, and is visible only when secondaryActionValid is true.
   */
  private fun prepareButtons(post: BringInspirationPostViewModel) {
    if (post.primaryActionIsAddItem) {
      setDrawableInTextView(containerView.findViewById(R.id.btnPostPrimaryAction), getDrawable(R.drawable.bring_ic_inspiration_stream_add_to_list))
    } else {
      setDrawableInTextView(containerView.findViewById(R.id.btnPostPrimaryAction), null)
    }
    if (post.secondaryActionIsAddItem) {
      setDrawableInTextView(containerView.findViewById(R.id.btnPostSecondaryAction), getDrawable(R.drawable.bring_ic_inspiration_stream_add_to_list))
    } else {
      setDrawableInTextView(containerView.findViewById(R.id.btnPostSecondaryAction), getDrawable(R.drawable.bring_ic_inspiration_stream_linkout))
    }
    // Inside this branch show is always true, so visibility depends only on whether
    // secondaryActionText is non-null. The line after it then forces the button visible anyway.
    if (post.secondaryActionValid) {
      setOptionalTextOnView(post.secondaryActionText, containerView.findViewById(R.id.btnPostSecondaryAction), post.actionForegroundColor,
          post.secondaryActionValid)
      containerView.findViewById<TextView>(R.id.btnPostSecondaryAction).visibility = View.VISIBLE
    } else {
      containerView.findViewById<TextView>(R.id.btnPostSecondaryAction).visibility = View.GONE
    }
    // The dismiss button follows the post's closable flag.
    containerView.findViewById<View>(R.id.btnPostDismiss).visibility = if (post.closable) View.VISIBLE else View.GONE
  }

  /**
   * The view is shown only when text is non-null and show is true. The text and color are set in
   * both cases, so a hidden view still holds the current post's values.
   */
  private fun setOptionalTextOnView(text: String?, textView: TextView, color: Int,
                                    show: Boolean = true) {
    textView.visibility = if (text != null && show) View.VISIBLE else View.GONE
    textView.text = BringEmojiCompat.emojify(text)
    textView.setTextColor(color)
  }
}
