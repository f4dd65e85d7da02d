package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding (not served by the registry): the type a generated view binding
 * implements.
 */
public interface ViewBinding {
    View getRoot();
}
