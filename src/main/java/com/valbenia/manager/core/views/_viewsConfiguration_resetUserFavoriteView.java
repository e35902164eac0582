package com.valbenia.manager.core.views;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.service.preferences.UserFavoriteView;
import com.valbenia.service.preferences.UserPreferencesFactory;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonArray;

/**
 * This is an Ajax request that resets the user current favorite view<p/>
 * This class writes a JSON array of the error messages raised while deleting the favorite view
 * ("[]" if everything went smooth). Nothing is written if no favorite view is set.
 */
public final class _viewsConfiguration_resetUserFavoriteView extends UIHttpJsonResponseForManager {

  @Override
  public void doManagerResponse(ManagerContext managerContext, UIBuilder builder) {
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    // Assumes a table manager context exists; the favorite view is looked up per table, activity
    // and user.
    AdaptationTable currentTable = tableManagerContext.getTable();

    UserPreferencesFactory userPreference = managerContext.getUserPreferences();

    UserFavoriteView userFavoriteView = userPreference.getUserFavoriteView(currentTable, managerContext.getActivity(),
        managerContext.getSession().getUserReference());
    // No response body is written in this case, unlike the empty array written after a successful
    // deletion.
    if (userFavoriteView == null) {
      // Already no view saved as favorite
      return;
    }

    // A LinkedHashSet keeps messages in the order they were raised and drops duplicates of the
    // same text.
    Set<String> errorMessages = new LinkedHashSet<String>();
    userPreference.deleteUserFavoriteView(currentTable, managerContext.getActivity(), managerContext.getSession(),
        message -> errorMessages.add(message.formatMessage(managerContext.getInitialRequestLocale())));
    // An empty set produces "[]", which means the deletion went through without problems.
    JsonArray commitProblemJSONArray = Json.createArrayBuilder(errorMessages).build();

    builder.add(commitProblemJSONArray.toString());
  }
}
