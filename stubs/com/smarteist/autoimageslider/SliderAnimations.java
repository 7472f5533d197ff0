/* Stand-in for the autoimageslider library (not served here): slide transform names; SliderView moves without one. */
package com.smarteist.autoimageslider;

/**
 * The library's enum has more transforms than this one.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
