package com.britenor.citysocial.standin;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's own backend server and for Qiniu's upload host, which can't be had here.
 * It serves on this machine's loopback (okhttp's MockWebServer) and points the app at itself
 * through the settings "citysocial.baseUrl" (read by Http) and "qiniu.upHost" (read by
 * QiniuUtils). Each path answers with the JSON registered for it, from code ({@link #answer}) or
 * from a folder of answer files whose relative paths are the request paths
 * ({@link #answersFrom}); a path with nothing registered answers
 * {"code":1,"message":"","object":null}. Every request is recorded with its form fields.
 * A multipart POST to "/" is a Qiniu form upload: the file is kept and its key (the SHA-1 of its
 * bytes) is answered.
 */
public class BackendStandIn {
    public static final String EMPTY_OK = "{\"code\":1,\"message\":\"\",\"object\":null}";
    private static BackendStandIn instance;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** A request the app sent: its path (no leading slash, no query) and its form fields. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields;
        public final Map<String, String> headers;

        Request(String path, Map<String, String> fields, Map<String, String> headers) {
            this.path = path;
            this.fields = fields;
            this.headers = headers;
        }

        @Override
        public String toString() {
            return path + " " + fields;
        }
    }

    /**
     * Starts the stand-in once per process (per class loader) and points the app's settings at it;
     * each call points them at it again, since another class loader's stand-in may have moved them.
     */
    public static synchronized BackendStandIn start() {
        if (instance == null) {
            instance = new BackendStandIn();
            try {
                instance.server.setDispatcher(instance.dispatcher());
                instance.server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String url = instance.server.url("/").toString();
        System.setProperty("citysocial.baseUrl", url);
        System.setProperty("qiniu.upHost", instance.server.getHostName() + ":" + instance.server.getPort());
        return instance;
    }

    /** Registers the JSON answer of a path such as "api/user/login.json". */
    public BackendStandIn answer(String path, String json) {
        answers.put(normalize(path), json);
        return this;
    }

    /** Registers every file below dir as the answer of its relative path. */
    public BackendStandIn answersFrom(File dir) throws IOException {
        String root = dir.getCanonicalPath();
        for (File f : listFiles(dir, new ArrayList<File>())) {
            String rel = f.getCanonicalPath().substring(root.length() + 1).replace(File.separatorChar, '/');
            answer(rel, new String(Files.readAllBytes(f.toPath()), Charset.forName("UTF-8")));
        }
        return this;
    }

    /** Forgets the registered answers, the recorded requests and the uploads. */
    public void reset() {
        answers.clear();
        requests.clear();
        uploads.clear();
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request sent to path, or null. */
    public Request last(String path) {
        String p = normalize(path);
        Request found = null;
        for (Request r : requests) {
            if (r.path.equals(p)) {
                found = r;
            }
        }
        return found;
    }

    /** The bytes uploaded under a key, or null. */
    public byte[] upload(String key) {
        return uploads.get(key);
    }

    private Dispatcher dispatcher() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = normalize(request.getPath());
                Map<String, String> headers = new LinkedHashMap<>();
                for (String name : request.getHeaders().names()) {
                    headers.put(name.toLowerCase(), request.getHeader(name));
                }
                String type = request.getHeader("Content-Type");
                if (path.isEmpty() && type != null && type.startsWith("multipart/")) {
                    byte[] body = request.getBody().readByteArray();
                    String key = sha1(body);
                    uploads.put(key, body);
                    requests.add(new Request(path, new LinkedHashMap<String, String>(), headers));
                    return json("{\"key\":\"" + key + "\",\"hash\":\"" + key + "\"}");
                }
                Map<String, String> fields = parseForm(request.getBody().readUtf8());
                requests.add(new Request(path, fields, headers));
                String answer = answers.get(path);
                return json(answer == null ? EMPTY_OK : answer);
            }
        };
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static String normalize(String path) {
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (body.isEmpty()) {
            return fields;
        }
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(name, value);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    private static List<File> listFiles(File dir, List<File> into) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    listFiles(f, into);
                } else {
                    into.add(f);
                }
            }
        }
        return into;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
