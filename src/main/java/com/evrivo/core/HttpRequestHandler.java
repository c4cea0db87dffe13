/*
 * Answers one HTTP GET on a socket channel by streaming the bytes that the owning LocalImageServer
 * maps to the request path. run reads and parses the request line. sendResource looks the path up
 * in owner.imagePaths and opens it through owner.source. Anything unmapped or not a GET gets a
 * bare 404, and the channel is closed when run ends.
 */
package com.evrivo.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public final class HttpRequestHandler implements Runnable {

    private final SocketChannel channel;
    final LocalImageServer owner;
    private CharsetDecoder decoder;
    private CharsetEncoder encoder;

    public HttpRequestHandler(final LocalImageServer owner, final SocketChannel channel) {
        this.owner = owner;
        this.channel = channel;
        // Request and response headers are handled as US-ASCII text only.
        final Charset US_ASCII = Charset.forName("US-ASCII");
        decoder = US_ASCII.newDecoder();
        encoder = US_ASCII.newEncoder();
    }

    private final void sendNotFound() throws IOException {
        // Status line plus the blank line ending the headers, with no body.
        final ByteBuffer buffer = encoder.encode(CharBuffer.wrap("HTTP/1.0 404 ERR\n\n"));
        channel.write(buffer);
    }

    private void sendResource(final String name) throws IOException {
        final String partName = (String) owner.imagePaths.get(name);
        if (partName == null) {
            sendNotFound();
        } else {
        	InputStream in = owner.source.open(partName);
        	try {
        		// Content-Length comes from available() on the fresh stream, so it matches the
        		// body only when that call reports the full remaining size.
        		int len = in.available();
        		String mime = owner.source.getMimeType();
        		channel.write(encoder.encode(CharBuffer.wrap("HTTP/1.0 200 OK\n" + "Content-Length: " + len + '\n'
        													+ "Content-Type: " + mime + '\n' + '\n')));
        		byte[] buf = new byte[8196];
        		int count = 0;
        		while ((count = in.read(buf)) != -1) {
        			channel.write(ByteBuffer.wrap(buf, 0, count));
        		}
        	} finally {
        		in.close();
        	}
        }
    }

    public final void run() {
        final ByteBuffer buffer = ByteBuffer.allocate(1024);
        String path = null;
        try {
            // reads until one GET request has been answered or the stream ends
            while (path == null && channel.read(buffer) != -1) {
                // Switches the buffer from filling to reading so the decoder sees just the bytes
                // received.
                buffer.flip();

                final CharBuffer request = decoder.decode(buffer);
                final char[] methodChars = new char[3];
                // The method and path are parsed from this chunk alone, so the whole request line
                // must arrive in one read; e.g. GET /img/a.png HTTP/1.0 gives start 4, end at the
                // next space, path /img/a.png.
                System.arraycopy(request.array(), 0, methodChars, 0, methodChars.length);
                if (new String(methodChars).equals("GET")) {
                    int start = "GET ".length();
                    int end = start;
                    while (!Character.isWhitespace(request.charAt(end))) {
                        ++end;
                    }
                    final char[] pathChars = new char[end - start];
                    System.arraycopy(request.array(), start, pathChars, 0, end - start);
                    path = new String(pathChars);
                    sendResource(path);
                } else {
                    // path stays null after a 404, so the loop reads again.
                    sendNotFound();
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                channel.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }
}
