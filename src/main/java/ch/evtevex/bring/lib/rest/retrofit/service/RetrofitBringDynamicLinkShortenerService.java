package ch.evtevex.bring.lib.rest.retrofit.service;

import ch.evtevex.bring.lib.rest.retrofit.requests.ShortenDynamicLinkRequest;
import ch.evtevex.bring.lib.rest.retrofit.requests.ShortenDynamicLinkRequestWithParams;
import ch.evtevex.bring.lib.rest.retrofit.response.ShortenDynamicLinkResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Collection of remote endpoints to create shorter firebase dynamic link.
 */
public interface RetrofitBringDynamicLinkShortenerService {

	/**
	 * Shorten using a {@link ShortenDynamicLinkRequest request}.
	 *
	 * @param key
	 * 		the api key
	 * @param body
	 * 		the {@link ShortenDynamicLinkRequest request}
	 *
	 * @return a {@link ShortenDynamicLinkResponse response} type
	 */
	@POST("/v1/shortLinks")
	Single<ShortenDynamicLinkResponse> shortenDynamicLink(@Query("key") String key,
	                                                      @Body ShortenDynamicLinkRequest body);

	/**
	 * Shorten using an array of {@link String params}.
	 *
	 * @param key
	 * 		the api key
	 * @param body
	 * 		the {@link ShortenDynamicLinkRequestWithParams body}
	 *
	 * @return a {@link ShortenDynamicLinkResponse response} type
	 */
	@POST("/v1/shortLinks")
	Single<ShortenDynamicLinkResponse> shortenDynamicLink(@Query("key") String key, @Body ShortenDynamicLinkRequestWithParams body);
}
