// Stand-in for the host's ConnectorLayer: only the members this module calls.
package com.onwbp.front;

public interface ConnectorLayer
{

	default com.onwbp.front.Connector getConnector()
	{
		return null;
	}
}
