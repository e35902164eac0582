/*
 * Wraps one typed filter criterion as a leaf of the simple search filter tree and renders it as
 * HTML. A constructor picks the table the criterion applies to and builds a TypedFilterCriterion.
 * That criterion's typed object id then gives this wrapper its id. The id appears in every element
 * id written by buildCriterionBlock (an editable block with a title and a remove button) and by
 * buildCriterionLine (a read-only label). It is also sent back as the criterion position when the
 * block is removed.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.OToString;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;

import java.util.TreeMap;

public final  class SSFCriterionWrapper extends AbstractSSFWrapper
{
	/**
	 * The wrapped criterion, set once in each constructor and used for rendering, for the id and
	 * for the parameter name.
	 */
	private final TypedFilterCriterion filterObject;
	private static final String TYPED_FILTER_INPUT_FIELDS		= UISimpleFilterHelper.TYPED_FILTER_INPUT_FIELDS;
	private static final String SSF_CRITERION         			= UISimpleFilterHelper.SSF_CRITERION;
	private static final String SSF_CRITERION_VALUE   			= UISimpleFilterHelper.SSF_CRITERION_VALUE;
	private static final String SSF_CRITERION_VALUE_FULL_WIDTH 	= UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_CRITERION_VALUE_FULL_WIDTH;
	private static final String SSF_FAKE_FIELDSET    			= UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_FAKE_FIELDSET;
	private static final String SSF_CRITERION_LEGEND 			= UICSSConstants.WORKSPACE.TABLE.FILTER.SIMPLE_SEARCH.SSF_CRITERION_LEGEND;
	private static final String SSF_FOR_DISPLAY					= UISimpleFilterHelper.SSF_FOR_DISPLAY;

	/**
	 * Takes a fresh unique id from the builder and the manager context bound to that builder, then
	 * delegates to the context-based constructor.
	 */
	protected SSFCriterionWrapper(TNode tNode, String filterIndex, UIBuilder builder) 
	{
		this(tNode, filterIndex, builder.getNewUniqueId(), ManagerContext.getManagerContext(builder));
	}

    /**
     * The table is chosen in up to three steps. A hierarchy view uses its target or current level
     * table. Otherwise the view's target record, or the context's current instance when there is
     * no view context, gives the table at the node root's path. If that instance is null, the
     * table manager's table is used. The id is set last because createFilterId reads filterObject.
     */
    public SSFCriterionWrapper(TNode tNode, String filterIndex, String uniqueID, ManagerContext context) {

        // Resolve the table the input field is created for, according to the current view context
        ViewsConfigurationContext viewsContext = context.getViewsConfigurationContext();
        AdaptationTable table;
        if(viewsContext != null && viewsContext.isHierarchy()) {
            table = viewsContext.getTargetOrCurrentLevelTable();
        } else {
            Adaptation instance = viewsContext != null ? viewsContext.getTargetAdaptation() : context.getCurrentInstance();
            if (instance != null) {
                table = instance.getTable(tNode.getTNodeRoot().getPathInSchema());
            } else {
                table = context.getTableManagerContext().getTable();
            }
        }

        this.filterObject = new TypedFilterCriterion(uniqueID, tNode, filterIndex, table);
        this.setId(this.createFilterId());
    }

    /**
     * For callers that already hold the table, so no context lookup is done.
     */
    public SSFCriterionWrapper(TNode tNode, String filterIndex, String uniqueID,
			AdaptationTable table) {

		this.filterObject = new TypedFilterCriterion(uniqueID, tNode, filterIndex, table);
		this.setId(this.createFilterId());
	}

	
	/**
	 * Writes a criterion div, then a fake fieldset div, then the title and a value div; the first
	 * and last of these divs get ids built from their constant, an underscore and this wrapper's
	 * id, such as _12 for id 12. filterID only goes into the remove button's request.
	 */
	protected void buildCriterionBlock(String filterID, UIBuilder builder)
	{				
		String criteriaBlocId = this.getId();
		String criteriaID = SSF_CRITERION.concat("_").concat(criteriaBlocId);
		String criteriaValueID = SSF_CRITERION_VALUE.concat("_").concat(criteriaBlocId);
		String selectedNodeLabel = this.getFilterObject().getNodeLabelOrName(builder);
		
		builder.add("<div");
		builder.addSafeAttribute("id", criteriaID);
		builder.addSafeAttribute("class", SSF_CRITERION);
		builder.add(">");
		
		builder.add("<div");
		builder.addSafeAttribute("class", SSF_FAKE_FIELDSET);
		builder.add(">");
		
		addCriterionBlocTitle(selectedNodeLabel, criteriaBlocId, filterID, builder);
		UIComponentChangingValue component = this.filterObject.getComponent(builder);
		
		builder.add("<div");
		builder.addSafeAttribute("id", criteriaValueID);
		String criterionClassName = SSF_CRITERION_VALUE;
		// Every component except a bean editor gets the extra full-width class.
		if(SSFCriterionWrapper.isComponentDisplayedFullWidth(component)) {
			criterionClassName += " " + SSF_CRITERION_VALUE_FULL_WIDTH;
		}
		builder.addSafeAttribute("class", criterionClassName);
		builder.add(">");
		buildFilterObjectHTML(component, builder);
		builder.add("</div>");
		
		// Closes the fake fieldset div and then the criterion div opened at the top.
		builder.add("</div>");
		builder.add("</div>");
		
	}
	
	private static boolean isComponentDisplayedFullWidth(UIComponentChangingValue component) {
		if(UIBeanEditorComponent.class.isInstance(component)) {
			return false;
		}
		return true;
	}

	/**
	 * Builds the remove button's script call from the remove-criterion request link, with the
	 * criterion position set to this wrapper's id and the filter index set to filterID, then the
	 * id again as a second, unquoted argument. For id 12 and filter 0 it reads
	 * handleBlock('<link>&<positionParam>=12&<indexParam>=0', 12).
	 */
	private void addCriterionBlocTitle(String selectedNodeLabel, String criteriaBlocIndex, String filterID, UIBuilder builder) 
	{
		String criteriaPositionParam = FSMFilters.PARAMETERS.SSF_CriterionPosition.getName();
		String filterIndexParam = FSMFilters.PARAMETERS.tableFilterIndex.getName();
		String CriteriaHandleUrl = builder.getRequestLink(FSMFilters.EVENTS.SSF_remove_criterion);
		String jsActionUrlRemove = "AJAXSimpleFilterCriteriaBlockHandle.handleBlock('"
				+ CriteriaHandleUrl + "&" + criteriaPositionParam + "=" + criteriaBlocIndex + "&" + filterIndexParam + "=" + filterID + "', " + criteriaBlocIndex + ")";
		builder.add("<span");
		builder.addSafeAttribute("class", SSF_CRITERION_LEGEND);
		builder.add(">");
		// The label is added through addSafeInnerHTML.
		builder.addSafeInnerHTML(selectedNodeLabel);
		builder.add("</span>");
		builder.add("<div");
		builder.addSafeAttribute("class", "ebx_SSFCriterionTitleCloseButtonContainer");
		builder.add(">");
		
		
		// Delete occurrence button, icon only
		UIButtonSpecJSAction labelAndClose = new UIButtonSpecJSAction(UiMessages.get_UIComponent_UIOccurrenceEditor_DeleteOccurrence(), jsActionUrlRemove);
		labelAndClose.setCssClass("ebx_SSFCriterionTitleCloseButton");
	    UIButtonSpecBridge.setRenderHTMLOnly(labelAndClose);
	    labelAndClose.setButtonIcon(UIButtonIcon.DELETE);
	    labelAndClose.setButtonLayout(UIButtonLayout.ICON_ONLY);
		builder.addButton(labelAndClose);

		builder.add("</div>");
	}
	
	
	/**
	 * Read-only variant that writes only the value div, marked with the display class and holding
	 * the criterion's display label instead of an input component.
	 */
	protected void buildCriterionLine(UIBuilder builder) 
	{
		String criteriaBlocId = this.getId();
		String criteriaValueID = SSF_CRITERION_VALUE.concat("_").concat(criteriaBlocId);
		builder.add("<div");
		builder.addSafeAttribute("id", criteriaValueID);
		builder.addSafeAttribute("class", SSF_CRITERION_VALUE + " " +SSF_FOR_DISPLAY);
		builder.add(">");
		buildFilterObjectDisplayHTML(builder);
		builder.add("</div>");
	}

	private void buildFilterObjectDisplayHTML(UIBuilder builder) {
		builder.add("<span>");
		builder.addSafeInnerHTML(UISimpleFilterHelper.getCriterionDisplayLabel(this.filterObject, builder));
		builder.add("</span>");
	}

	/**
	 * The wrapping div's id is the input-fields constant followed directly by this wrapper's id,
	 * with no underscore.
	 */
	private void buildFilterObjectHTML(
			UIComponentChangingValue component,
			UIBuilder builder) 
	{
		builder.add("<div");
		builder.addSafeAttribute("id", TYPED_FILTER_INPUT_FIELDS + getId());
		builder.addSafeAttribute("class", TYPED_FILTER_INPUT_FIELDS);
		builder.add(">");
		component.doResponse(builder);
		builder.add("</div>");
	}


	/**
	 * @return the part of the typed object id after its last underscore
	 */
	protected String createFilterId() {
		// With no underscore, lastIndexOf gives -1, so the whole id is kept. For a typed object id
		// of abc_12 the result is 12.
		String toId = this.filterObject.getTypedObjectID();
		return toId.substring(toId.lastIndexOf("_")+1, toId.length());
	}


	
	//Getters
	public TypedFilterCriterion getFilterObject() { return this.filterObject; }
	
	/**
	 * Asks the criterion for the parameter name of the TO_STEP step below the current path.
	 */
	public final ParameterName getParameterName() {
		return this.filterObject.getParameterName(Path.SELF.add(TypedFilterCriterion.TO_STEP));
	}

	@Override
	public String toString() {
		OToString oto = new OToString(this);
		oto.appendItem(this.filterObject);
		return oto.finishWithHashCode();
	}

	/**
	 * A criterion is a leaf, so it reports not logical and returns null for its children.
	 */
	@Override
	public boolean isLogical() {
		return false;
	}

	@Override
	public TreeMap<String, AbstractSSFWrapper> getChildren() {
		return null;
	}
	
}
