/*
 * Builds the header labels and documentation panes shown in forms for several subjects: a
 * dataspace or snapshot, a dataset, a purged dataspace, a mapped table, a workflow work item, a
 * table record and a history view. Most builders follow the same path. They create a
 * DocumentationPane, fill it with label and value blocks through addBlock, attach a permalink with
 * UIFormLabelSpecBridge.setPermalink, and wrap the pane with a label in a UIFormLabelSpec. Values
 * come from the ManagerContext's current selection and are formatted with the UIBuilder's display
 * policy and locale. Labels, descriptions and user names are HTML-escaped with
 * ValueToHTMLEscaping.INNER_HTML before they enter a pane, and placeholder prompts replace the
 * label when nothing is selected.
 */
package com.valbenia.manager.core.utils;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspBridge;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaFilterOnStatus;
import com.valbenia.cce.cache.dataspace.RtaPurgeHistoryBean;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.cce.cache.dataspace.RtaStatusBean;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.history.repository.HvmHistory_1_0;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UIFormNodeDocumentationUtils;
import com.valbenia.manager.core.uicomponent.form.UIInstanceNode;
import com.valbenia.manager.dataSpaces.uicomponent.UIDataSpaceInformation;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.mmd.MmdTable;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.util.Date;
import java.util.Locale;

/**
 * Final class with no fields; every result is built fresh from the arguments, so calls share no
 * state.
 */
public final class FormLabelSpecUtils {

	/**
	 * Delegates with escaping turned on, so the selected home's label is HTML-escaped.
	 */
	public static UIFormLabelSpec getFormLabelSpecForCurrentHome(ManagerContext mgrCtx,
			final UIBuilder builder) {
		return getFormLabelSpecForCurrentHome(mgrCtx, builder, true);
	}

	/**
	 * With no selected home, this returns a label-only spec asking the user to select a dataspace;
	 * otherwise it builds the spec from that home, and doEscapeHTML decides whether the label is
	 * escaped.
	 */
	public static UIFormLabelSpec getFormLabelSpecForCurrentHome(ManagerContext mgrCtx,
			final UIBuilder builder, boolean doEscapeHTML) {
		AdaptationHome currentHome = mgrCtx.getSelectedHome();
		if (currentHome == null) {
			return new UIFormLabelSpec(DataMessages.get_DataSetSelector_SelectDataSpace());
		}
		return getFormLabelSpecForHome(currentHome, mgrCtx, builder, doEscapeHTML);
	}

	/**
	 * Public entry point that escapes the label by default; the private overload below takes the
	 * flag.
	 */
	public static UIFormLabelSpec getFormLabelSpecForHome(AdaptationHome dataSpace,
			ManagerContext managerContext, UIBuilder builder) {
		return getFormLabelSpecForHome(dataSpace, managerContext, builder, true);
	}

	private static UIFormLabelSpec getFormLabelSpecForHome(AdaptationHome dataSpace,
			ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML) {
		// A null dataspace yields the same select-a-dataspace placeholder as having no selected
		// home, so callers need no null check of their own.
		if (dataSpace == null) {
			return new UIFormLabelSpec(DataMessages.get_DataSetSelector_SelectDataSpace());
		}
		// The pane comes from the bridge using only the home key, with no dataset name, and
		// escaping does not touch its content.
		UIFormLabelSpec.DocumentationPane docPane = UIFormLabelSpecBridge.createDocumentationPane(
				dataSpace.getKey(), null, true);

		String label = managerContext.getDisplayPolicy().getAdaptationHomeLabelOrName(dataSpace);
		if(doEscapeHTML) {
			label = ValueToHTMLEscaping.INNER_HTML.escape(label);
		}    
		return new UIFormLabelSpec(docPane, label);
	}

