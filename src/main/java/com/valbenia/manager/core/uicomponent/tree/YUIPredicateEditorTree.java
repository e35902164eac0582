package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.adaptation.xpath.XPsConditionalSpec;
import com.onwbp.adaptation.xpath.XPsExpressionSpec;
import com.onwbp.adaptation.xpath.XPsInstructionSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import org.json.JSONException;
import org.json.JSONStringer;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.UICommonAjaxTreeUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.utils.UIScriptingEditorUtils;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIInternalPopupFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The purpose of this class is to manage the filter predicate tree rendering
 * 
 */
public final class YUIPredicateEditorTree extends YUIAjaxTree
{

	/**
	 * Public constructor
	 * 
	 * @param treeName
	 *            the name of the tree
	 * @param containerDivId
	 *            the ID of the tree container
	 * @param managerContext
	 *            the manager context
	 */
	public YUIPredicateEditorTree(String treeName,String containerDivId,ManagerContext managerContext) 
	{
		super(treeName,containerDivId,managerContext);
	}
	
	@Override
	public void doResponse(ManagerContext managerContext,UIBuilder builder) 
	{
		// The client script starts a new predicate tree in the given container; the lines are
		// loaded later through expandTreeLine.
		builder.addJS_cr("ebx_startNewPredicateTree('")
				.addJS(getTreeName())
				.addJS("', '")
				.addJS(getContainerDivID())
				.addJS("');");
	}

	/**
	 * Expand a line (filter part)
	 * 
	 * @param ajaxBuilder
	 *            the Ajax response builder
	 * @param managerContext
	 *            the manager context
	 * @param builder
	 *            the UI builder
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void expandTreeLine(
			AjaxResponseDocumentBuilder ajaxBuilder,
			ManagerContext managerContext,
			UIBuilder builder) 
	{
		final String lineIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
		final PredicateEditorContext scriptingContext = managerContext.getPredicateEditorContext();
		JSONStringer jsonStringer = new JSONStringer();
		try
		{
			XPsSpec rootPredicate = scriptingContext.getPredicate(getTreeName());
			// Without a line index the whole tree is built from the root; with one, only the
			// children of that line are returned.
			if(StringUtils.isEmpty(lineIndex))
			{
				// In a computed rule context an extra root line carrying the context label wraps
				// the predicate; otherwise the predicate itself is the top line, marked as root.
				if(scriptingContext.isComputedRuleContext())
					expandRootPredicate(rootPredicate,scriptingContext,jsonStringer,managerContext,builder);
				else
				{
					jsonStringer.array();
					addFilterComponent(		rootPredicate,
											"r_0",
											null,
											rootPredicate.getChildren().isEmpty(),true,
											jsonStringer,
											managerContext,
											scriptingContext,
											builder);
					jsonStringer.endArray();
				}
			}
			else
				expandPredicate(rootPredicate,lineIndex,scriptingContext,jsonStringer,managerContext,builder);
			ajaxBuilder.setJSONResponseDocument(jsonStringer.toString(),getTreeName());
			// The apply controls are refreshed only for an advanced filter, after the tree JSON is
			// set, so both go back in the same Ajax response.
			if(scriptingContext.getCurrentPredicateContext().isAdvancedFilterContext())
			{
				StringBuilder jsStringBuilder = new StringBuilder();
				refreshApplyButton(managerContext,jsStringBuilder);
				ajaxBuilder.addJavascript(jsStringBuilder.toString());
			}
			builder.add(ajaxBuilder.getDocumentAsString());
		}
		catch(JSONException ex)
		{
			VM.log.kernelError("Error predicate tree",ex,builder);
			ajaxBuilder.setErrorDocument(builder.getMessageLocalized(UiMessages.get_Json_Error()),false);
			builder.add(ajaxBuilder.getDocumentAsString());
		}
	}

	/**
	 * Add Javascript to show or hide the apply check box and the apply button
	 * 
	 * @param managerContext
	 *            Manager context
	 * @param jsStringBuilder
	 *            Javascript builder response
	 */
	private void refreshApplyButton(ManagerContext managerContext,StringBuilder jsStringBuilder) 
	{
		String currentPredicateContextId = getTreeName();
		PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
		MssTableSettings tableSettings = managerContext.getTableManagerContext().getTableSettings();
		if(isFilterCheckBoxDisplayed(tableSettings,predicateEditorContext))
		{
			// Element ids are the tree name followed by "_applyCheckbox" or "_applyButton", so the
			// page must use the same naming.
			jsStringBuilder
				.append("document.getElementById(\"").append(currentPredicateContextId)
				.append("_applyCheckbox").append("\").style.visibility = \"visible\";");
		}
		else
		{
			jsStringBuilder
			.append("document.getElementById(\"").append(currentPredicateContextId)
			.append("_applyCheckbox").append("\").style.visibility = \"hidden\";");
		}
		if(isFilterApplyButtonDisplayed(tableSettings,predicateEditorContext))
		{
			// The button is shown or hidden by toggling a CSS class, while the check box uses the
			// visibility style, so its space on the page is kept.
			jsStringBuilder
				.append("EBXUtils.removeCSSClass(document.getElementById(\"").append(currentPredicateContextId)
				.append("_applyButton").append("\"), \"")
				.append(UICSSConstants.WORKSPACE.TABLE.FILTER.FILTER_BUTTON_HIDDEN).append("\");");
		}
		else
		{
			jsStringBuilder
			.append("EBXUtils.addCSSClass(document.getElementById(\"").append(currentPredicateContextId)
			.append("_applyButton").append("\"), \"")
			.append(UICSSConstants.WORKSPACE.TABLE.FILTER.FILTER_BUTTON_HIDDEN).append("\");");
		}
	}

