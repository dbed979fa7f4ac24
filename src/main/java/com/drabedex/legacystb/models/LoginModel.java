/*
 * Mutable holder for the typed credentials and the remember-me choice; the test reads the user
 * name back through MyApp.loginModel after a login.
 */
package com.drabedex.legacystb.models;

public class LoginModel {
    private String user_name;
    private String password;
    /**
     * False until set.
     */
    private boolean rememberMe;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
