/*
 * Keeps one user session's workflow state for the manager UI and turns UI actions into workflow
 * engine calls. Schema nodes declared in osdDefineType are read and written through metaGet and
 * metaSet, which store form input in fields: the allocation user, the new priority and the launch
 * documentation. The handle methods then act on the record in the parent context's selection, or
 * on those fields. They report results as info or error messages on the ExpressionContext and then
 * move the request selection. handleStartWorkflow must run first: it resets the state and resolves
 * the workflow repository, which most lookups and handlers depend on.
 */
package com.valbenia.manager.workflow.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeInteger;
import com.onwbp.base.schema.definition.TypeLocale;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.onwbp.base.text.bean.UILabelDescription;
import com.onwbp.boot.VM;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UIWorkflowMessages;
import com.valbenia.i18n.manager.WorkflowRulesMessages;
import com.valbenia.instance.Repository;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.interactions.SessionInteractionImpl;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssWorkflowSettings;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.workflow.constraints.WorkItemAllocationUserEnumeration;
import com.valbenia.manager.workflow.fsm.WorkflowFsmStates;
import com.valbenia.manager.workflow.uicomponent.UIWorkItemLayout;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.UIForm;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessInstanceKeyUtils;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.ProcessLauncherBridge;
import com.valbenia.workflow.ProcessLauncherResult;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WfiQueueExecutionContext;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowEngine;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiPriority;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.WfiToken;
import com.valbenia.workflow.impl.execution.WfiWorkItem;
import com.valbenia.workflow.impl.execution.fsm.WorkflowParameterNames;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;
import com.valbenia.workflow.impl.history.WfiHistoryManager;
import com.valbenia.workflow.impl.ui.AbstractWorkflowContext;

import java.util.Iterator;
import java.util.List;

/**
 * Implements SpecificAccess so that the nodes declared in osdDefineType are read and written
 * through metaGet and metaSet, each key mapping to one field of this object.
 */
public final class WorkflowContext extends AbstractWorkflowContext implements SpecificAccess 
{

	/**
	 * Maximum length of each localized label in the launch documentation; localized descriptions
	 * get their own limit of 99999 below.
	 */
	private static final int PUBLICATION_LABEL_MAX_LENGTH = 180;

	/**
	 * Owning manager context, set once in the constructor; it supplies the session, repository,
	 * selection and session settings used by every handler.
	 */
	private final ManagerContext parentContext;

