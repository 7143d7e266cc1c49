/*
 * Stores the provider of the tracking contract that the worker factory implementation hands to
 * each new OfferistaTrackingWorker; it creates no worker itself.
 */
package ch.evtevex.common.offers.tracking.offerista;

import dagger.internal.Provider;

public final class OfferistaBatchedTrackingHandler_OfferistaTrackingWorker_Factory {
    public final Provider<OfferistaBatchedTrackingContract> trackingTriggerProvider;



    public OfferistaBatchedTrackingHandler_OfferistaTrackingWorker_Factory(Provider<OfferistaBatchedTrackingContract> trackingTrigger) {
        trackingTriggerProvider = trackingTrigger;
        
    }

}
