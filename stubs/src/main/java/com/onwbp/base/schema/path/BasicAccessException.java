// Stand-in for the host's BasicAccessException: only the members this module calls.
package com.onwbp.base.schema.path;

import com.onwbp.base.schema.instance.SpecificAccess;
import com.valbenia.manager.modeling.context.DataModelContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.context.DataModelVersionImportExportContext;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;

public class BasicAccessException extends RuntimeException
{
	public static RuntimeException propertyNotDefined(AspectKey aAspectKey, SpecificAccess aSpecificAccess)
	{
		return null;
	}

	public static BasicAccessException propertyNotDefined(AspectKey aspectKey, DataModelContext dataModelContext)
	{
		return null;
	}

	public static BasicAccessException propertyNotDefined(AspectKey aspectKey, DataModelPublicationContext dataModelPublicationContext)
	{
		return null;
	}

	public static BasicAccessException propertyNotDefined(AspectKey aspectKey, DataModelVersionImportExportContext dataModelVersionImportExportContext)
	{
		return null;
	}

	public static BasicAccessException propertyNotDefined(AspectKey aspectKey, DataModelImportExportXSDContext dataModelImportExportXSDContext)
	{
		return null;
	}

	public static BasicAccessException propertyNotDefined(AspectKey aspectKey, DataModelStructureContext dataModelStructureContext)
	{
		return null;
	}

	public static BasicAccessException propertyNotDefined(AspectKey aspectKey, DataModelToolbarContext dataModelToolbarContext)
	{
		return null;
	}

	public static BasicAccessException propertyNotWritable(AspectKey aspectKey, DataModelContext dataModelContext)
	{
		return null;
	}

	public static BasicAccessException propertyNotWritable(AspectKey aspectKey, DataModelVersionImportExportContext dataModelVersionImportExportContext)
	{
		return null;
	}

	public static BasicAccessException propertyNotWritable(AspectKey aspectKey, DataModelImportExportXSDContext dataModelImportExportXSDContext)
	{
		return null;
	}

	public static java.lang.RuntimeException propertyNotWritable(com.onwbp.base.schema.path.AspectKey aspectKey, com.valbenia.manager.admin.context.AdministrationContext administrationContext)
	{
		return null;
	}
}
