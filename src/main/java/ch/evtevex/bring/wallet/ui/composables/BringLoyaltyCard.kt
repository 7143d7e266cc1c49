/*
 * Draws a loyalty card tile as a rounded box filled with a diagonal gradient based on the card's
 * color, with the name centered in white and a white cog icon at the end edge while editing. The
 * caller's modifier comes first, so the clip and padding apply after its size and placement.
 */
package ch.evtevex.bring.wallet.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.helper.binaryDiagonalGradient
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

@Composable
fun BringLoyaltyCard(modifier: Modifier, loyaltyCard: BringLoyaltyCard, textStyle: TextStyle, isEditing: Boolean) {
  // The stored card color becomes a Compose Color and serves as the base of the gradient.
  val backgroundColor = Color(loyaltyCard.backgroundColor)
  val shape = RoundedCornerShape(8.dp)
  // Clipping before the gradient keeps the fill inside the 8 dp rounded corners.
  Box(
    modifier = modifier
      .clip(shape)
      .binaryDiagonalGradient(backgroundColor)
      .padding(start = 16.dp, end = 16.dp),
    contentAlignment = Alignment.Center
  ) {
    Text(
      text = loyaltyCard.name,
      color = colorResource(R.color.white_100),
      textAlign = TextAlign.Center,
      style = textStyle
    )

    if (isEditing) {
      // The icon is aligned center end inside the 16 dp padding, so it can overlap a long centered
      // name.
      Icon(
        painter = painterResource(R.drawable.ic_cog_wheel),
        contentDescription = "",
        modifier = Modifier
          .size(32.dp)
          .align(Alignment.CenterEnd),
        tint = colorResource(R.color.white_100),
      )
    }
  }
}
