/*
 * Renders the version history of the current data model as a collapsible tree of dataspaces, with
 * actions for selecting, comparing and deleting versions. doResponseInWorkspaceContent fetches the
 * data model's dedicated dataspace and its list of DmvVersion entries once, then passes both
 * through the mutually recursive displayDataModelVersion and displayVersionChildren.
 * displayVersion decides which child dataspaces are shown, and getMdpVersion pairs each dataspace
 * with its version entry. Each node gets a checkbox, a contextual actions button and a delete
 * button. The checkboxes share one input name, which the JavaScript emitted by getRootActionsMenu
 * reads to build the compare request. After the markup, the method emits script that turns the
 * list into a YUI TreeView, then renders the bottom bar.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuItem;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.form.UIFormBottomBarComponent;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceCSSConstants;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.ui.PaneUtils;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * UI component in charge of displaying data models versions history.
 */
public final class DmvUIDataModelVersionsHistory extends UIAbstractComponentInWorkspace
{
    /**
     * Shared between the tree container's HTML id and the JavaScript that builds the TreeView on
     * it, so both must keep the same value.
     */
    private static final String DATA_MODEL_VERSIONS_DIV_ID = "DATA_MODEL_VERSIONS_DIV";
    /**
     * Every node checkbox uses this name, and the compare script looks the checkboxes up by it
     * with getElementsByName.
     */
    private static final String DATA_MODEL_VERSIONS_SELECTION_NAME = "DATA_MODEL_VERSIONS_SELECTION";

