package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.validation.ValidationHelper;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTML_SafeString;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.Member;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.association.SncUtils;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.schema.Path;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;
import com.valbenia.service.ValidationSpec;
import com.valbenia.view.hierarchy.HierarchyFacade;

import java.util.Collections;
import java.util.List;

/**
 * Closes the current record selection and returns to the parent node or to the table.<br>
 * In the case of an external session, may exit it when the record was selected by the
 * initial request.
 */
public final class _recordClose extends ManagerDynamicRule
{

  /**
   * Order matters here. Messages are read from the still-selected record before the selection
   * changes. The hierarchy is updated before the record is unselected, since it needs the selected
   * record.
   */
  @Override
  public StatePath getStatePath(
    StatePathFunctionContext aContext,
    ManagerContext aManagerContext)
  {
    // Set record messages.
    setRecordMessages(aContext, aManagerContext);

    final SessionImpl session = aManagerContext.getSession();
    final String redirection = aManagerContext.getInitialRequestRedirectionURI();

    // Important to avoid having erroneous tree navigation Ids !!!
    aManagerContext.resetSubTableManagerContexts();

    // Refresh associated objects.
    SncUtils.refreshAssociatedObjects(aManagerContext, _rulePackageBridge.getUIBuilder(aContext));

    final HesSessionSelection hesSessionSelection = aManagerContext.getHesSessionSelection();
    final HesSessionSelection initialRequestSessionSelection =
      aManagerContext.getInitialRequestSessionSelection();

    final ViewsContext viewsContext = aManagerContext.getTableManagerContext().getViewsContext();
    HierarchyFacade hierarchy = viewsContext.getUpToDateHierarchy();

    // Falls back to the parent session's hierarchy only when the current view has none.
    if(hierarchy == null
      && aManagerContext.getManagerContextInParentSession() != null
      && aManagerContext.getManagerContextInParentSession().getSelectedHierarchy() != null)
    {
      // get hierarchy of the parent table/association context
      hierarchy = aManagerContext.getManagerContextInParentSession().getSelectedHierarchy();
    }

    if(hierarchy != null)
    {
      // The parent of the selected record is no longer a leaf.
      final Adaptation record = hesSessionSelection.getSelectedRecord();

      // History records are skipped when the parent leaf flag is updated.
      final boolean isHistory =
        record != null && ((CfOccurrence) record).getAdaptationTable().getContentType().isHistory();

      if(!isHistory)
      {
        final List<Member> members =
          record == null ? Collections.<Member> emptyList() : hierarchy.getMembers(record);

        // Member 0 is the first member found; a root member has no parent to update.
        if(!members.isEmpty() && !members.get(0).isRoot())
        {
          final MemberPath parentPath = members.get(0).getParent().getPath();
          hierarchy.setLeaf(parentPath, false);

        }
      }
    }

    // When a record node is selected, closing moves up one node instead of leaving the record.
    if(hesSessionSelection.isRecordNodeSelected())
    {
      final Path currentRecordNodePath = hesSessionSelection.getSessionSelection().getRecordNodePath();
      returnToParentNode(hesSessionSelection);
      // Only the node set by the initial request goes on to the exit checks; any other node stays
      // in the record.
      if(initialRequestSessionSelection.isRecordNodeSelected()
        && currentRecordNodePath.equals(initialRequestSessionSelection.getRecordNodePath()))
      {
        // don't exit if record node is set by initial request
      }
      else
      {
        return null;
      }
    }
    else
    {
      returnToTable(hesSessionSelection);
    }

    // Exit needs a redirection URI, a record selected or created by the initial request, and an
    // external session; any missing condition returns null.
    if(StringUtils.isEmpty(redirection))
    {
      return null;
    }

    if(!initialRequestSessionSelection.isRecordSelectedOrCreatingNew())
    {
      // Exit only when the initial request selected or created a record.
      return null;
    }

    // Exit only for an external session: initial request authentication or sub-session.
    if(!session.isInitialRequestAuthentication() && !session.isSubSession())
    {
      return null;
    }

    return sp_externalSession_ExitNormal;
  }

  private void returnToTable(HesSessionSelection hesSessionSelection)
  {
    // Navigation into parent table of associated reference or into table.
    hesSessionSelection.resetRecord();
    hesSessionSelection.setNewService(null);
  }

  private void returnToParentNode(HesSessionSelection hesSessionSelection)
  {
    // Navigation into parent node.
    final CfNodeHolder selectedRecordNodeHolder = hesSessionSelection.getSelectedRecordNodeHolder();
    // The root node has no parent node, so the selection is left unchanged.
    if(selectedRecordNodeHolder.isRootInAdaptation())
    {
      return;
    }
    hesSessionSelection.setNewRecordNode(selectedRecordNodeHolder.getTNode().getParent().getPathInAdaptation());
  }

  /**
   * Only for a submit-and-close on a selected record: items of INFO severity or higher are added
   * to the context as messages. Items tied to a node get the node label with its parent as a
   * prefix.
   */
  private void setRecordMessages(StatePathFunctionContext aContext, ManagerContext aManagerContext)
  {
    if(aContext.getIncomingEventName() != MainEventNames.submitRecordFormAndClose)
    {
      return;
    }
    if(!aManagerContext.getHesSessionSelection().isRecordSelected())
    {
      return;
    }
    final CfOccurrence record = aManagerContext.getHesSessionSelection().getSelectedRecord();
    if(record == null)
    {
      return;
    }
    final ValidationSpec validationSpec = ValidationHelper.getSpecForExplicitValidationWithoutLogging();
    final ValidationReport validationReport = record.getValidationReport(validationSpec);
    // The iterator is closed by try-with-resources even if building a message fails.
    try (ValidationReportItemIterator vri = validationReport.getItemsOfSeverityOrMore(Severity.INFO))
    {
      final UIBuilder builder = _rulePackageBridge.getUIBuilder(aContext);
      while(vri.hasNext())
      {
        final ValidationItem validationItem = (ValidationItem) vri.nextItem();
        final UserMessage userMessage = validationItem.getMessage();
        final ValidationReportItemSubject subject = validationItem.getSubject();
        if(subject == null)
        {
          // Global subject
          aContext.addMessage(userMessage);
          continue;
        }
        final ValidationReportItemSubjectTNodeAware subjectTNodeAware =
          validationItem.getSubjectTNodeAware();
        if(subjectTNodeAware == null)
        {
          // Subject without node
          aContext.addMessage(userMessage);
          continue;
        }
        // Subject with node
        final UserMessage messageNodeAware =
          CommonMessages.get__general_ColonSeparator(ValueToHTML_SafeString.newSafeString(
            builder.getDisplayPolicy().getValidationItemSubjectLabelWithParent(subjectTNodeAware)),
            userMessage);
        // The prefixed message is given the item's severity so it is not shown at the wrapper's
        // default level.
        messageNodeAware.setSeverity(validationItem.getSeverity());
        aContext.addMessage(messageNodeAware);
      }
    }
  }

}
