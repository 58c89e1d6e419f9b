package com.yd.saas.base.interfaces;

/** Stand-in for the YD ad SaaS: the material of an ad. */
public interface AdMaterial {

    /** The material of one ad network's ad: network, SDK version and the material as JSON. */
    final class AdMaterialData {

        private final int network;
        private final String sdkVersion;
        private final String json;

        private AdMaterialData(int network, String sdkVersion, String json) {
            this.network = network;
            this.sdkVersion = sdkVersion;
            this.json = json;
        }

        public static AdMaterialData create(int network, String sdkVersion, String json) {
            return new AdMaterialData(network, sdkVersion, json);
        }
    }
}