	/**
	 * Filter check box should be displayed or not
	 * 
	 * @param tableSettings
	 *            Table settings
	 * @param predicateEditorContext
	 *            Predicate editor context
	 * @return
	 *         <b>true</b> If filter check box should be displayed <b>false</b> else
	 */
	private boolean isFilterCheckBoxDisplayed(MssTableSettings tableSettings,PredicateEditorContext predicateEditorContext) 
	{
		String currentPredicateContextId = getTreeName();
		boolean filterHasSomethingToApply = tableSettings.isFilterHasSomethingToApply(currentPredicateContextId);
		boolean filterApplied = tableSettings.isFilterApplied(currentPredicateContextId);
		// A tabular view never shows the apply check box, whatever the filter state.
		if(predicateEditorContext.isTabularViewContext(currentPredicateContextId))
			return false;
		// The check box is shown whenever the filter has something to apply; whether it is already
		// applied does not change the result.
		if(filterHasSomethingToApply)
			return true;
		if(filterHasSomethingToApply && filterApplied)
			return true;
		return false;
	}

	/**
	 * Filter apply button should be displayed or not
	 * 
	 * @param tableSettings
	 *            Table settings
	 * @param predicateEditorContext
	 *            Predicate editor context
	 * @return
	 *         <b>true</b> If filter apply button should be displayed <b>false</b> else
	 */
	private boolean isFilterApplyButtonDisplayed(MssTableSettings tableSettings,PredicateEditorContext predicateEditorContext) 
	{
		String currentPredicateContextId = getTreeName();
		boolean filterHasSomethingToApply = tableSettings.isFilterHasSomethingToApply(currentPredicateContextId);
		boolean filterApplied = tableSettings.isFilterApplied(currentPredicateContextId);
		boolean hasAdvancedFilterBeenModifiedAlreadyApplied = predicateEditorContext.hasAdvancedFilterBeenModified(currentPredicateContextId);
		// The apply button is shown only when there is something to apply and either the filter is
		// not yet applied or the advanced filter was modified since it was applied.
		if(!filterHasSomethingToApply)
			return false;
		if(!filterApplied)
			return true;
		if(hasAdvancedFilterBeenModifiedAlreadyApplied)
			return true;
		return false;
	}
	
