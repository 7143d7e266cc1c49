/*
 * Holds a list of products, starting empty rather than null so getProducts is safe to iterate
 * until setProducts passes null.
 */
package ch.evtevex.bring.rest.retrofit.response;

import ch.evtevex.bring.model.BringProduct;

import java.util.ArrayList;
import java.util.List;

public class BringProductsResponse {

    private List<BringProduct> products = new ArrayList<BringProduct>();

    public List<BringProduct> getProducts() {
        return products;
    }

    public void setProducts(List<BringProduct> products) {
        this.products = products;
    }
}
