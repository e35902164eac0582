// Stand-in for the host's DsvWSDLRepositoryGenerator: only the members this module calls.
package com.valbenia.dataservices.util.wsdl;

public class DsvWSDLRepositoryGenerator
{
	public void setTargetNamespace(String string)
	{
	}

	public void doSerialization()
	{
	}

	public void setUrlWebService(Object object)
	{
	}

	public void setXsdURL(Object object)
	{
	}

	public DsvWSDLRepositoryGenerator(Object object, java.io.OutputStream outputStream)
	{
	}

	public DsvWSDLRepositoryGenerator(com.valbenia.ui.UIButtonIcon uIButtonIcon, java.io.OutputStream outputStream)
	{
	}

	public DsvWSDLRepositoryGenerator(java.io.OutputStream outputStream)
	{
	}
}
