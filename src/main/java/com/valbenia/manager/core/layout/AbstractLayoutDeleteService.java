package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.Procedure;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceTransaction;
import com.valbenia.userservice.UserServiceValidateContext;

/**
 * <p>
 * An abstract class to create custom {@link ServiceKeyInternal#LAYOUT_DELETE delete layout} services.
 * <br>
 * If there are impacts to display on delete of the record, the impacts pane is displayed
 * in a first step and the deletion is performed in the second step.
 * </p>
 * <p>
 * Two methods must be overridden :
 * </p>
 * <ol>
 *   <li>{@link #hasImpacts(UserServiceSetupObjectContext, UserServiceObjectContextBuilder)}
 *       to determine if there are any impacts, which results in whether to display
 *       the impacts pane (and action buttons) or skip directly to the deletion step.</li>
 *   <li>{@link #getImpactPane(UserServiceSetupDisplayContext, UserServiceDisplayConfigurator)}
 *       to provide the impacts panel</li>
 * </ol>
 */
public abstract class AbstractLayoutDeleteService implements UserService<TableViewEntitySelection>, UserServicePane {

  /**
   * Registered under the internal layout-delete key, so every subclass shares this service key.
   */
  public static final ServiceKey SERVICE_KEY =  ServiceKeyInternal.LAYOUT_DELETE;

  /**
   * Captured on the initial display only and reused on later requests, so one instance must serve
   * a whole run of the service.
   */
  private AdaptationTable table;
  private Request recordRequest;
  private Page currentPage;

  private enum Page {
      IMPACTS,
      DELETE,
  }

  @Override
  public final void setupObjectContext(UserServiceSetupObjectContext<TableViewEntitySelection> aContext, UserServiceObjectContextBuilder aBuilder) {
    // Later requests keep the state set here; recomputing it would reset currentPage and undo the
    // user's choice to delete.
    if (!aContext.isInitialDisplay()) {
      return;
    }
    TableViewEntitySelection entitySelection = aContext.getEntitySelection();
    table = entitySelection.getTable();
    recordRequest = entitySelection.getSelectedRecords();
    // With no impacts, the service goes straight to the deletion pane and shows no confirmation.
    currentPage = hasImpacts(aContext,  aBuilder) ? Page.IMPACTS : Page.DELETE;
  }

  @Override
  public final void setupDisplay(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext, UserServiceDisplayConfigurator aConfigurator) {
    switch (currentPage) {
    case IMPACTS:
      {
        aConfigurator.setContent(getImpactPane(aContext, aConfigurator));
        UIButtonSpecNavigation cancelButton = aConfigurator.newActionButton(UiMessages.get_UICommon_Button_Cancel(), e -> UserServiceNext.nextClose());
        // Returning null keeps the service open, so the display is set up again and now reaches
        // the DELETE page.
        UIButtonSpecNavigation deleteButton = aConfigurator.newActionButton(UiMessages.get_UICommon_Button_Delete(), e -> {
            currentPage = Page.DELETE;
            return null;
        });
        deleteButton.setDefaultButton(true);
        aConfigurator.setLeftButtons(new UIButtonSpec[] { cancelButton });
        aConfigurator.setRightButtons(new UIButtonSpec[] { deleteButton });
      }
      break;
    case DELETE:
      // This class renders the DELETE page itself through writePane.
      aConfigurator.setContent(this);
      break;
    }
  }

  @Override
  public final void validate(UserServiceValidateContext<TableViewEntitySelection> aContext) {
  }

  @Override
  public final UserServiceEventOutcome processEventOutcome(UserServiceProcessEventOutcomeContext<TableViewEntitySelection> aContext, UserServiceEventOutcome anEventOutcome) {
    return anEventOutcome;
  }

  @Override
  public final void writePane(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter) {
    // The result is left open and closed later in delete(), after the records have been removed.
    RequestResult selectedRecords = recordRequest.execute();
    int selectedRecordsCount = selectedRecords.getSize();
    // Picks the plural message for more than one record and the singular one otherwise, including
    // when none are selected.
    if (selectedRecordsCount > 1) {
       aWriter.add(UiMessages.get_UITableEditor_Action_MassDelete_Applying_Text_Plurial("" + selectedRecordsCount));
    } else {
       aWriter.add(UiMessages.get_UITableEditor_Action_MassDelete_Applying_Text_Single());
    }
    aWriter.add("<br/><br/>");
    aWriter.add(EbxMessages.get__general_PleaseWait());
    // Redirect immediately to the action that performs the deletion
    String actionURL = aWriter.getURLForAction(e -> delete(e, table, selectedRecords));
    // The browser goes straight to the delete action, so the user sees only the please-wait text
    // and never clicks anything.
    aWriter.addJS("window.location.href = \"" + actionURL + "\";");
  }

  /**
   * Abstract method to override to provide implementation
   * that determines if there are any impacts of deleting
   * record(s).
   */
  protected abstract boolean hasImpacts(UserServiceSetupObjectContext<TableViewEntitySelection> aContext, UserServiceObjectContextBuilder aBuilder);

  /**
   * Supplies the content of the impacts page; it is only called when hasImpacts returned true.
   */
  protected abstract UserServicePane getImpactPane(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext, UserServiceDisplayConfigurator aConfigurator);

  /**
   * Deletes every record in one transaction, then returns to the table's default service.
   */
  private UserServiceEventOutcome delete(UserServiceEventContext anEventContext, AdaptationTable table, RequestResult selectedRecords) {
    UserServiceTransaction transaction = anEventContext.createTransaction();
    transaction.add((Procedure) procedureContext -> {
        try {
          Adaptation adaptation; 
          while ((adaptation = selectedRecords.nextAdaptation()) != null) {
            procedureContext.doDelete(adaptation.getAdaptationName(), false);
          }
        }
        finally {
          // Closes the result even when a deletion fails partway.
          selectedRecords.close();
        }
    });
    transaction.execute();
    return UserServiceNext.nextService(ServiceKey.DEFAULT_SERVICE, table);
  }
}
