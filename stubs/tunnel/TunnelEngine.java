/*
 * Stand-in for the tunnel engine that would carry the VPN's packets (a proxy core that is not
 * rebuilt here). BoxService hands it the configuration text from v2/serve-account-region/config;
 * it checks that the text parses as such a configuration (a JSON object with an "outbounds" list)
 * and holds it while running. It moves no packets.
 */
package tunnel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class TunnelEngine {
    private JsonObject config;

    /** Throws on text that is not a configuration. */
    public void start(String text) {
        JsonObject parsed = JsonParser.parseString(text).getAsJsonObject();
        if (!parsed.has("outbounds") || !parsed.get("outbounds").isJsonArray()) {
            throw new IllegalArgumentException("configuration without outbounds");
        }
        config = parsed;
    }

    public void close() {
        config = null;
    }
}
