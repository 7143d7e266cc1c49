/*
 * Provides the concrete immutable state and its builder. The builder records which attributes were
 * set in a bit mask. The constructor hands set values to a temporary InitShim, lets the shim
 * compute any defaults from the abstract class, then copies the results into final fields and
 * drops the shim. While the shim exists, accessors read through it, so a default that calls
 * another accessor gets a computed value, and a default that reaches itself again throws instead
 * of recursing forever. Equality and hashing use both attributes.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import com.google.common.base.MoreObjects;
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

@CheckReturnValue
@ParametersAreNonnullByDefault
@Immutable
final class ImmutableBringTemplateSelectImageViewState
  extends BringTemplateSelectImageViewState
{
  /**
   * Created before the constructor body runs and set to null at its end; volatile so other threads
   * see the shim removal.
   */
  private transient volatile InitShim initShim = new InitShim();
  private final boolean closeView;
  private final ImmutableList<Integer> stockImages;
  
  private ImmutableBringTemplateSelectImageViewState(Builder builder)
  {
    if (builder.closeViewIsSet()) {
      this.initShim.closeView(builder.closeView);
    }
    if (builder.stockImagesIsSet()) {
      this.initShim.stockImages(builder.stockImages.build());
    }
    this.closeView = this.initShim.closeView();
    this.stockImages = this.initShim.getStockImages();
    this.initShim = null;
  }
  
  boolean closeView()
  {
    InitShim localShim = this.initShim;
    return localShim != null ? localShim.closeView() : this.closeView;
  }
  
  ImmutableList<Integer> getStockImages()
  {
    InitShim localShim = this.initShim;
    return localShim != null ? localShim.getStockImages() : this.stockImages;
  }
  
  public boolean equals(@Nullable Object another)
  {
    if (this == another) {
      return true;
    }
    return ((another instanceof ImmutableBringTemplateSelectImageViewState)) && (equalTo((ImmutableBringTemplateSelectImageViewState)another));
  }
  
  private boolean equalTo(ImmutableBringTemplateSelectImageViewState another)
  {
    return (this.closeView == another.closeView) && (this.stockImages.equals(another.stockImages));
  }
  
  public int hashCode()
  {
    // For example, closeView true gives (527 + 1231) * 17 = 29886 before the list hash is added;
    // false gives 29988.
    return (527 + Booleans.hashCode(this.closeView)) * 17 + this.stockImages.hashCode();
  }
  
  public String toString()
  {
    return MoreObjects.toStringHelper("BringTemplateSelectImageViewState").omitNullValues().add("closeView", this.closeView).add("stockImages", this.stockImages).toString();
  }
  
  public static Builder builder()
  {
    return new Builder();
  }
  
  @NotThreadSafe
  static final class Builder
  {
    /**
     * Bit 1 marks closeView as set and bit 2 the stock image list, so a false closeView passed
     * explicitly still counts as set.
     */
    private long optBits;
    private boolean closeView;
    private ImmutableList.Builder<Integer> stockImages = ImmutableList.builder();
    
    private Builder() {}
    
    public final Builder from(BringTemplateSelectImageViewState instance)
    {
      Preconditions.checkNotNull(instance, "instance");
      closeView(instance.closeView());
      // Adds to whatever the builder already holds, so calling from after earlier additions
      // appends to the list rather than replacing it.
      addAllStockImages(instance.getStockImages());
      return this;
    }
    
    public final Builder closeView(boolean closeView)
    {
      this.closeView = closeView;
      this.optBits |= 1L;
      return this;
    }
    
    public final Builder addAllStockImages(Iterable<Integer> elements)
    {
      this.stockImages.addAll(elements);
      // The bit is set even for an empty iterable, so the built state then has no stock images
      // instead of the default list.
      this.optBits |= 2L;
      return this;
    }
    
    public ImmutableBringTemplateSelectImageViewState build()
    {
      return new ImmutableBringTemplateSelectImageViewState(this);
    }
    
    private boolean closeViewIsSet()
    {
      return (this.optBits & 0x1) != 0L;
    }
    
    private boolean stockImagesIsSet()
    {
      return (this.optBits & 0x2) != 0L;
    }
  }
  
  private final class InitShim
  {
    private byte closeViewBuildStage = 0;
    private boolean closeView;
    private byte stockImagesBuildStage = 0;
    private ImmutableList<Integer> stockImages;
    
    InitShim() {}
    
    boolean closeView()
    {
      // Stage -1 means this default is being computed; meeting it again means the default
      // initializers call each other in a loop.
      if (this.closeViewBuildStage == -1) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (this.closeViewBuildStage == 0)
      {
        this.closeViewBuildStage = -1;
        this.closeView = ImmutableBringTemplateSelectImageViewState.super.closeView();
        this.closeViewBuildStage = 1;
      }
      return this.closeView;
    }
    
    void closeView(boolean closeView)
    {
      this.closeView = closeView;
      this.closeViewBuildStage = 1;
    }
    
    ImmutableList<Integer> getStockImages()
    {
      if (this.stockImagesBuildStage == -1) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (this.stockImagesBuildStage == 0)
      {
        this.stockImagesBuildStage = -1;
        // The default is copied into an immutable list, so the mutable list from the abstract
        // class is not kept.
        this.stockImages = ImmutableList.copyOf(ImmutableBringTemplateSelectImageViewState.super.getStockImages());
        this.stockImagesBuildStage = 1;
      }
      return this.stockImages;
    }
    
    void stockImages(ImmutableList<Integer> stockImages)
    {
      this.stockImages = stockImages;
      this.stockImagesBuildStage = 1;
    }
    
    private String formatInitCycleMessage()
    {
      ArrayList<String> attributes = Lists.newArrayList();
      if (this.closeViewBuildStage == -1) {
        attributes.add("closeView");
      }
      if (this.stockImagesBuildStage == -1) {
        attributes.add("stockImages");
      }
      return "Cannot build BringTemplateSelectImageViewState, attribute initializers form cycle" + attributes;
    }
  }
}
