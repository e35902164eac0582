/*
 * Clean-up page for closed dataspaces and snapshots. It builds the tree from the reference branch,
 * offers a checkbox for each closed home other than an initial version, and submits the selection
 * under the closed-dataspaces parameter. The bottom bar carries the delete actions and is left out
 * when nothing can be purged.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

@SuppressWarnings("deprecation")
final class UICleanUp_ClosedDataSpaces
  extends UICleanUp_Abstract
{


  public UICleanUp_ClosedDataSpaces( ManagerContext managerContext, UIBuilder builder )
  {
    super( managerContext, builder );
  }

  @Override
  protected UIFormLabelSpec getTitle( ManagerContext managerContext, UIBuilder builder, boolean doHtmlEscape )
  {
    // The title joins the closed-dataspaces title and the step-one label with a space.
    return new UIFormLabelSpec( builder.getMessageLocalized( AdminMessages.get_Admin_CleanUp_Title_ClosedDataSpaces() ) + " "
        + builder.getMessageLocalized( AdminMessages.get_Admin_CleanUp_Step1() ) );
  }


  @Override
  protected void displayContent( ManagerContext managerContext, UIBuilder builder )
  {
    final AdaptationHome reference = managerContext.getReferenceBranch();

    // The reference branch is the root; the base class prunes homes that have no selectable
    // descendants.
    displayHome_recursive(reference, managerContext, builder);
  }


  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec( ManagerContext context, UIBuilder builder )
  {
    // Returns null when no closed home exists, so no action buttons appear next to the empty
    // message.
    if( !hasSomethingToPurge(context, builder) )
    {
      return null;
    }

    final UIFormBottomBarSpec bar = new UIFormBottomBarSpec();

    // Delete dataspace
    final UIButtonSpecSubmit deleteHomeButton = UIButtonSpecBridge.newUIButtonSpecSubmit( AdminMessages.get_Admin_CleanUp_Button_DeleteData()
                                                                                       , FSMCleanUp.EVENTS.cleanUp_deleteDataSpace );
    bar.addActionInplace( deleteHomeButton );

    // History-related actions are added only when history is activated; otherwise only data
    // deletion is offered.
    if( VM.getFeaturesActivation().getHistoryActivation().isEnabled() )
    {
      // Delete history
      final UIButtonSpecSubmit deleteHistoryButton = UIButtonSpecBridge.newUIButtonSpecSubmit( AdminMessages.get_Admin_CleanUp_Button_DeleteHistory()
                                                                                             , FSMCleanUp.EVENTS.cleanUp_deleteHistory );
      bar.addActionInplace( deleteHistoryButton );

      // Delete dataspace and history
      final UIButtonSpecSubmit deleteHomeAndHistoryButton = UIButtonSpecBridge.newUIButtonSpecSubmit( AdminMessages.get_Admin_CleanUp_Button_DeleteDataSpaceAndHistory()
                                                                                                     , FSMCleanUp.EVENTS.cleanUp_deleteDataSpacesAndHistory );
      bar.addActionInplace( deleteHomeAndHistoryButton );
    }

    return bar;

  }




  @Override
  protected boolean isToSelectForPurge( AdaptationHome aHome )
  {
    // Open homes and initial versions are never selectable; every other home is.
    if( aHome.isOpen() )
    {
      return false;
    }

    if( aHome.isInitialVersion() )
    {
      return false;
    }

    return true;
  }

  /**
   * @return Always <code>false</code>
   * @see com.valbenia.manager.admin.cleanup.UICleanUp_Abstract#hasSomethingToDisplay(com.valbenia.manager.core.context.ManagerContext, com.onwbp.core.ui.UIBuilder)
   */
  @Override
  protected boolean hasSomethingToDisplay( ManagerContext managerContext, UIBuilder builder )
  {
    // In this mode the base class never asks this hook, so the empty message depends only on
    // hasSomethingToPurge.
    return false;
  }

  @Override
  protected ParameterName getParameterName()
  {
    // The checkbox name and the select-all script both use this parameter, so the selected home
    // keys are submitted under it.
    return FSMCleanUp.PARAMETERS.cleanUp_selected_closedDataSpaces;
  }



}
