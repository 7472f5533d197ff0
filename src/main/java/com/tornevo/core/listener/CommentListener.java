/*
 * One callback, refreshData, which asks the implementer to reload its data.
 */
package com.tornevo.core.listener;

public interface CommentListener {

    void refreshData();
}