	/**
	 * Builds the full information pane for a dataspace or snapshot. Blocks are added in this
	 * order: identifier, type, creation, reference flag, status, history purge, owner, then child
	 * merge policy. The pane's title and description are HTML-escaped, and a permalink is attached
	 * last.
	 */
	public static UIFormLabelSpec.DocumentationPane getDocumentationPaneForDataspace(DspDataspace dataSpace, ManagerContext managerContext,
			final UIBuilder builder) {

		DisplayPolicyImpl displayPolicy = managerContext.getDisplayPolicy();

		UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(ValueToHTMLEscaping
				.INNER_HTML.escape(displayPolicy.getAdaptationHomeLabelOrName(dataSpace)));

		docPane.setDescription(ValueToHTMLEscaping.INNER_HTML.escape(dataSpace.getDescription(builder.getLocale())));
		docPane.addBlock(UiMessages.get_UIDataSpaceInformations_Cartouche_Id(), dataSpace.getKey().getName());

		Profile branchOwner = dataSpace.getOwner();
		Profile branchCreator = dataSpace.getCreator();

		// isVersion separates a snapshot from a dataspace; only the text of the type block
		// differs.
		if(dataSpace.isVersion()) {
			docPane.addBlock(CommonMessages.get_DataSpace_Type(), CommonMessages.get_DataSpace_TypeSnapshot());
		}
		else {
			docPane.addBlock(CommonMessages.get_DataSpace_Type(), CommonMessages.get_DataSpace_TypeDataspace());
		}

		// Date and time are formatted separately by the builder's display policy, then combined
		// with the creator in one DateTimeAuthor message.
		String creationDate = builder.getDisplayPolicy().formatTypeDate(dataSpace.getCreationDate());
		String creationTime = builder.getDisplayPolicy().formatTypeTime(dataSpace.getCreationDate());
		// A null creator shows the localized creator-null message; otherwise the session directory
		// renders the profile in the builder's locale.
		String creator = branchCreator == null ? builder.getMessageLocalized(UiMessages
				.get_UIDataSpaceInformations_Cartouche_CreatorNull()) : managerContext.getSession().getDirectory().displayProfile(branchCreator,
						builder.getLocale());
						docPane.addBlock(
								CommonMessages.get__general_CreationDate(),
								CommonMessages.get__general_DateTimeAuthor(creationDate, creationTime,
										creator));

						// The reference block is written only for the reference dataspace; other
						// dataspaces get no block at all.
						if(dataSpace.isBranchReference()) {
							docPane.addBlock(UiMessages.get_UIDataSpaceInformations_Cartouche_ReferenceDesc(), CommonMessages
									.get__general_Yes());
						}
						// Open gives the open status. Closed and not marked for history purge
						// gives closed details with the termination date. Closed and marked for
						// purge writes no status block, and only the history-purge block below
						// appears.
						if(dataSpace.isOpen()) {
							docPane.addBlock(UiMessages.get_UIDataSpaceInformations_Cartouche_Status(), UiMessages
									.get_UIDataSpaceInformations_Cartouche_StatusOpen());
						}
						else if(!dataSpace.isMarkedForHistoryPurge()) {
							// The creation date and time variables are reused here to hold the
							// termination date and time.
							creationDate = builder.getDisplayPolicy().formatTypeDate(dataSpace.getTerminationDate());
							creationTime = builder.getDisplayPolicy().formatTypeTime(dataSpace.getTerminationDate());
							RtaStatusBean status = dataSpace.getStatusBean();

							// When the status bean records no profile, the closing message carries
							// only the date and time.
							final Profile _creator = (status.getStatusProfile() != null ? status
									.getStatusProfile() : null);

									UserMessage closeDelails;
									if(_creator == null) {
										closeDelails = CommonMessages.get__general_DateTime(creationDate, creationTime);
									}
									else {
										// The closing profile is formatted with the context's
										// display policy, whereas the creator and owner go through
										// the session directory.
										closeDelails = CommonMessages.get__general_DateTimeAuthor(creationDate,
												creationTime,
												displayPolicy.formatProfile(_creator));
									}

									docPane.addBlock(UiMessages.get_UIDataSpaceInformations_Cartouche_Status(),
											UiMessages.get_UIDataSpaceInformations_Cartouche_StatusClosedDetails(closeDelails));
						}

						// Any dataspace marked for history purge gets this block, open or not. The
						// count of history records left after marking comes from DspBridge, and
						// UIDataSpaceInformation turns it into a message.
						if(dataSpace.isMarkedForHistoryPurge()) {
							RtaStatusBean status = dataSpace.getStatusBean();
							RtaPurgeHistoryBean historyPurgeBean = status.getHistoryPurge();
							int nbRecordsLeft = DspBridge.getNbHvRecordsAfterMarkingForHistoryPurge(dataSpace); 
							UserMessageRef msgMarkedForHistoryPurge = UIDataSpaceInformation.getMsgMarkedForHistoryPurge(
									historyPurgeBean, 
									nbRecordsLeft, 
									builder);
							docPane.addBlock(
									UiMessages.get_UIDataSpaceInformations_Cartouche_HistoryPurge(),
									msgMarkedForHistoryPurge);
						}

						// The owner is rendered through the session directory in the builder's
						// locale.
						docPane.addBlock(UiMessages.get_UIDataSpaceInformations_Cartouche_Owner(),
								managerContext.getSession().getDirectory().displayProfile(branchOwner,
										builder.getLocale()));

						// Only branches get a merge-policy block. It reads EnsureValidation when
						// isChildMergePolicyEnsureValidation is true and None otherwise, and is
						// formatted through the display policy.
						if(dataSpace.isBranch()) {
							UserMessage childMergePolicyMessage = dataSpace.isChildMergePolicyEnsureValidation()
									? CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation()
											: CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None();

									docPane.addBlock(CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Label(),
											displayPolicy.formatUserMessage(childMergePolicyMessage));
						}

						// By default the permalink points at the home itself, with a null
						// category. In the dataspaces category it is replaced by a link that
						// starts the select-dataspace service with this key.
						HesLinkFactory linkFactoryForPermaLink = builder.getLinkFactoryForPermaLink();
		// Retrieving the permalink on a home
		String permaLink = linkFactoryForPermaLink.getLink(null, dataSpace.getKey());
		if(managerContext.getSelectedFunctionalCategory().isDataSpaces()) {
			// Retrieving the permalink on the service for home selection
			permaLink = linkFactoryForPermaLink.getLinkForService(MainEventNames.serviceStartWithSelection, dataSpace.getKey(), ServiceKey.SELECT_DATASPACE);
		}
		// The permalink is attached together with the manager context's session selection.
		UIFormLabelSpecBridge.setPermalink(docPane, permaLink, managerContext.getSessionSelection());

		return docPane;
	}


