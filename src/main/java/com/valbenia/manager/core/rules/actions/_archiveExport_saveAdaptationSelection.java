/*
 * Copies three multi-valued request parameters, the data, info and rights choices of an archive
 * export, into the data space context as lists. A later step of the export reads them from there.
 */
package com.valbenia.manager.core.rules.actions;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.dataSpaces.context.DataSpaceContext;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesParameterNames;

import java.util.Arrays;

public final class _archiveExport_saveAdaptationSelection extends ManagerActionRule
{


  @Override
  public void execute(ActionContext context,
                      ManagerContext managerContext)
  {
    String[] data=context.getOptionalRequestParameterValues(DataSpacesParameterNames.archive_export_adaptations_data.getName());
    String[] infos=context.getOptionalRequestParameterValues(DataSpacesParameterNames.archive_export_adaptations_info.getName());
    String[] rights=context.getOptionalRequestParameterValues(DataSpacesParameterNames.archive_export_adaptations_rights.getName());

    DataSpaceContext branchContext=managerContext.getDataSpaceContext();
    // An absent parameter is stored as null, not as an empty list. Arrays.asList wraps the request
    // array instead of copying it, so the list has a fixed size.
    branchContext.setExport_dataSet_values(data==null?null:Arrays.asList(data));
    branchContext.setExport_dataSet_infos(infos==null?null:Arrays.asList(infos));
    branchContext.setExport_dataSet_rights(rights==null?null:Arrays.asList(rights));

  }


}
