/*
 * Supplies the production endpoint set: get() builds a BringEndpoints from a label and nine base
 * URLs, and InstanceHolder keeps one shared factory, since it needs no inputs.
 */
package ch.evtevex.common.lib;

import ch.evtevex.bring.networking.retrofit.BringEndpoints;

import dagger.internal.Factory;

public final class BringLibFlavorModule_ProvidesBringAPIEndpointFactory implements Factory {

    @Override
    public final Object get() {
        // Each call creates a new BringEndpoints, and the arguments bind by position, so every
        // string must stay in the slot the BringEndpoints constructor expects for that service.
        return new BringEndpoints("Production", "https://api.listapp.example/rest/",
                "https://production.listapp-api.example/prediction/rest/", "https://production.listapp-api.example/tracking/rest/",
                "https://production.listapp-api.example/partner/rest/", "https://production.listapp-api.example/offers/rest/",
                "https://production.listapp-api.example/ad/rest/", "https://production.listapp-api.example/discounts/rest/",
                "https://production.listapp-api.example/user/rest/", "https://production.listapp-api.example/push/rest/");
    }

    public static final class InstanceHolder {
        public static final BringLibFlavorModule_ProvidesBringAPIEndpointFactory INSTANCE = new BringLibFlavorModule_ProvidesBringAPIEndpointFactory();
    }
}
