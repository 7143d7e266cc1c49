/*
 * Carries a response's product list as untyped objects, starting empty rather than null.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.response;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BringProductsResponse {
	private List<Object> products = new ArrayList<>();
	
	public List<Object> getProducts() {
		return products;
	}
}
