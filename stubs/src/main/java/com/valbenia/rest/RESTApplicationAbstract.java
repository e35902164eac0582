// Stand-in for the host's RESTApplicationAbstract: only the members this module calls.
package com.valbenia.rest;

public class RESTApplicationAbstract extends org.glassfish.jersey.server.ResourceConfig
{
	public interface ApplicationConfigurator
	{
		void addPackages(Package... packages);
	}

	public RESTApplicationAbstract(java.util.function.Consumer<ApplicationConfigurator> aConfigurator)
	{
		aConfigurator.accept(packages -> {
			for (Package aPackage : packages)
			{
				this.packages(aPackage.getName());
			}
		});
	}
}
