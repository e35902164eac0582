/*
 * Registers the manager module with the platform's setup facades. It hands state-machine building
 * to eight FSM classes, declares panes, and binds two email services to mail panes it declares.
 * defineType_Domain builds the schema by running the wizard context, perspective and manager
 * context builders in that order on one TypeTreeFacade. That facade works like a cursor: the
 * setters without a path that follow each create call configure the node just created. Page header
 * and bottom output switch between one global stylesheet and script and per-file lists, decided by
 * isUsingGlobalResources and the JS_YUI_MODE_RAW system flag.
 */
package com.valbenia.manager.core;

import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleAlias;
import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.FacetExcludeValue;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaInheritanceMode;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeAnyURI;
import com.onwbp.base.schema.definition.TypeHTML;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.TypeTreeFacade;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.definition.Type_int;
import com.onwbp.base.service.BackEndServicesEnabled;
import com.onwbp.base.service.EmailFromPaneService;
import com.onwbp.base.service.ServicesDefinitionFacade;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.process.FSMEnabledService;
import com.onwbp.core.process.PagesBottomBuildFacade;
import com.onwbp.core.process.PagesHeaderBuildFacade;
import com.onwbp.core.process.PanesBuildFacade;
import com.onwbp.core.process.UIConfigurationBuildFacade;
import com.onwbp.core.process.XSTypesInJava;
import com.onwbp.core.service.ServiceInstaller;
import com.onwbp.core.session.AbstractManagerConstants;
import com.onwbp.core.session.CommonStaticHTMLResources;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.onwbp.core.ui.PaneName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.configuration.UIValidationMessageVC;
import com.valbenia.documentation.SearchInDocumentation;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.admin.fsm.FSMAdmin;
import com.valbenia.manager.core.association.UISncManagerVC;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.context.TableCSVCharsetEnumeration;
import com.valbenia.manager.core.context.TableDefaultFilter;
import com.valbenia.manager.core.context.TableImportModeEnumeration;
import com.valbenia.manager.core.fsm.FSMMain;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.fsm.MainPaneNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.fsm.ManagerServices;
import com.valbenia.manager.core.uicomponent.basic.UIMultiOccurrencesConfiguration;
import com.valbenia.manager.core.uicomponent.bean.ColorPickerBeanEditor;
import com.valbenia.manager.core.uicomponent.bean.FocusColorPickerBeanEditor;
import com.valbenia.manager.core.uicomponent.bean.ToolStatusAvailabilityEditor;
import com.valbenia.manager.core.uicomponent.bean.UICSVExportListSeparators;
import com.valbenia.manager.core.uicomponent.bean.UICSVExportSeparators;
import com.valbenia.manager.core.uicomponent.configuration.UIActivableComponentManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIButtonManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UICheckBoxGroupManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UICheckBoxManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIColorPickerManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIDateInputManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIDescriptionManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIDecoratorOrchestraFieldVC;
import com.valbenia.manager.core.uicomponent.configuration.UIDecoratorOrchestraLabelVC;
import com.valbenia.manager.core.uicomponent.configuration.UIDisplayValueManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIDropDownBoxManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIDropDownBoxMultipleManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UILabelManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIListComboBoxManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIPasswordInputManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIRadioButtonGroupManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIRadioButtonManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIReadOnlyWithForcedValueManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UISelectionNodeManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIStatusSummaryManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UITextAreaManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UITextInputManagerVC;
import com.valbenia.manager.core.uicomponent.configuration.UIValidationMessageManagerVC;
import com.valbenia.manager.core.uicomponent.facetenumeration.FECUtils;
import com.valbenia.manager.core.uicomponent.facetenumeration.UIFECManagerVC;
import com.valbenia.manager.core.uicomponent.facetenumeration.UIIncrementalSearchSelectorManagerVC;
import com.valbenia.manager.core.uicomponent.modelelement.UIModelElementSelectorManagerVC;
import com.valbenia.manager.core.uicomponent.services.ExportCsvSeparatorConstraints;
import com.valbenia.manager.core.utils.HTMLHexaColorConstraint;
import com.valbenia.manager.data.fsm.FSMData;
import com.valbenia.manager.dataSpaces.fsm.FSMDataSpaces;
import com.valbenia.manager.dataservices.fsm.FSMDataServices;
import com.valbenia.manager.modeling.fsm.FSMModeling;
import com.valbenia.manager.wizard.context.WizardContext;
import com.valbenia.manager.wizard.fsm.FSMWizard;
import com.valbenia.manager.workflow.fsm.FSMWorkflow;
import com.valbenia.schema.Path;
import com.valbenia.ui.ReadOnlyEditor;
import com.valbenia.ui.RecordFormNodesDisplayMode;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.form.internal.UIRadioButtonGroupFactory;
import com.valbenia.ui.perspective.DisplayDensity;
import com.valbenia.ui.perspective.DisplayDensityBridge;
import com.valbenia.ui.perspective.internal.PpvPathMenuItem;

import java.util.List;

/**
 * Installs the manager module: state machines, panes, services, schema types,
 * UI configuration and page resources.
 */
public final class Installer implements ServiceInstaller, XSTypesInJava, FSMEnabledService, BackEndServicesEnabled, ManagerConstants, MainFsmStates, MainParameterNames, MainEventNames, MainPaneNames
{
  
  /**
   * Read once, when the class is initialised, through Boolean.getBoolean. It is therefore true
   * only when the system property holds the text true, in any letter case, and changing the
   * property later has no effect. When true, isUsingGlobalResources returns false at once, the
   * header links each skin stylesheet separately and the page bottom links the debug script list.
   */
  private static final boolean JS_YUI_MODE_RAW = Boolean.getBoolean("ebx.js.yui.raw");

  /** {@inheritDoc} */
  @Override
  public void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
  {
    // Every FSM class receives the same facade instance and adds its own definitions to it;
    // FSMMain is registered first and the seven module machines follow in a fixed order.
    new FSMMain().defineFsm(fsmFacade);
    // Data, data spaces, modeling, workflow, admin, wizard and data services machines are built by
    // their own classes; adding a module means adding one more call with this same facade.
    new FSMData().defineFsm(fsmFacade);
    new FSMDataSpaces().defineFsm(fsmFacade);
    new FSMModeling().defineFsm(fsmFacade);
    new FSMWorkflow().defineFsm(fsmFacade);
    new FSMAdmin().defineFsm(fsmFacade);
    new FSMWizard().defineFsm(fsmFacade);
    new FSMDataServices().defineFsm(fsmFacade);
  }

  /** {@inheritDoc} */
  @Override
  public void definePanes(PanesBuildFacade aPanesFacade) throws ModuleException
  {
    // usePane only declares the panes. The CSS constants pane comes from PaneName, while the other
    // five come from the pane constants this class inherits through its interfaces.
    aPanesFacade.usePane(PaneName.Pane_CSS_Constants);
    // The localized-messages and constants script panes declared here are the ones
    // definePagesBottom later inlines by file name, so both places must keep naming the same
    // panes.
    aPanesFacade.usePane(Pane_JS_LocalizedMessages);
    aPanesFacade.usePane(Pane_JS_Constants);
    
    
    aPanesFacade.usePane(Pane_mailCopyrightDisclosure);
    aPanesFacade.usePane(Pane_mailRemindLogin);
    aPanesFacade.usePane(Pane_mailPasswordLost);
  }
  
