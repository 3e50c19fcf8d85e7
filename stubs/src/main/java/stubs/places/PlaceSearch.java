/*
 * Stand-in for the place text-search server (the maps place search can't be had here): a loopback
 * HTTP server answering POST /v1/places:searchText {"textQuery"} with the places it holds whose
 * name or address contains the text (any case), and POST /v1/places:searchNearby
 * {"locationRestriction":{"circle":{"center":{latitude,longitude},"radius"}}} with those within the
 * circle, nearest first, in the answer shape of that service.
 */
package stubs.places;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlaceSearch {
    private final Gson gson = new Gson();
    private final List<Map<String, Object>> places = new ArrayList<>();
    private HttpServer server;

    public synchronized void addPlace(String name, String address, double latitude, double longitude) {
        places.add(Map.of("displayName", Map.of("text", name, "languageCode", "en"), "formattedAddress", address,
                "location", Map.of("latitude", latitude, "longitude", longitude)));
    }

    /** Starts listening on the loopback address; port 0 takes a free one. Returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Request headers are never read, so no API key or field mask is needed and every place
        // comes back with all its fields; the real service refuses a request that has no field
        // mask.
        server.createContext("/v1/places:searchText", this::handle);
        server.createContext("/v1/places:searchNearby", this::nearby);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String text = body == null || !body.has("textQuery") ? "" : body.get("textQuery").getAsString().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> place : places) {
                String name = String.valueOf(((Map<?, ?>) place.get("displayName")).get("text")).toLowerCase(Locale.ROOT);
                String address = String.valueOf(place.get("formattedAddress")).toLowerCase(Locale.ROOT);
                // Matching here is only a case-blind substring test on name or address, with no
                // relevance ranking, and an empty query finds nothing.
                if (!text.isEmpty() && (name.contains(text) || address.contains(text))) found.add(place);
            }
        }
        answer(exchange, found);
    }

    private void nearby(HttpExchange exchange) throws IOException {
        JsonObject circle = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                .getAsJsonObject("locationRestriction").getAsJsonObject("circle");
        double lat = circle.getAsJsonObject("center").get("latitude").getAsDouble();
        double lng = circle.getAsJsonObject("center").get("longitude").getAsDouble();
        double radius = circle.get("radius").getAsDouble();
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> place : places) if (metres(place, lat, lng) <= radius) found.add(place);
        }
        // The results are always sorted nearest first, because this code reads no rankPreference;
        // the real service ranks nearby results by popularity unless the request asks for
        // distance.
        found.sort(java.util.Comparator.comparingDouble(place -> metres(place, lat, lng)));
        answer(exchange, found);
    }

    /** Distance on the earth's surface from the place to the point. */
    private static double metres(Map<String, Object> place, double lat, double lng) {
        Map<?, ?> location = (Map<?, ?>) place.get("location");
        double lat2 = Math.toRadians((Double) location.get("latitude"));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians((Double) location.get("longitude") - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private void answer(HttpExchange exchange, List<Map<String, Object>> found) throws IOException {
        byte[] answer = gson.toJson(Map.of("places", found)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
