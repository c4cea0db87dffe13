package com.input.PenNative;

/**
 * Stand-in for the handwriting SDK's PenReaderDictData: the recognition data file of a language.
 */
public class PenReaderDictData {
    public final String fileName;
    public final boolean inAssets;

    public PenReaderDictData(String fileName, boolean inAssets) {
        this.fileName = fileName;
        this.inAssets = inAssets;
    }
}
