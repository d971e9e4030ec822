// Stand-in for androidx.viewbinding's ViewBindings (the viewbinding library is not served here; the shrunk code calls
// it as o2.h0_2.u), written from its callers: findChildViewById(root, id) finds the view of that id among root's
// children, not root itself; null when there is none.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
