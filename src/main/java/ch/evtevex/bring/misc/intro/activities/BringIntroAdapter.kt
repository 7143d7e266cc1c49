/*
 * Renders intro screens in a RecyclerView, one IntroViewHolder per cell, and reports Lottie
 * animation ends through a shared relay. onCreateViewHolder passes the adapter's Picasso and
 * introAnimationFinished into every holder it builds. Each holder's render fills images, colors,
 * texts and the animation from an IntroCell. A holder forwards animation ends to the relay only
 * after render has given it a cell with an animation.
 */
package ch.evtevex.bring.misc.intro.activities

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.misc.databinding.ViewIntroBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.toColor

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.core.Observable

class BringIntroAdapter(
	val picasso: Picasso,
) : BringBaseRecyclerViewAdapter() {

	/**
	 * Shared by every holder; receives true each time a holder's animation ends, once that holder
	 * has rendered an animated cell.
	 */
	val introAnimationFinished: PublishRelay<Boolean> = PublishRelay.create()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			// ordinal of the first IntroViewType
			0 -> {
				IntroViewHolder(
					ViewIntroBinding.inflate(
						LayoutInflater.from(parent.context),
						parent,
						false,
					),
					picasso,
					introAnimationFinished,
				)
			}
			else -> {
				// Only view type 0 is supported; any other type fails here.
				throw IllegalArgumentException()
			}
		}
	}

	class IntroViewHolder(
		val binding: ViewIntroBinding,
		val picasso: Picasso,
		introAnimationFinished: PublishRelay<Boolean>,
	) : BringBaseViewHolder<IntroCell>(binding) {
		var cellItem: IntroCell? = null
		private val defaultTextGravity = binding.tvIntroText.gravity

		init {
			// The listener is attached once per holder when this observable is subscribed here,
			// and the subscription is handed to addDisposable.
			addDisposable(Observable.create<Boolean> { emitter ->
				binding.laIntroAnimation.addAnimatorListener(AnimationEndEmitter(emitter))
			}
				// Only forward animation ends once a cell with an animation has been rendered.
				.filter { cellItem != null }
				.subscribe(introAnimationFinished),
			)
		}

		fun applyImage(imageView: ImageView, image: ResourceOrString?, defaultScaleType: ImageView.ScaleType) {
			// Clearing the drawable and cancelling any pending Picasso load first keeps a recycled
			// view from showing the previous cell's image or one that arrives late.
			imageView.setImageDrawable(null)
			picasso.cancelRequest(imageView)
			if (image.hasValue()) {
				if (image != null) {
					when {
						// A resource id takes precedence over a URL when both are set.
						image.resId != null -> imageView.setImageResource(image.resId)
						image.url != null -> picasso.load(image.url).into(imageView)
					}
				}
				imageView.scaleType = defaultScaleType
				imageView.visibility = View.VISIBLE
			} else {
				// INVISIBLE rather than GONE keeps the image's layout space when there is nothing
				// to show.
				imageView.visibility = View.INVISIBLE
			}
		}

		fun applyText(textView: TextView, text: SafeText?, color: Int) {
			val textString = text?.getString(context)
			textView.text = textString
			// A null or blank string collapses the view with GONE, freeing its space.
			textView.visibility = if (textString.isNotNullOrBlank()) View.VISIBLE else View.GONE
			textView.setTextColor(color)
		}

		fun getColorFromCell(str: ResourceOrString?, default: Int): Int {
			return when {
				// The resource id wins; otherwise the string goes to toColor with the default
				// passed along, and with neither the default is used.
				str?.resId != null -> getColor(str.resId)
				str?.url != null -> toColor(default, str.url)
				else -> default
			}
		}

		override fun render(cellItem: IntroCell, payloads: Bundle) {
			val introCell = cellItem
			val imageBackgroundColor = introCell.imageBackgroundColor
			val message2 = introCell.message2
			val lottieAnimation = introCell.lottieAnimation

			val defaultBackgroundColor = getColor(R.color.default_intro_background)
			val defaultTextColor = Color.WHITE

			val flIntroImage: View
			val tvDescription: TextView
			val tvText: TextView
			val tvTitle: TextView
			val laIntroAnimation: BringLottieAnimationView

			binding.also {
				flIntroImage = it.flIntroImage
				tvDescription = it.tvDescriptionText
				tvText = it.tvIntroText
				tvTitle = it.tvIntroTitle
				laIntroAnimation = it.laIntroAnimation
			}

			val flIntroImageBackgroundColor = getColorFromCell(imageBackgroundColor, defaultBackgroundColor)
			flIntroImage.setBackgroundColor(flIntroImageBackgroundColor)
			binding.llFooter.setBackgroundColor(getColorFromCell(introCell.footerBackgroundColor, defaultBackgroundColor))
			applyImage(binding.ivIntroImage, introCell.image, introCell.scaleType ?: ImageView.ScaleType.CENTER_CROP)
			binding.ivIntroImage.also { introImage ->
				val parent: ConstraintLayout = binding.flIntroImage
				val imageAlignment = introCell.imageAlignment ?: ImageAlignment.CENTER
				// Cloning the parent's current constraints and applying them back changes only the
				// image's vertical bias, taken from the alignment (CENTER when the cell gives
				// none).
				ConstraintSet().apply {
					clone(parent)
					setVerticalBias(introImage.id, imageAlignment.verticalBias)
					applyTo(parent)
				}
				// Screen-margin padding is set only for centered images.
				if (imageAlignment == ImageAlignment.CENTER) {
					val border = getDimens(R.dimen.bring_screen_margin)
					introImage.setPadding(border, border, border, border)
				}
			}
			applyImage(binding.ivIntroBackgroundImage, introCell.backgroundImage, introCell.scaleType ?: ImageView.ScaleType.CENTER_CROP)
			applyText(tvTitle, introCell.title, getColorFromCell(introCell.titleFontColor, defaultTextColor))
			applyText(tvText, introCell.message, getColorFromCell(introCell.messageFontColor, defaultTextColor))
			applyText(tvDescription, message2, getColorFromCell(introCell.messageFontColor, defaultTextColor))
			if (message2 != null && !message2.isBlank()) {
				tvDescription.visibility = View.VISIBLE
			}
			// With no title the message is centered; otherwise the gravity read from the layout at
			// construction is restored, since a recycled holder may still carry the centered
			// setting.
			if (tvTitle.visibility == View.GONE) {
				tvText.gravity = Gravity.CENTER
			} else {
				tvText.gravity = defaultTextGravity
			}
			laIntroAnimation.visibility = if (!lottieAnimation.hasValue()) View.GONE else View.VISIBLE
			if (lottieAnimation.hasValue() && lottieAnimation != null) {
				when {
					lottieAnimation.resId != null -> laIntroAnimation.setAnimation(lottieAnimation.resId)
					lottieAnimation.url != null -> laIntroAnimation.setAnimationFromUrl(lottieAnimation.url)
				}
				// Storing the cell opens the filter in init, so from now on this holder's
				// animation ends reach the relay.
				this.cellItem = introCell
			}
		}
	}
}
