/*
 * Immutable view model for the template apply screen. Its generated implementation takes every
 * abstract attribute as a constructor parameter in declaration order. The derived flags and the
 * info line are computed from those attributes.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.activities.templates.BringTemplateViewModel;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;

import javax.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.immutables.value.Value;

@Value.Immutable
@Value.Style(allParameters = true)
public abstract class BringTemplateApplyViewModel {

	abstract String imageUrl();

	abstract String name();

	@Nullable
	abstract String yield();

	@Nullable
	abstract String time();

	@Nullable
	abstract String calories();

	@Nullable
	abstract String tagline();

	abstract Optional<String> author();

	abstract Optional<String> linkOutUrl();

	abstract BringTemplateApplyActivity.LaunchMode launchMode();

	abstract BringTemplateViewModel bringTemplateViewModel();

	abstract TemplateIngredientsViewModel templateIngredientsViewModel();

	@Value.Derived
	boolean hasImageUrl() {
		return StringUtils.isNotBlank(imageUrl());
	}

	/**
	 * Joins trimmed yield, time and calories with commas, dropping null or blank parts. For
	 * example, yield " 4 ", time null and calories "300 kcal" give "4, 300 kcal"; if all three are
	 * blank the result is an empty string.
	 */
	@Value.Derived
	String infoLine() {
		return Joiner.on(", ").skipNulls()
			.join(
				StringUtils.trimToNull(this.yield()),
				StringUtils.trimToNull(time()),
				StringUtils.trimToNull(calories()));
	}

	@Value.Derived
	boolean hasTagLine() {
		return StringUtils.isNotBlank(tagline());
	}

}
