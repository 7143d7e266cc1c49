/*
 * Shows the number of discounted items as text on a red, rounded background. The count is followed
 * by a label from string resources, and the singular label is used only when the count is exactly
 * 1.
 */
package ch.evtevex.bring.discounts.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

@Composable
fun RetailerSectionDiscountCountBadge(discountCount: Int, modifier: Modifier = Modifier) {
  // For example, 1 gives "1 <singular>", while 0 and 5 give "0 <plural>" and "5 <plural>".
  val discountCountText = if (discountCount == 1) {
    stringResource(R.string.MAIN_VIEW_ITEMS_ON_OFFER_AMOUNT_SINGULAR).let { "1 $it" }
  } else {
    stringResource(R.string.MAIN_VIEW_ITEMS_ON_OFFER_AMOUNT_PLURAL).let { "$discountCount $it" }
  }
  // The background is applied before the padding, so the red fills the padded area around the
  // text.
  Box(
    modifier =
      modifier
        .background(
          colorResource(id = R.color.red_500),
          shape = RoundedCornerShape(16.dp)
        )
        .padding(horizontal = 12.dp, vertical = 6.dp),
    contentAlignment = Alignment.TopStart
  ) {
    // The text uses the theme's onError colour to sit on the red background.
    Text(
      text = discountCountText,
      color = MaterialTheme.colors.onError,
      style = MaterialTheme.typography.body2
    )
  }
}
