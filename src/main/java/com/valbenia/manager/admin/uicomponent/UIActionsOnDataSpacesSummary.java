package com.valbenia.manager.admin.uicomponent;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationHomeSortPolicy;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RtaRepositoryAdaptationPaths;
import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.utils.ComparatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Abstract class of a HES UI component that displays/check a set of data space for an action. Warnings or errors may be
 * raised for each data space. If at least one data space can be handled, a confirmation message is displayed before
 * processing to the action. This component also allows to cancel the action, and return to the data spaces list.
 *
 */
public abstract class UIActionsOnDataSpacesSummary extends UIAbstractFormComponentInWorkspace
{
  private List<AdaptationHome> concernedHomes = null;
  private HashMap<String, UserMessage> ignoredHomes = null;

  // For computation for recursive home
  private List<String> displayedHomes = new ArrayList<>();

  /**
   * Check that the specific home is managed by the current component
   * 
   * @param aHome the home to check
   * @return null if home can be handled, and return a user error message if not
   */
  protected abstract UserMessage checkDataSpaceForAction(AdaptationHome aHome);
  
  /**
   * Specify if action executed is definitive
   * @return true if action executed is definitive, false if not
   */
  protected abstract boolean isDefinitive();
  
  /**
   * Specify if the action is recursive
   * If true, all branch children and version children recursively are listed, otherwise only the initial selected data space is listed
   * @return true if action is recursive, false if not
   */
  protected abstract boolean isRecusrsive();
  
  /**
   * Warning about the issues with this home tha are not blocking the actions
   * @param aHome data space to check
   * @return A Warning message about the issue, or null if no warning
   */
  protected abstract UserMessage computeWarningIfAny(AdaptationHome aHome);

  /**
   * Gives the event to trigger after confirming that we want to launch this action
   * @return the next event to trigger after confirmation
   */
  protected abstract EventName getNextButtonEventName();
  
  /**
   * Gives the name of the chart title
   * @return the name of the chart title
   */
  protected abstract UserMessage getChartName();
  
  /**
   * Gives the name of the chart title for the ignored data space
   * @return the name of the chart title for the ignored data space
   */
  protected abstract UserMessage getIgnoredDataSpacesMessage();
  
  /**
   * Gives the question displayed to the user, before confirming (or not) that he wants to execute the action 
   * @return the question displayed to the user, before confirming (or not) that he wants to execute the action 
   */
  protected abstract UserMessage getConfirmationQuestionBeforeSubmitting();

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    builder.add_cr().add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

    // The check runs lazily here and in getFormBottomBarSpec, whichever is called first; after it
    // both lists are non-null, so the isEmpty calls below cannot fail.
    if ((this.concernedHomes == null && this.ignoredHomes == null))
    { // The data spaces have not been checked yet
      this.checkAllDataSpacesForAction(managerContext, builder);
    }
    