	/**
	 * Expand a predicate tree line
	 * 
	 * @param rootPredicate
	 *            the root predicate
	 * @param lineIndex
	 *            the index of the tree line (filter part)
	 * @param predicateEditorContext
	 *            the scripting editor context
	 * @param jsonStringer
	 *            the JSON builder to add the new line
	 * @param managerContext
	 *            the Manager context
	 * @param builder
	 *            the UI builder
	 */
	protected final void expandPredicate(
			XPsSpec rootPredicate,
			String lineIndex,
			PredicateEditorContext predicateEditorContext,
			JSONStringer jsonStringer,
			ManagerContext managerContext,
			UIBuilder builder) 
					throws JSONException
	{
		if(rootPredicate==null)
			return;
		// The registered filter index is the structural index behind the requested line id;
		// children are numbered from it, e.g. index "r_0_1" gives "r_0_1_0" for its first child.
		String registeredFilterIndex = predicateEditorContext.retrieveRegisteredFilterIndex(lineIndex);
		XPsSpec filterPartToExpand = predicateEditorContext.retrieveRegisteredFilter(lineIndex,true);
		if(filterPartToExpand==null)
			return;
		// An atomic part has no children to list, so the part itself is returned as the single,
		// last element of the array.
		if(filterPartToExpand.isAtomic())
		{
			jsonStringer.array();
			addFilterComponent(		filterPartToExpand,
									registeredFilterIndex+"_"+0,
									lineIndex,
									true,
									false,
									jsonStringer,
									managerContext,
									predicateEditorContext,
									builder);
			jsonStringer.endArray();
			return;
		}
		
		jsonStringer.array();
		int cmp=0;
		// Children are listed only when the root has children; otherwise an empty array is
		// returned.
		if(!rootPredicate.getChildren().isEmpty())
		{
			for(Iterator<XPsSpec> iter = filterPartToExpand.getChildrenIterator();iter.hasNext();)
			{
				XPsSpec childWrapper = iter.next();
				addFilterComponent(		childWrapper,
										registeredFilterIndex+"_"+cmp,
										lineIndex,
										!iter.hasNext(),
										false,
										jsonStringer,
										managerContext,
										predicateEditorContext,
										builder);
				cmp++;
			}
		}
		jsonStringer.endArray();
	}
	
	protected final void expandRootPredicate(
			XPsSpec rootPredicate,			
			PredicateEditorContext predicateEditorContext,
			JSONStringer jsonStringer,
			ManagerContext managerContext,
			UIBuilder builder) 
					throws JSONException
	{
		// The extra root line is registered under index "r" with no parent; the predicate below it
		// uses "r_0" with this line as parent.
		String lineIndex = registerLineIfNeeded("r",null);
		jsonStringer.object().key("data").object();
		jsonStringer.key("ebx_treeName").value(getTreeName());
		jsonStringer.key("id").value(lineIndex);
		String classes = UICSSCatalog.MODEL.GROUP;
		UIRichComponentAppender lineContent = new UIRichComponentAppender();
		appendButtonCellContentForCriterion(managerContext, "r", lineIndex, builder, lineContent,true);
		String label = predicateEditorContext.getRootLabel(builder);
		lineContent.appendHTML(label);
		jsonStringer.key("html").value(lineContent.getHTML());
		jsonStringer.key("ebx_scriptToExecute").value(lineContent.getJS());
		jsonStringer.key("className").value(classes);
		// A missing predicate makes the root line a leaf, and the outer object is closed without a
		// "children" key.
		jsonStringer.key("isLeaf").value(rootPredicate==null);
		jsonStringer.endObject();
		if(rootPredicate==null)
		{
			jsonStringer.endObject();
			return;
		}
		jsonStringer.key("children");
		jsonStringer.array();
		addFilterComponent(	rootPredicate,
							"r_0",
							lineIndex,
							rootPredicate.getChildren().isEmpty(),false,
							jsonStringer,
							managerContext,
							predicateEditorContext,
							builder);
		jsonStringer.endArray();
		jsonStringer.endObject();
	}
	
