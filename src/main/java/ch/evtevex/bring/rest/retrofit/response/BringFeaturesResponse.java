/*
 * Holds a list of feature entries, empty rather than null until setFeatures replaces it.
 */
package ch.evtevex.bring.rest.retrofit.response;

import java.util.ArrayList;
import java.util.List;

public class BringFeaturesResponse {

	private List<BringFeatureResponse> features = new ArrayList<BringFeatureResponse>();

	public List<BringFeatureResponse> getFeatures() {
		return features;
	}

	public void setFeatures(List<BringFeatureResponse> features) {
		this.features = features;
	}

}
