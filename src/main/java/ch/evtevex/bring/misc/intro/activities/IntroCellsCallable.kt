/*
 * Builds one IntroCell per message from three parallel arrays. Message i is paired with the image
 * and background colour at index i of the typed arrays. The colour ID fills both the image
 * background and the footer background; titles, font colours and animations stay null.
 */
package ch.evtevex.bring.misc.intro.activities

import android.content.res.TypedArray
import android.widget.ImageView

import ch.evtevex.bring.base.StringPreferredText

import java.util.concurrent.Callable

internal class IntroCellsCallable(
        private val messages: Array<String>,
        private val imageIds: TypedArray,
        private val backgroundColorIds: TypedArray
) : Callable<MutableList<IntroCell>> {

    override fun call(): MutableList<IntroCell> {
        val introCells = mutableListOf<IntroCell>()
        // The message count alone sets the number of cells. If a typed array is shorter, or the
        // entry at that index is not a resource, getResourceId yields the -1 fallback, so that
        // cell carries -1 instead of an ID.
        for ((index, value) in messages.withIndex()) {
            introCells += IntroCell(
                    lottieAnimation = null,
                    backgroundImage = null,
                    image = ResourceOrString(imageIds.getResourceId(index, -1), null),
                    title = null,
                    message = StringPreferredText(value),
                    imageBackgroundColor = ResourceOrString(backgroundColorIds.getResourceId(index, -1), null),
                    titleFontColor = null,
                    messageFontColor = null,
                    scaleType = ImageView.ScaleType.CENTER,
                    imageAlignment = ImageAlignment.CENTER,
                    message2 = null,
                    footerBackgroundColor = ResourceOrString(backgroundColorIds.getResourceId(index, -1), null)
            )
        }
        return introCells
    }
}
