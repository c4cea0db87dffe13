/*
 * Kinds of downloadable content, used to pick the storage index and to filter items.
 */
package com.evrivo.core.loadbase;

public enum DownloadType {
	WORDS, SOUND
}
