/*
 * Immutable holder of one image URL string, set at construction and returned by getImageUrl.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

public class AddItemDetailImageResponse {
	private final String imageUrl;
	
	public AddItemDetailImageResponse(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
}
