/*
 * Names where a translation request came from; BUFFER is its only value.
 */
package com.torvibex.dictionary;

enum TranslationSource
{
	BUFFER;

}
