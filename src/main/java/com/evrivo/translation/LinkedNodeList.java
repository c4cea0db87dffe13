package com.evrivo.translation;

import com.evrivo.translation.blocks.Block;

/**
 * Doubly linked chain of Block; size adds up node lengths rather than counting nodes.
 */
public final class LinkedNodeList {
	private Block head;
	private Block tail;
	private int size = 0;

	public final Block add(Block node) {
		if (node!=null) {
			if (head==null) {
				head = node;
			}

			if (tail!=null) {
				tail.next = node;
			}
			node.prev = tail;
			tail = node;
			size += node.length;
		}

		return node;
	}
	
	public final void clear() {
		// This loop only walks the chain; the nodes' next and prev links remain as they were.
		for (Block node = tail; node !=null; node = node.prev) {
		}
		head = null;
		tail = null;
	}

	public final Block getHead() {
		return head;
	}

	public final Block getTail() {
		return tail;
	}
}
