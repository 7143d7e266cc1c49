package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Booleans;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link TemplateIngredientsViewModel}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableTemplateIngredientsViewModel extends TemplateIngredientsViewModel {
	/**
	 * Build stages for each derived attribute in InitShim. A value is UNINITIALIZED until first
	 * asked for, INITIALIZING while its initializer runs, and INITIALIZED once it is cached.
	 * Meeting INITIALIZING again means the initializers call each other in a cycle.
	 */
	private static final int STAGE_INITIALIZING = -1;
	private static final int STAGE_UNINITIALIZED = 0;
	private static final int STAGE_INITIALIZED = 1;

	/**
	 * Non-null only while a constructor runs. During that time the derived getters go through the
	 * shim, so a derived initializer that reads another derived value gets it computed once rather
	 * than reading an unset field.
	 */
	private transient volatile InitShim initShim;
	private final String currentListUuid;

	private final String currentListName;
	private final boolean hasUserMultipleLists;
	private final ImmutableList<TemplateItemViewModel> mandatory;
	private final ImmutableList<TemplateItemViewModel> maybeOnStock;
	private final int selectionCount;

	private final int totalSize;
	private final boolean hasMaybeOnStockIngredients;

	private ImmutableTemplateIngredientsViewModel(String currentListUuid, String currentListName, boolean hasUserMultipleLists,
			Iterable<? extends TemplateItemViewModel> mandatory, Iterable<? extends TemplateItemViewModel> maybeOnStock, int selectionCount) {
		// Created first so the derived getters route through it until it is cleared at the end of
		// this constructor.
		this.initShim = new InitShim();
		// A null name or list fails here with an exception naming the attribute, so a constructed
		// instance never holds null.
		this.currentListUuid = Preconditions.checkNotNull(currentListUuid, "currentListUuid");
		this.currentListName = Preconditions.checkNotNull(currentListName, "currentListName");
		this.hasUserMultipleLists = hasUserMultipleLists;
		this.mandatory = ImmutableList.copyOf(mandatory);
		this.maybeOnStock = ImmutableList.copyOf(maybeOnStock);
		this.selectionCount = selectionCount;
		// Derived values must be computed only after both lists are assigned, because the
		// inherited initializers read them. For example, 3 mandatory and 2 maybe-on-stock items
		// give totalSize 5 and hasMaybeOnStockIngredients true.
		this.totalSize = this.initShim.getTotalSize();
		this.hasMaybeOnStockIngredients = this.initShim.hasMaybeOnStockIngredients();
		// From here on the derived getters return the stored fields.
		this.initShim = null;
	}

	/**
	 * Used by the with* methods and the builder. It does no null checks and no list copying, so
	 * callers must pass values that are already checked and lists that are already immutable.
	 */
	private ImmutableTemplateIngredientsViewModel(ImmutableTemplateIngredientsViewModel original, String currentListUuid, String currentListName,
			boolean hasUserMultipleLists, ImmutableList<TemplateItemViewModel> mandatory, ImmutableList<TemplateItemViewModel> maybeOnStock,
			int selectionCount) {
		this.initShim = new InitShim();
		this.currentListUuid = currentListUuid;
		this.currentListName = currentListName;
		this.hasUserMultipleLists = hasUserMultipleLists;
		this.mandatory = mandatory;
		this.maybeOnStock = maybeOnStock;
		this.selectionCount = selectionCount;
		this.totalSize = this.initShim.getTotalSize();
		this.hasMaybeOnStockIngredients = this.initShim.hasMaybeOnStockIngredients();
		this.initShim = null;
	}

	/**
	 * @return The value of the {@code currentListUuid} attribute
	 */
	@Override
	public String getCurrentListUuid() {
		return currentListUuid;
	}

	/**
	 * @return The value of the {@code currentListName} attribute
	 */
	@Override
	public String getCurrentListName() {
		return currentListName;
	}

	/**
	 * @return The value of the {@code hasUserMultipleLists} attribute
	 */
	@Override
	public boolean hasUserMultipleLists() {
		return hasUserMultipleLists;
	}

	/**
	 * @return The value of the {@code mandatory} attribute
	 */
	@Override
	public ImmutableList<TemplateItemViewModel> getMandatory() {
		return mandatory;
	}

	/**
	 * @return The value of the {@code maybeOnStock} attribute
	 */
	@Override
	public ImmutableList<TemplateItemViewModel> getMaybeOnStock() {
		return maybeOnStock;
	}

	/**
	 * @return The value of the {@code selectionCount} attribute
	 */
	@Override
	int getSelectionCount() {
		return selectionCount;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getTotalSize() {
		// Reads the volatile field once, so the null check and the call use the same shim.
		InitShim shim = this.initShim;
		return shim != null ? shim.getTotalSize() : totalSize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasMaybeOnStockIngredients() {
		InitShim shim = this.initShim;
		return shim != null ? shim.hasMaybeOnStockIngredients() : hasMaybeOnStockIngredients;
	}

	/**
	 * Copy the current immutable object with a value for the {@link TemplateIngredientsViewModel#getCurrentListUuid() currentListUuid} attribute. An
	 * equality check is used on attribute value to prevent copying of similar value.
	 *
	 * @param value
	 *            A new value for currentListUuid
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableTemplateIngredientsViewModel withCurrentListUuid(String value) {
		// A null value fails this equality and then fails the null check below with an exception.
		if (this.currentListUuid.equals(value)) {
			return this;
		}
		String newValue = Preconditions.checkNotNull(value, "currentListUuid");
		return new ImmutableTemplateIngredientsViewModel(this, newValue, this.currentListName, this.hasUserMultipleLists, this.mandatory, this.maybeOnStock,
				this.selectionCount);
	}

	/**
	 * Copy the current immutable object with a value for the {@link TemplateIngredientsViewModel#getCurrentListName() currentListName} attribute. An
	 * equality check is used on attribute value to prevent copying of similar value.
	 *
	 * @param value
	 *            A new value for currentListName
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableTemplateIngredientsViewModel withCurrentListName(String value) {
		if (this.currentListName.equals(value)) {
			return this;
		}
		String newValue = Preconditions.checkNotNull(value, "currentListName");
		return new ImmutableTemplateIngredientsViewModel(this, this.currentListUuid, newValue, this.hasUserMultipleLists, this.mandatory, this.maybeOnStock,
				this.selectionCount);
	}

	/**
	 * Copy the current immutable object with a value for the {@link TemplateIngredientsViewModel#getMandatory() mandatory} attribute.
	 * A shallow reference equality check is used to prevent copying if the same value is passed.
	 *
	 * @param elements
	 *            A new value for mandatory
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableTemplateIngredientsViewModel withMandatory(Iterable<? extends TemplateItemViewModel> elements) {
		// Only the identical list instance short-circuits. An equal but distinct iterable still
		// produces a new instance.
		if (this.mandatory == elements) {
			return this;
		}
		ImmutableList<TemplateItemViewModel> newValue = ImmutableList.copyOf(elements);
		return new ImmutableTemplateIngredientsViewModel(this, this.currentListUuid, this.currentListName, this.hasUserMultipleLists, newValue,
				this.maybeOnStock, this.selectionCount);
	}

	/**
	 * Copy the current immutable object with a value for the {@link TemplateIngredientsViewModel#getMaybeOnStock() maybeOnStock} attribute.
	 * A shallow reference equality check is used to prevent copying if the same value is passed.
	 *
	 * @param elements
	 *            A new value for maybeOnStock
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableTemplateIngredientsViewModel withMaybeOnStock(Iterable<? extends TemplateItemViewModel> elements) {
		if (this.maybeOnStock == elements) {
			return this;
		}
		ImmutableList<TemplateItemViewModel> newValue = ImmutableList.copyOf(elements);
		return new ImmutableTemplateIngredientsViewModel(this, this.currentListUuid, this.currentListName, this.hasUserMultipleLists, this.mandatory, newValue,
				this.selectionCount);
	}

	/**
	 * Copy the current immutable object with a value for the {@link TemplateIngredientsViewModel#getSelectionCount() selectionCount} attribute. A value
	 * equality check is used to prevent copying of the same value.
	 *
	 * @param value
	 *            A new value for selectionCount
	 * @return A modified copy of the {@code this} object
	 */
	public final ImmutableTemplateIngredientsViewModel withSelectionCount(int value) {
		if (this.selectionCount == value) {
			return this;
		}
		return new ImmutableTemplateIngredientsViewModel(this, this.currentListUuid, this.currentListName, this.hasUserMultipleLists, this.mandatory,
				this.maybeOnStock, value);
	}

	/**
	 * This instance is equal to all instances of {@code ImmutableTemplateIngredientsViewModel} that have equal attribute values.
	 *
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public boolean equals(@Nullable Object another) {
		if (this == another) return true;
		return another instanceof ImmutableTemplateIngredientsViewModel && equalTo((ImmutableTemplateIngredientsViewModel) another);
	}

	private boolean equalTo(ImmutableTemplateIngredientsViewModel another) {
		// Also compares the derived fields, which follow from the lists. The field set must stay
		// in step with hashCode.
		return currentListUuid.equals(another.currentListUuid) && currentListName.equals(another.currentListName)
				&& hasUserMultipleLists == another.hasUserMultipleLists && mandatory.equals(another.mandatory)
				&& maybeOnStock.equals(another.maybeOnStock) && selectionCount == another.selectionCount && totalSize == another.totalSize
				&& hasMaybeOnStockIngredients == another.hasMaybeOnStockIngredients;
	}

	/**
	 * Computes a hash code from attributes: {@code currentListUuid}, {@code currentListName}, {@code hasUserMultipleLists}, {@code mandatory},
	 * {@code maybeOnStock}, {@code selectionCount}, {@code totalSize}, {@code hasMaybeOnStockIngredients}.
	 *
	 * @return hashCode value
	 */
	@Override
	public int hashCode() {
		// Folds every field used by equalTo, starting from 31 with a multiplier of 17. Int
		// overflow simply wraps.
		int h = 31;
		h = h * 17 + currentListUuid.hashCode();
		h = h * 17 + currentListName.hashCode();
		h = h * 17 + Booleans.hashCode(hasUserMultipleLists);
		h = h * 17 + mandatory.hashCode();
		h = h * 17 + maybeOnStock.hashCode();
		h = h * 17 + selectionCount;
		h = h * 17 + totalSize;
		h = h * 17 + Booleans.hashCode(hasMaybeOnStockIngredients);
		return h;
	}

	/**
	 * Prints the immutable value {@code TemplateIngredientsViewModel} with attribute values.
	 *
	 * @return A string representation of the value
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper("TemplateIngredientsViewModel").omitNullValues().add("currentListUuid", currentListUuid)
				.add("currentListName", currentListName).add("hasUserMultipleLists", hasUserMultipleLists).add("mandatory", mandatory)
				.add("maybeOnStock", maybeOnStock).add("selectionCount", selectionCount).add("totalSize", totalSize)
				.add("hasMaybeOnStockIngredients", hasMaybeOnStockIngredients).toString();
	}

	/**
	 * Construct a new immutable {@code TemplateIngredientsViewModel} instance.
	 *
	 * @return An immutable TemplateIngredientsViewModel instance
	 */
	public static ImmutableTemplateIngredientsViewModel of(String currentListUuid, String currentListName, boolean hasUserMultipleLists,
			List<TemplateItemViewModel> mandatory, List<TemplateItemViewModel> maybeOnStock, int selectionCount) {
		// The casts select the Iterable overload. Without them this call would resolve to itself
		// and recurse.
		return of(currentListUuid, currentListName, hasUserMultipleLists, (Iterable<? extends TemplateItemViewModel>) mandatory,
				(Iterable<? extends TemplateItemViewModel>) maybeOnStock, selectionCount);
	}

	/**
	 * Construct a new immutable {@code TemplateIngredientsViewModel} instance.
	 *
	 * @return An immutable TemplateIngredientsViewModel instance
	 */
	public static ImmutableTemplateIngredientsViewModel of(String currentListUuid, String currentListName, boolean hasUserMultipleLists,
			Iterable<? extends TemplateItemViewModel> mandatory, Iterable<? extends TemplateItemViewModel> maybeOnStock, int selectionCount) {
		return new ImmutableTemplateIngredientsViewModel(currentListUuid, currentListName, hasUserMultipleLists, mandatory, maybeOnStock, selectionCount);
	}

	/**
	 * Creates an immutable copy of a {@link TemplateIngredientsViewModel} value. Uses accessors to get values to initialize the new immutable instance. If
	 * an instance is already immutable, it is returned as is.
	 *
	 * @param instance
	 *            The instance to copy
	 * @return A copied immutable TemplateIngredientsViewModel instance
	 */
	public static ImmutableTemplateIngredientsViewModel copyOf(TemplateIngredientsViewModel instance) {
		// An instance of this class is already immutable, so it is returned without copying.
		if (instance instanceof ImmutableTemplateIngredientsViewModel) {
			return (ImmutableTemplateIngredientsViewModel) instance;
		}
		// The builder takes all four required attributes from the source, so build() cannot fail
		// on missing values here. A null from any source getter fails its null check.
		return ImmutableTemplateIngredientsViewModel.builder().from(instance).build();
	}

	/**
	 * Creates a builder for {@link ImmutableTemplateIngredientsViewModel ImmutableTemplateIngredientsViewModel}.
	 * 
	 * <pre>
	 * ImmutableTemplateIngredientsViewModel.builder()
	 *    .currentListUuid(String) // required {@link TemplateIngredientsViewModel#getCurrentListUuid() currentListUuid}
	 *    .currentListName(String) // required {@link TemplateIngredientsViewModel#getCurrentListName() currentListName}
	 *    .hasUserMultipleLists(boolean) // required {@link TemplateIngredientsViewModel#hasUserMultipleLists() hasUserMultipleLists}
	 *    .addMandatory|addAllMandatory(ch.evtevex.bring.activities.templates.common.TemplateItemViewModel) // {@link TemplateIngredientsViewModel#getMandatory() mandatory} elements
	 *    .addMaybeOnStock|addAllMaybeOnStock(ch.evtevex.bring.activities.templates.common.TemplateItemViewModel) // {@link TemplateIngredientsViewModel#getMaybeOnStock() maybeOnStock} elements
	 *    .selectionCount(int) // required {@link TemplateIngredientsViewModel#getSelectionCount() selectionCount}
	 *    .build();
	 * </pre>
	 *
	 * @return A new ImmutableTemplateIngredientsViewModel builder
	 */
	public static ImmutableTemplateIngredientsViewModel.Builder builder() {
		return new ImmutableTemplateIngredientsViewModel.Builder();
	}

	/**
	 * Collects values for a single instance and is not meant to be shared between threads.
	 * Required attributes are tracked as bits; the lists start empty and are optional.
	 */
	@NotThreadSafe
	public static final class Builder {
		private static final long INIT_BIT_CURRENT_LIST_UUID = 0x1L;
		private static final long INIT_BIT_CURRENT_LIST_NAME = 0x2L;
		private static final long INIT_BIT_HAS_USER_MULTIPLE_LISTS = 0x4L;
		private static final long INIT_BIT_SELECTION_COUNT = 0x8L;
		/**
		 * One bit per required attribute. 0xf means all four are still unset, and each setter
		 * clears its own bit.
		 */
		private long initBits = 0xfL;

		@Nullable
		private String currentListUuid;
		@Nullable
		private String currentListName;
		private boolean hasUserMultipleLists;
		private ImmutableList.Builder<TemplateItemViewModel> mandatory = ImmutableList.builder();
		private ImmutableList.Builder<TemplateItemViewModel> maybeOnStock = ImmutableList.builder();
		private int selectionCount;

		private Builder() { }

		/**
		 * Fill a builder with attribute values from the provided {@code TemplateIngredientsViewModel} instance. Regular attribute values will be replaced
		 * with those from the given instance. Collection elements will be added, not replaced.
		 *
		 * @param instance
		 *            The instance from which to copy values
		 * @return A reference to this Builder
		 */
		public final Builder from(TemplateIngredientsViewModel instance) {
			// Scalar values are replaced, but the lists are appended to, so calling from twice
			// duplicates every list entry.
			Preconditions.checkNotNull(instance, "instance");
			currentListUuid(instance.getCurrentListUuid());
			currentListName(instance.getCurrentListName());
			hasUserMultipleLists(instance.hasUserMultipleLists());
			addAllMandatory(instance.getMandatory());
			addAllMaybeOnStock(instance.getMaybeOnStock());
			selectionCount(instance.getSelectionCount());
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateIngredientsViewModel#getCurrentListUuid() currentListUuid} attribute.
		 *
		 * @param currentListUuid
		 *            The value for currentListUuid
		 * @return A reference to this Builder
		 */
		public final Builder currentListUuid(String currentListUuid) {
			this.currentListUuid = Preconditions.checkNotNull(currentListUuid, "currentListUuid");
			initBits &= ~INIT_BIT_CURRENT_LIST_UUID;
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateIngredientsViewModel#getCurrentListName() currentListName} attribute.
		 *
		 * @param currentListName
		 *            The value for currentListName
		 * @return A reference to this Builder
		 */
		public final Builder currentListName(String currentListName) {
			this.currentListName = Preconditions.checkNotNull(currentListName, "currentListName");
			initBits &= ~INIT_BIT_CURRENT_LIST_NAME;
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateIngredientsViewModel#hasUserMultipleLists() hasUserMultipleLists} attribute.
		 *
		 * @param hasUserMultipleLists
		 *            The value for hasUserMultipleLists
		 * @return A reference to this Builder
		 */
		public final Builder hasUserMultipleLists(boolean hasUserMultipleLists) {
			this.hasUserMultipleLists = hasUserMultipleLists;
			initBits &= ~INIT_BIT_HAS_USER_MULTIPLE_LISTS;
			return this;
		}

		/**
		 * Adds one element to {@link TemplateIngredientsViewModel#getMandatory() mandatory} list.
		 *
		 * @param element
		 *            A mandatory element
		 * @return A reference to this Builder
		 */
		public final Builder addMandatory(TemplateItemViewModel element) {
			// ImmutableList.Builder rejects a null element with a NullPointerException.
			this.mandatory.add(element);
			return this;
		}

		/**
		 * Sets or replaces all elements for {@link TemplateIngredientsViewModel#getMandatory() mandatory} list.
		 *
		 * @param elements
		 *            An iterable of mandatory elements
		 * @return A reference to this Builder
		 */
		public final Builder mandatory(Iterable<? extends TemplateItemViewModel> elements) {
			// Starts a fresh list builder so earlier additions are dropped, unlike
			// addAllMandatory.
			this.mandatory = ImmutableList.builder();
			return addAllMandatory(elements);
		}

		/**
		 * Adds elements to {@link TemplateIngredientsViewModel#getMandatory() mandatory} list.
		 *
		 * @param elements
		 *            An iterable of mandatory elements
		 * @return A reference to this Builder
		 */
		public final Builder addAllMandatory(Iterable<? extends TemplateItemViewModel> elements) {
			this.mandatory.addAll(elements);
			return this;
		}

		/**
		 * Adds one element to {@link TemplateIngredientsViewModel#getMaybeOnStock() maybeOnStock} list.
		 *
		 * @param element
		 *            A maybeOnStock element
		 * @return A reference to this Builder
		 */
		public final Builder addMaybeOnStock(TemplateItemViewModel element) {
			this.maybeOnStock.add(element);
			return this;
		}

		/**
		 * Sets or replaces all elements for {@link TemplateIngredientsViewModel#getMaybeOnStock() maybeOnStock} list.
		 *
		 * @param elements
		 *            An iterable of maybeOnStock elements
		 * @return A reference to this Builder
		 */
		public final Builder maybeOnStock(Iterable<? extends TemplateItemViewModel> elements) {
			this.maybeOnStock = ImmutableList.builder();
			return addAllMaybeOnStock(elements);
		}

		/**
		 * Adds elements to {@link TemplateIngredientsViewModel#getMaybeOnStock() maybeOnStock} list.
		 *
		 * @param elements
		 *            An iterable of maybeOnStock elements
		 * @return A reference to this Builder
		 */
		public final Builder addAllMaybeOnStock(Iterable<? extends TemplateItemViewModel> elements) {
			this.maybeOnStock.addAll(elements);
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateIngredientsViewModel#getSelectionCount() selectionCount} attribute.
		 *
		 * @param selectionCount
		 *            The value for selectionCount
		 * @return A reference to this Builder
		 */
		public final Builder selectionCount(int selectionCount) {
			this.selectionCount = selectionCount;
			initBits &= ~INIT_BIT_SELECTION_COUNT;
			return this;
		}

		/**
		 * Builds a new {@link ImmutableTemplateIngredientsViewModel ImmutableTemplateIngredientsViewModel}.
		 *
		 * @return An immutable instance of TemplateIngredientsViewModel
		 * @throws java.lang.IllegalStateException
		 *             if any required attributes are missing
		 */
		public ImmutableTemplateIngredientsViewModel build() {
			// Any bit still set here names a required attribute that was never given.
			if (initBits != 0) {
				throw new IllegalStateException(formatRequiredAttributesMessage());
			}
			// The setters reject null and initBits is zero, so both strings are non-null here.
			return new ImmutableTemplateIngredientsViewModel(null, currentListUuid, currentListName, hasUserMultipleLists, mandatory.build(),
					maybeOnStock.build(), selectionCount);
		}

		private String formatRequiredAttributesMessage() {
			List<String> attributes = Lists.newArrayList();
			// For example, initBits 0x5 reports currentListUuid and hasUserMultipleLists as
			// missing.
			if ((initBits & INIT_BIT_CURRENT_LIST_UUID) != 0) attributes.add("currentListUuid");
			if ((initBits & INIT_BIT_CURRENT_LIST_NAME) != 0) attributes.add("currentListName");
			if ((initBits & INIT_BIT_HAS_USER_MULTIPLE_LISTS) != 0) attributes.add("hasUserMultipleLists");
			if ((initBits & INIT_BIT_SELECTION_COUNT) != 0) attributes.add("selectionCount");
			return "Cannot build TemplateIngredientsViewModel, some of required attributes are not set " + attributes;
		}
	}

	/**
	 * Computes each derived value at most once during construction. It fails fast if an
	 * initializer ends up needing its own value.
	 */
	private final class InitShim {
		private int totalSizeBuildStage = STAGE_UNINITIALIZED;
		private int totalSize;

		int getTotalSize() {
			// Re-entry while this value is being computed means the derived initializers form a
			// cycle.
			if (totalSizeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
			if (totalSizeBuildStage == STAGE_UNINITIALIZED) {
				totalSizeBuildStage = STAGE_INITIALIZING;
				// Calls the inherited initializer directly. Going through this class's override
				// would re-enter the shim, find the INITIALIZING stage and throw.
				this.totalSize = ImmutableTemplateIngredientsViewModel.super.getTotalSize();
				totalSizeBuildStage = STAGE_INITIALIZED;
			}
			return this.totalSize;
		}

		private int hasMaybeOnStockIngredientsBuildStage = STAGE_UNINITIALIZED;
		private boolean hasMaybeOnStockIngredients;

		boolean hasMaybeOnStockIngredients() {
			if (hasMaybeOnStockIngredientsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
			if (hasMaybeOnStockIngredientsBuildStage == STAGE_UNINITIALIZED) {
				hasMaybeOnStockIngredientsBuildStage = STAGE_INITIALIZING;
				this.hasMaybeOnStockIngredients = ImmutableTemplateIngredientsViewModel.super.hasMaybeOnStockIngredients();
				hasMaybeOnStockIngredientsBuildStage = STAGE_INITIALIZED;
			}
			return this.hasMaybeOnStockIngredients;
		}

		/**
		 * Lists every attribute currently mid-initialization, to show which ones form the cycle.
		 */
		private String formatInitCycleMessage() {
			List<String> attributes = Lists.newArrayList();
			if (totalSizeBuildStage == STAGE_INITIALIZING) attributes.add("totalSize");
			if (hasMaybeOnStockIngredientsBuildStage == STAGE_INITIALIZING) attributes.add("hasMaybeOnStockIngredients");
			return "Cannot build TemplateIngredientsViewModel, attribute initializers form cycle" + attributes;
		}
	}
}
