package ch.evtevex.bring.prediction.specification.model

/**
 * Specification of an item: either a [Flavour] with an optional packshot url
 * or a [Suggested] specification.
 */
abstract class BringSpecification(val value: String) {

  /**
   * value always equals spec, so callers can read either subtype through the base class.
   */
  data class Flavour(val spec: String, val packshotUrl: String?) : BringSpecification(spec)
  data class Suggested(val spec: String) : BringSpecification(spec)
}
