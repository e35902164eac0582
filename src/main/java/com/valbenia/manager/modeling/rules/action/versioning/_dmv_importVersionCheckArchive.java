/*
 * Guards a version import by opening the archive at the import location and extracting its source
 * dataspace against the current data model's dataspace. It then checks that the archive contains a
 * data set with the current data model's name and that this data set uses the data model schema.
 * Each failure adds one error message and stops the remaining checks.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.ArchiveExtractor;
import com.onwbp.boot.ResourcesLocator;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;
import com.valbenia.manager.modeling.context.DataModelContext;
import com.valbenia.manager.modeling.context.DataModelVersionImportExportContext;
import com.valbenia.service.Archive;

public final class _dmv_importVersionCheckArchive extends ManagerValidationGuard
{
  @Override
  public void check(GuardContext context, ManagerContext managerContext)
  {
    String location = context.getString(DataModelVersionImportExportContext._archiveLocationForImport_Path);

    DataModelContext dataModelContext = managerContext.getDataModelContext();
    DmpModel dataModel = dataModelContext.getDataModel();

    AdaptationHome archiveHome;
    // The target version name is computed before the try block so that the extraction error
    // message can name it.
    String targetVersionName = dataModelContext.getDataModelVersionImportExportContext().getVersionName(context.getCurrentLocale());
    try
    {
      // Extract archive
      Archive archive = ResourcesLocator.getArchive(true, location);

      // The data model's home is cast to DspDataspace, and the archive's source home is extracted
      // relative to that dataspace.
      DspDataspace dataspaceTarget = (DspDataspace) dataModel.getAdaptation().getHome();

      // Extract Source home from the archive
      archiveHome = ArchiveExtractor.getSourceHomeFromArchive(archive, dataspaceTarget);
    }
    catch (Exception ex)
    {
      // The same message is formatted in the log locale for the kernel log together with the
      // exception, and then added in the user's locale for display.
      String logMessage = DMAMessages.get_Dma_History_Versions_Service_Import_Execute_Error(targetVersionName).formatMessage(VM
          .getLocalization().getLocaleForLog());
      VM.log.kernelError(logMessage, ex);

      context.addErrorMessage(DMAMessages.get_Dma_History_Versions_Service_Import_Execute_Error(targetVersionName));
      return;
    }

    // Getting data model in archive
    Adaptation adaptationInArchive = archiveHome.findAdaptationOrNull(dataModel.getDataModelName());
    // The data set is found by the current data model's name. An archive from another data model
    // therefore fails here, and the message shows the current model's label in the user's locale.
    if (adaptationInArchive == null)
    {
      context.addErrorMessage(DMAMessages.get_Dma_History_Versions_Service_Import_Execute_Error_NoDataModel(dataModel.getAdaptation()
          .getLabelOrName(context.getCurrentLocale())));
      return;
    }

    // Check that the schema of the source adaptation from the archive is the data model schema
    if (!DmaHomeSpec.SCHEMA_NAME.equals(adaptationInArchive.getSchemaLocation()))
    {
      // The schema location must equal the data model schema name. A data set that has the right
      // name but a different schema is rejected here.
      context.addErrorMessage(DMAMessages.get_Dma_History_Versions_Service_Import_Execute_Error_WrongSchema());
      return;
    }
  }
}
