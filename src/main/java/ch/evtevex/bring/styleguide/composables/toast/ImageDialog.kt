/*
 * Wraps GenericToast with default DialogProperties and an image loaded from a drawable resource.
 * It also calls onDismiss itself after a fixed delay.
 */
package ch.evtevex.bring.styleguide.composables.toast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.delay

@Composable
fun ImageDialog(@DrawableRes imageRes: Int, title : String?, message: String, onDismiss: () -> Unit,) {
    val dialogProperties = DialogProperties()
    
    GenericToast(
        title = title,
        message = message,
        properties = dialogProperties,
        onDismissRequest = onDismiss
    ) {
        val context = LocalContext.current
        // With no key, the bitmap conversion runs only on first composition and is reused on every
        // recomposition.
        val drawable = remember {
            context.getDrawable(imageRes)?.toBitmap()?.asImageBitmap()
        }
        // If the drawable lookup yields null, no image is drawn and the toast shows text only.
        drawable?.let {
            Image(it, "dialogImage")
        }
    }
    // Dismisses the dialog automatically after three seconds
    LaunchedEffect(Unit) {
        // Keyed on Unit, the timer starts once on entering composition; leaving composition
        // earlier cancels it, and then onDismiss is not called.
        delay(3000)
        onDismiss()
    }
}