	/**
	 * Add the filter component passed as parameter in the JSON builder to be sent to Javascript
	 *  
	 * @param predicateWrapper
	 *            the filter component
	 * @param filterIndex
	 *            the filter index
	 * @param parentLineId
	 *            the parent line index
	 * @param isLast
	 *            is the last line
	 * @param isRoot
	 *            is the root line
	 * @param jsonStringer
	 *            the JSON builder to add the new line
	 * @param managerContext
	 *            the Manager Context
	 * @param predicateEditorContext
	 *            the predicate editor context
	 * @param builder
	 *            the builder
	 */
	@SuppressWarnings("unchecked")
	private final void addFilterComponent(
			XPsSpec predicateWrapper,
			String filterIndex,
			String parentLineId,
			boolean isLast,
			boolean isRoot,
			JSONStringer jsonStringer,
			ManagerContext managerContext,
			PredicateEditorContext predicateEditorContext,
			UIBuilder builder) 
					throws JSONException
	{
		// A spec with no children is closed right after its data object; otherwise a "children"
		// array is opened before the same object is closed, so every call leaves the JSON writer
		// balanced.
		boolean isTerminal = predicateWrapper.getChildren().isEmpty();
		String filterLineId = addTreeLine(
									predicateWrapper,
									filterIndex,
									parentLineId,
									isLast,
									isTerminal,
									true,
									isRoot,
									jsonStringer,
									managerContext,
									predicateEditorContext,
									builder);
		// addTreeLine leaves the line object open; it must be closed here or after the children
		// array below.
		if(isTerminal)
		{
			jsonStringer.endObject();
			return;
		}
		int cmp=0;
		if(!predicateWrapper.getChildren().isEmpty())
		{
			jsonStringer.key("children").array();
			
			for(Iterator<XPsSpec> iter = predicateWrapper.getChildrenIterator();iter.hasNext();)
			{
				XPsSpec childWrapper = iter.next();
				// Child indexes extend the parent's index with the child's position, e.g. "r_0"
				// yields "r_0_0", "r_0_1"; only the last child is flagged as last so the tree can
				// draw the closing connector.
				addFilterComponent(		childWrapper,
										filterIndex+"_"+cmp,
										filterLineId,
										!iter.hasNext(),
										false,
										jsonStringer,
										managerContext,
										predicateEditorContext,
										builder);
				cmp++;
			}
			jsonStringer.endArray();
		}
		jsonStringer.endObject();
	}
	
	/**
	 * Add a line in the JSON response
	 * 
	 * @param predicateWrapper
	 *            the filter component to add
	 * @param filterIndex
	 *            the filter index
	 * @param isLast
	 *            is line is last
	 * @param isTerminal
	 *            is line is terminal
	 * @param jsonStringer
	 *            the JSON builder to completed
	 * @param managerContext
	 *            the manager context
	 * @param predicateEditorContext
	 *            the predicate editor context
	 * @param builder
	 *            the UI builder
	 * @throws JSONException
	 *             when a JSON Exception occurred during new JSON syntax creation
	 */
	private final String addTreeLine(
			XPsSpec predicateWrapper,
			String filterIndex,
			String parentLineId,
			boolean isLast,
			boolean isTerminal,
			boolean isExpanded,
			boolean isRoot,
			JSONStringer jsonStringer,
			ManagerContext managerContext,
			PredicateEditorContext predicateEditorContext,
			UIBuilder builder) 
					throws JSONException
	{
		// The line id may differ from the filter index; it is the id registered for this index
		// under its parent line and is what later requests send back as the line index.
		String lineIndex = registerLineIfNeeded(filterIndex,parentLineId);
		jsonStringer.object().key("data").object();
		jsonStringer.key("ebx_treeName").value(getTreeName());
		jsonStringer.key("id").value(lineIndex);
		
		String classes = getIcon(predicateWrapper);
		UIRichComponentAppender lineContent = new UIRichComponentAppender();
		appendButtonCellContentForCriterion(managerContext, filterIndex, lineIndex, builder, lineContent,isRoot);
		String label = getLineContent_forFilter(predicateWrapper,lineIndex,managerContext,predicateEditorContext,builder);
		lineContent.appendHTML(label);
		jsonStringer.key("html").value(lineContent.getHTML());
		jsonStringer.key("ebx_scriptToExecute").value(lineContent.getJS());
		jsonStringer.key("className").value(classes);
		// A line is a leaf exactly when its spec has no children, matching the terminal check in
		// addFilterComponent.
		jsonStringer.key("isLeaf").value(predicateWrapper.getChildren().isEmpty());
		jsonStringer.endObject();
		return lineIndex;
	}
	
