/*
 * Holds Android styleable attribute arrays, one int array per custom view, where each entry is an
 * attribute resource id. Under the Android styleable scheme, an attribute's position in its array
 * is the index at which its value is read back.
 */
package ch.evtevex.bring.base;

public final class R$styleable {

  /**
   * Holds three entries. Adding, removing or reordering entries shifts the positions that readers
   * of this array rely on.
   */
  public static final int[] BringEditText = {
    2130968836,
    2130969117,
    2130969895,
  };
  public static final int[] BringItemBadgesView = {
    2130969662,
  };
  public static final int[] BringProfilePictureView = {
    2130969731,
    2130969732,
  };
  public static final int[] BringProfilePicturesStackView = {
    2130969553,
  };
  /**
   * The largest array here, with 34 entries. The first entry lies apart from the run of
   * consecutive ids that follows it.
   */
  public static final int[] CropImageView = {
    2130968835,
    2130968989,
    2130968990,
    2130968991,
    2130968992,
    2130968993,
    2130968994,
    2130968995,
    2130968996,
    2130968997,
    2130968998,
    2130968999,
    2130969000,
    2130969001,
    2130969002,
    2130969003,
    2130969004,
    2130969005,
    2130969006,
    2130969007,
    2130969008,
    2130969009,
    2130969010,
    2130969011,
    2130969012,
    2130969013,
    2130969014,
    2130969015,
    2130969016,
    2130969017,
    2130969018,
    2130969019,
    2130969020,
    2130969021,
  };
  /**
   * Holds 13 entries. The final modifier fixes only the array reference, so writing into any
   * element would change it for every reader of this shared array.
   */
  public static final int[] RoundedImageView = {
    16843037,
    2130969763,
    2130969764,
    2130969765,
    2130969766,
    2130969767,
    2130969768,
    2130969769,
    2130969770,
    2130969771,
    2130969772,
    2130969773,
    2130969774,
  };
}
