/*
 * Reducers that each turn one SelectItemViewState into a new one through the generated immutable
 * builders and never modify the old state. SectionOpenClose toggles a section and recomputes the
 * render style of that section and its two neighbours. Search filters the items of every section
 * by the typed text and may append a user-defined item. SearchEnter and ItemSelected handle item
 * selection, and InitWithSelected and ItemDetailUpdated also change selection. Each of these first
 * asks SelectItemViewStateProcessor for the updated sections and sort map, then derives the
 * selected items from that new sort map.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle;
import ch.evtevex.bring.activities.templates.common.ImmutableTemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.ImmutableTemplateSectionViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel;
import ch.evtevex.bring.base.activities.base.BringMviReducer;
import ch.evtevex.bring.core.itemsearch.BringItemSearchManager;
import ch.evtevex.bring.core.itemsearch.BringItemSearchStringExctractor;
import ch.evtevex.bring.helpers.BringSpecificationExtractor;
import ch.evtevex.bring.core.listcontent.model.ItemNameNormalizedTransformer;
import ch.evtevex.bring.lib.model.BringItemSorterKt;
import ch.evtevex.bring.lib.utils.ImmutableIndexedMap;
import ch.evtevex.bring.base.views.recyclerview.BringSectionRenderStyleHelperKt;

import com.github.andrewoma.dexx.collection.Builder;
import com.github.andrewoma.dexx.collection.Vector;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.text.Collator;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import timber.log.Timber;

public interface SelectPartialStateChanges extends BringMviReducer<SelectItemViewState> {

  /**
   * Opens or closes one section and refreshes render styles. The style of a section depends on the
   * sections before and after it, so a toggle also touches up to two neighbours.
   */
  final class SectionOpenClose implements SelectPartialStateChanges {
    private final TemplateSectionViewModel section;
    /**
     * The requested open state, which is applied as given rather than flipped from the current
     * value.
     */
    private final boolean isOpenNow;

    SectionOpenClose(TemplateSectionViewModel section, boolean isOpenNow) {
      this.section = section;
      this.isOpenNow = isOpenNow;
    }

    /**
     * Index lookup that returns null outside 0..size-1, so callers at either end of the list pass
     * null as the missing neighbour.
     */
    private TemplateSectionViewModel getSectionOrNull(SelectItemViewState viewState, int index) {
      return index < 0 || index >= viewState.getSections().size() ? null : viewState.getSections().get(index);
    }

    @Override
    public String toString() {
      return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    @Override
    public SelectItemViewState reduce(SelectItemViewState oldDataState) {
      // Stays -1 if no section has the same key, and the loop below does not change it in that
      // case.
      int currentSectionIndex = -1;
      
      for (int i = 0; i < oldDataState.getSections().size(); i++) {
        if (getSectionOrNull(oldDataState, i).getKey().equals(section.getKey())) {
          currentSectionIndex = i;
          break;
        }
      }

      int previousIndex = (currentSectionIndex - 1);
      // For sections A, B, C and a toggle of B (index 1), the neighbours here are A and C. At
      // index 0 the "before" side is null.
      TemplateSectionViewModel beforeTheSection = getSectionOrNull(oldDataState, previousIndex);
      TemplateSectionViewModel afterTheSection = getSectionOrNull(oldDataState, currentSectionIndex + 1);

      SectionRenderStyle newRenderStyle = BringSectionRenderStyleHelperKt.getRenderStyleForSection(beforeTheSection, afterTheSection);

      // The base section is looked up by key in the old state, and only isOpen and renderStyle are
      // replaced.
      TemplateSectionViewModel updatedSection = ImmutableTemplateSectionViewModel.builder()
          .from(oldDataState.getSections().get(section.getKey()))
          .isOpen(isOpenNow)
          .renderStyle(newRenderStyle)
          .build();

      ImmutableIndexedMap<String, TemplateSectionViewModel> sections = oldDataState.getSections()
          .put(updatedSection.getKey(), updatedSection);

      ImmutableSelectItemViewState postState = ImmutableSelectItemViewState.builder()
          .from(oldDataState)
          .sections(sections)
          .build();

      // The previous neighbour's style is recomputed from postState so that it sees the section
      // already updated above. In the A, B, C example, A is restyled from (null at index -1, B).
      if (previousIndex >= 0) {
        SectionRenderStyle beforeTheBeforeStyle = BringSectionRenderStyleHelperKt.getRenderStyleForSection(getSectionOrNull(postState, currentSectionIndex - 2), getSectionOrNull(postState, currentSectionIndex));

        TemplateSectionViewModel updatedBeforeTheSection = ImmutableTemplateSectionViewModel.builder()
                .from(postState.getSections().get(previousIndex))
                .renderStyle(beforeTheBeforeStyle)
                .build();

        ImmutableIndexedMap<String, TemplateSectionViewModel> sectionsBefore = postState.getSections()
                .put(updatedBeforeTheSection.getKey(), updatedBeforeTheSection);

         // postState is rebuilt here so that the following block reads the sections including this
         // neighbour's new style.
         postState = ImmutableSelectItemViewState.builder()
                 .from(postState)
                 .sections(sectionsBefore)
                 .build();
      }

      // The next neighbour is restyled from the current section and the one two places after it.
      // In the example, C is restyled from (B, null at index 3).
      if (currentSectionIndex + 1 < postState.getSections().size()) {
        SectionRenderStyle afterTheAfterStyle = BringSectionRenderStyleHelperKt.getRenderStyleForSection(getSectionOrNull(postState, currentSectionIndex), getSectionOrNull(postState, currentSectionIndex + 2));

        TemplateSectionViewModel updatedAfterTheSection = ImmutableTemplateSectionViewModel.builder()
                .from(postState.getSections().get(currentSectionIndex + 1))
                .renderStyle(afterTheAfterStyle)
                .build();

        ImmutableIndexedMap<String, TemplateSectionViewModel> sectionsAfter = postState.getSections()
                .put(updatedAfterTheSection.getKey(), updatedAfterTheSection);

        postState = ImmutableSelectItemViewState.builder()
                .from(postState)
                .sections(sectionsAfter)
                .build();
      }

      return postState;
    }
  }

  /**
   * Filters items from all sections by the search text, attaches any specification parsed from
   * that text, sorts the matches, and may append a user item named after the search.
   */
  class Search implements SelectPartialStateChanges {
    /**
     * The collator uses the JVM default locale, so its name ordering follows that locale's rules.
     */
    private static final Collator COLLATOR = Collator.getInstance();
    
    private static final Comparator<TemplateItemViewModel> TEMPLATE_ITEM_VIEW_MODEL_COMPARATOR = (o1, o2) -> COLLATOR.compare(o1.getName(), o2.getName());

    private final String searchString;
    private final BringItemSearchManager itemSearchManager;
    /**
     * Chooses between the personalized sort and the alphabetical sort in sortFilteredItems.
     */
    private final boolean personalizedSearchEnabled;
    /**
     * Created once per Search instance and used to split the trimmed search text into a name and a
     * specification.
     */
    private final BringSpecificationExtractor bringSpecificationExtractor;

    Search(String searchString, BringItemSearchManager itemSearchManager, boolean personalizedSearchEnabled) {
      this.searchString = searchString;
      this.itemSearchManager = itemSearchManager;
      this.personalizedSearchEnabled = personalizedSearchEnabled;
      bringSpecificationExtractor = new BringSpecificationExtractor();
    }

    /**
     * Both sort routes receive the normalized search string and the item's name accessors. The
     * personalized route also gets the search manager's personalized sort list and a key accessor.
     */
    private List<TemplateItemViewModel> sortFilteredItems(final List<TemplateItemViewModel> filteredItems, String searchString) {
      if (personalizedSearchEnabled) {
        Timber.i("personalized search v1 feature enabled --> search result is personalized");
        return BringItemSorterKt.sortFilteredItemsBySortList(filteredItems, itemSearchManager.getPersonalizedSearchSortList(), searchString, TemplateItemViewModel::getKey, TemplateItemViewModel::getName, TemplateItemViewModel::getNameNormalized);
      } else {
        Timber.i("personalized search v1 feature not enabled --> search result is alphabetical");
        return BringItemSorterKt.sortFilteredItemsAlphabetical(filteredItems, searchString, TemplateItemViewModel::getName, TemplateItemViewModel::getNameNormalized);
      }
    }

    /**
     * Overrides the base extractor's lookups so they query the sections of the state being
     * reduced. For this reason a new instance is built in every reduce call.
     */
    private class TemplateSelectItemSearchStringExtractor extends BringItemSearchStringExctractor {

      private final ImmutableIndexedMap<String, TemplateSectionViewModel> sections;

      TemplateSelectItemSearchStringExtractor(ImmutableIndexedMap<String, TemplateSectionViewModel> sections) {
        this.sections = sections;
      }

      /**
       * Matches on a case-insensitive substring of each item's normalized name, after normalizing
       * the queried name the same way. It returns true at the first section that holds any match.
       */
      @Override
      protected boolean hasItemByName(final String itemName) {
        final String normalizedItemName = ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(itemName);
        for (TemplateSectionViewModel section : this.sections) {

          TemplateItemViewModel match = Iterables.find(section.getItems().asList(),
              item -> item.getNameNormalized().toLowerCase().contains(normalizedItemName.toLowerCase()), null);
          if (match == null)
            continue;

          return true;
        }

        return false;
      }

      @Override
      public boolean hasAtLeastOneMatch(final String itemName) {
        final String matchingPart = ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(itemName);
        for (TemplateSectionViewModel section : this.sections) {

          TemplateItemViewModel match = Iterables.find(section.getItems().asList(),
              item -> item.getNameNormalized().toLowerCase().contains(matchingPart.toLowerCase()), null);
          if (match == null)
            continue;

          return true;
        }

        return false;
      }
    }

    @Override
    public String toString() {
      return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    @Override
    public SelectItemViewState reduce(SelectItemViewState oldDataState) {
      Builder<TemplateItemViewModel, Vector<TemplateItemViewModel>> filteredItems = Vector.<TemplateItemViewModel> factory().newBuilder();

      boolean searchPerfomed = false;

      // A blank or null search ends searching: it returns an empty filtered list and an empty
      // name/specification pair. The search string is still stored as given.
      if (StringUtils.isBlank(searchString)) {
        return ImmutableSelectItemViewState.builder()
            .from(oldDataState)
            .searchString(searchString)
            .isSelectionFromSearch(false)
            .isSearching(searchPerfomed)
            .filteredItems(filteredItems.build())
            .specificationExtractorResult(new BringSpecificationExtractor.BringSpecificationExtractorResult("", ""))
            .build();
      }

      // The text is trimmed before the specification is split off. The extractor may then adjust
      // the search string and specification based on which items exist.
      BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult = bringSpecificationExtractor.extract(searchString.trim());

      BringItemSearchStringExctractor.ExtractResult extractResult = new TemplateSelectItemSearchStringExtractor(oldDataState.getSections()).extractItemAndSpecificationIfSearchMatches(specificationExtractorResult.name, specificationExtractorResult.specification);

      String searchForNormalizedName = ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(extractResult.getSearchString());

      List<TemplateItemViewModel> unfiltered = Lists.newArrayList();

      // Every section is scanned, so an item matching in several sections is added once per
      // section.
      for (TemplateSectionViewModel section : oldDataState.getSections()) {
        Iterable<TemplateItemViewModel> filter = Iterables
                .filter(section.getItems().asList(),
                        item -> item.getNameNormalized().toLowerCase().contains(searchForNormalizedName.toLowerCase()));
        for (TemplateItemViewModel templateItemViewModel : filter) {
          // put the specification to the item if it was extracted from the search term
          TemplateItemViewModel build = ImmutableTemplateItemViewModel.builder().from(templateItemViewModel)
                  .spec(extractResult.getSpecification())
                  .build();
          unfiltered.add(build);
          // This flag is set only when at least one item matched. Despite its name, it means
          // "matches found".
          searchPerfomed = true;
        }
      }

      // This is true only when exactly one distinct matched item has a normalized name equal to
      // the search, ignoring case. For example, "milk" against Milk and Milkshake gives the set
      // {Milk}, which is treated as a duplicate, so no user item is added. "mil" gives an empty
      // set, which is not a duplicate.
      final boolean duplicate = Sets.newHashSet(Iterables.filter(unfiltered, item -> StringUtils.equalsIgnoreCase(item.getNameNormalized(), searchForNormalizedName))).size() == 1;

      filteredItems.addAll(sortFilteredItems(unfiltered, searchForNormalizedName));

      // With no matches, the search text itself is offered as a user item carrying the extracted
      // specification. This means a non-blank search always yields at least one filtered item.
      if (!searchPerfomed) {
        filteredItems.add(ImmutableTemplateItemViewModel.builder()
            .itemId(extractResult.getSearchString())
            .name(extractResult.getSearchString())
            .nameNormalized(ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(extractResult.getSearchString()))
            .spec(extractResult.getSpecification())
            .sectionKey("Eigene Artikel")
            .isSelected(false)
            .altIcon("")
            .altSection("")
            .isUserItem(true)
            .build());
      } else if (!duplicate){
        // Matches exist but none equals the search exactly once, so the user item is appended
        // after the sorted matches.
        filteredItems.add(ImmutableTemplateItemViewModel.builder()
            .itemId(extractResult.getSearchString())
            .name(extractResult.getSearchString())
            .nameNormalized(ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(extractResult.getSearchString()))
            .spec(extractResult.getSpecification())
            .sectionKey("Eigene Artikel")
            .isSelected(false)
            .altIcon("")
            .altSection("")
            .isUserItem(true)
            .build());
      }

      // isSearching is set to true even when only the user item is listed. SearchEnter depends on
      // this.
      return ImmutableSelectItemViewState.builder()
          .from(oldDataState)
          .searchString(searchString)
          .specificationExtractorResult(specificationExtractorResult)
          .searchExctractorResult(extractResult)
          .isSearching(true)
          .filteredItems(filteredItems.build())
          .build();
    }
  }

  /**
   * When searching, Enter toggles selection only if exactly one filtered item is listed. That
   * happens, for example, when nothing matched and only the user item is shown. In every other
   * case the state is returned unchanged.
   */
  class SearchEnter implements SelectPartialStateChanges {

    @Override
    public SelectItemViewState reduce(SelectItemViewState oldDataState) {
      if (oldDataState.isSearching()) {
        if (oldDataState.getFilteredItems().size() == 1) {

          TemplateItemViewModel itemViewModel = oldDataState.getFilteredItems().get(0);
          // Selection is flipped relative to the listed item's own flag and then handled exactly
          // like a tap, through ItemSelected.
          ItemSelected chagnes = new ItemSelected(itemViewModel, !itemViewModel.isSelected());
          return chagnes.reduce(oldDataState);
        }
      }

      return oldDataState;
    }
  }

  /**
   * Sets one item's selection and ends any active search. The item's section, the sort map and the
   * selected-items list are all updated from the processor's result.
   */
  class ItemSelected implements SelectPartialStateChanges {
    private final TemplateItemViewModel templateItemViewModel;
    private final boolean newSelectionState;

    ItemSelected(TemplateItemViewModel templateItemViewModel, boolean newSelectionState) {
      this.templateItemViewModel = templateItemViewModel;
      this.newSelectionState = newSelectionState;
    }

    @Override
    public String toString() {
      return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    @Override
    public SelectItemViewState reduce(SelectItemViewState oldDataState) {
      // isSelectionFromSearch records whether this selection happened while searching. It must
      // read the old isSearching before the search is cleared.
      ImmutableSelectItemViewState.Builder builder = ImmutableSelectItemViewState.builder()
          .from(oldDataState)
          .isSelectionFromSearch(oldDataState.isSearching())
          .isSearching(false)
          .searchString("")
          .specificationExtractorResult(new BringSpecificationExtractor.BringSpecificationExtractorResult("", ""));

      TemplateItemViewModel updatedTemplateItem = ImmutableTemplateItemViewModel.builder().from(templateItemViewModel)
          .isSelected(newSelectionState)
          .spec(oldDataState.isSearching() ? oldDataState.searchExctractorResult().getSpecification() : templateItemViewModel.getSpec())
          .build();

      // The sections and new sort map are computed first because getUpdatedSelectedItems needs
      // that new sort map to place the changed item.
      SelectItemViewStateProcessor.SelectItemChangeResult changes = SelectItemViewStateProcessor.computeUpdatedSectionsForChangesInItems(oldDataState, Lists.newArrayList(updatedTemplateItem));
      builder.selectedBringItems(SelectItemViewStateProcessor.getUpdatedSelectedItems(oldDataState, Lists.newArrayList(updatedTemplateItem), newSelectionState, changes.newSortMap))
          .sections(changes.updatedSections)
          .itemSortMap(changes.newSortMap);

      return builder.build();
    }
  }

  /**
   * Applies the initial selection: every given item is passed with the selection flag true,
   * together with the main-item mode.
   */
  class InitWithSelected implements SelectPartialStateChanges {
    private final boolean mainItemMode;
    private final List<TemplateItemViewModel> selectedItems;

    InitWithSelected(boolean mainItemMode, List<TemplateItemViewModel> selectedItems) {
      this.mainItemMode = mainItemMode;
      this.selectedItems = selectedItems;
    }

    @Override
    public SelectItemViewState reduce(SelectItemViewState oldDataState) {
      ImmutableSelectItemViewState.Builder builder = ImmutableSelectItemViewState.builder()
              .from(oldDataState)
              .isMainItemMode(mainItemMode);

      // The items are passed as given, so their own isSelected values go into the section update,
      // while the selected-items list always treats them as selected.
      SelectItemViewStateProcessor.SelectItemChangeResult changes = SelectItemViewStateProcessor.computeUpdatedSectionsForChangesInItems(oldDataState, selectedItems);
      builder.selectedBringItems(SelectItemViewStateProcessor.getUpdatedSelectedItems(oldDataState, selectedItems, true, changes.newSortMap))
              .sections(changes.updatedSections)
              .itemSortMap(changes.newSortMap);

      return builder.build();
    }

    @Override
    public String toString() {
      return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
  }

  /**
   * Returns the identical state object and changes nothing.
   */
  class Done implements SelectPartialStateChanges {

    Done(Boolean mainItemMode) {

    }

    @Override
    public SelectItemViewState reduce(SelectItemViewState oldDataState) {
      return oldDataState;
    }
  }


  /**
   * Applies an item edited elsewhere and ends any active search. A non-blank specification also
   * marks the item selected.
   */
  class ItemDetailUpdated implements SelectPartialStateChanges {
    private final TemplateItemViewModel templateItemViewModel;

    ItemDetailUpdated(TemplateItemViewModel templateItemViewModel) {
      this.templateItemViewModel = templateItemViewModel;
    }

    @Override
    public String toString() {
      return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    @Override
    public SelectItemViewState reduce(SelectItemViewState oldDataState) {
      ImmutableSelectItemViewState.Builder builder = ImmutableSelectItemViewState.builder()
              .from(oldDataState)
              .isSearching(false)
              .searchString("")
              .specificationExtractorResult(new BringSpecificationExtractor.BringSpecificationExtractorResult("", ""));

      ImmutableTemplateItemViewModel.Builder builder1 = ImmutableTemplateItemViewModel.builder()
              .from(templateItemViewModel)
              .spec(templateItemViewModel.getSpec())
              .altIcon(templateItemViewModel.getAltIcon());

      // Adding a specification selects the item. A blank specification leaves the incoming
      // selection flag as it was and does not deselect.
      if (StringUtils.isNotBlank(templateItemViewModel.getSpec())) {
        builder1.isSelected(true);
      }

      TemplateItemViewModel updatedTemplateItem = builder1.build();

      final SelectItemViewStateProcessor.SelectItemChangeResult changes = SelectItemViewStateProcessor.computeUpdatedSectionsForChangesInItems(oldDataState, Lists.newArrayList(updatedTemplateItem));
      // The item's final isSelected decides whether the selected-items list adds it or removes it,
      // using the sort map computed in the line above.
      builder.selectedBringItems(SelectItemViewStateProcessor.getUpdatedSelectedItems(oldDataState, Lists.newArrayList(updatedTemplateItem), updatedTemplateItem.isSelected(), changes.newSortMap))
              .sections(changes.updatedSections)
              .itemSortMap(changes.newSortMap);

      return builder.build();
    }
  }
}
