/*
 * A single refreshData callback for the implementer to reload its data.
 */
package com.tornevo.core.listener;

public interface DoubtAnswerSubmitListener {

    void refreshData();
}
