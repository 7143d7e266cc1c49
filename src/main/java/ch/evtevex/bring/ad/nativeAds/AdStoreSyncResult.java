/*
 * Value describing one ad store sync: the full ad set plus the ads added and removed, with a
 * holder that wraps an RxJava stream of these results.
 */
package ch.evtevex.bring.ad.nativeAds;

import io.reactivex.Observable;

import java.util.Set;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(allParameters = true)
public abstract class AdStoreSyncResult
{
	public abstract Set<BringAd> allAds();

	public abstract Set<BringAd> addedAds();

	public abstract Set<BringAd> removedAds();

	@Value.Derived
	public boolean haveAdsChanged() {
		// True when either delta is non-empty; allAds plays no part.
		return !addedAds().isEmpty() || !removedAds().isEmpty();
	}

	public static class AdStoreSyncResultStream {

		public final Observable<AdStoreSyncResult> stream;

		public AdStoreSyncResultStream(Observable<AdStoreSyncResult> stream) {
			this.stream = stream;
		}
	}
}
