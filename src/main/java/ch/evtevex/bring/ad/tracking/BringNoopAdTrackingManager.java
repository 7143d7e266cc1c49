/*
 * Implements the ad tracking contract with methods that only log a warning, so no tracking event
 * is sent.
 */
package ch.evtevex.bring.ad.tracking;

import androidx.annotation.NonNull;

import timber.log.Timber;

public class BringNoopAdTrackingManager implements BringAdTrackingManager
{

	@Override
	public void triggerTracking()
	{
		Timber.w("noop triggerTracking");
	}

	@Override
	public void executeTracking(@NonNull final BringAdTrackingEvent event)
	{
		Timber.w("noop executeTracking");
	}
}
