/*
 * Builds Android slices from the current shopping list: one slice lists the list's items as a grid
 * of tiles, and another shows a single item with a tap target that toggles it. onBindSlice lazily
 * injects the settings, list-content and icon dependencies, reads a blocking snapshot of the list
 * and chooses a layout from the URI path. getCell, getBitmapForItem and getIconRect together draw
 * each tile bitmap, and getAddItemIntent wires each tile to a broadcast receiver. The tile
 * geometry fields are converted to pixels in onCreateSliceProvider, and columnCountWithOrientation
 * is set before any cell is sized, so these steps must run in that order.
 */
package ch.evtevex.bring.slices

import android.app.Application
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.slice.Slice
import androidx.slice.SliceProvider
import androidx.slice.builders.GridRowBuilder
import androidx.slice.builders.ListBuilder
import androidx.slice.builders.ListBuilderDsl
import androidx.slice.builders.SliceAction
import androidx.slice.builders.header
import androidx.slice.builders.row

import ch.evtevex.bring.R
import ch.evtevex.bring.catalog.getIconIdentifier
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import ch.evtevex.bring.utils.extensions.dip2px

import dagger.android.HasAndroidInjector

import java.io.IOException
import java.net.URLDecoder

import javax.inject.Inject

import kotlin.math.roundToInt

import timber.log.Timber

class BringSliceProvider : SliceProvider() {

	@Inject
	lateinit var bringUserSettings: BringUserSettings
	@Inject
	lateinit var listContentManager: BringListContentManager
	@Inject
	lateinit var bringIconLoader: BringIconLoader

	/**
	 * Set once injection has run, so later binds skip the injector lookup.
	 */
	private var injected = false

	/**
	 * Shared by every tile for both the label text and the icon draw; its text size is in raw
	 * pixels and is not scaled by density.
	 */
	private val whitePaint = Paint().apply {
		color = Color.WHITE
		textSize = 40f
	}
	/**
	 * Recoloured per tile in getCell just before the background is drawn.
	 */
	private val backgroundPaint = Paint()
	private val inTheListPresentColor = Color.parseColor("#ec5353")
	private val notInTheListPresentColor = Color.parseColor("#26a69a")

	/**
	 * These defaults are pixel values that onCreateSliceProvider replaces with dp-converted sizes.
	 */
	private var padding = 40
	private var bottomSpaceMargin = 16
	private var maxCellHeight = 86
	/**
	 * Written by the grid branch of onBindSlice before any tile is sized; maxContentWithBestGuess
	 * divides by it.
	 */
	private var columnCountWithOrientation = 3


	override fun onCreateSliceProvider(): Boolean {
		Timber.d("onCreateSliceProvider()")

		padding = 8.dip2px()
		bottomSpaceMargin = 4.dip2px()
		maxCellHeight = 86.dip2px()

		return true
	}

	/**
	 * Keeps only the incoming intent's path with every slash removed, so "/a/b" becomes "ab",
	 * under the content scheme and this package's authority.
	 */
	override fun onMapIntentToUri(intent: Intent?): Uri {
		Timber.d("onMapIntentToUri() " + intent?.data)

		val builder = Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)

		if (intent == null) {
			return builder.build()
		}

		val data = intent.data
		var slicePath: String? = data?.path?.replace("/", "")
		if (slicePath != null) {
			builder.path(slicePath)
		}

		if (context != null) {
			builder.authority(context!!.packageName)
		}