	/**
	 * Root of this context under the session context path; each public path below appends one
	 * aspect key to it, so form fields bind to the nodes defined in osdDefineType.
	 */
	public static final Path _workflowContextPath = SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._workflowContextKey);

	/**
	 * Resolved by initWorkflowRepository and null until then, or for good when workflow is not
	 * available; while null, getWorkItemOrNull returns null and getWorkflowAdaptation falls back
	 * to a home lookup.
	 */
	private WorkflowRepository workflowRepository;

	/**
	 * Built on first use by getJuridiction and cleared by resetWorkflowContext, so the next call
	 * rebuilds it from the current repository and session.
	 */
	private WfiJuridiction workflowJuridiction;

	// -------------------------------------------------------------------------
	// Constants - ProcessInstance
	// -------------------------------------------------------------------------	

	// constants - work item allocation
	private static final AspectKey _wfi_workItem_allocateToKey = AspectKey.forName("wfi_workItem_allocateTo"); //$NON-NLS-1$
	/**
	 * Form path of the user chosen for allocation or reallocation.
	 */
	public static final Path _wfi_workItem_allocateToPath = _workflowContextPath.add(_wfi_workItem_allocateToKey);
	/**
	 * Allocation user from the form: written by metaSet from a formatted profile string, seeded
	 * from the target work item's allocatee by setWorkItemForAllocation, and cleared by
	 * resetContextFields.
	 */
	private UserReference userForWorkItemAllocation;

	/**
	 * Target of the two-argument allocation handler; when null that handler reports that there is
	 * no work item.
	 */
	private WfiWorkItem workItemForAllocation = null;

	// constants - process instance priority
	private static final AspectKey _wfi_processInstance_newPriorityKey = AspectKey.forName("wfi_processInstance_newPriority"); //$NON-NLS-1$
	/**
	 * Form path of the chosen priority level, whose allowed values come from the priorities path
	 * below.
	 */
	public static final Path _wfi_processInstance_newPriorityPath = _workflowContextPath.add(_wfi_processInstance_newPriorityKey);
	private static final AspectKey _wfi_processInstance_prioritiesKey = AspectKey.forName("wfi_processInstance_priorities"); //$NON-NLS-1$
	/**
	 * Form path of the computed priority list that feeds the enumeration on the new-priority node.
	 */
	public static final Path _wfi_processInstance_prioritiesPath = _workflowContextPath.add(_wfi_processInstance_prioritiesKey);
	/**
	 * Priority level from the form; seeded by setProcessInstanceForNewPriority, possibly
	 * overwritten by metaSet, then passed to changePriority.
	 */
	private Integer priorityForProcessInstance;
	/**
	 * Target of handleUpdateProcessInstancePriority; when null that handler reports that no
	 * process instance is selected.
	 */
	private WfiProcessInstance processInstanceForNewPriority = null;

	// Constants - Launch Documentation
	private static final AspectKey _wfi_processInstanceDoc_Key = AspectKey.forName("wfi_processInstanceDoc");
	/**
	 * Form path of the label and description entered before launching a process.
	 */
	public static final Path _wfi_processInstanceDoc_Path = _workflowContextPath.add(_wfi_processInstanceDoc_Key);
	/**
	 * Label and description entered before a launch; copied onto the launcher only when non-null
	 * and cleared by resetContextFields.
	 */
	private LabelDescription documentation;

	/**
	 * Mode last applied to the workflow table. Null means none has been applied yet:
	 * getWorkflowMode then returns the default, and setDefaultSelectionSpec sets no XPath.
	 */
	private WorkflowMode appliedDataWorkflowMode = null;

	public WorkflowContext(ManagerContext parentContext) 
	{
		this.parentContext = parentContext;
	}

	/**
	 * Each createSubType call makes the following setter calls apply to the new node, so the order
	 * of calls matters. The allocation node is a string enumerated by
	 * WorkItemAllocationUserEnumeration. The new-priority node is an integer whose allowed values
	 * are read from the priorities node, which metaGet fills on every read.
	 */
	public static void osdDefineType(Schema aSchema) 
	{
		TypeFacade facade = aSchema.createTypeFacade(WorkflowContext.class);

		// work item allocation
		facade.createSubType(_wfi_workItem_allocateToKey, new TypeString());
		facade.addFacetGenericOnEnumeration(WorkItemAllocationUserEnumeration.class.getName());
		facade.setLabel(UIWorkflowMessages.get_WorkItem_AllocateOrReallocateTo());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);
		// ProcessInstance
		// new priority of process instance
		facade.createSubType(_wfi_processInstance_newPriorityKey, new TypeInteger());
		// The enumeration reads the priorities node at runtime, so the selectable values are
		// whatever priorities the repository holds when the form is built.
		facade.addFacetEnumOnNomenclaturePath(_wfi_processInstance_prioritiesPath);
		facade.setLabel(UIWorkflowMessages.get_ProcessInstance_Priorities());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);
		// available priorities of process instance
		facade.createSubType(_wfi_processInstance_prioritiesKey, TypeName.forNomenclature(SchemaTypeName.XS_INTEGER));
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(true);

		// define documentation
		osdDefineDocumentation(facade);

	}

	/**
	 * Declares the documentation as a complex node instantiated as LabelDescription. It holds a
	 * list of per-locale entries, each with exactly one locale and an optional label and
	 * description.
	 */
	private static void osdDefineDocumentation(TypeFacade aFacade) 
	{
		aFacade.createComplexSubType(_wfi_processInstanceDoc_Key);
		aFacade.setClassToInstantiate(LabelDescription.class);
		aFacade.setLabel(UIWorkflowMessages.get_ProcessDefinition_Create_Documentation_Label());
		aFacade.setDescription(UIWorkflowMessages.get_ProcessDefinition_Create_Documentation_Description());
		aFacade.setIsCustomizable(false);
		aFacade.setIsOptionalValue(true);

		// Set UI bean
		JavaBeanSpecification uiBeanSpec = new JavaBeanSpecification(UILabelDescription.class.getName(), aFacade.getSchema().getModule()
				.getModuleName());
		uiBeanSpec.addProperty("checkLabelMaxLength", "true");
		aFacade.setUIBean(uiBeanSpec);

		// localized documentation
		TypeFacade subFacade = aFacade.createComplexSubTypeFacade(_wfi_processInstanceDoc_Key);

		subFacade.createComplexSubType(LabelDescription._localizedDocumentationsKey);
		subFacade.setClassToInstantiate(LabelDescriptionForLocale.class);
		// With a minimum of 0 and no maximum, documentation may carry no localized entries or any
		// number of them.
		subFacade.setMinOccurs(0);
		subFacade.setMaxOccursAsUnbounded();
		subFacade.setLabel(CoreSchemasMessages.get_LabelDescription_LocalizedDocumentation_Label());
		subFacade.setHiddenInSearch();

		subFacade = subFacade.createComplexSubTypeFacade(LabelDescription._localizedDocumentationsKey);
		subFacade.createSubType(LabelDescriptionForLocale._localeKey, new TypeLocale());
		// Exactly one locale per entry, while the label and description below may each be absent.
		subFacade.setMinOccurs(1);
		subFacade.setMaxOccurs(1);
		subFacade.setLabel(CoreSchemasMessages.get_LabelDescriptionForLocale_Locale_Label());
		subFacade.setHiddenInSearch();

		subFacade.createSubType(LabelDescriptionForLocale._labelKey, new TypeString());
		subFacade.setMinOccurs(0);
		subFacade.setMaxOccurs(1);
		// Limits each localized label to PUBLICATION_LABEL_MAX_LENGTH, which is 180 characters.
		subFacade.addFacetMaxLength(PUBLICATION_LABEL_MAX_LENGTH);
		subFacade.setLabel(CoreSchemasMessages.get_LabelDescriptionForLocale_Label_Label());

		subFacade.createSubType(LabelDescriptionForLocale._descriptionKey, new TypeString());
		subFacade.setMinOccurs(0);
		subFacade.setMaxOccurs(1);
		subFacade.setLabel(CoreSchemasMessages.get_LabelDescriptionForLocale_Description_Label());
		subFacade.addFacetMaxLength(99999);
	}

	/**
	 * Compares keys by reference, so only the static key instances above match. Unknown keys
	 * return null instead of throwing, unlike metaSet.
	 */
	@Override
	public Object metaGet(AspectKey key) throws BasicAccessException 
	{
		if (key == _wfi_workItem_allocateToKey) 
		{
			if (userForWorkItemAllocation != null) 
			{
				// The node is a string, so the user is exposed in its formatted form; metaSet
				// turns it back into a reference with Profile.parse.
				return userForWorkItemAllocation.format();
			} 
			else 
			{
				return null;
			}
		} 
		else if (key == _wfi_processInstance_prioritiesKey) 
		{
			// Rebuilt on every read, so priorities added to the repository appear without
			// resetting the context.
			return getPrioritiesNomenclature();
		} 
		else if (key == _wfi_processInstance_newPriorityKey) 
		{
			return priorityForProcessInstance;
		} 
		else if (key == _wfi_processInstanceDoc_Key) 
		{
			return documentation;
		}

		return null;
	}

	/**
	 * Accepts only the allocation, new-priority and documentation keys; any other key, including
	 * the computed priorities key, throws propertyNotDefined.
	 */
	@Override
	public void metaSet(AspectKey key, Object newValue) throws BasicAccessException 
	{
		if (key == _wfi_workItem_allocateToKey) 
		{
			try 
			{
				// Any exception while casting or parsing clears the user instead of propagating,
				// so an invalid entry reads back as null.
				userForWorkItemAllocation = (UserReference) Profile.parse((String) newValue);
			} 
			catch (Exception e) 
			{
				userForWorkItemAllocation = null;
			}
		} 
		else if (key == _wfi_processInstance_newPriorityKey) 
		{
			priorityForProcessInstance = (Integer) newValue;
		} 
		else if (key == _wfi_processInstanceDoc_Key) 
		{
			// isInstance is false for null and for other types, so such values are ignored and the
			// previous documentation is kept.
			if (LabelDescription.class.isInstance(newValue)) 
			{
				documentation = (LabelDescription) newValue;
			}
		} 
		else 
		{
			throw BasicAccessException.propertyNotDefined(key, this);
		}
	}

	/**
	 * 
	 * @param sendMail
	 *            passed on to the allocation of an offered work item
	 */
	public void handleAllocateOrReallocateWorkItem(ExpressionContext context, boolean sendMail) 
	{
		// Acts on the form state: the user set through the allocation node and the work item set
		// through setWorkItemForAllocation.
		handleAllocateOrReallocateWorkItem(userForWorkItemAllocation, workItemForAllocation, context, sendMail);
	}

	/**
	 * 
	 * @param sendMail
	 *            passed on to the allocation of an offered work item
	 */
	public void handleAllocateOrReallocateWorkItem(UserReference user, WfiWorkItem workItem, ExpressionContext context, boolean sendMail) 
	{

		// The state decides the operation. An offered item is allocated, honouring sendMail; an
		// allocated or started item is reallocated, and sendMail is not used; any other state
		// gives an error naming that state. Failures become context messages and are never
		// rethrown.
		if (workItem == null) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_AllocateWorkItem_Failed_NotWorkItem());
			return;
		}

		try 
		{
			if (workItem.getState().isOffered()) 
			{
				try 
				{
					workItem.allocate(user, parentContext.getSession(), sendMail);
				} 
				catch (OperationException ex) 
				{
					// The localized reason is read in the parent session's locale. If it is empty,
					// the generic failure message is used; otherwise the message that carries the
					// reason.
					final String localizedMessage = ex.getMessageForLocale(parentContext.getSession().getLocale());
					UserMessage errorMessage = WorkflowRulesMessages.get_AllocateWorkItem_Failed();
					if (!StringUtils.isEmpty(localizedMessage)) 
					{
						errorMessage = WorkflowRulesMessages.get_AllocateWorkItem_Failed_WithReason(localizedMessage);
					}
					context.addErrorMessage(errorMessage);
					// user may be null here, so the log line shows null instead of calling
					// getLabel.
					context.logError("Error allocating work item to " + (user == null ? null : user.getLabel()), ex);
				}
			} 
			else if (workItem.getState().isAllocated() || workItem.getState().isStarted()) 
			{
				try 
				{
					workItem.reallocate(user, parentContext.getSession());
				} 
				catch (OperationException ex) 
				{
					final String localizedMessage = ex.getMessageForLocale(parentContext.getSession().getLocale());
					UserMessage errorMessage = WorkflowRulesMessages.get_ReallocateWorkItem_Failed();
					if (!StringUtils.isEmpty(localizedMessage)) 
					{
						errorMessage = WorkflowRulesMessages.get_ReallocateWorkItem_Failed_WithReason(localizedMessage);
					}
					context.addErrorMessage(errorMessage);
					context.logError("Error reallocating work item to " + (user == null ? null : user.getLabel()), ex);
				}
			} 
			else 
			{
				context.addErrorMessage(WorkflowRulesMessages.get_AllocateWorkItem_Failed_State(workItem.getStateString()));
			}

		} 
		catch (Exception ex) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_AllocateWorkItem_Failed_NotWorkItem());
			context.logError("Error allocating or reallocating work item to " + (user == null ? null : user.getLabel()), ex);

		}
	}

	/**
	 * @param isAccept
	 *            <code>true</code> to accept
	 * @return <code>true</code> in case of success
	 */
	public boolean handleTerminateWorkItem(ExpressionContext context, boolean isAccept) 
	{
		// The work item is found through the session's current interaction key, not through the
		// selected record.
		SessionInteractionImpl sessionInteraction = (SessionInteractionImpl) context.getSession().getInteraction(false);
		InteractionKey interactionKey = sessionInteraction.getInteractionKey();

		try
		{
			// Relies on initWorkflowRepository having set workflowRepository beforehand; if no
			// work item matches the key, the method returns false without a message.
			WfiWorkItem workItem = workflowRepository.getWorkItemHelper().getWorkItem(interactionKey);

			if (workItem == null) 
			{
				return false;
			}

			// test if synchronous process
			WfiToken token = workItem.getToken();

			// check if constraints are valid
			SessionInteraction.DecisionResult checkConstraintResult = sessionInteraction.checkBeforeCompletion(context.getSession(), isAccept);
			// A failed check either carries an exception, which is rethrown to the catch clauses
			// below, or a list of user messages, which are added to the context before returning
			// false.
			if ((checkConstraintResult != null) && checkConstraintResult.hasFailed()) 
			{
				final OperationException exception = checkConstraintResult.getException();
				if (exception != null) 
				{
					throw exception;
				}
				context.logError("Constraints are not valid: failed to save decision.");
				for (UserMessage errorMessage : checkConstraintResult.getErrorMessages()) 
				{
					context.addErrorMessage(errorMessage);
				}
				return false;
			}

			// The next step runs synchronously only when the token holds exactly one work item and
			// the node's next-step mode is synchronous. For example, a token with two parallel
			// work items gives false whatever the node's mode.
			boolean isNextStepSynchronous = false;

			// if current node has already passed JOIN or current has 2 or
			// more
			// workItems in queue
			if (token.getWorkItems().size() != 1) 
			{
				isNextStepSynchronous = false;
			} 
			else if (token.getPNode().getExecutionModeOfNextStep().isSynchronous()) 
			{
				isNextStepSynchronous = true;
			}

			// The execution context carries the acting user and the synchronous flag into accept
			// or reject, and afterwards holds the key of the next work item, if any.
			WfiQueueExecutionContext executionContext = new WfiQueueExecutionContext(context.getSession().getUserReference());
			executionContext.setSynchronousNextStep(isNextStepSynchronous);

			if (isAccept) 
			{
				sessionInteraction.accept(executionContext);
			} 
			else 
			{
				sessionInteraction.reject(executionContext);
			}

			// next work item if exist
			WorkItemKey nextWorkItemKey = executionContext.getWorkItemKey();
			// When no next work item key comes back, the request selection is left unchanged.
			if (nextWorkItemKey != null) 
			{
				// set selection spec on it
				HesSelectionSpec newSelection = new HesSelectionSpec();
				newSelection.setFunctionalCategory(FunctionalCategory.getWorkflow());
				newSelection.setHomeKey(WorkflowExecutionsHomeSpec.BRANCH);
				newSelection.setInstanceRef(WorkflowExecutionsHomeSpec.INSTANCE);
				newSelection.setXPath(WorkItemKeyBridge.getXPathExpression(nextWorkItemKey));
				newSelection.setWorkflowMode(WorkflowMode.INCOMING_ALL);

				context.getRequestContext().setSelectionSpec(newSelection);
			}
			return true;
		} 
		catch (InteractionException ex) 
		{
			context.logError("Error closing MDM component interaction for ID [ " + interactionKey + " ]", ex);
			// Return adequate message to the user
			context.addErrorMessage(ex.getUserMessage());
			return false;
		} 
		catch (OperationException ex) 
		{
			final String localizedMessage = ex.getMessageForLocale(parentContext.getSession().getLocale());
			UserMessage errorMessage = WorkflowRulesMessages.get_TerminateWorkItem_Failed();
			if (!StringUtils.isEmpty(localizedMessage)) 
			{
				errorMessage = WorkflowRulesMessages.get_TerminateWorkItem_Failed_WithReason(localizedMessage);
			}
			context.addErrorMessage(errorMessage);
			context.logError("Error terminating work item.", ex);
			return false;
		}
		catch (Exception ex) 
		{
			// Fallback for any other exception: a generic message that depends on whether the user
			// accepted or rejected, built from the interaction key.
			context.logError("Error closing MDM component interaction for ID [ " + interactionKey + " ]", ex);
			// Return generic error message to the user
			UserMessage message = null;
			if (isAccept) 
			{
				message = RulesMessages.get__mdmComponent_accept_Error(interactionKey);
			} 
			else 
			{
				message = RulesMessages.get__mdmComponent_reject_Error(interactionKey);
			}
			context.addErrorMessage(message);

			return false;
		}
	}

	/**
	 * Disable the selected process
	 */
	public void handleDisableProcessDefinitionPublished(ExpressionContext context) {
		// The publication may come from a selected publication, process instance or work item;
		// when none resolves, the method returns without a message.
		final WfiProcessPublication processDefinitionPublished = getCurrentPublishedProcessDefinitionOrNull();
		if (processDefinitionPublished == null) 
		{
			return;
		}

		try 
		{
			processDefinitionPublished.disable();
		} 
		catch (OperationException ex) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessDefinitionPublished_disable_Fail(processDefinitionPublished.getPrimaryKey()
					.format()));
			context.logError("Error disable publication", ex);
			return;
		}

		context.addInfoMessage(WorkflowRulesMessages.get_ProcessDefinitionPublished_disable_Success());

		// Reached only after a successful disable; on failure the method returns above and keeps
		// the current selection.
		setDefaultSelectionSpec(context);

	}

	/**
	 * Unpublish the selected process
	 */
	public void handleUnpublishProcessDefinitionPublished(ExpressionContext context) {
		// Same resolution as for disabling; with nothing resolvable, nothing is unpublished and no
		// message is added.
		final WfiProcessPublication processDefinitionPublished = getCurrentPublishedProcessDefinitionOrNull();
		if (processDefinitionPublished == null) 
		{
			return;
		}

		try 
		{
			processDefinitionPublished.unpublish(true, context.getSession().getUserReference());
		} 
		catch (OperationException ex) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessDefinitionPublished_unpublish_Fail(processDefinitionPublished
					.getPrimaryKey().format()));
			context.logError("Error unpublish publication", ex);
			return;
		}

		// The name in the success message is the documentation label formatted by the display
		// policy when one exists, otherwise the publication's adaptation name.
		String publicationName;
		final LabelDescription publicationDocumentation = processDefinitionPublished.getDocumentation();
		if ((publicationDocumentation != null) && (publicationDocumentation.getLabelAsUserMessage() != null)) 
		{
			publicationName = context.getDisplayPolicy().formatUserMessage(publicationDocumentation.getLabelAsUserMessage());
		} 
		else 
		{
			publicationName = processDefinitionPublished.getAdaptationNameString();
		}
		context.addInfoMessage(WorkflowRulesMessages.get_ProcessDefinitionPublished_unpublish_Success(publicationName));

		// Like disabling, the selection is reset only after success.
		setDefaultSelectionSpec(context);
	}

	/**
	 * Deallocate the selected work item
	 */
	public void handleDeallocateWorkItem(ExpressionContext context) {
		// Acts on the selected record, not on workItemForAllocation.
		final WfiWorkItem currentWorkItemOrNull = getCurrentWorkItemOrNull();
		if (currentWorkItemOrNull == null) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_DeallocateWorkItem_Failed_NotWorkItem());
			return;
		}

		try 
		{
			// Only allocated or started items can be deallocated; offered or finished ones get an
			// error naming their state.
			if (currentWorkItemOrNull.getState().isAllocated() || currentWorkItemOrNull.getState().isStarted()) {
				currentWorkItemOrNull.deallocate(parentContext.getSession());
				context.addInfoMessage(WorkflowRulesMessages.get_DeallocateWorkItem_Success());
			} 
			else 
			{
				context.addErrorMessage(WorkflowRulesMessages.get_DeallocateWorkItem_Failed_State(currentWorkItemOrNull.getStateString()));
			}
		} 
		catch (OperationException ex) 
		{
			// Here the reason is read in the context's current locale, and an empty reason falls
			// back to the generic failure message.
			final String localizedMessage = ex.getMessageForLocale(context.getCurrentLocale());
			UserMessage errorMessage = WorkflowRulesMessages.get_DeallocateWorkItem_Failed();
			if (!StringUtils.isEmpty(localizedMessage)) 
			{
				errorMessage = WorkflowRulesMessages.get_DeallocateWorkItem_Failed_WithReason(localizedMessage);
			}
			context.addErrorMessage(errorMessage);
		}
		catch (Exception ex) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_DeallocateWorkItem_Failed_NotWorkItem());
			context.logError("Error deallocating work item", ex);
		}
	}

	/**
	 * Create and start the selected process on this expression context
	 */
	public void handleCreateAndStartProcessInstance(final ExpressionContext context) {
		// Launch order: get a launcher for the publication key, initialise it for the current
		// session, apply any documentation, launch, then reload the instance to name it in the
		// success message.
		WfiProcessPublication publishedProcessDefinition = getCurrentPublishedProcessDefinitionOrNull();
		if (publishedProcessDefinition == null) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_create_Failed_NotProcessDefinition());
			return;
		}
		try 
		{

			ProcessLauncher launcher = getProcessLauncher(publishedProcessDefinition.getProcessPublishedKey());
			ProcessLauncherBridge.initProcessLauncher(launcher, this.getCurrentSession());

			// When no documentation was entered, neither label nor description is set on the
			// launcher here.
			if (documentation != null) 
			{
				launcher.setLabel(documentation.getLabelAsUserMessage());
				launcher.setDescription(documentation.getDescriptionAsUserMessage());
			}

			ProcessLauncherResult processLauncherResult = ProcessLauncherBridge.launchWorkflow(launcher);

			WorkflowEngine workflowEngine = WorkflowEngine.getFromRepository(context.getSession().getRepository(), context.getSession());
			// The instance is looked up again through an engine built from the expression
			// context's session, only to obtain its label for the message.
			ProcessInstance processInstance = workflowEngine.getProcessInstance(processLauncherResult.getProcessInstanceKey());
			context.addInfoMessage(WorkflowRulesMessages.get_ProcessInstance_create_Success(processInstance.getLabel()));

			// handle next work item to select
			WorkItemKey nextWorkItemKey = processLauncherResult.getWorkItemKey();
			// When the launch returns a first work item, the selection moves onto it the same way
			// as after completing a work item.
			if (nextWorkItemKey != null) 
			{
				final HesSelectionSpec newSelection = new HesSelectionSpec();
				newSelection.setFunctionalCategory(FunctionalCategory.getWorkflow());
				newSelection.setHomeKey(WorkflowExecutionsHomeSpec.BRANCH);
				newSelection.setInstanceRef(WorkflowExecutionsHomeSpec.INSTANCE);
				newSelection.setXPath(WorkItemKeyBridge.getXPathExpression(nextWorkItemKey));
				newSelection.setWorkflowMode(WorkflowMode.INCOMING_ALL);

				context.getRequestContext().setSelectionSpec(newSelection);
			}

		} 
		catch (OperationException ex) 
		{

			// Operation failures show the cause in the current locale and are not logged.
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_create_Error_WithCause(ex
					.getMessageForLocale(context.getCurrentLocale())));

			return;
		} 
		catch (Throwable t) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_create_Error());
			WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(),
					"Failed to start a workflow for the publication " + publishedProcessDefinition.getName(), t);
			error.log();
		}
	}

	/**
	 * The label is computed before the operation so that both messages can name the instance. The
	 * selection is reset whether the restart succeeded or failed.
	 */
	public void handleRestartTokenProcessInstance(ExpressionContext context) {
		WfiProcessInstance processInstance = getCurrentProcessInstanceOrNull();
		if (processInstance == null) 
		{
			return;
		}

		WfiToken token = processInstance.getToken();

		WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(context.getDisplayPolicy());
		String label = workflowPolicy.getProcessInstanceLabel(processInstance);

		try 
		{
			token.restartToken(context.getSession().getUserReference());
			context.addInfoMessage(WorkflowRulesMessages.get_ProcessInstance_restartToken_Success(label));
		} 
		catch (OperationException ex) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_restartToken_Failed(label));
			context.logError("Error restart token ", ex);
		}

		setDefaultSelectionSpec(context);

	}

	public void handleResumeProcessInstance(ExpressionContext context) {
		WfiProcessInstance processInstance = getCurrentProcessInstanceOrNull();
		if (processInstance == null) 
		{
			return;
		}

		// Optional request parameters: each is null when absent and is passed unchanged to
		// forceResume together with the acting user.
		final String eventIdForCheck = context.getOptionalRequestParameterValue(WorkflowParameterNames.wfi_waitTask_eventId);
		final String stepIdForCheck = context.getOptionalRequestParameterValue(WorkflowParameterNames.wfi_waitTask_stepId);

		WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(context.getDisplayPolicy());
		String label = workflowPolicy.getProcessInstanceLabel(processInstance);

		try 
		{
			processInstance.forceResume(context.getSession().getUserReference(), stepIdForCheck, eventIdForCheck);
			context.addInfoMessage(WorkflowRulesMessages.get_ProcessInstance_restartToken_Success(label));
		} 
		catch (OperationException ex) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_restartToken_Failed(label));
			context.logError("Error resume process instance ", ex);
		}

		// The selection is reset after both success and failure, as in the other process instance
		// handlers.
		setDefaultSelectionSpec(context);

	}

	/**
	 * Terminates and cleans the selected instance with the acting user. On failure the message
	 * combines the instance's primary key with the localized cause.
	 */
	public void handleTerminateAndCleanProcessInstance(ExpressionContext context) {
		WfiProcessInstance processInstance = getCurrentProcessInstanceOrNull();
		if (processInstance == null) 
		{
			return;
		}

		WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(context.getDisplayPolicy());
		String label = workflowPolicy.getProcessInstanceLabel(processInstance);

		try 
		{
			processInstance.terminateAndClean(context.getSession().getUserReference());

			context.addInfoMessage(WorkflowRulesMessages.get_ProcessInstance_terminateAndClean_Success(label));

		} 
		catch (OperationException ex) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_terminateAndClean_Fail(processInstance.getPrimaryKey()
					.format(), ex.getMessageForLocale(context.getCurrentLocale())));
			context.logError("Error terminate process instance ", ex);
		}

		setDefaultSelectionSpec(context);
	}

	/**
	 * Unlike terminateAndClean, forceTermination receives the whole session instead of only the
	 * user reference.
	 */
	public void handleTerminateProcessInstance(ExpressionContext context) {

		WfiProcessInstance processInstance = getCurrentProcessInstanceOrNull();
		if (processInstance == null) 
		{
			return;
		}

		WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(context.getDisplayPolicy());
		String label = workflowPolicy.getProcessInstanceLabel(processInstance);

		try 
		{
			processInstance.forceTermination(context.getSession());

			context.addInfoMessage(WorkflowRulesMessages.get_ProcessInstance_terminate_Success(label));
		} 
		catch (OperationException ex) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_terminate_Fail(processInstance.getPrimaryKey().format(),
					ex.getMessageForLocale(context.getCurrentLocale())));
			context.logError("Error terminate process instance ", ex);
		}

		setDefaultSelectionSpec(context);

	}

	/**
	 * Acts on the form fields instead of the current selection; the priority may have been changed
	 * through metaSet after setProcessInstanceForNewPriority seeded it.
	 */
	public void handleUpdateProcessInstancePriority(ExpressionContext context) {
		if (processInstanceForNewPriority == null) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_changePriority_NoProcessInstance());
			return;
		}

		WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(context.getDisplayPolicy());
		String label = workflowPolicy.getProcessInstanceLabel(processInstanceForNewPriority);

		try 
		{
			processInstanceForNewPriority.changePriority(priorityForProcessInstance, context.getSession().getUserReference());
			context.addInfoMessage(WorkflowRulesMessages.get_ProcessInstance_changePriority_Success(label));
		} 
		catch (OperationException ex) 
		{
			// The failure message names the instance by its formatted primary key; the localized
			// cause is only logged.
			context.addErrorMessage(WorkflowRulesMessages.get_ProcessInstance_changePriority_Fail(processInstanceForNewPriority.getPrimaryKey()
					.format()));
			context.logError("Error change priority of process instance ", ex);
		}
	}

	/**
	 * Initialise the workflow context at the beginning of workflow session. Put here all method
	 * that should happen once for a workflow session.
	 */
	public void handleStartWorkflow(ExpressionContext context) 
	{
		// The reset must come first, so that the juridiction, applied mode and form fields of an
		// earlier session are gone before the repository is resolved.
		resetWorkflowContext();
		initWorkflowContext(context);
	}

	public void handleTakeAndStartWorkItem(UserReference user, ExpressionContext context) 
	{
		// Three guards in order: a work item is selected, it is offered, and it is offered to the
		// current user. Each failing guard adds its own error and stops.
		final WfiWorkItem currentWorkItem = getCurrentWorkItemOrNull();
		if (currentWorkItem == null) {
			context.addErrorMessage(WorkflowRulesMessages.get_AllocateWorkItem_Failed_NotWorkItem());
			return;
		}
		if (!currentWorkItem.getState().isOffered()) {
			context.addErrorMessage(WorkflowRulesMessages.get_TakeAndStartWorkItem_Failed_IllegalState());
			return;
		}
		if (!currentWorkItem.isOfferedToCurrentUser(context.getSession())) {
			context.addErrorMessage(WorkflowRulesMessages.get_StartWorkItem_Failed_Unauthorized());
			return;
		}

		// The labelled block lets a failed allocation skip the start. hasErrors counts every error
		// in the context, so errors added before this call also prevent the start.
		dispatchUser: {
			// Allocates to the given user without sending mail; the item is offered here, so this
			// always takes the allocate branch.
			handleAllocateOrReallocateWorkItem(user, currentWorkItem, context, false);
			if (context.hasErrors()) {
				break dispatchUser;
			}
			handleStartWorkItem(context);
		}

	}

	/**
	 * Start this work item.
	 */
	public void handleStartWorkItem(ExpressionContext context) {

		final WfiWorkItem currentWorkItem = getCurrentWorkItemOrNull();
		if (currentWorkItem == null) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_AllocateWorkItem_Failed_NotWorkItem());
			return;
		}

		// Only allocated items can start; an offered item must first be allocated, as
		// handleTakeAndStartWorkItem does.
		if (!currentWorkItem.getState().isAllocated()) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_StartWorkItem_Failed_IllegalState());
			return;
		}

		// Only the user the item is allocated to may start it; a null allocatee never equals the
		// session user.
		if (!getParentContext().getSession().getUserReference().equals(currentWorkItem.getAllocatedTo())) 
		{
			context.addErrorMessage(WorkflowRulesMessages.get_StartWorkItem_Failed_Unauthorized());
			return;
		}

		final SessionImpl session = parentContext.getSession();
		try {
			currentWorkItem.start(session);
		} catch (OperationException ex) {
			final String localizedMessage = ex.getMessageForLocale(session.getLocale());
			UserMessage errorMessage = WorkflowRulesMessages.get_StartWorkItem_Failed();
			if (!StringUtils.isEmpty(localizedMessage)) {
				errorMessage = WorkflowRulesMessages.get_StartWorkItem_Failed_WithReason(localizedMessage);
			}
			context.addErrorMessage(errorMessage);
			context.logError("Failed to start work item", ex);
		} catch (Exception ex) {
			context.addErrorMessage(WorkflowRulesMessages.get_StartWorkItem_Failed());
			context.logError("Failed to start work item", ex);
		}
	}

	/**
	 * Load default specition for selection path
	 * 
	 * @param context
	 */
	public void setDefaultSelectionSpec(ExpressionContext context) 
	{
		// Selects the workflow executions table, filtered by the XPath of the applied mode; with
		// no applied mode, no XPath is set.
		final HesSelectionSpec newSelection = new HesSelectionSpec();
		newSelection.setFunctionalCategory(FunctionalCategory.getWorkflow());
		newSelection.setHomeKey(WorkflowExecutionsHomeSpec.BRANCH);
		newSelection.setInstanceRef(WorkflowExecutionsHomeSpec.INSTANCE);
		final WorkflowMode mode = getAppliedDataWorkflowModeOrNull();
		if (mode != null) 
		{
			newSelection.setXPath(mode.getXpath());
		}
		context.getRequestContext().setSelectionSpec(newSelection);
	}

	public WorkflowMode getAppliedDataWorkflowModeOrNull() 
	{
		return appliedDataWorkflowMode;
	}

	/**
	 * Keeps the field and the session settings in step; setLastAppliedMode ignores null, so a
	 * reset never overwrites the saved modes.
	 */
	private void setAppliedDataWorkflowMode(WorkflowMode value) 
	{
		appliedDataWorkflowMode = value;
		setLastAppliedMode(value);
	}

	public WorkflowMode getWorkflowMode() 
	{
		if (getAppliedDataWorkflowModeOrNull() == null) 
		{
			return WorkflowMode.getDefault();
		} 
		else 
		{
			return getAppliedDataWorkflowModeOrNull();
		}
	}

	public void setDataWorkflowMode(WorkflowMode newDataWorkflowMode, ExpressionContext context) 
	{
		// Applying the mode that is already active does nothing, so the table filter is not reset.
		// The argument must be non-null because equals is called on it.
		if (newDataWorkflowMode.equals(getAppliedDataWorkflowModeOrNull())) 
		{
			return;
		}

		setAppliedDataWorkflowMode(newDataWorkflowMode);

		// update table filter with new query
		final TableManagerContext tableManagerContext = parentContext.getTableManagerContext();
		// Without a table manager context, only the mode changes; otherwise its filter is pushed
		// back to the request so the table query uses the new mode.
		if (tableManagerContext != null) 
		{
			tableManagerContext.setCurrentFilterToRequest(true);
		}
	}

	// Getters

	public WfiWorkItem getWorkItemForAllocation() 
	{
		return workItemForAllocation;
	}

	/**
	 * Seeds the allocation user with the item's current allocatee, so the form opens with it. A
	 * null item leaves the previous user in place.
	 */
	public void setWorkItemForAllocation(WfiWorkItem workItemForAllocation) 
	{
		this.workItemForAllocation = workItemForAllocation;
		if (this.workItemForAllocation != null) 
		{
			this.userForWorkItemAllocation = this.workItemForAllocation.getAllocatedTo();
		}
	}

	public WfiProcessInstance getProcessInstanceForNewPriority() 
	{
		return processInstanceForNewPriority;
	}

	/**
	 * Seeds the priority with the instance's current level; a null instance keeps the previous
	 * priority.
	 */
	public void setProcessInstanceForNewPriority(WfiProcessInstance processInstanceForNewPriority) 
	{
		this.processInstanceForNewPriority = processInstanceForNewPriority;
		if (this.processInstanceForNewPriority != null) 
		{
			this.priorityForProcessInstance = this.processInstanceForNewPriority.getPriority();
		}
	}

	/**
	 * Every "current" lookup below starts from this record, the one held by the parent context's
	 * session selection.
	 */
	public Adaptation getCurrentRecord() 
	{
		return getParentContext().getHesSessionSelection().getSelectedRecord();
	}

	/**
	 * Works for three record kinds. A process instance row gives the key from its primary key, a
	 * work item row from its token field read as a string, and a history record through
	 * WfiHistoryManager. Anything else gives null. No repository is needed here.
	 */
	public ProcessInstanceKey getCurrentProcessInstanceKeyOrNull() 
	{
		Adaptation currentRecord = getCurrentRecord();
		if (currentRecord == null) {
			return null;
		}

		if (isRecordProcessInstance(currentRecord)) {
			return ProcessInstanceKeyUtils.getFromProcessPrimayKey(currentRecord.getOccurrencePrimaryKey());
		}

		// in case of a work item
		if (isRecordWorkItem(currentRecord)) {
			Object p_Token = currentRecord.get(WfiPaths._Execution_WorkItem._Token);

			if (p_Token == null) {
				return null;
			}

			String token = (String) p_Token;

			return ProcessInstanceKeyUtils.getFromProcessTableRefValue(token);
		}

		if (WfiHistoryManager.isWorkflowHistory(currentRecord)) {
			return WfiHistoryManager.getProcessInstanceKey(currentRecord);
		}

		return null;
	}

	public WfiProcessInstance getCurrentProcessInstanceOrNull() {
		Adaptation currentRecord = getCurrentRecord();
		if (currentRecord == null) {
			return null;
		}

		// Only process instance and work item selections resolve here; a history record gives
		// null, unlike getCurrentProcessInstanceKeyOrNull.
		if (isCurrentSelectionProcessInstance()) {
			return workflowRepository.getProcessInstanceHelper().newProcessInstanceForAdaptation(currentRecord);
		}

		if (isCurrentSelectionWorkItem()) {
			final WfiWorkItem workItem = getWorkItemOrNull(currentRecord);
			return workItem.getToken().getProcessInstance();
		}

		return null;
	}

	public SessionImpl getCurrentSession() 
	{
		return parentContext.getSession();
	}

	public WfiWorkItem getCurrentWorkItemOrNull() 
	{
		return getWorkItemOrNull(getCurrentRecord());
	}

	public LabelDescription getDocumentation() 
	{
		return documentation;
	}

	@Override
	public WfiJuridiction getJuridiction() 
	{
		// Created on first call and reused until resetWorkflowContext clears it.
		if (workflowJuridiction == null) 
		{
			workflowJuridiction = new WfiJuridiction(workflowRepository, parentContext.getSession());
		}

		return workflowJuridiction;
	}

	public ManagerContext getParentContext() 
	{
		return parentContext;
	}

	/**
	 * A publication can be reached from three selections: the publication row itself, a process
	 * instance row through its publication, or a work item row through its published definition.
	 */
	public WfiProcessPublication getCurrentPublishedProcessDefinitionOrNull() 
	{
		final Adaptation currentRecord = getCurrentRecord();
		if (currentRecord == null) 
		{
			return null;
		}

		if (isCurrentSelectionPublishedProcessDefinition()) 
		{
			return workflowRepository.getProcessPublicationHelper().newProcessPublicationForAdaptation(currentRecord);
		}

		if (isCurrentSelectionProcessInstance()) 
		{
			final WfiProcessInstance processInstance = workflowRepository.getProcessInstanceHelper().newProcessInstanceForAdaptation(currentRecord);
			return processInstance.getProcessPublication();
		}

		if (isCurrentSelectionWorkItem()) 
		{
			final WfiWorkItem workItem = getWorkItemOrNull(currentRecord);
			return workItem.getProcessDefinitionPublished();
		}

		return null;
	}

	/**
	 * Returns null for a null record, for a record from another table, or when the primary key is
	 * not found in the executions dataset's publication table. Only then is a publication object
	 * built.
	 */
	public WfiProcessPublication getPublishedProcessDefinitionOrNull(Adaptation publishedProcessDefinitionRecord) 
	{
		if (publishedProcessDefinitionRecord == null) 
		{
			return null;
		}
		// Only the table path is compared here, not the container; the primary key lookup below is
		// what ties the record to the executions dataset.
		if (!publishedProcessDefinitionRecord.getContainerTable().getTablePath().equals(WfiPaths._ProcessPublished.getPathInSchema())) 
		{
			return null;
		}
		final AdaptationTable processDefinitionTable = getPublishedProcessDefinitionTable();
		if (processDefinitionTable.lookupAdaptationByPrimaryKey(publishedProcessDefinitionRecord.getOccurrencePrimaryKey()) == null) 
		{
			return null;
		}
		return workflowRepository.getProcessPublicationHelper().newProcessPublicationForAdaptation(publishedProcessDefinitionRecord);
	}

	public AdaptationTable getPublishedProcessDefinitionTable() 
	{
		return getWorkflowAdaptation().getTable(WfiPaths._ProcessPublished.getPathInSchema());
	}

	/**
	 * Same three checks as for publications, against the process instance table.
	 */
	public WfiProcessInstance getProcessInstanceOrNull(Adaptation processInstanceRecord) 
	{
		if (processInstanceRecord == null){ 
			return null;
		}
		if (!processInstanceRecord.getContainerTable().getTablePath().equals(WfiPaths._Execution_Process.getPathInSchema())) 
		{
			return null;
		}
		final AdaptationTable processInstanceTable = getProcessInstanceTable();
		if (processInstanceTable.lookupAdaptationByPrimaryKey(processInstanceRecord.getOccurrencePrimaryKey()) == null) 
		{
			return null;
		}
		return workflowRepository.getProcessInstanceHelper().newProcessInstanceForAdaptation(processInstanceRecord);
	}

	public AdaptationTable getProcessInstanceTable() 
	{
		return getWorkflowAdaptation().getTable(WfiPaths._Execution_Process.getPathInSchema());
	}

	private Nomenclature<Integer> getPrioritiesNomenclature() 
	{
		// In end-user debug mode without a repository the list stays empty. Otherwise it maps each
		// priority level to the label from the display policy, in the repository's order.
		Nomenclature<Integer> nom = new Nomenclature<Integer>();
		// no workflow repository in debug mode
		if (parentContext.getSession().getUserSession().getModule().getModuleProperties().isEndUserInDebugMode() && (workflowRepository == null)) 
		{
			return nom;
		}

		List<WfiPriority> priorities = workflowRepository.getPriorityHelper().getAllPriorities();
		for (Iterator<WfiPriority> it = priorities.iterator(); it.hasNext();) 
		{
			WfiPriority priority = it.next();

			WorkflowDisplayPolicy workflowPolicy = WorkflowDisplayPolicy.getInstance(parentContext.getDisplayPolicy());
			nom.addItemValue(priority.getLevel(), workflowPolicy.getProcessInstancePriorityLabel(priority));
		}

		return nom;
	}

	public UserReference getUserForWorkItemAllocation() 
	{
		return userForWorkItemAllocation;
	}

	public Integer getPriorityForProcessInstance() 
	{
		return priorityForProcessInstance;
	}

	// Internals - Helpers

	private final Adaptation getWorkflowAdaptation() 
	{
		if (workflowRepository != null) 
		{
			return workflowRepository.getWorkflowExecutionsAdaptation();
		}

		final AdaptationHome workflowTechnicalHome = getWorkflowTechnicalHome();
		if (workflowTechnicalHome == null) 
		{
			return null;
		}
		return workflowTechnicalHome.findAdaptationOrNull(WorkflowExecutionsHomeSpec.INSTANCE);
	}

	public WorkflowRepository getWorkflowRepository() 
	{
		return workflowRepository;
	}

	public ProcessLauncher getProcessLauncher(PublishedProcessKey aKey) 
	{
		// A new engine is obtained from the parent context's repository and session on each call.
		final WorkflowEngine engine = WorkflowEngine.getFromRepository(parentContext.getRepository(), parentContext.getSession());
		return engine.getProcessLauncher(aKey);
	}

	public AdaptationHome getWorkflowTechnicalHome() 
	{
		// Without a repository, the home is looked up by the executions branch key in the
		// repository of the parent context's reference branch.
		if (workflowRepository != null) 
		{
			return workflowRepository.getWorkflowExecutionsHome();
		}

		Repository repository = parentContext.getReferenceBranch().getRepository();
		return repository.lookupHome(WorkflowExecutionsHomeSpec.BRANCH);
	}

	public WfiWorkItem getWorkItemOrNull(Adaptation workItemRecord) 
	{
		// Returns null when the repository is unset, the record is null, the record lies outside
		// the executions work item table, or the key is no longer present there. Otherwise it
		// wraps the record as a work item.
		if (this.workflowRepository == null) 
		{
			return null;
		}
		if (workItemRecord == null) 
		{
			return null;
		}
		if (!isRecordBelongingTo(workItemRecord, WfiPaths._Execution_WorkItem.getPathInSchema())) 
		{
			return null;
		}
		final AdaptationTable workItemTable = getWorkItemTable();
		if (workItemTable.lookupAdaptationByPrimaryKey(workItemRecord.getOccurrencePrimaryKey()) == null) 
		{
			return null;
		}
		return workflowRepository.getWorkItemHelper().newWorkItemForAdaptation(workItemRecord);
	}

	public AdaptationTable getWorkItemTable() 
	{
		return getWorkflowAdaptation().getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
	}

	/**
	 * Initialise the workflow context. Put here all methods that should happen 1 time for all
	 * action on workflow plugin, from the opening to the closing of the plugin.
	 */
	public void initWorkflowContext(ExpressionContext context) {
		// Resolves the repository only when workflow is activated and the executions dataset
		// exists; the context argument is not used.
		if (isWorkflowAvailable()) {
			initWorkflowRepository();
		}
	}

	public void initWorkflowRepository() 
	{
		// Idempotent: only the first call made while workflow is available sets the repository;
		// later calls keep it.
		if (isWorkflowAvailable() && (workflowRepository == null)) 
		{
			workflowRepository = WorkflowRepository.getRepository(parentContext.getRepository());
		}
	}

	public boolean isCurrentSelectionPublishedProcessDefinition() 
	{
		return isRecordPublishedProcessDefinition(getCurrentRecord());
	}

	public boolean isCreatingNewProcessInstance(UIBuilder builder) 
	{
		// State paths are compared by reference, so this is true only for the creation state
		// constant itself.
		return builder.getNewStateVertex().getStatePath() == WorkflowFsmStates.sp_workflow_processInstance_creation;
	}

	public boolean isWorkItemOpened(UIBuilder builder) 
	{
		return builder.getNewStateVertex().getStatePath() == WorkflowFsmStates.sp_workflow_workItem_opened;
	}

	public boolean isCurrentSelectionProcessInstance() 
	{
		return isRecordProcessInstance(getCurrentRecord());
	}

	public boolean isCurrentSelectionWorkItem() 
	{
		return isRecordWorkItem(getCurrentRecord());
	}

	public boolean isCurrentSelectionProcessHistory() 
	{
		return isRecordProcessHistory(getCurrentRecord());
	}

	/**
	 * A record belongs to a table only if its container is the dedicated executions instance and
	 * its table path equals the given one. A record from another dataset with the same table path
	 * is therefore rejected.
	 */
	private boolean isRecordBelongingTo(final Adaptation record, final Path aTablePath) 
	{
		if (record == null) 
		{
			return false;
		}

		if (!WorkflowExecutionsHomeSpec.isDedicatedInstance(record.getContainer())) 
		{
			return false;
		}

		final Path tablePath = record.getContainerTable().getTablePath();

		return aTablePath.equals(tablePath);
	}

	public boolean isRecordPublishedProcessDefinition(final Adaptation aRecord) 
	{
		return isRecordBelongingTo(aRecord, WfiPaths._ProcessPublished.getPathInSchema());
	}

	public boolean isRecordProcessInstance(final Adaptation aRecord) 
	{
		return isRecordBelongingTo(aRecord, WfiPaths._Execution_Process.getPathInSchema());
	}

	public boolean isRecordWorkItem(final Adaptation aRecord) 
	{
		return isRecordBelongingTo(aRecord, WfiPaths._Execution_WorkItem.getPathInSchema());
	}

	/**
	 * Unlike the other record checks, this one delegates fully to WfiHistoryManager and does not
	 * check the container here.
	 */
	public boolean isRecordProcessHistory(final Adaptation aRecord) 
	{
		return WfiHistoryManager.isWorkflowHistory(aRecord);
	}

	/**
	 * Needs both the VM activation flag and an executions adaptation. Before the repository is
	 * set, each call performs a home lookup through getWorkflowAdaptation.
	 */
	public boolean isWorkflowAvailable() 
	{
		if (VM.properties.isWorkflowActivated()) 
		{

			Adaptation workflowAdaptation = getWorkflowAdaptation();
			return (workflowAdaptation != null);
		}
		return false;
	}

	public void setDocumentation(LabelDescription documentation) 
	{
		this.documentation = documentation;
	}

	public void setUserForWorkItemAllocation(UserReference wfi_workItem_allocateTo_user) 
	{
		this.userForWorkItemAllocation = wfi_workItem_allocateTo_user;
	}

	public void setPriorityForProcessInstance(Integer wfi_processInstance_newPriority) 
	{
		this.priorityForProcessInstance = wfi_processInstance_newPriority;
	}

	/**
	 * Clears the juridiction, the applied mode and the form fields. The repository, the allocation
	 * target and both priority fields are kept.
	 */
	public void resetWorkflowContext() 
	{
		workflowJuridiction = null;
		setAppliedDataWorkflowMode(null);
		resetContextFields();
	}

	/**
	 * Clears only the allocation user and the documentation; the allocation work item and the
	 * priority fields survive.
	 */
	public void resetContextFields() 
	{
		userForWorkItemAllocation = null;
		documentation = null;
	}

	/** workflow settings of the current session */
	private MssWorkflowSettings getWorkflowSettings() 
	{
		return getParentContext().getSessionSettings().getWorkflowSettings();
	}

	/**
	 * The three category checks are independent, so one mode may be saved in several categories.
	 * The saved value is the field, which setAppliedDataWorkflowMode has just set to mode.
	 */
	private void setLastAppliedMode(final WorkflowMode mode) 
	{
		if (mode == null) 
		{
			return;
		}

		if (mode.isIncomingMode()) 
		{
			getWorkflowSettings().setLastAppliedIncomingMode(appliedDataWorkflowMode);
		}
		if (mode.isMonitoredWorkflowMode()) 
		{
			getWorkflowSettings().setLastAppliedMonitoringActiveWorkflowsMode(appliedDataWorkflowMode);
		}
		if (mode.isMonitoredWorkItemMode()) 
		{
			getWorkflowSettings().setLastAppliedMonitoringWorkItemMode(appliedDataWorkflowMode);
		}
	}

	/**
	 * Reads from session settings, so the value survives resetWorkflowContext.
	 */
	public WorkflowMode getLastAppliedIncomingMode() 
	{
		return getWorkflowSettings().getLastAppliedIncomingMode();
	}

	public WorkflowMode getLastAppliedMonitoringActiveWorkflowMode() 
	{
		return getWorkflowSettings().getLastAppliedMonitoringActiveWorkflowsMode();
	}

	public WorkflowMode getLastAppliedMonitoringWorkItemMode() 
	{
		return getWorkflowSettings().getLastAppliedMonitoringWorkItemMode();
	}

	/**
	 * Returns a new layout instance on every call.
	 */
	public UIForm getWorkItemLayout() {
		return new UIWorkItemLayout();
	}
}
