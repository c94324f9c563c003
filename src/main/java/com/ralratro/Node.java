/*
 * An empty base type with no fields or methods of its own.
 */
package com.ralratro;

public class Node {
}