  /**
   * Binds each mail service key from ManagerServices to an EmailFromPaneService built on one of
   * the mail panes declared in definePanes; the service and the pane are paired only by these two
   * lines.
   */
  @Override
  public void defineServices(ServicesDefinitionFacade aFacade)
  {
    // The login reminder service renders the remind-login pane, and the password-lost service
    // below renders the password-lost pane.
    aFacade.addService(ManagerServices.Service_MailLogin, new EmailFromPaneService(Pane_mailRemindLogin));
    aFacade.addService(ManagerServices.Service_MailPasswordLost, new EmailFromPaneService(Pane_mailPasswordLost));
  }

  
  /**
   * Lets WizardContext add its own type definitions to the facade's schema before the wizard
   * context node is created as a subtype bound to the WizardContext class, so the definitions are
   * in the schema when the node refers to that class.
   */
  private void defineType_WizardContext(TypeTreeFacade typeFacade)
  {
    WizardContext.osdDefineType(typeFacade.getSchema());
    typeFacade.createSubType(ToolConstants._managerWizardContextPath,WizardContext.class);
  }
  
  
  /**
   * Builds the whole manager configuration tree on the facade: ManagerContext's own definitions
   * and trigger, the shared links, then status, security, ergonomic, default option and custom CSS
   * nodes. Each setter after a create call applies to the node just created, so every block must
   * stay together. A createNode inserted in the middle of a block would take over all the setters
   * that follow it.
   */
  private void defineType_ManagerContext(TypeTreeFacade typeFacade)
  {
    final Schema aSchema = typeFacade.getSchema();
    // ManagerContext defines its types in the schema first; the trigger is registered next by
    // class name, before the session context subtype is created.
    ManagerContext.osdDefineType(aSchema);

    // Trigger
    typeFacade.addTrigger(ManagerTrigger.class.getName());

    // The manager context is created at the session context path, and every shared link below
    // targets a key under that same path.
    typeFacade.createSubType(SessionContext.SESSION_CONTEXT_PATH,ManagerContext.class);

    // Each shared link maps a request parameter name to a path under the session context. For
    // example, the platform's user-name parameter is linked to the login key, and the literal
    // parameter passwordNew to the new-password key. Renaming a parameter or a key on one side
    // needs the matching change on the other.
    typeFacade.setSharedLink(UIHttpConstants.USER_PNAME.getName(), SessionContext.SESSION_CONTEXT_PATH.add(ToolConstants._loginKey));
    typeFacade.setSharedLink(UIHttpConstants.PASSWORD_PNAME.getName(), SessionContext.SESSION_CONTEXT_PATH.add(ToolConstants._passwordKey));
    // Four of these parameter names are plain string literals rather than constants. A form field
    // posting under any other name is not linked to these session paths.
    typeFacade.setSharedLink("passwordNew", SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordNewKey));
    typeFacade.setSharedLink("passwordConfirm", SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._passwordConfirmKey));
    typeFacade.setSharedLink("email", SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._emailKey));
    // rootLabel is linked to a key taken from ManagerConstants, not from ManagerContext like the
    // three links above it.
    typeFacade.setSharedLink("rootLabel", SessionContext.SESSION_CONTEXT_PATH.add(ManagerConstants._rootLabelKey));

    // Technical Status Interface
    typeFacade.createComplexNode(_toolStatusPath);
    // Labels the status complex node created just above. Its description message is formatted with
    // the product label name, so the text names the product.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_Status_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_Status_Description(_ProductInfo.getProductName(For.LABEL)));

    // Availability flag: a boolean limited by the nomenclature below to TRUE and FALSE, each
    // paired with its own message. It defaults to TRUE, has null input checked and is edited
    // through ToolStatusAvailabilityEditor instead of the default widget.
    typeFacade.createNode(new Type_boolean(), _toolStatusAvailabilityPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_Status_Availability_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_Status_Availability_Description());
    // The access specification string is passed unchanged. The status and security nodes all use
    // this form, while many ergonomic nodes further down use the RW:CC:RW form.
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    // addFacetOnNomenclature pairs the value array with the message array by position, so TRUE
    // shows the first message and FALSE the second. Both arrays must keep the same length and
    // order.
    typeFacade.addFacetOnNomenclature(new Object[]
      {
        Boolean.TRUE, 
        Boolean.FALSE}, 
        new UserMessage[]
            {
                ManagerSchemaMessages.get_ManagerConfiguration_Status_Availability_Value_True(),
                ManagerSchemaMessages.get_ManagerConfiguration_Status_Availability_Value_False()
            }
    );
    
    // The default TRUE is inside the nomenclature, so an untouched node starts on the value paired
    // with the first availability message.
    typeFacade.setDefaultValue(Boolean.TRUE);
    typeFacade.setCheckNullInput(true);
    typeFacade.setUIBean(ToolStatusAvailabilityEditor.class.getName());
    
    
    // Unavailability message stored as HTML, with the same access string as the availability flag.
    typeFacade.createNode(new TypeHTML(), _toolStatusCloseMessagePath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_Status_UnavailabilityMessage_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_Status_UnavailabilityMessage_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    // The default message is formatted once, when the type is defined, in the VM's default locale.
    // The stored default is therefore fixed to that locale rather than resolved for each user.
    typeFacade.setDefaultValue(UiMessages.get_UIUnavailable_DefaultMessage().formatMessage(VM.getLocalization().getDefaultLocale()));
    
    
    
    // Security Policy Interface
    typeFacade.createComplexNode(_securityPolicyPath);
    // Security policy group. Like the status group, its description message takes the product
    // label name as its argument.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_Description(_ProductInfo.getProductName(For.LABEL)));

    // IP restriction switch: FALSE by default, with the shared yes/no messages. The access string
    // and the null check come after the nomenclature, but they still target this node because no
    // create call comes between.
    typeFacade.createNode(new Type_boolean(), _securityPolicyIPRestrictionPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_IpRestriction_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_IpRestriction_Description());
    typeFacade.setDefaultValue(Boolean.FALSE);
    typeFacade.addFacetOnNomenclature(new Object[]
      {
        Boolean.TRUE, 
        Boolean.FALSE}, 
        new UserMessage[]
            {
                ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_Value_Yes(),
                ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_Value_No()
            }
    );
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setCheckNullInput(true);

    // IP pattern as a free string. No nomenclature or pattern facet is added here, so only the
    // type constrains the stored text.
    typeFacade.createNode(new TypeString(), _securityPolicyIPv4PatternPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Label());
    // The description message receives an example pattern string as its argument. That string is
    // shown text only; the stored default is set on the next line.
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_IpRestrictionPattern_Description("((127\\.0\\.0\\.1)|(192\\.168\\.[0-9]{1,3}\\.[0-9]{1,3}))"));
    // The default is given as text through setDefaultValueFromString rather than as an object. In
    // the Java literal each doubled backslash becomes one backslash in the stored value.
    typeFacade.setDefaultValueFromString("*\\.*\\.*\\.*");

    typeFacade.setValueAccessSpecString("RW:CC:R-");

    // Unique-session switch, built the same way as the IP restriction switch: FALSE by default,
    // shared yes/no messages, null input checked, and the product name passed to the description.
    typeFacade.createNode(new Type_boolean(), _securityPolicyUniqueSessionPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_UniqueSession_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_UniqueSession_Description(_ProductInfo.getProductName(For.LABEL)));
    typeFacade.setDefaultValue(Boolean.FALSE);
    typeFacade.addFacetOnNomenclature(new Object[]
      {
        Boolean.TRUE, 
        Boolean.FALSE}, 
        new UserMessage[]
            {
                ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_Value_Yes(),
                ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_Value_No()
            }
    );
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setCheckNullInput(true);
    

    // Ergonomic Policy Interface
    
    
    ManagerContext.osdDefineErgonomicSubType(typeFacade);
    
    
    
    // These label nodes follow ManagerContext's ergonomic subtype definition. Each is an optional
    // Label bean subtype with a label but no description and no default, so an unset value stays
    // absent.
    typeFacade.createSubType(_welcomeMessagePath,Label.class);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_LoginPage_WelcomeLabel());
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    typeFacade.setIsOptionalValue(true);
    
    
  
    // Window name and the four bottom-bar button labels repeat the welcome-label pattern, each at
    // its own path.
    typeFacade.createSubType(_windowNamePath,Label.class);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Window_Name_Label());
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    typeFacade.setIsOptionalValue(true);

    typeFacade.createSubType(_bottomBarButtonLabelClosePath,Label.class);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Close());
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    typeFacade.setIsOptionalValue(true);

    typeFacade.createSubType(_bottomBarButtonLabelRevertPath,Label.class);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_Revert());
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    typeFacade.setIsOptionalValue(true);

    typeFacade.createSubType(_bottomBarButtonLabelSaveAndStayPath,Label.class);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndStay());
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    typeFacade.setIsOptionalValue(true);

    typeFacade.createSubType(_bottomBarButtonLabelSaveAndClosePath,Label.class);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_BottomBar_ButtonLabel_SaveAndClose());
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    typeFacade.setIsOptionalValue(true);

    // Optional integer whose default comes from a constant. setIsOptionalValue runs before the
    // label here, which changes nothing because every setter still targets the node created on the
    // line above.
    typeFacade.createNode(new Type_int(), _tableRecordColumnsMaxPolicyPath);
    typeFacade.setIsOptionalValue(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_TableRecordColumnsMaxPolicy_Description());
    typeFacade.setDefaultValue(AbstractManagerConstants.DEFAULT_TABLE_RECORD_COLUMNS_MAX_POLICY);
    typeFacade.setValueAccessSpecString("RW:CC:RW");

    // Two more optional integers whose defaults come from MssErgonomicSettings. None of the three
    // has a range facet.
    typeFacade.createNode(new Type_int(), _tableColumnsMaxAutoWidthPath);
    typeFacade.setIsOptionalValue(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_TableColumnsMaxAutoWidth_Description());
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_TABLE_COLUMNS_MAX_AUTO_WIDTH);
    typeFacade.setValueAccessSpecString("RW:CC:RW");

    typeFacade.createNode(new Type_int(), _hierarchyExpandAllThresholdPath);
    typeFacade.setIsOptionalValue(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_HierarchyExpandAllThreshold_Description());
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_HIERARCHY_EXAPND_ALL_THRESHOLD);
    typeFacade.setValueAccessSpecString("RW:CC:RW");

    // The default filter is stored as the formatted string of a TableDefaultFilter value. The
    // nomenclature offers the formatted textSearch and simpleSearch values, so stored values are
    // compared as these strings and not as enum values.
    typeFacade.createNode(new TypeString(), _defaultFilterPath);
    typeFacade.setIsOptionalValue(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_DefaultFilter_Description());
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_TABLE_FILTER.format());
    typeFacade.addFacetOnNomenclature(
            new Object[] 
                    {
              TableDefaultFilter.textSearch.format(), 
              TableDefaultFilter.simpleSearch.format()
            }, 
            new UserMessage[] 
                    {
              TableDefaultFilter.textSearch.getUserMessage(), 
              TableDefaultFilter.simpleSearch.getUserMessage()
                    }
            );
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    
    typeFacade.createNode(new TypeString(), _messageBoxAutodisplaySeverityPath);
    typeFacade.setCheckNullInput(true);
    typeFacade.addFacetOnNomenclature(new String[] 
      {"E", "W", "I"},
      new UserMessage[]
          {
                ComponentsMessages.get_MessageBox_SeveritySetting_WhenError(), 
                ComponentsMessages.get_MessageBox_SeveritySetting_WhenErrorWarning(),
                ComponentsMessages.get_MessageBox_SeveritySetting_WhenErrorWarningInfo()
          }
    );
    typeFacade.setLabel(ComponentsMessages.get_MessageBox_SeveritySetting_Title());
    // The default W is the second code, so the entry paired with errors and warnings applies until
    // someone changes it.
    typeFacade.setDefaultValue("W");
    typeFacade.setValueAccessSpecString("RW:CC:RW");

    
    // Required boolean: optional is turned off explicitly and null input is checked, and the
    // initial value comes from the MssErgonomicSettings constant.
    typeFacade.createNode(new Type_boolean(), _IECompatibilityModePath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_IECompatibilityMode_Description());
    typeFacade.setIsOptionalValue(false);
    typeFacade.setCheckNullInput(true);
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_IE_COMPATIBILITY_MODE);
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    
    
    // Form label width, input width and textarea height are integers whose defaults come from
    // MssErgonomicSettings. No facet is added on these three.
    typeFacade.createNode(new Type_int(), _customCSS_labelWidthPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_LabelWidth_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_LabelWidth_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_LABEL_WIDTH);

    typeFacade.createNode(new Type_int(), _customCSS_inputWidthPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_InputWidth_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_InputWidth_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_INPUT_WIDTH);

    typeFacade.createNode(new Type_int(),  _customCSS_textareaHeightPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_TextareaHeight_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_TextareaHeight_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_TEXTAREA_HEIGHT);

    // Technical maximum length for text areas, with its default from MssErgonomicSettings.
    typeFacade.createNode(new Type_int(), _textarea_technicalMaxLengthPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_Form_Textarea_MaxLength_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_Form_Textarea_MaxLength_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_TEXTAREA_TECHNICAL_MAXLENGTH);
    // The exclude-value facet rules out exactly 0; no other bound is set on this node.
    typeFacade.addFacet(new FacetExcludeValue("0"));
    
    
    
    // Complex node whose value is created as a ManagerListEditorBean. Its default is one bean
    // instance made here at definition time. The three integer children are defined next.
    typeFacade.createComplexNode(_listEditorPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_Description());
    typeFacade.setClassToInstantiate(ManagerListEditorBean.class);
    typeFacade.setDefaultValue(new ManagerListEditorBean() );
    typeFacade.setValueAccessSpecString("RW:CC:R-");

    // Both exclusive bounds are passed as strings. With a minimum exclusive of 0 and a maximum
    // exclusive of 100, accepted values run from 1 to 99, so the default 15 lies inside. The
    // generic facet adds UIMultiOccurrencesConfiguration's own check on top.
    typeFacade.createNode(new Type_int(), _listEditor_simpleTypePath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_SimpleType_Description());
    typeFacade.setDefaultValue(15);
    typeFacade.addFacetMinExclusive("0");
    typeFacade.addFacetMaxExclusive("100");
    typeFacade.addFacetGeneric(UIMultiOccurrencesConfiguration.class.getName());

    // Same 1 to 99 range as the simple-type setting, with default 7 and the same generic facet.
    typeFacade.createNode(new Type_int(), _listEditor_complexTypePath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexType_Description());
    typeFacade.setDefaultValue(7);
    typeFacade.addFacetMinExclusive("0");
    typeFacade.addFacetMaxExclusive("100");
    typeFacade.addFacetGeneric(UIMultiOccurrencesConfiguration.class.getName());

    // Same range again with default 3. If any of the three bounds changes, each default must still
    // fall inside the new range.
    typeFacade.createNode(new Type_int(), _listEditor_complexTypeEmbeddedPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_ListEditor_ComplexTypeEmbedded_Description());
    typeFacade.setDefaultValue(3);
    typeFacade.addFacetMinExclusive("0");
    typeFacade.addFacetMaxExclusive("100");
    typeFacade.addFacetGeneric(UIMultiOccurrencesConfiguration.class.getName());

    
    
    
    // HTML editor width and height follow the same pattern as the other form size nodes: an access
    // string and a default from MssErgonomicSettings, with no facet.
    typeFacade.createNode(new Type_int(), _customCSS_htmlEditorWidthPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_HtmlEditorWidth_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_HTML_EDITOR_WIDTH);
    
    typeFacade.createNode(new Type_int(),  _customCSS_htmlEditorHeightPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Form_HtmlEditorHeight_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_HTML_EDITOR_HEIGHT);
    
    // Specific HTML Editor
    typeFacade.createNode(new Type_boolean(), _optionsDefault_htmlSpellcheck);
    // Spellcheck default for the HTML editor: a required boolean built like the compatibility mode
    // node, with null input checked and a default from MssErgonomicSettings.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_Form_HtmlEditor_Spellcheck_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_Form_HtmlEditor_Spellcheck_Description());
    typeFacade.setIsOptionalValue(false);
    typeFacade.setCheckNullInput(true);
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_HTML_EDITOR_SPELLCHECK);
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    
    // Page size for list search. The inclusive minimum is the default page size itself, converted
    // with toString, so the default is the smallest accepted value. If the default were 20, then
    // 19 would fail and 20 would pass.
    typeFacade.createNode(new Type_int(), _ajaxFacetEnumerationPageSizePath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_UiListSearch_PageSize_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(FECUtils.DEFAULT_PAGE_SIZE);
    typeFacade.addFacetMinInclusive(FECUtils.DEFAULT_PAGE_SIZE.toString());
    
    
    // Open-URL mode stored as a string code. It is required, needs at least one occurrence and is
    // drawn as a radio button group. The nomenclature pairs the InWindow and InTab codes with
    // their messages.
    typeFacade.createNode(new TypeString(), _openUrlInWindow);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_OpenUrl_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_OpenUrl_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    // The default is the code of the default OpenUrlMode constant, so it has to match one of the
    // two codes in the nomenclature below.
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_OPEN_URL_IN_WINDOW.getCode());
    typeFacade.setIsOptionalValue(false);
    typeFacade.setCheckNullInput(true);
    typeFacade.setMinOccurs(1);
    typeFacade.setWidgetFactory(UIRadioButtonGroupFactory.class.getName());
    typeFacade.addFacetOnNomenclature(
    		new Object[]
    		{
    		 	MssErgonomicSettings.OpenUrlMode.InWindow.getCode(),
    		 	MssErgonomicSettings.OpenUrlMode.InTab.getCode()
    		},
    		new UserMessage[]
    		{
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_OpenUrl_InWindow(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_OpenUrl_InTab()
    		});
    
    
    
    
    // Integer keys of RecordFormNodesDisplayMode, expanded first and collapsed second, each paired
    // with its message. The default is the key of the default display mode constant.
    typeFacade.createNode(new Type_int(), _recordFormNodesDisplayModePath);
    typeFacade.setCheckNullInput(true);
    typeFacade.addFacetOnNomenclature(
    		new Object[]
    		{
    		 	RecordFormNodesDisplayMode.NODE_DISPLAY_MODE_EXPANDED.getKey(),
    		 	RecordFormNodesDisplayMode.NODE_DISPLAY_MODE_COLLAPSED.getKey()
    		},
    		new UserMessage[]
    		{
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Expanded(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Value_Collapsed()
    		});
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_RecordFormNodesDisplayMode_Description());
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_RECORD_FORM_NODES_DISPLAY_MODE.getKey());
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    
    
    // Optional boolean that reuses the security policy yes/no messages for its two values. The
    // default is FALSE.
    typeFacade.createNode(new Type_boolean(), _enableDisplaySelectionAndSncInCreationPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_EnableDisplayOfSelectionAndAssociationNodeInCreation_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(Boolean.FALSE);
    typeFacade.addFacetOnNomenclature(new Object[] 
      {
        Boolean.TRUE, 
        Boolean.FALSE
      },
                                  new UserMessage[] 
                                    {
                                      ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_Value_Yes(), 
                                      ManagerSchemaMessages.get_ManagerConfiguration_SecurityPolicy_Value_No()
                                    }
                                 );
    typeFacade.setIsOptionalValue(true);
   
    
    // Display density is stored as the string produced by DisplayDensityBridge.format. The
    // nomenclature values and the COMPACT default all come from that one formatter, so they stay
    // comparable.
    typeFacade.createNode(new TypeString(), _displayDensityPath);
    typeFacade.setCheckNullInput(true);
    typeFacade.addFacetOnNomenclature(
    		new Object[]
    		{
    		 	DisplayDensityBridge.format(DisplayDensity.COMPACT),
    		 	DisplayDensityBridge.format(DisplayDensity.COMFORTABLE)
    		},
    		new UserMessage[]
    		{
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Value_COMPACT(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Value_COMFORTABLE()
    		});
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_DisplayDensity_Description());
    typeFacade.setDefaultValue(DisplayDensityBridge.format(DisplayDensity.COMPACT));
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    
    // Header avatar option: three codes paired by position with the avatar-only,
    // user-name-and-avatar-right and user-name-only messages. The default A selects the
    // avatar-only entry.
    typeFacade.createNode(new TypeString(), _avatarHeader);
    typeFacade.setCheckNullInput(true);
    typeFacade.addFacetOnNomenclature(
    		new Object[]
    		{
    		 	"A",
    		 	"UA",
    		 	"U"
    		},
    		new UserMessage[]
    		{
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_AvatarOnly(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameAndAvatarRight(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameOnly()
    		});
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Header_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Header_Description());
    typeFacade.setDefaultValue("A");
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    
    // The history avatar option adds a fourth code, AU, paired with the user-name-and-avatar-left
    // message. The other three codes keep the same messages as in the header option.
    typeFacade.createNode(new TypeString(), _avatarHistory);
    typeFacade.setCheckNullInput(true);
    typeFacade.addFacetOnNomenclature(
    		new Object[]
    		{
    		 	"A",
    		 	"AU",
    		 	"UA",
    		 	"U"
    		},
    		new UserMessage[]
    		{
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_AvatarOnly(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameAndAvatarLeft(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameAndAvatarRight(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameOnly()
    		});
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_History_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_History_Description());
    typeFacade.setDefaultValue("A");
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    
    // The workflow avatar option uses the same three codes, messages and default A as the header
    // option.
    typeFacade.createNode(new TypeString(), _avatarWorkflow);
    typeFacade.setCheckNullInput(true);
    typeFacade.addFacetOnNomenclature(
    		new Object[]
    		{
    		 	"A",
    		 	"UA",
    		 	"U"
    		},
    		new UserMessage[]
    		{
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_AvatarOnly(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameAndAvatarRight(),
    			ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Value_UserNameOnly()
    		});
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Workflow_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_Avatar_Workflow_Description());
    typeFacade.setDefaultValue("A");
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    
    // Accessibility mode boolean whose default comes from MssErgonomicSettings.
    typeFacade.createNode(new Type_boolean(), _accessibilityModeActivePath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_ErgonomicPolicy_AccessibilityModeActive_Description());
    typeFacade.setDefaultValue(MssErgonomicSettings.DEFAULT_ACCESSIBILITY_MODE_ACTIVE);
    typeFacade.setValueAccessSpecString("RW:CC:RW");
    
    // No create call separates these two calls from the accessibility node, so they put that node
    // in a hidden category and turn on its null input check.
    typeFacade.setCategoryToHidden();
    
    
    
    typeFacade.setCheckNullInput(true);
    
    

    // Default options group with its label and description. The import and export group is created
    // right after it.
    typeFacade.createComplexNode(_optionsDefaultPath);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_Description());
    
    
    // Load Record and Table Import/Export Options
    
    typeFacade.createComplexNode(_optionsDefaultImportExportPath);
    // The import/export group gets a label but no description.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_Label());
    
    // Encoding charset
    typeFacade.createNode(new TypeString(), _optionsDefaultCSVCharsetPath);
    // CSV charset: allowed values come from TableCSVCharsetEnumeration through a generic
    // enumeration facet, and the default comes from the same class.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_CsvEncoding_Description());
    typeFacade.addFacetGenericOnEnumeration(TableCSVCharsetEnumeration.class.getName());
    typeFacade.setDefaultValue(TableCSVCharsetEnumeration.getDefaultValue());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setIsOptionalValue(true);

    // Separator Char
    typeFacade.createNode(new TypeString(), _optionsDefaultCSVSeparatorPath);
    // CSV separator: the length facet of 1 allows exactly one character. The default is a
    // semicolon, edited through UICSVExportSeparators.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_CsvSeparator_Description());
    typeFacade.addFacetLength(1);
    typeFacade.setUIBean(UICSVExportSeparators.class.getName());
    typeFacade.setDefaultValue(";");
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setIsOptionalValue(true);

    // List Separator Char
    typeFacade.createNode(new TypeString(), _optionsDefaultCSVListSeparatorPath);
    // List separator: it is checked by ExportCsvSeparatorConstraints instead of a length facet and
    // edited through UICSVExportListSeparators.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Description());
    typeFacade.addFacetGeneric(ExportCsvSeparatorConstraints.class.getName());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setUIBean(UICSVExportListSeparators.class.getName());
    // String.valueOf on the char gives a one-character string holding a carriage return; that
    // string is the default.
    typeFacade.setDefaultValue(String.valueOf('\r'));
    typeFacade.setIsOptionalValue(true);

    // Import Mode CSV
    typeFacade.createNode(new TypeString(), _optionsDefaultImportModePath);
    // Import mode: the enumeration and the default both come from TableImportModeEnumeration. The
    // description is reused from the table import service message.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_ImportMode_Label());
    typeFacade.setDescription(UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Description());
    typeFacade.addFacetGenericOnEnumeration(TableImportModeEnumeration.class.getName());
    typeFacade.setDefaultValue(TableImportModeEnumeration.getDefaultValue());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setIsOptionalValue(true);

    // XML: Allow missing values
    typeFacade.createNode(new Type_boolean(), _optionsDefaultXMLMissingValuePath);
    // XML import option for missing values, optional, default TRUE.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_XmlMissingValues_Description());
    typeFacade.setDefaultValue(Boolean.TRUE);
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setIsOptionalValue(true);

    // XML: Ignore extra columns
    typeFacade.createNode(new Type_boolean(), _optionsDefaultXMLIgnoreExtraColumnsPath);
    // XML option for extra columns, optional, default FALSE.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_XmlIgnoreExtraColumns_Description());
    typeFacade.setDefaultValue(Boolean.FALSE);
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setIsOptionalValue(true);
    
    
    
    typeFacade.createComplexNode(_customCSSPath);
    // Custom CSS group. Its description message receives the product label name.
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Description(_ProductInfo.getProductName(For.LABEL)));
    
    
    
    // Version counter: required, default 0, hidden in views and placed in a hidden category. It
    // gets no label or description.
    typeFacade.createNode(new Type_int(), ThemePaths._customCSS_version);
    typeFacade.setIsOptionalValue(false);
    typeFacade.setHiddenInViews();
    typeFacade.setCategoryToHidden();
    typeFacade.setDefaultValue(0);

    // Optional URI for the icon, with no default, so an unset value stays absent.
    typeFacade.createNode(new TypeAnyURI(), ThemePaths._customCSS_iconUrl);
    typeFacade.setIsOptionalValue(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Icon_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Icon_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");

    // The SVG, PNG and compatibility logo URIs repeat the icon pattern. The PNG path comes from
    // the inherited constants, the others from ThemePaths.
    typeFacade.createNode(new TypeAnyURI(), ThemePaths._customCSS_logoUrlSVG);
    typeFacade.setIsOptionalValue(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Logo_Svg_Url_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Logo_Svg_Url_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    typeFacade.createNode(new TypeAnyURI(), _customCSS_logoUrlPNGPath);
    typeFacade.setIsOptionalValue(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Logo_Png_Url_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Logo_Png_Url_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    typeFacade.createNode(new TypeAnyURI(), ThemePaths._customCSS_logoUrlCompatibility);
    typeFacade.setIsOptionalValue(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Logo_Compatibility_Url_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    

    // Main color: a string with a hex default, checked by HTMLHexaColorConstraint. Several other
    // color pickers below name this path as their defaultValuePath.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_dataMainColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Main_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Main_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    typeFacade.setDefaultValue("#307FE2");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    // JavaBeanSpecification takes the editor class name and the schema's module name. The variable
    // is given a new spec for each later color node, so no two nodes share a spec object.
    JavaBeanSpecification tmpJavaBeanSpec = new JavaBeanSpecification(  ColorPickerBeanEditor.class.getName(),
            typeFacade.getSchema().getModuleName());
    // includeBrightnessPath carries the formatted path of the brightness node created right after,
    // which is how the picker and its companion integer are linked.
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  , ThemePaths._customCSS_mainTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    


    // Brightness companion: a required integer limited to the dark and light constants, default
    // light. It is placed in a hidden category and shown through ReadOnlyEditor, so it is not
    // entered directly as a separate field.
    typeFacade.createNode(new Type_int(), ThemePaths._customCSS_mainTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
            {
                BRIGHTNESS_DARK, 
                BRIGHTNESS_LIGHT
            }, 
            new UserMessage[]
            {
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
            }
    );
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(BRIGHTNESS_LIGHT);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());



    // Header color: optional, with an empty string kept distinct from null. Its picker gets the
    // main color path as defaultValuePath and the path of its own brightness node.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_headerColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Header_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Header_Description());
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#0E4F9E");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(  ColorPickerBeanEditor.class.getName(),
            typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("defaultValuePath"            , ThemePaths._customCSS_dataMainColor.format());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  , ThemePaths._customCSS_headerTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    // Header brightness companion: dark or light, default light, hidden and read-only, like the
    // main color's companion.
    typeFacade.createNode(new Type_int(), ThemePaths._customCSS_headerTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
    		{
    				BRIGHTNESS_DARK, 
    				BRIGHTNESS_LIGHT
    		}, 
    		new UserMessage[]
    				{
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
    				}
    );
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(BRIGHTNESS_LIGHT);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    
    
    final String bodyBackgroundColor = "#F2F2F2"; // default page background color
    // Second header color: optional, with empty and null kept distinct. The body background value
    // above is handed to the picker as a property and is not stored as a node.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_secondHeaderColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Second_Header_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Second_Header_Description());
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#FFFFFF");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(  ColorPickerBeanEditor.class.getName(),
            typeFacade.getSchema().getModuleName());
    
    // Besides the main color path and its brightness path, this picker gets mixing properties: the
    // body background color, a display name for it and a percent string, all passed as literal
    // values.
    tmpJavaBeanSpec.addProperty("defaultValuePath"            , ThemePaths._customCSS_dataMainColor.format());
    tmpJavaBeanSpec.addProperty("mixWithDefaultValue_color"     , bodyBackgroundColor);
    tmpJavaBeanSpec.addProperty("mixWithDefaultValue_colorName" , "Body Background Color");
    tmpJavaBeanSpec.addProperty("mixWithDefaultValue_percent"   , ".6f");
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  , ThemePaths._customCSS_secondHeaderTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    
    // Second header brightness defaults to dark, unlike the main and header companions, which
    // default to light.
    typeFacade.createNode(new Type_int(), ThemePaths._customCSS_secondHeaderTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
    		{
    				BRIGHTNESS_DARK, 
    				BRIGHTNESS_LIGHT
    		}, 
    		new UserMessage[]
    				{
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
    				}
    );
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(BRIGHTNESS_DARK);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    
    
    
    // Focus color uses FocusColorPickerBeanEditor instead of ColorPickerBeanEditor. It has no
    // default and no brightness companion; only the main color path is passed to the picker.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_focusColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Focus_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Focus_Description());
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(FocusColorPickerBeanEditor.class.getName(),
            typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("defaultValuePath"            , ThemePaths._customCSS_dataMainColor.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);

    
    
    // Workflow badge color is linked to a text-and-border color through includeTextColorPath
    // rather than a brightness path. That companion is a hex string, not an integer.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_workflowBadgeColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_Description());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#FF671F");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(  ColorPickerBeanEditor.class.getName(),
            typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeTextColorPath"  , ThemePaths._customCSS_workflowBadgeTextBorderColor.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    // Text-and-border companion: hidden and read-only, with a fixed hex default. It is still
    // checked by the hex constraint.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_workflowBadgeTextBorderColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_Badge_TextBorderColor());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#FFFFFF");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setCategoryToHidden();
    
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    
    
    
    // The workflow history state colors repeat one pattern: a hex string whose picker points to a
    // hidden integer brightness node defined right after it.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_workflowProcessInstanceHistoryStateComplete);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateComplete_Description());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#04BE5B");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(  
    		ColorPickerBeanEditor.class.getName(),
    		typeFacade.getSchema().getModuleName()
    		);
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  ,
    		_customCSS_workflowProcessInstanceHistoryStateCompleteTextBrightnessPath.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    // Brightness for the completed state, default dark. The access string is set last in this
    // block and still targets this node, because no create call comes between.
    typeFacade.createNode(new Type_int(), _customCSS_workflowProcessInstanceHistoryStateCompleteTextBrightnessPath);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
    		{
    				BRIGHTNESS_DARK, 
    				BRIGHTNESS_LIGHT
    		}, 
    		new UserMessage[]
    				{
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
    				}
    );
    
    
    typeFacade.setDefaultValue(BRIGHTNESS_DARK);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    
    // In-progress state color, with a brightness companion defaulting to dark.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_workflowProcessInstanceHistoryStateInProgress);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateInProgress_Description());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#FAB632");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  ,
    		_customCSS_workflowProcessInstanceHistoryStateInProgressTextBrightnessPath.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    typeFacade.createNode(new Type_int(), _customCSS_workflowProcessInstanceHistoryStateInProgressTextBrightnessPath);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
    		{
    				BRIGHTNESS_DARK, 
    				BRIGHTNESS_LIGHT
    		}, 
    		new UserMessage[]
    				{
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
    				}
    );
    
    
    typeFacade.setDefaultValue(BRIGHTNESS_DARK);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    

    // Error state color. Its brightness companion defaults to light, the only history state
    // companion that does.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_workflowProcessInstanceHistoryStateError);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StateError_Description());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#E02020");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  ,
    		_customCSS_workflowProcessInstanceHistoryStateErrorTextBrightnessPath.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    typeFacade.createNode(new Type_int(), _customCSS_workflowProcessInstanceHistoryStateErrorTextBrightnessPath);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
    		{
    				BRIGHTNESS_DARK, 
    				BRIGHTNESS_LIGHT
    		}, 
    		new UserMessage[]
    				{
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
    				}
    );
    
    
    typeFacade.setDefaultValue(BRIGHTNESS_LIGHT);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    
    
    // Pending state color, with a brightness companion defaulting to dark.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_workflowProcessInstanceHistoryStatePending);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Workflow_History_StatePending_Description());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#DEDEDE");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(
    		ColorPickerBeanEditor.class.getName(),
    		typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  ,
    		_customCSS_workflowProcessInstanceHistoryStatePendingTextBrightnessPath.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    typeFacade.createNode(new Type_int(), _customCSS_workflowProcessInstanceHistoryStatePendingTextBrightnessPath);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
    		{
    				BRIGHTNESS_DARK, 
    				BRIGHTNESS_LIGHT
    		}, 
    		new UserMessage[]
    				{
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
    					ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
    				}
    );
    
    
    typeFacade.setDefaultValue(BRIGHTNESS_DARK);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    
    
    // Button border color: its picker spec carries no properties, so it links neither a default
    // path nor a brightness node.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_buttonsBorderColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_BorderColor_Buttons_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_BorderColor_Buttons_Description());
    typeFacade.setDefaultValue("#307FE2");
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    typeFacade.setUIBean(tmpJavaBeanSpec);

    // Highlight color: optional, no default, empty and null kept distinct, with the picker using
    // the main color path and linked to its brightness node. The spec is built before the optional
    // flags are set; it reaches the node only through setUIBean.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_buttonsHighlightColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_ButtonsHighlight_Description());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    tmpJavaBeanSpec.addProperty("defaultValuePath"            , ThemePaths._customCSS_dataMainColor.format());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  , ThemePaths._customCSS_buttonsHighlightTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);

    // Highlight brightness: dark or light, hidden and shown read-only.
    typeFacade.createNode(new Type_int(), ThemePaths._customCSS_buttonsHighlightTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
            {
                BRIGHTNESS_DARK, 
                BRIGHTNESS_LIGHT
            }, 
            new UserMessage[]
            {
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
            }
    );
    
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    typeFacade.setValueAccessSpecString("RW:CC:R-");



    // Link-style text color: optional, empty and null kept distinct, with the picker using the
    // main color path. It has no brightness companion.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_buttonsLinkStyleTextColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_ButtonsLinkStyleText_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_ButtonsLinkStyleText_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    tmpJavaBeanSpec.addProperty("defaultValuePath"            , ThemePaths._customCSS_dataMainColor.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    

    
    // Tabs selected border color follows the same pattern as the link-style text color.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tabsSelectedBorderColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_TabsSelectedBorder_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_TabsSelectedBorder_Description());
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    tmpJavaBeanSpec.addProperty("defaultValuePath"            , ThemePaths._customCSS_dataMainColor.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);

    

    // Table header background. Its brightness companion is one of five whose nomenclature also
    // offers a medium level between dark and light.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHeaderBackgroundColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Header_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#FFFFFF");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  , _customCSS_tableHeaderTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);

    
    
    // Header text brightness defaults to MEDIUM, the middle value. The odd, even and selected row
    // companions below default to DARK.
    typeFacade.createNode(new Type_int(), _customCSS_tableHeaderTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(
      new Object[] 
        {
          BRIGHTNESS_DARK, 
          BRIGHTNESS_MEDIUM, 
          BRIGHTNESS_LIGHT
        }, 
                              new UserMessage[] 
                                {
                                  ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
                                  ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Medium(),
                                  ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
                                }
      );
    typeFacade.setDefaultValue(BRIGHTNESS_MEDIUM);
    typeFacade.setCategoryToHidden();
    
    
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    typeFacade.setValueAccessSpecString("RW:CC:R-");

    
    // Odd-row background, with a three-level brightness companion.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableOddBackgroundColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Odd_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#FFFFFF");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  , _customCSS_tableOddTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    
    typeFacade.createNode(new Type_int(), _customCSS_tableOddTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(
        new Object[] 
          {
            BRIGHTNESS_DARK, 
            BRIGHTNESS_MEDIUM, 
            BRIGHTNESS_LIGHT
          }, 
                            new UserMessage[] 
                              {
                                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
                                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Medium(),
                                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
                              }
        );
      typeFacade.setDefaultValue(BRIGHTNESS_DARK);
      typeFacade.setCategoryToHidden();
      
      typeFacade.setUIBean(ReadOnlyEditor.class.getName());
      typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    
      // Odd selected row background, with a default different from the plain row colors.
      typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableOddSelectedBackgroundColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_OddSelected_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#F4F4F4");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  ,
              _customCSS_tableOddSelectedTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    
    // The setter order here differs from the sibling blocks: the access string and the default
    // come before the nomenclature. All of them still apply to this node because no create call
    // comes between.
    typeFacade.createNode(new Type_int(), _customCSS_tableOddSelectedTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue(BRIGHTNESS_DARK);
    typeFacade.addFacetOnNomenclature(
        new Object[] 
          {
            BRIGHTNESS_DARK, 
            BRIGHTNESS_MEDIUM, 
            BRIGHTNESS_LIGHT
          }, 
                            new UserMessage[] 
                              {
                                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
                                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Medium(), 
                                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
                              }
        );
        typeFacade.setCategoryToHidden();
        typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    
    
    
    // Even-row background and its selected variant mirror the odd-row pair, with the same
    // defaults.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableEvenBackgroundColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Even_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#FFFFFF");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  , _customCSS_tableEvenTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);
    
    
    
    typeFacade.createNode(new Type_int(), _customCSS_tableEvenTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
              {
                BRIGHTNESS_DARK, 
                BRIGHTNESS_MEDIUM, 
                BRIGHTNESS_LIGHT
              }, 
                new UserMessage[] 
                    {
                  ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
                  ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Medium(), 
                  ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
                    }
                );
    
    typeFacade.setDefaultValue(BRIGHTNESS_DARK);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    
    
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableEvenSelectedBackgroundColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_EvenSelected_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#F4F4F4");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  ,
                _customCSS_tableEvenSelectedTextIconBrightness.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);

    
    
    typeFacade.createNode(new Type_int(), _customCSS_tableEvenSelectedTextIconBrightness);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
           {
              BRIGHTNESS_DARK, 
              BRIGHTNESS_MEDIUM, 
              BRIGHTNESS_LIGHT
            }, 
              new UserMessage[] 
                  {
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Medium(), 
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
                  }
              );
    
      typeFacade.setDefaultValue(BRIGHTNESS_DARK);
      typeFacade.setCategoryToHidden();
      typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    typeFacade.setValueAccessSpecString("RW:CC:R-");

    
    
    // Table border colors pass the editor class name directly instead of a JavaBeanSpecification,
    // so their pickers get no extra properties. The top, side and body outer borders share one
    // description message.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHeaderTopBorderColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Top_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_BorderColor_OnlyForAssociation_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#DEDEDE");
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    

    
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHeaderBottomBorderColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Bottom_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#DEDEDE");
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    

    
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHeaderSideBordersColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Sides_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_BorderColor_OnlyForAssociation_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#DEDEDE");
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    

    // Inner header borders have no default and do not set the empty-versus-null distinction; inner
    // vertical body borders below are built the same way.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHeaderInnerBordersColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Header_Inner_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setIsOptionalValue(true);
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    

    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableBodyOuterBorderColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Body_Outer_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_BorderColor_OnlyForAssociation_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#DEDEDE");
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    

    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableBodyInnerHorizontalBordersColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Body_InnerHorizontal_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#DEDEDE");
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    

    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableBodyInnerVerticalBordersColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Body_InnerVertical_Label());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setIsOptionalValue(true);
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    

    // The scroll border color is not marked optional. It has a description and a hex default.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableScrollBordersColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Scroll_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_Table_Border_Scroll_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#DEDEDE");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    
    
    // Perspective navigation selection color: optional, empty and null kept distinct, with the
    // picker using the main color path and linked to a dark or light brightness node that defaults
    // to light.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_perspectiveNavigationPaneSelectionColor);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneSelected_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_Color_PerspectiveNavigationPaneSelected_Description());
    typeFacade.setIsOptionalValue(true);
    typeFacade.setDistinguishEmptyStringAndNull(true);
    
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    tmpJavaBeanSpec = new JavaBeanSpecification(ColorPickerBeanEditor.class.getName(),typeFacade.getSchema().getModuleName());
    tmpJavaBeanSpec.addProperty("defaultValuePath"            , ThemePaths._customCSS_dataMainColor.format());
    tmpJavaBeanSpec.addProperty("includeBrightnessPath"  , ThemePaths._customCSS_perspectiveNavigationPaneTextSelectionColor.format());
    typeFacade.setUIBean(tmpJavaBeanSpec);

    typeFacade.createNode(new Type_int(), ThemePaths._customCSS_perspectiveNavigationPaneTextSelectionColor);
    typeFacade.setCheckNullInput(true);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness());
    typeFacade.addFacetOnNomenclature(new Object[]
                    {
                      BRIGHTNESS_DARK, 
                      BRIGHTNESS_LIGHT
                    }, 
            new UserMessage[] 
                {
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Dark(), 
                ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TextIconBrightness_Light()
                }
                  );
    
    typeFacade.setDefaultValue(BRIGHTNESS_LIGHT);
    typeFacade.setCategoryToHidden();
    typeFacade.setUIBean(ReadOnlyEditor.class.getName());
    typeFacade.setValueAccessSpecString("RW:CC:R-");


    
    // History view cell backgrounds for technical, creation, deletion and update rows. Each is a
    // hex string that is not marked optional, with its own default and a plain picker.
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHistoryViewCellBackgroundTechnical);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Technical_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#F4F4F4");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHistoryViewCellBackgroundCreation);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Creation_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#E1F7EB");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHistoryViewCellBackgroundDeletion);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Deletion_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#F9E1E4");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
    
    
    typeFacade.createNode(new TypeString(), ThemePaths._customCSS_tableHistoryViewCellBackgroundUpdate);
    typeFacade.setLabel(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Label());
    typeFacade.setDescription(ManagerSchemaMessages.get_ManagerConfiguration_CustomCSS_TableHistoryView_CellBackgroundColor_Update_Description());
    typeFacade.setValueAccessSpecString("RW:CC:R-");
    typeFacade.setDefaultValue("#E0E0FF");
    typeFacade.addFacetGeneric(HTMLHexaColorConstraint.class.getName());
    typeFacade.setUIBean(ColorPickerBeanEditor.class.getName());
  }



  /** {@inheritDoc} */
  @Override
  public void defineType_Perspective(TypeTreeFacade typeFacade)
  {
    // The perspective types schema is resolved from a fixed path in the root module, outside the
    // repository and without caching, so every call resolves it again.
    SchemaName ppvSchemaName = SchemaName.forPathInModule("/WEB-INF/ebx/schemas/perspective_types_1.0.xsd",ModuleName.ROOT_NAME);
    Schema ppvSchema = ppvSchemaName.resolveOutsideRepository_noCache();

    // The facade's schema includes the perspective schema, and the two node types below are then
    // looked up in it by name.
    typeFacade.getSchema().addInclude(ppvSchema);

    Type propertiesType = ppvSchema.getType(TypeName.forName("propertiesType"));
    Type menuItemType = ppvSchema.getType(TypeName.forName("menuItemType"));


    // Sets data set inheritance to ALL on the whole schema held by the facade, not only on the
    // perspective nodes.
    typeFacade.getSchema().getInheritanceHolder().setDataSetInheritance(SchemaInheritanceMode.ALL);

    // Exactly one properties node, with label and description copied from its imported type.
    typeFacade.createNode(propertiesType,_Properties);
    typeFacade.setMinOccurs(1);
    typeFacade.setMaxOccurs(1);
    typeFacade.setLabel(propertiesType.getLabel());
    typeFacade.setDescription(propertiesType.getDescription());

    // Menu items: zero or more, with uniqueness declared on the name child path. Only the
    // description is copied from the type.
    typeFacade.createNode(menuItemType,_MenuItem);
    typeFacade.setMinOccurs(0);
    typeFacade.setMaxOccursAsUnbounded();
    typeFacade.setNodeAsUnique(PpvPathMenuItem._Name);
    typeFacade.setDescription(menuItemType.getDescription());

  }

  /** {@inheritDoc} */
  @Override
  public void defineType_Domain(TypeTreeFacade typeFacade)
  {
    // The extensions class is set before any node is created. The three builders then run in
    // order, so the perspective schema is already included when the manager context tree is added.
    typeFacade.setSchemaExtensionsClassName(ManagerSchemaExtensions.class.getName());

    defineType_WizardContext(typeFacade);
    defineType_Perspective(typeFacade);
    defineType_ManagerContext(typeFacade);
  }


  /** {@inheritDoc} */
  @Override
  public void initializeAspectsToDump(List<Path> aspectsToDump)
  {
    // Appends the user info log key under the session context to the list the caller supplies.
    // Entries already in the list are kept.
    aspectsToDump.add(SessionContext.SESSION_CONTEXT_PATH.add(ToolConstants._userInfoLogKey));
  }


  
  
  /** {@inheritDoc} */
  @Override
  public void initializeUIConfiguration(UIConfigurationBuildFacade configurator)
  {
    // Most field components are wrapped in UIDecoratorOrchestraFieldVC around a manager
    // configuration. The label uses UIDecoratorOrchestraLabelVC, and description, status summary,
    // activable component and button are set without a wrapper.
    configurator.setValidationMessage(new UIDecoratorOrchestraFieldVC(new UIValidationMessageVC()));
    configurator.setLabel(new UIDecoratorOrchestraLabelVC(new UILabelManagerVC()));
    configurator.setDescription(new UIDescriptionManagerVC());
    configurator.setDisplayValue(new UIDecoratorOrchestraFieldVC(new UIDisplayValueManagerVC()));

    // Selection and association nodes are wrapped the same way as the input components below.
    configurator.setSelectionNode(new UIDecoratorOrchestraFieldVC(new UISelectionNodeManagerVC()));
    configurator.setAssociationNode(new UIDecoratorOrchestraFieldVC(new UISncManagerVC()));

    configurator.setTextInput(new UIDecoratorOrchestraFieldVC(new UITextInputManagerVC()));
    configurator.setTextArea(new UIDecoratorOrchestraFieldVC(new UITextAreaManagerVC()));
    configurator.setPasswordInput(new UIDecoratorOrchestraFieldVC(new UIPasswordInputManagerVC()));
    configurator.setDateInput(new UIDecoratorOrchestraFieldVC(new UIDateInputManagerVC()));

    configurator.setCheckBox(new UIDecoratorOrchestraFieldVC(new UICheckBoxManagerVC()));
    configurator.setCheckBoxGroup(new UIDecoratorOrchestraFieldVC(new UICheckBoxGroupManagerVC()));
    configurator.setColorPicker(new UIDecoratorOrchestraFieldVC(new UIColorPickerManagerVC()));
    configurator.setDropDownBox(new UIDecoratorOrchestraFieldVC(new UIDropDownBoxManagerVC()));
    configurator.setDropDownBoxMultiple(new UIDecoratorOrchestraFieldVC(new UIDropDownBoxMultipleManagerVC()));
    configurator.setRadioButton(new UIDecoratorOrchestraFieldVC(new UIRadioButtonManagerVC()));
    configurator.setRadioButtonGroup(new UIDecoratorOrchestraFieldVC(new UIRadioButtonGroupManagerVC()));

    // Facet enumeration and incremental search selectors get their own manager configurations
    // inside the same field wrapper.
    configurator.setFacetEnumeration(new UIDecoratorOrchestraFieldVC(new UIFECManagerVC()));
    configurator.setIncrementalSearchSelector(new UIDecoratorOrchestraFieldVC(new UIIncrementalSearchSelectorManagerVC()));

    configurator.setListComboBox(new UIDecoratorOrchestraFieldVC(new UIListComboBoxManagerVC()));
    configurator.setModelElementSelector(new UIDecoratorOrchestraFieldVC(new UIModelElementSelectorManagerVC()));
    configurator.setReadOnlyWithForcedValue(new UIDecoratorOrchestraFieldVC(new UIReadOnlyWithForcedValueManagerVC()));
    configurator.setStatusSummary(new UIStatusSummaryManagerVC());
    configurator.setActivableComponent(new UIActivableComponentManagerVC());
    configurator.setButton(new UIButtonManagerVC());

    configurator.setValidationMessage(new UIValidationMessageManagerVC());
  }


  /** {@inheritDoc} */
  @Override
  public void specificPostSetup(Module aModule) throws Exception
  {
    // System
    if(VM.getMode().isServletContainer())
    {
      // Documentation indexing starts on its own thread only when the VM runs in a servlet
      // container; in other modes no indexing thread is started here.
      SearchInDocumentation.startThreadForIndexing(aModule);
    }
  }



  /**
   * Stylesheets: with global resources, the skin sheet plus the single global CSS. Otherwise
   * either eleven separate skin sheets in raw mode or the skin sheet alone, followed by every
   * entry of CSS_List. In every case the computed CSS pane comes after the links.
   */
  public final void definePagesHeader(PagesHeaderBuildFacade aSetupFacade) throws ModuleException
  {
    if(isUsingGlobalResources())
    {
      aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/skin.css",ModuleAlias.CurrentWebApp);
      aSetupFacade.addStyleSheetLink(CommonStaticHTMLResources.CSS_GLOBAL, ModuleAlias.CurrentWebApp);
    }
    else
    {
      
      // Reached only when global resources are off. Raw mode always lands here, because
      // isUsingGlobalResources returns false whenever JS_YUI_MODE_RAW is true.
      if(JS_YUI_MODE_RAW)
      {
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/container.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/menu.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/button.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/calendar.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/slider.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/colorpicker.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/resize.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/layout.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/logger.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/tabview.css",ModuleAlias.CurrentWebApp);
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/treeview.css",ModuleAlias.CurrentWebApp);
      }
      else
      {
        aSetupFacade.addStyleSheetLink("../yui/assets/skins/sam/skin.css",ModuleAlias.CurrentWebApp);
      }

      // Runs after either skin choice, so the common CSS list always follows the skin sheets in
      // the page.
      for(String aCSS : CommonStaticHTMLResources.CSS_List)
      {
        aSetupFacade.addStyleSheetLink(aCSS,ModuleAlias.CurrentWebApp);
      }
    }

    // The computed CSS pane is added last, after every linked sheet, in both the global and the
    // per-file case.
    aSetupFacade.addPane(PaneName.Pane_ComputedCSS);

  }


  /** {@inheritDoc} */
  @Override
  public void definePagesBottom(PagesBottomBuildFacade aSetupFacade) throws ModuleException
  {

    // Assigned and read only in the else branch; the global branch links a single script and never
    // uses it.
    String[] jsToAdd;
    
    if ( isUsingGlobalResources() )
    {
      aSetupFacade.addJavaScriptLink(CommonStaticHTMLResources.JS_GLOBAL , ModuleAlias.CurrentWebApp);
      
    }
    else
    {
      
      if(JS_YUI_MODE_RAW)
      {
        // Raw mode selects the debug list, otherwise the minified list. For example, with the
        // property set, isUsingGlobalResources is false and each JS_List_Debug path is linked in
        // order.
        jsToAdd = CommonStaticHTMLResources.JS_List_Debug;
      }
      else
      {
        jsToAdd = CommonStaticHTMLResources.JS_List_min;
      }
      
      for(final String jsPath : jsToAdd)
      {
        aSetupFacade.addJavaScriptLink(jsPath, ModuleAlias.CurrentWebApp);
      }
    }
    
    
    // The two script panes declared in definePanes are inlined by file name after the libraries in
    // both branches.
    aSetupFacade.addJavaScriptInclusion(Pane_JS_LocalizedMessages.getFileName(),ModuleAlias.CurrentWebApp);
    aSetupFacade.addJavaScriptInclusion(Pane_JS_Constants.getFileName(),ModuleAlias.CurrentWebApp);

    
    
    // ebx_loader.js is linked after everything else, global or not.
    aSetupFacade.addJavaScriptLink("ebx_loader.js",ModuleAlias.CurrentWebApp);

  }


  /**
   * Checks in a fixed order: raw mode first, then the technical setting that disables global
   * resources, then the internal development environment. Only when none applies does it return
   * true. Example: property unset, setting not disabled and not internal development gives true;
   * property set gives false without reading the settings.
   */
  private boolean isUsingGlobalResources()
  {
    
    if(JS_YUI_MODE_RAW)
    {
      return false;
    }

    if( VM.getTechnicalSettings().isManagerGlobalResourceDisabled() )
    {
      return false;
    }
    
    if(VM.dev.isInternalDevelopmentEnvironment())
    {
      // In the internal development environment the answer comes from the helper below, which
      // returns false.
      return isInternalDevelopmentGlobalResourcesTest();
    }
    
    return true;
    
  }

  /**
   * Tells whether global resources are used in the internal development environment.
   */
  private boolean isInternalDevelopmentGlobalResourcesTest()
  {
    return false;
  }



  /** {@inheritDoc} */
  @Override
  public void frondEndDebugAfter(UIBuilder builder)
  {
    // Must run after frondEndDebugBefore, because it first closes the div that method opened and
    // then writes a script.
    builder.add_cr().add("</div>"); // close <div id=\"ebxFrondEndDebug\" style=\"display: none;\">
    builder.add_cr().add("<script>");
    // The script opens a popup at the process URL for frontEndDebug.html, given the same window
    // name as the hidden div's id, with fixed size and scrolling options.
    builder.add_cr().add("var ebxFrondEndDebugWindow = window.open(\"");
    builder.addHtmlURLForWebProcess("frontEndDebug.html");
    builder.add("\", \"ebxFrondEndDebug\", \"height=800, width=600, resizable=yes, scrollbars = yes\");");
    builder.add_cr().add("</script>");
  }



  /** {@inheritDoc} */
  @Override
  public void frondEndDebugBefore(UIBuilder builder)
  {
    // Opens the hidden debug div that frondEndDebugAfter closes; anything written between the two
    // calls ends up inside it.
    builder.add_cr();
    builder.add_cr().add("<div id=\"ebxFrondEndDebug\" style=\"display: none;\">");
  }


}
