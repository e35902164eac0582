/*
 * Holds a quick search text and a list of structured search lines, and turns the lines into a
 * single predicate spec. The quick search is never null, because setting null stores an empty
 * string. A new root starts with one additional structured search created with id "0".
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.manager.core.context.ManagerContext;

import java.util.ArrayList;
import java.util.List;

public final class QSAObjectRoot
{

	private String quickSearch = "";
	private List<QSAStructuredSearch> structuredSearch = new ArrayList<QSAStructuredSearch>();

	public QSAObjectRoot()
	{
		// We add an additional empty search criterion, which can be usefull or removed.
		QSAStructuredSearch additionalStructuredSearch = QSAStructuredSearch.createAdditionalStructuredSearch("0");
		this.structuredSearch.add(additionalStructuredSearch);
	}

	public String getQuickSearch()
	{
		return this.quickSearch;
	}

	public void setQuickSearch(String quickSearch)
	{
		if (quickSearch == null)
		{
			this.quickSearch = "";
		}
		else
		{
			this.quickSearch = quickSearch;
		}
	}

	public List<QSAStructuredSearch> getStructuredSearch()
	{
		return this.structuredSearch;
	}

	public void setStructuredSearch(List<QSAStructuredSearch> structuredSearch)
	{
		this.structuredSearch = structuredSearch;
	}

	public XPsPredicateSpec getStructuredSearchSpec(ManagerContext managerContext, TNode tableNode)
	{
		// Each non-null line whose toXPsSpec result is non-null becomes a child of one AND block;
		// if no line qualifies, the AND block is returned with no children.
		XPsPredicateSpec spec = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_AND);

		for (QSAStructuredSearch item : this.structuredSearch) {

			if (item == null) {
				continue;
			}

			XPsSpec itemSpec = item.toXPsSpec(tableNode);

			if (itemSpec != null) {
				spec.addChild(itemSpec);
			}

		}

		return spec;
	}

	public QSAObjectRoot getCopy()
	{

		// The constructor adds its own default line, but setStructuredSearch below replaces the
		// whole list, so the copy holds one entry per original entry, with null entries kept as
		// null.
		QSAObjectRoot copy = new QSAObjectRoot();

		String newQuickSearchValue = this.getQuickSearch();
		copy.setQuickSearch(newQuickSearchValue);

		List<QSAStructuredSearch> structuredSearchCopy = new ArrayList<QSAStructuredSearch>(this.structuredSearch.size());

		for (QSAStructuredSearch item : this.structuredSearch) {

			if (item == null) {
				structuredSearchCopy.add(null);
			} else {
				structuredSearchCopy.add(item.getCopy());
			}
		}

		copy.setStructuredSearch(structuredSearchCopy);
		return copy;
	}

}
