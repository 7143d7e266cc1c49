/*
 * Singleton holding the asset loader that the dictionary repository opens its CSV through.
 */
package ch.evtevex.bring.search.common.dictonary

import com.nordadex.core.AssetLoader
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringDictonaryLoader @Inject constructor(val assetLoader: AssetLoader) {

}
