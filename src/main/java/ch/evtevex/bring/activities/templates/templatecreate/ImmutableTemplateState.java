package ch.evtevex.bring.activities.templates.templatecreate;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Immutable implementation of {@link TemplateState}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableTemplateState.builder()}.
 */
@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableTemplateState extends TemplateState
{
	/**
	 * Stage meanings: -1 means an initializer is running, so reaching it again is a cycle. 0 means
	 * not computed, and 1 means the value is fixed.
	 */
	private static final int				STAGE_INITIALIZING			= -1;
	private static final int				STAGE_UNINITIALIZED			= 0;
	private static final int				STAGE_INITIALIZED				= 1;
	/**
	 * Exists only during construction, so superclass defaults can call accessors and get lazily
	 * resolved values. The constructor sets it to null at the end.
	 */
	private transient volatile InitShim	initShim								= new InitShim();

	/**
	 * Five attributes use the builder value when one was given and the superclass default
	 * otherwise: itemsViewModel, templateName, templateDescription, templateLink and
	 * templateAuthor.
	 */
	private final class InitShim
	{
		private int									itemsViewModelBuildStage	= STAGE_UNINITIALIZED;
		private ItemsViewModel					itemsViewModel;

		ItemsViewModel getItemsViewModel()
		{
			if (itemsViewModelBuildStage == STAGE_INITIALIZING)
				throw new IllegalStateException(formatInitCycleMessage());
			if (itemsViewModelBuildStage == STAGE_UNINITIALIZED)
			{
				// Marked as running before the superclass default is called. A default that
				// depends on itself, directly or through another attribute, then throws instead of
				// overflowing the stack.
				itemsViewModelBuildStage = STAGE_INITIALIZING;
				itemsViewModel = ImmutableTemplateState.super.getItemsViewModel();
				// A null superclass default fails construction with a NullPointerException, which
				// keeps the field non-null for equals and hashCode.
				Preconditions.checkNotNull(itemsViewModel, "itemsViewModel");
				itemsViewModelBuildStage = STAGE_INITIALIZED;
			}
			return this.itemsViewModel;
		}

		/**
		 * Receives only values the builder already null-checked. It marks the attribute resolved,
		 * so the default is never called.
		 */
		void itemsViewModel(ItemsViewModel itemsViewModel)
		{
			this.itemsViewModel = itemsViewModel;
			itemsViewModelBuildStage = STAGE_INITIALIZED;
		}

		private int		templateNameBuildStage	= STAGE_UNINITIALIZED;
		private String	templateName;

		String getTemplateName()
		{
			if (templateNameBuildStage == STAGE_INITIALIZING)
				throw new IllegalStateException(formatInitCycleMessage());
			if (templateNameBuildStage == STAGE_UNINITIALIZED)
			{
				templateNameBuildStage = STAGE_INITIALIZING;
				templateName = ImmutableTemplateState.super.getTemplateName();
				Preconditions.checkNotNull(templateName, "templateName");
				templateNameBuildStage = STAGE_INITIALIZED;
			}
			return this.templateName;
		}

		void templateName(String templateName)
		{
			this.templateName = templateName;
			templateNameBuildStage = STAGE_INITIALIZED;
		}

		private int		templateDescriptionBuildStage	= STAGE_UNINITIALIZED;
		private String	templateDescription;

		String getTemplateDescription()
		{
			if (templateDescriptionBuildStage == STAGE_INITIALIZING)
				throw new IllegalStateException(formatInitCycleMessage());
			if (templateDescriptionBuildStage == STAGE_UNINITIALIZED)
			{
				templateDescriptionBuildStage = STAGE_INITIALIZING;
				templateDescription = ImmutableTemplateState.super.getTemplateDescription();
				Preconditions.checkNotNull(templateDescription, "templateDescription");
				templateDescriptionBuildStage = STAGE_INITIALIZED;
			}
			return this.templateDescription;
		}

		void templateDescription(String templateDescription)
		{
			this.templateDescription = templateDescription;
			templateDescriptionBuildStage = STAGE_INITIALIZED;
		}

		private int		templateLinkBuildStage	= STAGE_UNINITIALIZED;
		private String	templateLink;

		String getTemplateLink()
		{
			if (templateLinkBuildStage == STAGE_INITIALIZING)
				throw new IllegalStateException(formatInitCycleMessage());
			if (templateLinkBuildStage == STAGE_UNINITIALIZED)
			{
				templateLinkBuildStage = STAGE_INITIALIZING;
				templateLink = ImmutableTemplateState.super.getTemplateLink();
				Preconditions.checkNotNull(templateLink, "templateLink");
				templateLinkBuildStage = STAGE_INITIALIZED;
			}
			return this.templateLink;
		}

		void templateLink(String templateLink)
		{
			this.templateLink = templateLink;
			templateLinkBuildStage = STAGE_INITIALIZED;
		}

		private int		templateAuthorBuildStage	= STAGE_UNINITIALIZED;
		private String	templateAuthor;

		String getTemplateAuthor()
		{
			if (templateAuthorBuildStage == STAGE_INITIALIZING)
				throw new IllegalStateException(formatInitCycleMessage());
			if (templateAuthorBuildStage == STAGE_UNINITIALIZED)
			{
				templateAuthorBuildStage = STAGE_INITIALIZING;
				templateAuthor = ImmutableTemplateState.super.getTemplateAuthor();
				Preconditions.checkNotNull(templateAuthor, "templateAuthor");
				templateAuthorBuildStage = STAGE_INITIALIZED;
			}
			return this.templateAuthor;
		}

		void templateAuthor(String templateAuthor)
		{
			this.templateAuthor = templateAuthor;
			templateAuthorBuildStage = STAGE_INITIALIZED;
		}

		/**
		 * Names every attribute whose initializer is still running, e.g. "...form
		 * cycle[templateName, templateLink]". There is no space before the list.
		 */
		private String formatInitCycleMessage()
		{
			List<String> attributes = Lists.newArrayList();
			if (itemsViewModelBuildStage == STAGE_INITIALIZING)
				attributes.add("itemsViewModel");
			if (templateNameBuildStage == STAGE_INITIALIZING)
				attributes.add("templateName");
			if (templateDescriptionBuildStage == STAGE_INITIALIZING)
				attributes.add("templateDescription");
			if (templateLinkBuildStage == STAGE_INITIALIZING)
				attributes.add("templateLink");
			if (templateAuthorBuildStage == STAGE_INITIALIZING)
				attributes.add("templateAuthor");
			return "Cannot build TemplateState, attribute initializers form cycle" + attributes;
		}
	}

	private final Optional<String>	templateUuid;
	private final String					templateImageUri;
	private final Optional<File>		newTemplateImageFilePath;
	private final ItemsViewModel		itemsViewModel;
	private final String					templateName;
	private final String					templateDescription;
	private final String					templateLink;
	private final String					templateAuthor;

	/**
	 * Plain attributes are assigned first, so defaults that read templateUuid, templateImageUri or
	 * newTemplateImageFilePath see their final values.
	 */
	private ImmutableTemplateState(final Builder builder)
	{
		this.templateUuid = builder.templateUuid;
		this.templateImageUri = builder.templateImageUri;
		this.newTemplateImageFilePath = builder.newTemplateImageFilePath;
		// A null builder field means "not set". Only non-null values are pushed into the shim, and
		// the rest fall back to their defaults.
		if (builder.itemsViewModel != null)
		{
			this.initShim.itemsViewModel(builder.itemsViewModel);
		}
		if (builder.templateName != null)
		{
			this.initShim.templateName(builder.templateName);
		}
		if (builder.templateDescription != null)
		{
			this.initShim.templateDescription(builder.templateDescription);
		}
		if (builder.templateLink != null)
		{
			this.initShim.templateLink(builder.templateLink);
		}
		if (builder.templateAuthor != null)
		{
			this.initShim.templateAuthor(builder.templateAuthor);
		}
		// Resolution starts only after all explicit values are in place. Any default may read any
		// other attribute, because the shim resolves that attribute on demand.
		this.itemsViewModel = this.initShim.getItemsViewModel();
		this.templateName = this.initShim.getTemplateName();
		this.templateDescription = this.initShim.getTemplateDescription();
		this.templateLink = this.initShim.getTemplateLink();
		this.templateAuthor = this.initShim.getTemplateAuthor();
		// Cleared last, because accessors used during resolution still need the shim.
		this.initShim = null;
	}

	/**
	 * @return The value of the {@code templateUuid} attribute
	 */
	@Override
	Optional<String> templateUuid()
	{
		return this.templateUuid;
	}

	/**
	 * @return The value of the {@code templateImageUri} attribute
	 */
	@Override
	public String getTemplateImageUri()
	{
		return this.templateImageUri;
	}

	/**
	 * @return The value of the {@code newTemplateImageFilePath} attribute
	 */
	@Override
	Optional<File> getNewTemplateImageFilePath()
	{
		return this.newTemplateImageFilePath;
	}

	/**
	 * @return The value of the {@code itemsViewModel} attribute
	 */
	@Override
	public ItemsViewModel getItemsViewModel()
	{
		// The volatile field is read once, so the null check and the call use the same reference.
		final InitShim shim = this.initShim;
		return shim != null ? shim.getItemsViewModel() : this.itemsViewModel;
	}

	/**
	 * @return The value of the {@code templateName} attribute
	 */
	@Override
	public String getTemplateName()
	{
		final InitShim shim = this.initShim;
		return shim != null ? shim.getTemplateName() : this.templateName;
	}

	/**
	 * @return The value of the {@code templateDescription} attribute
	 */
	@Override
	public String getTemplateDescription()
	{
		final InitShim shim = this.initShim;
		return shim != null ? shim.getTemplateDescription() : this.templateDescription;
	}

	/**
	 * @return The value of the {@code templateLink} attribute
	 */
	@Override
	public String getTemplateLink()
	{
		final InitShim shim = this.initShim;
		return shim != null ? shim.getTemplateLink() : this.templateLink;
	}

	/**
	 * @return The value of the {@code templateAuthor} attribute
	 */
	@Override
	String getTemplateAuthor()
	{
		final InitShim shim = this.initShim;
		return shim != null ? shim.getTemplateAuthor() : this.templateAuthor;
	}

	/**
	 * This instance is equal to all instances of {@code ImmutableTemplateState} that have equal attribute
	 * values.
	 * 
	 * @return {@code true} if {@code this} is equal to {@code another} instance
	 */
	@Override
	public boolean equals(@Nullable final Object another)
	{
		if (this == another)
			return true;
		// Only this exact class can be equal. Another TemplateState subclass with the same values
		// is never equal.
		return (another instanceof ImmutableTemplateState)
				&& equalTo((ImmutableTemplateState) another);
	}

	private boolean equalTo(final ImmutableTemplateState another)
	{
		// All eight fields are non-null here. The Optionals default to absent, templateImageUri is
		// required, and the rest are checked in the builder or when resolved.
		return this.templateUuid.equals(another.templateUuid)
				&& this.templateImageUri.equals(another.templateImageUri)
				&& this.newTemplateImageFilePath.equals(another.newTemplateImageFilePath)
				&& this.itemsViewModel.equals(another.itemsViewModel)
				&& this.templateName.equals(another.templateName)
				&& this.templateDescription.equals(another.templateDescription)
				&& this.templateLink.equals(another.templateLink)
				&& this.templateAuthor.equals(another.templateAuthor);
	}

	/**
	 * Computes a hash code from attributes: {@code templateUuid}, {@code templateImageUri},
	 * {@code newTemplateImageFilePath}, {@code itemsViewModel}, {@code templateName},
	 * {@code templateDescription}, {@code templateLink}, {@code templateAuthor}.
	 * 
	 * @return hashCode value
	 */
	@Override
	public int hashCode()
	{
		// Seed 31 and multiplier 17 across eight fields, and overflow wraps silently. The first
		// step gives 527 plus templateUuid.hashCode().
		int h = 31;
		h = h * 17 + this.templateUuid.hashCode();
		h = h * 17 + this.templateImageUri.hashCode();
		h = h * 17 + this.newTemplateImageFilePath.hashCode();
		h = h * 17 + this.itemsViewModel.hashCode();
		h = h * 17 + this.templateName.hashCode();
		h = h * 17 + this.templateDescription.hashCode();
		h = h * 17 + this.templateLink.hashCode();
		h = h * 17 + this.templateAuthor.hashCode();
		return h;
	}

	/**
	 * Creates a builder for {@link ImmutableTemplateState ImmutableTemplateState}.
	 * 
	 * <pre>
	 * ImmutableTemplateState.builder()
	 *         .templateUuid(Optional.of(String)) // optional {@link TemplateState#templateUuid() templateUuid}
	 *         .templateImageUri(String) // required {@link TemplateState#getTemplateImageUri() templateImageUri}
	 *         .newTemplateImageFilePath(Optional.of(File)) // optional {@link TemplateState#getNewTemplateImageFilePath() newTemplateImageFilePath}
	 *         .itemsViewModel(ItemsViewModel)                  // required {@link TemplateState#getItemsViewModel() itemsViewModel}
	 *         .templateName(String) // required {@link TemplateState#getTemplateName() templateName}
	 *         .templateDescription(String) // required {@link TemplateState#getTemplateDescription() templateDescription}
	 *         .templateLink(String) // required {@link TemplateState#getTemplateLink() templateLink}
	 *         .templateAuthor(String) // required {@link TemplateState#getTemplateAuthor() templateAuthor}
	 *         .build();
	 * </pre>
	 * 
	 * @return A new ImmutableTemplateState builder
	 */
	public static Builder builder()
	{
		return new Builder();
	}

	/**
	 * Builds instances of type {@link ImmutableTemplateState ImmutableTemplateState}. Initialize
	 * attributes and then invoke the {@link #build()} method to create an immutable instance.
	 * <p>
	 * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
	 * but instead used immediately to create instances.</em>
	 */
	@NotThreadSafe
	public static final class Builder
	{
		/**
		 * Only templateImageUri is tracked as required. The other non-optional attributes fall
		 * back to superclass defaults when unset.
		 */
		private static final long				INIT_BIT_TEMPLATE_IMAGE_URI	= 0x1L;
		private long								initBits							= 0x1L;

		private Optional<String>				templateUuid					= Optional.absent();
		private @Nullable String				templateImageUri;
		private Optional<File>					newTemplateImageFilePath	= Optional.absent();
		/**
		 * A null here means "not set". The setters reject null, so these fields are null only when
		 * the setter was never called.
		 */
		private @Nullable ItemsViewModel	itemsViewModel;
		private @Nullable String				templateName;
		private @Nullable String				templateDescription;
		private @Nullable String				templateLink;
		private @Nullable String				templateAuthor;

		private Builder()
		{
		}

		/**
		 * Fill a builder with attribute values from the provided {@code TemplateState} instance. Regular
		 * attribute values will be replaced with those from the given instance. Absent optional values
		 * will not replace present values.
		 * 
		 * @param instance The instance from which to copy values
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder from(final TemplateState instance)
		{
			Preconditions.checkNotNull(instance, "instance");
			// Absent optionals in instance do not replace values already present here. All other
			// attributes are copied, including values that came from defaults, and those then
			// count as explicitly set.
			final Optional<String> templateUuidOptional = instance.templateUuid();
			if (templateUuidOptional.isPresent())
			{
				templateUuid(templateUuidOptional);
			}
			templateImageUri(instance.getTemplateImageUri());
			final Optional<File> newTemplateImageFilePathOptional = instance.getNewTemplateImageFilePath();
			if (newTemplateImageFilePathOptional.isPresent())
			{
				newTemplateImageFilePath(newTemplateImageFilePathOptional);
			}
			itemsViewModel(instance.getItemsViewModel());
			templateName(instance.getTemplateName());
			templateDescription(instance.getTemplateDescription());
			templateLink(instance.getTemplateLink());
			templateAuthor(instance.getTemplateAuthor());
			return this;
		}

		/**
		 * Initializes the optional value {@link TemplateState#templateUuid() templateUuid} to templateUuid.
		 * 
		 * @param templateUuid The value for templateUuid
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder templateUuid(final String templateUuid)
		{
			// Optional.of rejects null with a NullPointerException.
			this.templateUuid = Optional.of(templateUuid);
			return this;
		}

		/**
		 * Initializes the optional value {@link TemplateState#templateUuid() templateUuid} to templateUuid.
		 * 
		 * @param templateUuid The value for templateUuid
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder templateUuid(final Optional<String> templateUuid)
		{
			this.templateUuid = Preconditions.checkNotNull(templateUuid, "templateUuid");
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateState#getTemplateImageUri() templateImageUri}
		 * attribute.
		 * 
		 * @param templateImageUri The value for templateImageUri
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder templateImageUri(final String templateImageUri)
		{
			this.templateImageUri = Preconditions.checkNotNull(templateImageUri, "templateImageUri");
			this.initBits &= ~INIT_BIT_TEMPLATE_IMAGE_URI;
			return this;
		}

		/**
		 * Initializes the optional value {@link TemplateState#getNewTemplateImageFilePath()
		 * newTemplateImageFilePath} to newTemplateImageFilePath.
		 * 
		 * @param newTemplateImageFilePath The value for newTemplateImageFilePath
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder newTemplateImageFilePath(final File newTemplateImageFilePath)
		{
			this.newTemplateImageFilePath = Optional.of(newTemplateImageFilePath);
			return this;
		}

		/**
		 * Initializes the optional value {@link TemplateState#getNewTemplateImageFilePath()
		 * newTemplateImageFilePath} to newTemplateImageFilePath.
		 * 
		 * @param newTemplateImageFilePath The value for newTemplateImageFilePath
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder newTemplateImageFilePath(
				final Optional<File> newTemplateImageFilePath)
		{
			this.newTemplateImageFilePath = Preconditions.checkNotNull(newTemplateImageFilePath,
					"newTemplateImageFilePath");
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateState#getItemsViewModel() itemsViewModel} attribute.
		 * 
		 * @param itemsViewModel The value for itemsViewModel
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder itemsViewModel(final ItemsViewModel itemsViewModel)
		{
			this.itemsViewModel = Preconditions.checkNotNull(itemsViewModel, "itemsViewModel");
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateState#getTemplateName() templateName} attribute.
		 * 
		 * @param templateName The value for templateName
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder templateName(final String templateName)
		{
			this.templateName = Preconditions.checkNotNull(templateName, "templateName");
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateState#getTemplateDescription() templateDescription}
		 * attribute.
		 * 
		 * @param templateDescription The value for templateDescription
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder templateDescription(final String templateDescription)
		{
			this.templateDescription = Preconditions.checkNotNull(templateDescription,
					"templateDescription");
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateState#getTemplateLink() templateLink} attribute.
		 * 
		 * @param templateLink The value for templateLink
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder templateLink(final String templateLink)
		{
			this.templateLink = Preconditions.checkNotNull(templateLink, "templateLink");
			return this;
		}

		/**
		 * Initializes the value for the {@link TemplateState#getTemplateAuthor() templateAuthor} attribute.
		 * 
		 * @param templateAuthor The value for templateAuthor
		 * @return {@code this} builder for use in a chained invocation
		 */
		public final Builder templateAuthor(final String templateAuthor)
		{
			this.templateAuthor = Preconditions.checkNotNull(templateAuthor, "templateAuthor");
			return this;
		}

		/**
		 * Builds a new {@link ImmutableTemplateState ImmutableTemplateState}.
		 * 
		 * @return An immutable instance of TemplateState
		 * @throws IllegalStateException if any required attributes are missing
		 */
		public ImmutableTemplateState build()
		{
			// Fails with IllegalStateException, e.g. "...not set [templateImageUri]" when
			// templateImageUri was never given.
			if (this.initBits != 0)
				throw new IllegalStateException(formatRequiredAttributesMessage());
			return new ImmutableTemplateState(this);
		}

		private String formatRequiredAttributesMessage()
		{
			final List<String> attributes = Lists.newArrayList();
			if ((this.initBits & INIT_BIT_TEMPLATE_IMAGE_URI) != 0)
				attributes.add("templateImageUri");
			return "Cannot build TemplateState, some of required attributes are not set " + attributes;
		}
	}
}
