/*
 * Renders the closing page of an archive import inside the data space workspace: a title, a
 * success heading and a confirmation paragraph, then a footer with two back actions. Both the
 * content and the footer read the selected home from the context, so a data space must already be
 * selected when either runs. The first footer action is the default button and fires the archive
 * location cancel event. The second opens the data category for the same data space key.
 */
package com.valbenia.manager.dataSpaces.uicomponent.archives;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.focus.FunctionalCategory;

public final class UIDataSpaceArchives_Import_Location_FinalStep extends UIAbstractFormComponentInWorkspace
{
  public UIDataSpaceArchives_Import_Location_FinalStep()
  {
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean aUseCaseElement)
  {
    return new UIFormLabelSpec(UiMessages.get_UIDataSpace_Archive_Import_Title());
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext aContext, UIBuilder aBuilder)
  {
    aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    aBuilder.add_cr().add("<h3>").add(UiMessages.get_UIDataSpace_Archive_Import_Success()).add("</h3>");
    aBuilder.add_cr().add("<p>");
    AdaptationHome currentDataSpace = aContext.getSelectedHome();
    // The data space label, or its name when no label applies, comes from the builder's display
    // policy and is placed inside the localized confirmation text before being written.
    aBuilder.addSafeInnerHTML_fullUserMessage(
      UiMessages.get_UIDataSpace_Archive_Import_Confirm_Text(aBuilder.getDisplayPolicy().getAdaptationHomeLabelOrName(currentDataSpace)));
    aBuilder.add_cr().add("</p>");
    aBuilder.add_cr().add("</div>");
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
  {
    AdaptationHome currentDataSpace = aContext.getSelectedHome();

    // Footer
    final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

    // BACK : See Control sets
    // BACK 1/2
    final HesLinkFactory hesLinkFactory = aBuilder.getLinkFactory();
    // The link carries the current functional category and the data space key, so the cancel event
    // returns to the same data space.
    final String cancelLink = hesLinkFactory.getLink(MainEventNames.archive_selectLocation_cancel, aContext
      .getSelectedFunctionalCategory(), currentDataSpace.getKey());
    final UIButtonSpecLink terminate = new UIButtonSpecLink(UiMessages.get_UIDataSpace_Archive_Import_Confirm_Button_SeeControl(), cancelLink);
    // Marking this button as default makes it the action the form takes by default; the "see data"
    // button added below is not marked.
    terminate.setDefaultButton(true);

    // BACK 2/2
    footer.addActionBack(terminate);
    // See data
    final HesLinkFactory linkFactory = aBuilder.getLinkFactory();
    // The second link is built from the data functional category rather than the current one, so
    // it leaves the archive screens for the same data space key.
    final UIButtonSpecLink goToData = new UIButtonSpecLink(UiMessages.get_UIDataSpace_Archive_Import_Confirm_Button_SeeData(), linkFactory.getLink(
      FunctionalCategory.getData(), currentDataSpace.getKey()));
    footer.addActionBack(goToData);

    return footer;
  }
}
