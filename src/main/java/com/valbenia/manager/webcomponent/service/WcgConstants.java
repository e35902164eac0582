/*
 * Holds the shared constants of the web component generator service: Path constants parsed from
 * plain names, enumerations that carry a localized label, and the sets of services, service keys
 * and request parameter names that need special handling. The nested types hold only static data.
 * WcgInitializer implements this interface so it can use these names unqualified. It filters the
 * offered services through the SpecialServices sets and sorts its parameters by
 * SpecialServiceParams.ordered.
 */
package com.valbenia.manager.webcomponent.service;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslAssociationAttach;
import com.valbenia.ui.service.definition.builtin.UslAssociationDetach;
import com.valbenia.ui.service.definition.builtin.UslAssociationMove;
import com.valbenia.ui.service.definition.builtin.UslHierarchyEditJoinRecord;
import com.valbenia.ui.service.definition.builtin.UslHierarchyMassMove;
import com.valbenia.ui.service.definition.builtin.UslInherit;
import com.valbenia.ui.service.definition.builtin.UslMassDelete;
import com.valbenia.ui.service.definition.builtin.UslMassUpdate;
import com.valbenia.ui.service.definition.builtin.UslOverwrite;
import com.valbenia.ui.service.definition.builtin.UslReplication;
import com.valbenia.ui.service.definition.builtin.UslSncEditJoinRecord;
import com.valbenia.ui.service.definition.builtin.UslTreeOptimizeAndRefactor;
import com.valbenia.userservice.ObjectKey;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Package-private, so only classes in this package can implement it or read its constants; every
 * field is implicitly public static final.
 */
interface WcgConstants {

  /**
   * A single object key named "OBJ", shared by every user of this interface rather than created
   * per request.
   */
  ObjectKey OBJECT_KEY = ObjectKey.forName("OBJ");

  /**
   * Each Path below is parsed once from a single-segment name when the interface is initialized,
   * so the name string and the constant's use must stay in step.
   */
  Path SESSION = Path.parse("session");

  Path USERNAME = Path.parse("username");

  Path PASSWORD = Path.parse("password");

  Path VIEW_TYPE = Path.parse("viewType");

  Path SERVICE = Path.parse("service");

  Path PERSPECTIVE_NAME = Path.parse("perspectiveName");

  Path PERSPECTIVE_ACTION_ID = Path.parse("perspectiveActionId");

  Path PERSPECTIVE_ACTION_NAME = Path.parse("perspectiveActionName");

  Path PAGE_SIZE = Path.parse("pageSize");

  Path START_WORK_ITEM = Path.parse("startWorkItem");

  Path LOCALE = Path.parse("locale");

  Path CLOSE_BUTTON = Path.parse("closeButton");

  Path REDIRECTION_URL = Path.parse("redirectionUrl");

  Path DATASET_FEATURES_TYPE = Path.parse("datasetFeaturesType");

  Path DATASET_FEATURES_VALUES = Path.parse("datasetFeaturesValues");

  Path VIEW_FEATURES_TYPE = Path.parse("viewFeaturesType");

  Path VIEW_FEATURES_VALUES = Path.parse("viewFeaturesValues");

  Path RECORD_FEATURES_TYPE = Path.parse("recordFeaturesType");

  Path RECORD_FEATURES_VALUES = Path.parse("recordFeaturesValues");

  /**
   * Common contract for the enumerations below, so any of them can be turned into a value and
   * label pair; WcgInitializer.enumerableToNomenclatureItemValue formats the label in the session
   * locale.
   */
  interface Enumerable {

    String getValue();

    UserMessage getLabel();
  }

  /**
   * getValue returns the constant name, so SUB yields "SUB"; renaming a constant changes the
   * stored value.
   */
  enum SessionType implements Enumerable {
    SUB(UiMessages.get_Wcg_Param_SessionType_Enum_Sub()),
    ROOT(UiMessages.get_Wcg_Param_SessionType_Enum_Root());

    private final UserMessage label;

    SessionType(UserMessage aLabel) {
      this.label = aLabel;
    }

    @Override
    public UserMessage getLabel() {
      return label;
    }

    @Override
    public String getValue() {
      return this.name();
    }
  }

  /**
   * Same pattern as SessionType: value is the constant name, label comes from UiMessages.
   */
  enum ViewType implements Enumerable {
    SERVICE(UiMessages.get_Wcg_Param_ViewType_Enum_Service()),
    PERSPECTIVE(UiMessages.get_Wcg_Param_ViewType_Enum_Perspective());

    private final UserMessage label;

    ViewType(UserMessage aLabel) {
      this.label = aLabel;
    }

    @Override
    public UserMessage getLabel() {
      return label;
    }

    @Override
    public String getValue() {
      return this.name();
    }
  }

  /**
   * Unlike its siblings it has no label and does not implement Enumerable, so it cannot be fed to
   * enumerableToNomenclatureItemValue.
   */
  enum BranchType {
    BRANCH,
    VERSION
  }

  /**
   * WcgInitializer lists these two constants, in declaration order, as the choice list of the
   * first call display parameter.
   */
  enum FirstCallDisplayType implements Enumerable {
    VIEW(UiMessages.get_Wcg_Param_FirstCallDisplayType_Enum_View()),
    RECORD(UiMessages.get_Wcg_Param_FirstCallDisplayType_Enum_Record());

