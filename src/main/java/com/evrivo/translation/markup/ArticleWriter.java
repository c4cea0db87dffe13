/*
 * Renders a LinkedNodeList of blocks as HTML into an ArticleOutput. write hands the articles to an
 * inner BlockWriter that shares this output and buffer, and sets started. finish then walks the
 * buffer from its head with a SpanWriter, escaping text blocks into style spans and passing other
 * blocks to the BlockWriter.
 */
package com.evrivo.translation.markup;

import android.text.TextUtils;

import com.evrivo.translation.ArticleOutput;
import com.evrivo.translation.LinkedNodeList;
import com.evrivo.translation.blocks.Block;
import com.evrivo.translation.blocks.BlockType;
import com.evrivo.wrappers.engine.JNIEngine;

import java.util.List;

public final class ArticleWriter extends MarkupWriter {

	private ArticleOutput out;
	private BlockWriter innerWriter;
	private boolean started;

	public ArticleWriter(ArticleOutput target, LinkedNodeList buffer) {
		super(buffer);
		out = target;
		innerWriter = new BlockWriter(target, buffer);
	}

	// start of the trailing run of delimiter characters in [start, end)
	private int findWordStart(String txt, int start, int end) {
		for (int i = end - 1; i >= start; --i) {
			if (!out.isDelimiter(txt.charAt(i))) return i + 1;
		}
		return start;
	}

	/**
	 * Closes any open style span and reference first, so the block's own markup is written outside
	 * them.
	 */
	private void writeEntry(SpanState spanState) {
		if (spanState.isOpen()) spanState.closeSpan();
		if (spanState.isInRef()) spanState.closeRef();
		innerWriter.writeBlock(spanState.currentEntry());
	}

	/**
	 * Reuses an open span if there is one and always leaves the span closed afterwards.
	 */
	private void writeSegment(SpanState spanState, String txt, int start, int end) {
		if (!spanState.isOpen()) spanState.openSpan();
		writeEscaped(txt, start, end);
		spanState.closeSpan();
	}

	private void emit(String txt) {
		out.append(txt);
	}

	private static void closeEntry(SpanState state) {
		state.closeSpan();
		state.closeRef();
	}

	private static void reopenEntry(SpanState state) {
		state.openRef();
		state.openSpan();
	}

	/**
	 * Escapes < and > and turns CR or LF into <br/>, each on its own, so CRLF gives two breaks.
	 * For "a<b" it writes "a", then "&lt;", then "b".
	 */
	private void writeEscaped(String array, int start, int end) {
		// begin is relative to start and marks the first unwritten character. Each special
		// character flushes the pending run before its replacement.
		int begin = 0;
		if (end - start > 0) {
			final int len = end - start;
			for (int i = 0; i < len; ++i) {
				switch (array.charAt(start + i)) {
				case '<':
					out.append(array.substring(begin + start, start
							+ i));
					out.append("&lt;");
					begin = i + 1;
					break;
				case '>':
					out.append(array.substring(begin + start, start
							+ i));
					out.append("&gt;");
					begin = i + 1;
					break;
				case '\n':
				case '\r':
					out.append(array.substring(begin + start, start
							+ i));
					out.append("<br/>");
					begin = i + 1;
					break;
				default:
					break;
				}
			}
			if ((start + begin) <= end) {
				out.append(array.substring(begin + start, end));
			}

		}
	}


	@Override
	public final void begin() {

	}

	@Override
	public final void write(List articles) {
		// Once this is set, finish sends text blocks that are neither a new paragraph nor a
		// paragraph title to the BlockWriter instead of escaping them.
		started = true;

		innerWriter.begin();
		innerWriter.write(articles);
	}

