/*
 * Binds intro pages into a RecyclerView, drawing each page from one IntroCell: a background color,
 * a foreground image, a background image, title and message text, and an optional Lottie
 * animation. Colors, images and animations come from a ResourceOrString, where a resource id takes
 * precedence over the string, and string images load through Picasso. Every view holder sends the
 * end of its animation into one relay, introAnimationFinished, which all the adapter's holders
 * share, so a caller can observe completion across pages.
 */
package ch.evtevex.bring.misc.activities.intro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.misc.R
import ch.evtevex.bring.ui.SafeText
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.base.views.FitWidthAtBottomImageView
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.toColor
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.Observable

class BringIntroAdapter(context: Context, private val picasso: Picasso) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Emits true each time an animation ends on a holder that has already rendered a cell with an
     * animation.
     */
    val introAnimationFinished = PublishRelay.create<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.view_intro, parent, false)
        return IntroViewHolder(view, picasso, introAnimationFinished)
    }

    internal class IntroViewHolder(view: View, private val picasso: Picasso, introAnimationFinished: PublishRelay<Boolean>) : BringBaseViewHolder<IntroCell>(view) {

        private var cellItem: IntroCell? = null
        /**
         * Read once from the inflated layout, so render can restore this gravity after a page
         * without a title has centered the message.
         */
        private val defaultTextGravity = view.findViewById<TextView>(R.id.tvIntroText).gravity

        init {
            // The listener is attached once when the holder is created rather than on each render,
            // so rebinding does not stack listeners. The filter drops end events until render
            // stores a cell, and render stores one only for cells that have an animation.
            addDisposable(Observable.create<Boolean> { emitter ->
                containerView.findViewById<BringLottieAnimationView>(R.id.laIntroAnimation).addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        emitter.onNext(true)
                    }
                })
            }.filter { cellItem != null }.subscribe(introAnimationFinished))
        }

        override fun render(cellItem: IntroCell, payloads: List<Any>) {
            val backgroundColor = getColorFromCell(cellItem.backgroundColor, Color.parseColor("#3A414A"))
            containerView.findViewById<ConstraintLayout>(R.id.flIntroImage).setBackgroundColor(backgroundColor)

            applyImage(containerView.findViewById<FitWidthAtBottomImageView>(R.id.ivIntroImage), cellItem.image, cellItem.scaleType)
            applyImage(containerView.findViewById<FitWidthAtBottomImageView>(R.id.ivIntroBackgroundImage), cellItem.backgroundImage, cellItem.scaleType)
            val fontColor = getColorFromCell(cellItem.fontColor, Color.WHITE)

            applyText(containerView.findViewById<TextView>(R.id.tvIntroTitle), cellItem.title, fontColor)
            applyText(containerView.findViewById<TextView>(R.id.tvIntroText), cellItem.message, fontColor)

            // applyText above hides a blank title, so this check relies on it having run first; a
            // message with no title is then centered.
            if (containerView.findViewById<View>(R.id.tvIntroTitle).visibility == View.GONE) {
                containerView.findViewById<TextView>(R.id.tvIntroText).gravity = Gravity.CENTER
            } else {
                containerView.findViewById<TextView>(R.id.tvIntroText).gravity = defaultTextGravity
            }

            // When a cell has neither source, the animation view is hidden; otherwise the resource
            // id is used in preference to the URL.
            containerView.findViewById<View>(R.id.laIntroAnimation).visibility = if (cellItem.lottieAnimation.hasValue()) View.VISIBLE else View.GONE
            if (cellItem.lottieAnimation.hasValue()) {
                if (cellItem.lottieAnimation?.resId != null) {
                    containerView.findViewById<BringLottieAnimationView>(R.id.laIntroAnimation).setAnimation(cellItem.lottieAnimation?.resId!!)
                } else if (cellItem.lottieAnimation?.url != null) {
                    containerView.findViewById<BringLottieAnimationView>(R.id.laIntroAnimation).setAnimationFromUrl(cellItem.lottieAnimation?.url!!)
                }

                // Storing the cell only here is what lets the filter in init pass animation-end
                // events on to the relay.
                this.cellItem = cellItem
            }
        }

        /**
         * A resource id takes precedence over the string, a string goes through toColor with the
         * default passed along, and if neither is set the default is returned unchanged.
         */
        private fun getColorFromCell(color: ResourceOrString?, defaultColor: Int) = when {
            color?.resId != null -> getColor(color.resId)
            color?.url != null -> toColor(defaultColor, color.url)
            else -> defaultColor
        }

        /**
         * A null SafeText gives null text and hides the view, and so does text that resolves to
         * blank.
         */
        private fun applyText(textView: TextView, safeText: SafeText?, textColor: Int) {
            val title = safeText?.getString(context)
            textView.text = title
            textView.visibility = if (title.isNotNullOrBlank()) View.VISIBLE else View.GONE
            textView.setTextColor(textColor)
        }

        private fun applyImage(imageView: ImageView, resourceOrString: ResourceOrString?, scaleType: ImageView.ScaleType) {
            // The image is cleared and any pending Picasso load for this view is cancelled first,
            // so a rebound holder neither shows the previous page's image nor receives its late
            // load.
            imageView.setImageDrawable(null)
            picasso.cancelRequest(imageView)

            if (resourceOrString.hasValue()) {
                if (resourceOrString?.resId != null) {
                    imageView.setImageResource(resourceOrString.resId)
                } else if (resourceOrString?.url != null) {
                    picasso
                            .load(resourceOrString.url)
                            .fit()
                            .into(imageView)
                }
                // The scale type is set for both resource and URL images.
                imageView.scaleType = scaleType
                imageView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the view's space in the layout.
                imageView.visibility = View.INVISIBLE
            }
        }
    }
}
