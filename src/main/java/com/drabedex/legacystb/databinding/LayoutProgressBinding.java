/*
 * Exposes the progress area, whose root view must itself be a ProgressBar, or the cast throws.
 */
package com.drabedex.legacystb.databinding;

import android.view.View;
import android.widget.ProgressBar;

public class LayoutProgressBinding {
    public final ProgressBar progressView;

    public LayoutProgressBinding(View root) {
        progressView = (ProgressBar) root;
    }
}