	/**
	 * An existing instance gives a pane from its home key and adaptation name, plus an escaped
	 * label. Without one, the category picks a placeholder: data-model modeling asks for a model,
	 * workflow modeling asks for a workflow definition, and the last two branches ask for a
	 * dataset. A modeling category that is neither data model nor workflow falls through to
	 * select-or-create.
	 */
	public static UIFormLabelSpec getFormLabelSpecForInstance(ManagerContext managerContext,
			final UIBuilder builder) {
		CfContent instanceValues = managerContext.getInstanceValues();
		UIFormLabelSpec.DocumentationPane docPane;
		String label;
		if(instanceValues != null) {
			docPane = UIFormLabelSpecBridge.createDocumentationPane(instanceValues.getHome().getKey(),
					instanceValues.getAdaptationName(), true);
			label = ValueToHTMLEscaping.INNER_HTML.escape(managerContext.getDisplayPolicy()
					.getAdaptationLabelOrName(instanceValues));
		}
		else if(managerContext.getSelectedFunctionalCategory().isModelingDMA()) {
			docPane = new UIFormLabelSpec.DocumentationPane(ModelingMessages
					.get_ModelSelector_SelectAModel());
			label = builder.getMessageLocalized(ModelingMessages.get_ModelSelector_SelectAModel());
		}
		else if(managerContext.getSelectedFunctionalCategory().isModelingWorkflow()) {
			docPane = new UIFormLabelSpec.DocumentationPane(ModelingMessages.get_WorkflowDefinitionSelector_SelectAModel());
			label = builder.getMessageLocalized(ModelingMessages.get_WorkflowDefinitionSelector_SelectAModel());
		}
		else if(!managerContext.getSelectedFunctionalCategory().isModeling()
				&& (!managerContext.getSession().getPermissionsImpl()
						.getHomeActionPermissionToCreateRootInstance(managerContext.getSelectedHome()).isEnabled() || !managerContext
						.getSessionPermissions().getHomeActionPermissionToCreateRootInstance(
								managerContext.getSelectedHome()).isEnabled())) {
			// Reached outside modeling when either the session's permissions impl or the session
			// permissions deny creating a root dataset in the selected home, so only selection is
			// offered. When both allow it, the else branch below offers creation too.
			docPane = new UIFormLabelSpec.DocumentationPane(DataMessages
					.get_DataSetSelector_SelectDataSet());
			label = builder.getMessageLocalized(DataMessages.get_DataSetSelector_SelectDataSet());
		}
		else {
			docPane = new UIFormLabelSpec.DocumentationPane(DataMessages
					.get_DataSetSelector_SelectDataSetOrCreate());
			label = builder.getMessageLocalized(DataMessages.get_DataSetSelector_SelectDataSetOrCreate());
		}
		return new UIFormLabelSpec(docPane, label);
	}

