/*
 * Base that gives image-shareable cells a shareHandle field and IsShareable.
 */
package ch.evtevex.bring.settings.statistics

abstract class SharableImageHandleProvider(val shareHandle: ShareItemHandle.ImageShareHandle) : IsShareable
