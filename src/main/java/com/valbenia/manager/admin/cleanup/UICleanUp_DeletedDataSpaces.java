/*
 * Renders the clean-up step for deleted data spaces whose history still remains. Each such record
 * appears as an HTML tree node: records whose history purge is not yet accepted get a checkbox,
 * and the others get a check icon. The records are queried once from the repository through
 * RepositoryPurgeBridge and cached in purgedHomes. displayContent, hasSomethingToDisplay and
 * hasSomethingToPurge each run that lazy query first, so they can be called in any order. Checkbox
 * state is read back from the CleanUpContext, and the bottom bar submits the history-deletion
 * event.
 */
package com.valbenia.manager.admin.cleanup;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.RepositoryPurgeBridge;
import com.onwbp.adaptation.RtaFilterOnStatus;
import com.onwbp.adaptation.RtaPurgeHistoryBean;
import com.onwbp.adaptation.RtaRepositoryAdaptationPaths;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.manager.admin.uicomponent.UIAdminCSSConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSComponents;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.utils.ComparatorUtils;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * UI for deleted data spaces.
 *
 */
final class UICleanUp_DeletedDataSpaces extends UICleanUp_Abstract
{

   /********************
    * Fields           *
    ********************/


   // Records of deleted data spaces that still have history, computed lazily
   private List   purgedHomes  = null; 


   /********************
    * Constructor      *
    ********************/

   public UICleanUp_DeletedDataSpaces(ManagerContext managerContext,
                                      UIBuilder builder)
   {
      super(managerContext, builder);
   }


   /********************
    * Protected methods*
    ********************/

