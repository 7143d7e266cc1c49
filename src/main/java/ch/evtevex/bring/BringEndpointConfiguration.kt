package ch.evtevex.bring

import ch.evtevex.bring.networking.retrofit.BringEndpoints

/**
 * Endpoint set for the production environment. Every base URL keeps its trailing slash.
 */
fun production(): BringEndpoints = BringEndpoints(
      environment = "Production",
      pollingEndpoint = "https://api.service.example/rest/",
      midgardEndpoint = "https://connect.service.example/rest/",
      loginEndpoint = "https://login.service.example/",
      offersEndpoint = "https://offers.service.example/rest/",
      gumEndpoint = "https://tracking.service.example/tracking/rest/",
      partnerEndpoint = "https://partner.service.example/partner/rest/"
)
