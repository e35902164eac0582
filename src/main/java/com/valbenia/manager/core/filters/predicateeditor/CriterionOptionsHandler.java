/*
 * Keeps four lists of enabled option keys for criteria, one each for boolean, date, numeric and
 * string types, reachable by schema type name or by one of four AspectKey constants of
 * PredicateEditorContext. A type is mapped to its list through XPathDataType, and any other type
 * falls back to the string list. populateOptionsListWithFilterParameters adds the keys an existing
 * criterion has set to true, and getEnhancedParameters turns a type's list into a full set of
 * true/false parameters. The lists are mutable shared state: setOptionsForKey replaces them, reset
 * empties whichever lists are current, and getCriterionOptions can add CODE_ONLY to them.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPathDataType;
import com.onwbp.adaptation.xpath.XPathEnhancedParameters;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.base.schema.path.AspectKey;
import com.valbenia.manager.modeling.context.PredicateDMAContext;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Delegate class used to handle predicate options behaviour
 */
public final class CriterionOptionsHandler
{

	/**
	 * Each list holds the parameter keys switched on for its type. The lists are handed out by
	 * reference, so a caller that adds to a returned list changes this handler's state.
	 */
	private List<String> criterionOptions_numeric = new ArrayList<String>();
	private List<String> criterionOptions_date = new ArrayList<String>();
	private List<String> criterionOptions_boolean = new ArrayList<String>();
	private List<String> criterionOptions_string = new ArrayList<String>();

	// ************************************************************************
	// ************************* INSTANCE METHODS *****************************
	// ************************************************************************
	public void reset()
	{
		// Clears the current list objects in place, so lists installed through setOptionsForKey
		// are emptied as well, and any reference held elsewhere sees the change.
		criterionOptions_boolean.clear();
		criterionOptions_date.clear();
		criterionOptions_numeric.clear();
		criterionOptions_string.clear();
	}

	public XPathEnhancedParameters getEnhancedParameters(SchemaTypeName xsTypeName, PredicateContext predicateContext)
   	{
       	// Every entry of the map is copied as a string property, so the result holds "true" or
       	// "false" for each key that getCriterionOptions produced.
       	Map<String, String> map=this.getCriterionOptions(xsTypeName, predicateContext);

       	XPathEnhancedParameters parameters=new XPathEnhancedParameters();
       	for(Map.Entry<String, String> e:map.entrySet())
		{
			String code=e.getKey();
			String value=e.getValue();
			parameters.getProperties().setProperty(code, value);
		}
       	return parameters;
   	}

	/**
	 * When a criterion is edited, keep the parameters from the filter (otherwise
	 * parameters are loaded from global parameters list on PredicateEditorContext).
	 */
	public void populateOptionsListWithFilterParameters(XPsAtomicPredicateSpec atomicPredicateSpec)
    {
    	// 1) Retrieve the List to be populated
    	List<String> optionsListToPopulate = this.getCriterionOptionsListForType(atomicPredicateSpec.getSchemaTypeName());

    	// 2) populate the list if parameters from filter match properties...
		XPathEnhancedParameters parameters = atomicPredicateSpec.getParameters();

		Properties properties = parameters.getProperties();
		Enumeration<Object> parametersEnum = properties.keys();
		while(parametersEnum.hasMoreElements())
		{
			String key = (String)parametersEnum.nextElement();
			// Only keys whose value reads as boolean true are added. A date criterion fills the
			// date list, and a criterion of an unmapped type fills the string list.
			if(parameters.getBooleanParameterValue(key))
			{
				optionsListToPopulate.add(key);
			}
		}
    }

