// Stand-in for the railway API server (api.railwayapi.com), which can't be had here.
// A small HTTP server that answers the app's three GET requests from stubs/railwayapi/trains.json,
// computing each answer from the request; an unknown train or path gets 404. Tests and the host
// launcher start it on 127.0.0.1 and point the JVM's http.proxyHost / http.proxyPort at it, so
// the app's own URLs stay as they are.
package railwayapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RailwayApiServer implements HttpHandler {

    static final String DATE = "(\\d{2}-\\d{2}-\\d{4})";
    /**
     * Any apikey segment is accepted; the public API checks the key.
     */
    static final Pattern CANCELLED = Pattern.compile("/cancelled/date/" + DATE + "/apikey/[^/]+/?");
    static final Pattern BETWEEN = Pattern.compile("/between/source/(\\w+)/dest/(\\w+)/date/" + DATE + "/apikey/[^/]+/?");
    static final Pattern ROUTE = Pattern.compile("/route/train/(\\w+)/apikey/[^/]+/?");

    final JSONArray trains;

    RailwayApiServer(JSONArray trains) {
        this.trains = trains;
    }

    /** Starts the server on a free port of 127.0.0.1 and sends the JVM's HTTP traffic to it. */
    public static void startAsProxy() throws IOException, JSONException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/railwayapi/trains.json")), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new RailwayApiServer(new JSONArray(data)));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = null;
        try {
            reply = answer(exchange.getRequestURI().getPath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] body = (reply == null ? "Not Found" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    JSONObject answer(String path) throws JSONException {
        Matcher m;
        if ((m = CANCELLED.matcher(path)).matches()) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < trains.length(); i++) {
                JSONObject train = trains.getJSONObject(i);
                if (isCancelled(train, m.group(1))) {
                    JSONArray route = train.getJSONArray("route");
                    JSONObject first = route.getJSONObject(0);
                    list.put(new JSONObject().put("number", train.getString("number")).put("name", train.getString("name"))
                            .put("source", first.getString("code"))
                            .put("dest", route.getJSONObject(route.length() - 1).getString("code"))
                            .put("start_time", first.getString("schdep")));
                }
            }
            return new JSONObject().put("trains", list);
        }
        if ((m = BETWEEN.matcher(path)).matches()) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < trains.length(); i++) {
                JSONObject train = trains.getJSONObject(i);
                JSONArray route = train.getJSONArray("route");
                int from = stop(route, m.group(1));
                int to = stop(route, m.group(2));
                // Only a train that runs that day and calls at the source before the destination
                if (from >= 0 && to > from && !isCancelled(train, m.group(3))) {
                    list.put(new JSONObject().put("number", train.getString("number")).put("name", train.getString("name"))
                            .put("src_departure_time", route.getJSONObject(from).getString("schdep"))
                            .put("dest_arrival_time", route.getJSONObject(to).getString("scharr")));
                }
            }
            return new JSONObject().put("train", list);
        }
        if ((m = ROUTE.matcher(path)).matches()) {
            for (int i = 0; i < trains.length(); i++) {
                JSONObject train = trains.getJSONObject(i);
                if (train.getString("number").equals(m.group(1))) {
                    return new JSONObject().put("route", train.getJSONArray("route"));
                }
            }
        }
        return null;
    }

    static boolean isCancelled(JSONObject train, String date) throws JSONException {
        JSONArray dates = train.getJSONArray("cancelled");
        for (int i = 0; i < dates.length(); i++) {
            if (dates.getString(i).equals(date)) {
                return true;
            }
        }
        return false;
    }

    static int stop(JSONArray route, String code) throws JSONException {
        for (int i = 0; i < route.length(); i++) {
            if (route.getJSONObject(i).getString("code").equalsIgnoreCase(code)) {
                return i;
            }
        }
        return -1;
    }
}