	@Override
	public final void finish() {

		Block iter = sink.getHead();
		SpanState spanState = new SpanWriter(out);
		spanState.setEntry(iter);

		String txt;

		// Morphology lists get no reference handling: every text block is escaped in its own style
		// span.
		if (out.getDictionary().getListType() == JNIEngine.eWordListType.MORPHOLOGY_ARTICLES) {
			do {
				switch (spanState.currentEntry().type) {
				case BlockType.TEXT:
					spanState.openSpan();
					txt = spanState.currentEntry().text;
					writeEscaped(txt, 0, txt.length());
					spanState.closeSpan();
					break;

				default:
					writeEntry(spanState);
					break;
				}
			} while (spanState.nextEntry());

		} else {
			do {
				switch (spanState.currentEntry().type) {
				case BlockType.TEXT:
					Block entry = spanState.currentEntry();
					final boolean notParTitle = started &&
										   !entry.newParagraph &&
										   !entry.paragraphTitle;
					if (!notParTitle) {
						txt = spanState.currentEntry().text;
						if (txt.length() == 1) {
							final char ch = txt.charAt(0);
							if (ch == '\n' || ch == '\r') {
								emit("<br/>");
								break;
							}
						}
						
						if (spanState.isMarked()) {
							entry = spanState.currentEntry();
							txt = entry.text;
							final int len = txt.length();
							
							// When this block follows another text block, a still-open reference
							// ends if the link changes, this text starts with a delimiter, or the
							// previous text ends with one.
							if (entry.prev != null && entry.prev.type == BlockType.TEXT) {
								
								if (spanState.isOpen()) 
									spanState.closeSpan();
								
								// close the open reference when the link changes or a delimiter separates the words
								boolean sameLinkId = out.isSameLink(entry.styleId, entry.prev.styleId);								
								String prevText = (entry.prev.text);
							
								if (spanState.isInRef() && (!sameLinkId || out.isDelimiter(txt.charAt(0)) || !TextUtils.isEmpty(prevText) && out.isDelimiter(prevText.charAt(prevText.length() - 1)))) {
									spanState.closeRef();
								}								
							}
							
							if(!spanState.isInRef() && !out.isDelimiter(txt.charAt(0))) {
								spanState.openRef();
							}
														
							spanState.openSpan();

							int start = 0;							
							// Worked case, with space as a delimiter and a reference open, for ab
							// cd: the space only clears the flag. Then c finds word start 2, so ab
							// is written and the span and reference close. The space goes into its
							// own span, and a new reference and span open for cd.
							for (int i = 0; i < len; ++i) {
								if (spanState.isInRef()) {									
									if(out.isDelimiter(txt.charAt(i))) {
										spanState.setInRef(false);																				
									}										
								} else if (!out.isDelimiter(txt.charAt(i))) {									
									final int word_start = findWordStart(txt, start, i);
									if (word_start == start) {										
										writeSegment(spanState, txt, start, i);	
										reopenEntry(spanState);
									} else {
										writeEscaped(txt, start, word_start);																			
										closeEntry(spanState);
										writeSegment(spanState, txt, word_start, i);										
										reopenEntry(spanState);
									}
									start = i;									
								}
							}

							// A trailing delimiter run gets its own span after the word's span and
							// reference close. So ab followed by a space yields ab, then the space
							// in a separate span.
							final int word_start = findWordStart(txt, start, len);

							if (out.isDelimiter(txt.charAt(len - 1))) {
								if(word_start > start) {
									writeEscaped(txt, start, word_start);
									closeEntry(spanState);																	
								}
								writeSegment(spanState, txt, word_start, len);																													
							} else {
								// Text ending in a word leaves its span and reference open for a
								// following text block. They close before a non-text block or
								// where highlighting stops.
								writeEscaped(txt, start, len);
								//If link is ended on the last word of line
								if(entry.next!=null) {										
									if (entry.next.type != BlockType.TEXT) {
										closeEntry(spanState);										
									} else if (entry.highlighted && !entry.next.highlighted) {
										if (entry.highlighted && !entry.next.highlighted) closeEntry(spanState);
									}
								}																	
							}

						} else {
							if (spanState.isOpen()) spanState.closeSpan();
							if (spanState.isInRef())spanState.closeRef();

							if (spanState.currentEntry().highlighted)
								out.append("<span shdd-hl>");

			    			spanState.openSpan();
			    			txt = spanState.currentEntry().text;
			    			writeEscaped(txt, 0, txt.length());
							spanState.closeSpan();

							if (spanState.currentEntry().highlighted)
							out.append("</span>");
						}
					}
					else writeEntry(spanState);
					
					break;

				default:
					writeEntry(spanState);
					break;
				}
			} while (spanState.nextEntry());

			// A final text block can leave its span and reference open, so both closing tags are
			// written after the loop.
			if((spanState.currentEntry()).type == BlockType.TEXT) {
				spanState.closeSpan();
				spanState.closeRef();
			}
		}
	}
}
