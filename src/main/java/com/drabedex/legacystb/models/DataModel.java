/*
 * Holds a login-themes URL that nothing here sets; until something sets it, it reads null.
 */
package com.drabedex.legacystb.models;

public class DataModel {
    private String login_themes_url;

    public String getLogin_themes_url() {
        return login_themes_url;
    }
}
