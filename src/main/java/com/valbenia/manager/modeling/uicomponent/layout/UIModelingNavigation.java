/*
 * Renders the left navigation pane of the modeling module for data models and workflow definitions
 * by overriding the hooks of a base navigation component that builds a header, sub-header,
 * toolbars and a tree. The header writes a title, plus a subtitle in some workflow cases. The
 * sub-header writes a data set label and a create or selector button, and makes the title
 * clickable with the same JavaScript command the button runs. The tree hook uses the selected data
 * set, the functional category and the builder's new state vertex to pick one tree or none. Each
 * method reads shared state from ManagerContext and appends HTML and JavaScript to the builder in
 * writing order.
 */
package com.valbenia.manager.modeling.uicomponent.layout;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.ajax.tree.AjaxTreeNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractNavigationComponent;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.core.uicomponent.toolbar.UIToolbarHelper;
import com.valbenia.manager.core.uicomponent.tree.YUIDMANavigationTree;
import com.valbenia.manager.core.uicomponent.tree.YUIInstanceContentTree;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.core.validation.UIValidationUtils;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.manager.modeling.uicomponent.UIModelingLayoutConstants;
import com.valbenia.manager.modeling.uicomponent.model.versioning.DmvUIDataModelVersionsUtils;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.impl.ui.WfServiceCommandHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Modeling module - UI component : navigation on the left menu
 */
