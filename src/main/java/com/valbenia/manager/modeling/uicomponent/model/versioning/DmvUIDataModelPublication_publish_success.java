/*
 * Renders the final step of a data model publication: a success heading, then either text about
 * creating a data set or a list of data sets to refresh. When the schema is published into a
 * module, a confirmation naming the schema file and module path comes first, and only data sets
 * using the XSD schema count. Otherwise data sets using the publication or the schema both count.
 * Links reuse the publication form's helpers in non-popup mode. The footer always has Close and
 * adds a default Create-instance button only when the model has roots.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class DmvUIDataModelPublication_publish_success extends UIAbstractFormComponentInWorkspace
{

   // -------------------------------------------------------------------------
   // -- Overridden methods
   // -------------------------------------------------------------------------

   @Override
   protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder)
   {
      DataModelPublicationContext publicationContext = context.getDataModelContext().getDataModelPublicationContext();
      // Data model successfully published
      DmpModel dataModel = publicationContext.getDataModel();
      // The container opened here is closed on both exit paths, before the early return and at the
      // end.
      builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

      // Title
      builder.add("<h3>");
      builder.add(DMAMessages.get_Dma_Service_GenerateModel_Success());
      builder.add("</h3>");
      if (dataModel.isSchemaInModuleToPublish())
      {
         // Schema in dma data space to generate is in a module
         SchemaName targetXsdSchemaName = dataModel.getTargetXsdSchemaName();
         // getFileOrNull may return null; the schema name itself is shown in that case.
         File schemaFile = targetXsdSchemaName.getFileOrNull();
         // Formats the in-module confirmation with the schema file name, or the schema's info text
         // in the builder's locale, and the module path.
         builder.add(
           builder.getMessageLocalized(DMAMessages.get_Dma_Service_GenerateModel_Confirmation_Expert_InModule(
             schemaFile != null ? schemaFile.getName() : targetXsdSchemaName.toStringInfo(builder.getLocale()),
             dataModel.getModulePath())));
         List<CfContent> dataSetsUsingSchema = publicationContext.getDataSetsUsingXsdSchemaToUpdate();
         if (dataSetsUsingSchema.isEmpty())
         {
            // Model is available to create instances
            displayInstanceCreationText(dataModel, builder);
         }
         else
         {
            // Passing an empty publication list means only data sets using the schema are counted
            // and linked in the module case.
            displayDataSetsRefreshInformation(context, builder, Collections.emptyList(), dataSetsUsingSchema);
            // With no roots, only the no-roots message is shown; otherwise the user is told to
            // create a new data set.
            if (dataModel.getRoots().isEmpty())
            {
               builder.add("<p>");
               builder.add(DMAMessages.get_Dma_Service_GenerateModel_NoRoots());
               builder.add("</p>");
            }
            else
            {
               builder.add("<p>");
               builder.add(DMAMessages.get_Dma_Service_GenerateModel_CreateNewDataSet());
               builder.add("</p>");
            }
         }

         builder.add("</div>");
         // Returning here skips the publication-based branch below.
         return;
      }

      List<CfContent> dataSetsUsingPublication = publicationContext.getDataSetsUsingPublicationToUpdate();
      List<CfContent> dataSetsUsingSchema = publicationContext.getDataSetsUsingXsdSchemaToUpdate();
      // When no data set uses either the publication or the schema, the creation instructions
      // replace the refresh list.
      if (dataSetsUsingSchema.isEmpty() && dataSetsUsingPublication.isEmpty())
      {
         // Model is available to create instances
         displayInstanceCreationText(dataModel, builder);
      }
      else
      {
         displayDataSetsRefreshInformation(context, builder, dataSetsUsingPublication, dataSetsUsingSchema);
         if (dataModel.getRoots().isEmpty())
         {
            builder.add("<p>");
            builder.add(DMAMessages.get_Dma_Service_GenerateModel_NoRoots());
            builder.add("</p>");
         }
         else
         {
            builder.add("<p>");
            builder.add(DMAMessages.get_Dma_Service_GenerateModel_CreateNewDataSet());
            builder.add("</p>");
         }
      }
      builder.add("</div>");
   }

   /**
    * Writes one paragraph. If both lists hold exactly one data set in total, it shows the singular
    * confirmation and a link to that data set; for any other total it shows the plural message and
    * both lists. Callers invoke it only when a list is non-empty, so the else branch sees two or
    * more. For example, 0 by schema plus 1 by publication gives 1 and links the publication's
    * element.
    */
   private void displayDataSetsRefreshInformation(
     ManagerContext context,
     UIBuilder builder,
     List<CfContent> dataSetsUsingPublication,
     List<CfContent> dataSetsUsingSchema)
   {
      builder.add("<p>");
      int nbAdaptationsUsingDataModel = dataSetsUsingSchema.size() + dataSetsUsingPublication.size();
      // A fresh form instance is used only for its protected rendering helpers, which are
      // reachable because both classes share a package.
      DmvUIDataModelPublication_publish_form form = new DmvUIDataModelPublication_publish_form() ;
      if (nbAdaptationsUsingDataModel == 1)
      {
         builder.add(DMAMessages.get_Dma_Service_GenerateModel_Adaptations_Refresh_One_Confirmation()).add(" ");
         final Adaptation dataset;
         // When the single data set could come from either list, the schema list is checked first.
         if (!dataSetsUsingSchema.isEmpty())
         {
            dataset = dataSetsUsingSchema.get(0);          
         }
         else
         {
            dataset = dataSetsUsingPublication.get(0);    
         }
         form.displayAdaptationLinkUsingDataModel(builder,dataset,false);
         CfContent instance = AdaptationBridge.toCfContent(dataset);
         // A data set with children already ends in the children suffix, so the period is added
         // only when there are none.
         if (!instance.hasChildren())
         {
            builder.add(".");
         }
      }
      else
      {
         // more than one
         builder.add(DMAMessages.get_Dma_Service_GenerateModel_Adaptations_Refresh_Many_Confirmation()).add_cr();
         
         // Publication data sets are listed before schema data sets, each as its own list.
         form.displayAdaptationListUsingDataModel(builder, dataSetsUsingPublication ,false);
         form.displayAdaptationListUsingDataModel(builder, dataSetsUsingSchema ,false);
      }
      builder.add("</p>");
   }

   /**
    * Without roots, only the no-roots message is written. Otherwise two paragraphs follow: no data
    * set was found, and an instance can be created.
    */
   private void displayInstanceCreationText(DmpModel dataModel, UIBuilder builder)
   {
      if (dataModel.getRoots().isEmpty())
      {
         builder.add("<p>");
         builder.add(DMAMessages.get_Dma_Service_GenerateModel_NoRoots());
         builder.add("</p>");
         return;
      }
      builder.add("<p>");
      builder.add(DMAMessages.get_Dma_Service_GenerateModel_NoDatasetFound());
      builder.add("</p>");
      builder.add("<p>");
      builder.add(DMAMessages.get_Dma_Service_GenerateModel_CreateInstance());
      builder.add("</p>");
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
   protected UIFormBottomBarSpec getFormBottomBarSpec(
     ManagerContext context,
     UIBuilder builder)
   {

      UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

      /**** Close Button ****/

      HesLinkFactory linkFactory = builder.getLinkFactory();
      // Close leads back to the link of the current instance.
      String requestLink = linkFactory.getLink(context.getCurrentInstance());

      UIButtonSpec cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), requestLink);
      footer.addActionBack(cancel);

      /**** Create instance Button ****/
      DataModelPublicationContext publicationContext = context.getDataModelContext().getDataModelPublicationContext();
      DmpModel dataModel = publicationContext.getDataModel();
      // A model without roots gets a footer with only the Close button.
      if (dataModel.getRoots().isEmpty())
      {
         return footer;
      }
      // The create button links to the create-data-set event and becomes the default forward
      // action.
      UIButtonSpecLink createButton =
         new UIButtonSpecLink(
           DMAMessages.get_Dma_Button_CreateInstance(),
           ModelingEventNames.DMA.publish_dataModel_create_dataSet);
      createButton.setDefaultButton(true);
      footer.addActionForward(createButton, true);

      return footer;
   }

}
