package ch.evtevex.bring.activities.itemdetail.pager;

import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.suggestions.model.BringCycleTimePrediction;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link ItemDetailsGeneralViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableItemDetailsGeneralViewModel.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableItemDetailsGeneralViewModel extends ItemDetailsGeneralViewModel {
  /**
   * Per-attribute build stages used by InitShim. INITIALIZING (-1) marks an attribute whose
   * superclass default is being computed right now, so re-entering it can be detected as a cycle.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private final boolean loading;
  private final Optional<BringCycleTimePrediction> bringItemPrediction;
  private final boolean isItemPredictionFeatureEnabled;
  private final boolean showItemPredictionDebugInfo;
  private final boolean hasHistoryData;
  private final boolean putOnList;
  private final BringUser modifyingUser;
  private final String lastModificationHumanReadable;
  private final boolean hasPredictionData;
  private final boolean isAnonymous;
  /**
   * Exists only while the constructor runs and is nulled at its end. Accessors read it once into a
   * local and fall back to the final fields when it is null.
   */
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Order matters. Builder values go into the shim first, so any superclass default that reads
   * another attribute sees the value set on the builder. Then every attribute is read through the
   * shim, which computes the missing ones. Only then is the shim dropped.
   */
  private ImmutableItemDetailsGeneralViewModel(ImmutableItemDetailsGeneralViewModel.Builder builder) {
    this.loading = builder.loading;
    this.bringItemPrediction = builder.bringItemPrediction;
    // The optBits check is used rather than the boolean itself, because false is both the default
    // and a legal explicit value.
    if (builder.isItemPredictionFeatureEnabledIsSet()) {
      initShim.isItemPredictionFeatureEnabled(builder.isItemPredictionFeatureEnabled);
    }
    if (builder.showItemPredictionDebugInfoIsSet()) {
      initShim.showItemPredictionDebugInfo(builder.showItemPredictionDebugInfo);
    }
    if (builder.hasHistoryDataIsSet()) {
      initShim.hasHistoryData(builder.hasHistoryData);
    }
    if (builder.putOnListIsSet()) {
      initShim.putOnList(builder.putOnList);
    }
    // For object attributes, null in the builder means "not set", so the superclass default
    // applies.
    if (builder.modifyingUser != null) {
      initShim.modifyingUser(builder.modifyingUser);
    }
    if (builder.lastModificationHumanReadable != null) {
      initShim.lastModificationHumanReadable(builder.lastModificationHumanReadable);
    }
    this.isItemPredictionFeatureEnabled = initShim.isItemPredictionFeatureEnabled();
    this.showItemPredictionDebugInfo = initShim.showItemPredictionDebugInfo();
    this.hasHistoryData = initShim.hasHistoryData();
    this.putOnList = initShim.putOnList();
    this.modifyingUser = initShim.modifyingUser();
    this.lastModificationHumanReadable = initShim.lastModificationHumanReadable();
    // hasPredictionData and isAnonymous have no builder setters, so they always come from the
    // superclass.
    this.hasPredictionData = initShim.hasPredictionData();
    this.isAnonymous = initShim.isAnonymous();
    // From here on, accessors return the frozen fields and defaults are never recomputed.
    this.initShim = null;
  }

  /**
   * @return The value of the {@code loading} attribute
   */
  @Override
  boolean loading() {
    return loading;
  }

  /**
   * @return The value of the {@code bringItemPrediction} attribute
   */
  @Override
  Optional<BringCycleTimePrediction> bringItemPrediction() {
    return bringItemPrediction;
  }

  /**
   * Initialized lazily upon first access and frozen after access.
   * @return The value of the {@code isItemPredictionFeatureEnabled} attribute
   */
  @Override
  boolean isItemPredictionFeatureEnabled() {
    // A non-null shim means construction is still in progress, e.g. a superclass default calling
    // this accessor. The value then comes from the shim, possibly computing it now.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isItemPredictionFeatureEnabled()
        : this.isItemPredictionFeatureEnabled;
  }

  /**
   * Initialized lazily upon first access and frozen after access.
   * @return The value of the {@code showItemPredictionDebugInfo} attribute
   */
  @Override
  boolean showItemPredictionDebugInfo() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.showItemPredictionDebugInfo()
        : this.showItemPredictionDebugInfo;
  }

  /**
   * Initialized lazily upon first access and frozen after access.
   * @return The value of the {@code hasHistoryData} attribute
   */
  @Override
  boolean hasHistoryData() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.hasHistoryData()
        : this.hasHistoryData;
  }

  /**
   * Initialized lazily upon first access and frozen after access.
   * @return The value of the {@code hasPredictionData} attribute
   */
  @Override
  boolean hasPredictionData() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.hasPredictionData()
        : this.hasPredictionData;
  }

  /**
   * Initialized lazily upon first access and frozen after access.
   * @return The value of the {@code putOnList} attribute
   */
  @Override
  boolean putOnList() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.putOnList()
        : this.putOnList;
  }

  /**
   * Initialized lazily upon first access and frozen after access.
   * @return The value of the {@code modifyingUser} attribute
   */
  @Override
  BringUser modifyingUser() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.modifyingUser()
        : this.modifyingUser;
  }

  /**
   * Initialized lazily upon first access and frozen after access.
   * @return The value of the {@code lastModificationHumanReadable} attribute
   */
  @Override
  String lastModificationHumanReadable() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.lastModificationHumanReadable()
        : this.lastModificationHumanReadable;
  }

  /**
   * Initialized lazily upon first access and frozen after access.
   * @return The value of the {@code isAnonymous} attribute
   */
  @Override
  boolean isAnonymous() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isAnonymous()
        : this.isAnonymous;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableItemDetailsGeneralViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableItemDetailsGeneralViewModel
        && equalTo((ImmutableItemDetailsGeneralViewModel) another);
  }

  private boolean equalTo(ImmutableItemDetailsGeneralViewModel another) {
    // Derived attributes take part in equality too. modifyingUser and
    // lastModificationHumanReadable are never null after construction: the setters reject null and
    // the shim rejects null defaults, so they are dereferenced without checks.
    return loading == another.loading
        && bringItemPrediction.equals(another.bringItemPrediction)
        && isItemPredictionFeatureEnabled == another.isItemPredictionFeatureEnabled
        && showItemPredictionDebugInfo == another.showItemPredictionDebugInfo
        && hasHistoryData == another.hasHistoryData
        && hasPredictionData == another.hasPredictionData
        && putOnList == another.putOnList
        && modifyingUser.equals(another.modifyingUser)
        && lastModificationHumanReadable.equals(another.lastModificationHumanReadable)
        && isAnonymous == another.isAnonymous;
  }

  /**
   * Computes a hash code from attributes: {@code loading}, {@code bringItemPrediction}, {@code isItemPredictionFeatureEnabled}, {@code showItemPredictionDebugInfo}, {@code hasHistoryData}, {@code hasPredictionData}, {@code putOnList}, {@code modifyingUser}, {@code lastModificationHumanReadable}, {@code isAnonymous}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same 31/17 order-dependent scheme as equals covers. Every attribute listed there must also
    // appear here, or equal instances could hash differently.
    int h = 31;
    h = h * 17 + Booleans.hashCode(loading);
    h = h * 17 + bringItemPrediction.hashCode();
    h = h * 17 + Booleans.hashCode(isItemPredictionFeatureEnabled);
    h = h * 17 + Booleans.hashCode(showItemPredictionDebugInfo);
    h = h * 17 + Booleans.hashCode(hasHistoryData);
    h = h * 17 + Booleans.hashCode(hasPredictionData);
    h = h * 17 + Booleans.hashCode(putOnList);
    h = h * 17 + modifyingUser.hashCode();
    h = h * 17 + lastModificationHumanReadable.hashCode();
    h = h * 17 + Booleans.hashCode(isAnonymous);
    return h;
  }

  /**
   * Prints the immutable value {@code ItemDetailsGeneralViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ItemDetailsGeneralViewModel")
        .omitNullValues()
        .add("loading", loading)
        .add("bringItemPrediction", bringItemPrediction.orNull())
        .add("isItemPredictionFeatureEnabled", isItemPredictionFeatureEnabled)
        .add("showItemPredictionDebugInfo", showItemPredictionDebugInfo)
        .add("hasHistoryData", hasHistoryData)
        .add("hasPredictionData", hasPredictionData)
        .add("putOnList", putOnList)
        .add("modifyingUser", modifyingUser)
        .add("lastModificationHumanReadable", lastModificationHumanReadable)
        .add("isAnonymous", isAnonymous)
        .toString();
  }

  /**
   * Creates a builder for {@link ImmutableItemDetailsGeneralViewModel ImmutableItemDetailsGeneralViewModel}.
   * @return A new ImmutableItemDetailsGeneralViewModel builder
   */
  public static ImmutableItemDetailsGeneralViewModel.Builder builder() {
    return new ImmutableItemDetailsGeneralViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableItemDetailsGeneralViewModel ImmutableItemDetailsGeneralViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * loading is the only required attribute. initBits starts with its bit set and build fails
     * until loading(...) clears it. optBits separately records which optional booleans were set
     * explicitly. The two words are independent, so the shared value 0x1 does not clash.
     */
    private static final long INIT_BIT_LOADING = 0x1L;
    private static final long OPT_BIT_IS_ITEM_PREDICTION_FEATURE_ENABLED = 0x1L;
    private static final long OPT_BIT_SHOW_ITEM_PREDICTION_DEBUG_INFO = 0x2L;
    private static final long OPT_BIT_HAS_HISTORY_DATA = 0x4L;
    private static final long OPT_BIT_PUT_ON_LIST = 0x8L;
    private long initBits = 0x1L;
    private long optBits;

    private boolean loading;
    /**
     * If never set, the prediction defaults to absent.
     */
    private Optional<BringCycleTimePrediction> bringItemPrediction = Optional.absent();
    private boolean isItemPredictionFeatureEnabled;
    private boolean showItemPredictionDebugInfo;
    private boolean hasHistoryData;
    private boolean putOnList;
    @Nullable
    private BringUser modifyingUser;
    @Nullable
    private String lastModificationHumanReadable;

    /**
     * Private; obtain instances through builder().
     */
    private Builder() {
    }

    /**
     * Initializes the value for the {@link ItemDetailsGeneralViewModel#loading() loading} attribute.
     * @param loading The value for loading 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableItemDetailsGeneralViewModel.Builder loading(boolean loading) {
      this.loading = loading;
      // Clears the required bit, e.g. 0x1 & ~0x1 = 0, which lets build proceed. Calling it again
      // is harmless.
      initBits &= ~INIT_BIT_LOADING;
      return this;
    }

    /**
     * Initializes the value for the {@link ItemDetailsGeneralViewModel#bringItemPrediction() bringItemPrediction} attribute.
     * @param bringItemPrediction The value for bringItemPrediction 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableItemDetailsGeneralViewModel.Builder bringItemPrediction(Optional<BringCycleTimePrediction> bringItemPrediction) {
      // Null is rejected. Pass Optional.absent() for no prediction.
      this.bringItemPrediction = Preconditions.checkNotNull(bringItemPrediction, "bringItemPrediction");
      return this;
    }

    /**
     * Initializes the value for the {@link ItemDetailsGeneralViewModel#isItemPredictionFeatureEnabled() isItemPredictionFeatureEnabled} attribute.
     * @param isItemPredictionFeatureEnabled The value for isItemPredictionFeatureEnabled 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableItemDetailsGeneralViewModel.Builder isItemPredictionFeatureEnabled(boolean isItemPredictionFeatureEnabled) {
      this.isItemPredictionFeatureEnabled = isItemPredictionFeatureEnabled;
      // Marks the value as explicit, so the superclass default is not consulted even when the
      // value is false.
      optBits |= OPT_BIT_IS_ITEM_PREDICTION_FEATURE_ENABLED;
      return this;
    }

    /**
     * Initializes the value for the {@link ItemDetailsGeneralViewModel#showItemPredictionDebugInfo() showItemPredictionDebugInfo} attribute.
     * @param showItemPredictionDebugInfo The value for showItemPredictionDebugInfo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableItemDetailsGeneralViewModel.Builder showItemPredictionDebugInfo(boolean showItemPredictionDebugInfo) {
      this.showItemPredictionDebugInfo = showItemPredictionDebugInfo;
      optBits |= OPT_BIT_SHOW_ITEM_PREDICTION_DEBUG_INFO;
      return this;
    }

    /**
     * Initializes the value for the {@link ItemDetailsGeneralViewModel#hasHistoryData() hasHistoryData} attribute.
     * @param hasHistoryData The value for hasHistoryData 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableItemDetailsGeneralViewModel.Builder hasHistoryData(boolean hasHistoryData) {
      this.hasHistoryData = hasHistoryData;
      optBits |= OPT_BIT_HAS_HISTORY_DATA;
      return this;
    }

    /**
     * Initializes the value for the {@link ItemDetailsGeneralViewModel#putOnList() putOnList} attribute.
     * @param putOnList The value for putOnList 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableItemDetailsGeneralViewModel.Builder putOnList(boolean putOnList) {
      this.putOnList = putOnList;
      optBits |= OPT_BIT_PUT_ON_LIST;
      return this;
    }

    /**
     * Initializes the value for the {@link ItemDetailsGeneralViewModel#modifyingUser() modifyingUser} attribute.
     * @param modifyingUser The value for modifyingUser 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableItemDetailsGeneralViewModel.Builder modifyingUser(BringUser modifyingUser) {
      // Null is rejected. If this is never called, the superclass default is used and must itself
      // be non-null.
      this.modifyingUser = Preconditions.checkNotNull(modifyingUser, "modifyingUser");
      return this;
    }

    /**
     * Initializes the value for the {@link ItemDetailsGeneralViewModel#lastModificationHumanReadable() lastModificationHumanReadable} attribute.
     * @param lastModificationHumanReadable The value for lastModificationHumanReadable 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableItemDetailsGeneralViewModel.Builder lastModificationHumanReadable(String lastModificationHumanReadable) {
      this.lastModificationHumanReadable = Preconditions.checkNotNull(lastModificationHumanReadable, "lastModificationHumanReadable");
      return this;
    }

    /**
     * Builds a new {@link ImmutableItemDetailsGeneralViewModel ImmutableItemDetailsGeneralViewModel}.
     * @return An immutable instance of ItemDetailsGeneralViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableItemDetailsGeneralViewModel build() {
      // Any bit still set means a required attribute was never given. The builder is not reset, so
      // calling build again after setting it works.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableItemDetailsGeneralViewModel(this);
    }

    private boolean isItemPredictionFeatureEnabledIsSet() {
      return (optBits & OPT_BIT_IS_ITEM_PREDICTION_FEATURE_ENABLED) != 0;
    }

    private boolean showItemPredictionDebugInfoIsSet() {
      return (optBits & OPT_BIT_SHOW_ITEM_PREDICTION_DEBUG_INFO) != 0;
    }

    private boolean hasHistoryDataIsSet() {
      return (optBits & OPT_BIT_HAS_HISTORY_DATA) != 0;
    }

    private boolean putOnListIsSet() {
      return (optBits & OPT_BIT_PUT_ON_LIST) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // With loading unset the message ends in "[loading]".
      if ((initBits & INIT_BIT_LOADING) != 0) attributes.add("loading");
      return "Cannot build ItemDetailsGeneralViewModel, some of required attributes are not set " + attributes;
    }
  }

  /**
   * One stage byte and cached value per lazily resolved attribute. An explicit value marks the
   * attribute INITIALIZED directly. Otherwise, the first read computes the superclass default once
   * and caches it.
   */
  private final class InitShim {
    private byte isItemPredictionFeatureEnabledBuildStage = STAGE_UNINITIALIZED;
    private boolean isItemPredictionFeatureEnabled;

    boolean isItemPredictionFeatureEnabled() {
      // Re-entering while INITIALIZING means the default depends on itself, directly or through
      // other attributes. Failing here avoids unbounded recursion.
      if (isItemPredictionFeatureEnabledBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isItemPredictionFeatureEnabledBuildStage == STAGE_UNINITIALIZED) {
        // Set before calling the superclass, so a cycle back to this attribute is caught by the
        // check above.
        isItemPredictionFeatureEnabledBuildStage = STAGE_INITIALIZING;
        this.isItemPredictionFeatureEnabled = ImmutableItemDetailsGeneralViewModel.super.isItemPredictionFeatureEnabled();
        isItemPredictionFeatureEnabledBuildStage = STAGE_INITIALIZED;
      }
      return this.isItemPredictionFeatureEnabled;
    }

    /**
     * Called by the constructor with builder values. The stage jumps straight to INITIALIZED, so
     * the superclass default is never evaluated.
     */
    void isItemPredictionFeatureEnabled(boolean isItemPredictionFeatureEnabled) {
      this.isItemPredictionFeatureEnabled = isItemPredictionFeatureEnabled;
      isItemPredictionFeatureEnabledBuildStage = STAGE_INITIALIZED;
    }

    private byte showItemPredictionDebugInfoBuildStage = STAGE_UNINITIALIZED;
    private boolean showItemPredictionDebugInfo;

    boolean showItemPredictionDebugInfo() {
      if (showItemPredictionDebugInfoBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (showItemPredictionDebugInfoBuildStage == STAGE_UNINITIALIZED) {
        showItemPredictionDebugInfoBuildStage = STAGE_INITIALIZING;
        this.showItemPredictionDebugInfo = ImmutableItemDetailsGeneralViewModel.super.showItemPredictionDebugInfo();
        showItemPredictionDebugInfoBuildStage = STAGE_INITIALIZED;
      }
      return this.showItemPredictionDebugInfo;
    }

    void showItemPredictionDebugInfo(boolean showItemPredictionDebugInfo) {
      this.showItemPredictionDebugInfo = showItemPredictionDebugInfo;
      showItemPredictionDebugInfoBuildStage = STAGE_INITIALIZED;
    }

    private byte hasHistoryDataBuildStage = STAGE_UNINITIALIZED;
    private boolean hasHistoryData;

    boolean hasHistoryData() {
      if (hasHistoryDataBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (hasHistoryDataBuildStage == STAGE_UNINITIALIZED) {
        hasHistoryDataBuildStage = STAGE_INITIALIZING;
        this.hasHistoryData = ImmutableItemDetailsGeneralViewModel.super.hasHistoryData();
        hasHistoryDataBuildStage = STAGE_INITIALIZED;
      }
      return this.hasHistoryData;
    }

    void hasHistoryData(boolean hasHistoryData) {
      this.hasHistoryData = hasHistoryData;
      hasHistoryDataBuildStage = STAGE_INITIALIZED;
    }

    /**
     * No explicit setter exists for this attribute, so it is always computed from the superclass.
     */
    private byte hasPredictionDataBuildStage = STAGE_UNINITIALIZED;
    private boolean hasPredictionData;

    boolean hasPredictionData() {
      if (hasPredictionDataBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (hasPredictionDataBuildStage == STAGE_UNINITIALIZED) {
        hasPredictionDataBuildStage = STAGE_INITIALIZING;
        this.hasPredictionData = ImmutableItemDetailsGeneralViewModel.super.hasPredictionData();
        hasPredictionDataBuildStage = STAGE_INITIALIZED;
      }
      return this.hasPredictionData;
    }

    private byte putOnListBuildStage = STAGE_UNINITIALIZED;
    private boolean putOnList;

    boolean putOnList() {
      if (putOnListBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (putOnListBuildStage == STAGE_UNINITIALIZED) {
        putOnListBuildStage = STAGE_INITIALIZING;
        this.putOnList = ImmutableItemDetailsGeneralViewModel.super.putOnList();
        putOnListBuildStage = STAGE_INITIALIZED;
      }
      return this.putOnList;
    }

    void putOnList(boolean putOnList) {
      this.putOnList = putOnList;
      putOnListBuildStage = STAGE_INITIALIZED;
    }

    private byte modifyingUserBuildStage = STAGE_UNINITIALIZED;
    private BringUser modifyingUser;

    BringUser modifyingUser() {
      if (modifyingUserBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (modifyingUserBuildStage == STAGE_UNINITIALIZED) {
        modifyingUserBuildStage = STAGE_INITIALIZING;
        // A null default is rejected here, keeping the non-null rule that equals and hashCode rely
        // on.
        this.modifyingUser = Preconditions.checkNotNull(ImmutableItemDetailsGeneralViewModel.super.modifyingUser(), "modifyingUser");
        modifyingUserBuildStage = STAGE_INITIALIZED;
      }
      return this.modifyingUser;
    }

    void modifyingUser(BringUser modifyingUser) {
      this.modifyingUser = modifyingUser;
      modifyingUserBuildStage = STAGE_INITIALIZED;
    }

    private byte lastModificationHumanReadableBuildStage = STAGE_UNINITIALIZED;
    private String lastModificationHumanReadable;

    String lastModificationHumanReadable() {
      if (lastModificationHumanReadableBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (lastModificationHumanReadableBuildStage == STAGE_UNINITIALIZED) {
        lastModificationHumanReadableBuildStage = STAGE_INITIALIZING;
        // As with modifyingUser, a null default fails construction.
        this.lastModificationHumanReadable = Preconditions.checkNotNull(ImmutableItemDetailsGeneralViewModel.super.lastModificationHumanReadable(), "lastModificationHumanReadable");
        lastModificationHumanReadableBuildStage = STAGE_INITIALIZED;
      }
      return this.lastModificationHumanReadable;
    }

    void lastModificationHumanReadable(String lastModificationHumanReadable) {
      this.lastModificationHumanReadable = lastModificationHumanReadable;
      lastModificationHumanReadableBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Like hasPredictionData, this attribute can only come from the superclass.
     */
    private byte isAnonymousBuildStage = STAGE_UNINITIALIZED;
    private boolean isAnonymous;

    boolean isAnonymous() {
      if (isAnonymousBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isAnonymousBuildStage == STAGE_UNINITIALIZED) {
        isAnonymousBuildStage = STAGE_INITIALIZING;
        this.isAnonymous = ImmutableItemDetailsGeneralViewModel.super.isAnonymous();
        isAnonymousBuildStage = STAGE_INITIALIZED;
      }
      return this.isAnonymous;
    }

    /**
     * Lists every attribute currently mid-computation, i.e. all members of the cycle on the
     * current call path.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = Lists.newArrayList();
      if (isItemPredictionFeatureEnabledBuildStage == STAGE_INITIALIZING) attributes.add("isItemPredictionFeatureEnabled");
      if (showItemPredictionDebugInfoBuildStage == STAGE_INITIALIZING) attributes.add("showItemPredictionDebugInfo");
      if (hasHistoryDataBuildStage == STAGE_INITIALIZING) attributes.add("hasHistoryData");
      if (hasPredictionDataBuildStage == STAGE_INITIALIZING) attributes.add("hasPredictionData");
      if (putOnListBuildStage == STAGE_INITIALIZING) attributes.add("putOnList");
      if (modifyingUserBuildStage == STAGE_INITIALIZING) attributes.add("modifyingUser");
      if (lastModificationHumanReadableBuildStage == STAGE_INITIALIZING) attributes.add("lastModificationHumanReadable");
      if (isAnonymousBuildStage == STAGE_INITIALIZING) attributes.add("isAnonymous");
      return "Cannot build ItemDetailsGeneralViewModel, attribute initializers form cycle" + attributes;
    }
  }
}
