// Stand-in for the host's AssociationViewProperties: only the members this module calls.
package com.onwbp.base.schema.view;

public class AssociationViewProperties
{
	public String getViewForAssociateAction()
	{
		return null;
	}

	public String getViewForMoveAction()
	{
		return null;
	}
}
