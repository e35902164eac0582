package com.valbenia.manager.core.uicomponent;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.schema.view.NodeDisplayMode;
import com.onwbp.base.schema.view.TableNodesDisplayConfiguration;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationContextBridge;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.permissions.internal.AcfRecordPermissions;
import com.valbenia.permissions.internal.AcfTablePermissions;
import com.valbenia.schema.Path;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.RecordFormNodesDisplayMode;
import com.valbenia.ui.form.UIFormNode.DisplayMode;
import com.valbenia.ui.form.UIFormNodeBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of static methods of service to compute the way a node has to be displayed.
 *
 */
public final class UINodeFormDisplayUtils
{

// Compute the UIRecordFormNode display mode

    /**
     * Determines if the node located at the specified path should be displayed as inline, tab or collapsed, or it should not be displayed at all.
     * <p>
     * Nodes that are not adaptation nodes are displayed inline; table nodes are not displayed.
     *
     * @param aValidationContext
     *            The context.
     * @param aPathToValue
     *            The path of the node to be displayed.
     * @return The computed {@link DisplayMode}.
     */
    public static DisplayMode getDisplayMode(ValidationContext aValidationContext, Path aPathToValue)
    {
        // Check if the node need to be managed by this method.
        final TNode tNode = aValidationContext.getTNode(aPathToValue);
        // Non-adaptation nodes skip every permission and category check below and are always
        // rendered inline.
        if (!tNode.isAdaptationNode())
        {
            return DisplayMode.INLINE;
        }
        // Table nodes return NONE here because each occurrence of the table is handled through its
        // own nodes.
        if (tNode.isTableNode())
        {
            // manage the node of each occurence
            return DisplayMode.NONE;
        }

        // Get the display mode
        return getDisplayMode(aValidationContext, aPathToValue, null);
    }

    /**
     * The method to compute the display mode taken special case into account.
     * <p>
     * This method is similar to {@link #getDisplayMode(ValidationContext, Path)} except it allows to specify the paths that should belong to
     * primary keys.
     * </p>
     *
     * @param aValidationContext
     *            The context.
     * @param aPathToValue
     *            The path of the node to be displayed.
     * @param primaryKeyPaths
     *            A list of paths, defined relatively to the record root, matching the fields which have to be considered as belonging to the primary
     *            key, or <code>null</code> to use the primary key of the table.
     * @return The computed {@link DisplayMode}.
     */
    public static DisplayMode getDisplayMode(ValidationContext aValidationContext, Path aPathToValue, List<String> primaryKeyPaths)
    {
        // The cast assumes the validation context always carries a ManagerContext; any other type
        // raises a ClassCastException.
        final ManagerContext mContext = (ManagerContext) aValidationContext.getManagerContext();

        // Get the node
        final TNode node = aValidationContext.getValueWrapper(aPathToValue).getTNode();

        // Check category
        final boolean displayHidden = Type.HIDDEN_CATEGORY.equals(mContext.getHesSessionSelection().getNodeCategory());
        // Visibility is checked first, so a node hidden by category or permissions returns NONE
        // before any error or primary key lookup is done.
        if (!isDisplayingNode(mContext, aValidationContext, aPathToValue, node, displayHidden))
        {
            return DisplayMode.NONE;
        }

        // The content holder may be null, and isForCreate is then false, so the node goes straight
        // to the update rules.
        final CfContentHolder contentHolder = ValidationContextBridge.getContentHolderOrNull(aValidationContext, aPathToValue);
        final boolean isForCreate = contentHolder != null && contentHolder.isForCreate();
        // This walks the node and all its descendants, so deep groups cost a full subtree visit on
        // each call.
        final boolean isError = getHasNodeHasErrors(aValidationContext, aPathToValue);
        final boolean isPrimaryKey = isNodeContainsAPrimaryKey(node, primaryKeyPaths);
        if (isForCreate)
        {
            // In creation forms the permission is taken from the selected dataset for the session,
            // not from a record, because no record exists yet.
            final AccessPermission permissionForInstance = mContext.getSessionPermissions()
                .getNodeAccessPermission(node, mContext.getHesSessionSelection().getSelectedDataSet());
            if (permissionForInstance.isHidden())
            {
                return DisplayMode.NONE;
            }
            // Selection and association nodes are only shown in creation forms if the ergonomic settings allow it
            final boolean isSelectionAndSnc = node.isSelectNode() || node.isAssociationNode();
            final MssErgonomicSettings ergonomicSettings = mContext.getSessionSettings().getErgonomicSettings();
            // Selection and association nodes are dropped from creation forms unless the ergonomic
            // setting turns them on.
            if (isSelectionAndSnc && !ergonomicSettings.isDisplayingSelectionAndSncInCreationForm())
            {
                return DisplayMode.NONE;
            }
        }
        // Creation forms that pass the checks above share the update rules for their final display
        // mode.
        return getNodeDisplayModeForUpdate(mContext, node, isError, isPrimaryKey);
    }

