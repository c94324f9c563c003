/*
 * Checks that adding a linked node again moves it to the back, and that firstNode/nextNode
 * iteration goes on after the returned node is unlinked.
 */
package com.ralratro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class NodeListTest {

	@Test
	void iterationGoesOnWhenTheNodeJustReturnedIsUnlinked() {
		NodeList list = new NodeList();
		LinkNode[] nodes = {new LinkNode(), new LinkNode(), new LinkNode()};
		for (LinkNode node : nodes) {
			list.addLast(node);
		}
		// nodes[0] moves behind nodes[2], so the loop sees 1, 2, 0, three nodes and not four.
		list.addLast(nodes[0]);
		int seen = 0;
		for (LinkNode node = list.firstNode(); node != null; node = list.nextNode()) {
			assertSame(nodes[(seen + 1) % 3], node);
			if (seen++ != 1) {
				node.unlink();
			}
		}
		assertEquals(3, seen);
		assertEquals(1, list.size());
		assertSame(nodes[2], list.pollFirst());
		assertNull(list.pollFirst());
		assertNull(list.firstNode());
	}
}
