/*
 * Base for formatters with open, close, content and flush hooks, plus a static decoder for
 * backslash-percent hex escapes.
 */
package com.evrivo.translation.format;

import android.text.TextUtils;

public abstract class TextFormatter {

	// replaces every "\%XX" sequence by the character with hex code XX
	public static String decodePercent(String s) {
	   
		if (!TextUtils.isEmpty(s)) {
	       StringBuffer strBuf = new StringBuffer(s);
	       int nIndex = strBuf.indexOf("\\%");
	       // For a\%41b the match at 1 is replaced by A, giving aAb. Searching resumes after the
	       // inserted character, so a decoded backslash never starts a new escape.
	       while (nIndex != -1) {
	           String strTemp = strBuf.substring(nIndex + 2, nIndex + 4);
	           char nValue = (char)Integer.parseInt(strTemp, 16);
	           strBuf.delete(nIndex, nIndex + 4);
	           strBuf.insert(nIndex, nValue);
	           nIndex = strBuf.indexOf("\\%",nIndex+1);
			}
	
			s = strBuf.toString();
	   	}
	   
	   return s;
	}

	public abstract void open();
	public abstract void close();

	public abstract boolean hasContent();
	public abstract String content();

	public abstract void flush();
}
