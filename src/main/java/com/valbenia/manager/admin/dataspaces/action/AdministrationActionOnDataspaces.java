/*
 * Runs one administration action (close, reopen, history purge or delete) over the records
 * selected in the table manager. Each public static entry point creates the matching subclass and
 * calls iterateOverDataspaces. That method reads the selection, keeps only records for which the
 * operation is still possible, and pairs each one with the data space looked up from its key. It
 * then hands every pair to the subclass's executeAdministrationActionOnHome. A single summary bean
 * is shared by all pairs of one pass and is registered on the action context when the pass ends.
 */
package com.valbenia.manager.admin.dataspaces.action;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.cce.cache.dataspace.RtaRepositoryAdaptationPaths;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.admin.dataspaces.DataSpacesAdministrationBean;
import com.valbenia.manager.admin.dataspaces.FSMDataSpacesAdministration;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;

import java.util.ArrayList;
import java.util.List;

public abstract class AdministrationActionOnDataspaces {

	public static void closeDataspaces(ActionContext anActionContext, ManagerContext aManagerContext) {
		final AdministrationActionOnDataspaces idsCloseDataspaces = new IdsCloseDataspaces();
		idsCloseDataspaces.iterateOverDataspaces(anActionContext, aManagerContext);
	}

	public static void reopenDataspaces(ActionContext anActionContext, ManagerContext aManagerContext) {
		final AdministrationActionOnDataspaces idsReopenDataspaces = new IdsReopenDataspaces();
		idsReopenDataspaces.iterateOverDataspaces(anActionContext, aManagerContext);
	}
  
  
  public static void deleteHistory(ActionContext anActionContext, ManagerContext aManagerContext)
  {
    final AdministrationActionOnDataspaces idsDeleteHistoryForDataspaces = new IdsDeleteHistoryForDataspaces();
    idsDeleteHistoryForDataspaces.iterateOverDataspaces( anActionContext, aManagerContext );
  }
	  
  public static void deleteHistoryForDeletedHomes(ActionContext anActionContext, ManagerContext aManagerContext)
  {
    final AdministrationActionOnDataspaces idsDeleteHistoryForDataspaces = new IdsDeleteHistoryForDeletedDataspaces();
    idsDeleteHistoryForDataspaces.iterateOverDataspaces( anActionContext, aManagerContext );
  }

	public static void deleteDataspaces(ActionContext anActionContext, ManagerContext aManagerContext) {
		final AdministrationActionOnDataspaces idsDeleteDataspaces = new IdsDeleteDataspaces();
		idsDeleteDataspaces.iterateOverDataspaces(anActionContext, aManagerContext);
	}

  /**
   * Two separate passes: the history purge runs over the whole selection before any deletion. Each
   * pass executes the request again, builds its own summary bean and re-filters records with
   * isOperationPossible against the state left by the first pass.
   */
  public static void deleteHomesAndHistory_execute(ActionContext anActionContext, ManagerContext aManagerContext)
  {
    // Delete history
    AdministrationActionOnDataspaces idsDeleteHistoryForDataspaces = new IdsDeleteHistoryForDataspaces();
    idsDeleteHistoryForDataspaces.iterateOverDataspaces( anActionContext, aManagerContext );

    // Delete data spaces
    AdministrationActionOnDataspaces idsDeleteDataspaces = new IdsDeleteDataspaces();
    idsDeleteDataspaces.iterateOverDataspaces( anActionContext, aManagerContext );
  
  
  }
	
	
	

	/**
	 * Applies one action to one selected data space. The home in the record pair can be null only
	 * for the history purge of deleted data spaces.
	 */
	abstract void executeAdministrationActionOnHome(IdsAdaptationHomeWithRtaRecord aCurrentRtaHomeRecord,
			ActionContext anActionContext, AdministrationContext anAdministrationContext, DataSpacesAdministrationBean aBean,
			SessionImpl aSession, Repository aRepository);

	private void iterateOverDataspaces(ActionContext anActionContext, ManagerContext aManagerContext) {
		final CfRepository repository = aManagerContext.getRepository();
    final SessionImpl session = aManagerContext.getSession();
		final DataSpacesAdministrationBean administrationBean = new DataSpacesAdministrationBean();

    
    
    final TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
		final TableRecordsSelection recordsSelection = tableManagerContext.getRecordsSelection();
		final Request req = recordsSelection.getRequestOnSelectedRecords();
		// The result is opened before the try so that the finally block can close it even when
		// extraction or an action throws.
		final RequestResult result = req.execute();

		try {
			// All records are read into a list before any action runs, so actions that change data
			// spaces do not run while the result is still being iterated.
			List<IdsAdaptationHomeWithRtaRecord> homes = extractAllDataspaces(anActionContext, repository, result);
			final AdministrationContext administrationContext = aManagerContext.getAdministrationContext();
			for (IdsAdaptationHomeWithRtaRecord home : homes) {
				executeAdministrationActionOnHome(home, anActionContext, administrationContext, administrationBean, session, repository);
			}
		} finally {
			// The bean is registered even when an action throws, so summary entries added before
			// the failure still reach the action context.
			DataSpacesAdministrationBean.registerInstance(administrationBean, anActionContext);
			result.close();
		}
	}

  private List<IdsAdaptationHomeWithRtaRecord> extractAllDataspaces(ActionContext anActionContext,
      CfRepository repository, final RequestResult result)
  {
    List<IdsAdaptationHomeWithRtaRecord> homes = new ArrayList<>();
    Adaptation record;     
    while ((record = result.nextAdaptation()) != null) { 
      
      // Check operation is still possible
      if (!FSMDataSpacesAdministration.isOperationPossible(record, _rulePackageBridge.getUIBuilder(anActionContext))) {
        // Records that fail the check are dropped without any message or summary entry.
        continue;
      }        
      String homeName = record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);
      // The lookup can yield null when the key no longer resolves to a data space; the pair is
      // added anyway, so each subclass decides how to treat it.
      DspDataspace home = repository.lookupHome(HomeKey.parse(homeName));
      homes.add(new IdsAdaptationHomeWithRtaRecord(record, home));
    }
    return homes;
  }
}
