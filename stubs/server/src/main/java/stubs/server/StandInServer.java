/*
 * Stand-in server: one program in place of every outside service the app talks to (its REST
 * backend, PubNub, Branch, uploads, stats intakes, Giphy, YouTube Data and the video CDN).
 * It listens on a loopback port, keeps its state in memory seeded from seed.json, and computes
 * every answer from the request and that state. Run alone: java stubs.server.StandInServer [port]
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Answers one request; the path variables of its route are in the request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** A part of the stand-in that registers its routes when the server starts. */
    public interface Service {
        void register(StandInServer server);
    }

    private static final class Route {
        final String host;
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String host, String method, String pattern, Handler handler) {
            this.host = host;
            this.method = method;
            this.pattern = split(pattern);
            this.handler = handler;
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer mHttp;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Route> mRoutes = new ArrayList<>();
    private final List<Service> mServices;
    private final Store mStore;

    private StandInServer(int port) throws IOException {
        mStore = Store.seeded();
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        mHttp.setExecutor(mExecutor);
        mHttp.createContext("/", this::dispatch);
        mServices = services();
        for (Service service : mServices) {
            service.register(this);
        }
    }

    /** The parts of the stand-in, in the order their routes are tried. */
    private static List<Service> services() {
        List<Service> services = new ArrayList<>();
        services.add(new PubNub());
        services.add(new SignIn());
        services.add(new Branch());
        services.add(new ThorUsers());
        services.add(new ThorChannels());
        services.add(new ThorHangs());
        services.add(new ThorTosses());
        services.add(new ThorSocial());
        services.add(new HTStats());
        services.add(new VideoCdn());
        services.add(new CStatsIntake());
        services.add(new Giphy());
        services.add(new YouTubeData());
        services.add(new PhotoUploads());
        return services;
    }

    /** Starts a stand-in on the given loopback port, or on a free one when the port is 0. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.mHttp.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /** Where the app's settings point: http://127.0.0.1:port (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return mStore;
    }

    /** The running part of the given type, e.g. to publish on PubNub from a backend endpoint. */
    public <T extends Service> T service(Class<T> type) {
        for (Service service : mServices) {
            if (type.isInstance(service)) {
                return type.cast(service);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " in the stand-in");
    }

    public void stop() {
        mHttp.stop(0);
        mExecutor.shutdownNow();
    }

    /** Routes METHOD pattern: "{name}" matches one path segment, a last "**" the rest. */
    public void route(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(null, method, pattern, handler));
    }

    /** A route for requests to a host name fixed in the app, which reach here as a proxy. */
    public void route(String host, String method, String pattern, Handler handler) {
        mRoutes.add(new Route(host, method, pattern, handler));
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            if (host != null) {
                host = host.replaceAll(":\\d+$", "");
            }
            String[] segments = split(uri.getRawPath() == null ? "/" : uri.getRawPath());
            reply = null;
            for (Route route : mRoutes) {
                if (route.host != null && !route.host.equalsIgnoreCase(host)) {
                    continue;
                }
                if (!route.method.equals("*") && !route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                    continue;
                }
                Request request = Request.match(this, exchange, host, route.pattern, segments);
                if (request != null) {
                    reply = route.handler.handle(request);
                    break;
                }
            }
            if (reply == null) {
                reply = Reply.error(404, "no route for " + exchange.getRequestMethod() + " " + uri);
            }
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        send(exchange, reply);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (String[] header : reply.headers) {
            exchange.getResponseHeaders().add(header[0], header[1]);
        }
        boolean noBody = reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod())
                || reply.status == 204 || reply.status == 304;
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    static JsonElement toJson(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }
}