	/***
	 * Gets the icon style based on the spec type
	 * 
	 * @param predicateSpec
	 *            the predicate spec
	 * @return the icon class style
	 */
	private final String getIcon(XPsSpec predicateSpec)
	{
		// Order matters when a spec answers true to several checks: logical wins over condition,
		// condition over instruction, instruction over formula; anything else gets the attribute
		// icon.
		if(predicateSpec.isLogical())
			return UICSSCatalog.MODEL.GROUP;
		else if(predicateSpec.isCondition())
			return UICSSCatalog.WORKFLOW.DEFINITION.CONDITIONAL;
		else if(predicateSpec.isInstruction())
			return UICSSCatalog.WORKFLOW.DEFINITION.VIRTUAL_FIRST_TASK;
		else if(predicateSpec.isFormula())
			return UICSSCatalog.WORKFLOW.DEFINITION.SCRIPT_TASK;
		return UICSSCatalog.MODEL.ATTRIBUTE;
	}
	
	
	/**
	 * Append the services to the string builder for a line.
	 *  
	 * @param nodeIndex
	 *            the index of the line
	 * @param builder
	 *            the builder
	 * @param managerContext
	 *            the manager context
	 * @param aRichComponentAppender
	 *            the RichComponentAppender to append the service
	 */
	private final void appendButtonCellContentForCriterion(
			ManagerContext managerContext,
			String filterIndex,
			String nodeIndex, 
			UIBuilder builder,
			UIRichComponentAppender aRichComponentAppender,
			boolean isRoot)
	{
		PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
		// Services and move buttons appear only on the tree currently being edited; other trees on
		// the page are rendered read-only.
		if(!predicateEditorContext.isCurrentPredicate(getTreeName()))
			return;
		
		// The root line is handled first: while a move is in progress it only carries the cancel
		// button; in a computed rule context it carries no services at all.
		if(isRoot && predicateEditorContext.getCurrentPredicate()!=null)
		{
			if(predicateEditorContext.isMovingFilter())
			{
				addMoveService(isRoot,managerContext, nodeIndex, null, builder, aRichComponentAppender);
				return;
			}
			else if(predicateEditorContext.isComputedRuleContext())
				return;
		}
		XPsSpec filterPartFromIndex = predicateEditorContext.retrieveFilter(filterIndex,true);			
		// A condition component that is an instruction and already has children gets no services,
		// so the tree offers no actions on such a filled branch.
		if(	filterPartFromIndex!=null && 
			filterPartFromIndex.isConditionComponent() && 
			((XPsConditionalSpec)filterPartFromIndex).isInstruction() && 
			!filterPartFromIndex.getChildren().isEmpty())
			return;
		if(predicateEditorContext.isMovingFilter())
			addMoveService(isRoot,managerContext, nodeIndex, filterPartFromIndex, builder, aRichComponentAppender);
		else
			addServices(managerContext, nodeIndex, builder,aRichComponentAppender);
	}

	/**
	 * Add the move services
	 * 
	 * @param isRoot
	 *            the line to append is the root
	 * @param managerContext
	 *            the manager context
	 * @param nodeIndex
	 *            the index of the line to append
	 * @param filterPartFromIndex
	 *            the filter part
	 * @param builder
	 *            the builder
	 * @param aRichComponentAppender
	 *            the RichComponentAppender to append the service
	 */
	private final void addMoveService(
			boolean isRoot,
			ManagerContext managerContext, 
			String nodeIndex,
			XPsSpec filterPartFromIndex,
			UIBuilder builder, 
			UIRichComponentAppender aRichComponentAppender)
	{
		aRichComponentAppender.appendHTML("<div class=\"").appendHTML(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).appendHTML("\">");
		addMoveButton(isRoot,filterPartFromIndex,nodeIndex,managerContext,builder,aRichComponentAppender);
		aRichComponentAppender.appendHTML("</div>");
	}
	
