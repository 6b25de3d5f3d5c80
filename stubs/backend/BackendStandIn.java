package backend;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's own server (and the other web APIs it calls), for the start command and
 * the tests. It is a local HTTP server (okhttp's MockWebServer does the serving) that answers each
 * request with the JSON file kept for its path in a data folder that the caller names, and records
 * every request so that a caller can check what the app sent. It holds no logic and no data.
 *
 * Path to file: the query string is dropped, %XX escapes are decoded, repeated slashes count as
 * one, and leading and trailing slashes go; the reply is then the file {@code <dir>/<path>.json}.
 * So "/haitao/buy_v3/?a=1" and "//haitao//buy_v3" both answer with {@code <dir>/haitao/buy_v3.json},
 * "/get_app_version" with {@code <dir>/get_app_version.json}, and "/" with {@code <dir>/index.json}.
 * A path without a file (or one that leaves the folder) gets 404 with an empty body.
 *
 * Point the app at it with {@code Constants.url = backend.url();}.
 */
public class BackendStandIn {

    /** One request as the server received it. */
    public static final class Recorded {
        public final String method;
        /** The path as sent, query string included. */
        public final String rawPath;
        /** The path as it maps to a file (see the class comment), e.g. "haitao/buy_v3". */
        public final String path;
        /** The query string without '?', or "" when there is none. */
        public final String query;
        /** The body as UTF-8 text, "" when there is none. */
        public final String body;
        public final Map<String, String> headers;
        /** Whether a file answered it (200) or not (404). */
        public final boolean answered;

        Recorded(String method, String rawPath, String body, Map<String, String> headers, boolean answered) {
            this.method = method;
            this.rawPath = rawPath;
            int q = rawPath.indexOf('?');
            this.query = q < 0 ? "" : rawPath.substring(q + 1);
            this.path = normalize(rawPath);
            this.body = body;
            this.headers = headers;
            this.answered = answered;
        }

        @Override
        public String toString() {
            return method + " " + rawPath + (answered ? " 200" : " 404") + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final File dataDir;
    private final List<Recorded> requests = new ArrayList<Recorded>();
    /** Per recorded request: whether takeRequest has handed it out. */
    private final List<Boolean> taken = new ArrayList<Boolean>();

    /** @param dataDir the folder whose files answer the requests */
    public BackendStandIn(File dataDir) {
        this.dataDir = dataDir;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    public void start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The server's base address, ending with '/', e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public File dataDir() {
        return dataDir;
    }

    /** The file that answers a path (which need not exist), or null when the path leaves the folder. */
    public File fileFor(String path) {
        String p = normalize(path);
        if (p.isEmpty()) {
            p = "index";
        }
        for (String part : p.split("/")) {
            if (part.equals("..") || part.equals(".")) {
                return null;
            }
        }
        return new File(dataDir, p + ".json");
    }

    /**
     * Drops the query string, decodes %XX escapes, treats repeated slashes as one and removes
     * leading and trailing slashes: "//a//b/?x=1" gives "a/b".
     */
    public static String normalize(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        try {
            p = URLDecoder.decode(p.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            // keep the path as sent
        }
        p = p.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private MockResponse answer(RecordedRequest request) {
        String rawPath = request.getPath() == null ? "/" : request.getPath();
        // Sent through the stand-in as an HTTP proxy, a request names its whole address (MockWebServer
        // then reports the path "/"): keep the address, so a host the code names can be answered,
        // e.g. "http://www.kuaidi100.com/query" from <dir>/http:/www.kuaidi100.com/query.json.
        String[] line = request.getRequestLine().split(" ");
        if (line.length > 1 && line[1].startsWith("http")) {
            rawPath = line[1];
        }
        String body = request.getBody().readUtf8();
        Map<String, String> headers = new LinkedHashMap<String, String>();
        Headers h = request.getHeaders();
        for (int i = 0; i < h.size(); i++) {
            headers.put(h.name(i), h.value(i));
        }
        File file = fileFor(rawPath);
        MockResponse response;
        boolean answered = false;
        if (file != null && file.isFile()) {
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = null;
            }
            answered = text != null;
            response = text == null ? new MockResponse().setResponseCode(500)
                    : new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
        } else {
            response = new MockResponse().setResponseCode(404);
        }
        synchronized (requests) {
            requests.add(new Recorded(request.getMethod(), rawPath, body, headers, answered));
            taken.add(Boolean.FALSE);
            requests.notifyAll();
        }
        return response;
    }

    /** Every request received so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<Recorded>(requests);
        }
    }

    /** The requests received so far for a path (compared after {@link #normalize}). */
    public List<Recorded> requests(String path) {
        String p = normalize(path);
        List<Recorded> out = new ArrayList<Recorded>();
        for (Recorded r : requests()) {
            if (r.path.equals(p)) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * Waits up to timeoutMillis for a request to the path that no earlier call has returned, and
     * returns it (oldest first), or null when none came in time.
     */
    public Recorded takeRequest(String path, long timeoutMillis) throws InterruptedException {
        String p = normalize(path);
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (requests) {
            while (true) {
                for (int i = 0; i < requests.size(); i++) {
                    if (!taken.get(i) && requests.get(i).path.equals(p)) {
                        taken.set(i, Boolean.TRUE);
                        return requests.get(i);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                requests.wait(left);
            }
        }
    }

    /** Waits up to timeoutMillis until at least count requests have come in; returns how many did. */
    public int awaitRequests(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (requests) {
            while (requests.size() < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                requests.wait(left);
            }
            return requests.size();
        }
    }
}
