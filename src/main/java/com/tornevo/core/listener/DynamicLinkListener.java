/*
 * CourseAdapter's share target: either a link for an id, or plain title text.
 */
package com.tornevo.core.listener;

public interface DynamicLinkListener {

    void generateDynamicLink(String id, String name, String type);

    void shareWithoutLink(String title);
}
