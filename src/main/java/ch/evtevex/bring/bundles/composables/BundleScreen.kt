/*
 * Shows a bundle offer screen: a centered spinner while loading, otherwise a transparent scaffold
 * with a title bar and a cancel action. Once the screen shows, a background image is fetched off
 * the main thread. A bottom-aligned content column holds a headline, a description and a
 * fixed-column grid of item tiles, and only the grid's outer corners are rounded. A sticky confirm
 * button panel is drawn over the bottom edge. The item grid's bottom padding leaves room for that
 * panel.
 */
package ch.evtevex.bring.bundles.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.evtevex.bring.R
import ch.evtevex.bring.bundles.activator.BundleItem
import ch.evtevex.bring.styleguide.composables.BringItem
import ch.evtevex.bring.styleguide.composables.BringItemSizing
import ch.evtevex.bring.styleguide.composables.buttons.PrimaryButton
import ch.evtevex.bring.styleguide.composables.helper.shadowAlongTopRoundedEdges

import com.squareup.picasso.Picasso

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Headline, description and tile grid stacked from the top; the caller's modifier sets its size
 * and placement.
 */
@Composable
fun BundleContentView(modifier: Modifier, headline: String, description: String, itemSpan: Int, items: List<BundleItem>) {

	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {

		Text(
			text = headline,
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 40.dp, end = 40.dp),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.h3

		)

		Text(
			text = description,
			modifier = Modifier
				.fillMaxWidth()
				.padding(start = 40.dp, end = 40.dp, top = 16.dp, bottom = 16.dp),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.body1
		)

		// The 120 dp bottom padding is more than the 104 dp sticky button panel drawn over the
		// bottom, so the last row can scroll clear of it.
		LazyVerticalGrid(
			columns = GridCells.Fixed(itemSpan),
			modifier = Modifier
				.fillMaxSize(),
			contentPadding = PaddingValues(
				start = 16.dp,
				top = 24.dp,
				end = 16.dp,
				bottom = 120.dp,
			)
		) {

			val listSize = items.size
			itemsIndexed(items) { index, item ->
				val gridItemModifier: Modifier = Modifier
					.padding(2.dp)
				// maxRow is listSize divided by columns, rounded down; the xor sign test lowers
				// the truncated quotient only when exactly one operand is negative and the
				// division is inexact.
				val columns = itemSpan
				val max = listSize / columns
				val division = listSize.xor(columns)
				val maxRow: Int = if ((division < 0) && (max * columns != listSize)) max - 1 else max
				// Traced for listSize 7, columns 3: maxRow 2 and remainder 1, so rows from index 2
				// on are last and only index 6 qualifies. For listSize 6: remainder 0 lowers the
				// bound to row 1, so indices 3 to 5 qualify.
				val itemsInTheLastRow = listSize % columns
				val itemsInTheLastRow2 = if (itemsInTheLastRow == 0) 1 else 0
				val isLastRow = maxRow - itemsInTheLastRow2 <= index/columns && index < listSize
				// True for every item in the first grid row, not just one element.
				val isFirstElementInRow = index < columns
				val possibleNumberOfItemsInLastRow = listSize.mod(columns)
				// True when the last row is completely filled, despite the name.
				val isNotFilledInLastRow = possibleNumberOfItemsInLastRow == 0
				val cs = 16.dp

				// isColumnLast also holds for the final item, so a short row's last tile counts as
				// that row's end edge.
				val isColumnFirst = index.mod(itemSpan) == 0
				val isColumnLast = index%itemSpan == itemSpan - 1 || index == listSize-1

				//Only the outer corners of the grid are rounded
				val topLeft = if (isFirstElementInRow && isColumnFirst) cs else 0.dp
				// For listSize 2, columns 3, item 1 is not in the last column but is the last
				// item, so it still rounds its top end.
				val topRight = if (isFirstElementInRow) if (isColumnLast) cs else 0.dp else 0.dp
				val bottomLeft = if (isLastRow && isColumnFirst) cs else 0.dp
				//Above an incomplete last row, the item just before that row also rounds its bottom end
				val bottomRight = if ((!isNotFilledInLastRow && index == listSize - possibleNumberOfItemsInLastRow - 1) || index == listSize - 1) cs else if (isLastRow && index == columns - 1) cs else 0.dp

				// Clipping the padded modifier rounds the tile's visible background at the corners
				// chosen above.
				BringItem(
					modifier =  gridItemModifier
						.clip(
							shape = RoundedCornerShape(
								topStart = topLeft,
								topEnd = topRight,
								bottomEnd = bottomRight,
								bottomStart = bottomLeft
							)
						),
					backgroundColor = colorResource(R.color.bring_item_background_bundle),
					bitmap = item.icon,
					itemName = item.title,
					description = null,
					sizing = BringItemSizing.Tile,
					badges = emptyList(),
				)
			}
		}
	}
}

