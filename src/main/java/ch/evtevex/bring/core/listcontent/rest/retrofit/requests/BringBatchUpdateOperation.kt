/*
 * Lists the batch update operations, each paired with its own apiKey string.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.requests

import androidx.annotation.Keep

@Keep
enum class BringBatchUpdateOperation(val apiKey: String) {
  TO_PURCHASE("TO_PURCHASE"),

  TO_RECENTLY("TO_RECENTLY"),

  REMOVE("REMOVE"),

  ATTRIBUTE_UPDATE("ATTRIBUTE_UPDATE"),

  UNKNOWN("")
}
