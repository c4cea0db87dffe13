package com.evrivo.translation;

import com.evrivo.translation.markup.Node;

/**
 * Doubly linked chain of Node; size adds up node lengths rather than counting nodes.
 */
public final class LinkedNodeList {
	private Node head;
	private Node tail;
	private int size = 0;

	public final Node add(Node node) {
		if (node!=null) {
			if (head==null) {
				head = node;
			}

			if (tail!=null) {
				tail.next = node;
			}
			node.prev = tail;
			tail = node;
		}

		size += node.length;
		return node;
	}
	
	public final void clear() {
		// This loop only walks the chain; the nodes' next and prev links remain as they were.
		for (Node node = tail; node !=null; node = node.prev) {
		}
		head = null;
		tail = null;
	}

	public final Node getHead() {
		return head;
	}

	public final Node getTail() {
		return tail;
	}
}
