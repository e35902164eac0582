/*
 * Shows a user service on a layout dataset with one optional field that chooses the default layout
 * for a single table. On the initial display, setupObjectContext captures the dataset and the
 * table path, which is read from a session input parameter. It then builds the field's choices
 * from the layouts targeting that table and its default value from the table's existing
 * default-layout record. Later calls to setupDisplay, writePane and onSave reuse these two fields,
 * so they depend on that first call. Saving creates, modifies or deletes the single default-layout
 * record keyed by the table path, according to whether a record exists and whether a name was
 * chosen.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestBridge;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.XPathFilter;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.boot.VM;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths._Root_DefaultLayouts;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths._Root_Layouts;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceTransaction;
import com.valbenia.userservice.UserServiceValidateContext;

import java.text.MessageFormat;

/**
 * Service that allows configuring the default layout for a given table
 */
public final class ConfigureDefaultLayoutForTableService
    implements UserService<DatasetEntitySelection>, UserServicePane {

  /**
   * Exposed so the declaration class returns the same key.
   */
  public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.DEFAULT_TABLE_LAYOUT_CONFIGURATOR;

  private static final ObjectKey OBJECT_ROOT = ObjectKey.forName("root");
  private static final Path FIELD_LAYOUT = Path.parse("./layout");
  /**
   * The filter keeps layouts whose target table equals the $tablePath parameter, which
   * getLayoutNomenclature binds for each request.
   */
  private static final XPathFilter DEFAULT_LAYOUT_FILTER_ON_TARGET_TABLE = XPathFilter.newFilter(true,
      MessageFormat.format(
          "{0}=$tablePath",
          _Root_Layouts._Root_Layouts_TargetTable.format()));

  /**
   * Set on initial display and read by every later pane, display and save step.
   */
  private Adaptation layoutDataset;
  private String tablePath;

  @Override
  public void setupObjectContext(
      UserServiceSetupObjectContext<DatasetEntitySelection> aContext,
      UserServiceObjectContextBuilder aBuilder) {
    // On later requests the method returns at once, so the fields keep the values captured on the
    // first display.
    if (!aContext.isInitialDisplay()) {
      return;
    }

    layoutDataset = ((DatasetEntitySelection) aContext.getEntitySelection()).getDataset();
    tablePath = aContext.getSession().getInputParameterValue(
        false,
        UIExtensionWebComponent.SRC_MODEL_PATH_PARAMETER);

    BeanDefinition bean = aBuilder.createBeanDefinition();
    setupElementLayout(bean);

    aBuilder.registerBean(OBJECT_ROOT, bean);
  }

  private void setupElementLayout(BeanDefinition aRoot) {
    BeanElement layout = aRoot.createElement(FIELD_LAYOUT, SchemaTypeName.XS_STRING);
    layout.setLabel(UiMessages.get_CustomLayout_DefaultLayoutService_Layout_Label());
    layout.setDescription(UiMessages.get_CustomLayout_DefaultLayoutService_Layout_Description());
    // A minimum of zero makes the field optional; an empty value is what onSave treats as removing
    // the default.
    layout.setMinOccurs(0);

    // The enumeration limits the choice to names of layouts that target this table.
    layout.addFacetEnumeration(getLayoutNomenclature());
    layout.setDefaultValue(getLayoutDefaultValue());
  }

  private Nomenclature<String> getLayoutNomenclature() {
    Nomenclature<String> result = new Nomenclature<>();

    AdaptationTable layoutTable = layoutDataset.getTable(_Root_Layouts.getPathInSchema());
    Request request = layoutTable.createRequest();
    request.setXPathFilter(DEFAULT_LAYOUT_FILTER_ON_TARGET_TABLE);
    request.setXPathParameter("tablePath", tablePath);

    RequestBridge.forEach(
        request,
        (layout) -> {
          String name = layout.getString(_Root_Layouts._Root_Layouts_Name);
          // The layout name serves as both stored value and displayed label.
          result.addItemValue(name, name);
        });

    return result;
  }

  private String getLayoutDefaultValue() {
    AdaptationTable defaultLayoutsTable =
        layoutDataset.getTable(_Root_DefaultLayouts.getPathInSchema());

    Adaptation defaultLayout = getDefaultLayout(defaultLayoutsTable, tablePath);
    if (defaultLayout == null) {
      // With no default record for the table, the field starts empty.
      return null;
    }

    return (String) defaultLayout.get(_Root_DefaultLayouts._Root_DefaultLayouts_Layout);
  }

  @Override
  public void setupDisplay(
      UserServiceSetupDisplayContext<DatasetEntitySelection> aContext,
      UserServiceDisplayConfigurator aConfigurator) {
    aConfigurator.setContent(this);

    AdaptationTable defaultLayouts =
        layoutDataset.getTable(_Root_DefaultLayouts.getPathInSchema());
    // Save and revert buttons are added only with read-write access on the default-layouts table;
    // revert gets no callback.
    if (UIExtensionWebComponent.getAccessPermission(aContext, defaultLayouts).isReadWrite()) {
      UIExtensionWebComponent.setExtensionButtons(
          aConfigurator,
          UiMessages.get_ExtensionTab_CustomButtonLabel_CustomLayoutExtension_Save(),
          this::onSave,
          UiMessages.get_ExtensionTab_CustomButtonLabel_CustomLayoutExtension_Revert(),
          null);
    }
  }

  @Override
  public void validate(UserServiceValidateContext<DatasetEntitySelection> aContext) {
    return;
  }

  @Override
  public UserServiceEventOutcome processEventOutcome(
      UserServiceProcessEventOutcomeContext<DatasetEntitySelection> aContext,
      UserServiceEventOutcome anEventOutcome) {
    return anEventOutcome;
  }

  @Override
  public void writePane(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter) {
    aWriter.setCurrentObject(OBJECT_ROOT);

    UIWidget formWidget = aWriter.newBestMatching(FIELD_LAYOUT);
    AdaptationTable defaultLayouts =
        layoutDataset.getTable(_Root_DefaultLayouts.getPathInSchema());
    // The editor is disabled under the same permission table as the buttons, so a read-only user
    // can neither edit nor save.
    formWidget.setEditorDisabled(UIExtensionWebComponent.getAccessPermission(aPaneContext, defaultLayouts).isReadOnly());
    aWriter.addWidget(formWidget);
  }

  private UserServiceEventOutcome onSave(
      UserServiceEventContext aEventContext) {
    UserServiceTransaction transaction = aEventContext.createTransaction();

    transaction.add(
        (Procedure) (procedureContext) -> {
          // The chosen value is read inside the procedure, so it reflects what the user submitted.
          String layoutName = (String) aEventContext.getValueContext(OBJECT_ROOT, FIELD_LAYOUT).getValue();

          AdaptationTable defaultLayoutsTable =
              layoutDataset.getTable(_Root_DefaultLayouts.getPathInSchema());
          // The existing record is looked up inside the transaction, just before deciding which
          // change to make.
          Adaptation defaultLayout = getDefaultLayout(defaultLayoutsTable, tablePath);

          // Four cases: nothing stored and nothing chosen does nothing; no record creates one; a
          // cleared field deletes the record; otherwise the layout is replaced. For example, a
          // record holding "A" and an emptied field delete the record.
          if (defaultLayout == null && StringUtils.isEmpty(layoutName)) {
            // Nothing to store and nothing to remove
          } else if (defaultLayout == null) {
            createRecord(procedureContext, defaultLayoutsTable, layoutName);
          } else if (StringUtils.isEmpty(layoutName)) {
            deleteRecord(procedureContext, defaultLayout);
          } else {
            editRecord(procedureContext, defaultLayout, layoutName);
          }
        });
    ProcedureResult procedureResult = transaction.execute();
    // A failure is logged against the user's session; both branches return null.
    if (procedureResult.hasFailed()) {
      VM.log.frontEndError(
          "Failed to update default layout for table " + tablePath,
          procedureResult.getException(),
          ((SessionImpl) aEventContext.getSession()).getUserSession());
      return null;
    }
    return null;
  }

  private void createRecord(ProcedureContext aProcedureContext, AdaptationTable aDefaultLayoutsTable, String aLayoutName)
      throws OperationException {
    ValueContextForUpdate newOccurrence = aProcedureContext.getContextForNewOccurrence(aDefaultLayoutsTable);
    // The table path is the record's key field, matching the lookup in getDefaultLayout.
    newOccurrence.setValue(tablePath, _Root_DefaultLayouts._Root_DefaultLayouts_TablePath);
    newOccurrence.setValue(aLayoutName, _Root_DefaultLayouts._Root_DefaultLayouts_Layout);
    aProcedureContext.doCreateOccurrence(newOccurrence, aDefaultLayoutsTable);
  }

  private void deleteRecord(ProcedureContext aProcedureContext, Adaptation aExistingDefaultLayout) throws OperationException {
    aProcedureContext.doDelete(aExistingDefaultLayout.getAdaptationName(), false);
  }

  private void editRecord(ProcedureContext aProcedureContext, Adaptation aExistingDefaultLayout, String aLayoutName)
      throws OperationException {
    ValueContextForUpdate newContext = aProcedureContext.getContext(aExistingDefaultLayout.getAdaptationName());
    newContext.setValue(aLayoutName, _Root_DefaultLayouts._Root_DefaultLayouts_Layout);
    aProcedureContext.doModifyContent(aExistingDefaultLayout, newContext);
  }

  private static Adaptation getDefaultLayout(AdaptationTable aDefaultLayoutsTable, String aTablePath) {
    // The default-layouts key is built from the table path alone, so each table has at most one
    // default-layout record.
    PrimaryKey defaultLayoutPk = aDefaultLayoutsTable.computePrimaryKey(new Object[] { aTablePath });
    return aDefaultLayoutsTable.lookupAdaptationByPrimaryKey(defaultLayoutPk);
  }

}
