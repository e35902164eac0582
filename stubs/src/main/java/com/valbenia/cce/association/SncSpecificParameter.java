// Stand-in for the host's SncSpecificParameter: only the members this module calls.
package com.valbenia.cce.association;

import com.valbenia.ui.UIHttpManagerComponent;
import java.util.Map;
import com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.cce.cache.table.CfOccurrence;

public class SncSpecificParameter
{
	public static class Helper
	{
		public static boolean isCalledFromAssociation(com.onwbp.core.ui.UIBuilder uIBuilder)
		{
			return false;
		}

		public static com.valbenia.schema.info.AssociationLink getOriginAssociationLink(com.onwbp.core.ui.UIBuilder uIBuilder)
		{
			return null;
		}

		public static SncSpecificParameter getParameterFromContext(AbstractManagerEnablingWorkflowContext aAbstractManagerEnablingWorkflowContext)
		{
			return null;
		}

		public static SncSpecificParameter getParameterFromRequest(UIBuilder aUIBuilder)
		{
			return null;
		}

		public static UIAssociationNode getOriginComponent(UIBuilder aUIBuilder)
		{
			return null;
		}

		public static SncAction getAction(AbstractManagerEnablingWorkflowContext aAbstractManagerEnablingWorkflowContext)
		{
			return null;
		}

		public static SessionImpl getOriginSession(SncSpecificParameter aSncSpecificParameter, SessionImpl aSessionImpl)
		{
			return null;
		}

		public static SncSpecificParameter getParameterFromSession(SessionImpl aSessionImpl, boolean bValue)
		{
			return null;
		}

		public static SncSpecificParameter getParameter(UIBuilder aUIBuilder)
		{
			return null;
		}

		public static String buildTableName(CfOccurrence aCfOccurrence, TNode aTNode)
		{
			return null;
		}

		public static com.onwbp.core.ui.component.UIAssociationNode getOriginComponentFromContext(com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext aManagerContext)
		{
			return null;
		}

		public static com.onwbp.core.ui.component.UIAssociationNode getOriginComponentFromCurrentSession(com.valbenia.cce.association.SncSpecificParameter aSncSpecificParameter, com.onwbp.adaptation.SessionImpl aSession)
		{
			return null;
		}

		public static com.valbenia.cce.association.SncSpecificParameter getParameterFromWebComponent(com.valbenia.ui.UIHttpManagerComponent aWebComponent)
		{
			return null;
		}
	
		public static boolean isCalledFromAssociation(com.valbenia.workflow.impl.ui.AbstractManagerEnablingWorkflowContext a)
		{
			return false;
		}

}
	public static enum SncAction
	{
		ATTACH,
		CREATE,
		DETACH,
		GRID_EDIT,
		HISTORY,
		IMPORT_EXPORT,
		MASS_UPDATE,
		MOVE,
		NONE,
		OPEN,
		OPEN_FILTERS,
		SERVICE_RECORDS,
		SERVICE_RECORD_FORM,
		SERVICE_TABLE;

		public boolean isService()
		{
			return false;
		}
	}

	public static final String PARAMETER_NAME = null;

	public String format()
	{
		return null;
	}

	public String getTableName()
	{
		return null;
	}

	public String getSpecificRecord()
	{
		return null;
	}

	public com.valbenia.cce.association.SncSpecificParameter.SncAction getAction()
	{
		return null;
	}

	public Object addToWebComponent(UIHttpManagerComponent aUIHttpManagerComponent)
	{
		return null;
	}

	public Object addToFSMParameterMap(Map aMap)
	{
		return null;
	}

	public Integer getComponentIndex()
	{
		return null;
	}

	public SncSpecificParameter(SncAction anAction, SncSpecificParameter aParentParameter)
	{
	}

	public SncSpecificParameter(String aString, SncAction aSncAction, String aString2, int anInt, Object aObject)
	{
	}

	public SncSpecificParameter(String aTableName, SncAction anAction, String aPageIndex, int aComponentIndex, com.valbenia.schema.Path aPathInHttpSession, String aRecordXPath)
	{
	}
}
