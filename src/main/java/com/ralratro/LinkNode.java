/*
 * Doubly linked list node that unlinks itself, splicing neighbours together and clearing both
 * links.
 */
package com.ralratro;

public class LinkNode extends Node {
	public LinkNode next;
	public LinkNode prev;

	public final void unlink() {
		if (prev != null) {
			prev.next = next;
			next.prev = prev;
			next = null;
			prev = null;
		}
	}
}
