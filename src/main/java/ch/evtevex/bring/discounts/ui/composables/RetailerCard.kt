/*
 * Renders a tappable 44dp-tall retailer row with an optional logo, a label summarizing the
 * retailer's offers, and a trailing arrow when the row leads to more offers. A Surface clips
 * everything to the given shape and forwards taps to onClick. Inside it, a Box paints either a
 * two-color gradient or the plain surface color, and a Row lays out image, spacer, text and icon
 * in that order. No state is kept, and every value comes from the parameters and the current
 * MaterialTheme.
 */
package ch.evtevex.bring.discounts.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.utils.extensions.adjustColor
import ch.evtevex.bring.utils.extensions.adjustmentFirst
import ch.evtevex.bring.utils.extensions.adjustmentSecond
import ch.evtevex.bring.utils.extensions.toColor
import coil3.compose.AsyncImage

@Composable
fun RetailerCard(
  onClick: () -> Unit,
  modifier: Modifier,
  showMoreOffers: Boolean,
  imageUrl: String? = null,
  highlighted: Boolean = false,
  backgroundColor: String? = null,
  offerCount: Int = 0,
  contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
  shape: Shape = RoundedCornerShape(8.dp),
) {
  // The caller's modifier comes first, and full width, a fixed 44dp height and click handling are
  // chained onto it.
  Surface(
    modifier = modifier
      .fillMaxWidth()
      .height(44.dp)
      .clickable { onClick() },
    shape = shape,
  ) {

    // The gradient is used only when highlighted is true and backgroundColor is non-empty. Both
    // stops start from the same color, which toColor builds from the surface ARGB and
    // backgroundColor, and are then shifted by adjustmentFirst and adjustmentSecond. A highlighted
    // card without a color falls back to the plain surface.
    val background = if (highlighted && !backgroundColor.isNullOrEmpty()) Brush.linearGradient(
      colors = listOf(
        Color(
          toColor(MaterialTheme.colors.surface.toArgb(), backgroundColor).adjustColor(
            adjustmentFirst(),
          )
        ),
        Color(
          toColor(MaterialTheme.colors.surface.toArgb(), backgroundColor).adjustColor(
            adjustmentSecond(),
          )
        ),
      )
    ) else SolidColor(MaterialTheme.colors.surface)

    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(brush = background),
      contentAlignment = Alignment.TopStart,
    ) {
      Row(
        modifier = Modifier
          .fillMaxSize()
          .padding(
            contentPadding
          ),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The logo is skipped for a null or empty URL, but the spacer below still adds 12dp, so
        // the text never starts flush at the padding.
        if (imageUrl.isNullOrEmpty().not()) {
          AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
              .size(32.dp)
              .clip(RoundedCornerShape(4.dp)),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
          )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // showMoreOffers overrides the count. Otherwise offerCount 0 gives the reload message, 1
        // gives "1 " plus the singular string, and 5 gives "5 " plus the plural string. A negative
        // count also takes the plural branch.
        val buttonText = if (showMoreOffers) stringResource(R.string.MAIN_VIEW_ADDITIONAL_OFFERS)
        else when {
          offerCount == 0 -> stringResource(R.string.MAIN_VIEW_ITEMS_ON_OFFER_NOT_MATCHING_RELOAD)
          offerCount == 1 -> "$offerCount ${stringResource(R.string.MAIN_VIEW_ITEMS_ON_OFFER_AMOUNT_SINGULAR)}"
          else -> "$offerCount ${stringResource(R.string.MAIN_VIEW_ITEMS_ON_OFFER_AMOUNT_PLURAL)}"
        }
        // Text is white whenever highlighted is true, even when no backgroundColor was given and
        // the background stays the plain surface.
        val textColor = if (highlighted) Color.White
        else MaterialTheme.colors.onBackground

        Text(
          text = buttonText,
          color = textColor,
          maxLines = 1,
          style = MaterialTheme.typography.body2,
        )
        // The arrow appears only with the more-offers label and has no content description.
        if (showMoreOffers) {
          Icon(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null
          )
        }
      }
    }
  }
}
