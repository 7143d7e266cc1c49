/*
 * Holds the inputs for loading a provider landing screen, including the grid column count.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

data class ProviderLandingParameters(
   val providerId: String,
   val storeUuid: String?,
   val userStoreUuid: String?,
   val columnCount: Int,
   val invalidatePreviousViewState: Boolean
) {
   /**
    * Convenience constructor that defaults to two columns and always keeps the previous view
    * state.
    */
   constructor(providerId: String, storeUuid: String?, userStoreUuid: String?, columnCount: Int = 2) : this(
      providerId = providerId,
      storeUuid = storeUuid,
      userStoreUuid = userStoreUuid,
      columnCount = columnCount,
      invalidatePreviousViewState = false
   )
}
