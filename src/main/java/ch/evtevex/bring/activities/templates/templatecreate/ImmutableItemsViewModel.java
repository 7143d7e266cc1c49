package ch.evtevex.bring.activities.templates.templatecreate;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;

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
 * Immutable implementation of {@link ItemsViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableItemsViewModel.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableItemsViewModel extends ItemsViewModel {
 /**
  * Stage meanings: -1 means an initializer is running, 0 means not computed, and 1 means the value
  * is fixed.
  */
 private static final int STAGE_INITIALIZING = -1;
 private static final int STAGE_UNINITIALIZED = 0;
 private static final int STAGE_INITIALIZED = 1;
 /**
  * Lives only during construction. Once the constructor sets it to null, the derived accessors
  * return the stored fields.
  */
 private transient volatile InitShim initShim = new InitShim();

 /**
  * Both attributes here are always derived from the superclass defaults. The builder cannot set
  * them, so the shim has no setters.
  */
 private final class InitShim {
     private int hasMaybeOnStockIngredientsBuildStage = STAGE_UNINITIALIZED;
     private boolean hasMaybeOnStockIngredients;

     boolean hasMaybeOnStockIngredients() {
         // Reentry while this initializer is running means the two derived values depend on each
         // other. Without this check, that would recurse until the stack overflows.
         if (hasMaybeOnStockIngredientsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
         if (hasMaybeOnStockIngredientsBuildStage == STAGE_UNINITIALIZED) {
             hasMaybeOnStockIngredientsBuildStage = STAGE_INITIALIZING;
             this.hasMaybeOnStockIngredients = ImmutableItemsViewModel.super.hasMaybeOnStockIngredients();
             hasMaybeOnStockIngredientsBuildStage = STAGE_INITIALIZED;
         }
         return this.hasMaybeOnStockIngredients;
     }
     private int totalSizeBuildStage = STAGE_UNINITIALIZED;
     private int totalSize;

     int getTotalSize() {
         if (totalSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
         if (totalSizeBuildStage == STAGE_UNINITIALIZED) {
             totalSizeBuildStage = STAGE_INITIALIZING;
             this.totalSize = ImmutableItemsViewModel.super.getTotalSize();
             totalSizeBuildStage = STAGE_INITIALIZED;
         }
         return this.totalSize;
     }

     private String formatInitCycleMessage() {
       ArrayList<String> attributes = Lists.newArrayList();
       if (hasMaybeOnStockIngredientsBuildStage == STAGE_INITIALIZING) attributes.add("hasMaybeOnStockIngredients");
       if (totalSizeBuildStage == STAGE_INITIALIZING) attributes.add("totalSize");
       return "Cannot build ItemsViewModel, attribute initializers form cycle" + attributes;
     }
 }
 private final ImmutableList<TemplateItemViewModel> mandatory;
 private final ImmutableList<TemplateItemViewModel> stock;
 private final boolean hasMaybeOnStockIngredients;
 private final int totalSize;

 private ImmutableItemsViewModel(
     ImmutableItemsViewModel original,
     ImmutableList<TemplateItemViewModel> mandatory,
     ImmutableList<TemplateItemViewModel> stock) {
   // The lists are assigned before the derived values are computed. A superclass initializer that
   // reads getMandatory() or getStock() therefore sees the final lists.
   this.mandatory = mandatory;
   this.stock = stock;
   this.hasMaybeOnStockIngredients = initShim.hasMaybeOnStockIngredients();
   this.totalSize = initShim.getTotalSize();
   // Cleared last. From here on, hasMaybeOnStockIngredients() and getTotalSize() return the stored
   // values without calling the superclass.
   this.initShim = null;
 }

 /**
  * @return The value of the {@code mandatory} attribute
  */
 @Override
 public ImmutableList<TemplateItemViewModel> getMandatory() {
   return mandatory;
 }

 /**
  * @return The value of the {@code stock} attribute
  */
 @Override
 public ImmutableList<TemplateItemViewModel> getStock() {
   return stock;
 }

 /**
  * @return The value of the {@code hasMaybeOnStockIngredients} attribute
  */
 @Override
 public boolean hasMaybeOnStockIngredients() {
   // The volatile field is read once, so the null check and the call use the same reference.
   ImmutableItemsViewModel.InitShim shim = this.initShim;
   return shim != null
       ? shim.hasMaybeOnStockIngredients()
       : this.hasMaybeOnStockIngredients;
 }

 /**
  * @return The value of the {@code totalSize} attribute
  */
 @Override
 public int getTotalSize() {
   ImmutableItemsViewModel.InitShim shim = this.initShim;
   return shim != null
       ? shim.getTotalSize()
       : this.totalSize;
 }

 /**
  * This instance is equal to all instances of {@code ImmutableItemsViewModel} that have equal attribute values.
  * @return {@code true} if {@code this} is equal to {@code another} instance
  */
 @Override
 public boolean equals(@Nullable Object another) {
   if (this == another) return true;
   return another instanceof ImmutableItemsViewModel
       && equalTo((ImmutableItemsViewModel) another);
 }

 private boolean equalTo(ImmutableItemsViewModel another) {
   // Lists compare element by element in order, so the same items in a different order are not
   // equal.
   return mandatory.equals(another.mandatory)
       && stock.equals(another.stock)
       && hasMaybeOnStockIngredients == another.hasMaybeOnStockIngredients
       && totalSize == another.totalSize;
 }

 /**
  * Computes a hash code from attributes: {@code mandatory}, {@code stock}, {@code hasMaybeOnStockIngredients}, {@code totalSize}.
  * @return hashCode value
  */
 @Override
 public int hashCode() {
   int h = 31;
   h = h * 17 + mandatory.hashCode();
   h = h * 17 + stock.hashCode();
   h = h * 17 + Booleans.hashCode(hasMaybeOnStockIngredients);
   h = h * 17 + totalSize;
   return h;
 }

 /**
  * Creates a builder for {@link ImmutableItemsViewModel ImmutableItemsViewModel}.
  * <pre>
  * ImmutableItemsViewModel.builder()
  *    .addMandatory|addAllMandatory(ch.evtevex.bring.activities.templates.common.TemplateItemViewModel) // {@link ItemsViewModel#getMandatory() mandatory} elements
  *    .addStock|addAllStock(ch.evtevex.bring.activities.templates.common.TemplateItemViewModel) // {@link ItemsViewModel#getStock() stock} elements
  *    .build();
  * </pre>
  * @return A new ImmutableItemsViewModel builder
  */
 public static ImmutableItemsViewModel.Builder builder() {
   return new ImmutableItemsViewModel.Builder();
 }

 /**
  * Builds instances of type {@link ImmutableItemsViewModel ImmutableItemsViewModel}.
  * Initialize attributes and then invoke the {@link #build()} method to create an
  * immutable instance.
  * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field 
  * or collection, but instead used immediately to create instances.</em>
  */
 @NotThreadSafe
 public static final class Builder {
   /**
    * Elements accumulate across calls in insertion order. ImmutableList.Builder rejects null
    * elements with a NullPointerException.
    */
   private ImmutableList.Builder<TemplateItemViewModel> mandatory;
   private ImmutableList.Builder<TemplateItemViewModel> stock;

   private Builder() {
     mandatory = ImmutableList.builder();
     stock = ImmutableList.builder();
   }

   /**
    * Fill a builder with attribute values from the provided {@code ItemsViewModel} instance.
    * Collection elements will be added, not replaced.
    * @param instance The instance from which to copy values
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder from(ItemsViewModel instance) {
     // Adds the instance's elements after any already added, so calling from twice with the same
     // instance duplicates them.
     Preconditions.checkNotNull(instance, "instance");
     addAllMandatory(instance.getMandatory());
     addAllStock(instance.getStock());
     return this;
   }

   /**
    * Adds one element to {@link ItemsViewModel#getMandatory() mandatory} list.
    * @param element A mandatory element
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder addMandatory(TemplateItemViewModel element) {
     this.mandatory.add(element);
     return this;
   }


   /**
    * Sets or replaces all elements for {@link ItemsViewModel#getMandatory() mandatory} list.
    * @param elements An iterable of mandatory elements
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder mandatory(Iterable<? extends TemplateItemViewModel> elements) {
     // Starting a fresh list builder drops everything added so far.
     this.mandatory = ImmutableList.builder();
     return addAllMandatory(elements);
   }

   /**
    * Adds elements to {@link ItemsViewModel#getMandatory() mandatory} list.
    * @param elements An iterable of mandatory elements
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder addAllMandatory(Iterable<? extends TemplateItemViewModel> elements) {
     this.mandatory.addAll(elements);
     return this;
   }

   /**
    * Adds one element to {@link ItemsViewModel#getStock() stock} list.
    * @param element A stock element
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder addStock(TemplateItemViewModel element) {
     this.stock.add(element);
     return this;
   }


   /**
    * Sets or replaces all elements for {@link ItemsViewModel#getStock() stock} list.
    * @param elements An iterable of stock elements
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder stock(Iterable<? extends TemplateItemViewModel> elements) {
     this.stock = ImmutableList.builder();
     return addAllStock(elements);
   }

   /**
    * Adds elements to {@link ItemsViewModel#getStock() stock} list.
    * @param elements An iterable of stock elements
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder addAllStock(Iterable<? extends TemplateItemViewModel> elements) {
     this.stock.addAll(elements);
     return this;
   }

   /**
    * Builds a new {@link ImmutableItemsViewModel ImmutableItemsViewModel}.
    * @return An immutable instance of ItemsViewModel
    */
   public ImmutableItemsViewModel build() {
     // Nothing is required, so an untouched builder yields two empty lists.
     return new ImmutableItemsViewModel(null, mandatory.build(), stock.build());
   }
 }
}
