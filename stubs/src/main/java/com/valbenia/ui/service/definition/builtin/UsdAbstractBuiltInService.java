// Stand-in for the host's UsdAbstractBuiltInService: only the members this module calls.
package com.valbenia.ui.service.definition.builtin;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.ui.toolbar.internal.CtbAction;

public interface UsdAbstractBuiltInService<T> extends com.valbenia.ui.service.definition.UsdService
{
	default CtbAction getLink(String aString, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, Object aTarget, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, Object aTarget, java.util.Map<com.onwbp.base.schema.path.ParameterName, String> aParameters, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, com.valbenia.schema.info.AssociationLink anAssociationLink, com.onwbp.adaptation.Adaptation aRecord, com.onwbp.adaptation.Adaptation aTargetRecord, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, String aComponentId, com.valbenia.cce.association.SncSpecificParameter aParameter, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, String aComponentId, com.valbenia.cce.association.SncSpecificParameter aParameter, com.onwbp.adaptation.Adaptation aRecord, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, String aComponentId, com.valbenia.cce.association.SncSpecificParameter aParameter, com.onwbp.adaptation.AdaptationTable aTable, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, String aComponentId, com.valbenia.cce.association.SncSpecificParameter aParameter, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.adaptation.Adaptation aRecord, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, String aComponentId, com.valbenia.cce.association.SncSpecificParameter aParameter, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.adaptation.Adaptation aRecord, com.onwbp.adaptation.Adaptation aTargetRecord, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, String aComponentId, int aComponentIndex, com.onwbp.adaptation.Adaptation aRecord, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, String aComponentId, int aComponentIndex, com.onwbp.base.schema.definition.TNode aNode, com.onwbp.adaptation.AdaptationTable aTable, com.onwbp.adaptation.Adaptation aRecord, UIBuilder aUIBuilder)
	{
		return null;
	}

	default CtbAction getLink(String aLabel, String aComponentId, int aComponentIndex, com.valbenia.cce.association.SncAssociationAbstractImpl anAssociation, com.onwbp.adaptation.AdaptationTable aTable, com.onwbp.adaptation.Adaptation aRecord, UIBuilder aUIBuilder)
	{
		return null;
	}
}
