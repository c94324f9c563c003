/*
 * Circular doubly linked list of LinkNode items around a sentinel head. Nodes are appended at the
 * tail, polled from the front, and walked with a firstNode and nextNode cursor.
 */
package com.ralratro;

final class NodeList {
	private final LinkNode head = new LinkNode();
	private LinkNode cursor;

	public NodeList() {
		// An empty list is the sentinel pointing at itself, so head.next == head means empty in
		// every method below.
		head.next = head;
		head.prev = head;
	}

	public final void addLast(LinkNode node) {
		// A node still in a list is unlinked first, so it is never in two rings at once.
		if (node.prev != null) {
			node.unlink();
		}
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
	}

	public final LinkNode pollFirst() {
		LinkNode node;
		if ((node = head.next) == head) {
			return null;
		}
		node.unlink();
		return node;
	}

	public final LinkNode firstNode() {
		LinkNode node;
		if ((node = head.next) == head) {
			cursor = null;
			return null;
		}
		// The cursor holds the node after the one returned, so the caller may unlink the returned
		// node while iterating; nextNode needs firstNode to have run first.
		cursor = node.next;
		return node;
	}

	public final LinkNode nextNode() {
		LinkNode node;
		if ((node = cursor) == head) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}

	public final int size() {
		int count = 0;
		for (LinkNode node = head.next; node != head; node = node.next) {
			count++;
		}
		return count;
	}
}
