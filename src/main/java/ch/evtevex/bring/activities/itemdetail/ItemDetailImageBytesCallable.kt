/*
 * Compresses the item detail bitmap to a byte array at quality 85 when called, so the caller can
 * run the work on another thread.
 */
package ch.evtevex.bring.activities.itemdetail

import android.graphics.Bitmap

import ch.evtevex.bring.utils.BitmapHelper

import java.util.concurrent.Callable

internal class ItemDetailImageBytesCallable constructor(private val itemdetailImage: Bitmap) : Callable<ByteArray> {

  override fun call(): ByteArray {
    return BitmapHelper.compressToByteArray(itemdetailImage, 85)
  }
}
