/*
 * Wraps a nullable list of past-order summaries from a response.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
data class BringConnectOrderHistoryResponse(
    val orders: List<Order>?
) {

  /**
   * Each summary field is nullable, and orderDate is held as a Joda DateTime.
   */
  @Keep
  data class Order(
      val orderDate: DateTime?,
      val orderIdentification: String?,
      val status: String?,
      val currency: String?,
      val totalPrice: Double?,
      val totalProducts: Int?
  )
}
