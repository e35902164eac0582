package com.valbenia.manager.core.menubutton;

import com.onwbp.adaptation.CfInstance;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.AbstractTServiceSpecification;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TServiceCallMode;
import com.onwbp.base.schema.definition.TServiceComparatorByOrderAndLabel;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.service.ActionPermission;
import com.valbenia.ui.UIHttpManagerComponentBridge;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class to build menu items for DataSet nodes. 
 * <p>
 * For internal use only.
 * </p>
 * 
 * @see MenuButtonUtils
 * 
 */
public final class MenuButtonUtils_DataSetNode
{
    /**
     * Builds a menu item for the current dataspace or dataset (i.e. DataSet and Folder nodes).
     * 
     * @param tNode
     *            the DataSet node
     * @param dataSet
     *            the selected DataSet
     * @param manager
     *            the main UI context
     * @param navigationContext
     *            the navigation context
     * @return a menu button item in the 'current dataspace or dataset services' group
     */
    public static final MenuItemGroup getDataSetNodeServicesMenuButtonItem(
            TNode tNode,
            CfInstance dataSet,
            ManagerContext manager,
            UIBuilder navigationContext)
    {
        // Every early return below hands back this same empty group, so callers never receive
        // null.
        MenuItemGroup servicesOnInstanceNode = new MenuItemGroup();

        // Check if we hide the services on the instance view
        if (UIHttpManagerComponentBridge.wcfDataSet_isHiddingServices(manager.getInitialRequestParameters()))
        {
            // We should not display the services on the instance tree
            return servicesOnInstanceNode;
        }

        if (tNode == null)
        {
            return servicesOnInstanceNode;
        }

        // Get all instance services
        List services = tNode.getServices();

        // With no services there is nothing to sort or add, so the group is returned empty.
        if (services.size() <= 0)
        {
            return servicesOnInstanceNode;
        }

        // The sort orders the list returned by the node in place, so that list is changed as well.
        Collections.sort(services, new TServiceComparatorByOrderAndLabel(manager.getDisplayPolicy()));

        // Build the menu button items of the services displayed in the menu
        for (Iterator ite = services.iterator(); ite.hasNext();)
        {
            // Get service
            AbstractTServiceSpecification spec = (AbstractTServiceSpecification) ite.next();

            // Check if this UI service button should be displayed
            if (!spec.isDisplayInMenu())
                continue;

            // Check if we have rights to execute this instance service
            ActionPermission permission = manager.getSessionPermissions().getInstanceActionPermissionForServiceUI(spec,
                    tNode, dataSet.getAdaptationInstance());
            // A service is skipped when it is disabled or hidden, so a service the user cannot run
            // never shows as a greyed-out entry.
            if (permission.isDisabledOrHidden())
                continue;

            // Build menu button item
            MenuItemWithAction serviceItem = MenuButtonUtils.buildMenuButtonItemImpl(spec,
                    tNode.getPathInAdaptation(),
                    0,
                    TServiceCallMode.INSTANCE,
                    navigationContext);

            // Add documentation
            String serviceDescription = navigationContext.getDisplayPolicy().getServiceDescription(spec);
            // A documentation pane is attached only when a description exists, which avoids an
            // empty pane.
            if (!StringUtils.isEmpty(serviceDescription))
            {
                serviceItem.setDescriptionInADocumentationPane(serviceDescription);
            }

            servicesOnInstanceNode.addMenuItemWithAction(serviceItem);
        }
        return servicesOnInstanceNode;
    }
}