   // inherited
   protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doHtmlEscape)
   {
      // The title joins the localized deleted-data-spaces title and the localized step label with
      // a single space; doHtmlEscape is not consulted.
      return new UIFormLabelSpec(builder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Title_DeletedDataSpaces()) + " "
            + builder.getMessageLocalized(AdminMessages.get_Admin_CleanUp_Step1()));
   }

   
   /**
    * The repository query runs only while purgedHomes is null, so its result is reused for the
    * lifetime of this instance and later repository changes are not picked up.
    */
   private void computeDeletedHomesIfNecessary()
   {
      if(purgedHomes == null)
      {
         purgedHomes = RepositoryPurgeBridge.computeDeletedHomesWithHistory(repository);
      }
   }
   

   // inherited
   protected void displayContent(ManagerContext managerContext, UIBuilder builder)
   {
      computeDeletedHomesIfNecessary();
      // With no records, the whole root node is skipped, so no markup is emitted at all.
      if(purgedHomes.size() > 0)
      {
         
         // The root node carries the history CSS class plus "expanded" so it renders unfolded; its
         // li is closed only after the nested list of records.
         builder.add_cr().add("<li class=\"");
         builder.add(UIAdminCSSConstants.HISTORY);
         builder.add(" expanded\">");
         builder.add("<span>");
         builder.add(AdminMessages.get_Admin_CleanUp_Tree_PurgedHomesRoot());
         builder.add("</span>");

         builder.add("<ul>");

         // Each record becomes one li inside the ul opened just above.
         addPurgedDataSpaces(managerContext, builder);

         builder.add("</ul>");
         builder.add("</li>");

      }
   }


   private void addPurgedDataSpaces(ManagerContext managerContext, UIBuilder builder)
   {
     
      // displayContent already checks this, so the guard only matters if this method is reached
      // another way.
      if(purgedHomes.size() <= 0)
      {
         return;
      }
      
      // Sort records by purge date
      Collections.sort(purgedHomes, ComparatorUtils.getComparatorPurgedHomeByPurgeDate(false));
      
      // The cached list was sorted in place by purge date just above, so records render in that
      // order, and the cache keeps that order for later calls.
      Iterator ite = purgedHomes.iterator();
      while(ite.hasNext())
      {
         // purgedHomes is a raw List, so each element is cast to Adaptation.
         Adaptation deletedHomeRecord = (Adaptation)ite.next();
         displayPurgedHome(deletedHomeRecord, managerContext, builder);
      }
   }


   private void displayPurgedHome(Adaptation deletedHomeRecord,
                                  ManagerContext managerContext,
                                  UIBuilder builder)
   {
      CleanUpContext cleanUpContext = managerContext.getAdministrationContext().getCleanUpContext();

      builder.add_cr().add("<li class=\"");
      builder.add(UIAdminCSSConstants.HISTORY);
      builder.add(" expanded\">");

      builder.add("<div>");

      // The history-purge bean is read from the deleted-home record. If its status is accepted for
      // history purge, the record is already marked and shows only a check icon, so it cannot be
      // selected again.
      RtaPurgeHistoryBean historyPurge = (RtaPurgeHistoryBean) deletedHomeRecord
            .get(RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);
      if (RtaFilterOnStatus.acceptStatusForHistoryPurge(historyPurge))
      {
         // already marked for history purge
         addCheckIcon(builder);
      }
      else
      {
         // Only records not yet accepted for history purge get a selectable checkbox.
         addCheckBoxMarkForHistoryPurgeForPurgedHome(deletedHomeRecord, cleanUpContext, builder);
      }
      builder.add("<span>");
      builder.add(FormLabelSpecUtils.getFormLabelSpecForPurgedDataSpace(deletedHomeRecord,
                                                                        managerContext,
                                                                        builder));
      builder.add("</span>");

      // This element is appended after the checkbox and the label, before the div is closed.
      builder.add(UICSSComponents.DIV_LINE_FLOAT_ELEMENTS_MAINTAINER);
      builder.add_cr().add("</div>");

      builder.add_cr().add("</li>");
   }


   private void addCheckBoxMarkForHistoryPurgeForPurgedHome(Adaptation deletedHomeRecord,
                                                            CleanUpContext aCleanUpContext,
                                                            UIBuilder builder)
   {
      // The checkbox value is the formatted primary key of the record. The same string is used
      // below to look up the selection, so both sides must use this format.
      String value = deletedHomeRecord.getOccurrencePrimaryKey().format();

      builder.add("<div class=\"").add(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).add("\">");

      builder.add("<input");
      builder.add(" type=\"checkBox\"");

      // Every checkbox shares the parameter name from getParameterName, so the submitted form
      // carries one value per checked record.
      builder.add(" name=\"").add(getParameterName().getName()).add("\"");
      builder.add(" value=\"").add(value).add("\"");

      if (aCleanUpContext.isHomeSelectedForCleanUp(value))
      {
         builder.add(" checked=\"checked\"");
      }
      builder.add("/>");

      builder.add("</div>");
   }


   // inherited
   protected boolean hasSomethingToDisplay(ManagerContext managerContext, UIBuilder builder)
   {
      computeDeletedHomesIfNecessary();
      // Calling computeDeletedHomesIfNecessary first makes this safe to call before
      // displayContent.
      return purgedHomes.size() > 0;
   }


   // inherited
   protected ParameterName getParameterName()
   {
      return FSMCleanUp.PARAMETERS.cleanUp_selected_deletedDataSpaces;
   }


   // inherited
   protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext,
                                                      UIBuilder builder)
   {
      // With no record left to mark, no bottom bar is returned (null). This covers both an empty
      // list and a list where every record is already accepted.
      if (!hasSomethingToPurge(managerContext, builder))
      {
         return null;
      }

      UIFormBottomBarSpec formBottomBarSpec = new UIFormBottomBarSpec();

      // The button submits the cleanUp_deleteHistory event of the clean-up state machine.
      UIButtonSpecSubmit button = UIButtonSpecBridge.newUIButtonSpecSubmit(AdminMessages.get_Admin_CleanUp_Button_DeleteHistory(),
                                                                           FSMCleanUp.EVENTS.cleanUp_deleteHistory);
      formBottomBarSpec.addActionInplace(button);
      return formBottomBarSpec;
   }


   // inherited
   protected boolean hasSomethingToPurge(ManagerContext managerContext, UIBuilder builder)
   {
      // The scan stops at the first record whose history purge is not yet accepted. For example,
      // statuses accepted, not accepted, accepted give true after the second record.
      computeDeletedHomesIfNecessary();
      boolean ret = false;
      if(purgedHomes.size() > 0)
      {
         Iterator ite = purgedHomes.iterator();
         RtaPurgeHistoryBean historyPurge;
         while (ite.hasNext())
         {
            Adaptation deletedHomeRecord = (Adaptation) ite.next();
            historyPurge = (RtaPurgeHistoryBean) deletedHomeRecord
                  .get(RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);
            if(!RtaFilterOnStatus.acceptStatusForHistoryPurge(historyPurge))
            {
               ret = true;
               break;
            }
         }
      }

      return ret;
   }


   // inherited
   protected boolean isToSelectForPurge(AdaptationHome aHome)
   {
      // Always false: selection in this step is driven by deleted-home records, not by
      // AdaptationHome instances.
      return false;
   }

}
