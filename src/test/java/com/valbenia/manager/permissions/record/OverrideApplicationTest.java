/*
 * Serves the override REST application on an in-process JDK HTTP server bound to the loopback
 * address, then sends real HTTP requests to its endpoints. The server and base URL are static and
 * shared by all tests. serve must therefore run before any call, and stop releases the port after
 * the last one.
 */
package com.valbenia.manager.permissions.record;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The REST application for record permission overrides, served on this machine.
 */
class OverrideApplicationTest
{
	private static HttpServer server;
	private static String base;

	@BeforeAll
	static void serve()
	{
		// Port 0 lets the operating system choose a free port, so parallel runs do not collide.
		// The chosen port is read back on the next line.
		server = JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:0/rest/"), new OverrideApplication());
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/rest/record-permissions-override/v1/";
	}

	@AfterAll
	static void stop()
	{
		// A delay of 0 stops the server at once without waiting for open exchanges to finish.
		server.stop(0);
	}

	private static HttpURLConnection call(String method, String path) throws Exception
	{
		// Each call opens a new connection. No request is sent until getResponseCode or
		// getInputStream is first called.
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		connection.setRequestMethod(method);
		return connection;
	}

	@Test
	void theDescriptionComesFromTheService() throws Exception
	{
		HttpURLConnection description = call("GET", "description");
		assertEquals(200, description.getResponseCode());
		// The body is decoded with the platform default charset, which is enough for the ASCII
		// prefix being checked.
		assertTrue(new String(description.getInputStream().readAllBytes()).startsWith("Override service description"));
	}

	@Test
	void anUnknownOverrideIsNotFound() throws Exception
	{
		// Both reading and deleting an override that does not exist must answer 404 rather than
		// 200 or 204.
		assertEquals(404, call("GET", "unknown").getResponseCode());
		assertEquals(404, call("DELETE", "unknown").getResponseCode());
	}
}
