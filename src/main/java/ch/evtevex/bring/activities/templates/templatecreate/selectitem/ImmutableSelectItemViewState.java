package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel;
import ch.evtevex.bring.core.itemsearch.BringItemSearchStringExctractor;
import ch.evtevex.bring.helpers.BringSpecificationExtractor;
import ch.evtevex.bring.lib.utils.ImmutableIndexedMap;
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell;

import com.github.andrewoma.dexx.collection.HashMap;
import com.github.andrewoma.dexx.collection.List;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;

import java.util.ArrayList;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Every attribute is resolved once in the constructor and stored in a final field. Object-valued
 * attributes are never null, because the builder null-checks explicit values and the shim
 * null-checks defaults.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableSelectItemViewState extends SelectItemViewState {
  private final boolean isMainItemMode;
  private final ImmutableList<BringRecyclerViewCell> cells;
  private final boolean isSearching;
  private final boolean isSelectionFromSearch;
  private final BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult;
  private final BringItemSearchStringExctractor.ExtractResult searchExctractorResult;
  private final String searchString;
  private final ImmutableIndexedMap<String, TemplateSectionViewModel> sections;
  private final ImmutableIndexedMap<String, TemplateItemViewModel> selectedBringItems;
  private final List<TemplateItemViewModel> filteredItems;
  private final HashMap<String, Integer> itemSortMap;

  /**
   * Order matters here. Explicit builder values go into the shim first, then every attribute is
   * read back through the shim. That read-back fills each unset attribute from its
   * SelectItemViewState default. A default that calls another accessor therefore sees that
   * attribute's explicit value rather than its default.
   */
  private ImmutableSelectItemViewState(ImmutableSelectItemViewState.Builder builder) {
    // Required and without a default, so it bypasses the shim; build() has already checked that it
    // was set.
    this.isMainItemMode = builder.isMainItemMode;
    // Primitives and cells cannot use null to mean unset, so the builder tracks them in optBits;
    // the object attributes below use null instead.
    if (builder.cellsIsSet()) {
      initShim.cells(builder.cells.build());
    }
    if (builder.isSearchingIsSet()) {
      initShim.isSearching(builder.isSearching);
    }
    if (builder.isSelectionFromSearchIsSet()) {
      initShim.isSelectionFromSearch(builder.isSelectionFromSearch);
    }
    if (builder.specificationExtractorResult != null) {
      initShim.specificationExtractorResult(builder.specificationExtractorResult);
    }
    if (builder.searchExctractorResult != null) {
      initShim.searchExctractorResult(builder.searchExctractorResult);
    }
    if (builder.searchString != null) {
      initShim.searchString(builder.searchString);
    }
    if (builder.sections != null) {
      initShim.sections(builder.sections);
    }
    if (builder.selectedBringItems != null) {
      initShim.selectedBringItems(builder.selectedBringItems);
    }
    if (builder.filteredItems != null) {
      initShim.filteredItems(builder.filteredItems);
    }
    if (builder.itemSortMap != null) {
      initShim.itemSortMap(builder.itemSortMap);
    }
    // Each read resolves the default of any attribute still unset; an IllegalStateException here
    // means default initializers depend on each other in a cycle.
    this.cells = initShim.cells();
    this.isSearching = initShim.isSearching();
    this.isSelectionFromSearch = initShim.isSelectionFromSearch();
    this.specificationExtractorResult = initShim.specificationExtractorResult();
    this.searchExctractorResult = initShim.searchExctractorResult();
    this.searchString = initShim.searchString();
    this.sections = initShim.getSections();
    this.selectedBringItems = initShim.getSelectedBringItems();
    this.filteredItems = initShim.getFilteredItems();
    this.itemSortMap = initShim.getItemSortMap();
    // Accessors read the final fields directly from here on. Clearing the shim only after every
    // field is assigned keeps accessor calls made by default initializers during construction
    // routed through the shim.
    this.initShim = null;
  }

  /**
   * Build stages per attribute: UNINITIALIZED until a value is set or its default starts,
   * INITIALIZING while the default initializer runs, INITIALIZED once the value is fixed.
   */
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  /**
   * Non-null only while the constructor runs; accessors test it to choose between resolving
   * through the shim and reading the final field.
   */
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  /**
   * Memoizes each attribute while the constructor runs, so each default initializer runs at most
   * once. It also detects initializers that depend on themselves, directly or through other
   * attributes.
   */
  private final class InitShim {
    private byte cellsBuildStage = STAGE_UNINITIALIZED;
    private ImmutableList<BringRecyclerViewCell> cells;

    ImmutableList<BringRecyclerViewCell> cells() {
      // Re-entering while this attribute's default is still being computed means its initializer
      // depends on itself, directly or through another attribute.
      if (cellsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (cellsBuildStage == STAGE_UNINITIALIZED) {
        cellsBuildStage = STAGE_INITIALIZING;
        // The superclass default is a mutable java.util.List; copying freezes it, and the copy
        // throws NullPointerException if the list or any element is null.
        this.cells = ImmutableList.copyOf(ImmutableSelectItemViewState.super.cells());
        cellsBuildStage = STAGE_INITIALIZED;
      }
      return this.cells;
    }

    /**
     * An explicit value from the builder marks the attribute as fixed, so its default initializer
     * is never invoked.
     */
    void cells(ImmutableList<BringRecyclerViewCell> cells) {
      this.cells = cells;
      cellsBuildStage = STAGE_INITIALIZED;
    }

    private byte isSearchingBuildStage = STAGE_UNINITIALIZED;
    private boolean isSearching;

    boolean isSearching() {
      if (isSearchingBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isSearchingBuildStage == STAGE_UNINITIALIZED) {
        isSearchingBuildStage = STAGE_INITIALIZING;
        this.isSearching = ImmutableSelectItemViewState.super.isSearching();
        isSearchingBuildStage = STAGE_INITIALIZED;
      }
      return this.isSearching;
    }

    void isSearching(boolean isSearching) {
      this.isSearching = isSearching;
      isSearchingBuildStage = STAGE_INITIALIZED;
    }

    private byte isSelectionFromSearchBuildStage = STAGE_UNINITIALIZED;
    private boolean isSelectionFromSearch;

    boolean isSelectionFromSearch() {
      if (isSelectionFromSearchBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isSelectionFromSearchBuildStage == STAGE_UNINITIALIZED) {
        isSelectionFromSearchBuildStage = STAGE_INITIALIZING;
        this.isSelectionFromSearch = ImmutableSelectItemViewState.super.isSelectionFromSearch();
        isSelectionFromSearchBuildStage = STAGE_INITIALIZED;
      }
      return this.isSelectionFromSearch;
    }

    void isSelectionFromSearch(boolean isSelectionFromSearch) {
      this.isSelectionFromSearch = isSelectionFromSearch;
      isSelectionFromSearchBuildStage = STAGE_INITIALIZED;
    }

    private byte specificationExtractorResultBuildStage = STAGE_UNINITIALIZED;
    private BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult;

    BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult() {
      if (specificationExtractorResultBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (specificationExtractorResultBuildStage == STAGE_UNINITIALIZED) {
        specificationExtractorResultBuildStage = STAGE_INITIALIZING;
        // A default initializer that returns null fails construction with a NullPointerException
        // naming the attribute; every object attribute below follows the same rule.
        this.specificationExtractorResult = Preconditions.checkNotNull(ImmutableSelectItemViewState.super.specificationExtractorResult(), "specificationExtractorResult");
        specificationExtractorResultBuildStage = STAGE_INITIALIZED;
      }
      return this.specificationExtractorResult;
    }

    void specificationExtractorResult(BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult) {
      this.specificationExtractorResult = specificationExtractorResult;
      specificationExtractorResultBuildStage = STAGE_INITIALIZED;
    }

    private byte searchExctractorResultBuildStage = STAGE_UNINITIALIZED;
    private BringItemSearchStringExctractor.ExtractResult searchExctractorResult;

    BringItemSearchStringExctractor.ExtractResult searchExctractorResult() {
      if (searchExctractorResultBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (searchExctractorResultBuildStage == STAGE_UNINITIALIZED) {
        searchExctractorResultBuildStage = STAGE_INITIALIZING;
        this.searchExctractorResult = Preconditions.checkNotNull(ImmutableSelectItemViewState.super.searchExctractorResult(), "searchExctractorResult");
        searchExctractorResultBuildStage = STAGE_INITIALIZED;
      }
      return this.searchExctractorResult;
    }

    void searchExctractorResult(BringItemSearchStringExctractor.ExtractResult searchExctractorResult) {
      this.searchExctractorResult = searchExctractorResult;
      searchExctractorResultBuildStage = STAGE_INITIALIZED;
    }

    private byte searchStringBuildStage = STAGE_UNINITIALIZED;
    private String searchString;

    String searchString() {
      if (searchStringBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (searchStringBuildStage == STAGE_UNINITIALIZED) {
        searchStringBuildStage = STAGE_INITIALIZING;
        this.searchString = Preconditions.checkNotNull(ImmutableSelectItemViewState.super.searchString(), "searchString");
        searchStringBuildStage = STAGE_INITIALIZED;
      }
      return this.searchString;
    }

    void searchString(String searchString) {
      this.searchString = searchString;
      searchStringBuildStage = STAGE_INITIALIZED;
    }

    private byte sectionsBuildStage = STAGE_UNINITIALIZED;
    private ImmutableIndexedMap<String, TemplateSectionViewModel> sections;

    ImmutableIndexedMap<String, TemplateSectionViewModel> getSections() {
      if (sectionsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (sectionsBuildStage == STAGE_UNINITIALIZED) {
        sectionsBuildStage = STAGE_INITIALIZING;
        this.sections = Preconditions.checkNotNull(ImmutableSelectItemViewState.super.getSections(), "sections");
        sectionsBuildStage = STAGE_INITIALIZED;
      }
      return this.sections;
    }

    void sections(ImmutableIndexedMap<String, TemplateSectionViewModel> sections) {
      this.sections = sections;
      sectionsBuildStage = STAGE_INITIALIZED;
    }

    private byte selectedBringItemsBuildStage = STAGE_UNINITIALIZED;
    private ImmutableIndexedMap<String, TemplateItemViewModel> selectedBringItems;

    ImmutableIndexedMap<String, TemplateItemViewModel> getSelectedBringItems() {
      if (selectedBringItemsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (selectedBringItemsBuildStage == STAGE_UNINITIALIZED) {
        selectedBringItemsBuildStage = STAGE_INITIALIZING;
        this.selectedBringItems = Preconditions.checkNotNull(ImmutableSelectItemViewState.super.getSelectedBringItems(), "selectedBringItems");
        selectedBringItemsBuildStage = STAGE_INITIALIZED;
      }
      return this.selectedBringItems;
    }

    void selectedBringItems(ImmutableIndexedMap<String, TemplateItemViewModel> selectedBringItems) {
      this.selectedBringItems = selectedBringItems;
      selectedBringItemsBuildStage = STAGE_INITIALIZED;
    }

    private byte filteredItemsBuildStage = STAGE_UNINITIALIZED;
    private List<TemplateItemViewModel> filteredItems;

    List<TemplateItemViewModel> getFilteredItems() {
      if (filteredItemsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (filteredItemsBuildStage == STAGE_UNINITIALIZED) {
        filteredItemsBuildStage = STAGE_INITIALIZING;
        this.filteredItems = Preconditions.checkNotNull(ImmutableSelectItemViewState.super.getFilteredItems(), "filteredItems");
        filteredItemsBuildStage = STAGE_INITIALIZED;
      }
      return this.filteredItems;
    }

    void filteredItems(List<TemplateItemViewModel> filteredItems) {
      this.filteredItems = filteredItems;
      filteredItemsBuildStage = STAGE_INITIALIZED;
    }

    private byte itemSortMapBuildStage = STAGE_UNINITIALIZED;
    private HashMap<String, Integer> itemSortMap;

    HashMap<String, Integer> getItemSortMap() {
      if (itemSortMapBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (itemSortMapBuildStage == STAGE_UNINITIALIZED) {
        itemSortMapBuildStage = STAGE_INITIALIZING;
        this.itemSortMap = Preconditions.checkNotNull(ImmutableSelectItemViewState.super.getItemSortMap(), "itemSortMap");
        itemSortMapBuildStage = STAGE_INITIALIZED;
      }
      return this.itemSortMap;
    }

    void itemSortMap(HashMap<String, Integer> itemSortMap) {
      this.itemSortMap = itemSortMap;
      itemSortMapBuildStage = STAGE_INITIALIZED;
    }

    /**
     * Lists every attribute whose initializer is still in progress, which are the members of the
     * cycle on the current call chain. For example, if the default of sections read filteredItems
     * and that default read sections, the message ends with [sections, filteredItems].
     */
    private String formatInitCycleMessage() {
      ArrayList<String> attributes = Lists.newArrayList();
      if (cellsBuildStage == STAGE_INITIALIZING) attributes.add("cells");
      if (isSearchingBuildStage == STAGE_INITIALIZING) attributes.add("isSearching");
      if (isSelectionFromSearchBuildStage == STAGE_INITIALIZING) attributes.add("isSelectionFromSearch");
      if (specificationExtractorResultBuildStage == STAGE_INITIALIZING) attributes.add("specificationExtractorResult");
      if (searchExctractorResultBuildStage == STAGE_INITIALIZING) attributes.add("searchExctractorResult");
      if (searchStringBuildStage == STAGE_INITIALIZING) attributes.add("searchString");
      if (sectionsBuildStage == STAGE_INITIALIZING) attributes.add("sections");
      if (selectedBringItemsBuildStage == STAGE_INITIALIZING) attributes.add("selectedBringItems");
      if (filteredItemsBuildStage == STAGE_INITIALIZING) attributes.add("filteredItems");
      if (itemSortMapBuildStage == STAGE_INITIALIZING) attributes.add("itemSortMap");
      return "Cannot build SelectItemViewState, attribute initializers form cycle" + attributes;
    }
  }

  /**
   * @return The value of the {@code isMainItemMode} attribute
   */
  @Override
  boolean isMainItemMode() {
    return isMainItemMode;
  }

  /**
   * @return The value of the {@code cells} attribute
   */
  @Override
  ImmutableList<BringRecyclerViewCell> cells() {
    // Read once into a local so the null test and the call use the same reference.
    InitShim shim = this.initShim;
    return shim != null
        ? shim.cells()
        : this.cells;
  }

  /**
   * @return The value of the {@code isSearching} attribute
   */
  @Override
  boolean isSearching() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isSearching()
        : this.isSearching;
  }

  /**
   * @return The value of the {@code isSelectionFromSearch} attribute
   */
  @Override
  boolean isSelectionFromSearch() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isSelectionFromSearch()
        : this.isSelectionFromSearch;
  }

  /**
   * @return The value of the {@code specificationExtractorResult} attribute
   */
  @Override
  BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.specificationExtractorResult()
        : this.specificationExtractorResult;
  }

  /**
   * @return The value of the {@code searchExctractorResult} attribute
   */
  @Override
  BringItemSearchStringExctractor.ExtractResult searchExctractorResult() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.searchExctractorResult()
        : this.searchExctractorResult;
  }

  /**
   * @return The value of the {@code searchString} attribute
   */
  @Override
  String searchString() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.searchString()
        : this.searchString;
  }

  /**
   * @return The value of the {@code sections} attribute
   */
  @Override
  ImmutableIndexedMap<String, TemplateSectionViewModel> getSections() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getSections()
        : this.sections;
  }

  /**
   * @return The value of the {@code selectedBringItems} attribute
   */
  @Override
  ImmutableIndexedMap<String, TemplateItemViewModel> getSelectedBringItems() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getSelectedBringItems()
        : this.selectedBringItems;
  }

  /**
   * @return The value of the {@code filteredItems} attribute
   */
  @Override
  List<TemplateItemViewModel> getFilteredItems() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getFilteredItems()
        : this.filteredItems;
  }

  /**
   * @return The value of the {@code itemSortMap} attribute
   */
  @Override
  HashMap<String, Integer> getItemSortMap() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getItemSortMap()
        : this.itemSortMap;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSelectItemViewState} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    // Only instances of this exact class can be equal; another SelectItemViewState subclass with
    // the same values is not.
    return another instanceof ImmutableSelectItemViewState
        && equalTo((ImmutableSelectItemViewState) another);
  }

  /**
   * Compares fields rather than accessors, which is valid because the constructor leaves every
   * object field non-null.
   */
  private boolean equalTo(ImmutableSelectItemViewState another) {
    return isMainItemMode == another.isMainItemMode
        && cells.equals(another.cells)
        && isSearching == another.isSearching
        && isSelectionFromSearch == another.isSelectionFromSearch
        && specificationExtractorResult.equals(another.specificationExtractorResult)
        && searchExctractorResult.equals(another.searchExctractorResult)
        && searchString.equals(another.searchString)
        && sections.equals(another.sections)
        && selectedBringItems.equals(another.selectedBringItems)
        && filteredItems.equals(another.filteredItems)
        && itemSortMap.equals(another.itemSortMap);
  }

  /**
   * Computes a hash code from attributes: {@code isMainItemMode}, {@code cells}, {@code isSearching}, {@code isSelectionFromSearch}, {@code specificationExtractorResult}, {@code searchExctractorResult}, {@code searchString}, {@code sections}, {@code selectedBringItems}, {@code filteredItems}, {@code itemSortMap}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h * 17 + component, and int overflow simply wraps. The attributes hashed
    // must stay the same set that equalTo compares.
    int h = 31;
    // With isMainItemMode true, Booleans.hashCode gives 1231, so h becomes 31 * 17 + 1231 = 1758.
    h = h * 17 + Booleans.hashCode(isMainItemMode);
    h = h * 17 + cells.hashCode();
    h = h * 17 + Booleans.hashCode(isSearching);
    h = h * 17 + Booleans.hashCode(isSelectionFromSearch);
    h = h * 17 + specificationExtractorResult.hashCode();
    h = h * 17 + searchExctractorResult.hashCode();
    h = h * 17 + searchString.hashCode();
    h = h * 17 + sections.hashCode();
    h = h * 17 + selectedBringItems.hashCode();
    h = h * 17 + filteredItems.hashCode();
    h = h * 17 + itemSortMap.hashCode();
    return h;
  }

  /**
   * Creates a builder for {@link ImmutableSelectItemViewState ImmutableSelectItemViewState}.
   * <pre>
   * ImmutableSelectItemViewState.builder()
   *    .isMainItemMode(boolean) // required {@link SelectItemViewState#isMainItemMode() isMainItemMode}
   *    .cells|addAllCells(Iterable&lt;BringRecyclerViewCell&gt;) // {@link SelectItemViewState#cells() cells} elements
   *    .isSearching(boolean) // optional {@link SelectItemViewState#isSearching() isSearching}
   *    .isSelectionFromSearch(boolean) // optional {@link SelectItemViewState#isSelectionFromSearch() isSelectionFromSearch}
   *    .specificationExtractorResult(ch.evtevex.bring.helpers.BringSpecificationExtractor.BringSpecificationExtractorResult) // optional {@link SelectItemViewState#specificationExtractorResult() specificationExtractorResult}
   *    .searchExctractorResult(ch.evtevex.bring.core.itemsearch.BringItemSearchStringExctractor.ExtractResult) // optional {@link SelectItemViewState#searchExctractorResult() searchExctractorResult}
   *    .searchString(String) // optional {@link SelectItemViewState#searchString() searchString}
   *    .sections(ch.evtevex.bring.lib.utils.ImmutableIndexedMap&lt;String, ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel&gt;) // optional {@link SelectItemViewState#getSections() sections}
   *    .selectedBringItems(ch.evtevex.bring.lib.utils.ImmutableIndexedMap&lt;String, ch.evtevex.bring.activities.templates.common.TemplateItemViewModel&gt;) // optional {@link SelectItemViewState#getSelectedBringItems() selectedBringItems}
   *    .filteredItems(com.github.andrewoma.dexx.collection.List&lt;ch.evtevex.bring.activities.templates.common.TemplateItemViewModel&gt;) // optional {@link SelectItemViewState#getFilteredItems() filteredItems}
   *    .itemSortMap(com.github.andrewoma.dexx.collection.HashMap&lt;String, Integer&gt;) // optional {@link SelectItemViewState#getItemSortMap() itemSortMap}
   *    .build();
   * </pre>
   * @return A new ImmutableSelectItemViewState builder
   */
  public static ImmutableSelectItemViewState.Builder builder() {
    return new ImmutableSelectItemViewState.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSelectItemViewState ImmutableSelectItemViewState}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  static final class Builder {
    /**
     * Bit held in initBits while the required isMainItemMode is still unset.
     */
    private static final long INIT_BIT_IS_MAIN_ITEM_MODE = 0x1L;
    /**
     * Starts with every required bit set; build() refuses to create an instance until setters have
     * cleared all of them.
     */
    private long initBits = 0x1L;

    /**
     * Records which primitive or collection attributes were set explicitly; unset ones take their
     * defaults in the constructor.
     */
    private long optBits;

    private boolean isMainItemMode;
    private ImmutableList.Builder<BringRecyclerViewCell> cells = ImmutableList.builder();
    private boolean isSearching;
    private boolean isSelectionFromSearch;
    private BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult;
    private BringItemSearchStringExctractor.ExtractResult searchExctractorResult;
    private String searchString;
    private ImmutableIndexedMap<String, TemplateSectionViewModel> sections;
    private ImmutableIndexedMap<String, TemplateItemViewModel> selectedBringItems;
    private List<TemplateItemViewModel> filteredItems;
    private HashMap<String, Integer> itemSortMap;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SelectItemViewState} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder from(SelectItemViewState instance) {
      // Copies every attribute, defaulted or not, so all become explicitly set. Cells are appended
      // to any already added, so calling from twice duplicates them.
      Preconditions.checkNotNull(instance, "instance");
      isMainItemMode(instance.isMainItemMode());
      addAllCells(instance.cells());
      isSearching(instance.isSearching());
      isSelectionFromSearch(instance.isSelectionFromSearch());
      specificationExtractorResult(instance.specificationExtractorResult());
      searchExctractorResult(instance.searchExctractorResult());
      searchString(instance.searchString());
      sections(instance.getSections());
      selectedBringItems(instance.getSelectedBringItems());
      filteredItems(instance.getFilteredItems());
      itemSortMap(instance.getItemSortMap());
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#isMainItemMode() isMainItemMode} attribute.
     * @param isMainItemMode The value for isMainItemMode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder isMainItemMode(boolean isMainItemMode) {
      this.isMainItemMode = isMainItemMode;
      initBits &= ~INIT_BIT_IS_MAIN_ITEM_MODE;
      return this;
    }

    /**
     * Sets or replaces all elements for {@link SelectItemViewState#cells() cells} list.
     * @param elements An iterable of cells elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder cells(Iterable<? extends BringRecyclerViewCell> elements) {
      // Discards any cells added earlier before adding the new ones.
      this.cells = ImmutableList.builder();
      return addAllCells(elements);
    }

    /**
     * Adds elements to {@link SelectItemViewState#cells() cells} list.
     * @param elements An iterable of cells elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder addAllCells(Iterable<? extends BringRecyclerViewCell> elements) {
      // ImmutableList.Builder rejects null elements with NullPointerException.
      this.cells.addAll(elements);
      // Set even for an empty iterable, so an explicit empty list replaces the default.
      optBits |= OPT_BIT_CELLS;
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#isSearching() isSearching} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#isSearching() isSearching}.</em>
     * @param isSearching The value for isSearching 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder isSearching(boolean isSearching) {
      this.isSearching = isSearching;
      // The bit distinguishes an explicit false from never set, which the boolean field alone
      // cannot.
      optBits |= OPT_BIT_IS_SEARCHING;
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#isSelectionFromSearch() isSelectionFromSearch} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#isSelectionFromSearch() isSelectionFromSearch}.</em>
     * @param isSelectionFromSearch The value for isSelectionFromSearch 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder isSelectionFromSearch(boolean isSelectionFromSearch) {
      this.isSelectionFromSearch = isSelectionFromSearch;
      optBits |= OPT_BIT_IS_SELECTION_FROM_SEARCH;
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#specificationExtractorResult() specificationExtractorResult} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#specificationExtractorResult() specificationExtractorResult}.</em>
     * @param specificationExtractorResult The value for specificationExtractorResult 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder specificationExtractorResult(BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult) {
      // Null is rejected because a null builder field means "use the default" in the constructor.
      this.specificationExtractorResult = Preconditions.checkNotNull(specificationExtractorResult, "specificationExtractorResult");
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#searchExctractorResult() searchExctractorResult} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#searchExctractorResult() searchExctractorResult}.</em>
     * @param searchExctractorResult The value for searchExctractorResult 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder searchExctractorResult(BringItemSearchStringExctractor.ExtractResult searchExctractorResult) {
      this.searchExctractorResult = Preconditions.checkNotNull(searchExctractorResult, "searchExctractorResult");
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#searchString() searchString} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#searchString() searchString}.</em>
     * @param searchString The value for searchString 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder searchString(String searchString) {
      this.searchString = Preconditions.checkNotNull(searchString, "searchString");
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#getSections() sections} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#getSections() sections}.</em>
     * @param sections The value for sections 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder sections(ImmutableIndexedMap<String, TemplateSectionViewModel> sections) {
      this.sections = Preconditions.checkNotNull(sections, "sections");
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#getSelectedBringItems() selectedBringItems} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#getSelectedBringItems() selectedBringItems}.</em>
     * @param selectedBringItems The value for selectedBringItems 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder selectedBringItems(ImmutableIndexedMap<String, TemplateItemViewModel> selectedBringItems) {
      this.selectedBringItems = Preconditions.checkNotNull(selectedBringItems, "selectedBringItems");
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#getFilteredItems() filteredItems} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#getFilteredItems() filteredItems}.</em>
     * @param filteredItems The value for filteredItems 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder filteredItems(List<TemplateItemViewModel> filteredItems) {
      this.filteredItems = Preconditions.checkNotNull(filteredItems, "filteredItems");
      return this;
    }

    /**
     * Initializes the value for the {@link SelectItemViewState#getItemSortMap() itemSortMap} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link SelectItemViewState#getItemSortMap() itemSortMap}.</em>
     * @param itemSortMap The value for itemSortMap 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableSelectItemViewState.Builder itemSortMap(HashMap<String, Integer> itemSortMap) {
      this.itemSortMap = Preconditions.checkNotNull(itemSortMap, "itemSortMap");
      return this;
    }

    /**
     * Builds a new {@link ImmutableSelectItemViewState ImmutableSelectItemViewState}.
     * @return An immutable instance of SelectItemViewState
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSelectItemViewState build() {
      // A non-zero value means isMainItemMode was never set, and no instance is created.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSelectItemViewState(this);
    }

    /**
     * These bits apply to optBits only and are independent of the bits in initBits.
     */
    private static final long OPT_BIT_CELLS = 0x1L;
    private static final long OPT_BIT_IS_SEARCHING = 0x2L;
    private static final long OPT_BIT_IS_SELECTION_FROM_SEARCH = 0x4L;

    private boolean cellsIsSet() {
      return (optBits & OPT_BIT_CELLS) != 0;
    }

    private boolean isSearchingIsSet() {
      return (optBits & OPT_BIT_IS_SEARCHING) != 0;
    }

    private boolean isSelectionFromSearchIsSet() {
      return (optBits & OPT_BIT_IS_SELECTION_FROM_SEARCH) != 0;
    }

    /**
     * Names each required attribute still unset, for example "[isMainItemMode]".
     */
    private String formatRequiredAttributesMessage() {
      java.util.List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_IS_MAIN_ITEM_MODE) != 0) attributes.add("isMainItemMode");
      return "Cannot build SelectItemViewState, some of required attributes are not set " + attributes;
    }
  }
}
