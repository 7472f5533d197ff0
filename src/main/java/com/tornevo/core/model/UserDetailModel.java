/*
 * A mutable set of user profile fields, each written through its own setter. No getters are
 * declared, so these values are only ever set in this class.
 */
package com.tornevo.core.model;

public class UserDetailModel {

    private String email;
    private String userId;
    private String phone;
    private String username;
    private String name;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setName(String name) {
        this.name = name;
    }
}
