/*
 * Immutable record of one feature entry: a feature id, a user UUID and an expiry, each kept as a
 * plain string. The expiry is stored unparsed, so any date handling is left to callers.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

public class BringFeatureResponse {
	private final String featureId;
	private final String userUuid;
	private final String expiry;
	
	public BringFeatureResponse(String featureId, String userUuid, String expiry) {
		this.featureId = featureId;
		this.userUuid = userUuid;
		this.expiry = expiry;
	}
	
	public String getFeatureId() {
		return featureId;
	}
	
	public String getUserUuid() {
		return userUuid;
	}
	
	public String getExpiry() {
		return expiry;
	}
}
