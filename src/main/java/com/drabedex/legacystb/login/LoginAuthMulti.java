/*
 * Empty screen that the login screen opens on the back key.
 */
package com.drabedex.legacystb.login;

import androidx.appcompat.app.AppCompatActivity;

public class LoginAuthMulti extends AppCompatActivity {
}
