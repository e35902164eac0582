// Stand-in for the host's ServiceInvocationContextFactory: only the members this module calls.
package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.hierarchy.Member;
import com.valbenia.ui.selection.DatasetEntitySelection;

public class ServiceInvocationContextFactory
{
	public static ServiceInvocationContextImpl<AssociationRecordEntitySelection> createContextForAssociationRecord(com.onwbp.adaptation.Adaptation aCfOccurrence, TNode aTNode, Adaptation aAdaptation, SessionImpl aSessionImpl, Object aObject)
	{
		return null;
	}

	public static ServiceInvocationContextImpl<AssociationEntitySelection> createContextForAssociation(AdaptationTable aAdaptationTable, TNode aTNode, Adaptation aAdaptation, Request aRequest, Request aRequest2, SessionImpl aSessionImpl, ToolbarLocation aToolbarLocation)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<?> createContextForDataspace(AdaptationHome aAdaptationHome, SessionImpl aSessionImpl, ToolbarLocation aToolbarLocation)
	{
		return null;
	}

	public static ServiceInvocationContextImpl<DatasetEntitySelection> createContextForDataset(Adaptation aCfContent, SessionImpl aSessionImpl, ToolbarLocation aToolbarLocation)
	{
		return null;
	}

	public static ServiceInvocationContextImpl<com.valbenia.ui.selection.RecordEntitySelection> createContextForSingleRecord(com.onwbp.adaptation.Adaptation aCfOccurrence, SessionImpl aSessionImpl, ToolbarLocation aToolbarLocation)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<com.valbenia.ui.selection.HierarchyEntitySelection> createContextForHierarchy(AdaptationTable aTblTable, SessionImpl aSessionImpl, ToolbarLocation aToolbarLocation)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<com.valbenia.ui.selection.TableViewEntitySelection> createContextForTable(AdaptationTable aAdaptationTable, SessionImpl aSessionImpl, ToolbarLocation aToolbarLocation)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<com.valbenia.ui.selection.HierarchyNodeEntitySelection> createContextForHierarchyNode(AdaptationTable aTblTable, Member aMember, SessionImpl aSessionImpl, ToolbarLocation aToolbarLocation)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<?> createContextFromParameters(com.valbenia.instance.Repository aRepository, com.onwbp.adaptation.SessionImpl aSessionImpl, com.valbenia.ui.toolbar.ToolbarLocation aToolbarLocation, com.valbenia.ui.HesSelectionSpec aHesSelectionSpec)
	{
		return null;
	}
	public static com.valbenia.service.ServiceInvocationContextImpl<?> createContextForDatasetNode(com.onwbp.adaptation.Adaptation a, com.onwbp.base.schema.definition.TNode b, com.valbenia.service.Session c, com.valbenia.ui.toolbar.ToolbarLocation d)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<?> createContextForExecution(Class<?> aSelectionClass, com.onwbp.core.session.AbstractManagerContext aManagerContext)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<com.valbenia.ui.selection.TableViewEntitySelection> createContextForTable(com.valbenia.cce.cache.table.TblTable aTblTable, com.onwbp.adaptation.SessionImpl aSessionImpl)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<com.valbenia.ui.selection.TableViewEntitySelection> createContextForTable(AdaptationTable aAdaptationTable, com.onwbp.adaptation.SessionImpl aSessionImpl, com.valbenia.ui.toolbar.ToolbarLocation aToolbarLocation, boolean isFinal)
	{
		return null;
	}

	public static com.valbenia.service.ServiceInvocationContextImpl<com.valbenia.ui.selection.TableViewEntitySelection> createContextForTable(AdaptationTable aAdaptationTable, SessionImpl aSessionImpl, Request aRequestOnTableView, Request aRequestOnSelectedRecords, ToolbarLocation aToolbarLocation)
	{
		return null;
	}
}
