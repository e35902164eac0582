// Stand-in for the host's REST container: serves the module's JAX-RS application on localhost with Jersey's JDK HTTP server.
package com.onwbp.boot;

import java.net.URI;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.UriBuilder;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.ServerProperties;

public final class RestStart
{
	private static final String APPLICATION = "com.valbenia.manager.permissions.record.OverrideApplication";

	public static void main(String[] args) throws Exception
	{
		Class<?> applicationClass = Class.forName(APPLICATION);
		ResourceConfig application = (ResourceConfig) applicationClass.getDeclaredConstructor().newInstance();
		application.property(ServerProperties.TRACING, "ON_DEMAND");
		ApplicationPath path = applicationClass.getAnnotation(ApplicationPath.class);
		int port = Integer.parseInt(System.getProperty("port", "8080"));
		URI uri = UriBuilder.fromUri("http://localhost/").port(port).path(path.value()).build();
		JdkHttpServerFactory.createHttpServer(uri, application);
		System.out.println("Serving " + APPLICATION + " on " + uri + " (stop with Ctrl-C)");
		Thread.currentThread().join();
	}
}