    // display all the data space that can be handled for the action
    if (!this.concernedHomes.isEmpty())
    {
      this.addChartForConcernedDataSpaces(managerContext, builder);
    }
    else
    {
      builder.add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_NoConcernedDataSpaces());
    }

    // display all the data space that cannot be handled for the action, with an explanation
    if (!this.ignoredHomes.isEmpty())
    {
      this.addChartForIgnoredDataSpaces(managerContext, builder);
    }
    builder.add_cr().add("</div>");
  }

  private void addChartForIgnoredDataSpaces(ManagerContext managerContext, UIBuilder builder)
  {
    this.buildIgnoredDataSpacesSummaryChart_header(builder);

    // loop through all the ignored data spaces
    Iterator<Map.Entry<String, UserMessage>> ite = this.ignoredHomes.entrySet().iterator();
    while (ite.hasNext())
    {
      Map.Entry<String, UserMessage> pair = (Map.Entry<String, UserMessage>) ite.next();
      String homeName = (String) pair.getKey();
      UserMessage cause = (UserMessage) pair.getValue();
      this.buildSummaryChart_addIgnoredDataSpace(homeName, cause, managerContext, builder);
    }
    // Both charts share the same closing tag, so headers must open exactly one table each.
    this.buildSummaryChart_end(builder);
  }

  private void addChartForConcernedDataSpaces(ManagerContext managerContext, UIBuilder builder)
  {
    
    this.buildConcernedDataSpacesSummaryChart_header(builder);
    
    // Loop through all the concerned data space
    Iterator<AdaptationHome> ite = this.concernedHomes.iterator();
    while (ite.hasNext())
    {
      AdaptationHome home = (AdaptationHome)ite.next();
      // we display also the branch and version children
      this.displayConcernedDataSpace_recursive(home, 0, managerContext, builder);
    }
    this.buildSummaryChart_end(builder);
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext,
      UIBuilder builder)
  {
    if ((this.concernedHomes == null && this.ignoredHomes == null))
    {
      // the data spaces have not been checked yet
      this.checkAllDataSpacesForAction(managerContext, builder);
    }
    

    UIFormBottomBarSpec bar = new UIFormBottomBarSpec();

    HesLinkFactory hesLinkFactory = builder.getLinkFactory();
    
    // return to the data spaces list, if the cancel button is clicked
    UIButtonSpecLink returnToData = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), hesLinkFactory.getLink(managerContext.getCurrentAdaptation(), managerContext.getSelectedNodePath()));

    bar.addActionBack(returnToData);
    
    // display an action to process to the confirmation process, only if at least 1 data space can be handled
    if (this.concernedHomes != null && !this.concernedHomes.isEmpty())
    {
      UIButtonSpecSubmit next = UIButtonSpecBridge.newUIButtonSpecSubmit(
          AdminMessages.get_Admin_ActionsOnDataSpaces_Button_Proceed(),
          this.getNextButtonEventName());
      next.setConfirmationMessage(this.buildConfirmationQuestionBeforeSubmitting(builder.getLocale()));
      bar.addActionForward(next, true);
    }
    return bar;
  }

  private final UserMessage buildConfirmationQuestionBeforeSubmitting(Locale aLocale)
  {
    // For definitive actions the warning and the question are joined into one info message in the
    // user's locale; the escaped newline is kept literally as backslash n in the text.
    if (this.isDefinitive())
    {
      // we add a warning, if action is definitive
      return UserMessage.createInfo(AdminMessages.get_Admin_ActionsOnDataSpaces_Confirm_Warning()
          .formatMessage(aLocale) + "\\n" + this.getConfirmationQuestionBeforeSubmitting().formatMessage(aLocale));
    }
    return this.getConfirmationQuestionBeforeSubmitting();
  }

  /**
   * Start displaying the list of concerned data spaces
   * @param builder
   */
  protected void buildConcernedDataSpacesSummaryChart_header(UIBuilder builder)
  {
    builder.add_cr().add("<p>");
    if (this.isDefinitive())
    {
      // the action is definitive
      builder.add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_Check_Definitive());
    }
    else
    {
      builder.add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_Check());
    }
    builder.add_cr().add("</p>");
    
    // title of the chart
    builder.add("<h3>").add(this.getChartName()).add("</h3>");
    builder.add("<table class=\"" + UICSSClasses.TABLE.ESSENTIAL + " " + UICSSClasses.TABLE.VERT_ALIGN_TOP + " " + UICSSClasses.TABLE.FULL_WIDTH + "\">");
    builder.add("<tr>");
    builder.add("<th>").add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_DataSpacesColumn()).add("</th>");

    // The notes column header depends on the same flag as the row cells in
    // displayConcernedDataSpace and must stay in step with it.
    if (this.isForDataAndHistoryDeletion())
    {
      builder.add("<th>").add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_NotesColumn()).add("</th>");
    }
    builder.add("</tr>");
  }

  /**
   * Display the table header for the ignored data spaces
   * @param builder
   */
  protected void buildIgnoredDataSpacesSummaryChart_header(UIBuilder builder)
  {
    builder.add("<h3>").add(this.getIgnoredDataSpacesMessage()).add("</h3>");
    builder.add("<table class=\"" + UICSSClasses.TABLE.ESSENTIAL + " " + UICSSClasses.TABLE.VERT_ALIGN_TOP + " " + UICSSClasses.TABLE.FULL_WIDTH + "\">");
    builder.add("<tr>");
    builder.add("<th>").add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_DataSpacesColumn()).add("</th>");
    builder.add("<th>").add(AdminMessages.get_Admin_ActionsOnDataSpaces_Summary_ReasonsColumn()).add("</th>");
    builder.add("</tr>");
  }

  /**
   * Add a concerned data space line in the chart, and check for its recursive versions if necessary
   * @param aHome
   * @param indentation - the level of indentation - 0 means this is the initial data spaces, 1 means this a child, 2 means it is a children's children, etc
   * @param managerContext
   * @param builder
   */
  protected void displayConcernedDataSpace_recursive(
      AdaptationHome aHome,
      int indentation,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    // The root of each selection is rendered only when it is not an initial version and was not
    // rendered before; its children are still walked either way, so they indent one level deeper
    // than a shown parent and at the same level as a skipped one.
    if (!aHome.isInitialVersion() && !this.displayedHomes.contains(aHome.getKey().format()))
    {
      // only if the home is not the initial version 
      indentation ++;
      // we display the "low level" data spaces only if the home was not displayed before (case of recursive)
      this.displayConcernedDataSpace(aHome, indentation, managerContext, builder);
      // Keys are recorded after rendering so a home reached again through another selected root,
      // or listed twice in the selection, appears once in the chart.
      this.displayedHomes.add(aHome.getKey().format());
    }
    
    // Branches expand to their version children and versions expand to their branch children, so
    // the walk alternates between the two kinds at each level.
    if (this.isRecusrsive())
    {
      // recursively add branch and version children
      List<AdaptationHome> children;
      if (aHome.isBranch())
      {
        children = aHome.getVersionChildren();
      }
      else
      {
        children = aHome.getBranchChildren();
      }
      Iterator<AdaptationHome> ite = children.iterator();
      while (ite.hasNext())
      {
        AdaptationHome childHome = ite.next();
        this.displayConcernedDataSpace_recursive(childHome, indentation, managerContext, builder);
      }
    }
  }

  /**
   * Add a line in the chart for a specific data space
   * @param aHome
   * @param indentation - the level of indentation, each level adds 10 pixels of left padding
   * @param managerContext
   * @param builder
   */
  protected void displayConcernedDataSpace(
      AdaptationHome aHome,
      int indentation,
      ManagerContext managerContext,
      UIBuilder builder)
  {

    // Only homes that passed checkDataSpaceForAction reach this point, so only non-blocking
    // warnings remain.
    UserMessage warning = this.computeWarningIfAny(aHome); // error cannot happen here, since check was done
    UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForHome(aHome, managerContext, builder);
    builder.add("<tr>");
    // Each indentation level adds 10 pixels; for example a grandchild at level 3 gets 30px of left
    // padding.
    builder.add("<td><span style=\"padding-left: ").add(indentation * 10).add("px;\">")
        .add(label).add("</span></td>");
    // The notes cell is written only when the header added a notes column, keeping the row and
    // header column counts equal.
    if (this.isForDataAndHistoryDeletion())
    {
      if (warning != null)
      {
        builder.add("<td>").add(warning).add("</td>");
      }
      else
      {
        // An empty cell is still written so the row keeps the same column count as the header.
        builder.add("<td>").add("").add("</td>");
      }
    }
    builder.add("</tr>");
  }

  protected boolean isForDataAndHistoryDeletion()
  {
    return false;
  }
  /**
   * 
   * Build and displays an ignored home in the summary chart
   * @param aHomeName
   * @param cause
   * @param managerContext
   * @param builder
   */
  protected void buildSummaryChart_addIgnoredDataSpace(
      String aHomeName,
      UserMessage cause,
      ManagerContext managerContext,
      UIBuilder builder)
  {
    Repository rep = builder.getRepository();
    // The name came from the ignored map and may belong to a home that no longer exists, so the
    // lookup can return null here.
    AdaptationHome home = rep.lookupHome(HomeKey.parse(aHomeName));
    UIFormLabelSpec label = FormLabelSpecUtils.getFormLabelSpecForHome(home, managerContext, builder);
    builder.add("<tr>");
    builder.add("<td>").add(label).add("</td>");
    builder.add("<td>").add(cause).add("</td>");
    builder.add("</tr>");
  }

  protected void buildSummaryChart_end(UIBuilder builder)
  {
    builder.add_cr().add("</table>");
  }

  /**
   * Check the data space to display them as concerned or ignored
   * If the data space was already computed, no recalculations are done
   * @param managerContext
   * @param builder
   */
  protected void checkAllDataSpacesForAction(ManagerContext managerContext, UIBuilder builder)
  {
    // Both collections are filled together, so checking them as a pair makes the selection query
    // run at most once per component instance.
    if ((this.concernedHomes != null && this.ignoredHomes != null))
    {
      // the data spaces have already been checked
      return;
    }
    this.concernedHomes = new ArrayList<AdaptationHome>();
    this.ignoredHomes = new HashMap<String, UserMessage>();
    Repository repository = managerContext.getRepository();
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    
    // request on the selected records.
    TableRecordsSelection recordsSelection = tableManagerContext.getRecordsSelection();
    Request req = recordsSelection.getRequestOnSelectedRecords();
    
    RequestResult selectedOccurrences = req.execute();
    try
    {
      Adaptation record;
      // loop through all the selected records
      while ((record = selectedOccurrences.nextAdaptation()) != null)
      {
        // The selected records hold the home key as a string; it is resolved again through the
        // repository so a home deleted since selection is reported rather than used.
        String homeName = (String)record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath);
        this.addHomeToCategory(repository, homeName);
      }
      // Only concerned homes are sorted, by creation in ascending order; ignored homes keep the
      // iteration order of their HashMap, which is unspecified.
      Collections.sort(this.concernedHomes, ComparatorUtils.getComparatorHomeByPolicy(AdaptationHomeSortPolicy.SORT_BY_CREATION_ASC, AdaptationHomeSortPolicy.SORT_BY_CREATION_ASC, builder.getDisplayPolicy()));
    }
    finally
    {
      // The result is closed even when a lookup or check throws, so the request never stays open
      // after a failure.
      selectedOccurrences.close();
    }
  }

  /**
   * Check a data space for an action
   * @param aHomeName
   */
  protected void addHomeToCategory(Repository aRepository, String aHomeName)
  {
    AdaptationHome home = aRepository.lookupHome(HomeKey.parse(aHomeName));
    UserMessage errorMsg;
    // A missing home gets a not-found message and is never handed to checkDataSpaceForAction, so
    // subclasses may assume a non-null home.
    if (home == null)
    {
      // error if the home does not exist anymore
      errorMsg = AdminMessages.get_Admin_ActionsOnDataSpaces_Warning_HomeNotFound(aHomeName);
    }
    else
    {
      errorMsg = this.checkDataSpaceForAction(home);
    }
    // A null message from the check means the home can be handled; any message, warning or error,
    // moves it to the ignored chart.
    if (errorMsg == null)
    {
      this.addConcernedDataSpace(home);
    }
    else
    {
      // Homes are keyed by their name, so a name selected twice keeps only the last reason.
      this.addCauseToIgnoredDataSpaces(aHomeName, errorMsg);
    }
  }

  /**
   * Specify if the selected data space can be handled by the current UI component
   * @param aHome
   * @return true if home can be handled and false is not
   */
  public boolean isOperationPossible(AdaptationHome aHome)
  {
    // A null home is rejected without calling the subclass check, which is therefore never given
    // null by this method.
    if (aHome == null)
    {
      return false;
    }
    return this.checkDataSpaceForAction(aHome) == null;
  }

  protected void addConcernedDataSpace(AdaptationHome aHome)
  {
    this.concernedHomes.add(aHome);
  }

  protected void addCauseToIgnoredDataSpaces(String aHomeName, UserMessage cause)
  {
    // hashmap that will keep all the ignored data spaces
    this.ignoredHomes.put(aHomeName, cause);
  }

}
