// Stand-in for the maker's more-apps server, which can't be had: a JDK HttpServer on 127.0.0.1,
// on a port chosen when it starts, answering GET .../photo_video_creator_exit_1/<id> with the
// links and apps that it is given. Tests point Apis.Host at host().
package studio.zalriren.SplashExit.moreapps;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class MoreAppsServer {
    private final HttpServer server;

    public MoreAppsServer(String privacyLink, String moreAppsLink, MoreHolder... apps) throws Exception {
        JSONArray data = new JSONArray();
        for (MoreHolder app : apps) {
            data.put(new JSONObject().put("application_name", app.application_name)
                    .put("application_link", app.application_link).put("icon", app.icon));
        }
        byte[] answer = new JSONObject().put("privacy_link", privacyLink).put("ac_link", moreAppsLink)
                .put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestMethod().equals("GET")
                    && exchange.getRequestURI().getPath().matches(".*/photo_video_creator_exit_1/[^/]+");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? answer.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(answer);
            }
        });
        server.start();
    }

    public String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
