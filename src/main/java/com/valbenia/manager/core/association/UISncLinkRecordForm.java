/*
 * Sub-session component that opens a creation form for a link-table record. It finds the link
 * table from the Snc sub-table's parent record and selects, in that table, a predicate matching
 * the source record and the context's selected record. It returns a URL that launches the CREATE
 * service there with the Snc parameter attached. The logout URL and the redirection variable both
 * point at the closeSncLinkRecord event, so both ways of leaving the sub-session go through that
 * event.
 */
package com.valbenia.manager.core.association;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.SubTableManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractSubSessionComponent;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.AssociationLinkByLinkTable;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;

public final class UISncLinkRecordForm extends UIAbstractSubSessionComponent
{
	@Override
	protected void addSpecificJS(ManagerContext aContext, UIBuilder aBuilder)
	{
		// Logging out of the sub-session fires the Snc close-link-record event.
		aBuilder.addJS("EBX_Loader.urlLogout = \"").addJS(aBuilder.getRequestLink(FSMSNC.EVENTS.closeSncLinkRecord)).addJS("\";");
	}

	@Override
	protected String getSubSessionUrl(ManagerContext aContext, UIBuilder aBuilder) throws Exception
	{
		//Parameters
		AssociationLink associationLink = SncSpecificParameter.Helper.getOriginAssociationLink(aBuilder);
		// The source record is the parent record of the Snc sub-table resolved from the request or
		// the session.
		SubTableManagerContext subTableManagerContext = SncUtils.getSubTableManagerContext(aBuilder);
		CfOccurrence sourceRecord = subTableManagerContext.getParentRecord();
		// The origin association is treated as a link-by-link-table association; the link table is
		// then resolved for this particular source record.
		AssociationLinkByLinkTable linkByLinkTable = (AssociationLinkByLinkTable) associationLink;
		AdaptationTable linkTable = linkByLinkTable.getLinkTable(sourceRecord);
		//Construction
		UIHttpManagerComponent factory = UIHttpManagerComponentBridge.create(aContext.getSession(), aBuilder);
		Adaptation linkDataSet = linkTable.getContainerAdaptation();
		AdaptationHome linkDataSpace = linkDataSet.getHome();
		// Selects the link table's own dataspace and dataset, filtered by the predicate built from
		// the source record and the context's selected record.
		factory.select(linkDataSpace.getKey(),linkDataSet.getAdaptationName(), computePredicate(sourceRecord,aContext.getSelectedRecordAdaptation(), linkTable,linkByLinkTable));
		SncSpecificParameter parameter = SncSpecificParameter.Helper.getParameter(aBuilder);
		// Carries the Snc parameter into the web component so the opened service keeps the
		// association context.
		parameter.addToWebComponent(factory);
		factory.setService(ServiceKey.CREATE);
		// Redirects to on_redirect.html from the builder's module.
		factory.setRedirectionURI(aBuilder.getURLForResource(aBuilder.getModule(), OResourceTypes.Html, "on_redirect.html"));
		factory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
		UIHttpManagerComponentBridge.setWorkspaceCardStyle(factory, aContext.isHybrid_DisplayWorkspaceCardStyle());
		String redirectionURL = aBuilder.getRequestLink(FSMSNC.EVENTS.closeSncLinkRecord);
        // Exposes the same close-event link as a global script variable.
        aBuilder.addJS_cr("var EBX_REDIRECT_URL = \"").addJS(redirectionURL).addJS("\";");
		return factory.getURIWithParameters();
	}
	
	/**
	 * Builds "<link table path>[<self path to source field>='<source key>' and <self path to
	 * target field>='<target key>']". For example, with a source key 12 and a selected key 40 the
	 * bracket holds the two field paths compared with '12' and '40'. Keys are inserted in their
	 * formatted form between single quotes.
	 */
	private final String computePredicate(Adaptation sourceRecord, final Adaptation aRecordInBuilderContext,AdaptationTable linkTable,AssociationLinkByLinkTable linkByLinkTable)
	{
		String predicate = linkByLinkTable.getLinkTablePath().format();
		SchemaNode sourceNode = linkTable.getTableNode().getNode(linkByLinkTable.getFieldToSourcePath(),true, false);
		SchemaNode targetNode = linkTable.getTableNode().getNode(linkByLinkTable.getFieldToTargetPath(),true, false);

		predicate += "["; //$NON-NLS-1$

		// Field paths are prefixed with Path.SELF so each condition is evaluated against the link
		// record being tested.
		predicate += Path.SELF.add(sourceNode.getPathInAdaptation()).format();
		predicate += "='"; //$NON-NLS-1$
		predicate += sourceRecord.getOccurrencePrimaryKey().format();
		predicate += "'"; //$NON-NLS-1$
		predicate += " and "; //$NON-NLS-1$

		predicate += Path.SELF.add(targetNode.getPathInAdaptation()).format();
		predicate += "='"; //$NON-NLS-1$
		predicate += aRecordInBuilderContext.getOccurrencePrimaryKey().format();
		predicate += "'"; //$NON-NLS-1$

		predicate += "]"; //$NON-NLS-1$
		return predicate;
	}
}
