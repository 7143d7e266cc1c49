/*
 * Implements BringWorkerFactory so an OfferistaTrackingWorker can be built on demand: context and
 * worker parameters come from the caller, while the tracking contract comes from the delegate's
 * provider.
 */
package ch.evtevex.common.offers.tracking.offerista;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

public final class OfferistaBatchedTrackingHandler_OfferistaTrackingWorker_Factory_Impl implements BringWorkerFactory {
    public final OfferistaBatchedTrackingHandler_OfferistaTrackingWorker_Factory delegateFactory;

    public OfferistaBatchedTrackingHandler_OfferistaTrackingWorker_Factory_Impl(OfferistaBatchedTrackingHandler_OfferistaTrackingWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final BringBaseRxWorker create(Context context, WorkerParameters workerParameters) {
        // The contract is fetched from the provider on every create, so each worker receives
        // whatever instance that provider yields at that moment.
        return new OfferistaBatchedTrackingHandler.OfferistaTrackingWorker(context,workerParameters,delegateFactory.trackingTriggerProvider.get());
    }

}