/**
 * isLoading replaces the whole scaffold with a spinner, so nothing else is composed until it turns
 * false.
 */
@Composable
fun BundleScreen(isLoading: Boolean,
				 screenTitle: String,
                 headline: String,
                 description: String,
                 buttonText: String,
                 backgroundImageUrl: String?,
                 itemSpan: Int,
                 items: List<BundleItem>,
                 onButtonCancel : () -> Unit = {},
                 onButtonOk : () -> Unit = {}) {

	Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

		if (isLoading) {

			Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
				CircularProgressIndicator(modifier = Modifier.wrapContentSize(), color = colorResource(R.color.green_700))

			}
		} else {
			Scaffold(
				topBar = {
					TopAppBar(
						title = {
							Text(
								text = screenTitle,
								style = MaterialTheme.typography.h4
							)
						},
						actions = {
							IconButton(onClick = { onButtonCancel() }, content = lambda1)
						},
						backgroundColor = Color.Transparent,
						elevation = 0.dp
					)
				},
				backgroundColor = Color.Transparent,
			) {
				Box(
					modifier = Modifier
						.padding(it)
						.fillMaxSize(),
					contentAlignment = Alignment.TopCenter
				) {

					// Stays null until loading succeeds, and no image is drawn while it is null.
					var backgroundImage: ImageBitmap? by remember { mutableStateOf(null) }

					// Keyed on Unit, so it runs once when this part enters composition; a later
					// change of backgroundImageUrl does not reload the image.
					LaunchedEffect(Unit) {
						// Any exception from loading is swallowed, and the screen simply stays
						// without a background image.
						runCatching {
							// Picasso's get() loads synchronously, so it is moved onto the IO
							// dispatcher instead of blocking the main thread.
							backgroundImage = withContext(Dispatchers.IO) {
								Picasso.get().load(backgroundImageUrl).get().asImageBitmap()
							}
						}
					}

					backgroundImage?.run {
						Image(
							bitmap = this,
							contentDescription = "Bundle Theme Image",
							modifier = Modifier.fillMaxWidth(),
							contentScale = ContentScale.FillWidth
						)
					}

					// Pinned to the bottom at 90 percent height and at most 500 dp wide, so the
					// top of the background image stays visible above it.
					BundleContentView(
						modifier = Modifier
							.align(Alignment.BottomCenter)
							.fillMaxHeight(0.9f)
							.widthIn(max = 500.dp),
						headline = headline,
						description = description,
						itemSpan = itemSpan,
						items = items
					)
				}

				// Composed after the content box, so the button panel draws on top of the grid's
				// bottom area.
				Box(modifier = Modifier.padding(it).fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
					StickyButtonView(
						buttonText = buttonText,
						onClick = onButtonOk
					)
				}
			}
		}
	}
}

/**
 * A fixed 104 dp panel with a shadow, rounded top corners and a background, with the primary
 * button near its top.
 */
@Composable
fun StickyButtonView(buttonText: String, onClick: () -> Unit) {

	// The shadow modifier comes before clip, so the clip does not cut off what it draws. The
	// padding comes last, so it insets only the button, not the background.
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(104.dp)
			.shadowAlongTopRoundedEdges(shadowWidth = 4F, shadowHeight = 16.dp, color = colorResource(id = R.color.dimmed_popup_background))
			.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
			.background(color = colorResource(id = R.color.bottom_sheet_background), shape = RectangleShape)
			.padding(start = 16.dp, top = 16.dp, end = 16.dp),
		contentAlignment = Alignment.TopStart
	) {
		// Full-width wrapper that centers the button horizontally once the button reaches its 500
		// dp width cap.
		Box(
			modifier = Modifier.fillMaxWidth(),
			contentAlignment = Alignment.TopCenter,
		) {
			PrimaryButton(
				modifier = Modifier
					.widthIn(max = 500.dp)
					.fillMaxWidth(),
				text = buttonText,
				onClick = onClick
			)
		}
	}
}
