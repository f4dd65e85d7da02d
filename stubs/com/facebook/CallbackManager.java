package com.facebook;

/** Stand-in for the Facebook SDK's callback manager: the app only creates one. */
public interface CallbackManager {

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
