/*
 * Contract for an object that accepts appended values and returns its text.
 */
package com.evrivo.translation;

public interface TextSink {

	public void append(Object txt);

	public CharSequence text();
}
