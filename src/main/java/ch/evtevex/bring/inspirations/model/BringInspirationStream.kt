/*
 * Holds one result of the inspiration stream: its content, filters, total and count.
 */
package ch.evtevex.bring.inspirations.model

public data class BringInspirationStream(
  val content: List<BringInspirationStreamContent>,
  val filters: List<BringInspirationStreamFilter>,
  val total: Int,
  val count: Int,
)
