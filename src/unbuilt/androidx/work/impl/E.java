package androidx.work.impl;

import android.view.View;

import androidx.compose.foundation.text.V;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.D0;
import com.google.android.play.core.assetpacks.E0;

/**
 * One Runnable for several unrelated tasks: a picks the task, and the types that b and c must hold
 * depend on it. A mismatch fails with ClassCastException only when run() executes.
 */
public final class E implements Runnable {
    public final int a;
    public final Object c;
    public final Object b;

    public E(int kind, Object owner, Object payload) {
        this.a = kind;
        this.c = owner;
        this.b = payload;
    }

    // Same as the three-argument form, with the two objects given in the opposite order.
    public E(int kind, Object payload, Object owner, boolean payloadFirst) {
        this.a = kind;
        this.b = payload;
        this.c = owner;
    }

    // The kind chosen at construction selects which task runs.
    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                G wrapper = (G) this.c;
                // Returns without waiting on the payload when the result's state field already
                // holds an a.b instance.
                if (wrapper.p.a_4 instanceof androidx.work.impl.utils.futures.a.b) {
                    return;
                }
                // get() blocks until the payload future completes. Any throwable from it, the log
                // or wrapper.e.c() goes to p.j, so p.k is reached only after success.
                try {
                    ((com.google.common.util.concurrent.c) this.b).get();
                    androidx.work.n logger = androidx.work.n.d();
                    String tag = G.r;
                    logger.a(tag, "Starting work for " + wrapper.d.c);
                    wrapper.p.k(wrapper.e.c());
                    return;
                } catch (Throwable throwable) {
                    wrapper.p.j(throwable);
                    return;
                }
            case 1:
                ((com.google.android.play.core.assetpacks.w) this.b).f((AssetPackState) this.c);
                return;
            case 2:
                E0 handler = (E0) this.b;
                // Throws NullPointerException here when the handler is null, before the request is
                // read.
                handler.getClass();
                D0 request = (D0) this.c;
                handler.a.a(request.e, request.b, request.d);
                return;
            default:
                easypay.appinvoke.actions.n action = (easypay.appinvoke.actions.n) this.c;
                Fragment fragment = action.d_3;
                // Runs only while the action's fragment exists and is resumed; otherwise the
                // message is not logged.
                if (fragment == null || !fragment.isResumed()) {
                    return;
                }
                V.H(this, "Show Log Called :Minimizing Assist:Reason = " + (String) this.b);
                View view = action.d_3.h2;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
