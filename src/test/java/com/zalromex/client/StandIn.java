package com.zalromex.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test support: starts the stand-in wash service (stubs/standin, standin.WashServer) in its own process on a free
 * port of 127.0.0.1, points the app at it (system property washcar.server) and stops it when the JVM exits.
 */
public final class StandIn {

	private StandIn() {
	}

	/** A fresh server seeded from the shipped washdata.txt; returns its address, e.g. http://127.0.0.1:40123. */
	public static String start() {
		return start(null);
	}

	/** A fresh server seeded from the given data file (null: the shipped washdata.txt). */
	public static String start(String dataFile) {
		List<String> cmd = new ArrayList<>();
		// Uses the java binary of the running JVM, so the server runs on the same Java as the
		// tests.
		cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		cmd.add("-cp");
		cmd.add(classPath());
		cmd.add("standin.WashServer");
		// Port 0 lets the server pick a free port, which it reports on its output.
		cmd.add("0");
		if (dataFile != null)
			cmd.add(dataFile);
		try {
			final Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			// Destroys the server process when the test JVM exits, even if no test stops it.
			Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
			// Capacity one. offer keeps the first listening line and drops any later one without
			// blocking.
			final BlockingQueue<String> port = new ArrayBlockingQueue<>(1);
			Thread reader = new Thread(() -> {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
					for (String line; (line = in.readLine()) != null; ) {
						// Other output goes to stderr, so server errors show up in the test log.
						if (line.startsWith("WashServer listening on "))
							port.offer(line.substring("WashServer listening on ".length()).trim());
						else
							System.err.println("[standin] " + line);
					}
				} catch (Exception ignored) {
				}
			}, "standin-output");
			// A daemon thread, so the reader never keeps the JVM alive.
			reader.setDaemon(true);
			reader.start();
			// Waits at most 30 seconds. If no listening line arrives by then, n is null.
			String n = port.poll(30, TimeUnit.SECONDS);
			if (n == null) {
				p.destroy();
				throw new IllegalStateException("stand-in server did not start: " + cmd);
			}
			String address = "http://127.0.0.1:" + n;
			System.setProperty("washcar.server", address);
			return address;
		} catch (IllegalStateException e) {
			// Rethrown as it is, so the start failure message is not wrapped a second time.
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("cannot start the stand-in server", e);
		}
	}

	/** Where standin.WashServer was compiled to, else this JVM's class path. */
	private static String classPath() {
		URL u = StandIn.class.getClassLoader().getResource("standin/WashServer.class");
		try {
			// The resource sits under standin/, so the grandparent of the file is the class path
			// root.
			if (u != null && u.getProtocol().equals("file"))
				return new File(u.toURI()).getParentFile().getParent();
			// In a jar URL, the part before !/ names the jar file itself.
			if (u != null && u.getProtocol().equals("jar"))
				return new File(java.net.URI.create(u.getPath().substring(0, u.getPath().indexOf("!/")))).getPath();
		} catch (Exception ignored) {
		}
		// With neither location found, the JVM's class path is used, or target/classes when that
		// is empty.
		String cp = System.getProperty("java.class.path");
		return cp == null || cp.isEmpty() ? "target/classes" : cp;
	}
}
