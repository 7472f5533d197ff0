/*
 * Holds a user id and a flag; only the flag has a getter.
 */
package com.tornevo.core.model;

public class LiveUserModel {

    private String userId;
    private String userFlag;

    public String getUserFlag() {
        return userFlag;
    }
}
