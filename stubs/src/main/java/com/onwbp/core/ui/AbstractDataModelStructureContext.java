// Stand-in for the host's AbstractDataModelStructureContext: only the members this module calls.
package com.onwbp.core.ui;

public abstract class AbstractDataModelStructureContext implements com.onwbp.base.schema.instance.SpecificAccess
{
}
