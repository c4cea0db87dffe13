/*
 * Starts a single local HTTP server on the first start call; later calls do nothing. Each request
 * maps its path to a file under ROOT, reads that file from the requested offset to its end into
 * memory, and sends it with its exact length.
 */
package com.evrivo.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;

/**
 * Stand-in for the bases' download server: serves the files of stubs/data on 127.0.0.1:18080 (the catalog's URLs),
 * honouring "Range: bytes=N-" (206, or 416 past the end). A path listed in {@link #failing} answers 500.
 */
public final class DownloadServer {
    public static final int PORT = 18080;
    public static final File ROOT = new File("stubs/data");
    public static final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", DownloadServer::serve);
        server.start();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(ROOT, name);
        if (failing.contains(name) || !file.isFile()) {
            exchange.sendResponseHeaders(failing.contains(name) ? 500 : 404, -1);
            exchange.close();
            return;
        }
        long length = file.length();
        long from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Long.parseLong(range.substring(6, range.indexOf('-')));
            if (from >= length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        byte[] body = new byte[(int) (length - from)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(from);
            in.readFully(body);
        }
        exchange.sendResponseHeaders(range != null ? 206 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