	/**
	 * Add the services
	 * 
	 * @param managerContext
	 *             the manager context
	 * @param nodeIndex
	 *             the line index
	 * @param builder
	 *             the UI builder
	 * @param aRichComponentAppender
	 *             the RichComponentAppender to append the service
	 */
	private final void addServices(ManagerContext managerContext, String nodeIndex, UIBuilder builder, UIRichComponentAppender aRichComponentAppender)
	{
		aRichComponentAppender.appendHTML("<div class=\"").appendHTML(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).appendHTML("\">");

		UICommonAjaxTreeUtils.addServiceMenu(
				nodeIndex,
				getTreeName(), 
				getContainerDivID(),
				MainEventNames.predicateTree_servicesCriterion,
				aRichComponentAppender,
				managerContext,
				UiMessages.get_Services_Menu_Category_Common(), 
				builder);
		aRichComponentAppender.appendHTML("</div>");
	}
	
	/**
	 * Add the move button in the user interface
	 * 
	 * @param aFilter
	 *            the filter spec
	 * @param treeLineIndex
	 *            the line index to move
	 * @param managerContext
	 *            the manager context
	 * @param builder
	 *            the builder UI
	 * @param aRichComponentAppender
	 *            the RichComponentAppender to append the service
	 */
	private final void addMoveButton(
			boolean isRoot,
			XPsSpec aFilter,
			String treeLineIndex,
			ManagerContext managerContext,
			UIBuilder builder, 
			UIRichComponentAppender aRichComponentAppender)
	{
		StringBuilder buffer = new StringBuilder();
		PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
		// A non-root line with a known filter part gets a "move to" target button; the root line
		// gets only the cancel button; any other line gets no button.
		if(aFilter!=null && !isRoot)
		{
			
			final XPsSpec currentFilterComponent = predicateEditorContext.getSelectedPredicateSection();
			// No target button is offered when the selected section may not be moved under this
			// filter part, for example into itself or one of its descendants, as decided by the
			// utility.
			if(!UIScriptingEditorUtils.mayPredicateBeMovedTo(currentFilterComponent,aFilter))
				return;
			Map<ParameterName,String> parameters = new HashMap<ParameterName,String>(1);
			parameters.put(MainParameterNames.ajaxTree_lineIndex,treeLineIndex);
			UIButtonSpecJSAction moveAboveButton = new UIButtonSpecJSAction(
					UiMessages.get_UIViews_Hierarchy_Display_MoveTo(),
					"EBX_PREDICATE_EDITOR_UTILS.modifyPredicate('"+getTreeName()+"', '"+builder.getRequestLinkEscaped(MainEventNames.predicateEditor_criteria_endMove,parameters)+"');");
			moveAboveButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
			moveAboveButton.setCssClass(UICSSConstants.WORKSPACE.TREE.MOVE_ABOVE_BUTTON);
			builder.addButtonInRCA(moveAboveButton,aRichComponentAppender);
			return;
		}
		else if(!isRoot)
			return;
		
		//root node: cancel move button
		boolean isBuffered = builder.isBufferedWritingEnable();
		// The caller's pending buffer is saved before buffering is forced on, so the cancel
		// button's markup can be captured on its own and the earlier content written back
		// afterwards.
		String bufferSave = isBuffered?builder.getBufferContent():null;
		try 
		{
			builder.enableBufferedWriting(true);
			UIButtonSpecJSAction button = new UIButtonSpecJSAction(
					UiMessages.get_UICommon_Button_Cancel(),
					"EBX_PREDICATE_EDITOR_UTILS.modifyPredicate('"+getTreeName()+"', '"+builder.getRequestLinkEscaped(MainEventNames.predicateEditor_criteria_cancelMove)+"');");
			builder.addButtonInRCA(button,aRichComponentAppender);
			// Only the markup produced since buffering was enabled is copied here; it is appended
			// to the rich component below, outside the try block.
			buffer.append(builder.getBufferContent());
		} 
		finally 
		{
			// Restores the caller's buffering mode even if building the button throws; the saved
			// content is re-added only when buffering was on before, so nothing from the caller is
			// lost.
			builder.enableBufferedWriting(isBuffered);
			if(isBuffered)
				builder.add(bufferSave);
		}
		aRichComponentAppender.appendHTML(buffer);
	}
	
