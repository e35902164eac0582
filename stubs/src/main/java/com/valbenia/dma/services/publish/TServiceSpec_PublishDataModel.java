// Stand-in for the host's TServiceSpec_PublishDataModel: only the members this module calls.
package com.valbenia.dma.services.publish;

public class TServiceSpec_PublishDataModel
{
	public static final com.valbenia.service.ServiceKey PUBLISH_DATAMODEL = com.valbenia.service.ServiceKey.forName("PUBLISH_DATAMODEL");
}
