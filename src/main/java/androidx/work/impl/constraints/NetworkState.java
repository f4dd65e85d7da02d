/*
 * Immutable value holding four network flags. equals and hashCode compare every flag, so two
 * states with the same flags are equal and can stand for each other as map keys.
 */
package androidx.work.impl.constraints;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The parameters put validated second and metered third, which is not the order the fields are
     * declared in, so callers must follow this parameter order.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        return sb.append(this.isNotRoaming).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.isConnected != networkState.isConnected || this.isValidated != networkState.isValidated || this.isMetered != networkState.isMetered || this.isNotRoaming != networkState.isNotRoaming) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1 when true, and the running value is multiplied by 31 before the next
        // flag. With all four true this gives ((31+1)*31+1)*31+1 = 30784; with all false it gives
        // 0.
        int result = (this.isConnected ? 1 : 0) * 31;
        result = (result + (this.isValidated ? 1 : 0)) * 31;
        result = (result + (this.isMetered ? 1 : 0)) * 31;
        return result + (this.isNotRoaming ? 1 : 0);
    }
}
