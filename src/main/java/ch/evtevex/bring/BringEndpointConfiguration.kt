/*
 * Endpoint set for the production environment, built as one BringEndpoints value that names it and
 * gives the base REST URL of each backend service.
 */
package ch.evtevex.bring

import ch.evtevex.bring.networking.retrofit.BringEndpoints

/**
 * Each URL ends in a slash, so relative endpoint paths resolve under the given base path instead
 * of replacing its last segment.
 */
fun production(): BringEndpoints = BringEndpoints(
      name = "Production",
      coreApi = "https://api.listapp.example/rest/",
      predictionApi = "https://production.listapp-api.example/prediction/rest/",
      trackingApi = "https://production.listapp-api.example/tracking/rest/",
      partnerApi = "https://production.listapp-api.example/partner/rest/",
      offersApi = "https://production.listapp-api.example/offers/rest/",
      adApi = "https://production.listapp-api.example/ad/rest/",
      discountsApi = "https://production.listapp-api.example/discounts/rest/",
      userApi = "https://production.listapp-api.example/user/rest/",
      pushApi = "https://production.listapp-api.example/push/rest/"
)