    private final UserMessage label;

    FirstCallDisplayType(UserMessage aLabel) {
      this.label = aLabel;
    }

    @Override
    public UserMessage getLabel() {
      return label;
    }

    @Override
    public String getValue() {
      return this.name();
    }
  }

  /**
   * Four values combining hide or show with all or selection; the value strings are the constant
   * names, such as "SHOW_SELECTION".
   */
  enum FeatureType implements Enumerable {
    HIDE_ALL(UiMessages.get_Wcg_Param_FeatureType_Enum_HideAll()),
    HIDE_SELECTION(UiMessages.get_Wcg_Param_FeatureType_Enum_HideSelection()),
    SHOW_ALL(UiMessages.get_Wcg_Param_FeatureType_Enum_ShowAll()),
    SHOW_SELECTION(UiMessages.get_Wcg_Param_FeatureType_Enum_ShowSelection());

    private final UserMessage label;

    FeatureType(UserMessage aLabel) {
      this.label = aLabel;
    }

    @Override
    public UserMessage getLabel() {
      return label;
    }

    @Override
    public String getValue() {
      return this.name();
    }
  }

  interface SpecialServices {

    /**
     * Literal service identifiers kept as plain strings, not ServiceKey objects.
     */
    String compare = "@compare";
    String accessData = "@default";

    /**
     * Matched against service.getClass() with exact class equality in WcgInitializer.getServices,
     * so a subclass of a listed class is not excluded; the HashSet keeps each class once even when
     * it is listed twice.
     */
    Collection<Class<?>> excludedServices =
        Collections.unmodifiableSet(
            new HashSet<>(
                Arrays.asList(
                    UslAssociationAttach.class,
                    UslAssociationDetach.class,
                    UslAssociationMove.class,
                    UslHierarchyEditJoinRecord.class,
                    UslSncEditJoinRecord.class,
                    UslHierarchyMassMove.class,
                    UslInherit.class,
                    UslMassDelete.class,
                    UslOverwrite.class,
                    UslReplication.class,
                    UslTreeOptimizeAndRefactor.class,
                    UslMassUpdate.class,
                    UslOverwrite.class)));

    /**
     * Drops the generator's own dataspace and dataset services from the list it offers.
     */
    Collection<ServiceKey> excludedServiceKeys =
        Collections.unmodifiableSet(
            new HashSet<>(
                Arrays.asList(
                    ServiceKeyInternal.WEB_COMPONENT_GENERATOR_ON_DATASPACE,
                    ServiceKeyInternal.WEB_COMPONENT_GENERATOR_ON_DATASET)));
  }

  /**
   * Parameter names, mostly taken from UIHttpConstants so they match what the HTTP layer reads.
   */
  interface SpecialServiceParams {

    String service = UIHttpConstants.PNAME_SERVICE;
    String scope = UIHttpConstants.PNAME_SCOPE;
    String trackingInfo = UIHttpConstants.PNAME_TRACKING_INFO;

    String viewPublication = UIHttpConstants.PNAME_VIEWPUBLICATION;

    String firstCallDisplay = UIHttpConstants.PNAME_FIRST_CALL_DISPLAY;

    /**
     * The only name here not taken from UIHttpConstants; WcgInitializer adds it as a synthetic
     * companion of firstCallDisplay.
     */
    String firstCallDisplayPredicate = "firstCallDisplayPredicate";
    String branch = UIHttpConstants.PNAME_BRANCH;
    String version = UIHttpConstants.PNAME_VERSION;
    String instance = UIHttpConstants.PNAME_INSTANCE;
    String xpath = UIHttpConstants.PNAME_XPATH;
    /**
     * The four compare names are the selection names with COMPARE_PREFIX prepended, so changing
     * branch, version, instance or xpath also changes its compare counterpart.
     */
    String compareBranch = UIHttpConstants.COMPARE_PREFIX + branch;
    String compareVersion = UIHttpConstants.COMPARE_PREFIX + version;
    String compareInstance = UIHttpConstants.COMPARE_PREFIX + instance;
    String compareXpath = UIHttpConstants.COMPARE_PREFIX + xpath;
    String compareFilter = UIHttpConstants.PNAME_COMPARE_FILTER;

    /**
     * Groups the parameters that locate data: the four selection names, their compare forms, and
     * the compare filter.
     */
    String[] selectParams =
        new String[] {
          branch,
          version,
          instance,
          xpath,
          compareBranch,
          compareVersion,
          compareInstance,
          compareXpath,
          compareFilter,
        };

    /**
     * Sort key for WcgInitializer.getServiceParamsByName: a parameter's position here is its rank,
     * so service sorts first and trackingInfo last. Names absent from this list sort after all of
     * these.
     */
    List<String> ordered =
        Arrays.asList(
            service,
            branch,
            version,
            instance,
            xpath,
            compareBranch,
            compareVersion,
            compareInstance,
            compareXpath,
            compareFilter,
            viewPublication,
            firstCallDisplay,
            firstCallDisplayPredicate,
            scope,
            trackingInfo);
  }
}
