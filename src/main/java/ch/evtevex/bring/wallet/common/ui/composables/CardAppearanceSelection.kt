/*
 * Draws a horizontally scrolling row of round tiles, one for each appearance in list order, each
 * filled with that appearance's parsed colour. Tapping a tile only reports that appearance through
 * the callback. The highlighted tile follows the currentSelection the caller passes back in, so
 * the caller must keep the selection and update it. The card type decides how tiles are decorated:
 * company cards show their logo, and generic colours show only a ring and check when selected.
 */
package ch.evtevex.bring.wallet.common.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.evtevex.bring.R

@Composable
fun CardAppearanceSelection(
	modifier: Modifier,
	cardType: WalletCardAppearanceType,
	cardAppearances: List<WalletCardAppearance>,
	currentSelection: WalletCardAppearance,
	onAppearanceSelected: (WalletCardAppearance) -> Unit
) {
	val state = rememberScrollState()
	// The caller's modifier is chained after the scroll, so its size and padding apply to the
	// scrolling row. An empty list gives an empty row.
	Row(modifier = Modifier.horizontalScroll(state).then(modifier),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically,) {
		for (i in cardAppearances.indices) {
			// Padding comes before the size, so each tile takes 72dp of width around a 56dp
			// circle, and three appearances span 216dp. Color.parseColor throws
			// IllegalArgumentException on a string it cannot parse.
			Box(modifier = Modifier
				.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
				.height(56.dp)
				.width(56.dp)
				.clip(CircleShape)
				.background(Color(android.graphics.Color.parseColor(cardAppearances.get(i).colorCodeHexString)))
				.clickable(onClick = { onAppearanceSelected(cardAppearances.get(i)) }),
				contentAlignment = Alignment.TopStart,
			) {
				when(cardType) {
					WalletCardAppearanceType.COMPANY_CARDS -> {
						// In COMPANY_CARDS mode each item's image must be a real drawable id.
						Image(
							painter = painterResource(id = cardAppearances.get(i).image),
							contentDescription = "Company_$i",
							modifier = Modifier
								.fillMaxWidth()
								.fillMaxHeight(),
						)
						// Data-class equality is used, so appearances with identical fields all show as
						// selected.
						if (currentSelection == cardAppearances.get(i)) {
							// Drawn after the logo, so the check sits on top of it over a tinted
							// background, inset by 8dp.
							Image(
								painter = painterResource(id = R.drawable.ic_check),
								contentDescription = "Company_selected_$i",
								modifier = Modifier
									.fillMaxWidth()
									.fillMaxHeight()
									.background(colorResource(id = R.color.black_100_alpha_40))
									.padding(8.dp)
							)
						}
					}
					WalletCardAppearanceType.GENERIC_COLORS -> {
						if (currentSelection == cardAppearances.get(i)) {
							// Fills the tile and outlines it with a 2dp white ring. Unselected
							// generic tiles draw nothing beyond their colour.
							Box(
								modifier = Modifier
									.fillMaxSize()
									.clip(CircleShape)
									.border(
										BorderStroke(2.dp, Color.White),
										shape = CircleShape),
								contentAlignment = Alignment.Center,
							) {
								Image(
									painter = painterResource(id = R.drawable.ic_wallet_check),
									contentDescription = "Company_selected_$i",
								)
							}
						}

					}
				}
			}
		}
	}

}
