/*
 * Holds one feature entry: the user uuid, the feature id and its expiry, all as raw strings with
 * no parsing.
 */
package ch.evtevex.bring.rest.retrofit.response;

public class BringFeatureResponse {

	private String userUuid;
	private String featureId;
	private String expiry;

	public String getExpiry() {
		return expiry;
	}

	public String getFeatureId() {
		return featureId;
	}

	public String getUserUuid() {
		return userUuid;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}

	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}

	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
	}

}
