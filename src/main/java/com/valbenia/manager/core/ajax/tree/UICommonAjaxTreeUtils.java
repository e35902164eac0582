package com.valbenia.manager.core.ajax.tree;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSActionToggle;

import java.util.HashMap;
import java.util.Map;

public final class UICommonAjaxTreeUtils
{
    /** Suffix to set in paginLineIndex to identify first page line */
    public final static String paginLineSuffix_first = "_PF";
    /** Suffix to set in paginLineIndex to identify last page line */
    public final static String paginLineSuffix_last = "_PL";
    
    /** Separator to telescope suffix to a paginLineSuffix in a line button id/name. */
    public final static String paginButtonIdSeparator = "_";
    
    /** Constant names of icons */
    public static final String FIRST_ICON_NAME = "ebx_ajaxTree_start";
    public static final String PREVIOUS_ICON_NAME = "ebx_ajaxTree_previous";
    public static final String NEXT_ICON_NAME = "ebx_ajaxTree_next";
    public static final String LAST_ICON_NAME = "ebx_ajaxTree_end";
    
    /*************
     * Getters for HRI selection
     **********/
    /**
     * Return the selected MemberPath in parent session
     * @param managerContext 
     * @return null if no table manager context in parent session
     */

    public static MemberPath getSelectedHriNodeInParentSession(ManagerContext managerContext)
    {
        ManagerContext managerContextInParentSession;
        TableManagerContext tableManagerContextInParentSession;
        
        managerContextInParentSession = managerContext.getManagerContextInParentSession();
        tableManagerContextInParentSession = 
                managerContextInParentSession.getTableManagerContext();
        // A parent session with no table manager context yields null. The parent context itself is
        // dereferenced without a check, so callers must ensure it exists.
        if(tableManagerContextInParentSession == null)
        {
            return null;
        }
        
        MemberPath selectedHriNode;
        selectedHriNode = managerContextInParentSession.getHesSessionSelection().getSelectedHriNode();
        return selectedHriNode;
    }
    
    /**
     * Return if prentSession has a HierarchyNode selected or not
     * @param managerContext
     */
    public static boolean isHriNodeSelectedInParentSession(ManagerContext managerContext)
    {
        // The hierarchy check also covers a missing parent context, so the dereference below only
        // runs once that context exists.
        if(!isHierarchyAppliedInParentSession(managerContext))
        {
            return false;
        }
        return managerContext.getManagerContextInParentSession().getHesSessionSelection().isHriNodeSelected();
    }
    
    /**
     * Return if hierarchy is applied in parent session
     * @param aContext
     */
    
    public static boolean isHierarchyAppliedInParentSession(ManagerContext aContext)
    {
        ManagerContext managerContextInParentSession;
        managerContextInParentSession = aContext.getManagerContextInParentSession();
        // Unlike getSelectedHriNodeInParentSession, this tolerates a missing parent context and
        // returns false.
        if(managerContextInParentSession == null)
        {
            return false;
        }
        
        return UICommonAjaxTreeUtils.isHierarchyApplied(
                managerContextInParentSession
                );
    }

    public static boolean isHierarchyApplied(ManagerContext aContext)
    {
        TableManagerContext tableManagerContext;

        tableManagerContext = aContext.getTableManagerContext();
        // No table manager context means no views, so no hierarchy can be applied.
        if(tableManagerContext == null)
        {
            return false;
        }
        
        ViewsContext viewsContext;
        viewsContext = tableManagerContext.getViewsContext();
        
        
        return viewsContext.isHierarchyApplied();
        
    }

    /**
     * Retrieve node index in a AjaxTreeLinRegister object, using an instance of
     * AjaxTreeLinRegister. WARNING : if aNode does not match selection parent path, register value
     * is not guaranteed because index is based on parent index.
     * 
     * @param aNode
     * @param register
     */
    public static String retrieveNodeIndexInTreeLineRegister(Member aNode, AjaxTreeLineRegister register)
    {
        if(aNode == null)
        {
            // Recursion reaches here for a null node only at the top call, because parents are
            // checked before recursing.
            throw new IllegalArgumentException("Node is undefined in tree " + register.getTreeName());
        }
        
        // Indexes are keyed by path and parent index, so the parent index is computed first by
        // recursing to the root, which has a null parent index. A depth of n costs n nested
        // lookups.
        return register.retrieveRegisteredLineIndex(
                /* MemberPath */ aNode.getPath(), 
                /* parent index */aNode.getParent()==null ? 
                        /* root */null :
                            /* from ancestor */retrieveNodeIndexInTreeLineRegister(aNode.getParent(), register));
    }
    
    /**
     * Add a services menu with the provided info.
     * 
     * @param lineIndex 
     * <code>String</code>
     * Index used as a suffix to ensure a unique id
     * @param treeName
     * <code>String</code>
     * @param containerDivID
     * <code>String</code>
     * @param serviceMenuEvent
     * <code>EventName</code>
     * @param aRichComponentAppender 
     * <code>UIRichComponentAppender</code>
     * @param managerContext
     * <code>ManagerContext</code>
     * @param title
     * <code>UserMessage</code>
     * @param builder       
     * <code>UIBuilder</code>
     */
    public static void addServiceMenu(
            String lineIndex, 
            String treeName,
            String containerDivID,
            EventName serviceMenuEvent,
            UIRichComponentAppender aRichComponentAppender,
            ManagerContext managerContext,
            UserMessage title,
            UIBuilder builder
            )
    {
        // The id is derived from the line index, so each tree line gets its own menu button; a
        // line index of "3" gives "3_ServicesMenu".
        String id = lineIndex + "_ServicesMenu";
        
        StringBuilder jsCommand = new StringBuilder();
        Map<ParameterName, String> params = new HashMap<ParameterName, String>();
        params.put(MainParameterNames.ajaxTree_lineIndex, lineIndex);
        params.put(MainParameterNames.ajaxTree_treeName, treeName);
        
        // Values are embedded between single quotes in the script; the request link is escaped by
        // the builder, while lineIndex and containerDivID are inserted as given.
        jsCommand.append("ebx_manageContextualMenu('")
        .append(lineIndex)
        .append("', '")
        .append(
                builder.getRequestLinkEscaped(
                        serviceMenuEvent, 
                        params
                        )
                )
        .append("', '")
        .append(id)
        .append("', '")
        .append(containerDivID)
        .append("');");
        
        // The third argument is passed as an empty string.
        UIButtonSpecJSActionToggle button = new UIButtonSpecJSActionToggle(title, jsCommand.toString(), "");
        button.setId(id);
        button.setButtonLayout(UIButtonLayout.ICON_ONLY);
        
        // --- Icons
        button.setButtonIcon(UIButtonIcon.MORE_VERT);
        
        button.setRelief(UIButtonRelief.FLAT);
        
        builder.addButtonInRCA(
                button,
                aRichComponentAppender
                );
    }
}