public final class UIModelingNavigation
extends UIAbstractNavigationComponent
{
    /**
     * Passes three gates before writing any tree: a data set must be selected, the current screen
     * must allow a tree, and the data set content type must not be a header. After that, the DMA
     * category on a DMA schema gets the data model tree and every other case gets the instance
     * content tree, so at most one tree is emitted.
     */
    @Override
	protected void addNavigationTree(
        ManagerContext mgrContext,
        UIBuilder builder)
    {
    	// No data set selected : do not display the tree
        if (!mgrContext.getHesSessionSelection().isDataSetSelected())
        {
            return;
        }

        // Screens such as publication, import, export, version history or a validation report hide
        // the tree even when a data set is selected.
        if (displayModelingNavigationTree(mgrContext,builder)==false)
        {
            return;
        }

        // A header content type writes nothing here; every other content type reaches one of the
        // two trees below.
        if (!mgrContext.getHesSessionSelection().getDataSetContentType().isHeader())
        {            	
        	// Tree Data Model Navigation
        	if (mgrContext.getSelectedFunctionalCategory().isModelingDMA() &&
        			RepositoryConstants.isDMASchema(mgrContext.getCurrentInstance().getDataset().getSchemaName()))
        	{
	            // The tree name serves as the tree's id and as the key into the Ajax tree
	            // register, so both must stay the same for the tree to find its line register.
	            new YUIDMANavigationTree(AjaxTreeNames.DATAMODEL_TREE_NAME,UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE,
	                    mgrContext.getAjaxTreeRegister().getTreeLineRegister(AjaxTreeNames.DATAMODEL_TREE_NAME)).doResponse(builder);                  
	            // Without this return, the instance content tree below would also be written under
	            // the data model tree.
	            return;
        	}
            
            // OTHER TREES
            
            new YUIInstanceContentTree(AjaxTreeNames.NAVIGATION_TREE_NAME,UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE,
            		mgrContext.getAjaxTreeRegister().getTreeLineRegister(AjaxTreeNames.NAVIGATION_TREE_NAME)).doResponse(builder);


        }
    }

    /**
     * Returns whether the tree is displayed for the current state
     */
    private boolean displayModelingNavigationTree(
    		ManagerContext mgrContext,
    		UIBuilder builder)
    {
        // Ancestor tests on the vertex match any nested state under a screen, such as every step
        // of a wizard, while comparisons on the path match one exact state only.
        final StateVertex currentStateVertex=builder.getNewStateVertex();
        final StatePath currentStatePath=currentStateVertex.getStatePath();
        
        final FunctionalCategory selectedFunctionalCategory=mgrContext.getSelectedFunctionalCategory();
        // For data models, any state under publish, publications history, versions history, export
        // or import hides the tree.
        if (selectedFunctionalCategory.isModelingDMA())
        {
            // Publication
            if (currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_publish_main))
                return false;    
            
            // Publications history 
            if (currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_dataModel_publications_history))
                return false;
            
            // Version history
            if (currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_dataModel_versions_history))
                return false;
            
            // Export data model 
            if (currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_export))
                return false;
            
            // Import data model 
            if (currentStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_dma_import))
                return false;
        }
        
        // Validation report : do not display the tree
        if (UIValidationUtils.isDisplayingValidationReport(builder))
            return false;
                
        // For workflows, the delete service, model history, version creation, export location and
        // the whole import wizard subtree hide the tree.
        if (selectedFunctionalCategory.isModelingWorkflow())
        {
            // Delete service : do not display the tree
            if (WfServiceCommandHelper.isDeleteService(mgrContext.getSessionSelection().getService()))
                return false;

            // Workflow model history
            if (ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_workflowModelHistory.equals(currentStatePath))
                return false;
            // This version creation check sits only in the workflow block, so a data model
            // category in that state still shows the tree unless an earlier check returned.
            if (MainFsmStates.sp_versionCreation.equals(currentStatePath))
                return false;
            
            // Export Definition
            if (MainFsmStates.sp_archive_export_selectLocation.equals(currentStatePath))
                return false;            
            // Import wizard 
            if (currentStateVertex.hasAncestor(MainFsmStates.sp_archive_import_root))
                return false;
        }
        
        // Any other state shows the tree, including functional categories other than data model
        // and workflow, unless a validation report is displayed.
        return true;
    }

    /**
     * Writes the navigation title block. The data model label is used only for the DMA category,
     * so any other category, including a null one, gets the workflow label. A subtitle is added
     * only in that other case.
     */
    @Override
	protected void addNavigationHeader(
        ManagerContext mgrContext,
        UIBuilder builder)
    {
        UserMessage mainTitle;
        String subTitle=null;
        // The null check guards the category call; a null category falls into the workflow branch
        // below.
        if (mgrContext.getSelectedFunctionalCategory()!=null && mgrContext.getSelectedFunctionalCategory().isModelingDMA())
        {
            mainTitle=EbxMessages.get_FunctionalCategory_Modeling_DataModel_Label();
        }
        else
        {
            mainTitle=EbxMessages.get_FunctionalCategory_Modeling_WorkflowModel_Label();
            // When the current home is not the workflow definitions branch we display the name of the home in the subtitle
            final AdaptationHome currentHome=mgrContext.getCurrentHome();
            // For example, a home whose key is not the workflow definitions branch gets its
            // localized label or name as subtitle; a null home or the definitions branch itself
            // gets none.
            if (currentHome!=null && !RepositoryConstants.isWorkflowDefinitionBranch(currentHome.getKey()))
            {
                subTitle=currentHome.getLabelOrName(builder.getLocale());
            }
        }
        
        // The id is always written, but the extra class appears only with a subtitle, so the
        // two-line title style applies only when an h3 follows.
        builder.add_cr().add("<div");
        builder.addSafeAttribute("id",UILayoutConstants.NAVIGATION.DIV_NAVIGATION_HEADER_TITLE);
        if (subTitle!=null)
        {
            builder.addSafeAttribute("class","ebx_NavigationHeaderWithSubTitle");
        }
        builder.add(">");
        builder.add_cr().add("<h2>").add(mainTitle).add("</h2>");
        if (subTitle!=null)
        {
            // The subtitle is a home label, so it goes through addSafeInnerHTML, whereas mainTitle
            // is a UserMessage appended directly.
            builder.add_cr().add("<h3>").addSafeInnerHTML(subTitle).add("</h3>");
        }
        builder.add("</div>");
    }

    /**
     * Builds the sub-header in order. It loads the data set roots, chooses a label and whether a
     * create button is allowed, builds either a create button or a selector button with a matching
     * JavaScript command, then writes the title block. Data model information is added last when
     * there are roots.
     */
    @Override
	protected void addNavigationSubHeader(
        ManagerContext mgrContext,
        UIBuilder builder)
    {
        // An empty list means there is no data set to label, which leads to the "no model"
        // messages and possibly the create button below.
        List<CfContent> adaptationTreeList= UICommonAdaptationUtils.getDataSetRoots(mgrContext.getSelectedHome(),mgrContext.getSession(),mgrContext.getDisplayPolicy(),true);


        // These four values are filled by the branches below and read together when the title is
        // written; a non-null jsCommand is what makes the h2 clickable.
        boolean displayCreateButton=false;
        UIFormLabelSpec label=null;
        StringBuilder jsCommand=null;
        UIButtonSpec buttonSelector=null;
        
        // Data Set Label or creation button when no instance
        if (adaptationTreeList.isEmpty())
        {
            // Check creation Permission
            if (mgrContext.getSelectedFunctionalCategory().isModelingDMA())
            {
                // Create empty data model 
                final DspDataspace rootDMABranch= mgrContext.getRepository().lookupHome(DmaHomeSpec.BRANCH);
                // For data models, the create permission is checked against the DMA branch looked
                // up from the repository, whereas the workflow branch below checks the selected
                // home.
                if (mgrContext.getSession().getPermissionsImpl().getHomeActionPermissionToCreateRootInstance(rootDMABranch,DmaHomeSpec.SCHEMA_NAME).isEnabled())
                    displayCreateButton=true;
            }
            else if (mgrContext.getSelectedFunctionalCategory().isModelingWorkflow())
            {
                // Create empty workflow definition
                if (mgrContext.getSession().getPermissionsImpl().getHomeActionPermissionToCreateRootInstance(mgrContext.getSelectedHome(),WorkflowDefinitionsHomeSpec.DEFINITIONS_SCHEMA_NAME).isEnabled())
                    displayCreateButton=true;
            }
                        
            // The label text depends on whether the user may create: a "can create" message when
            // allowed, a plain "no model" message otherwise; other categories leave the label
            // null.
            if (displayCreateButton)
            {
                if (mgrContext.getSelectedFunctionalCategory().isModelingDMA())
                {
                    label=new UIFormLabelSpec(new UIFormLabelSpec.DocumentationPane(ModelingMessages.get_ModelSelector_NoModel_CanCreate()),ModelingMessages.get_ModelSelector_NoModel_CanCreate());
                }
                else if (mgrContext.getSelectedFunctionalCategory().isModelingWorkflow())
                {
                    label=new UIFormLabelSpec(new UIFormLabelSpec.DocumentationPane(ModelingMessages.get_WorkflowDefinitionSelector_NoModel_CanCreate()),ModelingMessages.get_WorkflowDefinitionSelector_NoModel_CanCreate());
                }
            }
            else
            {
                if (mgrContext.getSelectedFunctionalCategory().isModelingDMA())
                {
                    label=new UIFormLabelSpec(new UIFormLabelSpec.DocumentationPane(ModelingMessages.get_ModelSelector_NoModel()),ModelingMessages.get_ModelSelector_NoModel());
                }
                else if (mgrContext.getSelectedFunctionalCategory().isModelingWorkflow())
                {
                    label=new UIFormLabelSpec(new UIFormLabelSpec.DocumentationPane(ModelingMessages.get_WorkflowDefinitionSelector_NoModel()),ModelingMessages.get_WorkflowDefinitionSelector_NoModel());
                }
            }
            
        }
        else
        {
            // Display a link to data set selector
            label=FormLabelSpecUtils.getFormLabelSpecForInstance(mgrContext,builder);
           
        }
        // A workflow home that is a version gets its label but no create or selector button, and
        // no click command on the title.
        boolean displaySelectorBlock=true;
        if (mgrContext.getSelectedFunctionalCategory().isModelingWorkflow() &&
                mgrContext.getSelectedHome().isVersion())
        {
            displaySelectorBlock=false;            
        }

        // This flag comes from the display context and only matters when no create button was
        // chosen, because the create branch is tested first.
        final boolean displaySelectorButton=mgrContext.getDisplayContext().isDisplayingDataSetSelector();
                    
        // Displays on the navigation pane a button to access to the instance selector
        if (displaySelectorBlock && (displayCreateButton || displaySelectorButton))
        {
            // When both apply, the create button wins over the selector button.
            if (displayCreateButton)
            {
                if (mgrContext.getSelectedFunctionalCategory().isModelingDMA())
                {
                   
                	  // Create
                    final AdaptationHome rootDMABranch= mgrContext.getRepository().lookupHome(DmaHomeSpec.BRANCH);
                    // The parameters carry the category and the DMA branch name, so the create
                    // link always targets that branch whatever home is selected.
                    final Map<ParameterName, String> parameters=new HashMap<ParameterName,String>();
                    parameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,mgrContext.getSelectedFunctionalCategory().format());
                    parameters.put(UIHttpConstants.PNAME_SELECT_BRANCH,rootDMABranch.getKey().getName());
                    
                    final UIButtonSpec createButton=new UIButtonSpecLink(UiMessages.get_UICommon_Button_Create(),ModelingEventNames.DMA.startCreateNewModelWait,parameters);
                    createButton.setId(UIModelingLayoutConstants.MODELING_CREATE_BUTTON);
                    createButton.setTooltip(ModelingMessages.get_ModelCreate_Button_Title());
                    createButton.setDefaultButton(true);
                    buttonSelector=createButton;
                    // A unique id prefix keeps this global variable distinct from other generated
                    // ones. It stores the same request link as the button, so a click on the title
                    // navigates exactly like the button.
                    final String varName=builder.getNewUniqueId()+"_createModel";
                    builder.addJS_cr().addJS("var ").addJS(varName).addJS(" = \"").addJS(builder.getRequestLink(ModelingEventNames.DMA.startCreateNewModelWait,parameters)).addJS("\";");

                    jsCommand=new StringBuilder();
                    jsCommand.append("location.href=").append(varName).append(";");
                }
                else if (mgrContext.getSelectedFunctionalCategory().isModelingWorkflow())
                {
                    final UIButtonSpecLink createButton=new UIButtonSpecLink(UiMessages.get_UICommon_Button_Create(),ModelingEventNames.WORKFLOW.startCreateNewWorkflowDefinitionWait);
                    createButton.setId(UIModelingLayoutConstants.MODELING_CREATE_BUTTON);
                    createButton.setTooltip(ModelingMessages.get_WorkflowDefinitionCreate_Button_Title());
                    createButton.setDefaultButton(true);
                    buttonSelector=createButton;
                    final String varName=builder.getNewUniqueId()+"_createModel";
                    // The workflow create link is built without extra parameters, unlike the data
                    // model link above.
                    builder.addJS_cr().addJS("var ").addJS(varName).addJS(" = \"").addJS(builder.getRequestLink(ModelingEventNames.WORKFLOW.startCreateNewWorkflowDefinitionWait)).addJS("\";");

                    jsCommand=new StringBuilder();
                    jsCommand.append("location.href=").append(varName).append(";");
                }
            }
            else if (displaySelectorButton)
            {
                // The selector command only runs when the selector reports its previous run
                // complete and no message box is open. It then records this button's id as context
                // and executes the instance selector request.
                jsCommand=new StringBuilder();
                jsCommand.append("if (ebx_selector.onIsSuccessfullyComplete() && !EBX_UserMessageManager.isMessageBoxDisplayed())");

                jsCommand.append("{");
                jsCommand.append("  ebx_selector.onSetContextButtonId('").append(UIModelingLayoutConstants.MODELING_SELECTOR_BUTTON).append("');");
                jsCommand.append("  ebx_selector.onExecute('").append(builder.getRequestLink(MainEventNames.getInstanceSelector)).append("');");
                jsCommand.append("}");
                final UIButtonSpecJSAction button= new UIButtonSpecJSAction(
                		mgrContext.getSelectedFunctionalCategory().isModelingDMA()?ModelingMessages.get_ModelSelector_Button():ModelingMessages.get_WorkflowDefinitionSelector_Button(),
                				jsCommand.toString());
                button.setId(UIModelingLayoutConstants.MODELING_SELECTOR_BUTTON);
                button.setButtonLayout(UIButtonLayout.ICON_ONLY);
                button.setButtonIcon(UIButtonIcon.MENU);
                button.setRelief(UIButtonRelief.FLAT);
                buttonSelector=button;
                
                // The selector opens by itself once the page has loaded only when no data set is
                // selected, the layout shows navigation and the screen is not model or workflow
                // creation. For example, entering modeling with nothing selected pops the selector
                // open at once.
                final StateVertex newStateVertex=builder.getNewStateVertex();
                if (!newStateVertex.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_modelCreation_root) &&
                    !newStateVertex.hasAncestor(ModelingFsmStates.WORKFLOW_States.sp_modeling_workflowDefinition_creation_root) &&
                    !mgrContext.getHesSessionSelection().isDataSetSelected() &&
                    mgrContext.getSessionSettings().getLayoutMode().haveNavigation()
                   )
                {
                    // Open the selector at the end of loading
                    builder.addJS("EBX_Loader.executeJSCmdAtTheEndOfLoading(\"").addJS(jsCommand.toString()).addJS("\");"); 
                }
            }
        }
 
        // Display the title 
        builder.add_cr().add("<div");
        // The mouse handlers let a long title float past the navigation pane width on hover and
        // fit it back on leave.
        builder.add(" id=\"").add(UILayoutConstants.NAVIGATION.DIV_NAVIGATION_SUB_HEADER_TITLE).add("\"");
        builder.add(" onmouseover=\"EBX_LayoutManager.displayFloatingNavigationHeaderTitle(true);\"");
        builder.add(" onmouseout=\"EBX_LayoutManager.fitFloatingNavigationHeaderTitleToNavPane(undefined, true);\"");
        builder.add(">");
        builder.add("<h2");
        
        // The tooltip, click handler and active class are added only when a command exists; in
        // every path that builds a command a button was also set, and its label becomes the
        // tooltip.
        if (jsCommand!=null)
        {
            if (buttonSelector!=null)
                builder.add(" title=\"").add(buttonSelector.getLabel()).add("\"");
            builder.add(" onclick=\"").add(jsCommand.toString()).add("\"");
            builder.add(" class=\"").add(UICSSConstants.NAVIGATION.ACTIVE_TITLE).add("\"");
        }
        builder.add(">");
        // The label comes first and the button after it inside the same h2, so the title block
        // carries both.
        if (label!=null)
        {
            builder.add(label);
        }
        if (buttonSelector!=null)
        {
            builder.addButton(buttonSelector);
        }
        builder.add("</h2>");
        builder.add("</div>");
        
  
        // Display data model name 
        if (!adaptationTreeList.isEmpty())
        {
            // Data model information is written only for data models that have at least one data
            // set root.
            if (mgrContext.getSelectedFunctionalCategory().isModelingDMA())
            {
                displayDataModelInformation(mgrContext,builder);
            }
        }
    }
    
    /**
     * Display the name of the data model 
     */
    private void displayDataModelInformation(
            ManagerContext mgrContext,
            UIBuilder builder)
    {
        // DMA branch : no data model name
        if (RepositoryConstants.isDMABranch(mgrContext.getCurrentHome().getKey()))
            return;

        // Both early returns happen before the h3 is opened, so no empty heading is left behind.
        if (mgrContext.getHesSessionSelection().getSelectedDataSet()==null)
            return;
        
        builder.add_cr().add("<h3>");
        final AdaptationHome currentHome=mgrContext.getCurrentHome();
        // The model is read from the selected data set, and its version for the current home
        // decides the heading text.
        final DmpModel model=DmpFactory.newModelForRead(mgrContext.getHesSessionSelection().getSelectedDataSet().getAdaptationInstance());
        final DmvVersion mdpVersion=model.getMdpVersionOfHome(currentHome.getKey());
        // A null version means the current home is not one of the model's versions, so the home's
        // own localized label or name is shown instead.
        if (mdpVersion==null)
        {
            // Current
            builder.addSafeInnerHTML(currentHome.getLabelOrName(builder.getLocale()));
        }
        else
        {
            // Otherwise the heading uses the version label built from the model, the version and
            // the current home key.
            final UIRichComponentAppender label=DmvUIDataModelVersionsUtils.getVersionLabel(model,mdpVersion,currentHome.getKey(),true,mgrContext,builder);
            builder.add(label);    
        }
        builder.add("</h3>");
    }
    
    
    /**
     * Returning null means this component contributes no sub-header toolbar for the request.
     */
    @Override
	protected CtbUIToolbarImpl getSubHeaderToolbar(String toolbarId,ManagerContext mgrContext,UIBuilder builder)
    {
        if (!isDisplayingSubHeaderToolbar(mgrContext,builder))
            return null;
        return UIToolbarHelper.getModelingNavigationSubHeaderToolbar(toolbarId,mgrContext,builder);
    }
    
    /**
     * The toolbar is hidden only for data models whose content type is values and whose initial
     * request parameters ask to hide all buttons; every other case, including non-DMA categories,
     * displays it.
     */
    private final boolean isDisplayingSubHeaderToolbar(final ManagerContext mgrContext,final UIBuilder builder)
    {
        final FunctionalCategory currentFunctionalCategory=mgrContext.getSelectedFunctionalCategory();
        final HesSessionSelection hesSessionSelection=mgrContext.getHesSessionSelection();
        final CfContentType instanceCurrentContentType=hesSessionSelection.getDataSetContentType();
        
        if (currentFunctionalCategory.isModelingDMA())
        {
            if (!instanceCurrentContentType.isValues())
                // Not displaying values : display the toolbar
                return true;
            // This check is reached only when values are displayed, so the hide-all-buttons
            // parameter has no effect on other content types.
            if (UIHttpManagerComponentBridge.wcfDataSet_isHiddingAllButtons(mgrContext.getInitialRequestParameters()))
                return false;
            return true;
        }
        
        return true;
    }
    
    /**
     * For workflows, version creation, the export location screen and the import wizard subtree
     * drop the sub-header; these are the same states that also hide the tree.
     */
    @Override
	protected boolean hasSubHeader(
            ManagerContext mgrContext,
            UIBuilder builder)
    {
        final StateVertex newStateVertex=builder.getNewStateVertex();
        final StatePath newStatePath=newStateVertex.getStatePath();
    
        // The category here is read from the builder's manager context, not from the mgrContext
        // argument.
        if (builder.getManagerContext().getSelectedFunctionalCategory().isModelingWorkflow())
        {
                // Workflow model : version creation screen

            if (MainFsmStates.sp_versionCreation.equals(newStatePath))
                return false;
            
            // Export Definition
            if (MainFsmStates.sp_archive_export_selectLocation.equals(newStatePath))
                return false;   
            
            // Import wizard 
            if (newStateVertex.hasAncestor(MainFsmStates.sp_archive_import_root))
                return false;
        }
        
        // Every other state and category falls back to the base component's decision.
        return super.hasSubHeader(mgrContext,builder);
    }


    /**
     * The header toolbar is always delegated to the modeling helper, with no state checks of its
     * own.
     */
    @Override
	protected CtbUIToolbarImpl getHeaderToolbar(String toolbarId,ManagerContext mgrContext,UIBuilder builder)
    {
        return UIToolbarHelper.getModelingNavigationHeaderToolbar(toolbarId,mgrContext,builder);
    }
    
}
