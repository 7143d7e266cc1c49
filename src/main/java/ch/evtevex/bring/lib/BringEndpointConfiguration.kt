package ch.evtevex.bring.lib

import ch.evtevex.bring.networking.retrofit.BringEndpoints

/**
 * Every base URL ends in '/', which Retrofit requires for a base URL.
 */
fun productionRelease() = BringEndpoints(
	name = "Production",
	rest = "https://api.shoplist.example/rest/",
	prediction = "https://production.shoplistapi.example/prediction/rest/",
	tracking = "https://production.shoplistapi.example/tracking/rest/",
	partner = "https://production.shoplistapi.example/partner/rest/",
	offers = "https://production.shoplistapi.example/offers/rest/",
	ad = "https://production.shoplistapi.example/ad/rest/",
)
