/*
 * Holds one intro page's animation, images, texts, colors and image scaling as a recycler-view
 * cell.
 */
package ch.evtevex.bring.misc.activities.intro

import android.widget.ImageView
import ch.evtevex.bring.ui.SafeText
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class IntroCell(
        val lottieAnimation: ResourceOrString?,
        val backgroundImage: ResourceOrString?,
        val image: ResourceOrString?,
        val title: SafeText?,
        val message: SafeText?,
        val backgroundColor: ResourceOrString?,
        val fontColor: ResourceOrString?,
        val scaleType: ImageView.ScaleType

) : BringRecyclerViewCell {

    override val viewType = 1

    /**
     * Identity is the message alone: two IntroCells match when their messages are equal, including
     * when both are null.
     */
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return (other is IntroCell) && message == other.message
    }

    /**
     * Contents always count as equal, so a change in any other field is never reported.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return true
    }

}
