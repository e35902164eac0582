package com.valbenia.manager.admin.dataspaces;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.validation.ValidationHelper;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.context.AdministrationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public abstract class UIActionsOnDataSpacesSummary
extends UIAbstractFormComponentInWorkspace
{

  protected abstract boolean isDefinitive();
  
  protected abstract boolean isRecusrsive();
  
  protected abstract UserMessage computeWarningIfAny(AdaptationHome aHome);
  
  protected abstract EventName getNextButtonEventName();
  
  protected abstract UserMessage getChartName();
  
  protected abstract UserMessage getIgnoredDataSpacesMessage();
  
  protected abstract UserMessage getConfirmationQuestionBeforeSubmitting();
  
  
  /**
   * Keys of homes already rendered; it prevents duplicate rows when recursion reaches a home
   * twice, and it lives as long as this component instance.
   */
  private final List<String> displayedHomes = new ArrayList<String>();
  
  @Override
  protected void doResponseInWorkspaceFormContent(
    ManagerContext managerContext, UIBuilder builder)
  {

    AdministrationContext administrationContext =
      managerContext.getAdministrationContext();
    List<String> concernedHomes = administrationContext
      .getConcernedHomes();
    HashMap<String, UserMessage> ignoredHomes = administrationContext
      .getIgnoredHomes();

    builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    // With no concerned homes, a text message replaces the chart.
    if (!concernedHomes.isEmpty())
    {
      addChartForConcernedDataSpaces(concernedHomes, managerContext,
        builder);
    }
    else
    {
      builder.add(AdminMessages
        .get_Admin_ActionsOnDataSpaces_Summary_NoConcernedDataSpaces());
    }

    // The ignored chart appears only when at least one home was ignored.
    if (!ignoredHomes.isEmpty())
    {
      addChartForIgnoredDataSpaces(ignoredHomes, managerContext, builder);
    }
    builder.add_cr().add("</div>");
  }

  protected void addChartForIgnoredDataSpaces(
    HashMap<String, UserMessage> ignoredHomes, ManagerContext managerContext,
    UIBuilder builder)
  {
    this.buildIgnoredDataSpacesSummaryChart_header(builder);
    Iterator<Entry<String, UserMessage>> pairs = ignoredHomes.entrySet()
      .iterator();
    while (pairs.hasNext())
    {
      Map.Entry<String, UserMessage> pair = pairs.next();
      String homeName = pair.getKey();
      UserMessage cause = pair.getValue();
      buildSummaryChart_addIgnoredDataSpace(homeName, cause,
        managerContext, builder);
    }
    buildSummaryChart_end(builder);
  }

  protected void addChartForConcernedDataSpaces(
    List<String> concernedHomes, ManagerContext managerContext,
    UIBuilder builder)
  {
    // Each concerned name is parsed into a key and looked up in this repository before display.
    Repository repository = builder.getRepository();
    
      
      buildConcernedDataSpacesSummaryChart_header(managerContext, builder);
      Iterator<String> ite = concernedHomes.iterator();
      while (ite.hasNext())
      {
        String homeName = ite.next();
        AdaptationHome home = repository.lookupHome(HomeKey
          .parse(homeName));
        // Starts at depth 0; the recursion raises it to 1 for the first shown row.
        this.displayConcernedDataSpace_recursive(home, 0,
          managerContext, builder);
      }
      buildSummaryChart_end(builder);
    
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext,
    UIBuilder builder)
  {
    AdministrationContext administrationContext =
      managerContext.getAdministrationContext();
    List<String> concernedHomes = administrationContext
      .getConcernedHomes();
    UIFormBottomBarSpec bar = new UIFormBottomBarSpec();

    UIButtonSpecLink returnToData = new UIButtonSpecLink(
      UiMessages.get_UICommon_Button_Cancel(),
      builder.getRequestLink(FSMDataSpacesAdministration.EVENTS.cancel_admin_feature));
    bar.addActionBack(returnToData);

    // Proceed is offered only when there is something to act on; Cancel is always present.
    if ((concernedHomes != null) && !concernedHomes.isEmpty())
    {
      UIButtonSpecSubmit next = UIButtonSpecBridge
        .newUIButtonSpecSubmit(AdminMessages
          .get_Admin_ActionsOnDataSpaces_Button_Proceed(), this
          .getNextButtonEventName());
      // The confirmation text depends on the locale because the definitive variant is built from
      // formatted strings.
      next.setConfirmationMessage(this
        .buildConfirmationQuestionBeforeSubmitting(builder.getLocale()));
      bar.addActionForward(next, true);
    }
    return bar;
  }

  private final UserMessage buildConfirmationQuestionBeforeSubmitting(
    Locale aLocale)
  {
    // For irreversible actions a general warning comes before the question; the literal
    // backslash-n string leaves a \n escape in the output text.
    if (isDefinitive())
    {
      return UserMessage
        .createInfo(AdminMessages
          .get_Admin_ActionsOnDataSpaces_Confirm_Warning()
          .formatMessage(aLocale)
          + "\\n"
          + this.getConfirmationQuestionBeforeSubmitting().formatMessage(
            aLocale));
    }
    return this.getConfirmationQuestionBeforeSubmitting();
  }

  /**
   * Prints the chart header presenting checked data spaces.
   * 
   * @param aManagerContext the manager context of the feature.
   * @param builder the ui context
   */
  protected final void buildConcernedDataSpacesSummaryChart_header(
    ManagerContext aManagerContext, UIBuilder builder)
  {
    builder.add_cr()
      .add("<p>");
    if (!isDefinitive())      
      builder.add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_Check());
    else
      builder.add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_Check_Definitive());
    builder.add_cr().add("</p>");
    builder.add("<h3>").add(this.getChartName()).add("</h3>");
    
    // end date when delete records
    if( this.isForHistoryDeletion()) {
      UIComponentWriterInternal writer = new UIComponentWriterInternal(builder);
      writer.addWidget(AdministrationContext._dataSpaceAdminFeature_endDate_path);
    }
    
    builder.add("<table class=\"" 
        + UICSSClasses.TABLE.ESSENTIAL + " " 
        + UICSSClasses.TABLE.VERT_ALIGN_TOP + " "
        +  UICSSClasses.TABLE.FULL_WIDTH + "\">");
    builder.add("<tr>");
    
    builder.add("<th>").add(AdminMessages
      .get_Admin_ActionsOnDataSpaces_Summary_DataSpacesColumn())
      .add("</th>");
    
    // The Notes column appears only for data and history deletion, matching the extra cell in
    // displayConcernedDataSpace.
    if( this.isForDataAndHistoryDeletion()) {
      builder.add("<th>").add(AdminMessages
        .get_Admin_ActionsOnDataSpaces_Summary_NotesColumn())
        .add("</th>");      
    }
    
    builder.add("</tr>");
  }

  /**
   * Prints the chart header presenting ignored data spaces.
   * 
   * @param aBuilder the ui context
   */
  protected final void buildIgnoredDataSpacesSummaryChart_header(
    UIBuilder aBuilder)
  {
    aBuilder.add("<h3>").add(this.getIgnoredDataSpacesMessage())
      .add("</h3>");
    aBuilder.add("<table class=\""+ UICSSClasses.TABLE.ESSENTIAL 
         + " " + UICSSClasses.TABLE.VERT_ALIGN_TOP + " "
         + UICSSClasses.TABLE.FULL_WIDTH + "\">");
    aBuilder.add("<tr>");
    aBuilder.add("<th>")
      .add(
        AdminMessages
          .get_Admin_ActionsOnDataSpaces_Summary_DataSpacesColumn())
          .add("</th>");
    aBuilder
      .add("<th>")
      .add(
        AdminMessages
          .get_Admin_ActionsOnDataSpaces_Summary_ReasonsColumn())
          .add("</th>");
    aBuilder.add("</tr>");
  }

  /**
   * Displays the data space and, when recursive, its children. Initial
   * versions, data spaces already displayed and data spaces used by
   * validation are skipped.
   * 
   * @param aHome the data space aHome
   * @param indentation indentation applied on the DS
   * @param aContext the manager context.
   * @param builder the ui context.
   */
  protected final void displayConcernedDataSpace_recursive(AdaptationHome aHome,
    int indentation, ManagerContext aContext, UIBuilder builder)
  {
    boolean isUsedByValidation = ValidationHelper.isUsedByValidation(aHome);
    // Skipped homes are not counted for indentation, so their children keep the parent's depth.
    if ((!aHome.isInitialVersion()) && !this.displayedHomes
      .contains(aHome.getKey().format())
      && (!isUsedByValidation))
    {
      indentation++;
      UIFormLabelSpec label = FormLabelSpecUtils
        .getFormLabelSpecForHome(aHome, aContext, builder);
      this.displayConcernedDataSpace(aHome, label, indentation, aContext,
        builder);
      this.displayedHomes.add(aHome.getKey().format());
    }
    // Non-recursive actions stop after the given home, even when that home was skipped.
    if (!isRecusrsive())
    {      
      return;
    }
    List<AdaptationHome> children;
    // A branch's children are versions and a version's children are branches, so the walk
    // alternates between the two levels.
    if (aHome.isBranch())
    {
      children = aHome.getVersionChildren();
    }
    else
    {
      children = aHome.getBranchChildren();
    }
    for (AdaptationHome childHome : children)
    {
      this.displayConcernedDataSpace_recursive(childHome, indentation, aContext,
        builder);
    }
  }

  /**
   * Displays the label of the home and, for data and history deletion, its
   * warning if any.
   * 
   * @param aHome the considered DS
   * @param aLabel the label of the DS to display
   * @param indentation the indentation
   * @param aContext the manager context
   * @param builder the ui context
   */
  protected final void displayConcernedDataSpace(
    AdaptationHome aHome, UIFormLabelSpec aLabel, int indentation,
    ManagerContext aContext, UIBuilder builder)
  {
      UserMessage warning = this.computeWarningIfAny(aHome);
      builder.add("<tr>");
      // Indentation is 10 px per level; depth 3 gives padding-left 30px.
      builder.add("<td><span style=\"padding-left: ").add(indentation * 10)
        .add("px;\">").add(aLabel).add("</span></td>");
      
      if( this.isForDataAndHistoryDeletion()) {
        if (warning != null)
        {
          builder.add("<td>").add(warning).add("</td>");
        }
        else
        {
         // An empty cell keeps every row aligned with the Notes header.
         builder.add("<td>").add("").add("</td>");
        }
      }
      builder.add("</tr>");
  }
  
  /** Returns true if the summary is for data and history deletion */
  protected boolean isForDataAndHistoryDeletion()
  {
    return false;
  }
  
  /** Returns true if the summary is for history deletion */
  protected boolean isForHistoryDeletion()
  {
    return false;
  }
  
  /**
   * @return false by default.
   */
  protected boolean isDeletedHomes()
  {
    return false;
  }
  
  /**
   * Displays the DS which will be ignored by the administration procedure, and
   * the corresponding reason to explain why.
   * 
   * @param aHomeName the home name
   * @param cause the user message explaining why it is ignored
   * @param aContext the manager context
   * @param builder the ui context
   */
  protected final void buildSummaryChart_addIgnoredDataSpace(
    String aHomeName, UserMessage cause, ManagerContext aContext,
    UIBuilder builder)
  {
    Repository rep = builder.getRepository();
    // The name is parsed and looked up again to build the label shown next to the reason.
    AdaptationHome home = rep.lookupHome(HomeKey.parse(aHomeName));
    UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForHome(
      home, aContext, builder);
    
      builder.add("<tr>");
      builder.add("<td>").add(label)
          .add("</td>");
      builder.add("<td>").add(cause)
          .add("</td>");
      builder.add("</tr>");  
  }
  
  
  /**
   * Ends the content of the chart with a closing table tag.
   * 
   * @param aBuilder the ui context
   */
  protected final void buildSummaryChart_end(UIBuilder aBuilder)
  {
    aBuilder.add_cr().add("</table>");
  }

}
