/*
 * Gson type adapter factory that serializes and deserializes three immutable value types:
 * TemplateState, ItemsViewModel and BringTemplateCreateViewState. create returns a new adapter
 * when the requested raw type is one of these types or its generated Immutable class, and null
 * otherwise. Each adapter writes its value as a JSON object field by field. It reads the object
 * back by dispatching on the first character of each name into the generated builder, skipping
 * names it does not know. Nested values go through adapters taken from the same Gson instance in
 * the constructors. With this factory registered, the view state adapter therefore delegates to
 * the template state adapter, which delegates to the items adapter.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class GsonAdaptersTemplatecreate implements TypeAdapterFactory {

    /**
     * Returns a type adapter for {@code type}, or null if this factory doesn't
     * support {@code type}.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Each adapts check accepts a different pair of raw types, so the order of these checks
        // does not change the result.
        if (TemplateStateTypeAdapter.adapts(type)) {
            return (TypeAdapter<T>) new TemplateStateTypeAdapter(gson);
        }
        if (ItemsViewModelTypeAdapter.adapts(type)) {
            return (TypeAdapter<T>) new ItemsViewModelTypeAdapter(gson);
        }
        if (BringTemplateCreateViewStateTypeAdapter.adapts(type)) {
            return (TypeAdapter<T>) new BringTemplateCreateViewStateTypeAdapter(gson);
        }
        // Returning null tells Gson that this factory declines the type, and Gson goes on to its
        // other factories.
        return null;
    }

    @Override
    public String toString() {
        return "GsonAdaptersTemplatecreate(TemplateState, ItemsViewModel, BringTemplateCreateViewState)";
    }

    /**
     * Optional attributes are written only when present, or as explicit null when the writer
     * serializes nulls; on read, a JSON null leaves the builder's Optional unset, so both forms
     * round-trip to absent.
     */
    private static class TemplateStateTypeAdapter extends TypeAdapter<TemplateState> {
        private final TypeAdapter<File> newTemplateImageFilePathTypeAdapter;
        private final TypeAdapter<ItemsViewModel> itemsViewModelTypeAdapter;
        @SuppressWarnings("unused")
        public final File newTemplateImageFilePathTypeSample = null;
        @SuppressWarnings("unused")
        public final ItemsViewModel itemsViewModelTypeSample = null;

        TemplateStateTypeAdapter(Gson gson) {
            // Nested adapters are resolved once, from the Gson passed in, so File and
            // ItemsViewModel are handled by whatever adapters that Gson chooses for them.
            this.newTemplateImageFilePathTypeAdapter = gson.getAdapter(TypeToken.get(File.class));
            this.itemsViewModelTypeAdapter = gson.getAdapter(TypeToken.get(ItemsViewModel.class));
        }

        private void writeTemplateState(JsonWriter out, TemplateState value) throws IOException {
            out.beginObject();
            Optional<String> templateUuidOpt = value.templateUuid();
            // An absent uuid is left out entirely unless serializeNulls is on; readInTemplateUuid
            // treats a missing field and a null field the same way.
            if (templateUuidOpt.isPresent()) {
                out.name("templateUuid");
                out.value(templateUuidOpt.get());
            } else if (out.getSerializeNulls()) {
                out.name("templateUuid");
                out.nullValue();
            }
            // Non-Optional attributes are written unconditionally, without any presence check.
            out.name("templateImageUri");
            out.value(value.getTemplateImageUri());
            Optional<File> newTemplateImageFilePathOpt = value.getNewTemplateImageFilePath();
            if (newTemplateImageFilePathOpt.isPresent()) {
                out.name("newTemplateImageFilePath");
                File _newTemplateImageFilePathValue = newTemplateImageFilePathOpt.get();
                newTemplateImageFilePathTypeAdapter.write(out, _newTemplateImageFilePathValue);
            } else if (out.getSerializeNulls()) {
                out.name("newTemplateImageFilePath");
                out.nullValue();
            }
            out.name("itemsViewModel");
            // The nested adapter writes the items object, or JSON null if the value is null.
            itemsViewModelTypeAdapter.write(out, value.getItemsViewModel());
            out.name("templateName");
            out.value(value.getTemplateName());
            out.name("templateDescription");
            out.value(value.getTemplateDescription());
            out.name("templateLink");
            out.value(value.getTemplateLink());
            out.name("templateAuthor");
            out.value(value.getTemplateAuthor());
            out.endObject();
        }

        /**
         * The generated build() checks the attributes that the value type requires, so an object
         * that lacks one of them fails here instead of yielding a partial state.
         */
        private TemplateState readTemplateState(JsonReader in) throws IOException {
            ImmutableTemplateState.Builder builder = ImmutableTemplateState.builder();
            in.beginObject();
            while (in.hasNext()) {
                eachAttribute(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void eachAttribute(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            String attributeName = in.nextName();
            // Switching on the first character narrows the candidates before the string
            // comparisons. Example: "templateLink" enters case 't' and fails four equals checks
            // before it matches.
            switch (attributeName.charAt(0)) {
                case 'i': {
                    if ("itemsViewModel".equals(attributeName)) {
                        readInItemsViewModel(in, builder);
                        return;
                    }
                    break;
                }
                case 'n': {
                    if ("newTemplateImageFilePath".equals(attributeName)) {
                        readInNewTemplateImageFilePath(in, builder);
                        return;
                    }
                    break;
                }
                case 't': {
                    if ("templateUuid".equals(attributeName)) {
                        readInTemplateUuid(in, builder);
                        return;
                    }
                    if ("templateImageUri".equals(attributeName)) {
                        readInTemplateImageUri(in, builder);
                        return;
                    }
                    if ("templateName".equals(attributeName)) {
                        readInTemplateName(in, builder);
                        return;
                    }
                    if ("templateDescription".equals(attributeName)) {
                        readInTemplateDescription(in, builder);
                        return;
                    }
                    if ("templateLink".equals(attributeName)) {
                        readInTemplateLink(in, builder);
                        return;
                    }
                    if ("templateAuthor".equals(attributeName)) {
                        readInTemplateAuthor(in, builder);
                        return;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            // This is reached for unknown names, including those that share a known first letter,
            // such as "name" under 'n'. skipValue consumes the whole value, even a nested object
            // or array, so the reader ends up at the next name.
            in.skipValue();
        }

        private void readInTemplateUuid(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            // On null the builder is not called, so the Optional keeps its absent default.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                builder.templateUuid(in.nextString());
            }
        }

        private void readInTemplateImageUri(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            // nextString accepts a JSON string or number, returning a number as its text; any
            // other token, including null, makes it throw IllegalStateException.
            builder.templateImageUri(in.nextString());
        }

        private void readInNewTemplateImageFilePath(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                // Decoding is delegated to the File adapter resolved in the constructor; a JSON
                // null never reaches it.
                builder.newTemplateImageFilePath(this.newTemplateImageFilePathTypeAdapter.read(in));
            }
        }

        private void readInItemsViewModel(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            // No null check here; a JSON null is passed to the nested adapter, whose read returns
            // null for it.
            builder.itemsViewModel(this.itemsViewModelTypeAdapter.read(in));
        }

        private void readInTemplateName(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            builder.templateName(in.nextString());
        }

        private void readInTemplateDescription(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            builder.templateDescription(in.nextString());
        }

        private void readInTemplateLink(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            builder.templateLink(in.nextString());
        }

        private void readInTemplateAuthor(JsonReader in, ImmutableTemplateState.Builder builder) throws IOException {
            builder.templateAuthor(in.nextString());
        }

        static boolean adapts(TypeToken<?> typeToken) {
            // The raw types are compared with ==, so only these two exact classes match, and Gson
            // looks elsewhere for any other subclass.
            return TemplateState.class == typeToken.getRawType() || ImmutableTemplateState.class == typeToken.getRawType();
        }

        @Override
        public void write(JsonWriter out, TemplateState value) throws IOException {
            // A null value becomes a JSON null rather than an empty object, and read turns that
            // null back into null.
            if (value == null) {
                out.nullValue();
            } else {
                writeTemplateState(out, value);
            }
        }

        @Override
        public TemplateState read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return readTemplateState(in);
        }

    }

    /**
     * Reads and writes the mandatory and stock lists as arrays, plus two further values that are
     * written but never read back.
     */
    private static class ItemsViewModelTypeAdapter extends TypeAdapter<ItemsViewModel> {
        @SuppressWarnings("unused")
        public final TemplateItemViewModel mandatoryTypeSample = null;
        @SuppressWarnings("unused")
        public final TemplateItemViewModel stockTypeSample = null;
        private final TypeAdapter<TemplateItemViewModel> mandatoryTypeAdapter;
        private final TypeAdapter<TemplateItemViewModel> stockTypeAdapter;

        ItemsViewModelTypeAdapter(Gson gson) {
            // Both lists have the same element type, so the two fields get adapters for the same
            // token; they are only separated by list.
            this.mandatoryTypeAdapter = gson.getAdapter(TypeToken.get(TemplateItemViewModel.class));
            this.stockTypeAdapter = gson.getAdapter(TypeToken.get(TemplateItemViewModel.class));
        }

        private void writeItemsViewModel(JsonWriter out, ItemsViewModel value) throws IOException {
            out.beginObject();
            {
                // The braces scope _list, so the stock block below can reuse the name.
                List<TemplateItemViewModel> _list = value.getMandatory();
                out.name("mandatory");
                out.beginArray();
                // An empty list is written as [], not omitted.
                for (TemplateItemViewModel _item : _list) {
                    mandatoryTypeAdapter.write(out, _item);
                }
                out.endArray();
            }
            {
                List<TemplateItemViewModel> _list = value.getStock();
                out.name("stock");
                out.beginArray();
                for (TemplateItemViewModel _item : _list) {
                    stockTypeAdapter.write(out, _item);
                }
                out.endArray();
            }
            // These two are output only: on read, "hasMaybeOnStockIngredients" falls to the
            // default case and "totalSize" has no case at all, so both are skipped and never set
            // on the builder.
            out.name("hasMaybeOnStockIngredients");
            out.value(value.hasMaybeOnStockIngredients());
            out.name("totalSize");
            out.value(value.getTotalSize());
            out.endObject();
        }

        private ItemsViewModel readItemsViewModel(JsonReader in) throws IOException {
            ImmutableItemsViewModel.Builder builder = ImmutableItemsViewModel.builder();
            in.beginObject();
            while (in.hasNext()) {
                eachAttribute(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void eachAttribute(JsonReader in, ImmutableItemsViewModel.Builder builder) throws IOException {
            String attributeName = in.nextName();
            // Only 'm' and 's' have cases; every other first letter goes straight to skipValue.
            switch (attributeName.charAt(0)) {
                case 'm': {
                    if ("mandatory".equals(attributeName)) {
                        readInMandatory(in, builder);
                        return;
                    }
                    break;
                }
                case 's': {
                    if ("stock".equals(attributeName)) {
                        readInStock(in, builder);
                        return;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            in.skipValue();
        }

        private void readInMandatory(JsonReader in, ImmutableItemsViewModel.Builder builder) throws IOException {
            // The accepted forms are lenient: an array adds each element, JSON null adds nothing,
            // and any other token is read as a single element, so a lone object yields a one-item
            // list. addMandatory appends, so a repeated "mandatory" key adds to the list instead
            // of replacing it.
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    builder.addMandatory(mandatoryTypeAdapter.read(in));
                }
                in.endArray();
            } else if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                builder.addMandatory(mandatoryTypeAdapter.read(in));
            }
        }

        private void readInStock(JsonReader in, ImmutableItemsViewModel.Builder builder) throws IOException {
            // Same rules as readInMandatory, applied to the stock list.
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    builder.addStock(stockTypeAdapter.read(in));
                }
                in.endArray();
            } else if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                builder.addStock(stockTypeAdapter.read(in));
            }
        }

        static boolean adapts(TypeToken<?> typeToken) {
            return ItemsViewModel.class == typeToken.getRawType() || ImmutableItemsViewModel.class == typeToken.getRawType();
        }

        @Override
        public void write(JsonWriter out, ItemsViewModel value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                writeItemsViewModel(out, value);
            }
        }

        @Override
        public ItemsViewModel read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return readItemsViewModel(in);
        }

    }

    /**
     * Writes the view state with templateState first. The save error is written only when present,
     * or as explicit null when nulls are serialized. The two booleans are always written.
     */
    private static class BringTemplateCreateViewStateTypeAdapter extends TypeAdapter<BringTemplateCreateViewState> {
        private final TypeAdapter<TemplateState> templateStateTypeAdapter;
        private final TypeAdapter<BringTemplateCreateViewState.SaveTemplateError> saveTemplateErrorTypeAdapter;
        @SuppressWarnings("unused")
        public final TemplateState templateStateTypeSample = null;
        @SuppressWarnings("unused")
        public final BringTemplateCreateViewState.SaveTemplateError saveTemplateErrorTypeSample = null;

        BringTemplateCreateViewStateTypeAdapter(Gson gson) {
            this.templateStateTypeAdapter = gson.getAdapter(TypeToken.get(TemplateState.class));
            // SaveTemplateError is an enum, so unless another adapter is registered, Gson's own
            // enum handling applies and writes the constant name, for example "OFFLINE".
            this.saveTemplateErrorTypeAdapter = gson.getAdapter(TypeToken.get(BringTemplateCreateViewState.SaveTemplateError.class));
        }

        private void writeBringTemplateCreateViewState(JsonWriter out, BringTemplateCreateViewState value) throws IOException {
            out.beginObject();
            out.name("templateState");
            templateStateTypeAdapter.write(out, value.templateState());
            // An absent error is treated like the optional fields of TemplateState: it is omitted
            // or written as null, and on read it becomes absent in both cases.
            Optional<BringTemplateCreateViewState.SaveTemplateError> saveTemplateErrorOpt = value.saveTemplateError();
            if (saveTemplateErrorOpt.isPresent()) {
                out.name("saveTemplateError");
                BringTemplateCreateViewState.SaveTemplateError _saveTemplateErrorValue = saveTemplateErrorOpt.get();
                saveTemplateErrorTypeAdapter.write(out, _saveTemplateErrorValue);
            } else if (out.getSerializeNulls()) {
                out.name("saveTemplateError");
                out.nullValue();
            }
            out.name("saveTemplateSuccessful");
            out.value(value.saveTemplateSuccessful());
            out.name("pleaseWait");
            out.value(value.pleaseWait());
            out.endObject();
        }

        /**
         * If pleaseWait or saveTemplateSuccessful is missing, it keeps its false default. A
         * missing templateState makes build() fail, because that attribute has no default.
         */
        private BringTemplateCreateViewState readBringTemplateCreateViewState(JsonReader in) throws IOException {
            ImmutableBringTemplateCreateViewState.Builder builder = ImmutableBringTemplateCreateViewState.builder();
            in.beginObject();
            while (in.hasNext()) {
                eachAttribute(in, builder);
            }
            in.endObject();
            return builder.build();
        }

        private void eachAttribute(JsonReader in, ImmutableBringTemplateCreateViewState.Builder builder) throws IOException {
            String attributeName = in.nextName();
            // Both save-related names start with 's', so that case tries saveTemplateError before
            // saveTemplateSuccessful.
            switch (attributeName.charAt(0)) {
                case 'p': {
                    if ("pleaseWait".equals(attributeName)) {
                        readInPleaseWait(in, builder);
                        return;
                    }
                    break;
                }
                case 's': {
                    if ("saveTemplateError".equals(attributeName)) {
                        readInSaveTemplateError(in, builder);
                        return;
                    }
                    if ("saveTemplateSuccessful".equals(attributeName)) {
                        readInSaveTemplateSuccessful(in, builder);
                        return;
                    }
                    break;
                }
                case 't': {
                    if ("templateState".equals(attributeName)) {
                        readInTemplateState(in, builder);
                        return;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            in.skipValue();
        }

        private void readInTemplateState(JsonReader in, ImmutableBringTemplateCreateViewState.Builder builder) throws IOException {
            // Decoding goes through the TemplateState adapter resolved from Gson, which with this
            // factory is TemplateStateTypeAdapter.
            builder.templateState(this.templateStateTypeAdapter.read(in));
        }

        private void readInSaveTemplateError(JsonReader in, ImmutableBringTemplateCreateViewState.Builder builder) throws IOException {
            // On null the builder is not called, so saveTemplateError stays absent.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                builder.saveTemplateError(saveTemplateErrorTypeAdapter.read(in));
            }
        }

        private void readInSaveTemplateSuccessful(JsonReader in, ImmutableBringTemplateCreateViewState.Builder builder) throws IOException {
            // nextBoolean accepts only a JSON boolean; a null or a quoted "true" here throws
            // IllegalStateException.
            builder.saveTemplateSuccessful(in.nextBoolean());
        }

        private void readInPleaseWait(JsonReader in, ImmutableBringTemplateCreateViewState.Builder builder) throws IOException {
            builder.pleaseWait(in.nextBoolean());
        }

        static boolean adapts(TypeToken<?> typeToken) {
            return BringTemplateCreateViewState.class == typeToken.getRawType() || ImmutableBringTemplateCreateViewState.class == typeToken.getRawType();
        }

        @Override
        public void write(JsonWriter out, BringTemplateCreateViewState value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                writeBringTemplateCreateViewState(out, value);
            }
        }

        @Override
        public BringTemplateCreateViewState read(JsonReader in) throws IOException {
            // A top-level JSON null is consumed and returned as null, without any builder being
            // created.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return readBringTemplateCreateViewState(in);
        }

    }
}
