/*
 * Serializable wrapper around a single Gson-exposed authStatus string; ApplyProgressInfo uses it
 * for both its mobile-auth and credit-verify entries.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AuthStatusInfo implements Serializable {
	@Expose
	private String authStatus;

	public String getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}
	
	
}
