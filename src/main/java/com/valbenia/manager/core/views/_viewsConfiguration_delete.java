package com.valbenia.manager.core.views;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.ui.CustomViewKey;

/**
 * Deletes a tabular view or a table hierarchy.<p/>
 * If the deleted view is currently applied, the default view is restored when available,
 * otherwise the tabular view or the hierarchy is reset.
 */
public final class _viewsConfiguration_delete extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();

    // The key comes from the request parameter; the delete guard has already rejected a missing
    // key before this runs.
    CustomViewKey viewToDeleteId = CustomViewKey.parse(context.getOptionalRequestParameterValue(views_key.getName()));

    viewsConfigurationContext.handleDeleteViews(viewToDeleteId, context);

    // Stops before touching any selection or applied view when deletion reported errors.
    if (context.hasErrors()) {
      return;
    }

    // deleting the view associated to the node, so reset the associated selection
    managerContext.getHesSessionSelection().resetHriNode();

    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    // Without a table manager context there is no applied view to restore, so cleanup ends here.
    if (tableManagerContext == null) {
      return;
    }

    ViewsContext viewsContext = tableManagerContext.getViewsContext();
    // The current display only changes when the deleted view is the one applied. The default view
    // wins; otherwise the reset matches the kind of view deleted.
    if (viewsContext.isViewApplied(viewToDeleteId)) {
      if (ViewsContext.isDefaultViewAvailable(managerContext.getSelectedFunctionalCategory(),
          managerContext.getCurrentSchemaOrNull())) {
        viewsContext.restoreDefaultView(false, context);
      } else if (viewToDeleteId.isTabularView()) {
        viewsContext.resetTabularView();
      } else {
        viewsContext.resetHierarchy();
      }
    }
  }
}
