package ch.evtevex.bring.ad.nativeAds;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Booleans;

import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

/**
 * Immutable implementation of {@link AdStoreSyncResult}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutableAdStoreSyncResult.of()}.
 */
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableAdStoreSyncResult extends AdStoreSyncResult {
  private final ImmutableSet<BringAd> allAds;
  private final ImmutableSet<BringAd> addedAds;
  private final ImmutableSet<BringAd> removedAds;
  private final boolean haveAdsChanged;

  /**
   * The sets are copied, so later changes to the caller's collections do not show here.
   * ImmutableSet.copyOf throws on null elements and keeps first-seen order.
   */
  private ImmutableAdStoreSyncResult(
      Iterable<? extends BringAd> allAds,
      Iterable<? extends BringAd> addedAds,
      Iterable<? extends BringAd> removedAds) {
    this.allAds = ImmutableSet.copyOf(allAds);
    this.addedAds = ImmutableSet.copyOf(addedAds);
    this.removedAds = ImmutableSet.copyOf(removedAds);
    // This must follow the three assignments, because the inherited rule reads addedAds() and
    // removedAds(), which return these fields.
    this.haveAdsChanged = super.haveAdsChanged();
  }

  /**
   * @return The value of the {@code allAds} attribute
   */
  @Override
  public ImmutableSet<BringAd> allAds() {
    return allAds;
  }

  /**
   * @return The value of the {@code addedAds} attribute
   */
  @Override
  public ImmutableSet<BringAd> addedAds() {
    return addedAds;
  }

  /**
   * @return The value of the {@code removedAds} attribute
   */
  @Override
  public ImmutableSet<BringAd> removedAds() {
    return removedAds;
  }

  /**
   * @return The computed-at-construction value of the {@code haveAdsChanged} attribute
   */
  @Override
  public boolean haveAdsChanged() {
    return haveAdsChanged;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAdStoreSyncResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only this class matches, so another AdStoreSyncResult subclass holding the same sets is
    // never equal.
    return another instanceof ImmutableAdStoreSyncResult
        && equalTo((ImmutableAdStoreSyncResult) another);
  }

  /**
   * Compares all four fields, and hashCode must use the same set of fields.
   */
  private boolean equalTo(ImmutableAdStoreSyncResult another) {
    return allAds.equals(another.allAds)
        && addedAds.equals(another.addedAds)
        && removedAds.equals(another.removedAds)
        && haveAdsChanged == another.haveAdsChanged;
  }

  /**
   * Computes a hash code from attributes: {@code allAds}, {@code addedAds}, {@code removedAds}, {@code haveAdsChanged}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each field is mixed in turn, so swapping addedAds and removedAds normally changes the hash.
    int h = 527;
    h += allAds.hashCode();
    h = h * 17 + addedAds.hashCode();
    h = h * 17 + removedAds.hashCode();
    h = h * 17 + Booleans.hashCode(haveAdsChanged);
    return h;
  }

  /**
   * Prints the immutable value {@code AdStoreSyncResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // omitNullValues never drops anything here, because no field can be null.
    return MoreObjects.toStringHelper("AdStoreSyncResult")
        .omitNullValues()
        .add("allAds", allAds)
        .add("addedAds", addedAds)
        .add("removedAds", removedAds)
        .add("haveAdsChanged", haveAdsChanged)
        .toString();
  }

  /**
   * Construct a new immutable {@code AdStoreSyncResult} instance.
   * @param allAds The value for the {@code allAds} attribute
   * @param addedAds The value for the {@code addedAds} attribute
   * @param removedAds The value for the {@code removedAds} attribute
   * @return An immutable AdStoreSyncResult instance
   */
  public static ImmutableAdStoreSyncResult of(Set<BringAd> allAds, Set<BringAd> addedAds, Set<BringAd> removedAds) {
    // The casts select the Iterable overload. Without them this call would resolve to itself and
    // recurse.
    return of((Iterable<? extends BringAd>) allAds, (Iterable<? extends BringAd>) addedAds, (Iterable<? extends BringAd>) removedAds);
  }

  /**
   * Construct a new immutable {@code AdStoreSyncResult} instance.
   * @param allAds The value for the {@code allAds} attribute
   * @param addedAds The value for the {@code addedAds} attribute
   * @param removedAds The value for the {@code removedAds} attribute
   * @return An immutable AdStoreSyncResult instance
   */
  public static ImmutableAdStoreSyncResult of(Iterable<? extends BringAd> allAds, Iterable<? extends BringAd> addedAds, Iterable<? extends BringAd> removedAds) {
    return new ImmutableAdStoreSyncResult(allAds, addedAds, removedAds);
  }
}
