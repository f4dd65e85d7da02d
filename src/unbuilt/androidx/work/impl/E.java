package androidx.work.impl;

import android.view.View;

import androidx.compose.foundation.text.V;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.D0;
import com.google.android.play.core.assetpacks.E0;

/**
 * One Runnable for several unrelated tasks: kind picks the task, and the types that payload and owner
 * must hold depend on it. A mismatch fails with ClassCastException only when run() executes.
 */
public final class E implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public E(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    // Same as the three-argument form, with the two objects given in the opposite order.
    public E(int kind, Object payload, Object owner, boolean payloadFirst) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    // The kind chosen at construction selects which task runs.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                G wrapper = (G) this.owner;
                // Returns without waiting on the payload when the result's state field already
                // holds an a.b instance.
                if (wrapper.p.a_4 instanceof androidx.work.impl.utils.futures.a.b) {
                    return;
                }
                // get() blocks until the payload future completes. Any throwable from it, the log
                // or wrapper.e.c() goes to p.j, so p.k is reached only after success.
                try {
                    ((com.google.common.util.concurrent.c) this.payload).get();
                    androidx.work.n logger = androidx.work.n.d();
                    logger.a(G.r, "Starting work for " + wrapper.d.c);
                    wrapper.p.k(wrapper.e.c());
                    return;
                } catch (Throwable throwable) {
                    wrapper.p.j(throwable);
                    return;
                }
            case 1:
                ((com.google.android.play.core.assetpacks.w) this.payload).f((AssetPackState) this.owner);
                return;
            case 2:
                E0 handler = (E0) this.payload;
                // Throws NullPointerException here when the handler is null, before the request is
                // read.
                handler.getClass();
                D0 request = (D0) this.owner;
                handler.a.a(request.e, request.b, request.d);
                return;
            default:
                easypay.appinvoke.actions.n action = (easypay.appinvoke.actions.n) this.owner;
                Fragment fragment = action.d_3;
                // Runs only while the action's fragment exists and is resumed; otherwise the
                // message is not logged.
                if (fragment == null || !fragment.isResumed()) {
                    return;
                }
                V.H(this, "Show Log Called :Minimizing Assist:Reason = " + this.payload);
                View view = action.d_3.h2;
                if (view != null) {
                    view.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
