/*
 * Renders a form for building a web component link and, through an Ajax callback, produces the
 * link URL and a preview button from the current form values. On initial display,
 * setupObjectContext loads the available services and their parameters through WcgInitializer and
 * registers a bean under OBJECT_KEY that holds every form field. setupDisplay makes this object
 * the pane, so writePane writes one row per field, and each widget calls ebx_wcg.generateLink
 * whenever its value changes. That client call reaches generateLink, which reads the bean's values
 * and configures a UIHttpManagerComponent. The three fields filled by initServices are shared
 * state: writePane and generateLink both read them, and only the initial-display branch assigns
 * them.
 */
package com.valbenia.manager.webcomponent.service;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.misc.LocaleUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.comparison.CompareFilter;
import com.valbenia.ui.FirstCallDisplay;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormGroupImpl;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIAtomicWidget;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceRequest;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Fields such as SESSION, LOCALE and OBJECT_KEY are used unqualified because they are inherited
 * from WcgConstants; the class acts both as the user service and as its own pane.
 */
public final class WcgService<S extends DataspaceEntitySelection>
    implements UserService<S>, UserServicePane, WcgConstants {

  /**
   * Attached to every widget's after-value-changed action in write(Path, UIAtomicWidget), so any
   * edit regenerates the link on the client.
   */
  private static final JsFunctionCall GENERATE_LINK = JsFunctionCall.on("ebx_wcg.generateLink");

  /**
   * Filled by initServices and handed to WcgObjectContextBuilder to define the bean's fields;
   * writePane and generateLink do not read it directly.
   */
  private List<UsdService> services;
  /**
   * All service parameters keyed by name; writePane iterates its values to write one row per
   * parameter, in the iteration order of the map the initializer returns.
   */
  private Map<String, WcgServiceParam> serviceParamsByName;
  /**
   * Each service's own parameter list, keyed by service name; used for the client row map and for
   * every lookup in getParamForService, where a service key with no entry makes get return null
   * and the stream call throw, which generateLink's catch reports as an error.
   */
  private Map<String, List<WcgServiceParam>> paramsByService;

  @Override
  public void setupObjectContext(UserServiceSetupObjectContext<S> aContext, UserServiceObjectContextBuilder aBuilder) {
    // Runs only on the first display; later requests reuse the fields and the bean registered
    // here. initServices must come first because buildObjectContext passes services and
    // serviceParamsByName to the builder.
    if (aContext.isInitialDisplay()) {
      initServices(aContext);
      buildObjectContext(aContext, aBuilder);
    }
  }

  /**
   * The initializer computes everything in initServices(), and the three getters are read only
   * after that call.
   */
  private void initServices(UserServiceRequest aRequest) {
    WcgInitializer initializer = new WcgInitializer(aRequest);
    initializer.initServices();

    services = initializer.getServices();
    serviceParamsByName = initializer.getServiceParamsByName();
    paramsByService = initializer.getParamsByService();
  }

  /**
   * The bean definition is registered under OBJECT_KEY before WcgObjectContextBuilder adds fields
   * to it; the pane writer and the Ajax handler later read values through that same key.
   */
  private void buildObjectContext(UserServiceRequest aRequest, UserServiceObjectContextBuilder aBuilder) {
    BeanDefinition def = aBuilder.createBeanDefinition();
    aBuilder.registerBean(OBJECT_KEY, def);
    WcgObjectContextBuilder objectContextBuilder =
        new WcgObjectContextBuilder(aRequest, def, services, serviceParamsByName);
    objectContextBuilder.buildObjectContext();
  }

  @Override
  public void setupDisplay(UserServiceSetupDisplayContext<S> aContext, UserServiceDisplayConfigurator aConfigurator) {
    // The contextual help URL comes from the manager component reference documentation link;
    // setContent(this) makes writePane the rendering callback.
    LinkToDocumentation link = LinksToDocumentationAdvanced.REFERENCES.MANAGER_COMPONENT_REF;
    String url = link.getURL(aConfigurator, aContext);
    aConfigurator.setURLForContextualHelp(url);

    aConfigurator.setContent(this);
  }

  @Override
  public void writePane(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter) {
    new Writer(aWriter).write();
  }

  /**
   * Holds the pane writer so the row-writing helpers can share it without passing it around.
   */
  private final class Writer {
    private final UserServicePaneWriter writer;

    public Writer(UserServicePaneWriter aWriter) {
      writer = aWriter;
    }

    public final void write() {
      // Selecting the bean first lets every relative Path below resolve against OBJECT_KEY's
      // fields.
      writer.setCurrentObject(OBJECT_KEY);

      // Passes the prefixed root path of the bean to the client script; the formatted path is
      // placed in a single-quoted JavaScript string without escaping.
      writer.addJS("ebx_wcg.setPathPrefix('" + writer.getPrefixedPath(Path.SELF).format() + "');");

      writer.add("<div id=\"ebx-wcg\">");
      writer.add("<div>");
      {
        // Opens the table layout that every form row and both groups sit in; it is closed by
        // endTableFormRow after the component parameters group.
        writer.startTableFormRow();

        // =========== SESSION ===========
        writeAsRadioButtonGroup(SESSION);
        // =========== USERNAME ===========
        write(USERNAME);
        // =========== PASSWORD ===========
        write(PASSWORD);
        // =========== REDIRECTION_URL ===========
        write(REDIRECTION_URL);
        // =========== LOCALE ===========
        writeAsDropDownList(LOCALE);
        // =========== VIEW_TYPE ===========
        writeAsRadioButtonGroup(VIEW_TYPE);
        // =========== PERSPECTIVE_NAME ===========
        write(PERSPECTIVE_NAME);
        // =========== PERSPECTIVE_ACTION_ID ===========
        write(PERSPECTIVE_ACTION_ID);
        // =========== PERSPECTIVE_ACTION_NAME ===========
        write(PERSPECTIVE_ACTION_NAME);
        // =========== SERVICE ===========
        writeAsComboBox(SERVICE);

        // One expanded group with a row for every parameter of every service; a parameter with a
        // non-empty nomenclature becomes a drop-down list, and any other becomes a text box.
        UIFormGroupImpl serviceParametersGroup = new UIFormGroupImpl(
            new UIFormLabelSpec(UiMessages.get_Wcg_Group_ServiceParameters()));
        serviceParametersGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
        writer.startFormGroup(serviceParametersGroup);
        for (WcgServiceParam param : serviceParamsByName.values()) {
          if (!param.getNomenclature().isEmpty()) {
            writeAsDropDownList(param.getPath());
          } else {
            write(param.getPath());
          }
        }
        writer.endFormGroup();

        // Groups the options that generateLink applies only outside the perspective case (page
        // size, feature visibility) together with the work item start and close button options.
        UIFormGroupImpl componentParametersGroup = new UIFormGroupImpl(
            new UIFormLabelSpec(UiMessages.get_Wcg_Group_ComponentParameters()));
        componentParametersGroup.setDisplayMode(UIFormGroup.DisplayMode.EXPANDED);
        writer.startFormGroup(componentParametersGroup);
        // =========== PAGE_SIZE ===========
        write(PAGE_SIZE);
        // =========== START_WORK_ITEM ===========
        writeAsRadioButtonGroup(START_WORK_ITEM);
        // =========== CLOSE_BUTTON ===========
        writeAsDropDownList(CLOSE_BUTTON);
        // =========== DATASET_FEATURES_TYPE ===========
        writeAsRadioButtonGroup(DATASET_FEATURES_TYPE);
        // =========== DATASET_FEATURES_VALUES ===========
        writeAsCheckBoxGroup(DATASET_FEATURES_VALUES);
        // =========== VIEW_FEATURES_TYPE ===========
        writeAsRadioButtonGroup(VIEW_FEATURES_TYPE);
        // =========== VIEW_FEATURES_VALUES ===========
        writeAsCheckBoxGroup(VIEW_FEATURES_VALUES);
        // =========== RECORD_FEATURES_TYPE ===========
        writeAsRadioButtonGroup(RECORD_FEATURES_TYPE);
        // =========== RECORD_FEATURES_VALUES ===========
        writeAsCheckBoxGroup(RECORD_FEATURES_VALUES);
        writer.endFormGroup();

        writer.endTableFormRow();
      }
      // Empty container with id ebx-wcg-result, written for the client script; nothing on the
      // server fills it.
      writer.add("<div id=\"ebx-wcg-result\"></div>");

      // The returned URL routes each Ajax request to generateLink, which then sees the values the
      // form currently holds in the bean.
      String generateLinkUrl = writer.getURLForAjaxRequest((aAjaxContext, aAjaxResponse) -> {
        generateLink(aAjaxContext, aAjaxResponse);
      });
      writer.addJS_cr("ebx_wcg.registerAjaxCallback('generateLink', '" + generateLinkUrl + "');");
      // Emits a JavaScript object literal mapping each service name to its parameter row ids; for
      // service A with parameters p1 and p2 the output is {'A': ['ebx-row-p1','ebx-row-p2'],},
      // with a comma left after every array.
      writer.addJS_cr("ebx_wcg.registerServiceParameters({");
      for (Map.Entry<String, List<WcgServiceParam>> entry : paramsByService.entrySet()) {
        final String serviceName = entry.getKey();
        // Row ids follow the pattern "ebx-row-<last path step>", matching the ids set on the
        // service parameter rows. Service and parameter names are inserted into single-quoted
        // JavaScript without escaping.
        writer.addJS_cr("'" + serviceName + "': [");
        // The flag writes a comma before every id except the first, so the array has no leading
        // comma.
        boolean isFirst = true;
        for (WcgServiceParam param : entry.getValue()) {
          if (isFirst) {
            isFirst = false;
          } else {
            writer.addJS(",");
          }
          writer.addJS_cr("'ebx-row-" + param.getPath().getLastStep().format() + "'");
        }
        writer.addJS_cr("],");
      }
      writer.addJS_cr("});");

      // Generates the link once at load, so a result appears before the user edits any field.
      writer.addJS_cr("ebx_wcg.generateLink();");

      writer.add("</div>");
      writer.add("</div>");
    }

    /**
     * Common path for every row: the row id is "ebx-row-" plus the last path step, so a field at
     * /x/pageSize gets "ebx-row-pageSize", the same form the service parameter map above uses.
     */
    private void write(Path aPath, UIAtomicWidget aWidget) {
      final UIFormRow row = writer.newFormRow(aPath);
      row.setRowId("ebx-row-" + aPath.getLastStep().format());
      writer.startFormRow(row);
      aWidget.setActionOnAfterValueChanged(GENERATE_LINK);
      writer.addWidget(aWidget);
      writer.endFormRow();
    }

    /**
     * The plain variant uses a text box; the helpers below differ only in the widget they create
     * for the path.
     */
    private void write(Path aPath) {
      write(aPath, writer.newTextBox(aPath));
    }

    private void writeAsRadioButtonGroup(Path aPath) {
      write(aPath, writer.newRadioButtonGroup(aPath));
    }

    private void writeAsDropDownList(Path aPath) {
      write(aPath, writer.newDropDownList(aPath));
    }

    private void writeAsComboBox(Path aPath) {
      write(aPath, writer.newComboBox(aPath));
    }

    private void writeAsCheckBoxGroup(Path aPath) {
      write(aPath, writer.newCheckBoxGroup(aPath));
    }
  }

  /**
   * No form-level validation is done; errors from bad values come out of generateLink instead.
   */
  @Override
  public void validate(UserServiceValidateContext<S> aContext) {
    // nothing to do
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<S> aContext,
      UserServiceEventOutcome anEventOutcome) {
    // Events pass through unchanged, so the platform's default outcome handling applies.
    return anEventOutcome;
  }

  @SuppressWarnings("squid:S1192") // string can be shared
  private void generateLink(UserServiceAjaxContext aContext, UserServiceAjaxResponse aResponse) {
    try {
      ValueContext valueContext = aContext.getValueContext(OBJECT_KEY);

      final String sessionType = (String) valueContext.getValue(SESSION);

      final UserServiceWriter writer = aResponse.getWriter();

      // Any session value other than the ROOT name, null included, creates a builder for a
      // sub-session.
      final UIHttpManagerComponent builder =
          SessionType.ROOT.name().equals(sessionType)
              ? writer.createWebComponentForRootSession()
              : writer.createWebComponentForSubSession();

      // Credentials and locale apply only to root sessions. The password is passed as read, even
      // when empty, as long as the username is not empty.
      if (SessionType.ROOT.name().equals(sessionType)) {
        final String username = (String) valueContext.getValue(USERNAME);
        final String password = (String) valueContext.getValue(PASSWORD);
        if (StringUtils.isNotEmpty(username)) {
          builder.setUserLoginPassword(username, password);
        }
        final String locale = (String) valueContext.getValue(LOCALE);
        if (StringUtils.isNotEmpty(locale)) {
          builder.setLocale(LocaleUtils.parseLocale(locale));
        }
      }

      // ViewType.valueOf throws when the value is null or is not a constant name, and the catch
      // below then reports it.
      final ViewType viewType = ViewType.valueOf((String) valueContext.getValue(VIEW_TYPE));
      // The perspective branch needs both a root session and the PERSPECTIVE view type; a
      // sub-session with PERSPECTIVE falls through to the service branch.
      final boolean isPerspective = SessionType.ROOT.name().equals(sessionType) && viewType == ViewType.PERSPECTIVE;

      if (!isPerspective) {
        String service = (String) valueContext.getValue(SERVICE);
        if (StringUtils.isNotEmpty(service)) {
          builder.setService(ServiceKey.parse(service));
          // The service key is set first, then its selection and parameters are added from the
          // same SERVICE value.
          configureLinkForService(valueContext, builder);
        }
        final Integer pageSize = (Integer) valueContext.getValue(PAGE_SIZE);
        if (pageSize != null) {
          builder.setPageSize(pageSize);
        }
        // getActualFeatureType rewrites selection types that have no values; for example,
        // SHOW_SELECTION with nothing checked hides every dataset feature.
        final String datasetFeaturesType = (String) valueContext.getValue(DATASET_FEATURES_TYPE);
        if (StringUtils.isNotEmpty(datasetFeaturesType)) {
          @SuppressWarnings("unchecked")
          List<String> datasetFeaturesValues = (List<String>) valueContext.getValue(DATASET_FEATURES_VALUES);
          final FeatureType realFeatureType = getActualFeatureType(datasetFeaturesType, datasetFeaturesValues);
          switch (realFeatureType) {
            case HIDE_ALL:
              builder.hideAllDataSetFeatures();
              break;
            case HIDE_SELECTION:
              builder.hideDataSetFeatures(datasetFeaturesValues);
              break;
            case SHOW_ALL:
              builder.showAllDataSetFeatures();
              break;
            case SHOW_SELECTION:
              builder.showDataSetFeatures(datasetFeaturesValues);
              break;
          }
        }
        // Same normalisation and dispatch as the dataset features, applied to view features.
        final String viewFeaturesType = (String) valueContext.getValue(VIEW_FEATURES_TYPE);
        if (StringUtils.isNotEmpty(viewFeaturesType)) {
          @SuppressWarnings("unchecked")
          List<String> viewFeaturesValues = (List<String>) valueContext.getValue(VIEW_FEATURES_VALUES);
          final FeatureType realFeatureType = getActualFeatureType(viewFeaturesType, viewFeaturesValues);
          switch (realFeatureType) {
            case HIDE_ALL:
              builder.hideAllViewFeatures();
              break;
            case HIDE_SELECTION:
              builder.hideViewFeatures(viewFeaturesValues);
              break;
            case SHOW_ALL:
              builder.showAllViewFeatures();
              break;
            case SHOW_SELECTION:
              builder.showViewFeatures(viewFeaturesValues);
              break;
          }
        }
        // Same normalisation and dispatch again, applied to record features.
        final String recordFeaturesType = (String) valueContext.getValue(RECORD_FEATURES_TYPE);
        if (StringUtils.isNotEmpty(recordFeaturesType)) {
          @SuppressWarnings("unchecked")
          List<String> recordFeaturesValues = (List<String>) valueContext.getValue(RECORD_FEATURES_VALUES);
          final FeatureType realFeatureType = getActualFeatureType(recordFeaturesType, recordFeaturesValues);
          switch (realFeatureType) {
            case HIDE_ALL:
              builder.hideAllRecordFeatures();
              break;
            case HIDE_SELECTION:
              builder.hideRecordFeatures(recordFeaturesValues);
              break;
            case SHOW_ALL:
              builder.showAllRecordFeatures();
              break;
            case SHOW_SELECTION:
              builder.showRecordFeatures(recordFeaturesValues);
              break;
          }
        }
      } else {
        // The action id and the action name are read only when a perspective name is set, and the
        // action name is selected within that perspective.
        final String perspectiveName = (String) valueContext.getValue(PERSPECTIVE_NAME);
        if (StringUtils.isNotEmpty(perspectiveName)) {
          builder.selectPerspective(perspectiveName);
          final String perspectiveActionId = (String) valueContext.getValue(PERSPECTIVE_ACTION_ID);
          if (StringUtils.isNotEmpty(perspectiveActionId)) {
            UIHttpManagerComponentBridge.setPerspectiveActionID(builder, perspectiveActionId);
          }
          final String perspectiveActionName = (String) valueContext.getValue(PERSPECTIVE_ACTION_NAME);
          if (StringUtils.isNotEmpty(perspectiveActionName)) {
            builder.selectPerspectiveAction(perspectiveName, perspectiveActionName);
          }
        }
      }
      // The close button, redirection URL and work item start apply in both the perspective and
      // the service cases.
      final String closeButton = (String) valueContext.getValue(CLOSE_BUTTON);
      if (StringUtils.isNotEmpty(closeButton)) {
        builder.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.parse(closeButton));
      }
      final String redirectionUrl = (String) valueContext.getValue(REDIRECTION_URL);
      if (StringUtils.isNotEmpty(redirectionUrl)) {
        builder.setRedirectionURI(redirectionUrl);
      }
      final Boolean startWorkItem = (Boolean) valueContext.getValue(START_WORK_ITEM);
      if (startWorkItem != null) {
        UIHttpManagerComponentBridge.setStartingWorkItem(startWorkItem, builder);
      }

      // The platform's preview button supplies its label, layout and icon to a new button that
      // runs ebx_wcg.preview(); its original JavaScript command is registered below as the preview
      // callback.
      final UIButtonSpecJSAction buttonToCopy = writer.buildButtonPreview(builder);
      final UIButtonSpec buttonSpec =
          new UIButtonSpecJSAction(buttonToCopy.getLabel(), "ebx_wcg.preview();");
      buttonSpec.setButtonLayout(buttonToCopy.getButtonLayout());
      buttonSpec.setButtonIcon(buttonToCopy.getButtonIcon());
      writer.addButton(buttonSpec);

      // The URL is escaped for a double-quoted JavaScript string, resolved on the client with
      // ebx_resolvePermalink, and set as the text of a read-only textarea.
      String url = builder.getURIWithParameters();
      writer.add("<textarea id=\"ebx-wcg-preview\" readonly=\"readonly\"></textarea>");
      writer.addJS("document.getElementById('ebx-wcg-preview').textContent = ebx_resolvePermalink(\""
          + ValueToHTMLEscaping.JS_WITH_DOUBLE_QUOTES.escape(url) + "\");");
      writer.addJS("ebx_wcg.setPreviewCallback(function() {")
          .addJS(buttonToCopy.getJavaScriptCommand())
          .addJS_cr("});");
    } catch (Exception e) {
      aResponse.addError(e.getMessage());
    }
  }

  /**
   * Only the two selection types can change: HIDE_SELECTION with null or no values becomes
   * SHOW_ALL, since nothing is hidden, and SHOW_SELECTION with null or no values becomes HIDE_ALL,
   * since nothing is shown. Every other type comes back as parsed, and an unknown string makes
   * valueOf throw.
   */
  private FeatureType getActualFeatureType(String featureTypeString,
      List<String> featuresValues) {
    final FeatureType featureType = FeatureType.valueOf(featureTypeString);
    switch (featureType) {
      case HIDE_SELECTION:
        if (featuresValues == null || featuresValues.isEmpty()) {
          return FeatureType.SHOW_ALL;
        }
        break;
      case SHOW_SELECTION:
        if (featuresValues == null || featuresValues.isEmpty()) {
          return FeatureType.HIDE_ALL;
        }
        break;
    }
    return featureType;
  }

  /**
   * Applies the selection first, then each remaining service parameter, then the special
   * parameters scope, tracking info, view publication and first-call display.
   */
  private void configureLinkForService(ValueContext valueContext, UIHttpManagerComponent builder) {
    final String serviceKey = (String) valueContext.getValue(SERVICE);

    // Resolves a parameter name to its value within the chosen service; it yields null when that
    // service has no such parameter.
    Function<String, String> getParam = getParamForService(valueContext, serviceKey);

    // The compare service selects two entities, while every other service selects at most one.
    if ("@compare".equals(serviceKey)) {
      //compare service
      configureSelectForCompare(valueContext, builder, serviceKey);
    } else {
      //other services
      configureSelect(valueContext, builder, serviceKey);
    }

    // Branch, version, instance and path style parameters are skipped here because the
    // configureSelect methods above already consumed them.
    final List<String> specialSelectParams = Arrays.asList(SpecialServiceParams.selectParams);
    paramsByService.get(serviceKey).stream().filter(param -> !specialSelectParams.contains(param.getName()))
        .forEach(aParam -> {
          final String param = aParam.getName();
          final String value = getParam.apply(param);
          // Special names map to builder setters, which are called only for non-empty values;
          // firstCallDisplayPredicate is skipped because it is read together with
          // firstCallDisplay; every other parameter is added as a local parameter, even when its
          // value is null.
          if (SpecialServiceParams.scope.equals(param)) {
            if (StringUtils.isNotEmpty(value)) {
              builder.setScope(UIHttpManagerComponent.Scope.parse(value));
            }
          } else if (SpecialServiceParams.trackingInfo.equals(param)) {
            if (StringUtils.isNotEmpty(value)) {
              builder.setTrackingInfo(value);
            }
          } else if (SpecialServiceParams.viewPublication.equals(param)) {
            if (StringUtils.isNotEmpty(value)) {
              builder.setViewPublication(value);
            }
          } else if (SpecialServiceParams.firstCallDisplay.equals(param)) {
            if (StringUtils.isNotEmpty(value)) {
              // VIEW opens the view; any other constant opens a record chosen by the
              // firstCallDisplayPredicate value, which may be null.
              if (FirstCallDisplayType.VIEW == FirstCallDisplayType.valueOf(value)) {
                builder.setFirstCallDisplay(FirstCallDisplay.view);
              } else {
                final String firstCallDisplayPredicate1 = getParam.apply("firstCallDisplayPredicate");
                builder.setFirstCallDisplayRecord(firstCallDisplayPredicate1);
              }
            }
          } else if ("firstCallDisplayPredicate".equals(param)) {
            //already handled
          } else {
            UIHttpManagerComponentBridge.addLocalParameterValue(builder, param, value);
          }
        });

    // Repeats the four special settings from direct lookups; for a service without one of these
    // parameters getParam returns null, and that setting is skipped.
    final String scope = getParam.apply(SpecialServiceParams.scope);
    if (StringUtils.isNotEmpty(scope)) {
      builder.setScope(UIHttpManagerComponent.Scope.parse(scope));
    }
    final String trackingInfo = getParam.apply(SpecialServiceParams.trackingInfo);
    if (StringUtils.isNotEmpty(trackingInfo)) {
      builder.setTrackingInfo(trackingInfo);
    }
    final String viewPublication = getParam.apply(SpecialServiceParams.viewPublication);
    if (StringUtils.isNotEmpty(viewPublication)) {
      builder.setViewPublication(viewPublication);
    }
    final String firstCallDisplayType = getParam.apply(SpecialServiceParams.firstCallDisplay);
    if (StringUtils.isNotEmpty(firstCallDisplayType)) {
      if (FirstCallDisplayType.VIEW == FirstCallDisplayType.valueOf(firstCallDisplayType)) {
        builder.setFirstCallDisplay(FirstCallDisplay.view);
      } else {
        final String firstCallDisplayPredicate = getParam.apply("firstCallDisplayPredicate");
        builder.setFirstCallDisplayRecord(firstCallDisplayPredicate);
      }
    }
  }

  /**
   * A non-empty branch wins over a version: branch "B1" with version "V1" selects BRANCH and B1.
   * The type is passed on to select as its enum name.
   */
  private void configureSelect(ValueContext valueContext, UIHttpManagerComponent builder, String serviceName) {
    Function<String, String> getParam = getParamForService(valueContext, serviceName);

    final String branch = getParam.apply(SpecialServiceParams.branch);
    final String version = getParam.apply(SpecialServiceParams.version);
    final String instance = getParam.apply(SpecialServiceParams.instance);
    final String path = getParam.apply(SpecialServiceParams.xpath);

    String branchType = null;
    String branchOrVersion = null;
    if (StringUtils.isNotEmpty(branch)) {
      branchType = BranchType.BRANCH.name();
      branchOrVersion = branch;
    } else if (StringUtils.isNotEmpty(version)) {
      branchType = BranchType.VERSION.name();
      branchOrVersion = version;
    }

    select(builder, branchType, branchOrVersion, instance, path);
  }

  /**
   * Resolves both sides with the same branch-over-version precedence, then narrows the selection
   * only as far as both sides allow.
   */
  private void configureSelectForCompare(ValueContext valueContext, UIHttpManagerComponent builder, String serviceName) {
    Function<String, String> getParam = getParamForService(valueContext, serviceName);

    final String sBranch = getParam.apply(SpecialServiceParams.branch);
    final String sVersion = getParam.apply(SpecialServiceParams.version);
    final String sInstance = getParam.apply(SpecialServiceParams.instance);
    final String sPath = getParam.apply(SpecialServiceParams.xpath);
    final String sCompareBranch = getParam.apply(SpecialServiceParams.compareBranch);
    final String sCompareVersion = getParam.apply(SpecialServiceParams.compareVersion);
    final String sCompareInstance = getParam.apply(SpecialServiceParams.compareInstance);
    final String sComparePath = getParam.apply(SpecialServiceParams.compareXpath);

    BranchType branchType = null;
    String branchOrVersion = null;
    if (StringUtils.isNotEmpty(sBranch)) {
      branchType = BranchType.BRANCH;
      branchOrVersion = sBranch;
    } else if (StringUtils.isNotEmpty(sVersion)) {
      branchType = BranchType.VERSION;
      branchOrVersion = sVersion;
    }

    BranchType compareBranchType = null;
    String compareBranchOrVersion = null;
    if (StringUtils.isNotEmpty(sCompareBranch)) {
      compareBranchType = BranchType.BRANCH;
      compareBranchOrVersion = sCompareBranch;
    } else if (StringUtils.isNotEmpty(sCompareVersion)) {
      compareBranchType = BranchType.VERSION;
      compareBranchOrVersion = sCompareVersion;
    }

    HomeKey homeKey = null;
    if (StringUtils.isNotEmpty(branchOrVersion)) {
      if (branchType == BranchType.BRANCH) {
        homeKey = HomeKey.forBranchName(branchOrVersion);
      } else {
        homeKey = HomeKey.forVersionName(branchOrVersion);
      }
    }
    HomeKey compareHomeKey = null;
    if (StringUtils.isNotEmpty(compareBranchOrVersion)) {
      if (compareBranchType == BranchType.BRANCH) {
        compareHomeKey = HomeKey.forBranchName(compareBranchOrVersion);
      } else {
        compareHomeKey = HomeKey.forVersionName(compareBranchOrVersion);
      }
    }
    final AdaptationName instanceRef = StringUtils.isEmpty(sInstance) ? null : AdaptationName.forName(sInstance);
    final AdaptationName compareInstanceRef = StringUtils.isEmpty(sCompareInstance) ? null : AdaptationName.forName(sCompareInstance);
    final String path = StringUtils.isEmpty(sPath) ? "" : sPath;
    final String comparePath = StringUtils.isEmpty(sComparePath) ? "" : sComparePath;

    // Nothing is selected unless both homes resolve. With both instances, the paths are used only
    // if both are non-empty; otherwise both sides drop to the instance level. If either instance
    // is missing, only the homes are compared, even when one instance is given.
    if (homeKey != null && compareHomeKey != null) {
      if (instanceRef != null && compareInstanceRef != null) {
        if (StringUtils.isNotEmpty(path) && StringUtils.isNotEmpty(comparePath)) {
          builder.select(homeKey, instanceRef, path);
          builder.compareSelectionWithEntity(compareHomeKey, compareInstanceRef, comparePath);
        } else {
          builder.selectInstance(homeKey, instanceRef);
          builder.compareSelectionWithEntity(compareHomeKey, compareInstanceRef, null);
        }
      } else {
        builder.selectHome(homeKey);
        builder.compareSelectionWithEntity(compareHomeKey, null, null);
      }
    }

    // Checked only for null, not emptiness, so an empty string still reaches CompareFilter.parse.
    final String compareFilter = getParam.apply(SpecialServiceParams.compareFilter);
    if (compareFilter != null) {
      builder.setCompareFilter(CompareFilter.parse(compareFilter));
    }
  }

  /**
   * Finds the service's parameter with this name and reads its bean value as a String; the result
   * is null when no parameter matches or its value is null, and with duplicate names findAny may
   * pick any of them.
   */
  private String getParamForService(ValueContext valueContext, String serviceName, String paramName) {
    return paramsByService.get(serviceName).stream()
        .filter(param -> param.getName().equals(paramName))
        .findAny()
        .map(param -> (String) valueContext.getValue(param.getPath()))
        .orElse(null);
  }
  /**
   * Fixes the value context and service; the lambda's argument is used as the parameter name in
   * the three-argument lookup.
   */
  private Function<String, String> getParamForService(ValueContext valueContext, String serviceName) {
    return aServiceName -> getParamForService(valueContext, serviceName, aServiceName);
  }

  /**
   * An empty branch type defaults to BRANCH. With no home key nothing is selected. A path is used
   * only when an instance is also given, and otherwise the selection stops at the instance or the
   * home.
   */
  private static void select(UIHttpManagerComponent builder, String aBranchType, String aBranch, String anInstance, String aPath) {
    final BranchType branchType =
        StringUtils.isEmpty(aBranchType) ? BranchType.BRANCH : BranchType.valueOf(aBranchType);
    HomeKey homeKey = null;
    if (StringUtils.isNotEmpty(aBranch)) {
      if (branchType == BranchType.BRANCH) {
        homeKey = HomeKey.forBranchName(aBranch);
      } else {
        homeKey = HomeKey.forVersionName(aBranch);
      }
    }
    final AdaptationName instanceRef = StringUtils.isEmpty(anInstance) ? null : AdaptationName.forName(anInstance);
    final String path = StringUtils.isEmpty(aPath) ? "" : aPath;

    if (homeKey != null) {
      if (instanceRef != null) {
        if (StringUtils.isNotEmpty(path)) {
          builder.select(homeKey, instanceRef, path);
        } else {
          builder.selectInstance(homeKey, instanceRef);
        }
      } else {
        builder.selectHome(homeKey);
      }
    }
  }
}
