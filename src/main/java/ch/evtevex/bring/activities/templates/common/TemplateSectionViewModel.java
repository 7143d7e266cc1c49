/*
 * Immutable value model for one template section shown in a sectioned recycler list. Its open
 * flag, name and items are marked auxiliary, so the Immutables library leaves them out of equals
 * and hashCode, which then depend on the key.
 */
package ch.evtevex.bring.activities.templates.common;

import ch.evtevex.bring.lib.utils.ImmutableIndexedMap;
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewHolderRenderable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.immutables.value.Value;

@Value.Immutable
public abstract class TemplateSectionViewModel implements BringSectionViewHolderRenderable {
	
	@Override
	public abstract String getKey();
	
	@Override
	@Value.Auxiliary
	public abstract boolean isOpen();
	
	@Override
	@Value.Auxiliary
	public abstract String getName();
	
	@Value.Auxiliary
	public abstract ImmutableIndexedMap<String, TemplateItemViewModel> getItems();
	
	/**
	 * A template's sections are item sections; none is the recently used section.
	 */
	@Override
	public boolean isRecentlySection() {
		return false;
	}

	@Value.Derived
	public int getSectionCount() {
		// At least 2 and otherwise one more than the item count: with 0 items it is max(1, 2) = 2,
		// and with 3 items it is 4.
		return Math.max(getItems().size() + 1, 2);
	}
	
	@Override
	public String toString() {
		// getRenderStyle is not declared in this class, so it comes from the inherited renderable
		// interface.
		return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
			.append("key", getKey())
			.append("isOpen", isOpen())
			.append("renderStyle", getRenderStyle())
			.toString();
	}
}
