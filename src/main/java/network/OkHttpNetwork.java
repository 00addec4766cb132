package network;

import okhttp3.OkHttpClient;

/** The HTTP stack a player engine loads media through. */
public final class OkHttpNetwork {
    private OkHttpNetwork() {
    }

    /** One OkHttp client plus the app key the engine sends with its requests. */
    public static class NetworkStack {
        public final OkHttpClient client;
        public String appKey;

        public NetworkStack(OkHttpClient client) {
            this.client = client;
        }
    }
}
