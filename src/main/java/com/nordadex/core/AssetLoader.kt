package com.nordadex.core

import android.content.Context
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

/**
 * Opens the search dictionary shipped in the app's assets (a csv of English and German words).
 */
class AssetLoader @Inject constructor(private val context: Context) {

    /**
     * The caller reads and closes the stream; a missing asset throws IOException.
     */
    @Throws(IOException::class)
    fun openAsset(): InputStream = context.assets.open(DICTONARY_ASSET)

    companion object {
        const val DICTONARY_ASSET = "dictonary.csv"
    }
}
