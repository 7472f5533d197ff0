/*
 * Holds the answer to the Api's verifySignUp call as Gson reads it: an error code plus a nested
 * Data block with the session token and profile fields. Every field here is read-only through
 * getters.
 */
package com.tornevo.core.communication;

public class SignUpResponse {

    private int error;
    private Data data;

    public int getError() {
        return error;
    }

    public Data getData() {
        return data;
    }

    /**
     * The user's token and profile strings. The whole block is null when the answer carries no
     * data object.
     */
    public static class Data {

        private String token;
        private String userid;
        private String email;
        private String name;
        private String phone;
        private String username;
        private String state;

        public String getToken() {
            return token;
        }

        public String getUserid() {
            return userid;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getState() {
            return state;
        }
    }
}
