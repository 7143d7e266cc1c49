/*
 * Declares the Retrofit call that fetches all ads asynchronously and passes the parsed response to
 * the given callback.
 */
package ch.evtevex.bring.rest.retrofit.service;

import ch.evtevex.bring.rest.retrofit.response.BringAdsResponse;

import retrofit.Callback;
import retrofit.http.GET;

public interface RetrofitBringAdService {

	@GET("/bringads")
	void getAllAds(Callback<BringAdsResponse> bringAdResponseCallback);

}
