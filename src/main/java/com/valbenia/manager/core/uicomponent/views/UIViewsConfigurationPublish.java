/*
 * Builds the popup form used to publish a table view. The view is looked up once, when the
 * component is built, from the key held by the views configuration context; it is used only to
 * label the title. The body writes a short description and one form row bound to the
 * publication-name path of that context. The bottom bar carries a single submit button that raises
 * the publish event, and the base popup component decides when each hook runs.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.core.views.ViewsHelper;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UIWidget;

/**
 * 
 * UI component displaying the form used when publishing a view. <br/>
 *
 */
public class UIViewsConfigurationPublish
   extends UIAbstractFormComponentInPopup
{

   /**
    * View found for the context's view key at construction; getTitle reads it to build the label.
    */
   private final TableViewDefinition viewToPublish;


   public UIViewsConfigurationPublish(ManagerContext pContext)
   {
      super();
      final CustomViewKey ctxViewKey = pContext.getViewsConfigurationContext().getViewKey();
      viewToPublish = new ViewsHelper(pContext).findView(ctxViewKey);
   }



   @Override
   protected UIFormLabelSpec getTitle(ManagerContext pContext, UIBuilder pBuilder, boolean doEscapeHTML)
   {
      // Use display policy
      DisplayPolicyImpl locDisplayPolicy = pBuilder.getDisplayPolicy();
      // The view label is resolved against the current dataset instance, or against the parent
      // session's instance when a multi table view is applied in the parent context.
      Adaptation locAdaptation = pContext.getCurrentInstance();
      if (pContext.isMultiTableViewAppliedInParentContext())
      {
         // In case of multi table view, use the adaptation of the parent context
         locAdaptation = pContext.getManagerContextInParentSession().getCurrentInstance();
      }

      String locLabel = locDisplayPolicy.getViewLabelOrDefault(locAdaptation, viewToPublish, pBuilder.getSession());
      return new UIFormLabelSpec(UiMessages.get_UIViewsConfiguration_Publication_Title(locLabel));
   }


   @Override
   protected void doResponseInWorkspaceFormContent(ManagerContext pContext, UIBuilder pBuilder)
   {
      UIComponentWriterInternal locWriter = new UIComponentWriterInternal(pContext, pBuilder);

      // The description block comes first, then a container for the form rows; each element is
      // closed in the reverse order it was opened.
      locWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      locWriter.add("<p>");
      locWriter.add(UiMessages.get_UIViews_Publish_Description());
      locWriter.add("</p>");
      locWriter.add("</div>");

      locWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
      locWriter.startTableFormRow();

      // Publication name
      UIWidget locPublicationNameWidget = locWriter
            .newBestMatching(ViewsConfigurationContext._viewPublication_Path);
      // The widget returned for the publication-name path is cast to MdwWidget to attach the tip,
      // so that path must produce such a widget.
      Mdw_Bridge.setTip(ManagerSchemaMessages.get_ViewsConfigurationContext_PublicationName_Tip(),
            (MdwWidget) locPublicationNameWidget);
      locWriter.addFormRow(locPublicationNameWidget);

      locWriter.endTableFormRow();
      locWriter.add("</div>");
   }


   @Override
   protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext pContext, UIBuilder pBuilder)
   {
      UIFormBottomBarSpec locBar = new UIFormBottomBarSpec();
      // This is the only action: submitting fires viewsConfiguration_doPublish, and the button is
      // marked as the form's default.
      UIButtonSpecSubmit locSubmit = UIButtonSpecBridge.newUIButtonSpecSubmit(
            UiMessages.get_UICommon_Button_Submit(), MainEventNames.viewsConfiguration_doPublish);
      locSubmit.setDefaultButton(true);
      locBar.addActionForward(locSubmit);
      return locBar;
   }


   @Override
   protected boolean isClosingPopupIfError()
   {
      // Answers false to the base popup's close-on-error hook.
      return false;
   }

}
