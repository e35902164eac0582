// Stand-in for the host's DisplayPolicyImpl: only the members this module calls.
package com.onwbp.base.text;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.adaptation.ValueContextOnCfContent;
import com.valbenia.ui.service.definition.UsdService;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.bean.LabelDescription;
import java.util.Date;
import java.util.Comparator;
import com.onwbp.adaptation.SessionImpl;
import com.valbenia.service.preferences.TableViewDefinition;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.schema.Path;
import com.valbenia.cce.cache.table.CfOccurrence;

public class DisplayPolicyImpl extends com.onwbp.base.text.DisplayPolicy
{
	public String displayOccurrence(TNode aTNode, Object aObject, boolean bValue, ValueContextOnCfContent aValueContextOnCfContent)
	{
		return null;
	}

	public String getAdaptationHomeLabelOrName(AdaptationHome aAdaptationHome)
	{
		return null;
	}

	public String getAdaptationLabelOrName(CfContent aCfContent)
	{
		return null;
	}

	public String getAdaptationDescription(com.onwbp.adaptation.Adaptation aCfContent)
	{
		return null;
	}

	public String getAdaptationReference(com.onwbp.adaptation.Adaptation aCfContent)
	{
		return null;
	}

	public boolean isRestoreFromHistory()
	{
		return false;
	}

	public String getAdaptationHomeDescription(AdaptationHome adaptationHome)
	{
		return null;
	}

	public String getDocumentationLabel(TNode aTNode, LabelDescription aLabelDescription)
	{
		return null;
	}

	public String formatTypeDate(Date aDate)
	{
		return null;
	}

	public String formatTypeDateTime(Date aDate)
	{
		return null;
	}

	public String getAdaptationLabelAndReferenceWithBranch(Adaptation adaptation)
	{
		return null;
	}

	public String formatTypeTime(Date date)
	{
		return null;
	}

	public Comparator<Adaptation> getComparatorByAdaptationLabel()
	{
		return null;
	}

	public String getAdaptationLabelAndReference(CfContent aCfContent)
	{
		return null;
	}

	public String getViewLabelOrDefaultWithPublicationName(Adaptation aAdaptation, TableViewDefinition aTableViewDefinition, SessionImpl aSessionImpl)
	{
		return null;
	}

	public String getViewDescription(Adaptation aAdaptation, TableViewDefinition aTableViewDefinition, ValueToHTMLEscaping aValueToHTMLEscaping)
	{
		return null;
	}

	public String formatTypeLong(int iValue)
	{
		return null;
	}

	public String displayOccurrenceWithCurrentPathBeingSetOnContext(TNode aTNode, Object aObject, boolean bValue, ValueContextOnCfContent aValueContextOnCfContent)
	{
		return null;
	}

	public String formatProfile(com.valbenia.service.UserReference userReference)
	{
		return null;
	}

	public String formatProfile(com.valbenia.service.Profile profile)
	{
		return null;
	}

	public void setRestoreFromHistory(boolean flag)
	{
	}

	public String formatValue(Object object)
	{
		return null;
	}

	public String displayInstance(Object object, Path path, TNode tNode, ValidationContext validationContext)
	{
		return null;
	}

	public String getViewLabelOrDefault(Adaptation adaptation, TableViewDefinition tableViewDefinition, ValueToHTMLEscaping valueToHTMLEscaping, SessionImpl sessionImpl)
	{
		return null;
	}

	public String getViewLabelOrDefault(Adaptation adaptation, TableViewDefinition tableViewDefinition, SessionImpl sessionImpl)
	{
		return null;
	}
	public String getValidationItemSubjectLabelWithParent(com.valbenia.service.ValidationReportItemSubjectTNodeAware a)
	{
		return null;
	}
	public String getViewLabelOrDefault(com.onwbp.adaptation.CfContent a, com.valbenia.service.preferences.TableViewDefinition b, com.onwbp.adaptation.SessionImpl c)
	{
		return null;
	}
	public java.util.Locale getDefaultLocale()
	{
		return null;
	}
	public java.util.Locale getSchemaNodeLocale(com.onwbp.base.schema.definition.TNode a)
	{
		return null;
	}
	public String getNomenclatureItemLabel(com.onwbp.base.schema.definition.TNode a, Object b)
	{
		return null;
	}
	public String getNomenclatureItemLabel(com.onwbp.base.schema.definition.TNode a, com.onwbp.base.text.NomenclatureItem<Object> b)
	{
		return null;
	}

	public String getRecordLabel(CfOccurrence cfOccurrence, boolean flag, ValueToHTMLEscaping valueToHTMLEscaping)
	{
		return null;
	}

	public String getSchemaNodeLabelWithParents(TNode aTNode)
	{
		return null;
	}

	public String getAdaptationLabelAndReferenceWithTitle(com.onwbp.adaptation.CfContent aCfContent)
	{
		return null;
	}

	public String getBooleanLabel(boolean flag)
	{
		return null;
	}

	public String getServiceLabelOrNull(com.valbenia.ui.service.definition.UsdService aService)
	{
		return null;
	}

	public String displayOccurrence(TNode aTNode, Object aValue, boolean aFlag, com.onwbp.base.validation.ValidationContext aValidationContext)
	{
		return null;
	}

	public String getSchemaNodeLabelOrName(com.valbenia.schema.SchemaNode aSchemaNode)
	{
		return null;
	}

	public String getExceptionReason(com.onwbp.adaptation.UowErrorWithUserMessage anUowErrorWithUserMessage, String aString)
	{
		return null;
	}
	public String displayInstance(com.valbenia.schema.Path a, String b, com.onwbp.base.validation.ValidationContext c)
	{
		return null;
	}

	public String getViewLabel(com.onwbp.adaptation.Adaptation aAdaptation, com.valbenia.service.preferences.HierarchyDefinition aHierarchyDefinition, com.onwbp.base.misc.ValueToHTMLEscaping aValueToHTMLEscaping)
	{
		return null;
	}

	public String formatTypeLong(long aValue)
	{
		return null;
	}

	public String formatValue(Object aValue, com.onwbp.base.misc.ValueToHTMLEscaping anEscaping)
	{
		return null;
	}
}
