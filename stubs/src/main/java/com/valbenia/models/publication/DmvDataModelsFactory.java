// Stand-in for the host's DmvDataModelsFactory: only the members this module calls.
package com.valbenia.models.publication;

import com.valbenia.instance.Repository;

public class DmvDataModelsFactory
{
	public static DmvDataModels newDataModelsPublicationsForRead(Repository repository)
	{
		return null;
	}
}
