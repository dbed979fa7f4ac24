/*
 * Hand-written view holder for the login screen: the constructor looks every view up by id under
 * the given root, and the progress area gets its own binding around the view with id
 * layout_progress.
 */
package com.drabedex.legacystb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabedex.legacystb.R;

public class ActivityLoginBinding {
    public final ImageView imgBg;
    public final ImageView imgLogo;
    public final EditText edtId;
    public final EditText edtPass;
    public final CheckBox isRemember;
    public final TextView btnChecked;
    public final Button btnLogin;
    public final LayoutProgressBinding layoutProgress;

    public ActivityLoginBinding(View root) {
        imgBg = root.findViewById(R.id.img_bg);
        imgLogo = root.findViewById(R.id.img_logo);
        edtId = root.findViewById(R.id.edt_id);
        edtPass = root.findViewById(R.id.edt_pass);
        isRemember = root.findViewById(R.id.is_remember);
        btnChecked = root.findViewById(R.id.btn_checked);
        btnLogin = root.findViewById(R.id.btn_login);
        // That view must itself be a ProgressBar, because LayoutProgressBinding casts its root.
        layoutProgress = new LayoutProgressBinding(root.findViewById(R.id.layout_progress));
    }
}
