package com.valbenia.manager.core.uicomponent.utils;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.RequestSortCriteriaBridge;
import com.onwbp.adaptation.RequestSortCriterion;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.TablePagedView;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.SchemaNodeSearchStrategies;
import com.onwbp.base.schema.definition.SchemaNodeSearchStrategy;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.zzcB;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.schema.Path;
import com.valbenia.service.preferences.TableViewDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * <i>Provides convenience methods and helpers to manage sorting
 * criteria</i>; it works for instance with
 * {@link com.onwbp.adaptation.RequestSortCriteria}.
 */
public final class UIRequestSortCriteriaHelper
{
	/**
	 * May be null only for helpers built without criteria; the criteria methods other than parse
	 * and the static formatters read it.
	 */
	private final RequestSortCriteria sortCriteria;
    /**
     * Cursor and session are optional; the cost-estimation check runs only when both are set.
     */
    private final TablePagedView cursor;
	private final SessionImpl session;
	/**
	 * Serialized form of one criterion is path, colon, flag, e.g. "/root/name:ASC".
	 */
	public static final String ASCENDING_SORT_FLAG = "ASC";
	public static final String DESCENDING_SORT_FLAG = "DESC";
	/**
	 * Criteria are joined by this separator, e.g. "/a:ASC;/b:DESC".
	 */
	public static final String SEPARATOR_CRITERION = ";";
    public static final String SEPARATOR_SORTORDER = ":";
	
	/**
	 * No parameters constructor
	 * <br/>
	 * Creates a helper without sort criteria, cursor nor session.
	 */
	public UIRequestSortCriteriaHelper()
	{
	    // With no criteria, the methods that read sortCriteria depend on how
	    // RequestSortCriteriaBridge handles null.
	    this(null, null, null);
	}
	
	/**
	 * Constructor
	 * <br/>
     * Cursor and session are left <code>null</code>.
	 * @param sortCriteria a sort criteria
	 */
	public UIRequestSortCriteriaHelper(RequestSortCriteria sortCriteria)
	{
	    this(sortCriteria, null, null);
	}
	
	/**
	 * Constructor
	 * <br/>
     * Parameter cursor or session may be <code>null</code>.
     * @param sortCriteria a sort criteria
	 * @param cursor cursor
	 * @param session session
	 */
    public UIRequestSortCriteriaHelper(RequestSortCriteria sortCriteria, TablePagedView cursor, SessionImpl session)
    {
        this.sortCriteria = sortCriteria;
        this.cursor = cursor;
        this.session = session;	    
    }

	
    /**
     * Returns the <code>RequestSortCriterion</code> object for the
	 * specified TNode comprised in the current criteria of this helper.    
     * @param node 
     * @return the <code>RequestSortCriterion</code> object for the
	 * specified TNode  
	 */
	public final RequestSortCriterion getCriterionForNode(TNode node)
	{
		// Matches on the node's path in the adaptation, so the node must be non-null.
		return this.getCriterionForPath(node.getPathInAdaptation());
	}

	/**
	 * Returns the <code>RequestSortCriterion</code> object for the
	 * specified TNode path comprised in the current criteria of this helper.
	 * @param nodePath 
	 * @return the <code>RequestSortCriterion</code> object for the
	 * specified TNode path. 
	 */
	public final RequestSortCriterion getCriterionForPath(Path nodePath)
	{
		final List<RequestSortCriterion> elements = RequestSortCriteriaBridge.getElements(this.sortCriteria);
		for (RequestSortCriterion criterion : elements)
		{
			// Returns the first criterion with an equal path; null when no criterion sorts on that
			// path.
			if(criterion.getPath().equals(nodePath))
				return criterion;
		}
		return null;
	}
	
