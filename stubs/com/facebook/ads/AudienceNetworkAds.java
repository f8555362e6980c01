/*
 * Initialization always reports success without any network work, and isInAdsProcess always
 * answers false.
 */
package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's AudienceNetworkAds: start-up of an SDK that has no network. */
public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        public boolean isSuccess() {
            return true;
        }

        public String getMessage() {
            return "Audience Network stand-in: no network, no ads";
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult());
            }
        }
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }
}
