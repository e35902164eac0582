// Stand-in for the host's DntEntity: only the members this module calls.
package com.valbenia.dma.navigation;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.dma.persistence.DmpEntity;

public interface DntEntity extends com.valbenia.dma.navigation.DntNode
{
	default boolean isInternal()
	{
		return false;
	}

	default String getLabel(UIBuilder uIBuilder)
	{
		return null;
	}

	default String getCSS(UIBuilder uIBuilder)
	{
		return null;
	}

	default boolean isSimple()
	{
		return false;
	}

	default boolean isComplex()
	{
		return false;
	}

	default DntEntityInternal getContainerTable()
	{
		return null;
	}

	default String getName()
	{
		return null;
	}

	default SchemaTypeName getSchemaTypeName()
	{
		return null;
	}

	default DmpEntity getDataModelEntity()
	{
		return null;
	}
}
