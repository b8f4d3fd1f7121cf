/*
 * Stand-in for the AdMob SDK (not served from Maven Central): only the members this app calls.
 * No ad is ever served.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** The ids of the devices that get test ads. */
public class RequestConfiguration {

    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = new ArrayList<>(testDeviceIds);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
