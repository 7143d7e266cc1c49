/*
 * Draws a loyalty card's details as a rounded card: a header with the name centred over a diagonal
 * gradient of the given colour and a close icon in the top-right corner, then a white band with
 * the barcode. The dialog holds no state of its own. It only turns user actions and barcode
 * failures into events on onDialogAction, DialogDismiss from the close icon and InvalidBarCode
 * from BarcodeView. UpdateBrightness is composed first, so whatever it does is tied to the dialog
 * staying in composition.
 */
package ch.evtevex.bring.wallet.ui.composables.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.styleguide.composables.helper.binaryDiagonalGradient
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.ui.composables.BarcodeView
import ch.evtevex.bring.wallet.ui.composables.UpdateBrightness
import ch.evtevex.bring.wallet.ui.model.BringWalletItemViewDialogEvent

/**
 * Card with the name over a gradient header, a close icon in the corner and the barcode below.
 * Closing and a barcode that can't be drawn are both sent through onDialogAction.
 */
@Composable
internal fun ViewCardDialog(
	modifier: Modifier = Modifier,
	name: String,
	code: String,
	codeType: BringBarcodeType,
	color: Color,
	onDialogAction: (BringWalletItemViewDialogEvent) -> Unit,
) {

	UpdateBrightness()
	// wrapContentSize lets the card take its content's size inside the dialog window instead of
	// being stretched.
	Card(
		modifier = modifier.wrapContentSize(),
		shape = RoundedCornerShape(12.dp),
	) {
		Column(
			modifier = Modifier.fillMaxWidth(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// The Box stacks the close icon over the name, and the name's 48dp side padding keeps
			// the centred text clear of the icon's 16dp-padded corner.
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.binaryDiagonalGradient(color),
				contentAlignment = Alignment.TopStart,
			) {
				Text(
					text = name,
					modifier = Modifier
						.fillMaxWidth()
						.padding(
							start = 48.dp,
							top = 32.dp,
							end = 48.dp,
							bottom = 24.dp,
						),
					color = colorResource(id = R.color.white_100),
					textAlign = TextAlign.Center,
					style = MaterialTheme.typography.h3,
				)
				// The ripple is unbounded so it isn't clipped to the small icon, and both the
				// interaction source and the click lambda are remembered to avoid rebuilding them
				// on recomposition.
				Icon(
					modifier = Modifier
						.padding(16.dp)
						.align(Alignment.TopEnd)
						.clickable(
							interactionSource = remember { MutableInteractionSource() },
							indication = ripple(bounded = false),
							onClick = remember(onDialogAction) { { onDialogAction(BringWalletItemViewDialogEvent.DialogDismiss) } },
						),
					painter = painterResource(id = R.drawable.ic_close),
					contentDescription = "closeDialog",
					tint = colorResource(id = R.color.white_100),
				)
			}
			// Modifier order matters here: the background comes before the padding, so the 16dp
			// top and bottom bands are white too, and the height comes after it, so the barcode
			// area is 200dp inside a 232dp white strip. Horizontal spacing is passed separately
			// through BarcodeView's own padding parameter.
			BarcodeView(
				modifier = Modifier
					.fillMaxWidth()
					.background(colorResource(id = R.color.white_100))
					.padding(
						top = 16.dp,
						bottom = 16.dp,
					)
					.height(200.dp),
				code = code,
				codeType = codeType,
				padding = PaddingValues(
					start = 16.dp,
					end = 16.dp,
				),
				onInvalidBarcodeBitmap = remember(onDialogAction) { { onDialogAction(BringWalletItemViewDialogEvent.InvalidBarCode) } },
			)
		}
	}
}