    /**
     * Do determine if the node should be displayed.
     *
     * @param aValidationContext
     *            The context.
     * @param aPathToValue
     *            The path of the node.
     * @return
     *         <code>true</code> if the node should be displayed.
     */
    public static boolean isDisplayingNode(ValidationContext aValidationContext, Path aPathToValue)
    {
        // This local is never read; the call below casts the manager context again.
        ManagerContext mContext = (ManagerContext) aValidationContext.getManagerContext();

        // Get the node
        final TNode node = aValidationContext.getTNode(aPathToValue);

        // Check category
        final boolean displayHidden = Type.HIDDEN_CATEGORY.equals(mContext.getHesSessionSelection().getNodeCategory());

        // Check the node
        return isDisplayingNode((ManagerContext) aValidationContext.getManagerContext(), aValidationContext, aPathToValue, node, displayHidden);
    }

    //
    // Private methods
    //

    /**
     * Do determine if the node should be displayed.
     *
     * @param aManagerContext
     *            The current context.
     * @param aNode
     *            The node to be tested.
     * @return
     *         <code>true</code> if the node should be displayed.
     */
    private static boolean isDisplayingNode(
        ManagerContext aManagerContext,
        ValidationContext aValidationContext,
        Path aPathToValue,
        TNode aNode,
        boolean aDisplayHidden)
    {
        // Check
        if (isNodeHidden(aNode))
        {
            // Hidden in the default view
            return false;
        }
        // Terminal nodes and nodes below a terminal value are both judged by the terminal rules,
        // so permissions are checked at field level.
        if (aNode.isTerminalValue() || aNode.isTerminalValueDescendant())
        {
            // Control terminal nodes
            return isDisplayingTerminalNode(aManagerContext, aValidationContext, aPathToValue, aNode, aDisplayHidden);
        }
        // A complex node is shown only if at least one of its descendants is shown, through the
        // mutual recursion with isDisplayingComplexNode.
        if (aNode.isComplex())
        {
            // Control complex nodes
            return isDisplayingComplexNode(aManagerContext, aValidationContext, aPathToValue, aNode, aDisplayHidden);
        }
        // Nodes that are neither terminal nor complex are never displayed.
        return false;
    }

    /**
     * Do determine if the node should be displayed - Terminal.
     *
     * @param aManagerContext
     *            The current context.
     * @param aPathToValue
     *            The current path to the node.
     * @param aNode
     *            The node being managed.
     * @param aDisplayHidden
     *            Display hidden nodes.
     * @return
     *         <code>true</code> if the node should be displayed.
     */
    private static boolean isDisplayingTerminalNode(
        ManagerContext aManagerContext,
        ValidationContext aValidationContext,
        Path aPathToValue,
        TNode aNode,
        boolean aDisplayHidden)
    {
        // Get the content holder
        CfContentHolder dynamicContainer;

        // Get the terminal value
        if (!(aNode.isAdaptationRead() || aNode.isAdaptationWrite()))
        {
            // Do not show nodes that can be neither read nor written
            return false;
        }
        // Nodes in the hidden category are shown only when the session has selected that category.
        if (!aDisplayHidden && aNode.isOfCategory(Type.HIDDEN_CATEGORY))
        {
            // Do not show hidden nodes
            return false;
        }
        // Paths that are not dynamic content nodes have no content holder to check permissions on,
        // so passing the checks above is enough.
        if (!_PathServices.isCfNode(aPathToValue))
        {
            // Not a dynamic node
            return true;
        }

        // Get the content holder
        dynamicContainer = ValidationContextBridge.getContentHolder(aValidationContext, aPathToValue);

        // Get the Acf permissions
        final AcfPermissionsManager adaptedManager = aManagerContext.getPermissionManager();

        // Check
        if (dynamicContainer.isOccurrence())
        {
            // Control occurrence fields
            final AcfRecordPermissions perm;
            // Create and update occurrences use different permission sources: table permissions
            // for the creation state, record permissions for an existing record.
            if (dynamicContainer.isForCreate())
            {
                // Control node
                final AdaptationTable selectedTable = dynamicContainer.getAdaptationTable();
                // The cast to CfContentHolderForCreateStateful assumes every holder whose
                // isForCreate is true is of that type.
                final AcfTablePermissions tablePermissions = adaptedManager.getTablePermissions(selectedTable);
                final AccessPermission fieldPermission =
                    tablePermissions.getNodePermissionForCreate((CfContentHolderForCreateStateful) dynamicContainer, aNode);
                return !fieldPermission.isHidden();
            }
            // Control node
            perm = adaptedManager.getRecordPermissions(((CfContentHolderForUpdate) dynamicContainer).getAdaptation());
            // The cast assumes every occurrence holder not for create is a
            // CfContentHolderForUpdate.
            return !perm.getNodePermission(aNode).isHidden();
        }
        // Here, dataset fields
        final AcfDatasetPermissions dsPerm = adaptedManager.getDatasetPermissions(dynamicContainer.getAdaptationInstance());
        // A holder that is not an occurrence is treated as dataset fields and checked against
        // dataset permissions.
        return !dsPerm.getNodePermission(aNode).isHidden();
    }

