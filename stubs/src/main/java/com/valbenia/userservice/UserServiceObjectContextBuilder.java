// Stand-in for the host's UserServiceObjectContextBuilder: only the members this module calls.
package com.valbenia.userservice;

import com.valbenia.schema.dynamic.BeanDefinition;
import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;

public interface UserServiceObjectContextBuilder
{
	void registerRecordOrDataSet(ObjectKey objectKey, Adaptation cfOccurrence);

	void registerNewRecord(ObjectKey objectKey, AdaptationTable tblTable);

	default BeanDefinition createBeanDefinition()
	{
		return null;
	}

	default void registerBean(ObjectKey aObjectKey, BeanDefinition aBeanDefinition)
	{
	}

	default void registerNewDuplicatedRecord(ObjectKey aObjectKey, Adaptation aAdaptation)
	{
	}

	void unregisterAllObjects();
}
