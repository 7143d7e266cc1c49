package ch.evtevex.bring.misc.intro.activities

import android.content.res.TypedArray
import android.widget.ImageView

import ch.evtevex.bring.base.StringPreferredText

import java.util.concurrent.Callable

/**
 * All three arrays are read by the same index. The typed arrays should be at least as long as
 * messages, or getResourceId falls back to -1.
 */
internal class IntroCellsCallable(
        private val messages: Array<String>,
        private val imageIds: TypedArray,
        private val backgroundColorIds: TypedArray
) : Callable<MutableList<IntroCell>> {

    override fun call(): MutableList<IntroCell> {
        val introCells = mutableListOf<IntroCell>()
        // One cell per message, so empty messages gives an empty list. The background colour id
        // also fills the footer.
        for ((index, value) in messages.withIndex()) {
            introCells += IntroCell(
                    lottieResource = null,
                    backgroundResource = null,
                    imageResource = ResourceOrString(resourceId = imageIds.getResourceId(index, -1)),
                    title = null,
                    message = StringPreferredText(value),
                    backgroundColor = ResourceOrString(resourceId = backgroundColorIds.getResourceId(index, -1)),
                    titleFontColor = null,
                    messageFontColor = null,
                    scaleType = ImageView.ScaleType.CENTER,
                    imageAlignment = ImageAlignment.CENTER,
                    footerBackgroundColor = ResourceOrString(resourceId = backgroundColorIds.getResourceId(index, -1))
            )
        }
        return introCells
    }
}
