/*
 * Holds a list of BringFeatureResponse entries that starts empty; getFeatures returns that same
 * mutable list, not a copy.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import java.util.ArrayList;
import java.util.List;

public class BringFeaturesResponse {
	private final List<BringFeatureResponse> features = new ArrayList<>();
	
	public List<BringFeatureResponse> getFeatures() {
		return features;
	}
}
