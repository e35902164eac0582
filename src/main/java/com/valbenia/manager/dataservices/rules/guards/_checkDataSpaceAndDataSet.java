/*
 * Validation guard for the data space and data set request parameters of the data form. It does
 * nothing unless both values are non-empty. It parses the data space key and looks the space up in
 * the repository, then resolves the data set by name within that space. Finally it checks that the
 * data set has no severe error and is not hidden from the selected session. Each failure adds an
 * error bound to the matching form path. A missing or unparsable space or data set stops the
 * guard. A severe error is reported, but the hidden check still runs after it.
 */
package com.valbenia.manager.dataservices.rules.guards;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.boot.VM;
import com.onwbp.core.fsm.GuardContext;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.guard.ManagerValidationGuard;
import com.valbenia.manager.dataservices.context.DataServicesConstants;
import com.valbenia.manager.dataservices.context.DataServicesContext;

public final class _checkDataSpaceAndDataSet extends ManagerValidationGuard {

	@Override
	public void check(GuardContext context, ManagerContext managerContext) {
	
		// Get parameters
		String dataSpacePValue = context.getOptionalRequestParameterValue(
				ParameterName.forPath(DataServicesConstants._ds_data_dataSpacePath).getName());
		String dataSetPValue = context.getOptionalRequestParameterValue(
				ParameterName.forPath(DataServicesConstants._ds_data_dataSetPath).getName());
		
		// If either value is missing, the guard skips every check and raises no error of its own.
		if (StringUtils.isEmpty(dataSetPValue) || StringUtils.isEmpty(dataSpacePValue)) {
			// At least one parameter is not provided
			return;
		}

		AdaptationHome dataSpace;
		// An IllegalArgumentException from parsing the key or from the lookup is handled below. It
		// gets the same no-data-set message as a key that parses but names no space.
		try {
			HomeKey dataSpaceKey = HomeKey.parse(dataSpacePValue);
			
			// Data space existence
			dataSpace = managerContext.getRepository().lookupHome(dataSpaceKey);
			if (dataSpace == null) {
				context.addErrorMessage(
						DataServicesConstants._ds_data_dataSpacePath,
						UIDataServicesMessages.get_Ds_Data_Form_DataSpaceKey_Error_NoDataSet(dataSpacePValue));
				return;
			}
			
		} catch (IllegalArgumentException e) {
			// The failure is logged with its cause and shown on the data space field. The guard
			// then returns, since there is no space to search.
			context.logError(
					context.getMessageLocalized(
							UIDataServicesMessages.get_Ds_Data_Form_DataSpaceKey_Error_NoDataSet(dataSpacePValue)),
					e);
			context.addErrorMessage(
					DataServicesConstants._ds_data_dataSpacePath,
					UIDataServicesMessages.get_Ds_Data_Form_DataSpaceKey_Error_NoDataSet(dataSpacePValue));
			return;
		}

		AdaptationName dataSetName;
		// An IllegalArgumentException from the name conversion or from the checks that follow is
		// caught below and reported as a missing data set.
		try {
			dataSetName = AdaptationReference.forName(dataSetPValue);
			Adaptation dataSet = dataSpace.findAdaptationOrNull(dataSetName);

			// Data set existence
			if (dataSet == null) {
				context.addErrorMessage(
						DataServicesConstants._ds_data_dataSetPath,
						UIDataServicesMessages.get_Ds_Data_Form_DataSetKey_Error_NoDataSet(dataSetPValue));
				return;
			}

			// Data set without severe errors
			CfContent dataSetContent = (CfContent) dataSet;
			// No return follows this error, so a data set with severe errors also goes through the
			// visibility check and can collect two messages.
			if (dataSetContent.hasSevereError()) {
				context.addErrorMessage(
						DataServicesConstants._ds_data_dataSetPath,
						UIDataServicesMessages.get_Ds_Data_Form_DataSetKey_Error_SevereErrorInDataSet(dataSetPValue));

			}

			// Data set permission (checking if hidden or not)
			DataServicesContext dataServicesContext = managerContext.getDataServicesContext();
			// Visibility is judged with the permissions of the session that the data services
			// context selects for this guard context.
			if (dataServicesContext.getSelectedSession(context).getPermissionsImpl()
									.getAdaptationAccessPermission(dataSetContent).isHidden()) {
				context.addErrorMessage(
						DataServicesConstants._ds_data_dataSetPath,
						UIDataServicesMessages.get_Ds_Data_Form_DataSetKey_Error_HiddenDataSet(dataSetPValue));
				return;
			}
			
		} catch (IllegalArgumentException e) {
			// This branch logs through the kernel log, not through the guard context as the data
			// space branch does.
			VM.log.kernelError(
					context.getMessageLocalized(
							UIDataServicesMessages.get_Ds_Data_Form_DataSetKey_Error_NoDataSet(dataSetPValue)),
					e);
			context.addErrorMessage(
					DataServicesConstants._ds_data_dataSetPath,
					UIDataServicesMessages.get_Ds_Data_Form_DataSetKey_Error_NoDataSet(dataSetPValue));
		}
        
	}

}