	/**
	 * Builds a dataset pane: escaped label and description, a permalink, then reference and
	 * schema-location blocks. The permalink is built from the context's selected home, instance
	 * and content type rather than from instanceValues, so it follows the current selection.
	 */
	public static UIFormLabelSpec.DocumentationPane getDocumentationPaneForAdaptation(Adaptation instanceValues, ManagerContext managerContext,
			final UIBuilder builder) {

		UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(ValueToHTMLEscaping
				.INNER_HTML.escape(managerContext.getDisplayPolicy()
						.getAdaptationLabelOrName(instanceValues)));
		docPane.setDescription(ValueToHTMLEscaping.INNER_HTML.escape(managerContext.getDisplayPolicy()
				.getAdaptationDescription(instanceValues)));

		// permalink to the selected dataset
		UIFormLabelSpecBridge.setPermalink(docPane, builder.getLinkFactoryForPermaLink().getLink(managerContext.getSelectedFunctionalCategory(),
				managerContext.getSelectedHomeKey(), managerContext.getSelectedInstanceReference(), managerContext.getSelectedInstanceContentType(),
				null), managerContext.getSessionSelection());
		// reference
		docPane.addBlock(CoreSchemasMessages.get_HeaderSchemaDefinition_Reference_Label(), managerContext
				.getDisplayPolicy().getAdaptationReference(instanceValues));
		// schema location
		docPane.addBlock(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Label(), instanceValues
				.getSchemaLocation().toStringInfo(builder.getLocale()));

		return docPane;
	}  

	/**
	 * Builds a spec for a purged dataspace from its deleted-homes record; a null record returns
	 * null. The pane then gets an identifier block, the purge message, and a history-purge block
	 * when one applies.
	 */
	public static UIFormLabelSpec getFormLabelSpecForPurgedDataSpace(Adaptation deletedHomeRecord, ManagerContext managerContext,
			final UIBuilder builder) {
		if (deletedHomeRecord == null){
			return null;
		}
		// The home key is stored as a string in the record and parsed back, so getMsgPurged can
		// test isVersion.
		String homeKeyAsString = deletedHomeRecord.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);
		HomeKey purgedDataSpaceKey = HomeKey.parse(homeKeyAsString);
		LabelDescription documentation = (LabelDescription) deletedHomeRecord.get(RtaRepositoryAdaptationPaths._deletedHomes_DocumentationPath);

		UIFormLabelSpec.DocumentationPane docPane;
		// The key name serves as label for both the pane title and the returned spec unless the
		// documentation supplies a label. A supplied label is localized and escaped; the
		// description is set only when one exists.
		String purgedDataSpaceLabel = purgedDataSpaceKey.getName() ;
		if (documentation != null){
			UserMessage labelAsUserMessage = documentation.getLabelAsUserMessage();
			if (labelAsUserMessage != null){
				purgedDataSpaceLabel = ValueToHTMLEscaping.INNER_HTML.escape(builder.getMessageLocalized(labelAsUserMessage)) ;
				docPane = new UIFormLabelSpec.DocumentationPane(purgedDataSpaceLabel);
			}
			else{
				docPane = new UIFormLabelSpec.DocumentationPane(purgedDataSpaceLabel);
			}
			UserMessage descriptionAsUserMessage = 	documentation.getDescriptionAsUserMessage();
			if (descriptionAsUserMessage != null){
				docPane.setDescription(ValueToHTMLEscaping.INNER_HTML.escape(builder.getMessageLocalized(descriptionAsUserMessage)));
			}
		}
		else{
			docPane = new UIFormLabelSpec.DocumentationPane(purgedDataSpaceLabel);	
		}

		docPane.addBlock(UiMessages.get_UIDataSpaceInformations_Cartouche_Id(), purgedDataSpaceKey.getName());

