// Stand-in for the host's UIBuilder: only the members this module calls.
package com.onwbp.core.ui;

import com.onwbp.base.repository.Module;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.EventName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.adaptation.CfRepository;

public class UIBuilder extends com.onwbp.core.session.AbstractBuilder
{
	private final StringBuilder out = new StringBuilder();
	private final StringBuilder js = new StringBuilder();
	private final StringBuilder jsExtension = new StringBuilder();
	private boolean bufferedWriting;
	private boolean tableMode;
	private boolean gridEditMode;
	private boolean customFormPane;

	public UIBuilder add(String aText)
	{
		this.out.append(aText);
		return this;
	}

	public UIBuilder add(int aValue)
	{
		this.out.append(aValue);
		return this;
	}

	public UIBuilder add(com.onwbp.base.text.UserMessage aMessage)
	{
		this.out.append(aMessage);
		return this;
	}

	public UIBuilder add(com.valbenia.ui.UIFormLabelSpec aLabel)
	{
		this.out.append(aLabel);
		return this;
	}

	public UIBuilder add(com.onwbp.core.ui.UIRichComponentAppender anAppender)
	{
		this.out.append(anAppender);
		return this;
	}

	public UIBuilder add_cr()
	{
		this.out.append('\n');
		return this;
	}

	public UIBuilder addSafeAttribute(String aName, String aValue)
	{
		this.out.append(' ').append(aName).append("=\"").append(aValue).append('"');
		return this;
	}

	public UIBuilder addSafeAttribute(String aName, int aValue)
	{
		this.out.append(' ').append(aName).append("=\"").append(aValue).append('"');
		return this;
	}

	public UIBuilder addSafeAttribute(String aName, com.onwbp.base.text.UserMessage aValue)
	{
		this.out.append(' ').append(aName).append("=\"").append(aValue).append('"');
		return this;
	}

	public UIBuilder addSafeInnerHTML(String aText)
	{
		this.out.append(aText);
		return this;
	}

	public UIBuilder addSafeInnerHTML(com.onwbp.base.text.UserMessage aMessage)
	{
		this.out.append(aMessage);
		return this;
	}

	public void addSafeInnerHTML_fullUserMessage(com.onwbp.base.text.UserMessage aMessage)
	{
		this.out.append(aMessage);
	}

	public UIBuilder addJS(String aScript)
	{
		this.js.append(aScript);
		return this;
	}

	public UIBuilder addJS(int aValue)
	{
		this.js.append(aValue);
		return this;
	}

	public UIBuilder addJS_cr()
	{
		this.js.append('\n');
		return this;
	}

	public UIBuilder addJS_cr(String aScript)
	{
		this.js.append('\n').append(aScript);
		return this;
	}

	public UIBuilder addJSExtension(String aScript)
	{
		this.jsExtension.append(aScript);
		return this;
	}

	public UIBuilder addJSExtension_cr()
	{
		this.jsExtension.append('\n');
		return this;
	}

	public void addJSBufferToOutCurrent()
	{
		this.out.append(this.js);
	}

	public void addJSExtensionBufferToOutCurrent()
	{
		this.out.append(this.jsExtension);
	}

	public void addJavaScriptDependenciesToOutCurrent()
	{
	}

	public void addJavaScriptDependency(String anURL)
	{
	}

	public boolean isJSBufferEmpty()
	{
		return this.js.length() == 0;
	}

	public boolean isJSExtensionBufferEmpty()
	{
		return this.jsExtension.length() == 0;
	}

	public String getBufferContent()
	{
		return this.out.toString();
	}

	public String getJSBufferContent()
	{
		return this.js.toString();
	}

	public String getJSExtensionBufferContent()
	{
		return this.jsExtension.toString();
	}

	public void enableBufferedWriting(boolean isEnabled)
	{
		this.bufferedWriting = isEnabled;
	}

	public boolean isBufferedWritingEnable()
	{
		return this.bufferedWriting;
	}

	public void disableJSPWriting()
	{
	}

	public void addInclude(javax.servlet.RequestDispatcher aDispatcher) throws javax.servlet.ServletException, java.io.IOException
	{
	}

