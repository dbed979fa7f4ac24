// Stand-in for Android data binding's DataBindingUtil (no data-binding compiler here): sets the layout
// and returns the project's binding for it, as the compiler's generated mapper would.
package androidx.databinding;

import android.app.Activity;

import com.drabedex.legacystb.R;
import com.drabedex.legacystb.databinding.ActivityLoginBinding;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        // Other layouts give null here; data binding returns their generated bindings.
        if (layoutId != R.layout.activity_login)
            return null;
        return (T) new ActivityLoginBinding(activity.findViewById(android.R.id.content));
    }
}
