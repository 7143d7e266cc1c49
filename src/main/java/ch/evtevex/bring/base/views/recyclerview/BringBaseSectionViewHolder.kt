/*
 * Renders a collapsible section header in a RecyclerView. render keeps the last rendered section
 * so it can tell whether the same section, matched by key, was toggled. Only in that case does it
 * animate the expander rotation and the horizontal scale of the background; otherwise it cancels
 * running animations and sets the final values directly. It then chooses the background, divider
 * visibility and margins from the open state or the render style, and ends with the
 * renderSectionState hook. Header clicks are emitted as the current section to an optional
 * consumer.
 */
package ch.evtevex.bring.base.views.recyclerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.R
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder.BringSectionViewHolderRenderable
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer

open class BringBaseSectionViewHolder<S : BringSectionViewHolderRenderable>(containerView: View, private val viewHolderConsumer: Consumer<S>?) :
	BringBaseViewHolder<BringBaseSectionCell<S>>(containerView) {

	/**
	 * The header group whose margins setCardMargings adjusts and whose clicks are forwarded.
	 */
	private val content: ViewGroup = containerView.findViewById(R.id.bringSectionViewHeader)
	/**
	 * Nullable because a layout may omit it, so every access uses a safe call.
	 */
	protected val divider: View? = containerView.findViewById(R.id.divider)
	protected val bringSectionViewHeaderBackground: FrameLayout = containerView.findViewById(R.id.bringSectionViewHeaderBackground)
	protected val bringSectionViewTitle = containerView.findViewById<TextView>(R.id.bringSectionViewTitle)
	private val bringSectionViewExpandImage: ImageView = containerView.findViewById(R.id.bringSectionViewExpandImage)
	/**
	 * Copied from the last rendered section; it makes a top card use a top margin of 20 dp instead
	 * of 8.
	 */
	var isRecentlySection: Boolean = false
		private set
	/**
	 * The last rendered section, null until the first render. Both toggle detection and click
	 * mapping read it.
	 */
	var section: S? = null
		private set

	/**
	 * Called at the end of every render, after the header state has been applied.
	 */
	open fun renderSectionState(cellItem: S) {
		// to be override by subclasses that have to render additional things on section changes
	}

	override fun render(cellItem: BringBaseSectionCell<S>, payloads: List<Any>) {
		val rendarable = cellItem.rendarable
		// compare against the previously rendered section before replacing it
		val openStateChanged = hasSectionOpenStateChanged(rendarable)
		section = rendarable
		isRecentlySection = rendarable.isRecentlySection
		val isOpen = rendarable.isOpen
		// For example, if key "a" was rendered closed and is now rendered open, the arrow rotates
		// to 180 and the background scales to 1.1.
		if (openStateChanged) {
			if (isOpen) {
				animateSectionExpandImage(180f)
				animateSectionHeaderBackground(1.1f)
			}
			else {
				animateSectionExpandImage(0f)
				animateSectionHeaderBackground(1.0f)
			}
		}
		else {
			// Stops an animation started by an earlier binding, so it does not keep moving the
			// views away from the values set below.
			bringSectionViewExpandImage.animate().cancel()
			bringSectionViewHeaderBackground.animate().cancel()
			if (rendarable.isOpen) {
				setExpanderAndBackgroundForOpen()
			}
			else {
				setExpanderAndBackgroundForClosed()
			}
		}

		setSectionTitle(rendarable)
		bringSectionViewHeaderBackground.background = null
		// An open section always uses the open look, and renderStyle applies only while the
		// section is closed.
		if (isOpen) {
			showAsOpen()
		}
		else {
			when (rendarable.renderStyle) {
				SectionRenderStyle.TOP_CARD -> showAsTopCard()
				SectionRenderStyle.CARD -> showAsCard()
				SectionRenderStyle.INLINE -> showAsInline()
				SectionRenderStyle.BOTTOM_CARD -> showAsBottomCard()
			}
		}
		renderSectionState(rendarable)
	}

	/**
	 * True only when a section with the same key was rendered before and its isOpen differs. On
	 * the first render, section is null and the key comparison fails, so the !! is never reached.
	 */
	private fun hasSectionOpenStateChanged(bringViewSection: BringSectionViewHolderRenderable): Boolean = section?.key == bringViewSection.key && section!!.isOpen != bringViewSection.isOpen

	open fun setSectionTitle(bringViewSection: BringSectionViewHolderRenderable) {
		bringSectionViewTitle.text = bringViewSection.name
	}

	private fun showAsTopCard() {
		bringSectionViewHeaderBackground.setBackgroundResource(R.drawable.bring_section_top)
		divider?.visibility = View.GONE
		// A recently section gets a larger gap above its top card.
		setCardMargings(cardMarginTop = if (isRecentlySection) 20 else 8)
	}

	private fun showAsOpen() {
		bringSectionViewHeaderBackground.setBackgroundResource(R.drawable.bring_section_open)
		divider?.visibility = View.GONE
		setCardMargings(contentMarginTop = 4, cardMarginTop = 8)
	}

	private fun showAsInline() {
		// Uses a plain color resource as the background instead of a card drawable.
		bringSectionViewHeaderBackground.setBackgroundResource(R.color.bring_gray_dark)
		divider?.visibility = View.VISIBLE
		setCardMargings()
	}

	private fun showAsCard() {
		bringSectionViewHeaderBackground.setBackgroundResource(R.drawable.bring_section_card)
		divider?.visibility = View.GONE
		setCardMargings(contentMarginBottom = 4, cardMarginTop = 8)
	}

	private fun showAsBottomCard() {
		bringSectionViewHeaderBackground.setBackgroundResource(R.drawable.bring_section_bottom)
		divider?.visibility = View.VISIBLE
		setCardMargings(contentMarginBottom = 4)
	}

	/**
	 * Values are in dp and converted with dip2px. The zero defaults reset margins left behind by
	 * an earlier style on a recycled holder; for example, showAsInline clears all three. The item
	 * view must carry RecyclerView.LayoutParams for the cast below to work.
	 */
	protected fun setCardMargings(@IntRange(from = 0) contentMarginTop: Int = 0, @IntRange(from = 0) contentMarginBottom: Int = 0, @IntRange(from = 0) cardMarginTop: Int = 0) {
		val contentParams = content.layoutParams as FrameLayout.LayoutParams
		contentParams.setMargins(0, dip2px(contentMarginTop), 0, dip2px(contentMarginBottom))
		(itemView.layoutParams as RecyclerView.LayoutParams).setMargins(0, dip2px(cardMarginTop), 0, 0)
	}

	/**
	 * Animates to 1.1 when open or 1.0 when closed over 180 ms. The end listener pins the final
	 * value.
	 */
	private fun animateSectionHeaderBackground(scale: Float) {
		bringSectionViewHeaderBackground.animate()
			.scaleX(scale)
			.setDuration(180)
			.setListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					bringSectionViewHeaderBackground.scaleX = scale
				}
			})
			.start()
	}

	/**
	 * The overshoot interpolator briefly carries the rotation past its target before it settles.
	 */
	private fun animateSectionExpandImage(targetRotation: Float) {
		bringSectionViewExpandImage.animate()
			.rotation(targetRotation)
			.setDuration(180)
			.setInterpolator(OvershootInterpolator())
			.setListener(object : AnimatorListenerAdapter() {
				override fun onAnimationEnd(animation: Animator) {
					bringSectionViewExpandImage.rotation = targetRotation
				}
			})
			.start()
	}

	private fun setExpanderAndBackgroundForClosed() {
		bringSectionViewExpandImage.rotation = 0f
		bringSectionViewHeaderBackground.scaleX = 1.0f
	}

	private fun setExpanderAndBackgroundForOpen() {
		bringSectionViewExpandImage.rotation = 180f
		bringSectionViewHeaderBackground.scaleX = 1.1f
	}

	/**
	 * API 23 and above provide the setTextAppearance overload without a context; older versions
	 * need the deprecated one.
	 */
	init {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			bringSectionViewTitle.setTextAppearance(R.style.AppTheme_SectionText)
		}
		else {
			@Suppress("DEPRECATION")
			bringSectionViewTitle.setTextAppearance(bringSectionViewTitle.context, R.style.AppTheme_SectionText)
		}

		// Clicks are subscribed only when a consumer is given. The filter drops clicks that arrive
		// before the first render.
		viewHolderConsumer?.let {
			content.clicks()
				.filter { section != null }
				.map { section!! }
				.subscribe(it)
		}
	}

	/**
	 * Data a section header can render. Its key is compared across renders to detect an open or
	 * closed toggle.
	 */
	interface BringSectionViewHolderRenderable {

		/**
		 * Key that uniquely identifies this section
		 */
		val key: String

		val name: String
		/**
		 * Consulted only while the section is closed.
		 */
		val renderStyle: SectionRenderStyle
		val isOpen: Boolean
		val isRecentlySection: Boolean
	}
}
