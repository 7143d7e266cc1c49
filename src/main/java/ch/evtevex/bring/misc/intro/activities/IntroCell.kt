/*
 * Describes one intro page as a recycler cell, with an optional animation, images, texts, colours,
 * image scale type and alignment. Every IntroCell reports view type 0.
 */
package ch.evtevex.bring.misc.intro.activities

import android.widget.ImageView

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class IntroCell(
    val lottieAnimation: ResourceOrString?,
    val backgroundImage: ResourceOrString?,
    val image: ResourceOrString?,
    val title: SafeText?,
    val message: SafeText?,
    val imageBackgroundColor: ResourceOrString?,
    val titleFontColor: ResourceOrString?,
    val messageFontColor: ResourceOrString?,
    val scaleType: ImageView.ScaleType?,
    val imageAlignment: ImageAlignment?,
    val message2: SafeText?,
    val footerBackgroundColor: ResourceOrString?
) : BringRecyclerViewCell {

    /**
     * Takes StringPreferredText texts where SafeText is expected, and fixes CENTER scaling, BOTTOM
     * alignment and no second message.
     */
    constructor(
        lottieAnimation: ResourceOrString?,
        backgroundImage: ResourceOrString?,
        image: ResourceOrString?,
        title: StringPreferredText?,
        message: StringPreferredText?,
        imageBackgroundColor: ResourceOrString?,
        titleFontColor: ResourceOrString?,
        messageFontColor: ResourceOrString?,
        footerBackgroundColor: ResourceOrString?
    ) : this(
        lottieAnimation,
        backgroundImage,
        image,
        title,
        message,
        imageBackgroundColor,
        titleFontColor,
        messageFontColor,
        ImageView.ScaleType.CENTER,
        ImageAlignment.BOTTOM,
        null,
        footerBackgroundColor
    )

    override val viewType: Int = 0

    /**
     * Only the message decides identity. Two IntroCells with equal messages, or both null, count
     * as the same item whatever their other fields hold.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is IntroCell && message == other.message
    }

    /**
     * Returns true for every pair, so a matched item's content is never reported as differing.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }
}
