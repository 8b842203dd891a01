/*
 * Wrapper of the parsed Login list. getLogins returns it as parsed, which is null when the reply
 * has no logins.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Reply of initEBankLogin: the login methods the chosen bank offers.
 */
public class BankInputInfo {
    @Expose
    private List<Login> logins;

    public List<Login> getLogins() {
        return logins;
    }
}
