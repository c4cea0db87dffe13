package com.larvalabs.svgandroid;

/**
 * Stand-in for the svg-android library's SVGParseException.
 */
public class SVGParseException extends Exception {
    public SVGParseException(String message) {
        super(message);
    }
}
