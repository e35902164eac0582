package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIActivableComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.valbenia.cce.cache.dataset.DstBridge;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;

import java.util.Collections;
import java.util.List;

/**
 * Utility methods for UI managing onwbp objects (Adaptation, Path, etc.).
 * 
 */
public final class UICommonAdaptationUtils
{

	////////////////////// Fields //////////////////////

	public static final String DISABLE = "_disable";
	/** invalid selection in a choice */
	public static final String INVALID = "INVALID";

	////////////////////// Class implementation //////////////////////

	/**
	 * Add an activable editor for a node in a table form.
	 */
	public static void addUIActivableValueEditor(
		CfNodeHolder aNode,
		ParameterName aParamName,
		Path aPathWithin,
		boolean aIsOptional,
		ManagerContext aContext,
		UIBuilder aBuilder)
	{
		// The cast assumes every schema node a holder returns is a TNode.
		TNode tnode = (TNode) aNode.getSchemaNode();

		// edit component
		UIComponentChangingValue subEditor = aContext
			.getUIPolicy()
			.getUIEditor(tnode, aParamName, MdwBestMatchingWidget.newInstance(aPathWithin), null, aBuilder);

		//Activable component
		subEditor.setIsOptionalValue(aIsOptional);
		// Optionality is set on the sub-editor before it is wrapped, so the wrapper is built from
		// the configured editor.
		UIActivableComponent anActivableComponent = getUIActivableValueEditorForComponent(
			aParamName,
			aPathWithin,
			aBuilder,
			subEditor);

		UIWidget definedUIWidget = tnode.getDefaultViewProperties().getWidget();
		// AJAX prevalidation is on unless the node's default widget declares its own AJAX sync
		// mode; the cast assumes any defined widget is an MdwWidget.
		if (definedUIWidget == null || !((MdwWidget)definedUIWidget).isSpecificAjaxSynchMode()) {
			anActivableComponent.setIsAJAXPrevalidating(true);
		}
		anActivableComponent.doResponse(aBuilder);
	}

	/**
	 * Builds the wrapper with the builder's validation context, so errors reported for the
	 * parameter are tied to this editor.
	 */
	public static UIActivableComponent getUIActivableValueEditorForComponent(
		ParameterName aParamName,
		Path aPathWithin,
		UIBuilder aBuilder,
		UIComponentChangingValue subEditor)
	{
		return new UIActivableComponent(aParamName, aPathWithin, aBuilder.getValidationContext(), subEditor);
	}

	/**
	 * Adding a [INA message] in a title list.
	 * 
	 * <pre>
	 * format: &lt;span class="(INA message CSS class)"&gt;[ INA message ]&lt;/span&gt;
	 * </pre>
	 */
	public static void addInaMessage(
		UserMessage aMessage,
		TNode aNode,
		UIBuilder aBuilder)
	{
		// Adds nothing for nodes that are not INA.
		if (!aNode.isINA()) {
			return;
		}
		aBuilder.add("<span");
		aBuilder.add(" class=\"").add(UICSSConstants.WORKSPACE.FORM.INA_MESSAGE).add("\"");
		aBuilder.add(">");
		aBuilder.add("[").add(aMessage).add("]");
		aBuilder.add("</span>");
	}

	/**
	 * Get the node localized label.
	 * 
	 * <pre>
	 * format: node label
	 * or
	 * format: table node label - field node label
	 * </pre>
	 */
	public static String getInaInnerMessage(
		TNode aNode,
		UIBuilder aBuilder)
	{
		// Returns null for nodes that are not INA; callers must handle it.
		if (!aNode.isINA()) {
			return null;
		}
		TNode targetNode = aNode.getInheritanceSpec().getSourcePoint();

		StringBuilder buffer = new StringBuilder();

		DisplayPolicyImpl displayPolicy = aBuilder.getDisplayPolicy();

		// For a field inside a table the label is prefixed with the table label, e.g. "Products -
		// Price".
		if (targetNode.isTableOccurrenceNode()) {
			buffer.append(displayPolicy.getSchemaNodeLabelOrName(targetNode.getTableNode()));

			buffer.append(" - ");
		}
		buffer.append(displayPolicy.getSchemaNodeLabelOrName(targetNode));

		return buffer.toString();
	}

