package ch.evtevex.bring.activities.templates.common;

import ch.evtevex.bring.views.recyclerview.SelectableBringItemRenderable;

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
 * Immutable implementation of {@link TemplateItemViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTemplateItemViewModel.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableTemplateItemViewModel extends TemplateItemViewModel {
  /**
   * Build stages used by InitShim for each defaulted or derived attribute. INITIALIZING marks an
   * initializer that is still running, so re-entering it is reported as a cycle instead of
   * recursing forever.
   */
  private static final int STAGE_INITIALIZING = -1;
  private static final int STAGE_UNINITIALIZED = 0;
  private static final int STAGE_INITIALIZED = 1;

  /**
   * Exists only while a constructor runs. Until it is cleared, the isUserItem, hasAltSection and
   * hasAltIcon accessors answer through it, so base-class initializers that call other accessors
   * get values computed on demand. It is transient, so Java serialization never writes it.
   */
  private transient volatile InitShim initShim = new InitShim();
  private final String itemId;
  private final String name;
  private final boolean isSelected;
  private final String sectionKey;
  private final String nameNormalized;
  private final String spec;
  private final String altSection;
  private final String altIcon;
  private final boolean isUserItem;
  private final boolean hasAltSection;
  private final boolean hasAltIcon;

  private ImmutableTemplateItemViewModel(ImmutableTemplateItemViewModel.Builder builder) {
    this.itemId = builder.itemId;
    this.name = builder.name;
    this.isSelected = builder.isSelected;
    this.sectionKey = builder.sectionKey;
    this.nameNormalized = builder.nameNormalized;
    this.spec = builder.spec;
    this.altSection = builder.altSection;
    this.altIcon = builder.altIcon;
    // isUserItem is optional. If the builder never set it, the shim computes it from the
    // base-class default, which is false in TemplateItemViewModel.
    if (builder.isUserItemIsSet()) {
      initShim.isUserItem(builder.isUserItem);
    }
    // The string fields above must already be assigned at this point. The derived initializers
    // read getAltSection() and getAltIcon(), which return those fields.
    this.isUserItem = initShim.isUserItem();
    this.hasAltSection = initShim.hasAltSection();
    this.hasAltIcon = initShim.hasAltIcon();
    // After this, the three shim-backed accessors read the final fields below and never call the
    // base-class initializers again.
    this.initShim = null;
  }

  /**
   * Used only by withIsSelected. isUserItem arrives already resolved; hasAltSection and hasAltIcon
   * are recomputed from the copied strings.
   */
  private ImmutableTemplateItemViewModel(
      String itemId,
      String name,
      boolean isSelected,
      String sectionKey,
      String nameNormalized,
      String spec,
      String altSection,
      String altIcon,
      boolean isUserItem) {
    this.itemId = itemId;
    this.name = name;
    this.isSelected = isSelected;
    this.sectionKey = sectionKey;
    this.nameNormalized = nameNormalized;
    this.spec = spec;
    this.altSection = altSection;
    this.altIcon = altIcon;
    this.isUserItem = isUserItem;
    // Seeds the shim so that isUserItem() returns the given value rather than the default while
    // the derived values are computed.
    this.initShim.isUserItem(this.isUserItem);
    this.hasAltSection = initShim.hasAltSection();
    this.hasAltIcon = initShim.hasAltIcon();
    this.initShim = null;
  }

  /**
   * @return The value of the {@code itemId} attribute
   */
  @Override
  public String getItemId() {
    return itemId;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code isSelected} attribute
   */
  @Override
  public boolean isSelected() {
    return isSelected;
  }

  /**
   * @return The value of the {@code sectionKey} attribute
   */
  @Override
  public String sectionKey() {
    return sectionKey;
  }

  /**
   * @return The value of the {@code nameNormalized} attribute
   */
  @Override
  public String getNameNormalized() {
    return nameNormalized;
  }

  /**
   * @return The value of the {@code spec} attribute
   */
  @Override
  public String getSpec() {
    return spec;
  }

  /**
   * @return The value of the {@code altSection} attribute
   */
  @Override
  public String getAltSection() {
    return altSection;
  }

  /**
   * @return The value of the {@code altIcon} attribute
   */
  @Override
  public String getAltIcon() {
    return altIcon;
  }

  /**
   * @return The value of the {@code hasAltSection} attribute
   */
  @Override
  public boolean hasAltSection() {
    // Reads the volatile field once, so the null check and the call use the same shim.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.hasAltSection()
        : this.hasAltSection;
  }

  /**
   * @return The value of the {@code hasAltIcon} attribute
   */
  @Override
  public boolean hasAltIcon() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.hasAltIcon()
        : this.hasAltIcon;
  }

  /**
   * @return The value of the {@code isUserItem} attribute
   */
  @Override
  public boolean isUserItem() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isUserItem()
        : this.isUserItem;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TemplateItemViewModel#isSelected() isSelected} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isSelected
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTemplateItemViewModel withIsSelected(boolean value) {
    // An unchanged value returns this same instance. Otherwise every other field, including
    // isUserItem, is carried over unchanged.
    if (this.isSelected == value) return this;
    return new ImmutableTemplateItemViewModel(
        this.itemId,
        this.name,
        value,
        this.sectionKey,
        this.nameNormalized,
        this.spec,
        this.altSection,
        this.altIcon,
        this.isUserItem);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTemplateItemViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTemplateItemViewModel
        && equalTo((ImmutableTemplateItemViewModel) another);
  }

  /**
   * Every field takes part, derived ones included. The string fields are never null, because the
   * builder rejects null and the copy constructor only reuses existing fields.
   */
  private boolean equalTo(ImmutableTemplateItemViewModel another) {
    return itemId.equals(another.itemId)
        && name.equals(another.name)
        && isSelected == another.isSelected
        && sectionKey.equals(another.sectionKey)
        && nameNormalized.equals(another.nameNormalized)
        && spec.equals(another.spec)
        && altSection.equals(another.altSection)
        && altIcon.equals(another.altIcon)
        && hasAltSection == another.hasAltSection
        && hasAltIcon == another.hasAltIcon
        && isUserItem == another.isUserItem;
  }

  /**
   * Computes a hash code from attributes: {@code itemId}, {@code name}, {@code isSelected}, {@code sectionKey}, {@code nameNormalized}, {@code spec}, {@code altSection}, {@code altIcon}, {@code hasAltSection}, {@code hasAltIcon}, {@code isUserItem}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts from 31 * 17 = 527, then for each field multiplies by 17 and adds that field's hash;
    // int overflow wraps silently. Booleans contribute 1231 for true and 1237 for false, so two
    // items differing only in isSelected differ in h by 6 at that step.
    int h = 527 + itemId.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + Booleans.hashCode(isSelected);
    h = h * 17 + sectionKey.hashCode();
    h = h * 17 + nameNormalized.hashCode();
    h = h * 17 + spec.hashCode();
    h = h * 17 + altSection.hashCode();
    h = h * 17 + altIcon.hashCode();
    h = h * 17 + Booleans.hashCode(hasAltSection);
    h = h * 17 + Booleans.hashCode(hasAltIcon);
    h = h * 17 + Booleans.hashCode(isUserItem);
    return h;
  }

  /**
   * Creates an immutable copy of a {@link TemplateItemViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TemplateItemViewModel instance
   */
  public static ImmutableTemplateItemViewModel copyOf(TemplateItemViewModel instance) {
    // Existing immutable instances are returned as they are, because they cannot change.
    if (instance instanceof ImmutableTemplateItemViewModel) {
      return (ImmutableTemplateItemViewModel) instance;
    }
    return ImmutableTemplateItemViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTemplateItemViewModel ImmutableTemplateItemViewModel}.
   * @return A new ImmutableTemplateItemViewModel builder
   */
  public static ImmutableTemplateItemViewModel.Builder builder() {
    return new ImmutableTemplateItemViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTemplateItemViewModel ImmutableTemplateItemViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with all eight set (0xff) and each
     * setter clears its own bit, so build() succeeds only at 0. For example, setting only itemId
     * and name leaves 0xfc.
     */
    private static final long INIT_BIT_ITEM_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_IS_SELECTED = 0x4L;
    private static final long INIT_BIT_SECTION_KEY = 0x8L;
    private static final long INIT_BIT_NAME_NORMALIZED = 0x10L;
    private static final long INIT_BIT_SPEC = 0x20L;
    private static final long INIT_BIT_ALT_SECTION = 0x40L;
    private static final long INIT_BIT_ALT_ICON = 0x80L;
    /**
     * Optional attributes are tracked in the separate optBits word. This bit has the same value as
     * INIT_BIT_ITEM_ID but never mixes with initBits.
     */
    private static final long OPT_BIT_IS_USER_ITEM = 0x1L;
    private long initBits = 0xffL;
    private long optBits;

    private @Nullable String itemId;
    private @Nullable String name;
    private boolean isSelected;
    private @Nullable String sectionKey;
    private @Nullable String nameNormalized;
    private @Nullable String spec;
    private @Nullable String altSection;
    private @Nullable String altIcon;
    private boolean isUserItem;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TemplateItemViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(TemplateItemViewModel instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * In the local bits, 0x1 marks name as copied and 0x2 marks isSelected as copied. The
     * SelectableBringItemRenderable branch fills only the attributes the TemplateItemViewModel
     * branch has not already set.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof TemplateItemViewModel) {
        TemplateItemViewModel instance = (TemplateItemViewModel) object;
        itemId(instance.getItemId());
        nameNormalized(instance.getNameNormalized());
        name(instance.getName());
        isSelected(instance.isSelected());
        // Setting isUserItem explicitly marks it as set, so the copy keeps the source value
        // instead of falling back to the default.
        isUserItem(instance.isUserItem());
        sectionKey(instance.sectionKey());
        spec(instance.getSpec());
        altSection(instance.getAltSection());
        altIcon(instance.getAltIcon());
        bits |= 0x3L;
      }
      if (object instanceof SelectableBringItemRenderable) {
        SelectableBringItemRenderable instance = (SelectableBringItemRenderable) object;
        if ((bits & 0x1L) == 0) {
          name(instance.getName());
          bits |= 0x1L;
        }
        if ((bits & 0x2L) == 0) {
          isSelected(instance.isSelected());
        }
      }
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#getItemId() itemId} attribute.
     * @param itemId The value for itemId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder itemId(String itemId) {
      this.itemId = Preconditions.checkNotNull(itemId, "itemId");
      initBits &= ~INIT_BIT_ITEM_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = Preconditions.checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#isSelected() isSelected} attribute.
     * @param isSelected The value for isSelected 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isSelected(boolean isSelected) {
      this.isSelected = isSelected;
      initBits &= ~INIT_BIT_IS_SELECTED;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#sectionKey() sectionKey} attribute.
     * @param sectionKey The value for sectionKey 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sectionKey(String sectionKey) {
      this.sectionKey = Preconditions.checkNotNull(sectionKey, "sectionKey");
      initBits &= ~INIT_BIT_SECTION_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#getNameNormalized() nameNormalized} attribute.
     * @param nameNormalized The value for nameNormalized 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nameNormalized(String nameNormalized) {
      this.nameNormalized = Preconditions.checkNotNull(nameNormalized, "nameNormalized");
      initBits &= ~INIT_BIT_NAME_NORMALIZED;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#getSpec() spec} attribute.
     * @param spec The value for spec 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder spec(String spec) {
      this.spec = Preconditions.checkNotNull(spec, "spec");
      initBits &= ~INIT_BIT_SPEC;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#getAltSection() altSection} attribute.
     * @param altSection The value for altSection 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder altSection(String altSection) {
      this.altSection = Preconditions.checkNotNull(altSection, "altSection");
      initBits &= ~INIT_BIT_ALT_SECTION;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#getAltIcon() altIcon} attribute.
     * @param altIcon The value for altIcon 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder altIcon(String altIcon) {
      this.altIcon = Preconditions.checkNotNull(altIcon, "altIcon");
      initBits &= ~INIT_BIT_ALT_ICON;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateItemViewModel#isUserItem() isUserItem} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TemplateItemViewModel#isUserItem() isUserItem}.</em>
     * @param isUserItem The value for isUserItem 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isUserItem(boolean isUserItem) {
      // Records that a value was given, even when it equals the default of false.
      this.isUserItem = isUserItem;
      optBits |= OPT_BIT_IS_USER_ITEM;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTemplateItemViewModel ImmutableTemplateItemViewModel}.
     * @return An immutable instance of TemplateItemViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTemplateItemViewModel build() {
      // Any bit still set names a required attribute that was never given. The exception message
      // lists all of them at once.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTemplateItemViewModel(this);
    }

    private boolean isUserItemIsSet() {
      return (optBits & OPT_BIT_IS_USER_ITEM) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ITEM_ID) != 0) attributes.add("itemId");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IS_SELECTED) != 0) attributes.add("isSelected");
      if ((initBits & INIT_BIT_SECTION_KEY) != 0) attributes.add("sectionKey");
      if ((initBits & INIT_BIT_NAME_NORMALIZED) != 0) attributes.add("nameNormalized");
      if ((initBits & INIT_BIT_SPEC) != 0) attributes.add("spec");
      if ((initBits & INIT_BIT_ALT_SECTION) != 0) attributes.add("altSection");
      if ((initBits & INIT_BIT_ALT_ICON) != 0) attributes.add("altIcon");
      return "Cannot build TemplateItemViewModel, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Initialization shim for fields with initializers and derived attributes.
   */
  private final class InitShim {
    private int hasAltSectionBuildStage = STAGE_UNINITIALIZED;
    private boolean hasAltSection;

    boolean hasAltSection() {
      // The stage is still INITIALIZING, so this attribute's own initializer depended on itself.
      if (hasAltSectionBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (hasAltSectionBuildStage == STAGE_UNINITIALIZED) {
        hasAltSectionBuildStage = STAGE_INITIALIZING;
        this.hasAltSection = ImmutableTemplateItemViewModel.super.hasAltSection();
        hasAltSectionBuildStage = STAGE_INITIALIZED;
      }
      return this.hasAltSection;
    }

    private int hasAltIconBuildStage = STAGE_UNINITIALIZED;
    private boolean hasAltIcon;

    boolean hasAltIcon() {
      if (hasAltIconBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (hasAltIconBuildStage == STAGE_UNINITIALIZED) {
        hasAltIconBuildStage = STAGE_INITIALIZING;
        this.hasAltIcon = ImmutableTemplateItemViewModel.super.hasAltIcon();
        hasAltIconBuildStage = STAGE_INITIALIZED;
      }
      return this.hasAltIcon;
    }

    private int isUserItemBuildStage = STAGE_UNINITIALIZED;
    private boolean isUserItem;

    boolean isUserItem() {
      if (isUserItemBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isUserItemBuildStage == STAGE_UNINITIALIZED) {
        isUserItemBuildStage = STAGE_INITIALIZING;
        this.isUserItem = ImmutableTemplateItemViewModel.super.isUserItem();
        isUserItemBuildStage = STAGE_INITIALIZED;
      }
      return this.isUserItem;
    }

    /**
     * Takes an explicit value and marks it INITIALIZED, so the default initializer never runs.
     */
    void isUserItem(boolean isUserItem) {
      this.isUserItem = isUserItem;
      isUserItemBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute whose initializer was still running when the cycle was detected.
     */
    private String formatInitCycleMessage() {
      List<String> attributes = Lists.newArrayList();
      if (hasAltSectionBuildStage == STAGE_INITIALIZING) attributes.add("hasAltSection");
      if (hasAltIconBuildStage == STAGE_INITIALIZING) attributes.add("hasAltIcon");
      if (isUserItemBuildStage == STAGE_INITIALIZING) attributes.add("isUserItem");
      return "Cannot build TemplateItemViewModel, attribute initializers form cycle" + attributes;
    }
  }
}
