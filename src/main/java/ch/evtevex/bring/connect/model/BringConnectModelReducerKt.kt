/*
 * Derives cart totals from product quantities and edits the search request inside a model; both
 * return updated copies.
 */
package ch.evtevex.bring.connect.model

fun MappingSummary.updateWithQuanitites(partnerConfig: BringConnectPartner, skuToProducts: Map<String, ConnectProduct>): MappingSummary {
    // Skips products with zero or negative quantity, then sums price times quantity and counts
    // items; e.g. 2 pieces at 1.5 plus 200 GRAM at 0.01 give total 5.0 and count 3.
    val achievedProgress = skuToProducts.values
        .filter { it.quantity > 0 }
        .fold(0.0 to 0) { objects, product: ConnectProduct ->
            val (total, count) = objects
            (total + product.price * product.quantity) to count + product.numberOfProducts
        }
    val achievedTotal = achievedProgress.first
    return copy(
        totalQuantity = achievedProgress.second,
        totalPrice = achievedTotal,
        freeShippingPercent = partnerConfig.mappingConfig.achievedGoalProgressCalculator(achievedTotal),
        currency = partnerConfig.partnerDefaultCurrency
    )
}

/**
 * A product sold by GRAM counts as one item whatever its quantity.
 */
private val ConnectProduct.numberOfProducts: Int
    get() = if (unit == Unit.GRAM) 1 else quantity

fun BringConnectModel.updateSearchRequest(updateRequest: (BringSearchRequest) -> BringSearchRequest): BringConnectModel {
    // A missing container or request starts empty, so updateRequest always receives a request.
    val searchContainer = searchContainer ?: BringSearchContainer()
    val request = searchContainer.request ?: BringSearchRequest()
    return copy(searchContainer = searchContainer.copy(request = updateRequest(request)))
}
