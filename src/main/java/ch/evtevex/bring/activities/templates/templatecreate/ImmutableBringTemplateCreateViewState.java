package ch.evtevex.bring.activities.templates.templatecreate;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link BringTemplateCreateViewState}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableBringTemplateCreateViewState.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableBringTemplateCreateViewState extends BringTemplateCreateViewState {
 /**
  * Build stages of a defaulted attribute: -1 means its initializer is running, so reaching it
  * again signals a cycle. 0 means not yet computed, and 1 means the value is fixed.
  */
 private static final int STAGE_INITIALIZING = -1;
 private static final int STAGE_UNINITIALIZED = 0;
 private static final int STAGE_INITIALIZED = 1;
 /**
  * Exists only while the constructor runs, so superclass initializers that call accessors get
  * lazily resolved values. The constructor sets it to null at the end, and accessors then read the
  * final fields.
  */
 private transient volatile ImmutableBringTemplateCreateViewState.InitShim initShim = new InitShim();
 private final TemplateState templateState;
 private final Optional<SaveTemplateError> saveTemplateError;
 private final boolean saveTemplateSuccessful;
 private final boolean pleaseWait;

 private ImmutableBringTemplateCreateViewState(Builder builder) {
     this.templateState = builder.templateState;
     this.saveTemplateError = builder.saveTemplateError;
     // Explicit builder values go into the shim before any default is resolved. A default
     // initializer that reads the other attribute then sees the explicit value rather than that
     // attribute's own default.
     if (builder.saveTemplateSuccessfulIsSet()) {
         initShim.saveTemplateSuccessful(builder.saveTemplateSuccessful);
     }
     if (builder.pleaseWaitIsSet()) {
         initShim.pleaseWait(builder.pleaseWait);
     }
     // Both attributes are resolved only after all explicit values are in place. Clearing the shim
     // must come last, because accessors called during resolution still need it.
     this.saveTemplateSuccessful = initShim.saveTemplateSuccessful();
     this.pleaseWait = initShim.pleaseWait();
     this.initShim = null;
 }

 /**
  * Resolves each defaulted attribute lazily and detects cycles. Its int fields start at 0, which
  * is STAGE_UNINITIALIZED.
  */
 private final class InitShim {
     private int saveTemplateSuccessfulBuildStage;
     private boolean saveTemplateSuccessful;

     boolean saveTemplateSuccessful() {
         // Reentry while this attribute's initializer is still running means the defaults call
         // each other. For example, saveTemplateSuccessful's default reads pleaseWait, whose
         // default reads saveTemplateSuccessful.
         if (saveTemplateSuccessfulBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
         if (saveTemplateSuccessfulBuildStage == STAGE_UNINITIALIZED) {
             // Marked before the superclass default is called, so reentry is caught above instead
             // of recursing until the stack overflows.
             saveTemplateSuccessfulBuildStage = STAGE_INITIALIZING;
             boolean saveTemplateSuccessfulInitialize = ImmutableBringTemplateCreateViewState.super.saveTemplateSuccessful();
             this.saveTemplateSuccessful = saveTemplateSuccessfulInitialize;
             saveTemplateSuccessfulBuildStage = STAGE_INITIALIZED;
         }
         return this.saveTemplateSuccessful;
     }

     /**
      * An explicit value marks the attribute resolved, so the superclass default is never called
      * for it.
      */
     void saveTemplateSuccessful(boolean saveTemplateSuccessful) {
         this.saveTemplateSuccessful = saveTemplateSuccessful;
         saveTemplateSuccessfulBuildStage = STAGE_INITIALIZED;
     }
     private int pleaseWaitBuildStage;
     private boolean pleaseWait;

     boolean pleaseWait() {
         if (pleaseWaitBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
         if (pleaseWaitBuildStage == STAGE_UNINITIALIZED) {
             pleaseWaitBuildStage = STAGE_INITIALIZING;
             boolean pleaseWaitInitialize = ImmutableBringTemplateCreateViewState.super.pleaseWait();
             this.pleaseWait = pleaseWaitInitialize;
             pleaseWaitBuildStage = STAGE_INITIALIZED;
         }
         return this.pleaseWait;
     }

     void pleaseWait(boolean pleaseWait) {
         this.pleaseWait = pleaseWait;
         pleaseWaitBuildStage = STAGE_INITIALIZED;
     }

     /**
      * Lists every attribute still in progress, e.g. "...form cycle[saveTemplateSuccessful,
      * pleaseWait]". There is no space before the list.
      */
     private String formatInitCycleMessage() {
         List<String> attributes = Lists.newArrayList();
         if (saveTemplateSuccessfulBuildStage == STAGE_INITIALIZING) attributes.add("saveTemplateSuccessful");
         if (pleaseWaitBuildStage == STAGE_INITIALIZING) attributes.add("pleaseWait");
         return "Cannot build BringTemplateCreateViewState, attribute initializers form cycle" + attributes;
     }
 }

 /**
  * @return The value of the {@code templateState} attribute
  */
 @Override
 TemplateState templateState() {
   return templateState;
 }

 /**
  * @return The value of the {@code saveTemplateError} attribute
  */
 @Override
 Optional<SaveTemplateError> saveTemplateError() {
   return saveTemplateError;
 }

 /**
  * @return The value of the {@code saveTemplateSuccessful} attribute
  */
 @Override
 boolean saveTemplateSuccessful() {
   // The volatile field is read once, so the null check and the call use the same reference.
   ImmutableBringTemplateCreateViewState.InitShim shim = this.initShim;
   return shim != null
       ? shim.saveTemplateSuccessful()
       : this.saveTemplateSuccessful;
 }

 /**
  * @return The value of the {@code pleaseWait} attribute
  */
 @Override
 boolean pleaseWait() {
   ImmutableBringTemplateCreateViewState.InitShim shim = this.initShim;
   return shim != null
       ? shim.pleaseWait()
       : this.pleaseWait;
 }

 /**
  * This instance is equal to all instances of {@code ImmutableBringTemplateCreateViewState} that have equal attribute values.
  * @return {@code true} if {@code this} is equal to {@code another} instance
  */
 @Override
 public boolean equals(@Nullable Object another) {
   if (this == another) return true;
   // Only this exact class can be equal, so another subclass of BringTemplateCreateViewState with
   // the same values is never equal.
   return another instanceof ImmutableBringTemplateCreateViewState
       && equalTo((ImmutableBringTemplateCreateViewState) another);
 }

 private boolean equalTo(ImmutableBringTemplateCreateViewState another) {
   // No null checks are needed here: templateState is required non-null, and saveTemplateError is
   // at least Optional.absent().
   return templateState.equals(another.templateState)
       && saveTemplateError.equals(another.saveTemplateError)
       && saveTemplateSuccessful == another.saveTemplateSuccessful
       && pleaseWait == another.pleaseWait;
 }

 /**
  * Computes a hash code from attributes: {@code templateState}, {@code saveTemplateError}, {@code saveTemplateSuccessful}, {@code pleaseWait}.
  * @return hashCode value
  */
 @Override
 public int hashCode() {
   // Seed 31, multiplier 17, and overflow wraps silently. Booleans.hashCode gives 1231 for true
   // and 1237 for false. Two instances that differ only in pleaseWait therefore differ in hash by
   // exactly 6.
   int h = 31;
   h = h * 17 + templateState.hashCode();
   h = h * 17 + saveTemplateError.hashCode();
   h = h * 17 + Booleans.hashCode(saveTemplateSuccessful);
   h = h * 17 + Booleans.hashCode(pleaseWait);
   return h;
 }

 /**
  * Creates a builder for {@link ImmutableBringTemplateCreateViewState ImmutableBringTemplateCreateViewState}.
  * <pre>
  * ImmutableBringTemplateCreateViewState.builder()
  *    .templateState(ch.evtevex.bring.activities.templates.templatecreate.TemplateState) // required {@link BringTemplateCreateViewState#templateState() templateState}
  *    .saveTemplateError(com.google.common.base.Optional&amp;lt;ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreateViewState.SaveTemplateError&amp;gt;) // optional {@link BringTemplateCreateViewState#saveTemplateError() saveTemplateError}
  *    .saveTemplateSuccessful(boolean) // optional {@link BringTemplateCreateViewState#saveTemplateSuccessful() saveTemplateSuccessful}
  *    .pleaseWait(boolean) // optional {@link BringTemplateCreateViewState#pleaseWait() pleaseWait}
  *    .build();
  * </pre>
  * @return A new ImmutableBringTemplateCreateViewState builder
  */
 public static ImmutableBringTemplateCreateViewState.Builder builder() {
   return new ImmutableBringTemplateCreateViewState.Builder();
 }

 /**
  * Builds instances of type {@link ImmutableBringTemplateCreateViewState ImmutableBringTemplateCreateViewState}.
  * Initialize attributes and then invoke the {@link #build()} method to create an
  * immutable instance.
  * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field 
  * or collection, but instead used immediately to create instances.</em>
  */
 @NotThreadSafe
 public static final class Builder {
   /**
    * initBits holds one bit per required attribute still missing. It starts with templateState's
    * bit set, and build() fails unless every bit is cleared.
    */
   private static final long INIT_BIT_TEMPLATE_STATE = 0x1L;
   private long initBits = 0x1L;

   private @Nullable TemplateState templateState;
   private Optional<SaveTemplateError> saveTemplateError = Optional.absent();
   private boolean saveTemplateSuccessful;
   private boolean pleaseWait;
   /**
    * Records which optional booleans were set explicitly, since a false field cannot tell "unset"
    * from an explicit false.
    */
   private long optBits;

   private static final long OPT_BIT_SAVE_TEMPLATE_SUCCESSFUL = 0x1L;
   private static final long OPT_BIT_PLEASE_WAIT = 0x2L;

   private Builder() {
   }

   /**
    * Fill a builder with attribute values from the provided {@code BringTemplateCreateViewState} instance.
    * @param instance The instance from which to copy values
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder from(BringTemplateCreateViewState instance) {
     Preconditions.checkNotNull(instance, "instance");
     templateState(instance.templateState());
     // An absent saveTemplateError in instance leaves a value already in this builder unchanged.
     // The two booleans are always copied and so count as explicitly set.
     Optional<SaveTemplateError> saveTemplateErrorOptional = instance.saveTemplateError();
     if (saveTemplateErrorOptional.isPresent()) {
       saveTemplateError(saveTemplateErrorOptional);
     }
     saveTemplateSuccessful(instance.saveTemplateSuccessful());
     pleaseWait(instance.pleaseWait());
     return this;
   }

   /**
    * Initializes the value for the {@link BringTemplateCreateViewState#templateState() templateState} attribute.
    * @param templateState The value for templateState 
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder templateState(TemplateState templateState) {
     this.templateState = Preconditions.checkNotNull(templateState, "templateState");
     initBits &= ~INIT_BIT_TEMPLATE_STATE;
     return this;
   }

   /**
    * Initializes the optional value {@link BringTemplateCreateViewState#saveTemplateError() saveTemplateError} to saveTemplateError.
    * @param saveTemplateError The value for saveTemplateError
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder saveTemplateError(SaveTemplateError saveTemplateError) {
     // Optional.of rejects null with a NullPointerException.
     this.saveTemplateError = Optional.of(saveTemplateError);
     return this;
   }

   /**
    * Initializes the optional value {@link BringTemplateCreateViewState#saveTemplateError() saveTemplateError} to saveTemplateError.
    * @param saveTemplateError The value for saveTemplateError
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder saveTemplateError(Optional<SaveTemplateError> saveTemplateError) {
     this.saveTemplateError = Preconditions.checkNotNull(saveTemplateError, "saveTemplateError");
     return this;
   }

   /**
    * Initializes the value for the {@link BringTemplateCreateViewState#saveTemplateSuccessful() saveTemplateSuccessful} attribute.
    * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link BringTemplateCreateViewState#saveTemplateSuccessful() saveTemplateSuccessful}.</em>
    * @param saveTemplateSuccessful The value for saveTemplateSuccessful 
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder saveTemplateSuccessful(boolean saveTemplateSuccessful) {
     this.saveTemplateSuccessful = saveTemplateSuccessful;
     optBits |= OPT_BIT_SAVE_TEMPLATE_SUCCESSFUL;
     return this;
   }

   /**
    * Initializes the value for the {@link BringTemplateCreateViewState#pleaseWait() pleaseWait} attribute.
    * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link BringTemplateCreateViewState#pleaseWait() pleaseWait}.</em>
    * @param pleaseWait The value for pleaseWait 
    * @return {@code this} builder for use in a chained invocation
    */
   public final Builder pleaseWait(boolean pleaseWait) {
     this.pleaseWait = pleaseWait;
     optBits |= OPT_BIT_PLEASE_WAIT;
     return this;
   }

   /**
    * Builds a new {@link ImmutableBringTemplateCreateViewState ImmutableBringTemplateCreateViewState}.
    * @return An immutable instance of BringTemplateCreateViewState
    * @throws IllegalStateException if any required attributes are missing
    */
   public ImmutableBringTemplateCreateViewState build() {
     // Fails with IllegalStateException naming the missing attributes, e.g. "...not set
     // [templateState]" when templateState was never given.
     if (initBits != 0) {
       throw new IllegalStateException(formatRequiredAttributesMessage());
     }
     return new ImmutableBringTemplateCreateViewState(this);
   }

   private boolean saveTemplateSuccessfulIsSet() {
     return (optBits & OPT_BIT_SAVE_TEMPLATE_SUCCESSFUL) != 0;
   }

   private boolean pleaseWaitIsSet() {
     return (optBits & OPT_BIT_PLEASE_WAIT) != 0;
   }

   private String formatRequiredAttributesMessage() {
     List<String> attributes = Lists.newArrayList();
     if ((initBits & INIT_BIT_TEMPLATE_STATE) != 0) attributes.add("templateState");
     return "Cannot build BringTemplateCreateViewState, some of required attributes are not set " + attributes;
   }
 }
}
