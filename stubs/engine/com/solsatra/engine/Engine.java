/*
 * Stand-in for the game engine's side of the JNI bridge. On a device the engine implements the
 * library's native methods; on the JVM the shadows beside this file do, under Robolectric, and
 * hand each call here. It keeps every call in order for tests to read and prints it as one line.
 */
package com.solsatra.engine;

import java.util.ArrayList;
import java.util.List;

public class Engine {
	public static final List<String> calls = new ArrayList<>();

	static void record(String line) {
		calls.add(line);
		System.out.println(line);
	}
}
