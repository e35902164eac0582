/*
 * Renders the publication step that shows how a data model changed before it is published. The
 * page holds a header, a warning block for tables whose primary key definition changed, help text
 * for comparing, the model evolutions detail and the datasets that use the model. All data comes
 * from the DataModelPublicationContext reached through the manager context. The warning block
 * reads the changes from the evolutions context, looks up table labels in the data model, and
 * counts datasets in the repository that use the target schema. The footer offers Back (only for
 * advanced publication outside a module), Cancel, and a default Next button that fires the
 * evolutions-accept event. The left and right titles name the previous and current model in the
 * comparison.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfCacheDependenciesRegistry;
import com.onwbp.adaptation.CfDatasetKey;
import com.onwbp.adaptation.CfRepository;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.dma.schema.diff.DmcPrimaryKey;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelEvolutionsContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class DmvUIDataModelPublication_publish_evolutions_display extends DmvUIDataModelAbstractComparison {

    /**
     * Inline 16px box carrying the table field-type CSS class, with spaces on both sides.
     * getTableLabel prepends it to each table label so the first column shows an icon before the
     * name.
     */
    private static final String TABLE_ICON = " <span class=\""
                                             + UICSSCatalog.FORM.FIELD_TYPE.TABLE
                                             + "\" style=\"display: inline-block; width: 16px; height: 16px; line-height: 16px;\">&nbsp;</span> ";

    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext aContext,
                                                    UIBuilder aBuilder) {
        // The context is fetched once and passed to every helper, so all sections of the page
        // describe the same publication.
        DataModelPublicationContext tDataModelPublicationContext = aContext.getDataModelContext()
                                                                           .getDataModelPublicationContext();

        aBuilder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

        // Print the header
        aBuilder.add_cr().add("<h3>");
        aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Publish_Evolutions_Title()));
        aBuilder.add("</h3>");

        // Display primary key evolutions if any
        displayPimaryKeyEvolutionsDetails(tDataModelPublicationContext, aContext, aBuilder);

        // Print help for "compare" button
        aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");

        aBuilder.add_cr().add("<p>");
        aBuilder.add(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Publication_Compare_Text()));
        aBuilder.add("</p>");

        aBuilder.add_cr().add("</div>");

        aBuilder.add_cr().add("</br>");

        // Print model evolutions details
        aBuilder.add_cr().add("<div>");
        // displayModelEvolutionsDetails is not defined in this class. It comes from the comparison
        // superclass and writes the element-by-element differences between the previous and
        // current model.
        displayModelEvolutionsDetails(tDataModelPublicationContext, aContext, aBuilder);
        aBuilder.add_cr().add("</div>");

        // Display datasets impacted information if any
        DmvUIDataModelPublication_utils.displayDatasetsUsingDataModelInformation(aContext,
                                                                                 aBuilder,
                                                                                 tDataModelPublicationContext);

        aBuilder.add_cr().add("</div>");
    }

    /**
     * Display primary key evolutions message
     * @param aPublicationContext publication context
     * @param aManagerContext the manager context
     * @param aBuilder the UI builder
     */
    private void displayPimaryKeyEvolutionsDetails(DataModelPublicationContext aPublicationContext,
                                                   ManagerContext aManagerContext,
                                                   UIBuilder aBuilder) {
        // Get data model context
        DataModelEvolutionsContext tDataModelEvolutionContext = aPublicationContext.getDataModelEvolutionContext();
        // Retrieve information about what has been modified in the new model
        DataModelChanges tSchemaEvolutions = tDataModelEvolutionContext.getSchemaEvolutions();

        // Only tables whose primary key definition differs between the two model versions appear
        // here; each entry gives one table row below.
        List<DmcPrimaryKey> tModifiedPrimaryKeyDefinitions = tSchemaEvolutions.getModifiedPrimaryKeyDefinitions();

        // With no key changes the method writes nothing at all, so the warning fieldset, its
        // legend and the table are all absent.
        if (tModifiedPrimaryKeyDefinitions.isEmpty()) {
            // Nothing to show
            return;
        }

        // The summary is computed once, before the loop, and the same text is appended to every
        // table row. It is null when no dataset in a usable dataspace relies on the schema.
        UserMessage tSummaryOfUsedDatasets = getSummaryOfUsedDatasets(aPublicationContext, aManagerContext);        

        DmpModel tDataModel = aPublicationContext.getDataModel();

        // The writer wraps the same builder, so output from tWriter and from aBuilder lands in one
        // stream in call order. The fieldset opened through aBuilder is therefore closed correctly
        // by the aBuilder calls after the table.
        UIComponentWriterInternal tWriter = new UIComponentWriterInternal(aBuilder);

        // Print the message in WARNING visual style
        aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
        // The warning border class and the warning text class in the legend give this block its
        // warning styling.
        aBuilder.add("<fieldset class=\"ebx_WarningBorder\">");
        aBuilder.add("<legend class=\"" + UICSSClasses.TEXT.WARNING + "\">");
        aBuilder.add_cr().add(UiMessages.get_Validation_Common_HasWarning());
        aBuilder.add("</legend>");
        aBuilder.add("<div style=\"padding: 0 20px;\">");
        
        aBuilder.add_cr().add("<div  style=\"margin-top: 1em;\">");
        aBuilder.add_cr().add("<p>");
        // This general sentence about primary key changes precedes the per-table details.
        aBuilder.add_cr().add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Warning());
        aBuilder.add_cr().add("</p>");
        aBuilder.add_cr().add("</div>");

        // Columns are table label, previous key, new key and impacts, matching the four header
        // cells written next.
        tWriter.add("<div class=\"" + UICSSConstants.NAVIGATION.DMA_NAMED_TYPES_PREVIEW + "\">");
        tWriter.add("<table");
        tWriter.addSafeAttribute("class", UICSSClasses.TABLE.ESSENTIAL);
        tWriter.add(">");

        // Display table header
        // Columns are: Table | Previous PK | New PK | Impacts
        tWriter.add("<tr>");

        tWriter.add("<th>");
        tWriter.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Table_Title());
        tWriter.add("</th>");

        tWriter.add("<th>");
        tWriter.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Previous_Title());
        tWriter.add("</th>");

        tWriter.add("<th>");
        tWriter.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_New_Title());
        tWriter.add("</th>");

        tWriter.add("<th>");
        tWriter.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Impacts_Title());
        tWriter.add("</th>");

        tWriter.add("</tr>");

        // Display table body
        for (DmcPrimaryKey dmc : tModifiedPrimaryKeyDefinitions) {
            tWriter.add("<tr>");

            // Get localized table friendly name
            UIFormLabelSpec tableLabelSpec = getTableLabel(dmc.getTablePath(), tDataModel, tWriter.getLocale());

            // Display label first cell
            tWriter.add("<td");
            // No wrapping keeps the icon and table name on one line.
            tWriter.addSafeAttribute("style", "white-space: nowrap; max-width: 20%;");
            tWriter.add(">");
            tWriter.addUILabel(tableLabelSpec);
            tWriter.add("</td>");

            // Display previous primary key
            tWriter.add("<td");
            tWriter.addSafeAttribute("style", "white-space: max-width: 20%;");
            tWriter.add(">");
            tWriter.add("<code>");
            // getPreviousValue is cast unchecked, so for primary key changes it must hold a list
            // of paths. Any other type fails with a ClassCastException when the loop reads an
            // element.
            @SuppressWarnings("unchecked")
            List<Path> tPreviousDefinition = (List<Path>) dmc.getPreviousValue();
            // Each path is followed by a non-breaking space, so a key of two fields renders as
            // "/a&nbsp;/b&nbsp;", with one trailing space.
            for (Path p : tPreviousDefinition) {
                tWriter.add(p.format());
                tWriter.add("&nbsp;");
            }
            tWriter.add("</code>");
            tWriter.add("</td>");

            // Display new primary key
            tWriter.add("<td");
            tWriter.addSafeAttribute("style", "white-space: max-width: 20%;");
            tWriter.add(">");
            tWriter.add("<code>");
            @SuppressWarnings("unchecked")
            List<Path> tNewDefinition = (List<Path>) dmc.getNewValue();
            // The new key is formatted exactly like the previous one, so both cells can be
            // compared field by field.
            for (Path p : tNewDefinition) {
                tWriter.add(p.format());
                tWriter.add("&nbsp;");
            }
            tWriter.add("</code>");
            tWriter.add("</td>");

            // Display impacts
            tWriter.add("<td>");
            // This is the plain localized label, without the icon or documentation pane, because
            // it is inserted as an argument into the impact message. The table is looked up a
            // second time for it.
            String tableLable = getLocalizedTableLabel(dmc.getTablePath(), tDataModel, tWriter.getLocale());
            // A rollback and a new key definition use different message pairs. Each message has a
            // plain first part naming the table and a bold second part, joined by a non-breaking
            // space.
            if (dmc.isRollBack()) {
                tWriter.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Rollback_Part1(tableLable));
                tWriter.add("&nbsp;");
                tWriter.add("<b>");
                tWriter.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Rollback_Part2());
                tWriter.add("</b>");
            } else {
                tWriter.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_New_Part1(tableLable));
                tWriter.add("&nbsp;");
                tWriter.add("<b>");
                tWriter.add(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_New_Part2());
                tWriter.add("</b>");
            }
            
            tWriter.add("</br>");            
            // When no dataset in a usable dataspace uses the schema, the cell holds only the
            // impact message.
            if (tSummaryOfUsedDatasets != null) {
                tWriter.add(tSummaryOfUsedDatasets);                
            }
            
            tWriter.add("</td>");

            tWriter.add("</tr>");
        }
        tWriter.add("</table>");
        tWriter.add("</div>");

        aBuilder.add_cr().add("</div>");

        aBuilder.add("</fieldset>");

        aBuilder.add_cr().add("</div>");
    }

    /**
     * Calculate a summary of impacted datasets in the platform
     * @param aPublicationContext Publication context
     * @param aManagerContext Manager context
     * @return the summary or null if no impacts
     */
    private UserMessage getSummaryOfUsedDatasets(DataModelPublicationContext aPublicationContext,
                                                 ManagerContext aManagerContext) {
        // A virtual schema name is mapped to its persistent name so the dependencies registry
        // lookup matches the name under which datasets were registered.
        final SchemaName targetSchema = aPublicationContext.getTmpModel().getSchemaName().getPersistentSchemaNameInCaseOfVirtualName();
        final CfRepository tRepository = aManagerContext.getRepository();
        final CfCacheDependenciesRegistry dregistry = tRepository.getDependenciesRegistry();
        final Collection<CfDatasetKey> datasetsUsingSchema = dregistry.getDatasetsUsingSchema(targetSchema);

        // A missing or empty collection means nothing uses the schema, and the caller then omits
        // the dataset summary.
        if (datasetsUsingSchema == null || datasetsUsingSchema.isEmpty()) {
            return null;
        }

        List<AdaptationReference> refs = new ArrayList<>();
        // The set counts distinct dataspaces while refs keeps every dataset. For example, three
        // datasets spread over two dataspaces give three names and a count of 2.
        Set<HomeKey> dataspaces = new HashSet<>();
        // Exclude datasets in dataspaces in initial version or used by validation
        for (CfDatasetKey cfDatasetKey : datasetsUsingSchema) {

            // The dataspace is resolved from its key so its state can be checked. A key that does
            // not resolve yields null and is skipped.
            DspDataspace dsp = tRepository.lookupHome(cfDatasetKey.getDataspaceKey());

            if (dsp == null) {
                // nothing to do, exclude this dataspace on error
            } else if (dsp.isInitialVersion() || dsp._isUsedByValidation()) {
                // nothing to do, exclude dataspaces in initial version or in validation
            } else {
                // Dataset names are appended in the registry's iteration order with no
                // deduplication, so the same name from two dataspaces appears twice.
                refs.add(cfDatasetKey.getDatasetName());

                if (!dataspaces.contains(cfDatasetKey.getDataspaceKey())) {
                    dataspaces.add(cfDatasetKey.getDataspaceKey());
                }
            }
        }

        // refs and dataspaces are filled in the same branch, so both are empty exactly when every
        // dataset was excluded. The method then returns null, as if nothing used the schema.
        if (refs.isEmpty() || dataspaces.isEmpty()) {
            // nothing to return
            return null;
        }

        StringBuilder datasets = new StringBuilder();
        // Names are wrapped in italics and separated by comma and space, with no separator after
        // the last. For example, A and B give "<i>A</i>, <i>B</i>".
        for (Iterator<AdaptationReference> it = refs.iterator(); it.hasNext();) {
            AdaptationReference adaptationReference = it.next();
            datasets.append("<i>");
            datasets.append(adaptationReference.getStringName());
            datasets.append("</i>");

            if (it.hasNext()) {
                datasets.append(", ");
            }
        }

        // The message receives the joined dataset names and the number of distinct dataspaces, not
        // the number of datasets.
        return DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Impacts_Datasets(datasets.toString(), dataspaces.size());
    }

    /**
     * Get the table label with formatted path
     * @param aTablePath the table path
     * @param dataModel the data model
     * @param aLocale the locale to use
     * @return the table label
     */
    private UIFormLabelSpec getTableLabel(Path aTablePath,
                                          DmpModel dataModel,
                                          Locale aLocale) {
        // The element is dereferenced without a check, so every changed table path must resolve in
        // the data model taken from the publication context.
        DataModelElement tableElement = dataModel.lookupElementFromAbsolutePath(aTablePath);

        // The visible label is the icon markup followed by the element's label for the locale, or
        // its name when it has no label.
        String containerLabel = TABLE_ICON + tableElement.getLabelOrName(aLocale);
        // Create documentation
        UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(tableElement.getName());

        // Node path
        documentationPane.addBlock(DMAMessages.get_Dma_Node_Documentation_Path_Label(), aTablePath.format());

        // The label spec pairs the visible label with a documentation pane titled by the element
        // name that shows the formatted table path.
        UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentationPane, containerLabel);
        return labelSpec;
    }
    
    /**
     * Get the table label
     * @param aTablePath the table path
     * @param dataModel the data model
     * @param aLocale the locale to use
     * @return the table label
     */
    private String getLocalizedTableLabel(Path aTablePath,
                                          DmpModel dataModel,
                                          Locale aLocale) {
        // Resolves the element the same way as getTableLabel but returns only its localized label
        // or name, for use inside message text.
        DataModelElement tableElement = dataModel.lookupElementFromAbsolutePath(aTablePath);
        return tableElement.getLabelOrName(aLocale);
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext aContext,
                                       UIBuilder aBuilder,
                                       boolean aDoEscapeHTML) {
        return new UIFormLabelSpec(DMAMessages.get_Dma_Service_GenerateModel_Title());
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aContext) {
        return LinksToDocumentationAdvanced.REFERENCES.DATAMODEL_EVOLUTIONS;
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext,
                                                       UIBuilder aBuilder) {
        UIFormBottomBarSpec tFooter = new UIFormBottomBarSpec();

        // Previous button
        final DataModelPublicationContext tDataModelPublicationContext = aContext.getDataModelContext()
                                                                                 .getDataModelPublicationContext();
        DmpModel tDataModel = tDataModelPublicationContext.getDataModel();
        // Back is shown only when advanced publication is on and the schema is not part of a
        // module to publish. In that case a preparation step comes before this page, and Back
        // returns to it by firing the prepare event.
        if (tDataModelPublicationContext.isAdvancedPublicationActivated() && !tDataModel.isSchemaInModuleToPublish()) {
            final UIButtonSpecLink tBackButton = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Back(),
                                                                      ModelingEventNames.DMA.publish_dataModel_prepare);
            tFooter.addActionBack(tBackButton, true);
        }

        // Cancel
        HesLinkFactory tLinkFactory = aBuilder.getLinkFactory();
        // Cancel links to the current instance, which leaves the publication process without
        // firing any publication event.
        String tRequestLink = tLinkFactory.getLink(aContext.getCurrentInstance());
        UIButtonSpec tClose = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), tRequestLink);
        tFooter.addActionBack(tClose);

        UserMessageRef submitMessage = UiMessages.get_UICommon_Button_Next();
        // Next is a submit spec built through the bridge and carries the accept event. The error
        // page uses a plain link spec for the same event.
        final UIButtonSpecSubmit publishButton = UIButtonSpecBridge.newUIButtonSpecSubmit(submitMessage,
                ModelingEventNames.DMA.publish_dataModel_evolutions_accept);
        // As the default button, Next is the action the form treats as primary.
        publishButton.setDefaultButton(true);

        tFooter.addActionForward(publishButton, true);
        return tFooter;
    }

    @Override
    public UIRichComponentAppender getLeftModelTitle(ManagerContext aContext,
                                                     UIBuilder aBuilder) {
        UIRichComponentAppender title = new UIRichComponentAppender();
        // The left side of the comparison is titled as the previous model and the right side as
        // the current one.
        title.appendHTML(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Publish_Evolutions_Model_Previous_Title()));
        return title;
    }

    @Override
    public UIRichComponentAppender getRightModelTitle(ManagerContext aContext,
                                                      UIBuilder aBuilder) {
        UIRichComponentAppender title = new UIRichComponentAppender();
        title.appendHTML(aBuilder.getMessageLocalized(DMAMessages.get_Dma_Service_Publish_Evolutions_Model_Current_Title()));
        return title;
    }
}
