/*
 * Final page of the associate-to-toolbar service. It lists the tables and types held in the
 * toolbar context's association results. Table ids are resolved through the same candidate map
 * used during selection, and type ids through the data model. Each entry becomes a link that opens
 * the item's advanced properties in a large popup. The footer has only a Close button, which
 * submits the toolbar cancel event.
 */
package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.base.misc.TextUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;
import com.valbenia.ui.toolbar.internal.CtbEventNames;

import java.util.List;
import java.util.Map;

/***************************************************
 * Class : AssociateToolbarEndUI.
 *
 * DMA Service "Associate to Toolbar" END UI Component. 
 */
public final class AssociateToolbarEndUI extends UIAbstractFormComponentInWorkspace {


	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder aBuilder, boolean doEscapeHTML) {
		DataModelToolbarContext toolbarContext = managerContext.getDataModelContext().getDataModelToolbarContext();
        
        // The title names the toolbar that owns the node selected in the toolbar context.
        CtbAdapterNode selectedNode = toolbarContext.getSelectedNode();
        return new UIFormLabelSpec(DMAMessages.get_Dma_Service_AssociateToolbar_Title(selectedNode.getToolbar().getName()));
	}


	@Override
	protected void doResponseInWorkspaceFormContent(final ManagerContext managerContext, UIBuilder aBuilder) {

		UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, aBuilder);
 
		DataModelToolbarContext toolbarContext = managerContext.getDataModelContext().getDataModelToolbarContext();

		List<String> associatedTablesResult =  toolbarContext.getAssociatedTablesResult();
		List<String> associatedTypesResult =  toolbarContext.getAssociatedTypesResult();
		
		// Null and empty lists both count as no result. The message appears only when both lists
		// are empty, and the two sections below are then skipped because their own checks fail.
		if((associatedTablesResult == null || associatedTablesResult.isEmpty()) && ((associatedTypesResult == null || associatedTypesResult.isEmpty()))) {
            // NO TABLES OR TYPES
            writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
            writer.add("<h3>");
            writer.add(DMAMessages.get_Dma_Service_AssociateToolbar_End_NoResult());
            writer.add("</h3>");
            writer.add_cr().add("</div>");

		} 
		
		// Each table result id is looked up in this map, so every id in associatedTablesResult has
		// to be one of its keys.
		Map<String, DntElementInternal> tablesCandidateToAssociate = toolbarContext.getTablesCandidateToAssociate();
		
		if(associatedTablesResult != null && !associatedTablesResult.isEmpty()) {
			    // Display Tables and Entities
				writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
				writer.add("<h3>");
				writer.add(DMAMessages.get_Dma_Service_AssociateToolbar_End_Tables_Result());
				writer.add("</h3>");
				writer.add("<ul>");
				
				for (String oid : associatedTablesResult) {
					DntElementInternal table = tablesCandidateToAssociate.get(oid);
					writer.add("<li>");
					// The label is the table's label or name in the page locale, followed by its
					// formatted tree path in square brackets.
					String label = table.getLabelOrName(aBuilder.getLocale())+ " [" +table.getPathInTree().format()+ "]";
					
					// The link targets the table's entity, not the navigation element, so it opens
					// that entity's record.
					displayLinkToEntity(table.getEntity(), label, aBuilder);

					writer.add("</li>");
				}
				
				writer.add("</ul>");
				writer.add_cr().add("</div>");
		}
		
		if(associatedTypesResult != null && !associatedTypesResult.isEmpty()) {
			    // Display Types
				DmpModel dataModel = toolbarContext.getParentContext().getDataModel();

				writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
				writer.add("<h3>");
				writer.add(DMAMessages.get_Dma_Service_AssociateToolbar_End_Types_Result());
				writer.add("</h3>");
				writer.add("<ul>");
				
				for (String oid : associatedTypesResult) {
					// Type ids are resolved in the parent context's data model. The type itself is
					// passed as the entity to link to.
					DmpType type = dataModel.lookupTypeFromId(oid);
					writer.add("<li>");
					String label = type.getLabelOrName(aBuilder.getLocale());
					
					displayLinkToEntity(type, label, aBuilder);

					writer.add("</li>");
				}
				
				writer.add("</ul>");
				writer.add_cr().add("</div>");
		}

	}


	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder aBuilder) {

		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

        // Close is a submit of the toolbar cancel event, placed as the form's back action.
        UIButtonSpec cancelButton  = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Close(), CtbEventNames.dataModel_associate_toolbar_cancel);
		footer.addActionBack(cancelButton);
        
		return footer;

	}
	

    /**
     * Writes one link for an entity record. It builds a manager component in the DMA modeling
     * category, selects the record at the advanced table properties node, and opens that URI in a
     * large popup when clicked. Each call wraps the link in a span with a fresh unique id.
     */
    private void displayLinkToEntity(DmpEntity anEntity, String label, UIBuilder aBuilder) {
    	
        UIHttpManagerComponent moduleComponent = UIHttpManagerComponentBridge.create(aBuilder.getSession(), aBuilder);
        UIHttpManagerComponentBridge.setFunctionalCategory(FunctionalCategory.getModelingDMA(), moduleComponent);
        moduleComponent.selectNode(anEntity.getRecord(), MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdTable);

        String uniqueId = aBuilder.getNewUniqueId();
        aBuilder.add( "<span id=\"" + uniqueId + "\" >");
        // Double quotes in the popup script are turned into HTML quote entities, so the script
        // fits inside the double-quoted onclick attribute.
        aBuilder.add( "<a href=\"#\" onclick=\"" + TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(moduleComponent.getURIWithParameters())) + "\">");
        aBuilder.add( label );
        aBuilder.add( "</a>" );
        aBuilder.add( "</span>" );
    }
}