	public void forward(javax.servlet.RequestDispatcher aDispatcher) throws javax.servlet.ServletException, java.io.IOException
	{
	}

	public void addHtmlURLForWebProcess(String aResourcePath)
	{
	}

	public void addButton(com.valbenia.ui.UIButtonSpec aButton)
	{
	}

	public void addButtonInRCA(com.valbenia.ui.UIButtonSpec aButton, com.onwbp.core.ui.UIRichComponentAppender anAppender)
	{
	}

	public void addComponent(com.onwbp.core.ui.component.UILabel aLabel)
	{
	}

	public int addAjaxComponent(com.onwbp.core.ui.component.UIComponentOnOneAspect aComponent)
	{
		return 0;
	}

	public int addAjaxComponent(com.onwbp.core.ui.component.UIIncrementalSearchSelector aComponent)
	{
		return 0;
	}

	public void addErrorMessage(com.onwbp.base.text.UserMessage aMessage)
	{
	}

	public void addInformationMessage(com.onwbp.base.text.UserMessage aMessage)
	{
	}

	public void addRequestLink(com.onwbp.core.fsm.EventName anEvent)
	{
	}

	public void addRequestLinkEscaped(com.onwbp.core.fsm.EventName anEvent)
	{
	}

	public void addBeanForDisplay(String aKey, Object aBean)
	{
	}

	public Object getBeanForDisplay(String aKey)
	{
		return null;
	}

	public void clearAllSchemaLocalesCache()
	{
	}

	public com.onwbp.core.session.UserSession_endUser_technicalSettings getEndUserTechnicalSettings()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage[] getErrorPageMessages()
	{
		return null;
	}

	public com.onwbp.base.text.UserMessage getErrorPageTitle()
	{
		return null;
	}

	public com.onwbp.core.session.UserSession_FSM getFSM()
	{
		return null;
	}

	public com.onwbp.core.fsm.FiniteStateMachine getFiniteStateMachine()
	{
		return null;
	}

	public com.onwbp.base.text.DisplayPolicy getFormattingPolicy()
	{
		return null;
	}

	public com.valbenia.cce.cache.dataset.DstDataset getHead()
	{
		return null;
	}

	public com.onwbp.core.fsm.EventInstance getIncomingEvent()
	{
		return null;
	}

	public com.onwbp.core.ui.HesLinkFactory getLinkFactory()
	{
		return null;
	}

	public com.onwbp.core.ui.HesLinkFactory getLinkFactory(boolean isForPermaLink)
	{
		return null;
	}

	public com.onwbp.core.ui.HesLinkFactory getLinkFactoryForPermaLink()
	{
		return null;
	}

	public java.util.Locale getLocale()
	{
		return null;
	}

	public java.util.Locale getLocaleForSchemaNode(com.valbenia.schema.SchemaNode aNode)
	{
		return null;
	}

	public com.onwbp.core.session.AbstractManagerContext getManagerContext()
	{
		return null;
	}

	public int getMaxInactiveInterval()
	{
		return 0;
	}

	public String getMessageLocalized(com.onwbp.base.text.UserMessage aMessage)
	{
		return null;
	}

	public com.onwbp.base.repository.Module getModule()
	{
		return null;
	}

	public String getNewPageIndex()
	{
		return null;
	}

	public com.onwbp.core.fsm.StateVertex getNewStateVertex()
	{
		return null;
	}

	public String getNewUniqueId()
	{
		return null;
	}

	public String getOptionalRequestParameterValue(com.onwbp.base.schema.path.ParameterName aName)
	{
		return null;
	}

	public String getOptionalRequestParameterValue(String aName)
	{
		return null;
	}

	public String[] getOptionalRequestParameterValues(String aName)
	{
		return null;
	}

	public CfRepository getRepository()
	{
		return null;
	}

	public javax.servlet.http.HttpServletRequest getRequest()
	{
		return null;
	}

	public javax.servlet.http.HttpServletResponse getResponse()
	{
		return null;
	}

	public com.onwbp.core.session.RequestContext getRequestContext()
	{
		return null;
	}

	public String getRequestDocumentationSearch()
	{
		return null;
	}

