/*
 * Empty screen that the login screen starts after a successful login.
 */
package com.drabedex.legacystb.initialization;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivityNew extends AppCompatActivity {
}