	/**
	 * Applies the following conditions to the TNode and returns a boolean accordingly.
	 * The conditions are the following and return false on matching :
	 * 1. If the TNode is part of the hidden category.
	 * 2. If the TNode is not displayable within a {@link TableViewDefinition} given in parameter when
	 *    is not <code>null</code>. 
	 * 3. If the TNode is hidden within the {@link AcfDatasetPermissions} computed from the given
	 *    dataset and the session of this helper, both being not <code>null</code>. 
	 * 4. If the dataset is a history one and the TNode is a function.
	 * 5. If the TNode does not have search strategies or a default search strategy.
	 * 6. If the TNode is not sortable from the default {@link SchemaNodeSearchStrategy}.
	 * 7. If the column sort is disabled by the cost estimation of the cursor of this helper.  
	 * @param aTNode the TNode to check for sortable
	 * @param aCustomView a {@link TableViewDefinition} for the TNodes. 
	 * @param dataset the dataset, may be <code>null</code>
	 * @return true if the TNode is sortable, false otherwise
	 */
	public final boolean isSortableNode(TNode aTNode, TableViewDefinition aCustomView, Adaptation dataset)
	{
	    // Checks run from cheapest to costliest; the cost estimation, which needs both cursor and
	    // session, comes last.
	    if (aTNode.isOfCategory(Type.HIDDEN_CATEGORY))
	    {
	        return false;
	    }
		if (aCustomView != null && aCustomView.isDisplayableField(aTNode) == false)
			return false;
	    // Permissions are checked only when both a session and a dataset are known; otherwise a
	    // hidden node may still be reported sortable.
	    if (this.session != null && dataset != null) 
	    {
	        final AcfDatasetPermissions nodePermissions = session.getPermissionsManager().getDatasetPermissions(dataset);
            if (nodePermissions.getNodePermission(aTNode).isHidden())
            {
                return false;
            }
	    }
	    // In a history dataset a function field is never sortable.
	    if(dataset != null && dataset.isHistory() && aTNode.isValueFunction())
	    {
	    	return false;
	    }
	    final zzcB strategies = aTNode.getSearchStrategies();
		if (strategies == null)
		    return false;
		// The search strategies are cast to SchemaNodeSearchStrategies to read the default
		// strategy.
		final SchemaNodeSearchStrategy defaultStrategy = ((SchemaNodeSearchStrategies) strategies).getDefaultSearchStrategy();
		if (defaultStrategy == null)
		    return false;
		if (!defaultStrategy.isSortable())
			return false;
		if (this.cursor != null && this.session != null && this.cursor.getCostEstimation().isColumnSortDisabled(aTNode, this.session)) // Not called if no session given in the constructor.
    		return false;
	    return true;
	}
	
	/**
	 * Computes all sortable fields for a table.
     * @param table {@link AdaptationTable}
	 * @param aCustomView 'TableViewDefinition'
	 * @return list of sortable table fields or empty list if nothing found
	 */
	public final List<TNode> getSortableFieldsForTable(AdaptationTable table, TableViewDefinition aCustomView)
	{
		// The table's container dataset is passed so permission and history checks apply.
		return getSortableFields((TNode) table.getTableOccurrenceRootNode(), aCustomView ,table.getContainerAdaptation());
	}

	/**
	 * Computes all sortable fields for a tableNode.
	 * @param tableNode {@link TNode}
	 * @param aCustomView 'TableViewDefinition'
	 * @return list of sortable table fields or empty list if nothing found
	 */
	public final List<TNode> getSortableFieldsForTable(TNode tableNode, TableViewDefinition aCustomView)
	{
		// No dataset here, so permission and history checks in isSortableNode are skipped.
		return getSortableFields((TNode) tableNode.getTableOccurrenceRootNode() , aCustomView ,null);
	}
	
	/**
	 * Computes all sortable fields on a node.
	 * @param node
	 * @param aCustomView
	 * @param dataset
	 * @return a list of sortable fields
	 */
	private List<TNode> getSortableFields(TNode node, TableViewDefinition aCustomView, Adaptation dataset)
	{
		// Creates a list of fields that will be displayed
		final List<TNode> fields = new ArrayList<TNode>();

		// Test scenario for hidden in views
		if(node.getDefaultViewProperties().getHiddenInViewsPolicy().isAlwaysHiddenInViews())
			return fields;

		// stop the loop on a node that is not an adaptation node
		if(node.isAdaptationNode() == false)
			return fields;

		// Adds the node if it is sortable
		if(this.isSortableNode(node, aCustomView, dataset))
		{
			// A node can be sortable and still be descended into, so groups and their fields may
			// both appear.
			fields.add(node);
		}

		// if it's last node of the schema
		if(node.isTerminalValue())
			return fields;
		
		// For each child on this node
		TNodeChild[] children = node.getChildren();
		// Walks depth first, so the result is in schema order: a parent before its descendants.
		for (int i = 0; i < children.length; i++)
		{
			TNode child = children[i];
			// Compute its child
			fields.addAll(this.getSortableFields(child, aCustomView, dataset));
		}
		return fields;
	}

