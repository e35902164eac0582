/*
 * Reorders a table's saved views in response to an Ajax request that names a view, a move
 * direction and the view's current order. The handler loads the table's view preferences and
 * renumbers them 1..n in map order. It then computes the target position, shifts the neighbours
 * that the direction affects, and rebuilds and renumbers the sorted map. Each preference is saved
 * through its own unit of work, and the final id/order pairs go back as JSON. A preference is
 * switched to update mode on the session before its order is changed.
 */
package com.valbenia.manager.core.views.ajax;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UIHttpJsonResponseForManager;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.Path;
import com.valbenia.service.preferences.TableViewPreference;
import com.valbenia.service.preferences.ViewsHomeSpec;

import java.util.Map.Entry;
import java.util.TreeMap;

import javax.json.Json;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;

public final class AjaxManageDefaultViewsOrder extends UIHttpJsonResponseForManager{
	public void doManagerResponse (ManagerContext managerContext, UIBuilder builder){
		// Nothing happens, and no response body is written, unless all three parameters are
		// present; a non-numeric order makes Integer.parseInt throw.
		String viewId = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxDefaultViewManager_Order_viewId);
		String direction = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxDefaultViewManager_Order_direction);
		String order = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxDefaultViewManager_Order_order);
		if (viewId != null && direction != null && order != null ) {
			SessionImpl session = managerContext.getSession();
			TreeMap<Integer, TableViewPreference> prefs = this.getTableViewsPreferences(managerContext);
			int wantedOrder =Integer.parseInt(order);
			int i = 0;
			// Walks the map in ascending key order, so i is the position 1..n each view should
			// hold; stored orders with gaps or duplicates are rewritten to i.
			for (Entry<Integer, TableViewPreference> entry : prefs.entrySet()) {
				i+=1;
				TableViewPreference pref = entry.getValue();
				if (pref.getId().equals(viewId)) {
					// diff ends up as i minus the stored order, which translates the client's
					// order into the normalized position: a stored 5 at position 3 gives diff -2,
					// so a requested order of 5 becomes 3.
					Integer previousOrder = pref.getOrder();
					int diff = Math.abs(previousOrder - i);
					diff = previousOrder > i? 0 - diff : diff;
					wantedOrder += diff;
				}
				if (pref.getOrder() != i) {// Fix de d'ordre si besoin
					pref.mdpAdapter().switchToUpdate(session);
					pref.setOrder(i);
				}
			}
			Integer newOrder = this.getNewOrderForView(direction, wantedOrder, prefs);
			for (Entry<Integer, TableViewPreference> entry : prefs.entrySet()) {
				TableViewPreference pref = entry.getValue();
				if(pref.getId().equals(viewId)) {
					pref.mdpAdapter().switchToUpdate(session);
					pref.setOrder(newOrder);
					break ;
				}
			}
			// Other views move according to direction. MoveTop shifts every one down by one.
			// MoveUp and MoveDown move only the view now sharing newOrder, swapping it with the
			// target. MoveBottom pulls back the views at or after the raw requested order, not
			// wantedOrder. Example: with orders 1,2,3 and view 3 moved up, newOrder is 2 and the
			// view that was at 2 goes to 3.
			for (Entry<Integer, TableViewPreference> entry : prefs.entrySet()) {
				TableViewPreference pref = entry.getValue();
				pref.mdpAdapter().switchToUpdate(session);
				if (pref.getId().equals(viewId)){continue;}
				int prefOrder = pref.getOrder();
				Integer newPrefOrder = 1;
				if ("ebx_MoveTop".equals(direction)) {
					newPrefOrder = prefOrder + 1;
				} else if ("ebx_MoveUp".equals(direction) && prefOrder == newOrder) {
					newPrefOrder = prefOrder + 1;
				} else if ("ebx_MoveDown".equals(direction) && prefOrder == newOrder) {
					newPrefOrder = prefOrder - 1;
				} else if ("ebx_MoveBottom".equals(direction) && prefOrder >= Integer.parseInt(order)) {
					newPrefOrder = prefOrder - 1;
				} else {continue;}
				pref.setOrder(newPrefOrder);
			}
			// Trie de la map
			TreeMap<Integer, TableViewPreference> reorderedMap = new TreeMap<Integer, TableViewPreference>();
			for (Entry<Integer, TableViewPreference> entry : prefs.entrySet()) {
				Integer reorderedKey = entry.getValue().getOrder();
				reorderedMap.put(reorderedKey, entry.getValue());
			}
			// Set de l'ordre exact des vues
			int j = 0;
			for (Entry<Integer, TableViewPreference> entry : reorderedMap.entrySet()) {
				j+=1;
				TableViewPreference pref = entry.getValue();
				pref.setOrder(j);
			}
			this.saveUpdate(reorderedMap, managerContext);//Sauvegarde 
			JsonObject changeOrders = this.buildUpdateOrderResponse(reorderedMap);
			builder.add(changeOrders.toString());
		}
	}
	
	/**
	 * Produces {"changeOrder":[{"lineId":id,"newOrder":n},...]}, listed in ascending order.
	 */
	private JsonObject buildUpdateOrderResponse(TreeMap<Integer, TableViewPreference> prefs) {
		JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
		JsonArrayBuilder changeOrdersBuilder = Json.createArrayBuilder();
		for (Entry<Integer, TableViewPreference> record : prefs.entrySet()) {
			TableViewPreference pref = record.getValue();
			JsonObjectBuilder changeOrder = Json.createObjectBuilder();
			changeOrder.add("lineId", pref.getId());
			changeOrder.add("newOrder", pref.getOrder());
			changeOrdersBuilder.add(changeOrder);
		}
		jsonObjectBuilder.add("changeOrder", changeOrdersBuilder);
		return jsonObjectBuilder.build();
		
	}

	/**
	 * Each preference is committed in a separate unit of work on the views home, so the views are
	 * saved one at a time rather than as one batch.
	 */
	private void saveUpdate(TreeMap<Integer, TableViewPreference> prefs, ManagerContext managerContext) {
		for (Entry<Integer, TableViewPreference> entry : prefs.entrySet()) {
			Repository aRepository = managerContext.getRepository();
			AdaptationHome home = aRepository.lookupHome(ViewsHomeSpec.BRANCH);
			TableViewPreference pref = entry.getValue();
			MdpUpdateRecordEntity procedure = new MdpUpdateRecordEntity(pref);
			UnitOfWork.execute(procedure, "", home);
		}
		
	}
	
	/**
	 * MoveUp and MoveDown shift the given order by one. MoveBottom takes the highest current
	 * order, which after renumbering is the view count. Any other direction, including MoveTop,
	 * yields 1, and so does an empty map for MoveBottom.
	 */
	protected final Integer getNewOrderForView(String direction, int order, TreeMap<Integer, TableViewPreference> prefs) {
		Integer newOrder = 1;
		if ("ebx_MoveUp".equals(direction)) {
			newOrder = order - 1;
		} 
		if ("ebx_MoveDown".equals(direction)) {
			newOrder = order + 1;
		} 
		if ("ebx_MoveBottom".equals(direction)) {
			for (Entry<Integer, TableViewPreference> entry : prefs.entrySet()) {
				TableViewPreference pref = entry.getValue();
				int prefOrder = pref.getOrder();
				if (prefOrder > newOrder) {
					newOrder = prefOrder;
				}
			}
		}
		return newOrder;
	}
	
	/**
	 * Fetches the preferences for the current dataset, schema, table and activity; the TreeMap's
	 * ascending keys give the starting sequence of the views.
	 */
	private TreeMap<Integer, TableViewPreference> getTableViewsPreferences(ManagerContext managerContext) {
		AdaptationName currentAdaptationName = managerContext.getCurrentInstance().getAdaptationName();
		Path currentTablePath = managerContext.getTableManagerContext().getTable().getTablePath();
		String schemaKey = managerContext.getCurrentSchemaOrNull().getCanonicalUniqueName();
		TreeMap<Integer, TableViewPreference> prefs = managerContext.getTableViewPreferenceFactory().getTableViewsPreferencesForTable(currentAdaptationName, 
				schemaKey, 
				currentTablePath,
				managerContext.getActivity());
		return prefs;
	}
	
	
}
