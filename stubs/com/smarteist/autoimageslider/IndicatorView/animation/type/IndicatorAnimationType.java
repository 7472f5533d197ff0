/* Stand-in for the autoimageslider library (not served here): indicator animation names; SliderView draws no indicator. */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * The library's enum has more values than WORM.
 */
public enum IndicatorAnimationType {
    WORM
}
