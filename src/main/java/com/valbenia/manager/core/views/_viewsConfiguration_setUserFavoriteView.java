/*
 * Answers a JSON request that marks a custom table view as the user's favourite. The view id comes
 * from the views_key request parameter and is looked up in the table view factory. When it is
 * found, it is wrapped in a hierarchy or tabular CustomViewKey and handed to the user preferences.
 * Any messages they report are formatted and written back as a JSON array of strings. An unknown
 * id adds nothing to the builder.
 */
package com.valbenia.manager.core.views;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.service.preferences.TableView;
import com.valbenia.service.preferences.UserPreferencesFactory;
import com.valbenia.ui.CustomViewKey;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;

public final class _viewsConfiguration_setUserFavoriteView extends UIHttpJsonResponseForManager
{

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder uiBuilder)
  {

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    AdaptationTable currentTable = tableManagerContext.getTable();

    String sViewKey = uiBuilder.getOptionalRequestParameterValue(MainParameterNames.views_key);

    UserPreferencesFactory userPrefFact = managerContext.getUserPreferences();
    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    TableView findCustomViewFromName = viewsContext.getMainCfContext()
        .getTableViewFactory()
        .findCustomViewFromId(sViewKey);
    if (findCustomViewFromName != null)
    {
      CustomViewKey viewKey;
      // A view that carries a hierarchical view is keyed as a customized hierarchy; any other view
      // is keyed as tabular, both under the same id.
      if (findCustomViewFromName.getHierachicalView() != null)
      {
        viewKey = CustomViewKey.forCustomizedHierarchy(sViewKey);
      }
      else
      {
        viewKey = CustomViewKey.forTabularView(sViewKey);
      }
      // A LinkedHashSet keeps messages in the order they are reported and drops repeats: two
      // identical formatted messages yield one array element.
      Set<String> listErrors = new LinkedHashSet<>();

      // Collect formatted error messages to send back as JSON
      userPrefFact.setViewAsFavoriteForUser(currentTable, managerContext.getActivity(),
          managerContext.getSession(), viewKey, (UserMessage userMessage) ->
          {
            // Each message is formatted in the locale of the initial request, not the session's
            // current one.
            String formatMessage = userMessage.formatMessage(managerContext.getInitialRequestLocale());
            listErrors.add(formatMessage);
          });

      // With no messages the response is the empty array [].
      JsonArrayBuilder listBuilder = Json.createArrayBuilder(listErrors);
      JsonArray responseJson = listBuilder.build();
      uiBuilder.add(responseJson.toString());
    }
  }
}
