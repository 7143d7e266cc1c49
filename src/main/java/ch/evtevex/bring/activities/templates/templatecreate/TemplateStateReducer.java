/*
 * State transitions for the template editor. Each nested class captures its input when constructed
 * and, in reduce, derives a new TemplateState from the one passed in; none of them changes the
 * previous state. Text changes return the same instance when nothing differs. EditStateCreate
 * replaces the whole state from loaded template content. The ingredient reducers swap out one item
 * list while keeping the other.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.net.Uri;

import ch.evtevex.bring.activities.templates.BringTemplateViewModel;
import ch.evtevex.bring.activities.templates.common.ImmutableTemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.base.activities.base.BringMviReducer;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent;
import ch.evtevex.bring.inspirations.model.template.Item;
import ch.evtevex.bring.core.listcontent.model.ItemNameNormalizedTransformer;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public interface TemplateStateReducer extends BringMviReducer<TemplateState> {
	class ImageSelected implements TemplateStateReducer {

		private final Uri selectedImageUri;
		private final File selectedImageFile;

		public ImageSelected(Uri imageUri, File selectedImageFile) {
			this.selectedImageUri = imageUri;
			this.selectedImageFile = selectedImageFile;
		}

		@Override
		public TemplateState reduce(TemplateState previousState) {
			// selectedImageUri must be non-null, as toString is called on it. The file becomes the
			// present value of the optional path.
			return TemplateState.fromPreviousState(previousState)
					.templateImageUri(selectedImageUri.toString())
					.newTemplateImageFilePath(selectedImageFile)
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	class EditStateCreate implements TemplateStateReducer {

		private final BringTemplateViewModel templateViewModel;
		private final BringTemplateContent templateContent;
		private final BringLocalizationSystem localizationSystem;

		public EditStateCreate(BringTemplateViewModel templateViewModel, BringTemplateContent templateContent, BringLocalizationSystem localizationSystem) {
			this.templateViewModel = templateViewModel;
			this.templateContent = templateContent;
			this.localizationSystem = localizationSystem;
		}

		/**
		 * Splits the template's items by their stock flag into two lists, keeping their order.
		 * Mandatory items start selected and stock items unselected. Null strings from the content
		 * are turned into empty strings before they reach the state.
		 */
		@Override
		public TemplateState reduce(TemplateState previousState) {
			// Map items
			List<TemplateItemViewModel> mandatoryItemList = Lists.newArrayList();
			List<TemplateItemViewModel> stockItemList = Lists.newArrayList();
			for (Item item : templateContent.getItems()) {
				final ImmutableTemplateItemViewModel.Builder itemViewModelBuilder = ImmutableTemplateItemViewModel.builder()
						.sectionKey("")
						.itemId(item.getItemId())
						.name(localizationSystem.getLocalizedString(item.getItemId(), null))
						.nameNormalized(ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(item.getItemId()))
						.spec(StringUtils.defaultString(item.getSpec(), ""))
						.altIcon(StringUtils.defaultString(item.getAltIcon(), ""))
						.altSection(StringUtils.defaultString(item.getAltSection()))
						.isSelected(!item.isStock());


				// For example, content with items A (not stock), B (stock), C (not stock) gives
				// mandatory [A, C] and stock [B].
				if (item.isStock()) {
					stockItemList.add(itemViewModelBuilder.build());
				} else {
					mandatoryItemList.add(itemViewModelBuilder.build());
				}
			}

			ItemsViewModel itemsViewModel = ImmutableItemsViewModel.builder()
					.addAllMandatory(mandatoryItemList)
					.addAllStock(stockItemList)
					.build();

			// Every text field and the image uri are overwritten, so leftovers from the previous
			// state survive only in fields not set here, such as the new image file path.
			return TemplateState.fromPreviousState(previousState)
					.templateUuid(templateViewModel.getTemplateUuid())
					.templateAuthor(StringUtils.defaultString(templateContent.getAuthor()))
					.templateName(StringUtils.defaultString(templateContent.getName()))
					.templateDescription(StringUtils.defaultString(templateContent.getTagline()))
					.templateLink(StringUtils.defaultString(templateContent.getLinkOutUrl()))
					.templateImageUri(StringUtils.defaultString(templateContent.getImageUrl()))
					.itemsViewModel(itemsViewModel)
					.build();

		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	final class AddMainIngredient implements TemplateStateReducer {

		final List<TemplateItemViewModel> templateItemViewModels;

		public AddMainIngredient(List<TemplateItemViewModel> itemViewModels) {
			this.templateItemViewModels = itemViewModels;
		}

		/**
		 * Setting mandatory after from replaces that list rather than appending, while the stock
		 * list is carried over.
		 */
		@Override public TemplateState reduce(TemplateState previousState) {
			return TemplateState.fromPreviousState(previousState)
					.itemsViewModel(ImmutableItemsViewModel.builder()
							.from(previousState.getItemsViewModel())
							.mandatory(templateItemViewModels)
							.build())
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	final class AddStockIngredient implements TemplateStateReducer {

		final List<TemplateItemViewModel> templateItemViewModels;

		public AddStockIngredient(List<TemplateItemViewModel> itemViewModels) {
			this.templateItemViewModels = itemViewModels;
		}

		/**
		 * Mirrors AddMainIngredient: the stock list is replaced and the mandatory list kept.
		 */
		@Override public TemplateState reduce(TemplateState previousState) {
			return TemplateState.fromPreviousState(previousState)
					.itemsViewModel(ImmutableItemsViewModel.builder()
							.from(previousState.getItemsViewModel())
							.stock(templateItemViewModels)
							.build())
					.build();
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	final class NameChange implements TemplateStateReducer {

		private final String name;

		NameChange(String name) {
			this.name = name;
		}

		@Override public TemplateState reduce(TemplateState previousState) {
			// When the name is equal, the same instance is returned, so identity checks can detect
			// that nothing changed.
			if (!previousState.getTemplateName().equals(name)) {
				return TemplateState.fromPreviousState(previousState)
						.templateName(name)
						.build();
			} else {
				return previousState;
			}
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	final class DescriptionChange implements TemplateStateReducer {

		private final String description;

		DescriptionChange(String description) {
			this.description = description;
		}

		@Override public TemplateState reduce(TemplateState previousState) {
			if (!previousState.getTemplateDescription().equals(description)) {
				return TemplateState.fromPreviousState(previousState)
						.templateDescription(description)
						.build();
			} else {
				return previousState;
			}
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	class LinkChange implements TemplateStateReducer {

		private final String link;

		LinkChange(String link) {
			this.link = link;
		}

		@Override public TemplateState reduce(TemplateState previousState) {
			if (!previousState.getTemplateLink().equals(link)) {
				return TemplateState.fromPreviousState(previousState)
						.templateLink(link)
						.build();
			} else {
				return previousState;
			}
		}

		@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
		}
	}

	class ImageDeleted implements TemplateStateReducer {
		@Override
		public TemplateState reduce(TemplateState previousState) {
			// Clears both the uri and the picked file, so hasTemplateImage turns false.
			return TemplateState.fromPreviousState(previousState)
					.templateImageUri("")
					.newTemplateImageFilePath(Optional.absent())
					.build();
		}
	}
}
