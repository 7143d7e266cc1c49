/*
 * Binds a collapsible section header in a RecyclerView. The header views are found once, and
 * header clicks are forwarded with the bound section to an optional consumer. Each render sets the
 * title, background, divider and margins from the section's open state and render style. When the
 * same section is rendered again with a flipped open state, the arrow rotates and the header
 * scales over 180 ms; otherwise the end values are set directly. The section field holds the last
 * rendered section, which both the click stream and the next render read.
 */
package ch.evtevex.bring.base.views.recyclerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.functions.Consumer

class BringLegacySectionViewHolder<S : BringSectionViewHolderRenderable>(containerView: View, sectionStateChangedConsumer: Consumer<S>?) : BringBaseViewHolder<BringRecyclerViewCell>(containerView) {
    val sectionView: ViewGroup
    /**
     * findViewById returns null when the layout has no divider, so every use of it is null-safe.
     */
    val divider: View?
    val bringSectionViewTitle: TextView
    val bringSectionViewExpandImage: ImageView

    /**
     * Null until the first render; clicks that arrive before then are dropped by the filter.
     */
    var section: S? = null
    var isRecentlySection = false

    init {
        sectionView = containerView.findViewById(R.id.bringSectionViewHeader)
        divider = containerView.findViewById(R.id.divider)
        bringSectionViewTitle = containerView.findViewById(R.id.bringSectionViewTitle)
        bringSectionViewExpandImage = containerView.findViewById(R.id.bringSectionViewExpandImage)


        // Without a consumer no click stream is set up for the header at all.
        if (sectionStateChangedConsumer != null) {
            sectionView
                .clicks()
                .filter { section != null }
                .map { section!! }
                .subscribe(sectionStateChangedConsumer)
        }
    }

    /**
     * @param left in dp
     * @param top in dp
     * @param bottom in dp
     */
    private fun setCardMargings(holder: BringLegacySectionViewHolder<*>, left: Int = 0, top: Int = 0, bottom: Int = 0) {
        // margins of the section header
        val layoutParams = holder.sectionView.layoutParams as ViewGroup.MarginLayoutParams
        // The header's horizontal margins are always 0; top and bottom are converted from dp with
        // dip2px.
        layoutParams.leftMargin = 0
        layoutParams.topMargin = top.dip2px()
        layoutParams.rightMargin = 0
        layoutParams.bottomMargin = bottom.dip2px()
        holder.sectionView.layoutParams = layoutParams

        // margins of the whole item
        val layoutParams1 = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // The left argument becomes the item's top margin, and the other item margins are 0. For
        // example, a closed TOP_CARD recently section gets 20 dp above it, while other top cards
        // get 8 dp.
        layoutParams1.setMargins(0, left.dip2px(), 0, 0)
    }

    /**
     * Rotates the expand arrow to the given angle over 180 ms with an overshoot; 180 degrees marks
     * an open section and 0 a closed one.
     */
    fun animateSectionExpandImage(rotation: Float) {

        bringSectionViewExpandImage
            .animate()
            .rotation(rotation)
            .setDuration(180)
            .setInterpolator(OvershootInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // onAnimationEnd also runs when the animation is cancelled, so the arrow still
                    // ends at the target angle.
                    bringSectionViewExpandImage.rotation = rotation
                }
            }).start()
    }

    override fun render(cell: BringRecyclerViewCell, bundle: Bundle) {
        // The cell must be a BringBaseSectionCell, otherwise this cast throws ClassCastException;
        // the cast to S on the next line is unchecked.
        val section = (cell as BringBaseSectionCell<*>).section
        val previousSection = this.section
        this.section = section as S

        isRecentlySection = section.isRecentlySection

        // Animates only when the previous section had the same key and its open state flipped. For
        // example, key "a" closed and then "a" open animates, but a first render (previous null)
        // or a recycled holder now showing key "b" jumps straight to the end state.
        val open = previousSection?.let { it.key == section.key && it.isOpen != section.isOpen } == true
        if (open) {
            if (section.isOpen) {
                animateSectionExpandImage(180f)

                // An open header is stretched to 110% of its width.
                sectionView.animate()
                    .scaleX(1.1f)
                    .setDuration(180)
                    .setListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            sectionView.scaleX = 1.1f
                        }
                    })
                    .start()
            } else {
                animateSectionExpandImage(0f)
                sectionView.animate()
                    .scaleX(1f)
                    .setDuration(180)
                    .setListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            sectionView.scaleX = 1f
                        }
                    })
                    .start()
            }
        } else {
            if (section.isOpen) {
                bringSectionViewExpandImage.rotation = 180f
                sectionView.scaleX = 1.1f
            } else {
                bringSectionViewExpandImage.rotation = 0f
                sectionView.scaleX = 1f
            }
        }

        bringSectionViewTitle.text = section.name
        sectionView.background = null

        val divider = divider

        // An open section ignores renderStyle: it gets the open background, no divider, 8 dp above
        // the item and 4 dp above the header.
        if (section.isOpen) {

            sectionView.setBackgroundResource(R.drawable.bring_section_open)
            divider?.visibility = View.GONE

            setCardMargings(this, 8, 4, 0)
        } else {
            when (section.renderStyle) {
                SectionRenderStyle.TOP_CARD -> {

                    sectionView.setBackgroundResource(R.drawable.bring_section_top)

                    divider?.visibility = View.GONE

                    setCardMargings(this, if (isRecentlySection) 20 else 8, 0, 0)
                }
                SectionRenderStyle.CARD -> {

                    sectionView.setBackgroundResource(R.drawable.bring_section_card)
                    divider?.visibility = View.GONE

                    // A middle card only keeps 4 dp below its header.
                    setCardMargings(this, 8, 0, 4)
                }
                SectionRenderStyle.BOTTOM_CARD -> {

                    sectionView.setBackgroundResource(R.drawable.bring_section_bottom)

                    // Bottom cards and inline sections show the divider, while the other styles
                    // hide it.
                    divider?.visibility = View.VISIBLE

                    setCardMargings(this, 0, 0, 4)
                }
                SectionRenderStyle.INLINE -> {

                    sectionView.setBackgroundResource(R.color.section_background)
                    divider?.visibility = View.VISIBLE

                    // The defaults give an inline section zero margins everywhere.
                    setCardMargings(this)
                }
            }
        }
    }
}
