/*
 * Converts a checkout product into a ConnectProduct.
 */
@file:JvmName("ConnectBasketCheckoutProductKt")

package ch.evtevex.bring.connect.model

/**
 * Passes fields by position, so ConnectProduct's parameter order must match. itemName and errors
 * are dropped, and the last two arguments are always null and 0.
 */
fun ConnectBasketCheckoutProduct.toConnectProduct() = ConnectProduct(
    sku,
    image,
    stock,
    onStock,
    itemId,
    name,
    price,
    currency,
    quantity,
    unit,
    specialOffer,
    oldPrice,
    totalPrice,
    brand,
    packing,
    depositType,
    attributes,
    basePrice,
    null,
    0
)
