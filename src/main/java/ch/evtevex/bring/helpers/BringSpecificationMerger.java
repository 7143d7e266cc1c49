/*
 * Combines the specification of an existing item with that of an imported one, writes the result
 * into the original item and returns that same item.
 */
package ch.evtevex.bring.helpers;

import ch.evtevex.bring.lib.model.BringImportItem;
import ch.evtevex.bring.lib.model.BringItem;

import com.google.common.base.Preconditions;

import org.apache.commons.lang3.StringUtils;

/**
 * Merges the content of two specifications into one resulting specification
 * <p/>
 *
 */
public class BringSpecificationMerger
{
	public static BringItem mergeSpecification(BringItem originalItem, BringImportItem importItem, boolean replaceEmptyWithOne)
	{
		// A null item fails fast with NullPointerException, before any specification is touched.
		Preconditions.checkNotNull(originalItem);
        Preconditions.checkNotNull(importItem);

		String oldSpecification = originalItem.getSpecification();
		String newSpecification = importItem.getSpecification();

		// With the flag set, blank values become "1", so "2 kg" and "" merge to "2 kg + 1".
		// Without it the old value is dropped and the result is the trimmed import spec alone,
		// e.g. "3", or "" when that is null.
		if (replaceEmptyWithOne)
		{
			oldSpecification = StringUtils.isBlank(oldSpecification) ? "1" : oldSpecification;
			newSpecification = StringUtils.isBlank(newSpecification) ? "1" : newSpecification;
		} else
		{
			oldSpecification = "";
		}

		if (StringUtils.isNotBlank(oldSpecification) && StringUtils.isNotBlank(newSpecification))
		{
			originalItem.setSpecification(String.format("%s + %s", StringUtils.trimToEmpty(oldSpecification),
					StringUtils.trimToEmpty(newSpecification)));
		} else
		{
			originalItem.setSpecification(String.format("%s%s", StringUtils.trimToEmpty(oldSpecification),
					StringUtils.trimToEmpty(newSpecification)));
		}

		return originalItem;
	}
}
