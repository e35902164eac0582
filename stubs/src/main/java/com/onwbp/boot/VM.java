// Stand-in for the host's VM: only the members this module calls.
package com.onwbp.boot;

import com.onwbp.core.session.UserSession;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.service.OperationException;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.repository.ModuleHome;
import com.onwbp.base.schema.definition.SchemaHome;

public class VM
{
	public static class StartedTime
	{
		public static int getTime()
		{
			return 0;
		}
	}

	public static final VM log = new VM();

	public static VM getSettingsForDataViews()
	{
		return null;
	}

	public static com.onwbp.boot.Localization getLocalization()
	{
		return new com.onwbp.boot.Localization();
	}

	public static final VM properties = new VM();

	public static final VM dev = new VM();

	public static final String ENCODING = null;

	public void kernelInfo(String aString)
	{
	}

	public void kernelError(String aString, Exception anException, UIBuilder anUIBuilder)
	{
	}

	public void frontEndError(String aString, OperationException anOperationException, UserSession anUserSession)
	{
	}

	public boolean isDevelopmentMode()
	{
		return false;
	}

	public boolean isInternalDevelopmentEnvironment()
	{
		return false;
	}

	public void logValidationResult(String string, SchemaCompiler schemaCompiler, boolean flag)
	{
	}

	public void persistenceError(java.lang.String string, com.valbenia.mappingDefinition.DataMappingOperationCheckerException dataMappingOperationCheckerException)
	{
	}

	public void persistenceError(java.lang.String string, com.valbenia.service.OperationException operationException)
	{
	}

	public static boolean isCloud()
	{
		return false;
	}

	public void frontEndError(java.lang.String string, com.valbenia.service.OperationException operationException, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
	}

	public void frontEndError(java.lang.String string, java.lang.RuntimeException runtimeException, com.onwbp.core.ui.UIBuilder uIBuilder)
	{
	}

	public void kernelWarn(java.lang.String string)
	{
	}

	public static final ProductLicenseManager productLicenseManager = new ProductLicenseManager();

	public com.onwbp.base.text.UserMessageRef builtInternalInfoMessage(String aString)
	{
		return null;
	}

	public static com.onwbp.boot.FeaturesActivation getFeaturesActivation()
	{
		return new com.onwbp.boot.FeaturesActivation();
	}

	public static com.onwbp.boot.FileUploadSettings getSettingsForFileUpload()
	{
		return null;
	}

	public static VM getTechnicalSettings()
	{
		return new VM();
	}

	public static final ResourcesLocator resourceLocator = null;

	public boolean isWorkflowActivated()
	{
		return false;
	}

	public static VM getDefaultRepositoryEnvelope()
	{
		return null;
	}

	public Object getPropertiesLocationInfo()
	{
		return null;
	}

	public static boolean isDirectoryFullySpecificDefined(com.valbenia.instance.Repository repository)
	{
		return false;
	}

	public void persistenceInfo(String string)
	{
	}

	public String getPropertiesPath()
	{
		return null;
	}

	public String getPropertyRequired(String string)
	{
		return null;
	}

	public void d3Error(String string, com.valbenia.service.OperationException operationException)
	{
	}

	public void d3Error(String string, Exception exception)
	{
	}

	public void workflowError(String string, com.valbenia.service.OperationException operationException)
	{
	}

	public static com.onwbp.boot.HelpButtonProperties getHelpButtonProperties()
	{
		return null;
	}

	public void frontEndWarn(String string, UserSession userSession)
	{
	}
	public void fsmInfoTransition(String a, com.onwbp.core.ui.UIBuilder b)
	{
	}

	public boolean isProductWarningDisabled()
	{
		return false;
	}

	public static final ModuleHome moduleHome = null;

	public static final SchemaHome schemaHome = null;

	public void kernelError(String string, Throwable throwable)
	{
	}

	public void kernelError(String string)
	{
	}

	public void frontEndInfoSessionStarted(String aMessage, com.onwbp.adaptation.SessionImpl aSession)
	{
	}

	public static VM getMode()
	{
		return null;
	}

	public java.io.File getTemporaryDirectoryForFileImport()
	{
		return null;
	}

	public static final VM dispatch = new VM();

	public VM getDirectoryProperties()
	{
		return null;
	}

	public void kernelWarn(String aString, UserSession aUserSession)
	{
	}

	public void kernelInfo(String aString, UserSession aUserSession)
	{
	}

	public void frontEndError(String aString, UIBuilder aUIBuilder)
	{
	}

	public void frontEndError(String aString, UserSession aUserSession)
	{
	}

	public void frontEndWarn(String aString, String aString2, UIBuilder aUIBuilder)
	{
	}
	public void frontEndDebug(String a)
	{
	}
	public void frontEndError(String a, IllegalArgumentException b, com.onwbp.core.session.UserSession c)
	{
	}

	public void frontEndError(String aString, Exception aException, com.onwbp.core.ui.UIBuilder aUIBuilder)
	{
	}

	public void kernelError(String aString, com.onwbp.core.session.UserSession aUserSession)
	{
	}

	public int getManagerImportCommitThreshold()
	{
		return 0;
	}

	public void setInstallationProperties(WizardProperties wizardProperties)
	{
	}

	public String getPropertyOrDefault(String aString, String aString1)
	{
		return null;
	}

	public int getMaxSubSessionsPerRootSession()
	{
		return 0;
	}

	public boolean isManagerGlobalResourceDisabled()
	{
		return false;
	}

	public boolean isServletContainer()
	{
		return false;
	}

	public boolean isDirectoryDefaultPasswordRemind()
	{
		return false;
	}

	public int getLimitForSelectionOnLargeTable()
	{
		return 0;
	}

	public String getLimitForSelectionOnLargeTable_propertyName()
	{
		return null;
	}

	public String getFactoryClassName()
	{
		return null;
	}

	public int getSortOnLabel_disableForRecordComparisonViewIfDifferenceSizeGreaterThan()
	{
		return 0;
	}
	public void addParametersForFSMContinueToForm(com.onwbp.core.ui.UIBuilder a)
	{
	}

	public void persistenceError(String string, Exception exception)
	{
	}
	public void kernelError(String a, Throwable b, com.onwbp.core.ui.UIBuilder c)
	{
	}

	public String formatStringToRichHTML(String aText)
	{
		return null;
	}

	public void kernelError(String aMessage, Exception anException, com.onwbp.core.session.UserSession aSession)
	{
	}

	public boolean isTypeStringLegacyMaxLengthEnabled()
	{
		return false;
	}

	public static SettingsForValidation getSettingsForValidation()
	{
		return null;
	}

	public static class SettingsForValidation
	{
		public int getValidationReportMaxItemDisplayed()
		{
			return 0;
		}
	}

	public Boolean isInitialRequestAuthentication(javax.servlet.http.HttpServletRequest aRequest)
	{
		return null;
	}

	public Boolean isSubSession(javax.servlet.http.HttpServletRequest aRequest)
	{
		return null;
	}
}