	/**
	 * Gets the line content for the predicate node.
	 * 
	 * @param spec
	 *            the predicate spec
	 * @param lineId
	 *            the line index
	 * @param predicateContext
	 *            the predicate context
	 * @param builder
	 *            the builder
	 * @return the line content
	 */
	private final String getLineContent_forFilter(
			XPsSpec spec,
			String lineId,
			ManagerContext managerContext,
			PredicateEditorContext predicateContext,
			UIBuilder builder)
	{
		XPsSpec conditionComponentSpec = spec;
		// Formulas and literals are handled before the cast below, as are conditions and
		// instructions, so only predicate specs reach the cast to XPsPredicateSpec.
		if(conditionComponentSpec.isFormula() || conditionComponentSpec.isLiteral())
			return getLineContent_forFormulaPredicate(conditionComponentSpec,lineId,predicateContext,builder);
		else if(conditionComponentSpec.isCondition())
			return builder.getMessageLocalized(ModelingMessages.get_Service_Script_Condition_Label());
		else if(conditionComponentSpec.isInstruction())
			if(((XPsInstructionSpec)conditionComponentSpec).match())
				return builder.getMessageLocalized(ModelingMessages.get_Service_Script_InstructionIfTrue_Label());
			else
				return builder.getMessageLocalized(ModelingMessages.get_Service_Script_InstructionIfFalse_Label());
		
		XPsPredicateSpec predicateSpec = (XPsPredicateSpec)conditionComponentSpec;
		if(predicateSpec.isAtomic())
			return getLineContent_forAtomicPredicate((XPsAtomicPredicateSpec)predicateSpec,lineId,predicateContext,builder);
		else
		{
			String label=null;
			// Label is chosen from the and/or operator, with the negated variant when the not flag
			// is also set.
			XPsLogicalPredicateSpec logicalSpec = ((XPsLogicalPredicateSpec)predicateSpec);
			
			if(logicalSpec.isAndOperator())
				if(logicalSpec.isNotOperator())
					label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_AndNot());
				else
					label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_And());
			if(logicalSpec.isOrOperator())
				if(logicalSpec.isNotOperator())
					label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_OrNot());
				else
					label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_Or());
			return label;
		}
	}
	/**
	 * Gets the line content when the criterion is an atomic predicate
	 * 
	 * @param atomicPredicateSpec
	 *            the atomic predicate spec
	 * @param lineId
	 *            the line index
	 * @param predicateContext
	 *            the predicate context
	 * @param builder
	 *            the builder
	 * @return the line content for the atomic predicate
	 */
	private String getLineContent_forAtomicPredicate(
			XPsAtomicPredicateSpec atomicPredicateSpec,
			String lineId,
			PredicateEditorContext predicateContext,
			UIBuilder builder)
	{
		String aLabel = "";
		// The label becomes a link to the criterion editor only on the current tree and when no
		// move is in progress; the same test closes the link below.
		if(!predicateContext.isMovingFilter() && predicateContext.isCurrentPredicate(getTreeName()))
		{
			String popup;
			// With formulas enabled the editor opens in a large popup, otherwise in a medium one.
			if(predicateContext.isFormulaEnabled())
				popup = UIInternalPopupFactory.getLargeSize(builder.getRequestLink(MainEventNames.predicateEditor_criterion_modification)+"&"+MainParameterNames.ajaxTree_lineIndex.getName()+"="+lineId);
			else
				popup = UIInternalPopupFactory.getMediumSize(builder.getRequestLink(MainEventNames.predicateEditor_criterion_modification)+"&"+MainParameterNames.ajaxTree_lineIndex.getName()+"="+lineId);
			aLabel+="<a href=\"Javascript:"+TextUtils.replaceDoubleQuoteByHtmlQuote(popup)+"\">";		
		}
		XPoAtomic operator = atomicPredicateSpec.getOperator();
		String nodeLabel = predicateContext.getNodeLabel(atomicPredicateSpec.getPath(),builder.getLocale());
		aLabel+= nodeLabel;
		aLabel+= " ";
		// Operators without a right part show only the operator; others show the right part quoted
		// unless the operator is numeric, e.g. "Price > 10" versus "Name = 'abc'".
		if(operator.isNoRightPartOperator())
			aLabel+= operator.toLabel(builder.getLocale());
		else
		{
			aLabel+= operator.toLabel(builder.getLocale());
			aLabel+= " ";
			XPsExpressionSpec rightPart = atomicPredicateSpec.getRightPart();
			if(rightPart!=null)
			{
				// The right part is HTML-encoded before being placed in the label, because the
				// label is inserted as HTML.
				String xPathExpression = encodeHtmlText(rightPart.toXPathExpression());
				if(operator.isNumeric())
					aLabel+= xPathExpression;
				else
					aLabel+= "'"+xPathExpression+"'";
			}
		}
		if(!predicateContext.isMovingFilter() && predicateContext.isCurrentPredicate(getTreeName()))
			aLabel+="</a>";
		return aLabel;
	}

	/**
	 * Gets the line content when the criterion is a predicate is a formula.
	 * 
	 * @param formulaSpec
	 *            the predicate spec
	 * @param lineId
	 *            the line index
	 * @param predicateContext
	 *            the predicate context
	 * @param builder
	 *            the builder
	 * @return the line content for the predicate formula
	 */
	private String getLineContent_forFormulaPredicate(
			XPsSpec formulaSpec,
			String lineId,
			PredicateEditorContext predicateContext,
			UIBuilder builder)
	{
		String aLabel = "";
		// Formula lines are links whenever no move is in progress, without checking that this tree
		// is the current one.
		if(!predicateContext.isMovingFilter())
			aLabel+="<a href=\"Javascript:"+TextUtils.replaceDoubleQuoteByHtmlQuote(UIInternalPopupFactory.getLargeSize(builder.getRequestLink(MainEventNames.predicateEditor_formula_modification)+"&"+MainParameterNames.ajaxTree_lineIndex.getName()+"="+lineId))+"\">";
		aLabel+= builder.getMessageLocalized(ModelingMessages.get_Service_Script_Value_Label());
		aLabel+= " : ";
		aLabel+= encodeHtmlText(formulaSpec.toXPathExpression());
			if(!predicateContext.isMovingFilter())
				aLabel+="</a>";
		
		return aLabel;
	}

	/**
	 * Encodes a plain text so that it is displayed as is in HTML content.
	 * 
	 * @param aText
	 *            the text to encode
	 * @return the encoded text
	 */
	private static String encodeHtmlText(String aText)
	{
		// A null input gives null rather than an empty string.
		if(aText==null)
			return null;
		// Each of the five HTML-significant characters is replaced by its entity, e.g. "a<b & 'c'"
		// becomes "a&lt;b &amp; &#39;c&#39;"; other characters are copied unchanged.
		StringBuilder encoded = new StringBuilder(aText.length());
		for(int i=0;i<aText.length();i++)
		{
			char c = aText.charAt(i);
			switch(c)
			{
				case '&': encoded.append("&amp;"); break;
				case '<': encoded.append("&lt;"); break;
				case '>': encoded.append("&gt;"); break;
				case '"': encoded.append("&quot;"); break;
				case '\'': encoded.append("&#39;"); break;
				default: encoded.append(c);
			}
		}
		return encoded.toString();
	}


}
