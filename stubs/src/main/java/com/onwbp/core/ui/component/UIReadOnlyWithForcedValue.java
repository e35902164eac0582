// Stand-in for the host's UIReadOnlyWithForcedValue: only the members this module calls.
package com.onwbp.core.ui.component;

public class UIReadOnlyWithForcedValue
{
	public com.onwbp.base.schema.definition.TNode getAssociatedTNode()
	{
		return null;
	}
	public com.valbenia.schema.Path getBasicAspectPath()
	{
		return null;
	}
	public com.onwbp.base.schema.path.ParameterName getAlias()
	{
		return null;
	}
}