		UserMessageRef purgeMessage = getMsgPurged(deletedHomeRecord, managerContext, builder);
		// The purge message is added as a block without a title.
		docPane.addBlock(purgeMessage);

		RtaPurgeHistoryBean historyPurgeBean = 
				(RtaPurgeHistoryBean)deletedHomeRecord.get(RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);
		// The history-purge block is added only when RtaFilterOnStatus accepts the stored purge
		// bean. The record count uses DspBridge's deleted-home variant, which works from the
		// record rather than a live dataspace.
		if (RtaFilterOnStatus.acceptStatusForHistoryPurge(historyPurgeBean)){
			int nbRecordsLeft = DspBridge.getNbHvRecordsAfterMarkingForHistoryPurgeForDeletedHome(deletedHomeRecord); 
			UserMessageRef msgMarkedForHistoryPurge = UIDataSpaceInformation.getMsgMarkedForHistoryPurge(
					historyPurgeBean, 
					nbRecordsLeft, 
					builder);
			docPane.addBlock(
					UiMessages.get_UIDataSpaceInformations_Cartouche_HistoryPurge(),
					msgMarkedForHistoryPurge);
		}

		return new UIFormLabelSpec(docPane, purgedDataSpaceLabel);
	}

	/**
	 * The table's path labels a mapped table, relational or history.
	 */
	public static UIFormLabelSpec getFormLabelSpecForMappedTable(MmdTable table, boolean isForHistory) {
		return new UIFormLabelSpec(table.getTablePath().format());
	}

	/**
	 * The label and description come from a WorkflowDisplayPolicy wrapping the builder's display
	 * policy, and the description passes through TextUtils.formatToSafeHTML. Publication and
	 * process-instance blocks are optional, the permalink targets the work item in the current
	 * workflow mode, and the label is wrapped as an info UserMessage.
	 */
	public static UIFormLabelSpec getFormLabelSpecForWorkItem(
			boolean includeProcessInstanceLabel,
			WfiWorkItem workItem, UIBuilder builder) {

		WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(builder.getDisplayPolicy());
		// The manager context is looked up from the builder because this method receives none.
		ManagerContext managerContext = ManagerContext.getManagerContext(builder);
		String workItemLabel = workflowPolicy.getWorkItemLabel(workItem);

		UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(workItemLabel);
		String workItemDescription = workflowPolicy.getWorkItemDescription(workItem);
		documentationPane
		.setDescription(TextUtils.formatToSafeHTML(workItemDescription));

		WorkflowContext workflowContext = managerContext.getWorkflowContext();

		if (includeProcessInstanceLabel) {
			// The publication shown is the main publication of the work item's published process
			// definition.
			String processPublicationLabel = workflowPolicy
					.getProcessPublicationLabel(workItem
							.getProcessDefinitionPublished()
							.getMainProcessPublication(), managerContext
							.getWorkflowContext().getWorkflowRepository(), true);
			documentationPane.addBlock(WorkflowMessages
					.get_Workflow_WorkItem_Description_Publication(),
					processPublicationLabel);

			// The process-instance label is HTML-escaped before it is added as a block.
			documentationPane
			.addBlock(
					WorkflowMessages
					.get_Workflow_WorkItem_Description_ProcessInstance(),
					ValueToHTMLEscaping
					.INNER_HTML
					.escape(workflowPolicy
							.getProcessInstanceLabel(workItem
									.getToken().getProcessInstance())));
		}
		HesLinkFactory linkFactoryForPermaLink = builder.getLinkFactoryForPermaLink();
		// This permalink uses the builder session's current selection, not the manager context's
		// session selection used elsewhere.
		UIFormLabelSpecBridge.setPermalink(documentationPane, linkFactoryForPermaLink.getLinkToWorkflow(workItem.getWorkItemInfos()
				.getWorkItemKey(), workflowContext.getWorkflowMode()), builder.getSession()
				.getCurrentSelection());

		return new UIFormLabelSpec(documentationPane,
				UserMessage.createInfo(workItemLabel));
	}

	/**
	 * Returns the purge message of a deleted dataspace or snapshot, with the purge date
	 * and, when known, the profile that performed the purge.
	 */
	private static UserMessageRef getMsgPurged(Adaptation deletedHomeRecord, ManagerContext managerContext, final UIBuilder builder) {
		UserMessageRef message;
		String homeKeyAsString = deletedHomeRecord.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);
		HomeKey purgedDataSpaceKey = HomeKey.parse(homeKeyAsString);
		Date purgeDate = deletedHomeRecord.getDate(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath) ;
		String date = builder.getDisplayPolicy().formatTypeDate(purgeDate);
		String time = builder.getDisplayPolicy().formatTypeTime(purgeDate);
		String profile = deletedHomeRecord.getString(RtaRepositoryAdaptationPaths._deletedHomes_profilePath);
		// Two tests choose among four messages: whether a purging profile is recorded, and whether
		// the key is a snapshot. For example, a purged snapshot with a recorded profile gives
		// Snapshot_PurgeDateAndProfile(date, time, formattedProfile).
		if (profile != null){
			DirectoryHandler directory = managerContext.getDirectory();
			Locale locale = builder.getLocale();
			// The profile is stored as a string and parsed back into a Profile before the
			// directory renders it in the builder's locale.
			String formattedProfile = directory.displayProfile(Profile.parse(profile),locale);
			if (purgedDataSpaceKey.isVersion()){
				message = CommonMessages.get_PersistenceInfo_Snapshot_PurgeDateAndProfile(date, time, formattedProfile);
			}
			else{
				message = CommonMessages.get_PersistenceInfo_DataSpace_PurgeDateAndProfile(date, time, formattedProfile);
			}
		}
		else {
			if (purgedDataSpaceKey.isVersion()){
				message = CommonMessages.get_PersistenceInfo_Snapshot_PurgeDate(date, time);
			}
			else{
				message = CommonMessages.get_PersistenceInfo_DataSpace_PurgeDate(date, time);
			}
		}
		return message;
	}

	/**
	 * Returns markup rather than text: a span carrying the mandatory-flag CSS class around an
	 * asterisk, so escaping it would show the tags.
	 */
	public static String getMandatoryFlag() {
		return "<span class=\"" + UICSSConstants.MANDATORY_FLAG + "\">*</span>";
	}

	/**
	 * Only an existing record that is neither being created nor duplicated and that has a table
	 * node holder gets a documentation pane. Every other case returns a spec labelled with the
	 * record string alone.
	 */
	public static UIFormLabelSpec getFormLabelSpecForRecord(ManagerContext managerContext,
			final UIBuilder builder, CfContentHolder root, String record) {        
		// The table node is read before the create check; only the constraints documentation uses
		// it.
		TNode tableNode = managerContext.getTableManagerContext().getTable().getTableNode();
		if (!root.isForCreate() && !root.isForDuplicate()) {
			CfNodeHolder tableNodeHolderOrNull = root.getTableNode();
			if (tableNodeHolderOrNull == null) {
				return new UIFormLabelSpec(record);
			}
			UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(
					record);

			// The permalink may be null; getPermaLinkForRecord returns null for virtual
			// repositories and for categories other than data and dataspaces.
			UIFormLabelSpecBridge.setPermalink(documentationPane,
					getPermaLinkForRecord(root, managerContext, builder), managerContext
					.getSessionSelection());

			// The creation and last-change blocks both read the table context's current content
			// occurrence.
			if (isDisplayingRecordMetaData(managerContext)) {
				CfOccurrence row = managerContext
						.getTableManagerContext().getContentOccurrence();

				documentationPane
						.addBlock(CommonMessages.get__general_CreationDate(),
								getCreationInfo(builder, row));
				documentationPane
						.addBlock(CommonMessages.get__general_LastChange(),
								getLastSaved(builder, row));
			}

			UIFormLabelSpec specLabel = new UIFormLabelSpec(documentationPane, record);
			// Constraints documentation is added for the table node at the holder's absolute path
			// to the actual value.
			UIFormNodeDocumentationUtils.getInstance().addConstraintsDocumentation(
					tableNodeHolderOrNull.getAbsolutePathToActualValue(), tableNode, builder,
					documentationPane);
			return specLabel;
		}   
		return new UIFormLabelSpec(record);
	}

	/**
	 * Record metadata is hidden in two cases: when viewing history content, and in a history
	 * branch when the selected node is the history transactions table. Every other case shows it.
	 */
	private static boolean isDisplayingRecordMetaData(ManagerContext managerContext) {
		if (managerContext.getSelectedInstanceContentType().isHistory()) {
			return false;
		}
		else if (RepositoryConstants.isHistoryBranch(managerContext
				.getSelectedHomeKey())
				&& HvmHistory_1_0._History_Transactions.getPathInSchema()
				.equals(managerContext.getSelectedNodePath())) {
			return false;
		}
		return true;
	}

	/**
	 * Without a creation time the block reads Unknown. Otherwise the creator is resolved through
	 * the directory with a salutation. If that throws any exception, the raw user id is used so
	 * the pane still renders. With no creator, only the date and time are shown; a resolved name
	 * is escaped.
	 */
	private static UserMessage getCreationInfo(final UIBuilder builder, CfOccurrence row) {
		Date creationDate = row.getTimeOfCreation();
		if (creationDate == null) {
			return CommonMessages.get__general_Unknown();
		}

		String date = builder.getDisplayPolicy().formatTypeDate(creationDate);
		String time = builder.getDisplayPolicy().formatTypeTime(creationDate);
		String creatorName = null;
		UserReference creator = row.getCreator();
		if (creator != null) {
			try {
				creatorName = DirectoryHandler.getInstance(builder.getRepository())
						.displayUserWithSalutation(creator, builder.getLocale());
			} 
			catch (Exception ex) {
				creatorName = creator.getUserId();
			}
		}

		if (creatorName == null) {
			return CommonMessages.get__general_DateTime(date, time);
		}

		return CommonMessages.get__general_DateTimeAuthor(date, time, ValueToHTMLEscaping.INNER_HTML.escape(creatorName));
	}

	/**
	 * Mirrors getCreationInfo, using the last modification time and the last user in place of the
	 * creation time and the creator.
	 */
	private static UserMessage getLastSaved(final UIBuilder builder, CfOccurrence row) {
		Date lastSaved = row.getTimeOfLastModificationAsDate();
		if (lastSaved == null) {
			return CommonMessages.get__general_Unknown();
		}
		String date = builder.getDisplayPolicy().formatTypeDate(lastSaved);
		String time = builder.getDisplayPolicy().formatTypeTime(lastSaved);
		String userName = null;
		UserReference user = row.getLastUser();
		if (user != null) {
			try {
				userName = DirectoryHandler.getInstance(
						builder.getRepository()).displayUserWithSalutation(user, builder.getLocale()) ;
			} catch (Exception ex) {
				userName = user.getUserId();
			}
		}
		if (userName == null) {
			return CommonMessages.get__general_DateTime(date, time);
		}

		return CommonMessages.get__general_DateTimeAuthor(date, time, ValueToHTMLEscaping.INNER_HTML.escape(userName));
	}  

	/**
	 * Builds the record's link from the selected category, home, instance and content type, plus
	 * the XPath expression of the record root.
	 */
	private static String getPermaLinkForRecord(CfContentHolder root, ManagerContext managerContext,
			final UIBuilder builder) {
		if (managerContext.getSelectedHome().getRepository().isVirtual()){
			return null;
		}
		if (!managerContext.getSelectedFunctionalCategory().isData()
				&& !managerContext.getSelectedFunctionalCategory().isDataSpaces()) {
			return null;
		}
		
		return builder.getLinkFactoryForPermaLink().getLink(managerContext
				.getSelectedFunctionalCategory(), managerContext.getSelectedHomeKey(),
				managerContext.getSelectedInstanceReference(), managerContext
				.getSelectedInstanceContentType(), root
				.toXPathExpressionAsString());
	}

	/**
	 * When the initial request's service is view-history, the label is the fixed history title.
	 * Otherwise it embeds the current instance node's title, resolved to text through the bridge
	 * with the builder's display policy, in the custom view-history label.
	 */
	public static UIFormLabelSpec getHistoryLabelSpec(ManagerContext managerContext,
			final UIBuilder builder) {
		ServiceKey serviceKey = managerContext.getInitialRequestParameters().getService();
		if (ServiceKey.VIEW_HISTORY.equals(serviceKey)) {
			return new UIFormLabelSpec(UiMessages.get_Instance_Edit_History());
		}
		else {
			return new UIFormLabelSpec(UiMessages
					.get_UIBreadcrumb_ViewHistory_CustomLabel(UIFormLabelSpecBridge.getLabel(
							UIInstanceNode.getTitleStatic(managerContext, builder), builder
							.getDisplayPolicy())));
		}
	}
}
