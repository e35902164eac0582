// Stand-in for the host's DataModelChanges: only the members this module calls.
package com.valbenia.dma.schema.diff;

import com.onwbp.base.schema.definition.SchemaName;
import com.valbenia.instance.Repository;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.UIRichComponentAppender;
import java.util.List;
import com.valbenia.schema.Path;

public class DataModelChanges
{
	public static DataModelChanges computeDifferenceBetweenSchemas(SchemaName schemaName, SchemaName schemaName2, Repository repository)
	{
		return null;
	}

	public boolean hasErrors()
	{
		return false;
	}

	public boolean isEmpty()
	{
		return false;
	}

	public Schema getSchemaInError()
	{
		return null;
	}

	public void setSchemaNameInError(UIRichComponentAppender uIRichComponentAppender)
	{
	}

	public List<DmcPrimaryKey> getModifiedPrimaryKeyDefinitions()
	{
		return null;
	}

	public Schema getNewSchema()
	{
		return null;
	}

	public Schema getPreviousSchema()
	{
		return null;
	}

	public List<Path> getAddedNodes()
	{
		return null;
	}

	public List<Path> getDeletedNodes()
	{
		return null;
	}

	public SchemaName getSchemaNameInError()
	{
		return null;
	}
}
