package ch.evtevex.bring.connect.model

/**
 * A known SKU returns the stored product unchanged, including its quantity.
 */
fun Map<String, ConnectProduct>.getProductOrDefault(sku: String, default: ConnectProduct): ConnectProduct {
    // unknown products fall back to a copy of the default with a zero quantity
    return get(sku) ?: default.copy(quantity = 0)
}
