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

	public static final VM log = null;

	public static Object getSettingsForDataViews()
	{
		return null;
	}

	public static Object getLocalization()
	{
		return null;
	}

	public static final VM properties = null;

	public static final VM dev = null;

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
		return null;
	}

	public static com.onwbp.boot.FileUploadSettings getSettingsForFileUpload()
	{
		return null;
	}

	public static Object getTechnicalSettings()
	{
		return null;
	}

	public static final Object resourceLocator = null;

	public boolean isWorkflowActivated()
	{
		return false;
	}

	public static Object getDefaultRepositoryEnvelope()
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

	public Object getPropertiesPath()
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

	public void frontEndInfoSessionStarted(String a0, com.onwbp.adaptation.SessionImpl a1)
	{
	}

	public static Object getMode()
	{
		return null;
	}

	public Object getTemporaryDirectoryForFileImport()
	{
		return null;
	}

	public static final Object dispatch = null;

	public Object getDirectoryProperties()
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
}