	public String getRequestLink(String anEventName)
	{
		return null;
	}

	public String getRequestLink(com.onwbp.core.fsm.EventName anEvent)
	{
		return null;
	}

	public String getRequestLink(com.onwbp.core.fsm.EventName anEvent, com.onwbp.base.schema.path.ParameterName aName, String aValue)
	{
		return null;
	}

	public String getRequestLink(com.onwbp.core.fsm.EventName anEvent, java.util.Map<com.onwbp.base.schema.path.ParameterName, String> aParameters)
	{
		return null;
	}

	public String getRequestLink(com.onwbp.core.fsm.EventName anEvent, com.valbenia.service.ParameterList aParameters)
	{
		return null;
	}

	public String getRequestLinkEscaped(com.onwbp.core.fsm.EventName anEvent)
	{
		return null;
	}

	public String getRequestLinkEscaped(com.onwbp.core.fsm.EventName anEvent, java.util.Map<?, String> aParameters)
	{
		return null;
	}

	public String getRequestLink_baseURLOnly()
	{
		return null;
	}

	public String getRequestURIBasic()
	{
		return null;
	}

	public com.valbenia.ui.service.definition.UsdServiceManager getServiceManager()
	{
		return null;
	}

	public com.onwbp.adaptation.SessionImpl getSession()
	{
		return null;
	}

	public com.onwbp.core.session.SessionContext getSessionContext()
	{
		return null;
	}

	public com.valbenia.ui.UITableCellStyleHandler getTableCellStyleHandler()
	{
		return null;
	}

	public void resetTableCellStyleHandler()
	{
	}

	public com.onwbp.core.ui.UIConfigurator getUIConfigurator()
	{
		return null;
	}

	public String getURLForCSS(String aPath)
	{
		return null;
	}

	public String getURLForImage(String aPath)
	{
		return null;
	}

	public String getURLForJS(String aPath)
	{
		return null;
	}

	public String getURLForNotLocalizedResource(com.onwbp.base.repository.Module aModule, String aPath)
	{
		return null;
	}

	public String getURLForResourceDynamically(com.onwbp.base.repository.Module aModule, com.onwbp.base.repository.OResourceTypeExternal aType, String aName, java.util.Locale aLocale)
	{
		return null;
	}

	public String getUserAuthenticationURL()
	{
		return null;
	}

	public com.onwbp.core.session.UserSession getUserSession()
	{
		return null;
	}

	public com.onwbp.base.validation.ValueWrapper getValueWrapper(com.valbenia.schema.Path aPath)
	{
		return null;
	}

	public com.onwbp.base.validation.ValueWrapper getValueWrapper(com.onwbp.core.ui.component.UIComponentOnOneAspect aComponent)
	{
		return null;
	}

	public com.onwbp.base.validation.ValueWrapper getValueWrapper(com.onwbp.core.ui.component.UIDropDownBoxMultiple aComponent)
	{
		return null;
	}

	public com.onwbp.base.validation.ValueWrapper getValueWrapper(com.onwbp.core.ui.component.UIIncrementalSearchSelector aComponent)
	{
		return null;
	}

	public com.onwbp.base.validation.ValueWrapper getValueWrapper(com.onwbp.core.ui.component.UILabel aComponent)
	{
		return null;
	}

	public com.onwbp.base.validation.ValueWrapper getValueWrapper(com.onwbp.core.ui.component.UIPasswordInputField aComponent)
	{
		return null;
	}

	public void preValidate(com.onwbp.core.ui.component.UIComponentOnOneAspect aComponent, String aValue, com.onwbp.base.validation.ValidationContext aContext)
	{
	}

	public void preValidate(com.onwbp.core.ui.component.UIIncrementalSearchSelector aComponent, String aValue, com.onwbp.base.validation.ValidationContext aContext)
	{
	}

	public void preValidate(com.onwbp.core.ui.component.UIRadioButton_Internal aComponent, String aValue, com.onwbp.base.validation.ValidationContext aContext)
	{
	}

	public void preValidateArray(com.onwbp.core.ui.component.UIComponentOnOneAspect aComponent, String[] aValues, com.onwbp.base.validation.ValidationContext aContext)
	{
	}

