/*
 * Loads a two-column CSV asset into an in-memory word map and keeps a sorted list of its keys. The
 * first column becomes a lowercased, normalized key and the second a lowercased value. Both
 * properties start empty and are filled by init(). An IOException while reading is logged and
 * leaves an empty map.
 */
package ch.evtevex.bring.search.common.dictonary

import ch.evtevex.bring.utils.extensions.normalize
import com.github.doyaaaaaken.kotlincsv.dsl.csvReader
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

@Singleton
class BringSearchDictonaryRepository @Inject constructor(val dictonaryLoader: BringDictonaryLoader) {

    var dictonaryInCache: Map<String, String> = mapOf()
    var sortedKeys: List<String> = listOf()

    suspend fun init() {
        coroutineScope {
            val wordMap = buildWordMap()
            dictonaryInCache = wordMap
            sortedKeys = wordMap.keys.distinct().sorted()
        }
    }

    private fun buildWordMap(): Map<String, String>{
        val setlInputStream = mutableMapOf<String, String>()

        try{
            Timber.i("start loading Dictonary")

            val stream = dictonaryLoader.assetLoader.openAsset()

            val rows: List<List<String>> = csvReader().readAll(stream)


            rows.forEach {
                row ->
                val englishWord = row[0].lowercase(Locale.ROOT).normalize()
                val germanWord = row[1].lowercase(Locale.ROOT)
                // A repeated key keeps the value from its later row.
                setlInputStream.put(englishWord, germanWord)
            }

        } catch (e: IOException) {
            Timber.w(e,"Failed to open dictonary.csv file from assets")
        }

        return setlInputStream
    }

}