	/**
	 * Formats current sort criteria (see available formats in Javadoc of parseSortCriteria(final String formatedSortCriteria))
	 * @return a String formatted representation of the current sort criteria
	 */
	public final String formatSortCriteria() {
		final StringBuilder formatedCriteria = new StringBuilder();
		// Output is the inverse of parseSortCriteria; an empty criteria list gives "".
		final List<RequestSortCriterion> criteriaList = RequestSortCriteriaBridge.getElements(this.sortCriteria);
		boolean isFirstLoop = true;
		for (RequestSortCriterion criterion : criteriaList) {
			if (isFirstLoop) {
				isFirstLoop = false;
			} else {
				// The separator is written before every criterion except the first, so there is no
				// trailing separator.
				formatedCriteria.append(SEPARATOR_CRITERION);
			}
			formatedCriteria.append(criterion.getPath().format()).append(SEPARATOR_SORTORDER);
	        if (criterion.isAscendant())
	            formatedCriteria.append(ASCENDING_SORT_FLAG);
	        else 
		        formatedCriteria.append(DESCENDING_SORT_FLAG);
		}
		return formatedCriteria.toString();
	}

    /**
     * Returns the formatted representation of a sort criterion.
     * @param criterion The sort criterion to format.
     * @return the formatted representation of a sort criterion.
     */
	public static String formatSortCriterion(RequestSortCriterion criterion)
	{
	    // Same form as one item of formatSortCriteria, e.g. "/root/name:DESC".
	    String stringifiedCriterion = criterion.getPath().format() + ":";
        if (criterion.isAscendant()) {
            stringifiedCriterion += ASCENDING_SORT_FLAG;
        } else {
            stringifiedCriterion += DESCENDING_SORT_FLAG;
        }
        return stringifiedCriterion;
	}
	
   /**
    * Returns a formatted Sort criteria from an array of Strings 
    * containing the formatted representation of each criterion.
    * @param criterionStringsArray Array of strings representing sort criteria, 
    * each formatted with the format defined with the sort criterion path, 
    * a colon (:) and the sort order (ASCENDING_SORT_FLAG
    * or DESCENDING_SORT_FLAG)
    * @return the sort criteria String containing all the criteria where 
    * each criterion is separated from each other by a semicolon.
    */
   public static String formatSortCriterionStringsArrayToSortCriteriaString(String[] criterionStringsArray)
	{
       String criteriaString = "";
	   // Null or an empty array gives ""; e.g. {"/a:ASC", "/b:DESC"} gives "/a:ASC;/b:DESC".
	   if (criterionStringsArray != null && criterionStringsArray.length > 0)
	   {
	       for (int i = 0; i < criterionStringsArray.length; i++)
	       {
	           criteriaString = criteriaString + criterionStringsArray[i];
	           if( i < criterionStringsArray.length-1 )
	           {
	        	   criteriaString = criteriaString + SEPARATOR_CRITERION;
	           }
	       }
	       return criteriaString;
	   }
	   return criteriaString;
	}

	/**
	 * Parses formatedSortCriteria containing sort criteria as explained below.
	 * This is required to create a RequestSortCriteria object from a String.
	 * @param formatedSortCriteria sort criteria formatted like that: <pre>path:order[;path:order]</pre> <pre>path1:DESC;path2:ASC;path3:....</pre> or <pre>path:order</pre> or <pre>""</pre> or <pre>null</pre>
	 * path format is the one of Path.format() e.g.: /root/name or /root/contact/first-name.
	 * <li>- path1, path2, path3 are path strings formated as explained above</li>
	 * <li>- order : can be DESC (descending) or ASC (ascending)</li>
	 * @return a RequestSortCriteria object constructed from the given formatedSortCriteria
	 */
	public static RequestSortCriteria parseSortCriteria(String formatedSortCriteria)
	{
		// null of empty String
		if (StringUtils.isEmpty(formatedSortCriteria))
			return new RequestSortCriteria();
		// else parse
		final RequestSortCriteria sortCriteria = new RequestSortCriteria();
		// Each item must contain a colon; an item like "/a" makes criterion[1] throw
		// ArrayIndexOutOfBoundsException.
		final String[] criterions = formatedSortCriteria.split(SEPARATOR_CRITERION);
		for (String criterionItem : criterions)
		{
			final String[] criterion = criterionItem.split(SEPARATOR_SORTORDER);
			Path path = Path.parse(criterion[0]);
			// Any flag other than exactly "ASC", including lower case "asc", is read as
			// descending.
			boolean isAscending = ASCENDING_SORT_FLAG.equals(criterion[1]);
			RequestSortCriteriaBridge.addFieldToSortOnLabel(path, isAscending, sortCriteria);
		}
		return sortCriteria;
	}
}