		return builder.build()
	}

	override fun onBindSlice(sliceUri: Uri): Slice? {
		Timber.d("onBindSlice()")

		// Binding returns no slice until the application reports it is ready.
		if (!(context as BringBaseApplication).isReadyForSlice) {
			return null
		}
		// Injection is done here rather than at creation, and a missing HasAndroidInjector on the
		// application is a hard failure.
		if (!injected) {
			val application = context!!.applicationContext as Application
			if (application !is HasAndroidInjector) {
				throw RuntimeException(String.format("%s does not implement %s",
						application.javaClass.canonicalName,
						HasAndroidInjector::class.java.canonicalName))
			}
			application.androidInjector().inject(this)
			injected = true
		}
		val path = sliceUri.path
		val listContentSnapshot = listContentManager.listContentSnapshotBlocking
		if (path != null && path.contains("/item/")) {
			// The item key is the URL-decoded last path segment and is looked up in the snapshot
			// by item id.
			val bringItemKey = URLDecoder.decode(sliceUri.lastPathSegment, "UTF-8")
			Timber.d("Rendering slice for $bringItemKey")
			val bringItem = listContentSnapshot.getItemByItemId(bringItemKey)
			// An unknown key still renders a slice, titled with the raw key, that opens the app.
			return if (bringItem == null) {
				ListBuilderDsl(context!!, sliceUri, ListBuilder.INFINITY).apply {
					header {
						title = bringItemKey
						primaryAction = getOpenAppAction()
					}
				}.build()
			} else {
				val isInRecentlyPurchased = listContentSnapshot.isInRecentlyPurchased(bringItem)
				ListBuilderDsl(context!!, sliceUri, ListBuilder.INFINITY).apply {
					setAccentColor(Color.parseColor("#26a69a"))
					row {
						title = bringItem.name
						// The subtitle offers removal when the item is among the recently
						// purchased ones, and adding otherwise.
						subtitle = if (isInRecentlyPurchased) "Remove from Bring!" else "Add to Bring!"
						// The end action uses the half-size icon, and the request code is the
						// item's hash so each item keeps its own PendingIntent extras.
						addEndItem(SliceAction(getAddItemIntent(sliceUri, bringItem, bringItem.hashCode()), IconCompat.createWithBitmap(getBitmapForItem(bringItem, true)!!), ListBuilder.ICON_IMAGE, "Open"))
					}
				}.build()
			}
		} else {
			if (path != null && path.contains("shoppinglist")) {
				Timber.d("Rendering default slice")
				val purchase = listContentSnapshot.purchase
				return ListBuilderDsl(context!!, sliceUri, ListBuilder.INFINITY).apply {
					setAccentColor(Color.parseColor("#26a69a"))
					header {
						// An unset list name falls back to an empty title.
						title = bringUserSettings.preferences.readStringPreference(PreferenceKey.BRING_CURRENT_LIST_NAME) ?: ""
						summary = context!!.resources.getQuantityString(R.plurals.ITEM_COUNT, purchase.size, purchase.size)
						primaryAction = getOpenAppAction()
					}
					val size = purchase.size
					val orientation = Configuration.ORIENTATION_LANDSCAPE == context!!.resources.configuration.orientation
					val columnCount = context!!.resources.getInteger(R.integer.bring_column_count)
					// Landscape adds two columns to the resource value, so a value of 3 gives 5
					// columns in landscape.
					this@BringSliceProvider.columnCountWithOrientation = if (orientation) columnCount + 2 else columnCount
					// Each row starts at a multiple of the column count. For example, 7 items in 3
					// columns give rows starting at 0, 3 and 6, and the last row holds item 6 plus
					// two blank cells.
					for (i in 0 until size step columnCountWithOrientation) {
						val gridRow = GridRowBuilder()
								.addCell(getCell(sliceUri, purchase[i], listContentSnapshot, i))
						// Fill the remaining columns of the row, padding with empty cells past the end of the list
						(1 until columnCountWithOrientation).asSequence().map { it + i }.forEach { j ->
							if (j < size) {
								gridRow.addCell(getCell(sliceUri, purchase[j], listContentSnapshot, j))
							} else {
								// Blank cells are square, transparent ALPHA_8 bitmaps as wide as
								// one column, so the last row keeps the same cell widths.
								val bringListItemIconSize = maxContentWithBestGuess
								gridRow.addCell(GridRowBuilder.CellBuilder().addImage(IconCompat.createWithBitmap(Bitmap.createBitmap(bringListItemIconSize, bringListItemIconSize, Bitmap.Config.ALPHA_8)), ListBuilder.LARGE_IMAGE))
							}
						}
						addGridRow(gridRow)
					}

					setSeeMoreAction(openAppIntent)
				}.build()
			}
		}

		return null
	}

	/**
	 * Prefers the loader's base64 icon key, fetched synchronously through Picasso, and falls back
	 * to a drawable resource found by item id and alternative icon id. Any load failure yields
	 * null.
	 */
	fun getBitmapForItem(bringItem: BringItem, small: Boolean): Bitmap? {
		val itemId = bringItem.itemId
		val base64IconKey = bringIconLoader.getBase64IconKey(itemId, emptyList())
		val drawable: Drawable? = if (base64IconKey != null) {
			try {
				BitmapDrawable(bringIconLoader.context.resources, bringIconLoader.picasso.load(base64IconKey).stableKey(base64IconKey).get())
			} catch (e: IOException) {
				Timber.e(e, "Could not parse Base64 image to a BitmapDrawable")
				null
			}
		} else {
			val iconIdentifier = getIconIdentifier(bringIconLoader.context, itemId, listOfNotNull(bringIconLoader.itemDetailsAltIconIds[itemId]))
			// An identifier of 0 means no resource matched.
			if (iconIdentifier != 0) {
				try {
					ContextCompat.getDrawable(bringIconLoader.context, iconIdentifier)
				} catch (e: Resources.NotFoundException) {
					Timber.e(e, "Could not find a drawable for itemId = $itemId")
					null
				}
			} else {
				null
			}
		}
		if (drawable == null) {
			return null
		}
		var bitmap: Bitmap? = null
		// Drawables that are not bitmaps are rasterised at their intrinsic size; one without a
		// positive intrinsic size yields no bitmap.
		if (drawable is BitmapDrawable && drawable.bitmap != null) {
			bitmap = drawable.bitmap
		} else if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
			bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)
			drawable.setBounds(0, 0, canvas.width, canvas.height)
			drawable.draw(canvas)
		}
		// The small variant halves each side without filtering, so 200x160 becomes 100x80.
		return if (small && bitmap != null) Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, false) else bitmap
	}

	/**
	 * The slice URI and the item id ride on the broadcast. Intents that differ only in extras
	 * match, so distinct request codes keep each item's PendingIntent separate under
	 * FLAG_UPDATE_CURRENT.
	 */
	fun getAddItemIntent(sliceUri: Uri, bringItem: BringItem, requestCode: Int): PendingIntent {
		val addIntent = Intent(context, BringAddItemReceiver::class.java)
		addIntent.data = sliceUri
		addIntent.putExtra("bringItemKey", bringItem.itemId)
		// Immutable: the receiver only reads what is set here (from Android 12 on one of the
		// mutability flags is required).
		return PendingIntent.getBroadcast(context, requestCode, addIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
	}

	/**
	 * One column's share of the screen width, for example 1080 / 3 = 360 pixels.
	 */
	val maxContentWithBestGuess: Int
		get() = context!!.resources.displayMetrics.widthPixels / columnCountWithOrientation


	/**
	 * Draws one tile: a coloured background, a horizontally centred name and the icon above it,
	 * all at one column's width and maxCellHeight high. The colour shows whether the item is in
	 * the to-be-purchased part of the list.
	 */
	fun getCell(sliceUri: Uri, bringItem: BringItem, listContentSnapshot: BringListContent, requestCode: Int): GridRowBuilder.CellBuilder {
		val cellBuilder = GridRowBuilder.CellBuilder()
		val inToBePurchased = listContentSnapshot.isInToBePurchased(bringItem)
		val itemName = bringItem.name
		val itemImage: Bitmap? = getBitmapForItem(bringItem, false)
		var bringListItemFinalIcon: Bitmap? = null

		if (itemImage != null) {
			val textBounds = Rect()
			//Calculate the text size
			whitePaint.getTextBounds(itemName, 0, itemName.length, textBounds)
			val maxContentWithBestGuess = this.maxContentWithBestGuess
			val fixedContentdWidth = maxContentWithBestGuess.toFloat()
			val textWidth = ((maxContentWithBestGuess - textBounds.width()) / 2).toFloat()
			val fixedContentHeight = maxCellHeight.toFloat()
			// This is the text baseline, inset from the bottom by the margin and the padding. With
			// padding 16, margin 8 and height 172 it is 148.
			val textHeight = fixedContentHeight - bottomSpaceMargin - padding
			// The icon gets the height left after the text, two paddings and the margin: with text
			// 30 pixels high this is 172 - (30 + 32 + 8) = 102.
			val maxIconSize = fixedContentHeight - (textBounds.height() + 2 * padding + bottomSpaceMargin)
			val drawingRect = getIconRect(itemImage, maxIconSize, fixedContentdWidth, maxIconSize)
			// The background stops bottomSpaceMargin short of the bitmap's bottom, leaving that
			// strip unpainted.
			val backgroundRect = Rect(0, 0, maxContentWithBestGuess, maxCellHeight - bottomSpaceMargin)
			bringListItemFinalIcon = Bitmap.createBitmap(maxContentWithBestGuess, maxCellHeight, itemImage.config)
			backgroundPaint.color = if (inToBePurchased) inTheListPresentColor else notInTheListPresentColor
			Canvas(bringListItemFinalIcon).apply {
				drawRect(backgroundRect, backgroundPaint)
				drawText(itemName, textWidth, textHeight, whitePaint)
				drawBitmap(itemImage, null, drawingRect, whitePaint)
			}
		}
		cellBuilder.addImage(IconCompat.createWithBitmap(bringListItemFinalIcon!!), ListBuilder.LARGE_IMAGE)
		cellBuilder.setContentIntent(getAddItemIntent(sliceUri, bringItem, requestCode))
		return cellBuilder
	}

	/**
	 * Sizes the icon from its aspect ratio at the given height and centres it horizontally. For
	 * example, a 400x100 image at height 102 is 408 wide, which exceeds 360 - 32 = 328, so it
	 * retries at height 68 and becomes 272 wide, with left 44 and right 316.
	 */
	fun getIconRect(itemImage: Bitmap, maxIconHeight: Float, fixedContentdWidth: Float, fixedContentHeight: Float): Rect {
		val maxIconWidth = fixedContentdWidth - 2 * padding
		val drawingIconWidth = itemImage.width.toFloat() / itemImage.height * maxIconHeight
		// On the first call fixedContentHeight equals maxIconHeight, so the top is just the
		// padding; each retry moves it down by half the height lost.
		val startTop: Float = (fixedContentHeight - maxIconHeight) / 2 + padding
		val startLeft: Float = ((fixedContentdWidth - drawingIconWidth)) / 2
		val endRight: Float = fixedContentdWidth - startLeft
		return if (drawingIconWidth > maxIconWidth) {
			// Shrink the icon height to two thirds until the icon fits into the available width
			Timber.d("Recalculating to fit icon [$drawingIconWidth] in max width[$maxIconWidth]")
			getIconRect(itemImage, maxIconHeight / 3 * 2, fixedContentdWidth, fixedContentHeight)
		} else {
			Rect(startLeft.roundToInt(), startTop.roundToInt(), endRight.roundToInt(), maxIconHeight.roundToInt())
		}
	}

	fun getOpenAppAction(): SliceAction {
		// The launcher icon is decoded again on each call.
		val appIcon = BitmapFactory.decodeResource(context!!.resources, R.drawable.ic_launcher)
		return SliceAction(openAppIntent, IconCompat.createWithBitmap(appIcon), ListBuilder.SMALL_IMAGE, "Open")
	}

	/**
	 * Each read builds a fresh implicit view intent for the app's list deep link. Its fixed
	 * request code 2 makes it match the same system PendingIntent every time.
	 */
	val openAppIntent: PendingIntent
		get() {
			val intent = Intent()
			intent.data = Uri.parse("bring://deeplink.nordadex.com/view/listview")
			return PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_IMMUTABLE)
		}

	/**
	 * Pinning and unpinning start and stop nothing; each bind reads a fresh snapshot instead.
	 */
	override fun onSlicePinned(sliceUri: Uri) {
	}

	override fun onSliceUnpinned(sliceUri: Uri) {
	}
}
