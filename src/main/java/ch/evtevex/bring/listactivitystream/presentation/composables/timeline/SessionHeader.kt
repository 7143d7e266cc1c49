/*
 * Shows a header row made of a round 56dp profile picture beside a time caption and a title.
 * ProfilePicture starts one Picasso request when it enters composition and sends the results into
 * two remembered state holders. The Target callbacks write to those holders, which triggers
 * recomposition. The Box then picks what to draw from whichever holders are set. Leaving
 * composition cancels the request, so the callbacks stop writing after disposal.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables.timeline

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.common.lib.model.BringUserProfilePictureLoader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * The picture appears in this order of preference: the loaded bitmap, then the placeholder or
 * error drawable, then the bundled dummy image.
 */
@Composable
fun ProfilePicture(pictureLoader: BringUserProfilePictureLoader, picassoContainer: ImmutablePicasso) {
    // The two holders are independent. A placeholder drawable can stay set after the bitmap
    // arrives, but the `when` below ignores it.
    val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val drawable = remember { mutableStateOf<Drawable?>(null) }

    // The key is Unit, so the request runs once per entry into composition. Changing pictureLoader
    // or picassoContainer while the composable stays composed does not start a new load.
    DisposableEffect(Unit) {
        // Picasso keeps only a weak reference to targets. The onDispose lambda captures this
        // object, which keeps it reachable for as long as the effect is active.
        val target = object : Target {
            override fun onBitmapLoaded(image: Bitmap?, from: Picasso.LoadedFrom?) {
                bitmap.value = image?.asImageBitmap()
            }

            // If errorDrawable is null, drawable becomes null and the bundled dummy image is
            // shown.
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                drawable.value = errorDrawable
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                drawable.value = placeHolderDrawable
            }
        }

        // When picasso is null, nothing is requested, no callback ever fires, and the dummy image
        // stays on screen.
        picassoContainer.picasso?.run {
            load(pictureLoader)
                .into(target)
        }

        // The cancel uses the same target instance that was passed to into().
        onDispose {
            picassoContainer.picasso?.cancelRequest(target)
        }
    }

    Box(modifier = Modifier
        .size(56.dp)
        .clip(CircleShape), contentAlignment = Alignment.Center) {
        val profilePicture = bitmap.value
        val placeholderDrawable = drawable.value
        when {
            // ContentScale.Crop fills the 56dp box, and the CircleShape clip then trims the result
            // to a circle.
            profilePicture != null -> Image(bitmap = profilePicture,
                    contentDescription = "ProfilePicture",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop)
            placeholderDrawable != null -> {
                // The drawable paints within its own bounds, which are set to the Canvas size.
                Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
                    placeholderDrawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
                    placeholderDrawable.draw(drawContext.canvas.nativeCanvas)
                })
            }
            else -> {
                // This branch is reached before any callback fires, when both holders are still
                // null.
                Image(
                    painter = painterResource(id = R.drawable.profilepicturedummy),
                    contentDescription = "DummyProfilePicture",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

@Composable
fun SessionHeader(
        timeText: String,
        title: String,
        pictureLoader: BringUserProfilePictureLoader,
        picassoContainer: ImmutablePicasso) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()

    , horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

        // The picture keeps its fixed 56dp size, and the Column takes the remaining width after
        // the spacing_xl start padding.
        ProfilePicture(pictureLoader, picassoContainer)

        Column(modifier = Modifier
            .wrapContentSize()
            .padding(start = dimensionResource(R.dimen.spacing_xl))
        , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The time text sits above the title, separated by spacing_medium padding and drawn in
            // the translucent white color.
            Text(
                text = timeText,
                modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_medium))
                        .fillMaxWidth()
                        .wrapContentHeight()
            , color = colorResource(R.color.white_100_alpha_64)
            , style = MaterialTheme.typography.caption)

            // Titles longer than two lines are cut off at the second line.
            Text(
                text = title,
                modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.spacing_small))
                        .fillMaxWidth()
                        .wrapContentHeight()
            , color = colorResource(R.color.white_100)
            , maxLines = 2
            , style = MaterialTheme.typography.body1)
        }
    }
}
