/*
 * Renders the information step of a data model publication inside a workspace form. The user picks
 * the publication to update from radio buttons, edits its documentation and sees which data sets
 * the change affects. doResponseInWorkspaceFormContent calls displayForm, which puts the update
 * section in a div with a fixed id and then emits JavaScript. Clicking a radio button sends an
 * AJAX request for the switch-publication event and replaces that div's content with the response.
 * The footer offers Cancel back to the current instance and a default Next button that submits the
 * information-submit event; the success page also reuses the list and link helpers.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIRadioButtonGroup_Internal;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;

import java.util.Iterator;
import java.util.List;

public final class DmvUIDataModelPublication_publish_form extends UIAbstractFormComponentInWorkspace
{

   // -------------------------------------------------------------------------
   // -- Constants --
   // -------------------------------------------------------------------------

   protected static final String PUBLICATION_INFORMATION_DIV = "publicationInformationDiv";

   // -------------------------------------------------------------------------
   // -- Overridden methods
   // -------------------------------------------------------------------------

   @Override
   protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder)
   {

      DataModelPublicationContext publicationContext = context.getDataModelContext().getDataModelPublicationContext();

      displayForm(publicationContext, context, builder);
   }

   // -------------------------------------------------------------------------
   // -- Internal logic
   // -------------------------------------------------------------------------

   private void displayForm(
     DataModelPublicationContext publicationContext,
     ManagerContext context,
     UIBuilder builder)
   {

      // The outer text container encloses the swappable div, so an AJAX response replaces only the
      // inner content and the container stays in place.
      builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

      builder.add("<div id=\"").add(PUBLICATION_INFORMATION_DIV).add("\">");
      // Initial content of the swappable div; each radio-button click later replaces it with HTML
      // rendered by the server.
      displayPublicationUpdateInformation(context, builder);

      builder.add("</div>");

      builder.add_cr().add("</div>");

      // Defines the JS functions that the radio buttons' onclick attribute calls.
      addAjaxJSForDisplayingPublicationInformation(builder);

   }

   /**
    * Renders a heading and two editable fields for a new publication: its name, marked with an
    * asterisk in the error style, and its documentation. Each field is a label div plus an input
    * div. The editor comes from the UI policy, with a best-matching widget for the node's path.
    */
   protected void displayNewPublicationInformation(ManagerContext context, UIBuilder builder)
   {

      // Title
      builder.add("<div style=\"margin-top: 1em;\">");
      builder.add("<h4>");
      builder.add(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information());
      builder.add("</h4>");
      builder.add("</div>");

      final ValidationContext xpContext = builder.getValidationContext();
      final DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();

      // Nodes are looked up by path in the builder's validation context; both the label and the
      // editor come from this node.
      TNode publicationName = xpContext.getTNode(DataModelPublicationContext._publication_namePath);

      builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");
      builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
      builder.add(displayPolicy.getSchemaNodeLabelOrName(publicationName));
      builder.add("&nbsp;<span class=\"").add(UICSSCatalog.ERROR).add("\">*</span>");
      builder.add("</div>");
      builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
      // The parameter name is derived from the node's path in the adaptation, the same path the
      // widget is built for; doResponse writes the editor straight into the builder.
      context.getUIPolicy().getUIEditor(
        publicationName,
        ParameterName.forPath(publicationName.getPathInAdaptation()),
        MdwBestMatchingWidget.newInstance(publicationName.getPathInAdaptation()),
        null,
        builder).doResponse(builder);
      builder.add("</div>");
      builder.add("</div>");

      TNode publicationDocumentation = xpContext.getTNode(DataModelPublicationContext._publication_documentationPath);

      builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");
      builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
      builder.add(displayPolicy.getSchemaNodeLabelOrName(publicationDocumentation));
      builder.add("</div>");
      builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
      context.getUIPolicy().getUIEditor(
        publicationDocumentation,
        ParameterName.forPath(publicationDocumentation.getPathInAdaptation()),
        MdwBestMatchingWidget.newInstance(publicationDocumentation.getPathInAdaptation()),
        null,
        builder).doResponse(builder);
      builder.add("</div>");
      builder.add("</div>");

   }

   /**
    * Renders the update section in three parts. First comes a one-column radio group over the
    * publicationToUpdate node, then an editor for that publication's documentation, and last a
    * paragraph listing the data sets that use either the publication or the XSD schema.
    */
   protected void displayPublicationUpdateInformation(ManagerContext context, UIBuilder builder)
   {

      // Title
      builder.add("<div style=\"margin-top: 1em;\">");
      builder.add("<h4>");
      builder.add(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Publication_ToUpdate());
      builder.add("</h4>");
      builder.add("</div>");

      DataModelPublicationContext dataModelPublicationContext = context.getDataModelContext()
         .getDataModelPublicationContext();

      final ValidationContext xpContext = builder.getValidationContext();

      TNode publicationName = xpContext.getTNode(DataModelPublicationContext._publication_namePath);
      // The label written below comes from the publication-name node, while the radio buttons edit
      // the publicationToUpdate node.
      TNode publicationToUpdateNode = xpContext.getTNode(DataModelPublicationContext._publicationToUpdatePath);

      DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();

      builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");
      builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
      builder.add(displayPolicy.getSchemaNodeLabelOrName(publicationName));
      builder.add("</div>");
      builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");

      MdwRadioButtonGroup buttonGroupSpec =
         MdwRadioButtonGroup.newInstance(publicationToUpdateNode.getPathInAdaptation());
      // One column puts each choice on its own line.
      buttonGroupSpec.setColumnsNumber(1);

      // Constructing the component directly exposes getAdditionalHTMLAttributes, which the next
      // step uses to attach the onclick handler.
      UIRadioButtonGroup_Internal uiLocalComponent =
         new UIRadioButtonGroup_Internal(
           ParameterName.forPath(publicationToUpdateNode.getPathInAdaptation()),
           builder.getValidationContext(),
           buttonGroupSpec);

      // On click, the JS appends the clicked button's value to the switch-publication link as the
      // publication-name parameter. For a value pubA, the URL becomes that link followed by &, the
      // parameter name, = and pubA. The result is then loaded into the information div.
      uiLocalComponent.getAdditionalHTMLAttributes().add(
        "onclick=\"AJAXPublicationInformationDisplay.displayPublicationInformation('" + PUBLICATION_INFORMATION_DIV
           + "','"
           + builder.getRequestLink(ModelingEventNames.DMA.publish_dataModel_switch_publicationToUpdate) + "&"
           + ModelingParameterNames.PUBLICATION_NAME.getName() + "='+this.value);\"");
      // Renders the group with the onclick attribute, so it must run after the attribute is added.
      uiLocalComponent.doResponse(builder);

      builder.add("</div>");
      builder.add("</div>");

      // The documentation shown here belongs to the publication being updated, not to the
      // new-publication name path.
      TNode publicationDocumentation =
         xpContext.getTNode(DataModelPublicationContext._publicationToUpdate_documentationPath);

      builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");
      builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
      builder.add(displayPolicy.getSchemaNodeLabelOrName(publicationDocumentation));
      builder.add("</div>");
      builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
      context.getUIPolicy().getUIEditor(
        publicationDocumentation,
        ParameterName.forPath(publicationDocumentation.getPathInAdaptation()),
        MdwBestMatchingWidget.newInstance(publicationDocumentation.getPathInAdaptation()),
        null,
        builder).doResponse(builder);
      builder.add("</div>");
      builder.add("</div>");

      // Information about adaptations potentially impacted
      List<CfContent> dataSetsUsingPublication =
         dataModelPublicationContext.getDataSetsUsingPublicationToUpdate();
      List<CfContent> dataSetsUsingSchema = dataModelPublicationContext.getDataSetsUsingXsdSchemaToUpdate();
      // The paragraph appears only if at least one list is non-empty; with both empty, nothing
      // about impacted data sets is written.
      if ((!dataSetsUsingSchema.isEmpty()) || (!dataSetsUsingPublication.isEmpty()))
      {

         // The count sums both lists. For example, 1 by publication plus 0 by schema gives 1,
         // which selects the singular message followed by a non-breaking space; 1 plus 1 gives 2,
         // which selects the plural message followed by a line break.
         final int nbAdaptationsUsingSchema = dataSetsUsingPublication.size() + dataSetsUsingSchema.size();
         builder.add("<p>");
         if (nbAdaptationsUsingSchema == 1)
         {
            builder.add(DMAMessages.get_Dma_Service_GenerateModel_Adaptations_Refresh_One()).add("&nbsp;");
         }
         else
         {
            builder.add(DMAMessages.get_Dma_Service_GenerateModel_Adaptations_Refresh_Many()).add("<br/>");
         }
         // Both lists render as popup links; an empty list writes nothing because the helper
         // returns early.
         displayAdaptationListUsingDataModel(builder, dataSetsUsingPublication, true);
         displayAdaptationListUsingDataModel(builder, dataSetsUsingSchema, true);
         builder.add("</p>");
      }

   }

   /**
    * Writes the data sets as a bullet list with zero vertical margins, one li per data set, each
    * filled by displayAdaptationLinkUsingDataModel. An empty list writes nothing. More than five
    * entries adds a plain wrapping div, so six entries get a div and exactly five do not. Each
    * CfContent is used as an Adaptation.
    */
   protected void displayAdaptationListUsingDataModel(UIBuilder uiBuilder, List<CfContent> dataSets, boolean inPopup)
   {
      if (dataSets.isEmpty())
      {
         return;
      }
      int size = dataSets.size();
      if (size > 5)
      {
         uiBuilder.add("<div>");
      }
      uiBuilder.add("<ul style=\"margin-top: 0;margin-bottom: 0;\">");
      for (final Iterator<CfContent> it = dataSets.iterator(); it.hasNext();)
      {
         Adaptation dataSet = it.next();
         uiBuilder.add("<li>");
         displayAdaptationLinkUsingDataModel(uiBuilder, dataSet, inPopup);
         uiBuilder.add("</li>");
      }
      uiBuilder.add("</ul>");
      // The same threshold is tested again so that the closing div is written only when the
      // opening one was.
      if (size > 5)
      {
         uiBuilder.add("</div>");
      }
   }

   /**
    * Writes one link for a data set. Its label is the data set's label and reference with branch,
    * made safe for HTML, plus a localized suffix when the data set has children. In popup mode the
    * link opens the data set through a hosted large popup; otherwise it is a plain href from the
    * link factory.
    */
   protected void displayAdaptationLinkUsingDataModel(UIBuilder uiBuilder, Adaptation dataSet, boolean inPopup)
   {
      String linkLabel =
         TextUtils.formatToSafeHTML(uiBuilder.getDisplayPolicy().getAdaptationLabelAndReferenceWithBranch(dataSet));
      CfContent instance = AdaptationBridge.toCfContent(dataSet);
      // Children are checked on the CfContent view. The success page checks the same condition to
      // decide whether a period follows the link.
      if (instance.hasChildren())
      {
         linkLabel =
            linkLabel
               + " "
               + uiBuilder.getMessageLocalized(DMAMessages
                  .get_Dma_Service_Publish_Publication_Datasets_Children_Update());
      }
      if (inPopup)
      {
         // The factory is set to select this data set, show a cross close button and redirect to
         // the URI from getUniqueModalClose; its URI with parameters is then the popup's target.
         UIHttpManagerComponent componentFactory =
            UIHttpManagerComponentBridge.create(uiBuilder.getSession(), uiBuilder);
         componentFactory.selectInstanceOrOccurrence(dataSet);
         componentFactory.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
         componentFactory.setRedirectionURI(UICSSCatalog.getUniqueModalClose(uiBuilder));
         String url = componentFactory.getURIWithParameters();
         uiBuilder.add("<a");
         // With href set to "#", the onclick handler does the opening, passing the URL to
         // getLargeSizeHostedClose.
         uiBuilder.addSafeAttribute("href", "#");
         uiBuilder.addSafeAttribute("onclick", UIInternalPopupFactory.getLargeSizeHostedClose(url));
         uiBuilder.addSafeAttribute("class", UIButtonSpecBridge.getCssClass(UIButtonIcon.PREVIEW));
         uiBuilder.add(">");
         uiBuilder.add(linkLabel);
         // An empty span with the button icon class, holding a non-breaking space, gives the
         // preview icon class on the anchor an element to style.
         uiBuilder.add("<span");
         uiBuilder.addSafeAttribute("class", UICSSCatalog.BUTTON.ICON);
         uiBuilder.add(">");
         uiBuilder.add("&nbsp;");
         uiBuilder.add("</span>");
         uiBuilder.add("</a>");
      }
      else
      {
         // The non-popup form is used by the success page, which passes false.
         uiBuilder.add("<a href=\"").add(uiBuilder.getLinkFactory().getLink(dataSet)).add("\">");
         uiBuilder.add(linkLabel);
         uiBuilder.add("</a>");
      }
   }

   @Override
   protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder builder, boolean doEscapeHTML)
   {

      return new UIFormLabelSpec(DMAMessages.get_Dma_Service_GenerateModel_Title());
   }

   @Override
   protected LinkToDocumentation getLinkToDocumentation(DocumentationContext docContext)
   {
      return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
   }

   @Override
   protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder builder)
   {

      UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

      /**** Cancel Button ****/

      HesLinkFactory linkFactory = builder.getLinkFactory();
      // Cancel leads back to the link of the current instance.
      String requestLink = linkFactory.getLink(context.getCurrentInstance());

      UIButtonSpec cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), requestLink);
      footer.addActionBack(cancel);

      /**** Publish button ****/

      UIButtonSpecSubmit publishButton =
         UIButtonSpecBridge.newUIButtonSpecSubmit(
           UiMessages.get_UICommon_Button_Next(),
           ModelingEventNames.DMA.publish_dataModel_information_submit);

      // Next is the default button and is added as the forward action.
      publishButton.setDefaultButton(true);

      footer.addActionForward(publishButton, true);

      return footer;
   }

   /**
    * Emits three JS pieces: an empty namespace function, a static displayPublicationInformation
    * that creates a response manager for the target div and calls onExecute(url), and the response
    * manager itself. onExecute is not defined here; it is reached through the manager's prototype,
    * an EBX_AJAXResponseHandler.
    */
   private void addAjaxJSForDisplayingPublicationInformation(UIBuilder builder)
   {

      builder.addJS("function AJAXPublicationInformationDisplay()");
      builder.addJS("{");
      builder.addJS("}");

      builder.addJS("AJAXPublicationInformationDisplay.displayPublicationInformation = function(targetDivId, url)");
      builder.addJS("{");
      builder.addJS("\tvar displayManager = new AJAXPublicationInformationDisplayResponseManager(targetDivId);");
      builder.addJS("\tdisplayManager.onExecute(url);");
      builder.addJS("};");

      builder.addJS("AJAXPublicationInformationDisplayResponseManager  = function(targetDivId)");
      builder.addJS("{");
      builder.addJS("    this.handleAjaxResponseSuccess = function(responseContent)");
      builder.addJS("   {");
      // Replacing innerHTML rather than appending means each click shows only the latest
      // publication's information.
      builder.addJS("      document.getElementById(targetDivId).innerHTML=responseContent;");
      builder.addJS("    };");
      builder.addJS("    this.handleAjaxResponseFailed = function(responseContent)");
      builder.addJS("    {");
      // On failure the div keeps its previous content.
      builder.addJS("        return false;");
      builder.addJS("    };");
      builder.addJS("};");
      // The prototype is set when the script runs, and managers are created only on click, so
      // every manager inherits onExecute.
      builder.addJS("AJAXPublicationInformationDisplayResponseManager.prototype = new EBX_AJAXResponseHandler();");

   }

}
