/*
 * Clean-up step for open data spaces that still hold history. displayContent starts the inherited
 * recursive display at the reference branch, and isToSelectForPurge decides which homes qualify.
 * hasSomethingToDisplay always returns false. The bottom bar, with its history-deletion button,
 * appears only when the inherited hasSomethingToPurge reports something.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationHomeBridge;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * UI for open data spaces.
 */
final class UICleanUp_OpenedDataSpaces extends UICleanUp_Abstract
{

   /********************
    * Constructor      *
    ********************/

   public UICleanUp_OpenedDataSpaces(ManagerContext managerContext, UIBuilder builder)
   {
      super(managerContext, builder);
   }


   /********************
    * Protected methods*
    ********************/

   // inherited
   protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doHtmlEscape)
   {
      // The title joins the localized open-data-spaces title and the step label with a single
      // space.
      return new UIFormLabelSpec(builder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Title_OpenDataSpaces()) + " "
            + builder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Step1()));
   }


   // inherited
   protected void displayContent(ManagerContext managerContext, UIBuilder builder)
   {
      AdaptationHome reference = managerContext.getReferenceBranch();
      // The walk starts at the reference branch, so only homes reachable from it are shown.
      displayHome_recursive(reference, managerContext, builder);
   }


   // inherited
   protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext,
                                                      UIBuilder builder)
   {
      // With nothing to purge, no bottom bar is returned (null).
      if (!hasSomethingToPurge(managerContext, builder))
      {
         return null;
      }

      UIFormBottomBarSpec formBottomBarSpec = new UIFormBottomBarSpec();

      UIButtonSpecSubmit markButton = UIButtonSpecBridge.newUIButtonSpecSubmit(AdminMessages.get_Admin_CleanUp_Button_DeleteHistory(),
                               FSMCleanUp.EVENTS.cleanUp_deleteHistory);
      formBottomBarSpec.addActionInplace(markButton);

      return formBottomBarSpec;
   }


   // inherited

   protected ParameterName getParameterName()
   {
      // Every checkbox rendered for this step shares this parameter name.
      return FSMCleanUp.PARAMETERS.cleanUp_selected_openDataSpaces;
   }
   
   
   // inherited
   protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
   {
      // The documentation link depends on the inherited clean-up mode: the mapped-tables page in
      // that mode, otherwise the general purge page.
      if(cleanUpMode.isMappedTables())
      {
         return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_PURGEMAPPEDTABLES;
      }
      
      return LinksToDocumentationAdvanced.ENGINE.REPOSITORY_ADMINISTRATION_PURGE;

   }
   
   
   // inherited
   protected boolean hasSomethingToDisplay(ManagerContext managerContext, UIBuilder builder)
   {
      // Nothing special to do here
      return false;
   }


   // inherited
   protected boolean isToSelectForPurge(AdaptationHome aHome)
   {
      // A home qualifies only if it is open, has history, and is not a version. For example, an
      // open branch with history gives true, while an open version with history gives false at the
      // last test.
      if (!aHome.isOpen())
      {
         return false;
      }

      if (!AdaptationHomeBridge.hasHistory(aHome))
      {
         return false;
      }

      if (aHome.isVersion())
         { // No History Purge on non branch
         return false;
         }

      return true;
   }

}