    /**
     * Do determine if the node should be displayed - Complex.
     *
     * @param aManagerContext
     *            The current context.
     * @param aPathToValue
     *            The current path to the node.
     * @param aNode
     *            The node being managed.
     * @param aDisplayHidden
     *            Display hidden nodes.
     * @return
     *         <code>true</code> if the node should be displayed.
     */
    private static boolean isDisplayingComplexNode(
        ManagerContext aManagerContext,
        ValidationContext aValidationContext,
        Path aPathToValue,
        TNode aNode,
        boolean aDisplayHidden)
    {
        // Check the root node
        if (aNode.isRoot())
        {
            // Do not process the root node - always displayed
            return true;
        }
        // The root always returns true above; any other non-adaptation complex node is never
        // shown.
        if (!aNode.isAdaptationNode())
        {
            // Not an adaptation node
            return false;
        }

        // Test children
        for (TNodeChild child : aNode.getChildren())
        {
            // Test the child
            if (isDisplayingNode(aManagerContext, aValidationContext, aPathToValue.add(child.getPathLastKey()), child, aDisplayHidden))
            {
                // The node must be displayed
                return true;
            }
        }
        // A group with no children, or with no visible children, is hidden.
        return false;
    }

    /**
     * Retrieve recursively if a node has errors, i.e. has itself an error or has a descendant that has an error.
     *
     *
     * @param aValidationContext
     *            The context.
     * @param aPathToValue
     *            The path of the node to test.
     * @return
     *         <code>true</code> if the node or one of its descendants has a validation message.
     */
    private static boolean getHasNodeHasErrors(ValidationContext aValidationContext, Path aPathToValue)
    {
        // Get the message for node
        final UserMessage message = aValidationContext.getValueWrapper(aPathToValue).computeValidationMessage();
        // A message of any severity counts, not only errors, and stops the walk at once.
        if (message != null)
        {
            // Something to notify
            return true;
        }
        final TNode node = aValidationContext.getTNode(aPathToValue);
        // Terminal values are leaves here, so the recursion stops at them.
        if (node.isTerminalValue())
        {
            // Can not have child with errors
            return false;
        }
        // Process children
        for (final TNode child : node.getChildren())
        {
            // Check the node
            if (child.isComplex() && (child.getChildren().length <= 0))
            {
                // Ignore empty complex node
                continue;
            }
            // Empty complex children are skipped above, which avoids a value wrapper lookup for a
            // group that has nothing to validate.
            final Path childPath = aPathToValue.add(child.getPathLastKey());
            if (getHasNodeHasErrors(aValidationContext, childPath))
            {
                // Something to notify
                return true;
            }
        }
        return false;
    }

