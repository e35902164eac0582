/*
 * Runs an import described by an ImportSpec as a built-in procedure and keeps the result for the
 * caller. setBlockingConstraintsEnabled takes effect only if called before execute, and getResult
 * stays null until execute completes an import. During execute, system users and administrators
 * importing into a dedicated views or user preferences dataset are first given all privileges.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UowError;
import com.onwbp.adaptation.UowErrorWithUserMessage;
import com.onwbp.adaptation.ximport.ImportResultImpl;
import com.onwbp.base.text.Severity;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.ActionType;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecBridge;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_BuiltIn;
import com.valbenia.service.Profile;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;
import com.valbenia.service.preferences.ViewsHomeSpec;

final class TableImportProcedure
implements Procedure_BuiltIn
{
  private final ImportSpec spec;
  private ImportResultImpl result;
  private boolean isBlockingConstraintsEnabled = true;
  
  protected TableImportProcedure(ImportSpec spec)
  {
    this.spec = spec;
  }
  
  public void execute(ProcedureContext aProcedureContext)
    throws Exception
  {

    ProcedureContextImpl impl = (ProcedureContextImpl)aProcedureContext;
    Adaptation targetAdaptation = this.spec.getTargetAdaptation();

    SessionImpl session = impl.getSession();
    // Privileges are raised only when all three hold: the user is the system user or an
    // administrator, there is a target, and its dataset is a views or user preferences instance.
    if (((session.isSystemUser()) || 
      (session.isUserInRole(Profile.ADMINISTRATOR))) && 
      (targetAdaptation != null))
    {
      DstDataset targetAdaptationHead = AdaptationBridge.getDataset(targetAdaptation);
      if ((ViewsHomeSpec.isDedicatedInstance(targetAdaptationHead)) || 
        (UserPreferencesHomeSpec.isDedicatedInstance(targetAdaptationHead)))
      {
        impl.setAllPrivileges(true);
      }
    }

    this.spec.setDetailedResult(false);
    
    // Execution information is set before the import runs, so it is already in place if the import
    // throws.
    aProcedureContext.setExecutionInformation(getDetailsForExecutionInfos(this.spec));
    
    // The flag defaults to enabled, so blocking constraints stay active unless they were disabled
    // beforehand.
    aProcedureContext.setBlockingConstraintsDisabled(!this.isBlockingConstraintsEnabled);
    try
    {
      this.result = ((ImportResultImpl)impl.doImport(this.spec));
    }
    catch (UowError ex)
    {
      // A UowError passes through unchanged; an OperationException is wrapped with an import error
      // message that names the spec.
      throw ex;
    }
    catch (OperationException ex)
    {
      throw new UowErrorWithUserMessage(CompilationMessages.get_Uow_Import_Error(Severity.ERROR, this.spec.toStringInfo()), ex);
    }
  }
  
  protected ImportResultImpl getResult()
  {
    return this.result;
  }
  
  protected void setBlockingConstraintsEnabled(boolean isEnabled)
  {
    this.isBlockingConstraintsEnabled = isEnabled;
  }
  
  public String getDetailsForExecutionInfos(ImportSpec spec)
  {
    String executionInfo = "Import ";
    // The import is labelled CSV when the spec has a CSV spec, otherwise XML. For example, a CSV
    // import gives 'Import CSV on table ' followed by the selected table's public reference, and
    // with no target only 'Import XML ' or 'Import CSV ' remains.
    executionInfo = executionInfo + (spec.getCSVSpec() == null ? "XML " : "CSV ");
    
    Adaptation instance = spec.getTargetAdaptation();
    if (instance != null)
    {
      if (spec.getCSVSpec() != null) {
        executionInfo = executionInfo + 
          "on table " + instance.getTable(ImportSpecBridge.getSelectionNode(spec).getPathInSchema()).toPublicReference();
      } else {
        executionInfo = executionInfo + "on dataset " + instance.toPublicReference();
      }
    }
    return executionInfo;
  }
  
  public ActionType getBuiltInActionName()
  {
    return ActionType.getTableImport();
  }
}