	/**
	 * Get the link for creating a subset to a given dataset or DISABLE.
	 * <p>
	 * Be aware of:
	 * <ul>
	 * <li>permissions to create a child dataset,
	 * <li>existing severe errors in dataset.
	 * </ul>
	 * </p>
	 */
	public static String getLinkToCreateDataSetChild(
		CfContent aParentDataSetHead,
		ManagerContext aContext,
		UIBuilder aBuilder)
	{
		// A null head or a dataset with severe errors returns DISABLE without checking
		// permissions.
		if (aParentDataSetHead == null || UICommonAdaptationUtils.isDataSetHasSevereError(aParentDataSetHead)) {
			return DISABLE;
		}
		// The first check rejects disabled or hidden permission on the content; the second rejects
		// only disabled permission on the dataset's adaptation.
		if (aContext.getSessionPermissions().getInstanceActionPermissionToCreateChild(aParentDataSetHead).isDisabledOrHidden()) {
			return DISABLE;
		}
		if (aContext
			.getSessionPermissions()
			.getInstanceActionPermissionToCreateChild(aParentDataSetHead.getDataset().getAdaptation())
			.isDisabled()) {
			return DISABLE;
		}
		// Returned only after all checks pass, so callers can compare the result with DISABLE to
		// tell the two cases apart.
		return aBuilder
			.getLinkFactory()
			.getLink(
				MainEventNames.createDataSetChild,
				aContext.getSelectedFunctionalCategory(),
				aParentDataSetHead.getHome().getKey(),
				aParentDataSetHead.getDatasetReference());
	}

	/**
	 * Is the content dataset have a severe error.
	 * <p>
	 * <code>true</code> if the dataset is missing or has a severe error.
	 * </p>
	 */
	private static boolean isDataSetHasSevereError(
		CfContent aInstance)
	{
		DstDataset dst = aInstance.getDataset();
		// A missing dataset is logged as a kernel error and treated as a severe error, so the
		// create link is disabled instead of failing.
		if (dst == null) { // ignore bug
			VM.log.kernelError("Precondition failed: null content for adaptation (in  "
				+ UICommonAdaptationUtils.class.getName()
				+ ").");
			return true;
		}
		return dst.hasSevereError();
	}

	/**
	 * alias of {@link CfNodeHolder#getAbsolutePathToActualValue()}
	 */
	public static Path getPathToCNodeActualValue(
		CfNodeHolder aHolder)
	{
		return aHolder.getAbsolutePathToActualValue();
	}

	/**
	 * get Adaptation title, ie: adaptation label (if any) and reference
	 */
	public static String getAdaptationTitle(
		DstDataset aHead,
		UIBuilder aBuilder)
	{
		return aBuilder.getDisplayPolicy().getAdaptationLabelAndReferenceWithTitle(aHead.getAdaptation());
	}

	/**
	 * Returns an empty list for a null dataspace. Roots are sorted by adaptation label. With
	 * filtering in the workflow-modeling category, the configuration dataset is removed.
	 */
	public static List<CfContent> getDataSetRoots(
		DspDataspace aHome,
		SessionImpl aSession,
		DisplayPolicyImpl aDisplayPolicy,
		boolean aIsFiltered)
	{
		if (aHome == null) {
			return Collections.emptyList();
		}
		List<DstDataset> allRoots = DstBridge.findAllRootReadableDatasetsForUser(
			aHome,
			aSession,
			aDisplayPolicy.getComparatorByAdaptationLabel());
		List<CfContent> roots = DstDataset.getAdaptations(allRoots);
		if (!aIsFiltered) {
			return roots; // no filter
		}
		if (aSession.getCurrentSelection().getFunctionalCategory().isModelingWorkflow()) {
			// hide configuration dataset
			Adaptation configuration = aHome.findAdaptationOrNull(WorkflowDefinitionsHomeSpec.CONFIGURATIONS_INSTANCE);
			// Removes from the list that was just built; if the configuration adaptation is not
			// found, nothing is removed.
			roots.remove(configuration);
		}
		return roots;
	}

}