    /**
     * Computes the {@link DisplayMode} of a node. Only groups and association nodes are considered; other nodes are displayed inline.
     * The node display mode is computed as follows:
     * <ol>
     * <li>the default view properties of the node;</li>
     * <li>overridden by the recordFormNodesDisplayMode of the schema extensions, if set;</li>
     * <li>if still the default mode, the default view for groups of the table;</li>
     * <li>if still the default mode, the recordFormNodesDisplayMode of the ergonomic settings.</li>
     * </ol>
     * Association nodes are displayed as tab or inline. Collapsed or link modes give a collapsed group, except if it has
     * errors or contains a primary key, in which case it is expanded.
     *
     */
    public static DisplayMode getNodeDisplayModeForUpdate(ManagerContext aManagerContext, TNode aNode, boolean isError, boolean isPrimaryKey)
    {
        DisplayMode ret = null;
        // Terminal values get a computed mode only when they are association nodes; other
        // terminals fall through to INLINE.
        if ((!aNode.isTerminalValue()) || aNode.isAssociationNode())
        {
            NodeDisplayMode mode = aNode.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode();
            // The later steps apply in order of priority: schema extension, then the table default
            // for groups, then the session ergonomic setting.
            RecordFormNodesDisplayMode treatment = aNode.getSchema().getExtensions().getRecordFormNodesDisplayMode();
            TNode tableNode = aNode.getTableTNode();
            TableNodesDisplayConfiguration tableModeConfig = tableNode == null ? null : tableNode.getTableFunction().getTableNodesDisplayConfiguration();

            if (treatment != null)
            {
                mode = NodeDisplayMode.parse(treatment);
            }
            // The table default is consulted only for nodes inside a table; outside a table
            // tableModeConfig is null.
            if (mode.isDefaultMode() && (tableModeConfig != null))
            {
                mode = tableModeConfig.getDefaultViewForGroups();
            }
            if (mode.isDefaultMode())
            {
                mode = NodeDisplayMode.parse(aManagerContext.getSessionSettings().getErgonomicSettings().getRecordFormNodesDisplayMode());
            }

            // Association terminals may only be TAB or INLINE, so collapsed, expanded or link
            // modes are turned into INLINE.
            if (aNode.isTerminalValue())
            {
                ret = UIFormNodeBridge.parse(mode);
                if ((ret != DisplayMode.TAB) && (ret != DisplayMode.INLINE))
                {
                    ret = DisplayMode.INLINE;
                }
            }
            else if (mode.isCollapsedMode() || mode.isLinkMode())
            {
                // Nodes with errors or containing a primary key are always expanded
                if (isError || isPrimaryKey)
                {
                    ret = DisplayMode.EXPANDED;
                }
                else
                {
                    ret = DisplayMode.COLLAPSED;
                }
            }
            else if (mode.isExpandedMode())
            {
                ret = DisplayMode.EXPANDED;
            }
            else if (mode.isTabMode())
            {
                ret = DisplayMode.TAB;
            }
        }

        // A mode that matches none of the branches above also ends up INLINE.
        if (ret == null)
        {
            // By default:
            ret = DisplayMode.INLINE;
        }
        return ret;
    }

    /**
     * Prefix test: the node counts if any primary key path starts with the node's own path. For
     * example a group /address matches a key /address/zip, but also a key /addressType, since
     * plain string comparison does not stop at the separator.
     */
    public static boolean isNodeContainsAPrimaryKey(TNode aNode, List<String> primaryKeyPaths)
    {

        // A null list means the table's own primary key is used; an empty list never matches.
        if (primaryKeyPaths == null)
        {
            final TNode table = aNode.getTableTNode();
            // Nodes outside a table have no primary key.
            if (table == null)
            {
                return false;
            }
            final TNode[] primaryKeyNodes = table.getTableFunction().getPrimaryKeyNodes();
            primaryKeyPaths = new ArrayList<String>();
            for (int i = 0; i < primaryKeyNodes.length; i++)
            {
                primaryKeyPaths.add(primaryKeyNodes[i].getPathInAdaptation().format());
            }
        }
        for (int i = 0; i < primaryKeyPaths.size(); i++)
        {
            if (primaryKeyPaths.get(i).startsWith(aNode.getPathInAdaptation().format()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only occurrence nodes below a record root can be hidden by the default view; every other
     * node is left to the permission and category checks.
     */
    private static boolean isNodeHidden(TNode aNode)
    {
        if (!aNode.isTableOccurrenceNode())
        {
            // Nothing to do
            return false;
        }
        if (aNode.isTableOccurrenceRootNode())
        {
            // Always show the root node
            return false;
        }
        // Check configuration
        if (aNode.isHiddenInDefaultView())
        {
            // Hidden
            return true;
        }

        // Not hidden
        return false;
    }
}