    /**
     * {@inheritDoc}
     */
    @Override
    protected void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder aBuilder)
    {
        // Initializations
        Adaptation currentInstance = aContext.getCurrentInstance();
        if (currentInstance == null)
        {
            // Without a current dataset there is no data model to list, so nothing is rendered at
            // all, not even the bottom bar.
            return;
        }
        // The model is opened read-only and is only used to list versions and to build labels.
        DmpModel model = DmpFactory.newModelForRead(currentInstance);
        
        // Text
        DisplayPolicyImpl displayPolicy = aBuilder.getDisplayPolicy();
        aBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        {
            String adaptationLabel = displayPolicy.getAdaptationLabelOrName(currentInstance);
    
            // Printing Title
            aBuilder.add("<h3>");
            // The dataset label is escaped because it is inserted into the HTML heading.
            aBuilder.addSafeInnerHTML(DMAMessages.get_Dma_History_Versions_Subtitle(adaptationLabel));
            aBuilder.add("</h3>");

            // Retrieving dmsp versions dataspace 
            DspDataspace dmVersionsDataspace;
            try
            {
                // This call creates the dedicated dataspace if it does not exist
                dmVersionsDataspace = DmaHomeSpec.getOrCreateDMABranch(aBuilder.getRepository());
            }
            catch (OperationException e)
            {
                // The failure is logged and shown as "no versions"; only the outer container is
                // closed before returning, so the tree, its script and the bottom bar are skipped.
                VM.log.kernelError("Unexpected error retrieving Data models dedicated dataspace.", e, aBuilder);
                aBuilder.add("<p class=\"").add(UICSSClasses.TEXT.VALUE_ND).add("\">");
                aBuilder.add(DMAMessages.get_Dma_History_NoVersions());
                aBuilder.add("</p>");
                aBuilder.add_cr().add("</div>");
                return;
            }

            // Searching for all data model versions
            List<DmvVersion> dataModelVersions;
            try
            {
                // Any exception is caught here, not only OperationException, so one broken model
                // shows an error message instead of failing the whole page.
                dataModelVersions = model.getDataModelVersions();
            }
            catch (Exception e)
            {
                aBuilder.addErrorMessage(DMAMessages.get_Dma_History_Versions_Error());
                VM.log.kernelError("Unexpected error retrieving versions of data model '" + model.getDataModelName().getStringName() + "'", e, aBuilder);
                // Closes the text container opened above so the markup stays balanced on the early
                // return.
                aBuilder.add_cr().add("</div>");
                return;
            }
            
            // Printing main menu
            addActionsButton(aBuilder);
            
            // Printing versions tree
            aBuilder.add_cr().add("<div id=\"").add(DATA_MODEL_VERSIONS_DIV_ID).add("\">");
            {
                aBuilder.add_cr().add("<ul>");
                // Rendering starts at the dedicated dataspace itself; if it is the initial
                // version, its children become top-level items of this list.
                displayDataModelVersion(model, dmVersionsDataspace, dataModelVersions, aContext, aBuilder);
                aBuilder.add_cr().add("</ul>");
            }
            aBuilder.add_cr().add("</div>");
        }
        aBuilder.add_cr().add("</div>");
        
        // Initialize JS tree
        {
            // Init tree
            aBuilder.addJS_cr("function ebx_initVersionsTree()");
            aBuilder.addJS_cr("{");
            // The tree is stored in a global variable so other scripts on the page can reach it.
            aBuilder.addJS_cr("\tebx_versionsTree = new YAHOO.widget.TreeView('").addJS(DATA_MODEL_VERSIONS_DIV_ID).addJS("');");
            { // Prevent that un event launched by click itself on a node
                // Returning false from the click handler stops TreeView's default click handling,
                // so clicks on the checkboxes and buttons inside a node do not collapse the node.
                aBuilder.addJS_cr("\tebx_versionsTree.subscribe(\"clickEvent\", EBX_Utils.returnFalse);");
            }
            aBuilder.addJS_cr("\tebx_versionsTree.render();");
            aBuilder.addJS_cr("}");
            // Deferring the call until the div is ready guarantees the TreeView finds its element,
            // because the script may run before the markup is parsed.
            aBuilder.addJS_cr("YAHOO.util.Event.onContentReady('").addJS(DATA_MODEL_VERSIONS_DIV_ID).addJS("',ebx_initVersionsTree, false);");

            // Scroll shadow and bottom bar spacer
            aBuilder.add("<div id=\"").add(UILayoutConstants.WORKSPACE.FORM.DIV_SCROLL_SHADOW).add("\"></div>");
            PaneUtils.addWorkspaceFormBottomBarSpacer(aBuilder);
            aBuilder.add("</div>");
        }
        
        // Form bottom bar
        UIFormBottomBarSpec formBottomBarSpec = getFormBottomBarSpec(aContext, aBuilder);
        // The bottom bar is rendered here by this component itself, using the private
        // getFormBottomBarSpec below.
        new UIFormBottomBarComponent(formBottomBarSpec).doResponse(aContext, aBuilder);
    }
    
    /**
     * Add the actions button.
     * 
     * @param aBuilder The builder.
     */
    private void addActionsButton(UIBuilder aBuilder)
    {
        // Top divider
        aBuilder.add_cr().add("<div style=\"margin-bottom: 20px;\">");
        
        // Add button
        UIButtonSpecMenu actionsMenu = new UIButtonSpecMenu(UiMessages.get_Button_Actions(), getRootActionsMenu(aBuilder));
        // Taking the menu button out of the tab order keeps keyboard focus moving through the form
        // content.
        actionsMenu.setExcludedFromTabFocus(true);
        aBuilder.addButton(actionsMenu);
        
        // Bottom divider
        aBuilder.add_cr().add("</div>");
    }

    /**
     * This method display a data model version.
     * 
     * @param aomDataModel The data model.
     * @param aHomeVersion The dataspace version.
     * @param aContext The current context.
     * @param aBuilder The builder.
     */
    private void displayDataModelVersion(DmpModel aomDataModel, DspDataspace aHomeVersion, List<DmvVersion> versions, ManagerContext aContext, UIBuilder aBuilder)
    {
        // The initial version draws no list item of its own, so its children appear directly in
        // the enclosing list instead of one level deeper.
        if (aHomeVersion.isInitialVersion())
        {
            // Initial version, no specific display but for children
            displayVersionChildren(aomDataModel, aHomeVersion.getChildren(), versions, aContext, aBuilder);
        }
        else
        {
            // Printing version
            boolean isSelectable = isDataSpaceSelectable(aHomeVersion, aContext);
            // A branch with no entry of its own can still match its parent's entry (see
            // getMdpVersion), so a working branch and its snapshot can carry the same version.
            DmvVersion mdpVersion = getMdpVersion(aHomeVersion, versions);
            // A matched snapshot is drawn with the version icon; unmatched dataspaces and matched
            // non-snapshots get the dataset icon.
            boolean isVersion = mdpVersion != null && mdpVersion.isSnapshot(); // Version on which no working copy is attached.
            String classIcon;
            if (isVersion)
                classIcon = UIDataSpaceCSSConstants.HOME_TREE_VERSION;
            else 
                classIcon = UIDataCSSConstants.DATA_SELECTOR_INSTANCE;
            aBuilder.add("<li class=\"expanded ").add(classIcon);
            {
                // Reference comparison: the node is highlighted only when it is the very home
                // object held by the context.
                if (aHomeVersion == aContext.getCurrentHome())
                {
                    aBuilder.add(" ").add(UICSSCatalog.SELECTED);
                    aBuilder.add(" ").add(aContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS());
                }
            }
            aBuilder.add("\">");
            {
                HesLinkFactory linkFactory = aBuilder.getLinkFactory();
                HomeKey redirectedVersionContentKey;
                // For a snapshot, every node target (checkbox value, actions menu and link) uses
                // the parent dataspace's key, because a snapshot's content is reached through its
                // parent.
                if (isVersion)
                    redirectedVersionContentKey = aHomeVersion.getParent().getKey();
                else
                    redirectedVersionContentKey = aHomeVersion.getKey();
                String requestLink = linkFactory.getLink(aContext.getHesSessionSelection().getFunctionalCategory(), redirectedVersionContentKey, aContext.getCurrentInstance().getTreeReference());
                // With no matching version entry the list stays empty, so the delete checks treat
                // the node as unpublished.
                List<DmvPublication> publicationsOfVersion = Collections.emptyList();
                if(mdpVersion != null)
                    publicationsOfVersion = mdpVersion.getPublicationsOfVersion();

                // Displaying buttons div
                String actionsDivId = aBuilder.getNewUniqueId();
                aBuilder.add("<div>");
                aBuilder.add("<div class=\"").add(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).add(" ").add(UICSSClasses.SMALL_FORM_BUTTONS).add("\" id=\"" + actionsDivId + "\">");
                {
                    // Adding the checkbox input
                    addCheckBox(redirectedVersionContentKey, aBuilder);

                    // Adding actions button.
                    addActionsButton(redirectedVersionContentKey, actionsDivId, aContext, aBuilder);

                    // Adding delete button.
                    addDeleteButton(aHomeVersion, redirectedVersionContentKey, mdpVersion, publicationsOfVersion, aContext, aBuilder);
                }
                aBuilder.add("</div>");

                // Adding the link to select home version.
                aBuilder.add("<span>");
                {
                    // The link is opened and closed under the same condition, so a non-selectable
                    // node shows its label as plain text.
                    if (isSelectable)
                    {
                        aBuilder.add_cr().add("<a href=\"").add(requestLink).add("\">");
                    }

                    // Printing label
                    UIRichComponentAppender label = DmvUIDataModelVersionsUtils.getVersionLabel(aomDataModel, mdpVersion, aHomeVersion.getKey(), false, aContext, aBuilder);
                    aBuilder.add(label);

                    if (isSelectable)
                    {
                        aBuilder.add("</a>");
                    }
                }
                aBuilder.add("</span>");
                
                // Clears the floats of the action buttons so the next node starts on its own line.
                aBuilder.add(UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER);
                aBuilder.add("</div>");
            }

            // Printing children
            List<DspDataspace> children = aHomeVersion.getChildren();
            // Without this check, a leaf would get an empty nested list, which the tree would
            // treat as an expandable node.
            if (!children.isEmpty())
            {
                aBuilder.add("<ul>");
                displayVersionChildren(aomDataModel, children, versions, aContext, aBuilder);
                aBuilder.add("</ul>");
            }
            aBuilder.add_cr().add("</li>");
        }
    }

    /**
     * Defines if the dataspace is selectable.
     * @param aDataspace
     * @param aContext
     * @return if the dataspace is selectable.
     */
    private boolean isDataSpaceSelectable(DspDataspace aDataspace, ManagerContext aContext)
    {
        AcfPermissionsManager permissions = aContext.getSession().getPermissionsManager();
        AccessPermission dataspaceAccess =  permissions.getDataspacePermissions(aDataspace).access();
        // Hidden dataspaces are never selectable, even when the restriction below would otherwise
        // allow them.
        if(dataspaceAccess.isHidden())
            return false;
        else if(aContext.isRestrictingDataSpacesSelection())
        {
            HomeKey selectedHomeKeyInitial = aContext.getInitialRequestHomeKey();
            AdaptationHome selectedHomeInitial = aContext.getRepository().lookupHome(selectedHomeKeyInitial);
            // When selection is restricted, only the dataspace of the initial request stays
            // selectable, so every other node in the tree shows as plain text.
            if (aDataspace.equals(selectedHomeInitial))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * This method purpose is to defined if the dataspace version should be display
     *
     * @param aHome the dsp dataspace
     * @param versions the Dma version container
     * @param aContext
     * @return if the version should be display
     */
    private boolean displayVersion(DspDataspace aHome, List<DmvVersion> versions, ManagerContext aContext)
    {
        // A closed dataspace is skipped with its whole subtree, because children are only reached
        // through this filter.
        if (!aHome.isOpen()) {
            return false;
        }
        if (aHome.isInitialVersion())
        {
            return true;
        }
        else
        {
            // Only dataspaces that contain a dataset with the current dataset's name belong to
            // this model's history.
            Adaptation adaptation = aHome.findAdaptationOrNull(aContext.getCurrentInstance().getAdaptationName());
            if(adaptation == null)
                return false;

            AcfPermissionsManager permissions = aContext.getSession().getPermissionsManager();
            AccessPermission datasetAccess = permissions.getDatasetPermissions(adaptation).access();
            if(datasetAccess.isHidden())
                return false;

            // Even a visible dataset is shown only when it pairs with a known version entry.
            return getMdpVersion(aHome, versions) != null;
        }
    }

    /**
     * This method returns the MDP version that correspond to the DSP version.
     * @param aHome the displayed dataspace
     * @param versions  the Dma version container
     * @return the Dma version that correspond to the dataspace version
     */
    private DmvVersion getMdpVersion(AdaptationHome aHome, List<DmvVersion> versions)
    {
        // The list is scanned in order and the first entry matching either test wins. If an entry
        // for a branch's parent comes before the branch's own entry, the parent's entry is
        // returned.
        String key = aHome.getKey().format();
        for (Iterator<DmvVersion> it = versions.iterator(); it.hasNext();)
        {
            DmvVersion version = it.next();
            if (version.getVersionKey().equals(key))
            {
                return version;
            }
            else if(aHome.isBranch() && version.getVersionKey().equals(aHome.getParent().getKey().format()))
            {
                return version;
            }
        }
        // Null means the dataspace has no version entry; callers use this to hide nodes and to
        // disable deletion.
        return null;
    }

    /**
     * This method display the a version children.
     *
     * @param dmVersionContainer the data model
     *
     * @param children the Dsp versions children
     * @param mdpVersions the MPD versions
     * @param aContext the Manager context
     * @param aBuilder the UI builder
     */
    private void displayVersionChildren(DmpModel dmVersionContainer, List<DspDataspace> children, List<DmvVersion> mdpVersions, ManagerContext aContext, UIBuilder aBuilder)
    {
        for (DspDataspace aChild : children)
        {
            // Each child is filtered before recursing, so a hidden child hides its descendants
            // too.
            if (displayVersion(aChild, mdpVersions, aContext))
            {
                displayDataModelVersion(dmVersionContainer, aChild, mdpVersions, aContext, aBuilder);
            }
        }
    }

    /**
     * This method add a delete button to delete the version from the display of the data model versions.
     *
     * @param aHomeVersion the Dsp dataspace
     * @param redirectedVersionContentKey the Key of the version content displayed
     * @param mdpVersion the Dma version
     * @param publicationsOfVersion the list of publications of the version mdpVersion
     * @param aContext the Manager context
     * @param aBuilder the UI builder
     */
    private void addDeleteButton(AdaptationHome aHomeVersion, HomeKey redirectedVersionContentKey, DmvVersion mdpVersion, List<DmvPublication> publicationsOfVersion, ManagerContext aContext, UIBuilder aBuilder)
    {
        AdaptationHome currentHome = aContext.getCurrentHome();
        // Deletion is refused for the dedicated data model branch, for published versions, for the
        // dataspace currently displayed (directly or through a snapshot's parent), and for
        // dataspaces with no version entry.
        boolean isDisabled = RepositoryConstants.isDMABranch(aHomeVersion.getKey()) || !publicationsOfVersion.isEmpty()
                || aHomeVersion.equals(currentHome) || redirectedVersionContentKey.equals(currentHome.getKey()) || (mdpVersion == null);
        if (!isDisabled) // checks dependent spaces
        {
            List<AdaptationHome> homes;
            // A version is checked against its branch children and a branch against its version
            // children, so only the next level of dependents is examined.
            if (aHomeVersion.isVersion())
            {
                homes = aHomeVersion.getBranchChildren();
            }
            else
            {
                homes = aHomeVersion.getVersionChildren();
            }
            for (Iterator<AdaptationHome> it = homes.iterator(); it
                    .hasNext();)
            {
                AdaptationHome child = it.next();
                // There is an open child that is not used by validation, can't be deleted
                if (!((DspDataspace)child)._isUsedByValidation() && child.isOpen())
                {
                    isDisabled = true;
                    break;
                }
            }
        }
        String versionLabel = aHomeVersion.getLabelOrName(aBuilder.getLocale());
        // The version name is preferred over the dataspace label, so messages use the name the
        // user gave the version.
        if(mdpVersion != null)
            versionLabel = mdpVersion.getVersionName();

        UserMessage disabledRaison = null;
        if (isDisabled)
        {
            // The reasons follow the same priority as the checks above. Disabling caused only by
            // the current dataspace or by a missing version entry matches none of them, so the
            // tooltip stays null.
            if (RepositoryConstants.isDMABranch(aHomeVersion.getKey()))
            {
                disabledRaison = DMAMessages.get_Dma_History_Versions_Service_Delete_DmaBranch_NotAllowed();
            }
            else if (!publicationsOfVersion.isEmpty())
            {
                disabledRaison = DMAMessages.get_Dma_History_Versions_Service_Delete_Branch_Published(versionLabel);
            }
            else if((!aHomeVersion.getBranchChildren().isEmpty() || !aHomeVersion.getVersionChildren().isEmpty()))
            {
                disabledRaison = DMAMessages.get_Dma_History_Versions_Service_Delete_BranchWithChildren_NotAllowed(versionLabel);
            }
        }
        
        // Making delete button
        String requestURL = "";
        // A disabled button gets an empty URL, so it carries no delete request.
        if (!isDisabled && mdpVersion != null)
        {
            // The delete request names the version, not the dataspace key, so the service resolves
            // the target from the version name.
            requestURL = aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_version_service_delete,
                    ModelingParameterNames.DATAMODEL_VERSION_NAME, mdpVersion.getVersionName());
        }
        UserMessage buttonLabel = DMAMessages.get_Dma_History_Versions_Delete_Button_Title();
        UserMessage confirmationMessage = DMAMessages.get_Dma_History_Versions_Delete_Button_Confirm(versionLabel);
        UIButtonSpecLink delete = new UIButtonSpecLink(buttonLabel, requestURL);
        delete.setButtonLayout(UIButtonLayout.ICON_ONLY);
        delete.setButtonIcon(UIButtonIcon.DELETE);
        delete.setConfirmationMessage(confirmationMessage);
        delete.setDisabled(isDisabled);
        if (isDisabled)
        {
            delete.setTooltip(disabledRaison);
        }
        aBuilder.addButton(delete);
    }
    
    /**
     * Add actions button.
     * 
     * @param homeKey The home key.
     * @param divId The actions div.
     * @param aContext The context.
     * @param aBuilder The builder.
     */
    private void addActionsButton(HomeKey homeKey, String divId, ManagerContext aContext, UIBuilder aBuilder)
    {
        // Initializations
        String id = aBuilder.getNewUniqueId();
        // The formatted key sent in the request is the same value used by the node's checkbox.
        String versionId = homeKey.format();
        
        // Building parameters
        Map<ParameterName, String> parameters = new HashMap<ParameterName, String>();
        parameters.put(ModelingParameterNames.DATAMODEL_HOME_ID, versionId);
        
        // Building JS expression
        StringBuilder jsCommand = new StringBuilder();
        // The menu URL is escaped because it is placed inside a single-quoted JavaScript string.
        // The button id and the actions div id let the script toggle the menu next to this button.
        jsCommand.append("ebx_manageContextualMenu(null, '").append(aBuilder.getRequestLinkEscaped(ModelingEventNames.DMA.dataModel_version_service_menu, parameters))
            .append("', '").append(id).append("', '").append(divId).append("');");
        UIButtonSpecJSActionToggle button = new UIButtonSpecJSActionToggle(UiMessages.get_Button_Actions(), jsCommand.toString(), "");
        button.setId(id);
        button.setButtonLayout(UIButtonLayout.ICON_ONLY);
        button.setButtonIcon(UIButtonIcon.MENU);
        aBuilder.addButton(button);
    }
    
    /**
     * Add the checkbox.
     * 
     * @param homeKey The key of the home.
     * @param aBuilder The builder.
     */
    private void addCheckBox(HomeKey homeKey, UIBuilder aBuilder)
    {
        aBuilder.add("<input");
        {
            aBuilder.add(" name=\"" + DATA_MODEL_VERSIONS_SELECTION_NAME + "\"");
            aBuilder.add(" class=\"" + UICSSCatalog.FORM.CHECKBOX_CUSTOM_INPUT + "\"");
            aBuilder.add(" type=\"checkbox\"");
            // The checkbox value is the formatted home key, so a snapshot's checkbox submits its
            // parent's key.
            aBuilder.add(" value=\"" + homeKey.format() + "\"");
        }
        aBuilder.add("/>");
        aBuilder.add("<i class='" + UICSSCatalog.FORM.CHECKBOX_CUSTOM_DISPLAY + "'>&nbsp;</i>");
    }

    /**
     * Besides returning the top-level Actions menu, this method emits the global getUrlWithParam
     * script that the menu's compare command depends on. Calling it twice would define that
     * function twice.
     */
    public Menu getRootActionsMenu(UIBuilder aBuilder)
    {
        Menu actions = new Menu();
        
        // Building JS
        {
            // Getting selection and create the parameter
            aBuilder.addJS_cr("function getUrlWithParam(url)");
            aBuilder.addJS_cr("{");
        
            aBuilder.addJS_cr("    var selectedVersions = document.getElementsByName('").addJS(DATA_MODEL_VERSIONS_SELECTION_NAME).addJS("');");
            aBuilder.addJS_cr("    for (i=0; i<selectedVersions.length;i++)");
            aBuilder.addJS_cr("    {");
            aBuilder.addJS_cr("        if (selectedVersions[i].checked)");
            // Each checked box appends its own parameter: with two boxes checked whose values are
            // A and B, the URL gains the selection parameter twice, first with A and then with B.
            // With none checked, the URL is returned unchanged.
            aBuilder.addJS_cr("            url += '&" + ModelingParameterNames.DATAMODEL_VERSIONS_SELECTION.getName() + "='+selectedVersions[i].value;"); // Multiple selection separator is &
            aBuilder.addJS_cr("    }");
            aBuilder.addJS_cr("    return url;");
            aBuilder.addJS_cr("}");
        }

        String compareURL = aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_version_service_compare);
        // The compare command reads the checkboxes in the browser when it is clicked, not when the
        // page is rendered, so it always uses the current selection.
        MenuItem compareAction = new MenuItemWithAction(DMAMessages.get_Dma_History_Versions_Actions_Compare(), new MenuActionJavascriptCommand("window.location.href=getUrlWithParam('" + compareURL + "');"));
        actions.addMenuItem(compareAction);

        return actions;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean doEscapeHTML)
    {
        return new UIFormLabelSpec(DMAMessages.get_Dma_History_Versions_Title());
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aContext)
    {
        return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_VERSIONING;
    }
    
    /**
     * Returns form's bottom bar.
     * 
     * @param aContext Service context.
     * @param aBuilder UI builder.
     * 
     * @return The form's bottom bar specification.
     */
    private final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
    {
        UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
        HesLinkFactory linkFactory = aBuilder.getLinkFactory();
        // Close returns to the current dataset, as on the import success page.
        String requestLink = linkFactory.getLink(aContext.getCurrentInstance());
        UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), requestLink);
        footer.addActionBack(close);
        return footer;
    }    
}
