/*
 * Renders the form for creating a new data model version, plus its title, bottom bar and
 * documentation link. The content method reads the data model and the parent home from the
 * publication context held in the manager context. It then picks a display name for that parent
 * and writes a subtitle, a mandatory name row and a comments row. The parent name is chosen in
 * order: the model's localized label when the parent is a DMA branch; otherwise the stored version
 * name; otherwise, when there is no version record or its name is empty, a label built from the
 * parent home's creation date and time. The bottom bar pairs a cancel link with a default submit
 * button, each bound to a modeling event.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;

import java.util.Date;

/**
 * Datamodel version creation: <br>
 * 
 * ======== <br>
 * <ul>
 * <li>Name</li>
 * <li>Comments</li>
 * </ul>
 * 
 */
public final class DmvUIDataModelVersionCreation extends UIAbstractFormComponentInWorkspace
{
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder uiBuilder)
  {
    // The writer and uiBuilder both append to the same output, so the order of the calls below is
    // the order of the markup.
    final UIComponentWriterInternal writer = new UIComponentWriterInternal(context, uiBuilder);

    // Supplies the schema node for the version name path, which the custom label below is built
    // from.
    ValidationContext validationContext = uiBuilder.getValidationContext();

    // Opens the text container that is closed at the very end of the method, so the closing div
    // must stay last.
    writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

    // Get the data model from which the new version will be created
    final DataModelPublicationContext dataModelPublicationContext = context.getDataModelContext()
        .getDataModelPublicationContext();
    final DmpModel dataModel = dataModelPublicationContext.getDataModel();
    // Get the branch from which the new data model version will be created
    final HomeKey parentHomeForNewVersion = dataModelPublicationContext.getParentHomeForNewVersion();
    // The parent home key is resolved against the repository and its result is used right away, so
    // the key must name an existing home.
    final AdaptationHome parentHome = uiBuilder.getRepository().lookupHome(parentHomeForNewVersion);
    // Null when the parent home is not registered as a version of this model; that case falls
    // through to the creation-date label.
    final DmvVersion mdpVersionOfParentHome = dataModel.getMdpVersionOfHome(parentHome.getKey());
    String parentVersionName;
    // The DMA branch check runs first, so a branch always shows the model's localized label, even
    // if a version record exists for it.
    if (RepositoryConstants.isDMABranch(parentHome.getKey()))
    {
      // Draft
      parentVersionName = dataModel.getLabelOrName(uiBuilder.getLocale());
    }
    else if (mdpVersionOfParentHome == null)
    {
      // No existing version found, this editable version is not explicitly declared as MdpVersion
      parentVersionName = getDataModelVersionCreationInformation(uiBuilder, parentHome);
    }
    else
    {
      String persistedVersionName = mdpVersionOfParentHome.getVersionName();
      // An empty stored name is treated like a missing record, so the subtitle gets the
      // creation-date label instead of a blank.
      if (StringUtils.isEmpty(persistedVersionName))
      {
        parentVersionName = getDataModelVersionCreationInformation(uiBuilder, parentHome);
      }
      else
      {
        parentVersionName = persistedVersionName;
      }
    }
    writer.add("<h3>");
    // Every branch above assigns parentVersionName, so the subtitle always has a parent name to
    // show.
    writer.addSafeInnerHTML(DMAMessages.get_Dma_History_Versions_Actions_CreateVersion_Subtitle(parentVersionName));
    writer.add("</h3>");

    // Getting node of name
    final TNode nameNode = validationContext
        .getTNode(DataModelPublicationContext._version_namePath);

    // custom label with asterisk to mandatory name
    new UIFormLabelSpecBridge();
    // The label is built by hand rather than through addFormRow so that the mandatory indicator
    // can be set on it before the row opens.
    final UIFormLabelSpec nameLabelSpec = UIFormLabelSpecBridge.getFormLabelSpec(nameNode,
        uiBuilder.getDisplayPolicy());
    nameLabelSpec.setMandatoryIndicator();

    // The name and comments rows share one table form row block, which is ended before the
    // container div closes.
    writer.startTableFormRow();

    writer.startFormRow(nameLabelSpec);
    // The name editor goes between startFormRow and endFormRow, so it lands in the row carrying
    // the custom mandatory label.
    addEditorForNodePath(DataModelPublicationContext._version_namePath, context, uiBuilder);
    writer.endFormRow();

    // Comments
    writer.addFormRow(DataModelPublicationContext._version_commentsPath);
    
    writer.endTableFormRow();

    writer.add("</div>");
  }

  /**
   * Builds the fallback parent name from the home's creation date. The display policy formats the
   * date and the time separately, the two strings fill the creation-date message, and that message
   * is formatted in the UI locale.
   */
  private String getDataModelVersionCreationInformation(UIBuilder uiBuilder, AdaptationHome dataModelHome)
  {
    Date createdTime = dataModelHome.getCreationDate();
    String creationDate = uiBuilder.getDisplayPolicy().formatTypeDate(createdTime);
    String creationTime = uiBuilder.getDisplayPolicy().formatTypeTime(createdTime);
    String versionLabel = DMAMessages.get_DataModel_Type_Version_CreationDate(creationDate, creationTime)
        .formatMessage(uiBuilder.getLocale());
    return versionLabel;
  }


  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext context, UIBuilder uiBuilder)
  {
    final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

    // Cancel button
    final UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),
        ModelingEventNames.DMA.dataModel_version_service_cancelVersionCreation);

    // Create button
    final UIButtonSpecSubmit createButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
        UiMessages.get_UIDataSpaceCreation_SubmitButton(),
        ModelingEventNames.DMA.dataModel_version_service_submitVersionCreation);
    // Marks the create button as the form's default action.
    createButton.setDefaultButton(true);

    // Cancel goes on the back side of the bar and create on the forward side.
    footer.addActionBack(cancel);
    footer.addActionForward(createButton);

    return footer;
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext context, UIBuilder uiBuilder,
      boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(DMAMessages.get_Dma_History_Versions_Actions_CreateVersion());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_VERSIONING_ACTIONS;
  }
}
