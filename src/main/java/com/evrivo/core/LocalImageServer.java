/*
 * Serves images over a loopback HTTP socket, with one server per ResourceSource cached in a static
 * map. getServer binds a ServerSocketChannel on localhost, trying ports from a shared counter
 * until a bind succeeds. It then starts a thread running the accept loop, which hands each
 * connection to an HttpRequestHandler on a single-thread executor. registerImage records a request
 * path and returns the matching http URI on this server's port.
 */
package com.evrivo.core;

import android.net.Uri;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalImageServer implements Runnable {

    final ResourceSource source;
    private ExecutorService executor;
    private int port = 4000;
    Map imagePaths;
    private ServerSocketChannel channel;
    /**
     * Shared by all servers, so every allocation, for a new server or a retry after a failed bind,
     * takes the next number. Numbers are never handed back.
     */
    private static int nextPort = 4000;
    private static HashMap servers = new HashMap();

    private LocalImageServer(ResourceSource resourceSource) {
        this.source = resourceSource;
        this.executor = Executors.newSingleThreadExecutor();
        // Replaces the field's initial 4000 with the next counter value.
        this.port = allocatePort();
        this.imagePaths = new ConcurrentHashMap();
    }

    private static synchronized int allocatePort() {
        return nextPort++;
    }

    public static LocalImageServer getServer(ResourceSource resourceSource) {
        LocalImageServer server = (LocalImageServer) servers.get(resourceSource);
        if (server == null) {
            server = new LocalImageServer(resourceSource);
            servers.put(resourceSource, server);
            boolean started = false;
            // Loops until a bind succeeds. On failure the channel is closed and the next port is
            // tried: if 4000 is taken, 4001 is tried next.
            while (!started) {
                try {
                    server.channel = ServerSocketChannel.open();
                    server.channel.socket().bind(new InetSocketAddress(InetAddress.getByName("localhost"), server.port));
                    started = true;
                    (new Thread(server)).start();
                } catch (IOException e) {
                    try {
                        server.channel.close();
                    } catch (Exception ee) {
                    }
                    server.port = allocatePort();
                }
            }
        }
        return server;
    }

    public Uri registerImage(CharSequence word, int width, int height) {
        // The word "cat" at 100 by 50 gives "cat_100_50.jpg".
        String fileName = new StringBuilder(word).append("_").append(width).append("_").append(height).append(".jpg").toString();

        // The key is the encoded path that the URI below carries. The value is the file name without
        // its ".jpg" extension.
        imagePaths.put("/" + Uri.encode(fileName), fileName.substring(0, fileName.length() - 4));

        return new Uri.Builder().scheme("http").encodedAuthority("localhost" + ":" + port).appendPath(fileName).build();
    }

    /**
     * Accepts connections until accept throws, for example after the channel closes. It then shuts
     * the executor down: queued handlers still finish, but no new ones are accepted.
     */
    @Override
    public void run() {
        boolean started = true;
        while (started) {
            try {
                HttpRequestHandler handler = new HttpRequestHandler(this, channel.accept());
                executor.execute(handler);
            } catch (IOException e) {
                started = false;
                executor.shutdown();
            }
        }
    }
}
