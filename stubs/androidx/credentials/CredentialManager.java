package androidx.credentials;

import android.content.Context;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.credentials' Credential Manager with Google's account chooser (a sign-in
 * service, not rebuilt here). A request waits until a test answers it: {@link #pickAccount} is the
 * user choosing an account, {@link #cancel} the user closing the chooser.
 */
public class CredentialManager {

    /** Where the chooser's answer goes. */
    public interface Callback {
        void onResult(GoogleIdTokenCredential credential);

        void onError(Exception error);
    }

    private static final List<Callback> pending = new ArrayList<>();

    private CredentialManager() {
    }

    public static CredentialManager create(Context context) {
        return new CredentialManager();
    }

    /** Opens the chooser for a Google ID token for {@code serverClientId}. */
    public void getCredentialAsync(Context context, String serverClientId, Callback callback) {
        synchronized (pending) {
            pending.add(callback);
        }
    }

    /** The user picks this account: every open request gets it. Returns how many requests were open. */
    public static int pickAccount(GoogleIdTokenCredential credential) {
        List<Callback> open = takePending();
        for (Callback callback : open) {
            callback.onResult(credential);
        }
        return open.size();
    }

    /** The user closes the chooser. Returns how many requests were open. */
    public static int cancel() {
        List<Callback> open = takePending();
        for (Callback callback : open) {
            callback.onError(new Exception("User cancelled the selector"));
        }
        return open.size();
    }

    private static List<Callback> takePending() {
        synchronized (pending) {
            List<Callback> open = new ArrayList<>(pending);
            pending.clear();
            return open;
        }
    }
}
