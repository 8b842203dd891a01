/*
 * One bank login option. Its snake_case field names are the JSON keys that Gson matches by
 * default, so they cannot be renamed without changing the mapping.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

/**
 * One login method of initEBankLogin (logins).
 */
public class Login {
    /**
     * "2", "128" and "256" take a bank card number as user name.
     */
    @Expose
    private String login_type;
    @Expose
    private String login_target;
    @Expose
    private String username_desc;
    @Expose
    private String password_desc;

    /**
     * The codes arrive as strings, so compare with equals("2") and not with == or an int.
     */
    public String getLogin_type() {
        return login_type;
    }

    public String getLogin_target() {
        return login_target;
    }

    public String getUsername_desc() {
        return username_desc;
    }

    public String getPassword_desc() {
        return password_desc;
    }
}
