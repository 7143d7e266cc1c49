package ch.evtevex.bring.activities.itemdetail.pager;

import ch.evtevex.bring.suggestions.model.BringCycleTimePrediction;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Booleans;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;

/**
 * Immutable implementation of {@link FeatureItemPredictionData}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutableFeatureItemPredictionData.of()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableFeatureItemPredictionData implements FeatureItemPredictionData {
  /**
   * All fields are final and set once in the constructor; instances have no setters.
   */
  private final boolean featureEnabled;
  private final Optional<BringCycleTimePrediction> itemPredictionOptional;

  private ImmutableFeatureItemPredictionData(boolean featureEnabled, Optional<BringCycleTimePrediction> itemPredictionOptional) {
    this.featureEnabled = featureEnabled;
    // A null Optional fails here with NullPointerException. Use Optional.absent() for "no
    // prediction".
    this.itemPredictionOptional = Preconditions.checkNotNull(itemPredictionOptional, "itemPredictionOptional");
  }

  /**
   * @return The value of the {@code featureEnabled} attribute
   */
  @Override
  public boolean featureEnabled() {
    return featureEnabled;
  }

  /**
   * @return The value of the {@code itemPredictionOptional} attribute
   */
  @Override
  public Optional<BringCycleTimePrediction> itemPredictionOptional() {
    return itemPredictionOptional;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFeatureItemPredictionData} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFeatureItemPredictionData
        && equalTo((ImmutableFeatureItemPredictionData) another);
  }

  private boolean equalTo(ImmutableFeatureItemPredictionData another) {
    // Optional equality compares the contents, so two instances with absent predictions and the
    // same flag are equal.
    return featureEnabled == another.featureEnabled
        && itemPredictionOptional.equals(another.itemPredictionOptional);
  }

  /**
   * Computes a hash code from attributes: {@code featureEnabled}, {@code itemPredictionOptional}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Fixed 31/17 scheme, order-dependent. Example: featureEnabled true gives 31*17 + 1231 = 1758,
    // then 1758*17 plus the prediction hash. Overflow wraps silently, which is harmless for a
    // hash.
    int h = 31;
    h = h * 17 + Booleans.hashCode(featureEnabled);
    h = h * 17 + itemPredictionOptional.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FeatureItemPredictionData} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // orNull plus omitNullValues leaves out an absent prediction entirely rather than printing the
    // Optional wrapper.
    return MoreObjects.toStringHelper("FeatureItemPredictionData")
        .omitNullValues()
        .add("featureEnabled", featureEnabled)
        .add("itemPredictionOptional", itemPredictionOptional.orNull())
        .toString();
  }

  /**
   * Construct an immutable instance of {@link FeatureItemPredictionData}
   * @param featureEnabled The value for {@link FeatureItemPredictionData#featureEnabled featureEnabled} 
   * @param itemPredictionOptional The value for {@link FeatureItemPredictionData#itemPredictionOptional itemPredictionOptional} 
   * @return An immutable FeatureItemPredictionData instance
   */
  public static ImmutableFeatureItemPredictionData of(boolean featureEnabled, Optional<BringCycleTimePrediction> itemPredictionOptional) {
    // The private constructor leaves this as the only way to create an instance, so the null check
    // always runs.
    return new ImmutableFeatureItemPredictionData(featureEnabled, itemPredictionOptional);
  }
}
