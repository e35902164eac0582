package com.valbenia.manager.modeling.constraint;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationHomeBridge;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.context.DataSetCreationContext;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 
 * The Class RelationnalDataSpacesEnumeration.
 * 
 */
public final class RelationnalDataSpacesEnumeration implements ConstraintEnumeration
{
	
	/**
	 * The parent of the value context must be a DataSetCreationContext, otherwise the cast throws
	 * ClassCastException.
	 */
	@SuppressWarnings("deprecation")
	public String displayOccurrence(Object aValue, ValueContext aContext, Locale aLocale)  throws InvalidSchemaException 
	{
		// get the DMA context
		DataSetCreationContext dataSetCreationContext = (DataSetCreationContext) aContext.getValue(Path.PARENT);
		// get the repository
		Repository repository = dataSetCreationContext.getManagerContext().getRepository();
		// parse the value
		BranchKey rmBranchKey = HomeKey.forBranchName((String) aValue);
		// get the named data space
		AdaptationHome rmHome = repository.lookupHome(rmBranchKey);
		// An unknown branch name falls back to the raw stored value, so stale or removed data
		// spaces still display.
		if(rmHome == null)
		{
			// if we cannot find it, use the value itself as label
			return (String) aValue;
		}
		// else, get the label of this data space
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(aLocale);
		return displayPolicy.getAdaptationHomeLabelOrName(rmHome);
	}

	/**
	 * Returns the names of open, relational-mode branches that are direct children of the
	 * reference branch; other branches and closed ones are skipped.
	 */
	public List getValues(ValueContext aContext) throws InvalidSchemaException 
	{
		List<String> homes = new ArrayList<String>();

		// get the DMA context
		DataSetCreationContext dataSetCreationContext = (DataSetCreationContext) aContext.getValue(Path.PARENT);
		// get the repository
		Repository repository = dataSetCreationContext.getManagerContext().getRepository();
		// get the reference data space (BASE)
		AdaptationHome referenceBranch = repository.getReferenceBranch();
		
		// get the direct children of the base data space which are data spaces too
		
		List<AdaptationHome> relationalDataSpaces = new ArrayList<AdaptationHome>();
		List<AdaptationHome> branchChildren = getDirectChildrenOfHome(referenceBranch);
		for(AdaptationHome child : branchChildren)
		{
			// if open branch
			if(child.isBranch() && child.isOpen())
			{
				// check relational mode flag
				if(AdaptationHomeBridge.basicGetHome(child).isHomeRelationalMode())
				{
					relationalDataSpaces.add(child);
				}
			}			
		}
		
		// and now just add them and return them
		for(AdaptationHome relationalDataspace : relationalDataSpaces)
		{
			// Values are branch names, which displayOccurrence parses back with
			// HomeKey.forBranchName.
			homes.add(relationalDataspace.getKey().getName());
		}

		return homes;
	}

	public void setup(ConstraintContext aContext)
	{
	}

	public String toUserDocumentation(Locale aLocale, ValueContext aContext) throws InvalidSchemaException 
	{
		return null;
	}

	public void checkOccurrence(Object aValue, ValueContextForValidation aContext) throws InvalidSchemaException
	{
	}

	/**
	 * A branch's child branches hang off its initial version, so only initial-version children of
	 * the home are expanded.
	 */
	@SuppressWarnings("deprecation")
	private List<AdaptationHome> getDirectChildrenOfHome(AdaptationHome home)
	{
		List<AdaptationHome> childrenList = new ArrayList<AdaptationHome>();
		List<AdaptationHome> homes = home.getVersionChildren();
		for (AdaptationHome child : homes)
		{
			if (child.isInitialVersion()) 
			{
				childrenList.addAll(child.getBranchChildren());
			}
		}
		
		return childrenList;
	}		
}
