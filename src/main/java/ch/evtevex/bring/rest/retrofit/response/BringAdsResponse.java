/*
 * Holds a list of ads, starting empty rather than null until setAds replaces it.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.model.BringAd;

import java.util.ArrayList;
import java.util.List;

public class BringAdsResponse {

    private List<BringAd> ads = new ArrayList<BringAd>();

    public List<BringAd> getAds() {
        return ads;
    }

    public void setAds(List<BringAd> ads) {
        this.ads = ads;
    }
}
