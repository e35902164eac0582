/*
 * Builds the AJAX options-list response that serves as the actions menu for one data model home,
 * which a request parameter identifies. doAjaxResponse parses that parameter into a HomeKey and
 * passes it to helper methods, each of which appends an option whose onclick script navigates to a
 * server link, sometimes behind a confirmation dialog. View content and create version are added
 * whenever a home id is present. Define-current-version is left out for snapshots or when the
 * lookup fails. Export and import depend on session permissions, and import is never offered for a
 * version home.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.Severity;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentOption;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.models.publication.DmvDataModels;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.service.OperationException;
import com.valbenia.ui.UIHttpConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DmvUIDataModelVersionsHistory_Services extends UIAjaxXmlResponse {
	
	@Override
	public void doAjaxResponse(final ManagerContext managerContext, final UIBuilder builder) {
		final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
		// When the home id is absent, the document is sent without the options-list setup, so the
		// menu gets no entries.
		String homeId = builder.getOptionalRequestParameterValue(ModelingParameterNames.DATAMODEL_HOME_ID.getName());
		if (homeId == null) {
			builder.add(responseBuilder.getDocumentAsString());
			return;
		}
		responseBuilder.setOptionsListResponseDocument();
		
		// Options are gathered here first and copied into the response afterwards, so the order of
		// the add calls below is the order of the menu.
		final List<AjaxResponseDocumentOption> options = new ArrayList<AjaxResponseDocumentOption>();
		HomeKey homeKey = HomeKey.parse(homeId);
		{
			//view content option
			addViewContentOption(managerContext, builder, homeKey, options);
		}
		{
			//create a new version option
			addCreateVersionOption(managerContext, builder, homeKey, options);
		}
		{
			//define current version
			addDefineCurrentVersionOption(managerContext, builder, homeKey, options);
		}
		
		// Both permissions are checked before anything is added, so the separator is added only
		// when at least one of export or import follows it.
		boolean importAllowed = isImportAllowed(managerContext, builder, homeKey);
		boolean exportAllowed = isExportAllowed(managerContext, builder, homeKey);
		if (importAllowed || exportAllowed) {
			// The separator has an empty action and a dashed label, and passes false for both
			// flags, whereas every real option passes false then true.
			AjaxResponseDocumentOption anOption = new AjaxResponseDocumentOption("", "-----------------", false, false);
			options.add(anOption);
		}
		{
			// export
			if (exportAllowed) {
				addExportOption(managerContext, builder, homeKey, options);
			}
		}
		{
			// import
			if (importAllowed) {
				addImportOption(managerContext, builder, homeKey, options);
			}
		}
		
		
		// Options are copied into the response in insertion order: view, create, define current,
		// separator, export, import.
		Iterator<AjaxResponseDocumentOption> iter = options.iterator();
		while(iter.hasNext()) {
			AjaxResponseDocumentOption anOption = iter.next();
			responseBuilder.addOption(anOption);
		}
		
		builder.add(responseBuilder.getDocumentAsString());
	}
	
	/**
	 * The export link carries the formatted home key twice, as the data model home id and as the
	 * selected branch, along with the functional category. Clicking it navigates at once, with no
	 * confirmation.
	 */
	private void addExportOption(final ManagerContext pContext, final UIBuilder aBuilder, final HomeKey aDestinationHomeKey, final List<AjaxResponseDocumentOption> aDestinationTargetOptions) {
		//export case
		String requestURL;
		Map<ParameterName, String> parameters = new HashMap<ParameterName, String>();
		parameters.put(ModelingParameterNames.DATAMODEL_HOME_ID, aDestinationHomeKey.format());		
		parameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, pContext.getSelectedFunctionalCategory().format());
		parameters.put(UIHttpConstants.PNAME_SELECT_BRANCH, aDestinationHomeKey.format());
		requestURL = aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_version_service_prepareExport, parameters);
		String onclickAction = " window.location.href='" + requestURL + "';";
		AjaxResponseDocumentOption anOption = new AjaxResponseDocumentOption(onclickAction,
				aBuilder.getMessageLocalized(CompilationMessages.get_Action_Home_Export(Severity.INFO)), false, true);
		aDestinationTargetOptions.add(anOption);
	}
	
	/**
	 * Looks up the home for the key and returns whether the session's export-archive permission
	 * for that home is enabled.
	 */
	private boolean isExportAllowed(final ManagerContext pContext, final UIBuilder aBuilder, final HomeKey aDmaVersionKey) {
		final AdaptationHome home = pContext.getRepository().lookupHome(aDmaVersionKey);
		return aBuilder.getSession().getPermissions().getHomeActionPermissionToExportArchive(home).isEnabled();
	}
	
	private void addImportOption(final ManagerContext pContext, final UIBuilder aBuilder, final HomeKey aDestinationHomeKey, final List<AjaxResponseDocumentOption> aDestinationTargetOptions) {
		String requestURL;
		Map<ParameterName, String> parameters = new HashMap<ParameterName, String>();
		parameters.put(ModelingParameterNames.DATAMODEL_HOME_ID, aDestinationHomeKey.format());		
		parameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, pContext.getSelectedFunctionalCategory().format());
		parameters.put(UIHttpConstants.PNAME_SELECT_BRANCH, aDestinationHomeKey.format());
		// The import link has the same three parameters as export, but navigation happens only in
		// the confirm dialog's yes command.
		requestURL = aBuilder.getRequestLink(ModelingEventNames.DMA.dataModel_version_service_prepareImport, parameters);
		// The localized question is escaped before it is put into a single-quoted JavaScript
		// string, so its text cannot end that string.
		String onclickAction = "ebx_confirm({question:'" +
				TextUtils.escapeSingleQuote(aBuilder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Service_Import_Confirmation())) + "'," + 
				"jsCommandYes: \"window.location.href='" + requestURL + "'\"});";
		AjaxResponseDocumentOption anOption = new AjaxResponseDocumentOption(onclickAction,
				aBuilder.getMessageLocalized(CompilationMessages.get_Action_Home_Import(Severity.INFO)), false, true);
		aDestinationTargetOptions.add(anOption);
	}
	
	/*
	 * Archive files cannot be imported into a version home
	 */
	private boolean isImportAllowed(final ManagerContext pContext, final UIBuilder aBuilder, final HomeKey aDmaVersionKey) {
		// Version keys are rejected before the repository lookup, so a version home never reaches
		// the permission check.
		if (aDmaVersionKey.isVersion()) {
			return false;
		}
		final AdaptationHome home = pContext.getRepository().lookupHome(aDmaVersionKey);
		return aBuilder.getSession().getPermissions().getHomeActionPermissionToImportArchive(home).isEnabled();
	}
	
	private void addDefineCurrentVersionOption(final ManagerContext managerContext, final UIBuilder builder, final HomeKey homeKey, final List<AjaxResponseDocumentOption> options) {
		try {
			// Reads the publication definitions to find the version record for this home and the
			// current instance name. A snapshot gets no define-current option. A null result still
			// gets the option.
			DmvDataModels publicationDefinitions = DmvDataModelsFactory.newDataModelsPublicationsForRead(managerContext.getRepository());
			DmvVersion version = publicationDefinitions.lookupVersion(homeKey, managerContext.getCurrentInstance().getAdaptationName().getStringName());
			if (version != null && version.isSnapshot()) {
				return;
			}
		} catch(OperationException oe) {
			//Unexpected exception
			VM.log.kernelError("Error getting data model version. Version '" + homeKey.format() + "' does not exist.", oe, builder);
			// If the lookup fails, the error is logged and the method returns, so the menu is
			// built without this option and the other options are unaffected.
			return;
		}
		
		Map<ParameterName, String> parameters = new HashMap<ParameterName, String>();
		parameters.put(ModelingParameterNames.DATAMODEL_HOME_ID, homeKey.format());		
		parameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, managerContext.getSelectedFunctionalCategory().format());
		// Unlike the other links, the branch parameter here is the key's name rather than its
		// formatted form, and the current instance name is added as a fourth parameter.
		parameters.put(UIHttpConstants.PNAME_SELECT_BRANCH, homeKey.getName());
		parameters.put(UIHttpConstants.PNAME_SELECT_INSTANCE, managerContext.getCurrentInstance().getAdaptationName().getStringName());
		String requestURL = builder.getRequestLink(ModelingEventNames.DMA.dataModel_version_service_defineCurrentVersion, parameters);
		
		// Navigation runs only when the user confirms. The localized question is escaped in the
		// same way as the import confirmation.
		String onclickActionDefinceCurrentVersion = "ebx_confirm(" + 
				"{question:'" + TextUtils.escapeSingleQuote(builder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Actions_DefineAsCurrentVersion_Confirm())) + "'," +
				"jsCommandYes:\"window.location.href='" + requestURL + "'\"});";
		AjaxResponseDocumentOption definecurrentversion = new AjaxResponseDocumentOption(onclickActionDefinceCurrentVersion,
				builder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Actions_DefineAsCurrentVersion()), false, true);
		options.add(definecurrentversion);
	}
	
	private void addCreateVersionOption(final ManagerContext managerContext, final UIBuilder builder, final HomeKey homeKey, final List<AjaxResponseDocumentOption> options) {
		// Uses the single-parameter link overload, carrying only the home id. The option navigates
		// without confirmation.
		String requestURL = builder.getRequestLink(ModelingEventNames.DMA.dataModel_version_service_createVersion, ModelingParameterNames.DATAMODEL_HOME_ID, homeKey.format());
		String onclickActionCreateVersion = " window.location.href='" + requestURL + "';";
		AjaxResponseDocumentOption anOption = new AjaxResponseDocumentOption(onclickActionCreateVersion,
				builder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Actions_CreateVersion()), false, true);
		options.add(anOption);
	}
	
	private void addViewContentOption(final ManagerContext managerContext, final UIBuilder builder, final HomeKey homeKey, final List<AjaxResponseDocumentOption> options) {
		HesLinkFactory linkFactory = builder.getLinkFactory();
		// Unlike the others, this link comes from the link factory and uses the functional
		// category from the session selection and the current instance's tree reference.
		String requestLink = linkFactory.getLink(managerContext.getHesSessionSelection().getFunctionalCategory(), homeKey, managerContext.getCurrentInstance().getTreeReference());
		String onclickActionViewContent = " window.location.href='" + requestLink + "';";
		AjaxResponseDocumentOption anOption = new AjaxResponseDocumentOption(onclickActionViewContent,
				builder.getMessageLocalized(DMAMessages.get_Dma_History_Versions_Actions_ViewContent()), false, true);
		options.add(anOption);
	}
}
