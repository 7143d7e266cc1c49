/*
 * Holds a list of BringProduct entries that starts empty; getProducts hands back the same mutable
 * list rather than a copy.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import ch.evtevex.bring.lib.model.BringProduct;

import java.util.ArrayList;
import java.util.List;

public class BringProductsResponse {
	private List<BringProduct> products = new ArrayList<>();
	
	public List<BringProduct> getProducts() {
		return products;
	}
}
