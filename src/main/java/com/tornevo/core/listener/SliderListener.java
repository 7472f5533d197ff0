/*
 * Two callbacks: one to set up the slider, one to hide a dialog.
 */
package com.tornevo.core.listener;

public interface SliderListener {

    void setSlider();

    void hideDialog();
}
