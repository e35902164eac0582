/*
 * Turns a tabular view opened from an incremental search selector into a pure record picker:
 * services other than selection, record creation, duplication in grid editing, views management
 * and record opening are all switched off. The constructor builds the customizer key from the
 * foreign key node's path in adaptation. That node comes from the selector when one is given,
 * otherwise from the manager context. When only one record may be chosen, checkboxes give way to a
 * fixed select column, and the selector's advanced filter, if it has one, further restricts the
 * rows.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.table.UIISSAdvancedSelectRecordVirtualColumn;
import com.valbenia.ui.view.TabularViewCustomizer;
import com.valbenia.ui.view.TabularViewCustomizerBridge;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerKey;

/**
 * A view customizer for the ISS
 */
public final class ISSTabularViewCustomizer implements TabularViewCustomizer
{
  private final UIIncrementalSearchSelector issComponent;
  private final boolean isSelectingOne;
  public final TabularViewCustomizerKey customizerKey;

  /** Constructor */
  public ISSTabularViewCustomizer(final UIIncrementalSearchSelector issComponent,
      final ManagerContext managerContext, final boolean isSelectingOne)
  {
    this.issComponent = issComponent;
    this.isSelectingOne = isSelectingOne;

    // The selector may be null here; the node then comes from the manager context, and it must not
    // be null, or the key construction below throws.
    TNode foreignKeyNode = issComponent != null ? issComponent.getAssociatedTNode()
        : FECUtils.getOriginTableRefNode(managerContext);
    this.customizerKey = TabularViewCustomizerKey.forModuleNameAndCustomizerName(
        ModuleName.MANAGER_NAME.getStringName(),
        foreignKeyNode.getPathInAdaptation().format());
  }

  /**
   * The customizer name is as follows:<br>
   * <ul>
   * <li>the table ref's path in adaptation formatted as a String</li>
   * </ul>
   * This ensures that 2 different table refs to the same table do not share the same customized view
   */
  public final TabularViewCustomizerKey getCustomizerKey()
  {
    return this.customizerKey;
  }

  @Override
  public final void customize(final TabularViewCustomizerContext aContext)
  {
    TabularViewCustomizerBridge.hideServicesButKeepSelection(aContext);
    aContext.setDisplayingWorkspaceCreateNewRecordButton(false);
    TabularViewCustomizerBridge.setDisableCreateAndDuplicateInGridEditing(aContext, true);
    aContext.setDisplayingViewsManagement(false);
    // Single selection hides the checkbox column; the fixed virtual column added below becomes the
    // only way to pick a record.
    if (this.isSelectingOne)
    {
      aContext.setDisplayingWorkspaceRecordSelectionCheckBox(false);
    }
    aContext.setOpenRecordEnabled(false);
    if (this.isSelectingOne)
    {
      // The selector handed to the column may be null when the customizer was built from the
      // manager context alone.
      aContext.addFixedVirtualColumn(new UIISSAdvancedSelectRecordVirtualColumn(this.issComponent));
    }
    // Without a selector, no advanced filter can be looked up, so the view shows the table's rows
    // with no extra filtering.
    if (this.issComponent != null)
    {
      final AdaptationFilter advancedSelectorFilter = this.issComponent
          .getAdvancedSelectorFilterOrNull();
      if (advancedSelectorFilter != null)
      {
        aContext.addSpecificAdaptationFilter(advancedSelectorFilter);
      }
    }
  }

}
