package ch.evtevex.bring.activities.templates.common;

import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle;
import ch.evtevex.bring.lib.utils.ImmutableIndexedMap;
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link TemplateSectionViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTemplateSectionViewModel.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableTemplateSectionViewModel extends TemplateSectionViewModel {
  private final String key;
  private final String name;
  private final boolean isOpen;
  private final ImmutableIndexedMap<String, TemplateItemViewModel> items;
  private final SectionRenderStyle renderStyle;
  private final int sectionCount;

  /**
   * All fields are assigned before sectionCount, because the base-class getSectionCount() runs on
   * this instance and may read them.
   */
  private ImmutableTemplateSectionViewModel(
      String key,
      String name,
      boolean isOpen,
      ImmutableIndexedMap<String, TemplateItemViewModel> items,
      SectionRenderStyle renderStyle) {
    this.key = key;
    this.name = name;
    this.isOpen = isOpen;
    this.items = items;
    this.renderStyle = renderStyle;
    // Computed once here; getSectionCount() then returns this stored value and never calls the
    // base implementation again.
    this.sectionCount = super.getSectionCount();
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @Override
  public String getKey() {
    return key;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String getName() {
    return name;
  }

  /**
   * @return The value of the {@code isOpen} attribute
   */
  @Override
  public boolean isOpen() {
    return isOpen;
  }

  /**
   * @return The value of the {@code items} attribute
   */
  @Override
  public ImmutableIndexedMap<String, TemplateItemViewModel> getItems() {
    return items;
  }

  /**
   * @return The value of the {@code sectionCount} attribute
   */
  @Override
  public int getSectionCount() {
    return sectionCount;
  }

  /**
   * @return The value of the {@code renderStyle} attribute
   */
  @Override
  public SectionRenderStyle getRenderStyle() {
    return renderStyle;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTemplateSectionViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTemplateSectionViewModel
        && equalTo((ImmutableTemplateSectionViewModel) another);
  }

  /**
   * Equality rests only on key, sectionCount and renderStyle. Sections that differ only in name,
   * isOpen or items compare equal. hashCode uses the same three fields, so equal instances hash
   * alike.
   */
  private boolean equalTo(ImmutableTemplateSectionViewModel another) {
    return key.equals(another.key)
        && sectionCount == another.sectionCount
        && renderStyle.equals(another.renderStyle);
  }

  /**
   * Computes a hash code from attributes: {@code key}, {@code sectionCount}, {@code renderStyle}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same scheme as the item model: 527 + hash(key), then multiply by 17 and add each field.
    // sectionCount is added as the raw int. For key hash 0, sectionCount 3 and style hash 0 this
    // gives (527*17 + 3)*17 = 152354.
    int h = 527 + key.hashCode();
    h = h * 17 + sectionCount;
    h = h * 17 + renderStyle.hashCode();
    return h;
  }

  /**
   * Creates a builder for {@link ImmutableTemplateSectionViewModel ImmutableTemplateSectionViewModel}.
   * @return A new ImmutableTemplateSectionViewModel builder
   */
  public static ImmutableTemplateSectionViewModel.Builder builder() {
    return new ImmutableTemplateSectionViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTemplateSectionViewModel ImmutableTemplateSectionViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  public static final class Builder {
    /**
     * There are five required attributes, one bit each. initBits starts at 0x1f and build()
     * succeeds only when every setter has cleared its bit.
     */
    private static final long INIT_BIT_KEY = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_IS_OPEN = 0x4L;
    private static final long INIT_BIT_ITEMS = 0x8L;
    private static final long INIT_BIT_RENDER_STYLE = 0x10L;
    private long initBits = 0x1fL;

    private @Nullable String key;
    private @Nullable String name;
    private boolean isOpen;
    private @Nullable ImmutableIndexedMap<String, TemplateItemViewModel> items;
    private @Nullable SectionRenderStyle renderStyle;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TemplateSectionViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(TemplateSectionViewModel instance) {
      Preconditions.checkNotNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * In the local bits, 0x1 marks isOpen, 0x2 marks name and 0x4 marks key as copied. Only the
     * renderable branch supplies renderStyle, so an instance that is not a
     * BringSectionViewHolderRenderable leaves it unset and build() fails until renderStyle() is
     * called.
     */
    private void from(Object object) {
      long bits = 0;
      if (object instanceof TemplateSectionViewModel) {
        TemplateSectionViewModel instance = (TemplateSectionViewModel) object;
        name(instance.getName());
        isOpen(instance.isOpen());
        items(instance.getItems());
        key(instance.getKey());
        // Stops the renderable branch from overwriting name, isOpen and key with its own getters.
        bits |= 0x7L;
      }
      if (object instanceof BringSectionViewHolderRenderable) {
        BringSectionViewHolderRenderable instance =
            (BringSectionViewHolderRenderable) object;
        if ((bits & 0x2L) == 0) {
          name(instance.getName());
          bits |= 0x2L;
        }
        if ((bits & 0x1L) == 0) {
          isOpen(instance.isOpen());
          bits |= 0x1L;
        }
        if ((bits & 0x4L) == 0) {
          key(instance.getKey());
        }
        // Always applied when the instance is a renderable; nothing guards it.
        renderStyle(instance.getRenderStyle());
      }
    }

    /**
     * Initializes the value for the {@link TemplateSectionViewModel#getKey() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder key(String key) {
      this.key = Preconditions.checkNotNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateSectionViewModel#getName() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = Preconditions.checkNotNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateSectionViewModel#isOpen() isOpen} attribute.
     * @param isOpen The value for isOpen 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isOpen(boolean isOpen) {
      this.isOpen = isOpen;
      initBits &= ~INIT_BIT_IS_OPEN;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateSectionViewModel#getItems() items} attribute.
     * @param items The value for items 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder items(ImmutableIndexedMap<String, TemplateItemViewModel> items) {
      this.items = Preconditions.checkNotNull(items, "items");
      initBits &= ~INIT_BIT_ITEMS;
      return this;
    }

    /**
     * Initializes the value for the {@link TemplateSectionViewModel#getRenderStyle() renderStyle} attribute.
     * @param renderStyle The value for renderStyle 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder renderStyle(SectionRenderStyle renderStyle) {
      this.renderStyle = Preconditions.checkNotNull(renderStyle, "renderStyle");
      initBits &= ~INIT_BIT_RENDER_STYLE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTemplateSectionViewModel ImmutableTemplateSectionViewModel}.
     * @return An immutable instance of TemplateSectionViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTemplateSectionViewModel build() {
      // Throws IllegalStateException listing every required attribute still missing. items may be
      // empty but not null.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTemplateSectionViewModel(
          key,
          name,
          isOpen,
          items,
          renderStyle);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_KEY) != 0) attributes.add("key");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IS_OPEN) != 0) attributes.add("isOpen");
      if ((initBits & INIT_BIT_ITEMS) != 0) attributes.add("items");
      if ((initBits & INIT_BIT_RENDER_STYLE) != 0) attributes.add("renderStyle");
      return "Cannot build TemplateSectionViewModel, some of required attributes are not set " + attributes;
    }
  }
}