	public void preValidateArray(com.onwbp.core.ui.component.UIIncrementalSearchSelector aComponent, String[] aValues, com.onwbp.base.validation.ValidationContext aContext)
	{
	}

	public void preValidateArray(com.onwbp.core.ui.component.UIRadioButton_Internal aComponent, String[] aValues, com.onwbp.base.validation.ValidationContext aContext)
	{
	}

	public void registerPrevalidatingUIForm(com.valbenia.ui.UIFormComponent aForm)
	{
	}

	public void unregisterPrevalidatingComponent(com.onwbp.base.schema.path.ParameterName aName)
	{
	}

	public void pushCurrentPath(com.valbenia.schema.Path aPath)
	{
	}

	public void popCurrentPath()
	{
	}

	public boolean isSecureURLMode()
	{
		return false;
	}

	public void setTableMode(boolean isTableMode)
	{
		this.tableMode = isTableMode;
	}

	public boolean isTableMode()
	{
		return this.tableMode;
	}

	public void setGridEditMode(boolean isGridEditMode)
	{
		this.gridEditMode = isGridEditMode;
	}

	public boolean isGridEditMode()
	{
		return this.gridEditMode;
	}

	public void setCustomFormPane(boolean isCustomFormPane)
	{
		this.customFormPane = isCustomFormPane;
	}

	public boolean isCustomFormPane()
	{
		return this.customFormPane;
	}

	public void setCompareMode(boolean isCompareMode)
	{
	}

	public void setUsingWorkspaceFrameSubSession(boolean isUsing)
	{
	}

	public void setV4ManagerCompatibility(boolean isCompatible)
	{
	}

	public void setResponseContentType(String aType)
	{
	}

	public void setResponseHeader(String aName, String aValue)
	{
	}

	public String getRequestLinkToActivation(com.valbenia.cce.cache.dataset.DstDataset aHead)
	{
		return null;
	}

	public String getRequestParameterValue(String aName)
	{
		return null;
	}

	public void sendError(int aStatus, String aMessage)
	{
	}

	public com.onwbp.core.ui.UIBuilder add(com.onwbp.base.service.ServiceName serviceName)
	{
		this.out.append(String.valueOf(serviceName));
		return this;
	}

	public com.onwbp.core.ui.UIBuilder add(com.onwbp.base.text.bean.Label label)
	{
		this.out.append(String.valueOf(label));
		return this;
	}

	public com.onwbp.core.ui.UIBuilder add(com.valbenia.schema.Path path)
	{
		this.out.append(String.valueOf(path));
		return this;
	}

	public UIBuilder(UIBuilder uIBuilder)
	{
	}

	public String getURLForResource(com.onwbp.base.repository.Module aModule, com.onwbp.base.repository.OResourceType aType, String aName)
	{
		return null;
	}

	public void clearSchemaLocalesCache(com.onwbp.base.schema.definition.Schema aSchema)
	{
	}

	public UIBuilder addSafeInnerHTML(Label aLabel)
	{
		this.out.append(String.valueOf(aLabel));
		return this;
	}

	public String getMessageLocalized(com.onwbp.base.text.UserMessage aUserMessageRef, ValueToHTMLEscaping aValueToHTMLEscaping)
	{
		return null;
	}

	public String getRequestLink(EventName aEventName, ParameterName aParameterName, Object aObject)
	{
		return null;
	}

	public String getMessageLocalized(Label aLabel)
	{
		return null;
	}

	public String getMessageLocalized(Object aObject)
	{
		return null;
	}

	public void add(com.onwbp.boot._ProductInfo.ReleaseState releaseState)
	{
	}

	public String getRequestLink_parameterOnly(com.onwbp.core.fsm.EventName aEventName)
	{
		return null;
	}

	public UIBuilder add(boolean aValue)
	{
		this.out.append(aValue);
		return this;
	}

	public void enableJSPWriting(com.onwbp.core.ui.UIJspWriter aWriter)
	{
	}
	public void addComponent(com.onwbp.core.ui.component.UIComponent aComponent)
	{
	}
}
