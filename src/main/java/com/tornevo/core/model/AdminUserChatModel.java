/*
 * Holds a read status and a posting time, with no accessors declared.
 */
package com.tornevo.core.model;

public class AdminUserChatModel {

    private String readStatus;
    private long postedAt;
}
