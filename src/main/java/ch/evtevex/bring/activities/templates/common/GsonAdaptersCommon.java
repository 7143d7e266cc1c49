/*
 * Gives Gson type adapters that write and read the template item and section view models as JSON
 * objects. create returns an adapter only when the requested raw type is one of those interfaces
 * or its immutable implementation. Reading fills an immutable builder one attribute at a time,
 * skips any name it does not recognize and calls build() after the closing brace. Writing emits a
 * fixed set of fields. The section adapter hands its items map and render style to adapters taken
 * from the same Gson instance.
 */
package ch.evtevex.bring.activities.templates.common;

import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle;
import ch.evtevex.bring.lib.utils.ImmutableIndexedMap;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class GsonAdaptersCommon implements TypeAdapterFactory {

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		if (TemplateItemViewModelTypeAdapter.adapts(type)) {
			return (TypeAdapter<T>) new TemplateItemViewModelTypeAdapter(gson);
		}
		if (TemplateSectionViewModelTypeAdapter.adapts(type)) {
			return (TypeAdapter<T>) new TemplateSectionViewModelTypeAdapter(gson);
		}
		// Returning null tells Gson that this factory does not handle the type, so Gson goes on to
		// its other factories.
		return null;
	}

	@Override
	public String toString() {
		return "GsonAdaptersCommon(TemplateItemViewModel, TemplateSectionViewModel)";
	}

	/**
	 * Item values hold only strings and booleans, so this adapter needs nothing from the Gson
	 * context.
	 */
	private static class TemplateItemViewModelTypeAdapter extends TypeAdapter<TemplateItemViewModel> {


		TemplateItemViewModelTypeAdapter(Gson context) {
		}

		/**
		 * This compares exact classes, so any other subtype of the interface is not matched here.
		 */
		static boolean adapts(TypeToken<?> type) {
			return TemplateItemViewModel.class == type.getRawType()
					|| ImmutableTemplateItemViewModel.class == type.getRawType();
		}

		@Override
		public void write(JsonWriter out, TemplateItemViewModel value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				writeTemplateItemViewModel(out, value);
			}
		}

		@Override
		public TemplateItemViewModel read(JsonReader in) throws IOException {
			// The value is peeked before anything is consumed, so a JSON null is read as a null
			// result instead of failing in beginObject.
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			return readTemplateItemViewModel(in);
		}

		/**
		 * Writes eleven fields. hasAltSection and hasAltIcon are written, but eachAttribute has no
		 * branch for them, so on reading they fall through to skipValue. Gson's JsonWriter writes
		 * a null String as JSON null.
		 */
		private void writeTemplateItemViewModel(JsonWriter out, TemplateItemViewModel value) throws IOException {
			out.beginObject();
			out.name("itemId");
			out.value(value.getItemId());
			out.name("name");
			out.value(value.getName());
			out.name("isSelected");
			out.value(value.isSelected());
			out.name("sectionKey");
			out.value(value.sectionKey());
			out.name("nameNormalized");
			out.value(value.getNameNormalized());
			out.name("spec");
			out.value(value.getSpec());
			out.name("altSection");
			out.value(value.getAltSection());
			out.name("altIcon");
			out.value(value.getAltIcon());
			out.name("hasAltSection");
			out.value(value.hasAltSection());
			out.name("hasAltIcon");
			out.value(value.hasAltIcon());
			out.name("isUserItem");
			out.value(value.isUserItem());
			out.endObject();
		}

		/**
		 * The order of fields does not matter when reading, because each name is dispatched on its
		 * own. The builder only sees the attributes that are present in the JSON.
		 */
		private TemplateItemViewModel readTemplateItemViewModel(JsonReader in) throws IOException {
			ImmutableTemplateItemViewModel.Builder builder = ImmutableTemplateItemViewModel.builder();
			in.beginObject();
			while (in.hasNext()) {
				eachAttribute(in, builder);
			}
			in.endObject();
			return builder.build();
		}

		private void eachAttribute(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			String attributeName = in.nextName();
			// Switching on the first character narrows each name to at most three string
			// comparisons. For example, "isUserItem" goes to case 'i' and matches on its third
			// check. The name must not be empty, because charAt(0) throws on an empty string.
			switch (attributeName.charAt(0)) {
				case 'i': {
					if ("itemId".equals(attributeName)) {
						readInItemId(in, builder);
						return;
					}
					if ("isSelected".equals(attributeName)) {
						readInIsSelected(in, builder);
						return;
					}
					if ("isUserItem".equals(attributeName)) {
						readInIsUserItem(in, builder);
						return;
					}
					break;
				}
				case 'n': {
					if ("name".equals(attributeName)) {
						readInName(in, builder);
						return;
					}
					if ("nameNormalized".equals(attributeName)) {
						readInNameNormalized(in, builder);
						return;
					}
					break;
				}
				case 's': {
					if ("sectionKey".equals(attributeName)) {
						readInSectionKey(in, builder);
						return;
					}
					if ("spec".equals(attributeName)) {
						readInSpec(in, builder);
						return;
					}
					break;
				}
				case 'a': {
					if ("altSection".equals(attributeName)) {
						readInAltSection(in, builder);
						return;
					}
					if ("altIcon".equals(attributeName)) {
						readInAltIcon(in, builder);
						return;
					}
					break;
				}
			}
			// Reached for unknown names and for known first letters that match no name. skipValue
			// consumes the whole value, nested objects included, so the reader stays lined up on
			// the next name.
			in.skipValue();
		}

		private void readInItemId(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			// nextString also accepts a JSON number and returns its text, but it throws on null,
			// objects and arrays.
			builder.itemId(in.nextString());
		}

		private void readInName(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			builder.name(in.nextString());
		}

		private void readInIsSelected(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			// nextBoolean accepts only a JSON true or false and throws on any other token.
			builder.isSelected(in.nextBoolean());
		}

		private void readInSectionKey(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			builder.sectionKey(in.nextString());
		}

		private void readInNameNormalized(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			builder.nameNormalized(in.nextString());
		}

		private void readInSpec(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			builder.spec(in.nextString());
		}

		private void readInAltSection(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			builder.altSection(in.nextString());
		}

		private void readInAltIcon(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			builder.altIcon(in.nextString());
		}

		private void readInIsUserItem(JsonReader in, ImmutableTemplateItemViewModel.Builder builder) throws IOException {
			builder.isUserItem(in.nextBoolean());
		}


	}
	/**
	 * A section nests a map of items and a render style, so this adapter keeps child adapters that
	 * it resolves once, when it is built.
	 */
	private static class TemplateSectionViewModelTypeAdapter extends TypeAdapter<TemplateSectionViewModel> {

		private final TypeAdapter<ImmutableIndexedMap<String, TemplateItemViewModel>> itemsTypeAdapter;
		private final TypeAdapter<SectionRenderStyle> renderStyleTypeAdapter;

		TemplateSectionViewModelTypeAdapter(Gson context) {
			// The anonymous TypeToken subclass keeps the generic arguments String and
			// TemplateItemViewModel, which a plain class literal would lose.
			this.itemsTypeAdapter = context.getAdapter(new TypeToken<ImmutableIndexedMap<String, TemplateItemViewModel>>() {});
			this.renderStyleTypeAdapter = context.getAdapter(TypeToken.get(SectionRenderStyle.class));
		}

		public final ImmutableIndexedMap<String, TemplateItemViewModel> itemsTypeSample = null;

		public final SectionRenderStyle renderStyleTypeSample = null;

		static boolean adapts(TypeToken<?> type) {
			return TemplateSectionViewModel.class == type.getRawType()
					|| ImmutableTemplateSectionViewModel.class == type.getRawType();
		}

		@Override
		public void write(JsonWriter out, TemplateSectionViewModel value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				writeTemplateSectionViewModel(out, value);
			}
		}

		@Override
		public TemplateSectionViewModel read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			return readTemplateSectionViewModel(in);
		}

		/**
		 * Writes six fields. sectionCount is written, but there is no 's' branch in eachAttribute,
		 * so on reading it is skipped and never passed to the builder.
		 */
		private void writeTemplateSectionViewModel(JsonWriter out, TemplateSectionViewModel value) throws IOException {
			out.beginObject();
			out.name("key");
			out.value(value.getKey());
			out.name("name");
			out.value(value.getName());
			out.name("isOpen");
			out.value(value.isOpen());
			out.name("items");
			// The nested map is written by the resolved adapter at this point, as the value of the
			// "items" name.
			itemsTypeAdapter.write(out, value.getItems());
			out.name("sectionCount");
			out.value(value.getSectionCount());
			out.name("renderStyle");
			renderStyleTypeAdapter.write(out, value.getRenderStyle());
			out.endObject();
		}

		private TemplateSectionViewModel readTemplateSectionViewModel(JsonReader in) throws IOException {
			ImmutableTemplateSectionViewModel.Builder builder = ImmutableTemplateSectionViewModel.builder();
			in.beginObject();
			while (in.hasNext()) {
				eachAttribute(in, builder);
			}
			in.endObject();
			return builder.build();
		}

		private void eachAttribute(JsonReader in, ImmutableTemplateSectionViewModel.Builder builder) throws IOException {
			String attributeName = in.nextName();
			// Two names share 'i': "isOpen" is checked first and then "items". Any other name,
			// "sectionCount" included, reaches skipValue.
			switch (attributeName.charAt(0)) {
				case 'k': {
					if ("key".equals(attributeName)) {
						readInKey(in, builder);
						return;
					}
					break;
				}
				case 'n': {
					if ("name".equals(attributeName)) {
						readInName(in, builder);
						return;
					}
					break;
				}
				case 'i': {
					if ("isOpen".equals(attributeName)) {
						readInIsOpen(in, builder);
						return;
					}
					if ("items".equals(attributeName)) {
						readInItems(in, builder);
						return;
					}
					break;
				}
				case 'r': {
					if ("renderStyle".equals(attributeName)) {
						readInRenderStyle(in, builder);
						return;
					}
					break;
				}
			}
			in.skipValue();
		}

		private void readInKey(JsonReader in, ImmutableTemplateSectionViewModel.Builder builder) throws IOException {
			builder.key(in.nextString());
		}

		private void readInName(JsonReader in, ImmutableTemplateSectionViewModel.Builder builder) throws IOException {
			builder.name(in.nextString());
		}

		private void readInIsOpen(JsonReader in, ImmutableTemplateSectionViewModel.Builder builder) throws IOException {
			builder.isOpen(in.nextBoolean());
		}

		private void readInItems(JsonReader in, ImmutableTemplateSectionViewModel.Builder builder) throws IOException {
			// The child adapter reads the whole nested value, so the loop in
			// readTemplateSectionViewModel resumes at the next name.
			builder.items(itemsTypeAdapter.read(in));
		}

		private void readInRenderStyle(JsonReader in, ImmutableTemplateSectionViewModel.Builder builder) throws IOException {
			builder.renderStyle(renderStyleTypeAdapter.read(in));
		}


	}

}
