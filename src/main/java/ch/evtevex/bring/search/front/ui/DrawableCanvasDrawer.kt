package ch.evtevex.bring.search.front.ui

import android.graphics.drawable.Drawable

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

// Draws the drawable onto the native canvas of a Compose draw scope.
internal class DrawableCanvasDrawer(private val drawable: Drawable) : (DrawScope) -> Unit {
    /**
     * Draws with the drawable's current bounds. None are set here, so the caller must set them
     * beforehand.
     */
    override fun invoke(scope: DrawScope) {
        drawable.draw(scope.drawContext.canvas.nativeCanvas)
    }
}
