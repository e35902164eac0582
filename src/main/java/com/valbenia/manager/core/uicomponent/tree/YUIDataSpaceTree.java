/*
 * Builds an AJAX-loaded tree of data spaces (adaptation homes) and answers each expand request
 * with a JSON array of nodes. expandTreeLine reads the requested line index. An empty index yields
 * the top-level homes; otherwise it yields the children of the home stored on that registered
 * line. expandHomeLine registers each home as a tree line, writes its node and recurses into
 * children that should already be shown. Lines live in the inherited registry, so the open flag
 * set on one request controls how later requests render that node, and currentMode decides whether
 * snapshots appear.
 */
package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationHomeBridge;
import com.onwbp.adaptation.AdaptationHomeSortPolicy;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import org.json.JSONException;
import org.json.JSONStringer;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.d3.D3Repository;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceCSSConstants;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class YUIDataSpaceTree extends YUIAjaxTree {

    /**
     * Only compared against HOMETREE_MODE_ALL in getHomeChildren; any other value lists branches
     * only, without versions.
     */
    private final String currentMode;

    /**
     * Built once in the constructor through the overridable getHomeTreeHelper, so an override runs
     * before a subclass's own field initializers.
     */
    private final DataSpaceTreeHelper dataSpaceTreeHelper;

    public YUIDataSpaceTree(String treeName, String containerDivId, ManagerContext managerContext, UIBuilder builder) {

        // Defaults to the dataspace-only mode, which hides versions.
        this(treeName, containerDivId, UIHttpConstants.HOMETREE_MODE_DATASPACEONLY, managerContext, builder);
    }

    public YUIDataSpaceTree(String treeName, String containerDivId, String currentMode, ManagerContext managerContext,
            UIBuilder builder) {
        super(treeName, containerDivId, managerContext);
        this.currentMode = currentMode;
        this.dataSpaceTreeHelper = getHomeTreeHelper(managerContext, builder);
    }

    @Override
    public void doResponse(ManagerContext managerContext, UIBuilder builder) {
        // Only emits the client call that starts the tree in its container; the nodes themselves
        // arrive later through expandTreeLine.
        builder.addJS_cr("ebx_startNewHomeTree('").addJS(this.getTreeName()).addJS("', '").addJS(this.getContainerDivID())
                .addJS("');");
    }

    @Override
    public void expandTreeLine(AjaxResponseDocumentBuilder ajaxBuilder, ManagerContext managerContext, UIBuilder builder) {

        /* Get parent registeredIndex from request */
        String lineIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
        // Both roots are resolved up front: with a non-empty index each becomes the registered
        // line's home when it can be looked up, otherwise the reference branch or the D3 branch.
        AdaptationHome rootHome = getRootReferenceHome(lineIndex, managerContext, builder);
        AdaptationHome rootD3 = getRootD3Home(lineIndex, managerContext, builder);

        JSONStringer jsonStringer = new JSONStringer();
        try {
            if (StringUtils.isEmpty(lineIndex)) {
                /* if no parentIndex, show the top-level nodes */

                jsonStringer.array();

                /* Add the root home and the relational data spaces */
                List relationalDataSpaces = dataSpaceTreeHelper.getRelationalDataSpacesListOfHomeForUser(rootHome, builder);
                // Raw list mixing the reference root, the relational data spaces and possibly the
                // D3 container, so they can be sorted together.
                List homeToDisplay = new ArrayList<>();
                homeToDisplay.add(rootHome);
                homeToDisplay.addAll(relationalDataSpaces);

                D3Repository.Mode modeD3 = D3Repository.getD3Repository().getMode();
                // The D3 container is added only in slave mode and when the session may view its
                // children; a null entry here is later skipped by expandHomeLine.
                if (modeD3.isSlave() && managerContext.getSessionPermissions().isHomeChildrenViewAllowed(rootD3)) {
                    /* add D3 container */
                    homeToDisplay.add(rootD3);
                }

                // Comparator combines label-ascending and creation-descending policies with the
                // builder's display policy.
                Collections.sort(homeToDisplay,
                        ComparatorUtils.getComparatorHomeByPolicy(AdaptationHomeSortPolicy.SORT_BY_LABEL_ASC,
                                AdaptationHomeSortPolicy.SORT_BY_CREATION_DESC, builder.getDisplayPolicy()));

                Iterator it = homeToDisplay.iterator();
                while (it.hasNext()) {

                    AdaptationHome homeChild = (AdaptationHome) it.next();
                    // A null parent index registers these nodes as top-level lines.
                    expandHomeLine(homeChild, null, jsonStringer, managerContext, builder);
                }
                jsonStringer.endArray();
            } else {
                /* Else, retrieve the home associated to the selected node and */
                /* display its children */

                /* Get branches children of parent */
                List branchChildren = getHomeChildren(rootHome, managerContext, builder);

                /* Get parent object from index */
                AjaxTreeRegisteredLine registeredLine = getRegisteredLine(lineIndex);
                // Marking the line open makes later renderings of this node list its children
                // inline and add the "expanded" class.
                registeredLine.setIsOpen(true);

                jsonStringer.array();
                // Here rootHome is the home of the clicked line, as resolved by getRootHome.
                for (Iterator iterator = branchChildren.iterator(); iterator.hasNext();) {
                    AdaptationHome homeChild = (AdaptationHome) iterator.next();
                    expandHomeLine(homeChild, lineIndex, jsonStringer, managerContext, builder);
                }
                jsonStringer.endArray();
            }
        } catch (JSONException ex) {
            // On a JSON failure the error is logged and a localized error document is sent
            // instead; the return skips the normal response.
            VM.log.kernelError("Error building navigation tree", ex, builder);
            ajaxBuilder.setErrorDocument(builder.getMessageLocalized(UiMessages.get_Json_Error()), false);
            builder.add(ajaxBuilder.getDocumentAsString());
            return;
        }

        /* write the response back to the browser */
        ajaxBuilder.setJSONResponseDocument(jsonStringer.toString(), lineIndex, getTreeName());
        builder.add(ajaxBuilder.getDocumentAsString());

    }

    /**
     * Writes one node as an object whose "data" holds id, label HTML and CSS classes, followed by
     * an optional "children" array, recursing depth-first.
     */
    private void expandHomeLine(AdaptationHome home, String parentLineIndex, JSONStringer jsonStringer,
            ManagerContext managerContext, UIBuilder builder) throws JSONException {

        // Null or hidden homes produce no JSON and are never registered.
        if (home == null) {
            return;
        }
        if (!dataSpaceTreeHelper.isDisplayingDataSpace(home)) {
            return;
        }

        boolean isSelectable = this.isDataSpaceSelectable(home, managerContext, builder);

        /* Register the node to the tree */
        String dataSpaceIndex = registerLineIfNeeded(home.getKey(), parentLineIndex);
        AjaxTreeRegisteredLine registeredLine = getRegisteredLine(dataSpaceIndex);

        /* Get branches children of parent */
        List branchChildren = getHomeChildren(home, managerContext, builder);

        jsonStringer.object().key("data").object();
        jsonStringer.key("ebx_treeName").value(getTreeName());
        jsonStringer.key("id").value(dataSpaceIndex);
        String linkForHome = null;
        // Non-selectable homes get no link, so their label is rendered without an anchor.
        if (isSelectable) {
            linkForHome = getLinkForHome(home, managerContext, builder);
        }

        // The documentation path builds a rich label with HTML plus a script to run; the other
        // path builds plain escaped HTML.
        if (this.isDocumentationEnabled()) {
            UIRichComponentAppender labelRCA = new UIRichComponentAppender();
            if (home.isVersion()) {
                labelRCA.appendHTML(UICSSCatalog.COMPONENT.SNAPSHOT_LABEL_ICON);
            }

            UIFormLabelSpec labelSpec = FormLabelSpecUtils.getFormLabelSpecForHome(home, managerContext, builder);
            UIFormLabelSpecBridge.setHref(labelSpec, linkForHome);

            managerContext.getUIPolicy().addLabelFromLabelSpec(labelSpec, builder, labelRCA);
            jsonStringer.key("html").value(labelRCA.getHTML());
            jsonStringer.key("ebx_scriptToExecute").value(labelRCA.getJS());

        } else {

            // Only the label text is escaped; the snapshot icon and anchor are added afterwards as
            // raw HTML.
            String adaptationHomeLabelOrName = ValueToHTMLEscaping.INNER_HTML
                    .escape(managerContext.getDisplayPolicy().getAdaptationHomeLabelOrName(home));
            if (home.isVersion()) {
                adaptationHomeLabelOrName = UICSSCatalog.COMPONENT.SNAPSHOT_LABEL_ICON + adaptationHomeLabelOrName;
            }

            if (!StringUtils.isEmpty(linkForHome)) {
                adaptationHomeLabelOrName = "<a href=\"" + linkForHome + "\">" + adaptationHomeLabelOrName + "</a>";
            }
            jsonStringer.key("html").value(adaptationHomeLabelOrName);
        }
        // Example: a selected, open branch gets HOME_TREE_BRANCH, then SELECTED, then "expanded",
        // separated by spaces.
        String classes = home.isVersion() ? UIDataSpaceCSSConstants.HOME_TREE_VERSION : UIDataSpaceCSSConstants.HOME_TREE_BRANCH;
        if (isHomeSelected(home, managerContext)) {
            classes = classes + " " + UICSSCatalog.SELECTED;
        }
        boolean isOpen = registeredLine.isOpen();
        if (isOpen) {
            classes = classes + " expanded";
        }
        jsonStringer.key("className").value(classes);

        // Versions are always leaves; a branch is a leaf only when the user sees no children under
        // it.
        jsonStringer.key("isLeaf").value(home.isVersion() ? true : branchChildren.size() < 1);
        // Closes "data" so that "children" sits beside it in the outer node object.
        jsonStringer.endObject();
        // Children are inlined only on the path to the selection or under already-open lines;
        // other branches are fetched on demand by a later expand request.
        if (branchChildren.size() > 0 && (autoExpandHome(home, managerContext) || isOpen)) {
            jsonStringer.key("children").array();
            for (Iterator iterator = branchChildren.iterator(); iterator.hasNext();) {
                AdaptationHome homeChild = (AdaptationHome) iterator.next();
                this.expandHomeLine(homeChild, dataSpaceIndex, jsonStringer, managerContext, builder);
            }
            jsonStringer.endArray();
        }
        jsonStringer.endObject();
    }

    protected boolean isDataSpaceSelectable(AdaptationHome home, ManagerContext managerContext, UIBuilder builder) {
        boolean isSelectable = dataSpaceTreeHelper.isDataSpaceSelectable(home, builder);
        return isSelectable;
    }

    protected boolean isDocumentationEnabled() {
        return true;
    }

    /**
     * True when aHome lies on the path to the selected home, or when the selection is an initial
     * version whose parent is aHome. False when nothing is selected or the selection is in
     * relational mode.
     */
    protected boolean autoExpandHome(AdaptationHome aHome, ManagerContext managerContext) {

        AdaptationHome currentHome = managerContext.getSelectedHome();
        if (currentHome == null) {
            return false;
        }

        if (AdaptationHomeBridge.basicGetHome(currentHome).isHomeRelationalMode()) {
            return false;
        }

        return aHome.isAncestorOf(currentHome) || (currentHome.isInitialVersion() && aHome.getParent().equals(currentHome));
    }

    private List getHomeChildren(AdaptationHome home, ManagerContext managerContext, UIBuilder builder) {
        // The ALL mode adds version children to the branch children.
        if (UIHttpConstants.HOMETREE_MODE_ALL.equals(currentMode)) {
            return dataSpaceTreeHelper.getBranchesAndVersionChildrenListOfHomeForUser(home, builder);
        } else {
            return dataSpaceTreeHelper.getBranchesListOfHomeForUser(home, builder);
        }
    }

    /**
     * Factory hook for subclasses to supply another helper; it is invoked from the constructor.
     */
    protected DataSpaceTreeHelper getHomeTreeHelper(ManagerContext managerContext, UIBuilder aBuilder) {
        return new DataSpaceTreeHelper(managerContext);
    }

    protected String getLinkForHome(AdaptationHome home, ManagerContext managerContext, UIBuilder builder) {
        HesLinkFactory linkFactory = builder.getLinkFactory();
        // The link combines the session's functional category with the home key.
        return linkFactory.getLink(managerContext.getHesSessionSelection().getFunctionalCategory(), home.getKey());
    }

    private AdaptationHome getRootReferenceHome(String lineIndex, ManagerContext managerContext, UIBuilder builder) {
        AdaptationHome referenceBranch = managerContext.getReferenceBranch();
        return getRootHome(lineIndex, managerContext, builder, referenceBranch);
    }

    protected boolean isHomeSelected(AdaptationHome aHome, ManagerContext managerContext) {

        if (aHome == null) {
            return false;
        }

        AdaptationHome selectedHome = managerContext.getSelectedHome();
        if (selectedHome == null) {
            return false;
        }

        // Identity comparison: only the exact instance held as the selected home counts.
        return aHome == selectedHome;
    }

    private AdaptationHome getRootD3Home(String lineIndex, ManagerContext managerContext, UIBuilder builder) {
        // The D3 reference branch is found by its fixed spec in the repository.
        AdaptationHome referenceD3Branch = managerContext.getRepository().lookupHome(D3HomeSpecForSlaveReference.BRANCH);
        return getRootHome(lineIndex, managerContext, builder, referenceD3Branch);
    }

    private AdaptationHome getRootHome(String lineIndex, ManagerContext managerContext, UIBuilder builder,
            AdaptationHome rootHome) {
        // With an index, the registered line's object must be a HomeKey; an unknown key falls back
        // to the given root.
        if (!StringUtils.isEmpty(lineIndex)) {
            AjaxTreeRegisteredLine registeredLine = getRegisteredLine(lineIndex);
            HomeKey homeToExpandKey = (HomeKey) registeredLine.getObject();
            AdaptationHome homeToExpand = managerContext.getRepository().lookupHome(homeToExpandKey);
            if (homeToExpand != null) {
                return homeToExpand;
            }
        }
        return rootHome;
    }
}
