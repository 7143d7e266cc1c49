/*
 * Declares the state of the screen for picking items while creating a template. The
 * ImmutableSelectItemViewState subclass holds one value per attribute and is made through its
 * builder. Every attribute except isMainItemMode has a default below, which is used whenever the
 * builder left it unset.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel;
import ch.evtevex.bring.core.itemsearch.BringItemSearchStringExctractor;
import ch.evtevex.bring.helpers.BringSpecificationExtractor;
import ch.evtevex.bring.lib.utils.ImmutableIndexedMap;
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell;

import com.github.andrewoma.dexx.collection.HashMap;
import com.github.andrewoma.dexx.collection.Vector;
import com.google.common.collect.Lists;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.immutables.value.Value;

@Value.Immutable
abstract class SelectItemViewState {

    /**
     * Required attribute with no default: the builder's build throws IllegalStateException if it
     * was never set.
     */
    abstract boolean isMainItemMode();


	/**
	 * Returns a fresh mutable list, but the immutable subclass copies whatever this returns into
	 * an ImmutableList, so callers always receive an immutable list.
	 */
	@Value.Default List<BringRecyclerViewCell> cells() {
		return Lists.newArrayList();
	}

	@Value.Default boolean isSearching() {
		return false;
	}

	@Value.Default boolean isSelectionFromSearch(){
		return false;
	}

	@Value.Default String searchString(){
		return "";
	}

	/**
	 * Both parts start as empty strings; the immutable subclass passes the default through
	 * checkNotNull, so it must never return null.
	 */
	@Value.Default BringSpecificationExtractor.BringSpecificationExtractorResult specificationExtractorResult() {
		return new BringSpecificationExtractor.BringSpecificationExtractorResult("","");
	}

	@Value.Default BringItemSearchStringExctractor.ExtractResult searchExctractorResult() {
		return new BringItemSearchStringExctractor.ExtractResult("","");
	}

	/**
	 * Each call builds a new empty indexed map through the library factory rather than sharing one
	 * instance.
	 */
	@Value.Default ImmutableIndexedMap<String, TemplateSectionViewModel> getSections() {
		return ImmutableIndexedMap.<String, TemplateSectionViewModel>factory().newBuilder().build();
	}

	@Value.Default ImmutableIndexedMap<String, TemplateItemViewModel> getSelectedBringItems() {
		return ImmutableIndexedMap.<String, TemplateItemViewModel>factory().newBuilder().build();
	}

	@Value.Default com.github.andrewoma.dexx.collection.List<TemplateItemViewModel> getFilteredItems(){
		return Vector.empty();
	}

	@Value.Default HashMap<String, Integer> getItemSortMap(){
		return new HashMap<>();
	}

	/**
	 * Prints only six attributes; cells, the search string, both extractor results and the sort
	 * map are left out.
	 */
	@Override public String toString() {
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("isMainItemMode", isMainItemMode())
		                                                                .append("sections", getSections().values())
		                                                                .append("searching", isSearching())
		                                                                .append("selectionFromSearch", isSelectionFromSearch())
		                                                                .append("filtered items", getFilteredItems())
		                                                                .append("selected items", getSelectedBringItems().values())
		                                                                .toString();
	}

    // Orders item keys by their position in the sort map; keys without a position go last.
    static class TemplateItemSortComparator implements Comparator<String> {
        private HashMap<String, Integer> itemSortMap;

        TemplateItemSortComparator(HashMap<String, Integer> itemSortMap) {
            this.itemSortMap = itemSortMap;
        }

        /**
         * Keys missing from the map sort after present ones. With map {a=2, b=5}: compare(a, b) is
         * negative, compare(a, x) returns -1, compare(x, a) returns 1, and two missing keys
         * compare as 0.
         */
        @Override public int compare(String item1, String item2) {
            Integer sort1 = this.itemSortMap.get(item1);
            if (sort1 == null) {
                return this.itemSortMap.get(item2) == null ? 0 : 1;
            }
            Integer sort2 = this.itemSortMap.get(item2);
            if (sort2 == null) {
                return -1;
            }
            return sort1.compareTo(sort2);
        }

    }
}
