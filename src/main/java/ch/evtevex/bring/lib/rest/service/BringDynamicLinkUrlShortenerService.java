/*
 * Shortens a long dynamic link by sending it with the injected web API key to the Retrofit
 * shortening endpoint and emitting only the short link from the reply; one instance is kept per
 * injector.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.dagger.BringFirebaseWebApiKey;
import ch.evtevex.bring.lib.rest.retrofit.requests.ShortenDynamicLinkRequest;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringDynamicLinkShortenerService;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BringDynamicLinkUrlShortenerService
{
	private final RetrofitBringDynamicLinkShortenerService service;
	private final String webApiKey;

	@Inject
	BringDynamicLinkUrlShortenerService(final RetrofitBringDynamicLinkShortenerService service, @BringFirebaseWebApiKey final String webApiKey)
	{
		this.service = service;
		this.webApiKey = webApiKey;
	}

	public Single<String> shortenDynamicLink(final String longDynamicLink)
	{
		// Requests the SHORT suffix option; an error from the call reaches the subscriber
		// unchanged.
		return service.shortenDynamicLink(
				webApiKey,
				new ShortenDynamicLinkRequest(
						longDynamicLink,
						new ShortenDynamicLinkRequest.Suffix(ShortenDynamicLinkRequest.Suffix.Option.SHORT)))
				.flatMap(response -> Single.just(response.getShortLink()));
	}
}
