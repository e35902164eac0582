/*
 * Holds the session state of the administration clean-up screens: the chosen clean-up mode, the
 * requested deletion kinds, the selected closed, open and deleted dataspaces, the selected
 * relational and history mapped tables, and the obsolete-bloc tables, both selected and candidate.
 * It also performs two single-home actions, deleting a dataspace or snapshot and marking a home's
 * history for purge; both report failure as error messages on the given expression context instead
 * of throwing. Through SpecificAccess it defines no properties, so metaGet and metaSet throw for
 * every key.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.session.SessionContext;
import com.valbenia.cce.cache.dataset.DstHeader;
import com.valbenia.cce.cache.table.TblHeader;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryPurge;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CleanUpContext implements SpecificAccess
{
  /**
   * Source of the session, which supplies the repository and the locale for error labels.
   */
  private final AdministrationContext parentContext;

  /**
   * Matched against by exact string equality in isTableSelectedForObsoleteBlocsCleanUp.
   */
  private List<String> selected_obsoleteBlocsTables = new ArrayList<String>();
  /** Candidate obsolete blocs tables, by schema and dataset */
  private Map<SchemaName, Map<DstHeader, List<TblHeader>>> candidateObsoleteBlocsTables = new HashMap<SchemaName, Map<DstHeader, List<TblHeader>>>();

  /**
   * Stays null until setCleanUpMode is called.
   */
  private CleanUpMode cleanUpMode;
  /**
   * Set together with the other selection fields only through setSelection.
   */
  private boolean deleteDataSpace;
  private boolean deleteHistory;
  /**
   * Each selection list starts empty and is replaced wholesale by setSelection, which stores the
   * references it is given; callers must pass non-null lists, since the contains checks below call
   * them directly.
   */
  private List<String> selected_closedDataSpaces = new ArrayList<String>();
  private List<String> selected_openDataSpaces = new ArrayList<String>();
  private List<String> selected_deletedDataSpaces = new ArrayList<String>();
  private List<String> selected_relationalMappedTables = new ArrayList<String>();
  private List<String> selected_historyMappedTables = new ArrayList<String>();

  public CleanUpContext(final AdministrationContext aAdministrationContext)
  {
    parentContext = aAdministrationContext;
  }

  /**
   * Formed by appending the administration context's clean-up key to the session context path.
   */
  public final static Path _cleanUpContextPath = SessionContext.SESSION_CONTEXT_PATH.add(AdministrationContext._cleanUpContext);

  /**
   * Registers this class as a schema type that cannot be customized.
   */
  public static void osdDefineType(Schema aSchema)
  {
    TypeFacade facade = aSchema.createTypeFacade(CleanUpContext.class);
    facade.setIsCustomizable(false);
  }

  // ***********************************************************************
  // Actions
  // ***********************************************************************
  public void handleDeleteDataSpace(HomeKey aHomeKey, CleanUpContext aCleanUpContext,
      ExpressionContext context)
  {
    SessionImpl session = parentContext.getSession();
    Repository repository = session.getRepository();
    // A null home means no home matches the key; that case is reported as an error and returns
    // without touching the repository.
    AdaptationHome home = repository.lookupHome(aHomeKey);

    if (home == null) {
      UserMessage errorMessage;

      // With no home found only the key is known, so the message names the formatted key; the
      // key's version flag picks the snapshot or the dataspace wording.
      if (aHomeKey.isVersion())
        errorMessage = AdminMessages.get_Admin_CleanUp_Error_Delete_Snapshot(aHomeKey.format());
      else
        errorMessage = AdminMessages.get_Admin_CleanUp_Error_Delete_DataSpace(aHomeKey.format());

      context.addErrorMessage(errorMessage);
      return;
    }

    try {
      // On OperationException the home exists, so the messages below use its label or name in the
      // session locale rather than the raw key.
      repository.deleteHome(home, session);
    }
    catch (OperationException e) {
      UserMessage errorMessage;

      if (home.isVersion())
        errorMessage = AdminMessages.get_Admin_CleanUp_Error_Delete_Snapshot(home.getLabelOrName(
            session.getLocale()));
      else
        errorMessage = AdminMessages.get_Admin_CleanUp_Error_Delete_DataSpace(home.getLabelOrName(
            session.getLocale()));

      context.addErrorMessage(errorMessage);
      String localizedMessage = e.getLocalizedMessage();
      // The exception's own localized text is added as a second error only when
      // StringUtils.isEmpty reports it non-empty.
      if (!StringUtils.isEmpty(localizedMessage))
        context.addErrorMessage(UserMessage.createError(localizedMessage));
    }
  }

  /**
   * Marks the home's history for purge through the repository's purge delegate instead of deleting
   * it here; one message text serves both a missing home and a failed marking.
   */
  public void handleDeleteAliveHomeHistory(HomeKey aHomeKey, CleanUpContext aCleanUpContext,
      ExpressionContext context)
  {
    SessionImpl session = parentContext.getSession();
    Repository repository = session.getRepository();
    AdaptationHome home = repository.lookupHome(aHomeKey);

    if (home == null) {
      UserMessage errorMessage = AdminMessages.get_Admin_CleanUp_Error_DeleteHistory(aHomeKey
          .format());
      context.addErrorMessage(errorMessage);
      return;
    }

    try {
      RepositoryPurge purgeDelegate = repository.getPurgeDelegate();
      purgeDelegate.markHomeForHistoryPurge(home, session);
    }
    catch (final OperationException e) {
      UserMessage errorMessage = AdminMessages.get_Admin_CleanUp_Error_DeleteHistory(home
          .getLabelOrName(session.getLocale()));
      context.addErrorMessage(errorMessage);
      String localizedMessage = e.getLocalizedMessage();
      if (!StringUtils.isEmpty(localizedMessage))
        context.addErrorMessage(UserMessage.createError(localizedMessage));
    }

  }

  /**
   * Clears only the obsolete-bloc selection and candidates; the mode, the deletion flags and the
   * dataspace and mapped-table selections are kept.
   */
  public void resetCleanUpContext()
  {
    resetObsoleteBlocsTablesSelection();
    resetCandidateObsoleteBlocsTables();
  }

  protected void resetObsoleteBlocsTablesSelection()
  {
    // A new list is assigned rather than the old one cleared, so a list obtained earlier from the
    // getter keeps its contents.
    this.selected_obsoleteBlocsTables = new ArrayList<String>();
  }

  protected void resetCandidateObsoleteBlocsTables()
  {
    this.candidateObsoleteBlocsTables = new HashMap<SchemaName, Map<DstHeader, List<TblHeader>>>();
  }

  /**
   * No property is defined, so every key is refused with a property-not-defined access exception.
   */
  public Object metaGet(final AspectKey key) throws BasicAccessException
  {
    // no property definitions
    throw BasicAccessException.propertyNotDefined(key, this);
  }

  public void metaSet(final AspectKey key, final Object newValue) throws BasicAccessException
  {
    // no property definitions
    throw BasicAccessException.propertyNotDefined(key, this);
  }

  // ***********************************************************************
  // Accessors
  // ***********************************************************************

  public List<String> getSelected_obsoleteBlocsTables()
  {
    // Returns the stored list itself, so changes made by callers show up in later selection
    // checks.
    return selected_obsoleteBlocsTables;
  }

  public Map<SchemaName, Map<DstHeader, List<TblHeader>>> getCandidateObsoleteBlocsTables()
  {
    return candidateObsoleteBlocsTables;
  }

  /**
   * Stores the given reference as is.
   */
  public void setSelected_obsoleteBlocsTables(List<String> selectedObsoleteBlocsTables)
  {
    this.selected_obsoleteBlocsTables = selectedObsoleteBlocsTables;
  }

  public void setCandidateObsoleteBlocsTables(
      Map<SchemaName, Map<DstHeader, List<TblHeader>>> candidateObsoleteBlocsTables)
  {
    this.candidateObsoleteBlocsTables = candidateObsoleteBlocsTables;
  }

  public boolean isHomeSelectedForCleanUp(String value)
  {
    return false;
  }

  public CleanUpMode getCleanUpMode()
  {
    return cleanUpMode;
  }

  public void setCleanUpMode(CleanUpMode cleanUpMode)
  {
    this.cleanUpMode = cleanUpMode;
  }

  public boolean isDeleteDataSpace()
  {
    return deleteDataSpace;
  }

  public boolean isDeleteHistory()
  {
    return deleteHistory;
  }

  public List<String> getSelected_closedDataSpaces()
  {
    return selected_closedDataSpaces;
  }

  public List<String> getSelected_openDataSpaces()
  {
    return selected_openDataSpaces;
  }

  public List<String> getSelected_deletedDataSpaces()
  {
    return selected_deletedDataSpaces;
  }

  public List<String> getSelected_relationalMappedTables()
  {
    return selected_relationalMappedTables;
  }

  public List<String> getSelected_historyMappedTables()
  {
    return selected_historyMappedTables;
  }

  /**
   * Replaces both deletion flags and all five selection lists in one call.
   */
  public void setSelection(boolean aDeleteDataSpace, boolean aDeleteHistory, List<String> closed,
      List<String> open, List<String> deleted, List<String> relational, List<String> history)
  {
    this.deleteDataSpace = aDeleteDataSpace;
    this.deleteHistory = aDeleteHistory;
    this.selected_closedDataSpaces = closed;
    this.selected_openDataSpaces = open;
    this.selected_deletedDataSpaces = deleted;
    this.selected_relationalMappedTables = relational;
    this.selected_historyMappedTables = history;
  }

  /**
   * The flag chooses which list is searched: a name held only in the relational list gives true
   * with isRelational true and false with isRelational false.
   */
  public boolean isContentSelected_forMappedTables(String value, boolean isRelational)
  {
    if (isRelational)
      return this.selected_relationalMappedTables.contains(value);
    return this.selected_historyMappedTables.contains(value);
  }

  public boolean isTableSelectedForObsoleteBlocsCleanUp(String value)
  {
    return this.selected_obsoleteBlocsTables.contains(value);
  }

}
