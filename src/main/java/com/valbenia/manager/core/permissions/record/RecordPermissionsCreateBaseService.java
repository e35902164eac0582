/*
 * Runs a two-step flow for creating a record permission. First a table-selection pane is shown.
 * Once a table is chosen, the new record is filled with the subclass defaults and saved, and then
 * the edit pane takes over. currentStep holds the active pane, and setupDisplay and writePane both
 * delegate to it, so replacing it switches the UI. Subclasses supply the default script and
 * activation flag through getScript and isActivated, which are used both after table selection and
 * on revert.
 */
package com.valbenia.manager.core.permissions.record;

import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/**
 * Base class for services creating a record permission after a table has been selected.
 */
public abstract class RecordPermissionsCreateBaseService<S extends TableEntitySelection> extends RecordPermissionsBaseService<S>
{
  /**
   * Begins on the table-selection step. It is replaced only after a successful save in
   * onTableSelected.
   */
  private RecordPermissionsStep currentStep = new RecordPermissionsSelectTableCreatePane();

  /**
   * @return the default editor script value
   */
  abstract String getScript();

  abstract boolean isActivated();

  @Override
  protected void setupInitialObjectContext(UserServiceSetupObjectContext<S> aContext, UserServiceObjectContextBuilder aBuilder)
  {
    // Registers a new, empty record in the selected table under RECORD_KEY; no table path is set
    // on it yet.
    aBuilder.registerNewRecord(RECORD_KEY, aContext.getEntitySelection().getTable());
  }

  @Override
  public final void setupDisplay(UserServiceSetupDisplayContext<S> aContext, UserServiceDisplayConfigurator aConfigurator)
  {
    currentStep.setupDisplay(aConfigurator);
  }

  @Override
  public final void writePane(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter)
  {
    currentStep.writePane(aPaneContext, aWriter);
  }

  @Override
  public final UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<S> aContext, UserServiceEventOutcome anEventOutcome)
  {
    // Only the table-selection outcome is handled here; every other outcome goes to the
    // superclass.
    if (RecordPermissionsSelectTableCreatePane.EventOutcome.TABLE_SELECTED.equals(anEventOutcome))
    {
      return onTableSelected(aContext);
    }

    return super.processEventOutcome(aContext, anEventOutcome);
  }

  private UserServiceEventOutcome onTableSelected(UserServiceProcessEventOutcomeContext<S> aContext)
  {
    final String tablePath = getTablePath(aContext);
    // If no table has been chosen, the flow stays on the selection step.
    if (tablePath == null)
    {
      return null;
    }

    // The path must be stored first so that getTableNodeOrNull can resolve the schema node, both
    // during doSave's validation and for the new pane.
    setTablePath(tablePath);
    // The defaults are written before doSave so that validation checks them.
    aContext.getValueContext(RECORD_KEY, _Permissions._Script).setNewValue(getScript());
    aContext.getValueContext(RECORD_KEY, _Permissions._Activated).setNewValue(isActivated());

    // If the save fails, currentStep is unchanged and the selection step is shown again.
    if (!doSave(aContext))
    {
      return null;
    }

    // The edit pane opens outside an extension frame, with the access permission computed for the
    // selected table.
    currentStep = new RecordPermissionsEditRecordPane(getTableNodeOrNull(), UIExtensionWebComponent.getAccessPermission(aContext, aContext.getEntitySelection().getTable()), false);
    return null;
  }

  @Override
  protected UserServiceEventOutcome onRevert(UserServiceProcessEventOutcomeContext<S> aContext)
  {
    // Revert restores the subclass defaults, not any stored values.
    aContext.getValueContext(RECORD_KEY, _Permissions._Script).setNewValue(getScript());
    aContext.getValueContext(RECORD_KEY, _Permissions._Activated).setNewValue(isActivated());
    return null;
  }
}
