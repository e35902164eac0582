/*
 * Renders a per-row toolbar as an extra table column. For each row it picks a toolbar builder,
 * builds the toolbar under a fresh unique id, and writes it out. The builder depends on two
 * things: whether an association node was given, and whether the association's target table is
 * open in the current sub-session. The four fields are set once at construction and shared by
 * every cell this column writes. The two-argument constructor leaves the parent record and
 * association null.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIVirtualColumn;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;

public final class CtbToolbarVirtualColumn extends UIVirtualColumn {
	
	/**
	 * Delegates with a null parent record and association node, so every cell of such a column
	 * takes the plain table-row branch in writeCell.
	 */
	public CtbToolbarVirtualColumn(String tableName, CtbBeanToolbar toolbarForRecordLine) {
        this(null, null, tableName, toolbarForRecordLine);
    }
	
	public CtbToolbarVirtualColumn(Adaptation aParentRecord, TNode anAssociation, String tableName, CtbBeanToolbar toolbarForRecordLine) {
        this.toolbarForRecordLine = toolbarForRecordLine;
        this.tableName = tableName;
        this.parentRecord = aParentRecord;
        this.associationNode = anAssociation;
    }
	
	/* (non-Javadoc)
     * @see com.valbenia.ui.UIVirtualColumn#getTitle()
     */
    @Override
    public UIFormLabelSpec getTitle()
    {
        // The header label is empty because the column holds only per-row actions.
        return new UIFormLabelSpec(""); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.UIVirtualColumn#writeCell(UIComponentWriter, Adaptation)
     */
    @Override
    public void writeCell(UIComponentWriter writer, Adaptation rowRecord)
    {
    	UIBuilder builder = UIComponentWriterBridge.getBuilder(writer);
    	// The selected functional category is read once per cell and handed to whichever toolbar
    	// builder is chosen below.
    	FunctionalCategory functionalCategory = builder.getManagerContext().getSelectedFunctionalCategory();    
    	CtbUIToolbarBuilder userToolbarBuilder;
    	
    	// A non-null association node selects the association builders; parentRecord is passed to
    	// them but is not checked here.
    	if(associationNode != null) {
    		// build the toolbar
    		ManagerContext managerContext = ManagerContext.getManagerContext( builder);
    		// If SncUtils reports the target table open in the current sub-session, the modal row
    		// builder is used with the parameter read from the manager context; otherwise an Ajax
    		// component index is needed instead.
    		if(SncUtils.isSncTargetTableOpenedInCurrentSubSession(managerContext)) {
    			SncSpecificParameter sncParameterFromSession = SncSpecificParameter.Helper.getParameterFromContext(managerContext);
    			userToolbarBuilder = new CtbUIToolbarAssociationModalRowBuilder(toolbarForRecordLine, sncParameterFromSession, parentRecord, associationNode, rowRecord, functionalCategory, builder);		
    		} else {
    			// The index comes from the association's path in its adaptation and the builder's
    			// new page index, so the row toolbar can refer to that component on the page being
    			// built.
    			int ajaxComponentIndex = UserSession_FSM_Utils.getAjaxComponentIndex(associationNode.getPathInAdaptation(), builder.getNewPageIndex(), builder);
    			userToolbarBuilder = new CtbUIToolbarAssociationRowBuilder(toolbarForRecordLine, tableName, ajaxComponentIndex, parentRecord, associationNode, rowRecord, functionalCategory, builder);
        	}
    	}else{
    		userToolbarBuilder = new CtbUIToolbarTableRowBuilder(toolbarForRecordLine, rowRecord, functionalCategory, builder);
    	}
    	
    	// Each cell asks the builder for a new unique id, giving every row's toolbar a distinct
    	// id; a null toolbar means nothing is written for this row.
    	CtbUIToolbar myCtbUIToolbar = userToolbarBuilder.build(builder.getNewUniqueId());
    	if(myCtbUIToolbar != null){
        	// write the toolbar action
        	myCtbUIToolbar.doResponse(builder);
    	}
    }

	private final CtbBeanToolbar toolbarForRecordLine;
    private final String tableName;
    private final Adaptation parentRecord;
    private final TNode associationNode;


}
