/*
 * Response body carrying the set of ads sent by the ad service.
 */
package ch.evtevex.bring.ad.rest.retrofit.response;

import ch.evtevex.bring.ad.nativeAds.BringAd;

import java.util.Set;

public class BringAdsResponse
{
	private Set<BringAd> ads;

	public Set<BringAd> getAds()
	{
		return ads;
	}
}