	// ************************************************************************
	// ************************ PRIVATE OPERATIONS ****************************
	// ************************************************************************
	private Map<String, String> getCriterionOptions(SchemaTypeName xsTypeName, PredicateContext predicateContext)
   	{
       // A) Retrieve the option list
		List<String> optionListInContext = this.getCriterionOptionsListForType(xsTypeName);

       // B) If context is DMA : Force to "Code"
		if(PredicateDMAContext.class.isInstance(predicateContext))
       	{
       		// optionListInContext is the handler's own list for the type, so adding CODE_ONLY here
       		// changes the stored list and the change stays after this call.
       		if(optionListInContext==null)
       		{
       			optionListInContext = new ArrayList<String>();
       		}
       		if(optionListInContext.contains(XPathEnhancedParameters.CODE_ONLY)==false)
       		{
       			optionListInContext.add(XPathEnhancedParameters.CODE_ONLY);
       		}
       	}
       else if(ViewsPredicateContext.class.isInstance(predicateContext))
       {
       		if(optionListInContext==null)
       		{
       			optionListInContext = new ArrayList<String>();
       		}
       		// In a views context CODE_ONLY is forced for every type except XS_STRING, which is
       		// compared by reference; in a DMA context it is forced for all types. Any other
       		// context leaves the list unchanged.
       		if((xsTypeName != SchemaTypeName.XS_STRING)				// Not applied to strings
       			&&(optionListInContext.contains(XPathEnhancedParameters.CODE_ONLY)==false))
       		{
       			optionListInContext.add(XPathEnhancedParameters.CODE_ONLY);
       		}
       }
       // C) Return the option list for given type
       if(optionListInContext == null)
       {
       	return null;
       }

       Map<String, String> resultingOptionMap = new HashMap<String, String>();
       // The keys come from a new XPathEnhancedParameters, so the map covers exactly the keys such
       // an object starts with. With starting keys A and B and a list holding A, the map is
       // A=true, B=false; list entries that are not starting keys are dropped.
       XPathEnhancedParameters parameters = new XPathEnhancedParameters();

       Properties properties = parameters.getProperties();
       Enumeration<Object> parametersEnum = properties.keys();
       while(parametersEnum.hasMoreElements())
       {
           String key = (String)parametersEnum.nextElement();
           if(optionListInContext.contains(key))
           {
        	   resultingOptionMap.put(key, "true");
           }
           else
           {
        	   resultingOptionMap.put(key, "false");
           }
       }

       return resultingOptionMap;

   	}

	private List<String> getCriterionOptionsListForType(SchemaTypeName xsTypeName)
	{
		// The type is compared by identity with the four XPathDataType values, and any other type
		// shares the string list.
		XPathDataType operatorType = XPathDataType.getTypeFromXsTypeName(xsTypeName);
		if(operatorType == XPathDataType.BOOLEAN)
		{
			return this.criterionOptions_boolean;
		}
		else if(operatorType == XPathDataType.DATE)
		{
			return this.criterionOptions_date;
		}
		else if(operatorType == XPathDataType.NUMERIC)
		{
			return this.criterionOptions_numeric;
		}
		else if(operatorType == XPathDataType.STRING)
		{
			return this.criterionOptions_string;
		}
		else
		{
			return this.criterionOptions_string;		// Return a default value
		}
	}

    public List<String> getOptionsForKey(AspectKey key)
    {
		// Keys are matched by reference; an unknown key returns null rather than a list.
		if(key==PredicateEditorContext._criterion_options_boolean_Key)
		{
			return this.criterionOptions_boolean;
		}
		else if(key==PredicateEditorContext._criterion_options_date_Key)
		{
			return this.criterionOptions_date;
		}
		else if(key==PredicateEditorContext._criterion_options_numeric_Key)
		{
			return this.criterionOptions_numeric;
		}
		else if(key==PredicateEditorContext._criterion_options_string_Key)
		{
			return this.criterionOptions_string;
		}
		else
			return null;
    }

    /**
     * The given object is stored by reference as the new list and true is returned; an unknown key
     * changes nothing and returns false. A value that is not a List fails here with
     * ClassCastException, while a List holding non-string elements fails only when those elements
     * are later read.
     */
    public boolean setOptionsForKey(AspectKey key, Object newValue)
    {
		if(key==PredicateEditorContext._criterion_options_boolean_Key)
		{
			List<String> listValue = (List<String>)newValue;
			this.criterionOptions_boolean = listValue;
			return true;
		}
		else if(key==PredicateEditorContext._criterion_options_date_Key)
		{
			List<String> listValue = (List<String>)newValue;
			this.criterionOptions_date = listValue;
			return true;
		}
		else if(key==PredicateEditorContext._criterion_options_numeric_Key)
		{
			List<String> listValue = (List<String>)newValue;
			this.criterionOptions_numeric = listValue;
			return true;
		}
		else if(key==PredicateEditorContext._criterion_options_string_Key)
		{
			List<String> listValue = (List<String>)newValue;
			this.criterionOptions_string = listValue;
			return true;
		}
		else
			return false;
    }

}
