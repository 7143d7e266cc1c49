/*
 * Renders a collapsible section header and forwards header clicks, with the current section state,
 * to a relay. Render compares the incoming state with the stored one before replacing it. The
 * arrow animates only when the same section flips between open and closed; otherwise the arrow's
 * rotation is set directly. Render also sets the bottom margin and the title from the state.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewEmbeddedSectionCell
import ch.evtevex.bring.activities.bringview.EmbeddedSectionViewState
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.widgets.BringTextView700
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay

class BringEmbeddedSectionViewHolder(view: View,
                                     parent: ViewGroup,
                                     sectionClicked: PublishRelay<EmbeddedSectionViewState>) : BringBaseViewHolder<BringViewEmbeddedSectionCell>(view) {
	private var sectionViewSate: EmbeddedSectionViewState? = null
	/**
	 * The arrow points at 90 degrees when closed and 270 degrees when open.
	 */
	private val closeRotation = 90.0f
	private val openRotation = 270.0f
	private val marginBottomWhenOpen = 8.dip2px()

	init {
		// Clicks stop being forwarded once the parent view detaches. Clicks that arrive before the
		// first render are dropped.
		addDisposable(itemView.clicks()
				.takeUntil(
						parent.detaches())
				.filter { sectionViewSate != null }
				.map { sectionViewSate!! }
				.subscribe { sectionClicked.accept(it) })
	}

	override fun render(cellItem: BringViewEmbeddedSectionCell, payloads: List<Any>) {
		val viewState = cellItem.viewState
		// This check must run before the field is overwritten on the next line. Otherwise it would
		// compare the new state with itself and never animate.
		val openStateChanged = hasSectionOpenStateChanged(viewState)
        sectionViewSate = viewState

		if (openStateChanged) {
			if (viewState.open) animateSectionExpandImage(openRotation)
			else animateSectionExpandImage(closeRotation)
		} else {
			// Without a change, for example on the first bind or when a recycled holder shows a
			// different section title, the arrow snaps to its rotation without animation.
			if (viewState.open) {
				containerView.findViewById<ImageView>(R.id.ivExpandImage).rotation = openRotation
			} else {
				containerView.findViewById<ImageView>(R.id.ivExpandImage).rotation = closeRotation
			}
		}

		// An open section gets 8 dp of bottom margin and a closed one gets none. The params are
		// assigned back so the layout picks up the change.
		val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
		if (viewState.open) {
			params.bottomMargin = marginBottomWhenOpen
		} else {
			params.bottomMargin = 0
		}
		itemView.layoutParams = params

		containerView.findViewById<BringTextView700>(R.id.bringSectionViewTitle).text = viewState.title.getString(itemView.context)
	}


	/**
	 * Rotates the arrow over 180 ms with an overshoot. When the animation ends, the listener sets
	 * the target rotation explicitly.
	 */
	private fun animateSectionExpandImage(rotation: Float) {
		containerView.findViewById<ImageView>(R.id.ivExpandImage)
				.animate()
				.rotation(rotation)
				.setDuration(180)
				.setInterpolator(OvershootInterpolator())
				.setListener(object : AnimatorListenerAdapter() {
					override fun onAnimationEnd(animation: Animator) {
						containerView.findViewById<ImageView>(R.id.ivExpandImage).rotation = rotation
					}
				}).start()
	}

	/**
	 * Reports a change only when a previous state exists, has the same title, and has the opposite
	 * open flag.
	 */
	private fun hasSectionOpenStateChanged(viewSection: EmbeddedSectionViewState): Boolean {
		return sectionViewSate != null
				&& sectionViewSate!!.title == viewSection.title
				&& sectionViewSate!!.open != viewSection.open
	}

}
