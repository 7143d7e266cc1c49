/*
 * Immutable snapshot of the template being created or edited: text fields, image source, optional
 * uuid and the item lists. Reducers copy a previous snapshot into a builder with
 * fromPreviousState, change a few fields, and build a new one.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import com.google.common.base.Optional;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.immutables.value.Value;

@Value.Immutable
public abstract class TemplateState {

	/**
	 * Defaults to an empty string when the builder does not set it. The name, description and link
	 * fields below follow the same rule.
	 */
	@Value.Default String getTemplateAuthor() {
		return "";
	}

	/**
	 * No default is given, so every builder must set it before build.
	 */
	public abstract String getTemplateImageUri();

	/**
	 * Holds a local file only for a freshly picked image. It is absent for a loaded or deleted
	 * image.
	 */
	abstract Optional<File> getNewTemplateImageFilePath();

	abstract Optional<String> templateUuid();

	@Value.Default public String getTemplateName() {
		return "";
	}

	@Value.Default public String getTemplateDescription() {
		return "";
	}

	@Value.Default public String getTemplateLink() {
		return "";
	}

	/**
	 * The default is an item model with both lists empty.
	 */
	@Value.Default public ItemsViewModel getItemsViewModel() {
		return ImmutableItemsViewModel.builder().build();
	}

	@Override
	public String toString() {
		// The uuid is not included in this output.
		return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.append("templateAuthor", getTemplateAuthor())
				.append("templateName", getTemplateName())
				.append("templateDescription", getTemplateDescription())
				.append("getTemplateLink", getTemplateLink())
				.append("templateImageUri", getTemplateImageUri())
				.append("getNewTemplateImageFilePath", getNewTemplateImageFilePath())
				.append("itemViewModel", getItemsViewModel())
				.toString();
	}

	/**
	 * Whitespace-only uris count as no image. Being auxiliary, this value is left out of equality.
	 */
	@Value.Auxiliary boolean hasTemplateImage() {
		return StringUtils.isNotBlank(getTemplateImageUri());
	}

	/**
	 * Copies every attribute of the given state, so callers only set what changes.
	 */
	static ImmutableTemplateState.Builder fromPreviousState(TemplateState previousState) {
		return ImmutableTemplateState.builder().from(previousState);
	}
}
