/*
 * Builds the toolbar shown at the top of a dataset view by answering the callbacks of
 * CtbUIToolbarManagerBuilder with dataset-specific values. Service lookup, action building and
 * group listing all go to an anonymous CtbUIActionDatasetBuilder. That delegate's own callbacks
 * read back this builder's location, functional category, UIBuilder, dataset and dataset node, so
 * both objects share that state. Menu-builder groups are built with no excluded services or
 * groups, and no extra instrumentation tools are added.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.toolbar.internal.CtbBeanAbstract;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuBuilder;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilder;
import com.valbenia.ui.toolbar.menubuilder.CtbMenuBuilderManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * This class is used to build the CTB of the DataSet View Top
 *
 * It is used to build CTB on the top of the DataSet View.
 *
 * This builder computes CTB entries based on the CTB File description.
 *
 */
public final class CtbUIToolbarDataSetViewTopBuilder extends CtbUIToolbarManagerBuilder
{
	// Delegate actions
	private final CtbUIActionDatasetBuilder actionBuilder ;

	// Data
	private final CfContent targetDataset ;
	/**
	 * Schema node of the dataset, handed to the delegate through getDatasetNode.
	 */
	private final TNode datasetNode ;

  // ===================================
  //
  // Constructor
  //
  // ===================================

	public CtbUIToolbarDataSetViewTopBuilder(
	        CtbBeanAbstract ctbBean,
	        CfContent aDataSet,
	        TNode aDataSetNode,
	        FunctionalCategory aFunctionalCategory,
	        UIBuilder ui)
	{
		super(ctbBean, aFunctionalCategory, ui);

		// The delegate reads targetDataset and datasetNode through getters each time it needs
		// them, so it can be created before those fields are assigned below. Anything that calls
		// the delegate before the constructor finishes would see null for both.
		this.actionBuilder = new CtbUIActionDatasetBuilder()
		{
			@Override
			protected ToolbarLocation getToolbarLocation()
			{
				return CtbUIToolbarDataSetViewTopBuilder.this.getLocation() ;
			}

			@Override
			protected FunctionalCategory getTargetFunctionalCategory()
			{
				return CtbUIToolbarDataSetViewTopBuilder.this.getTargetFunctionalCategory() ;
			}

			@Override
			protected UIBuilder getBuilder()
			{
				return CtbUIToolbarDataSetViewTopBuilder.this.getBuilder() ;
			}

			@Override
			protected CfContent getTargetDataset()
			{
				return CtbUIToolbarDataSetViewTopBuilder.this.getTargetDataset() ;
			}

			@Override
			protected TNode getDatasetNode()
			{
				return CtbUIToolbarDataSetViewTopBuilder.this.getDatasetNode() ;
			}
		} ;

		this.targetDataset  = aDataSet ;
		this.datasetNode = aDataSetNode ;
	}

  // ===================================
  //
  // Callback to build CTB
  //
  // ===================================

	@Override
	protected void buildInstrumentation(CtbBeanToolbar toolbarDefinition, CtbUIToolbar aToolbar)
	{
		// Nothing to do
	}

	@Override
	protected List<CtbBeanMenuGroup> getMenuBuilderGroups(CtbBeanMenuGroup aChildGroup)
	{
		UsdServiceManager     serviceManager  = getServiceManager() ;
		// Only the bean's key and its isGroupFiltered flag are read here. Its exclusion settings
		// are ignored, because both exclusion lists passed to buildMenuGroups are fresh empty
		// ArrayLists.
		CtbBeanMenuBuilder    beanMenuBuilder = aChildGroup.getMenuBuilder() ;
		CtbMenuBuilder        menuBuilder     = CtbMenuBuilderManager.getMenuBuilder(beanMenuBuilder.getKey()) ;
		// The invocation context comes from the delegate, so menu entries are evaluated against
		// the same dataset context as the toolbar's single service actions.
		ServiceInvocationContextImpl<?> tableContext    = actionBuilder.getServiceInvocationContext() ;

		// Call service menu builder
		List<CtbBeanMenuGroup>   menuGroup           = menuBuilder.buildMenuGroups(
			serviceManager,
			getBuilder().getDisplayPolicy(),
			new ArrayList<>(),
			new ArrayList<>(),
			tableContext,
			getAdditionalServicesBeanByGroupsKey(beanMenuBuilder.isGroupFiltered())
		);
		return menuGroup ;
	}
	
  // ===================================
  //
  // Helper
  //
  // ===================================

	@Override
	protected UsdService getServiceInCurrentContext(CtbBeanService serviceBean)
	{
		// Resolves the bean's service key through the delegate, which works within this builder's
		// dataset and location.
		return this.actionBuilder.getService(serviceBean.getServiceKeyValue()) ;
	}

	@Override
	protected CtbAction buildServiceActionInCurrentContext(CtbBeanService aBeanService,String serviceLabel)
	{
		// The bean supplies both the service key and its parameter map; the label chosen by the
		// caller is passed through unchanged.
		return this.actionBuilder.buildServiceAction(
			aBeanService.getServiceKeyValue(),
			aBeanService.getServiceParameterMap(),
			serviceLabel
		) ;
	}

	@Override
	protected Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
	{
		ServiceInvocationContextImpl<?> invocationContext = this.actionBuilder.getServiceInvocationContext() ;
		// The service manager is taken straight from the UIBuilder here, while
		// getMenuBuilderGroups uses the inherited getServiceManager.
		UsdServiceManager         serviceManager     = getBuilder().getServiceManager() ;
		Collection<UsdService> servicesCollection = serviceManager.getAllServicesInGroupForUI(parentGroupKey, invocationContext) ;
		return servicesCollection ;
	}

	/**
	 * The delegate's getToolbarLocation returns this same constant, so lookups and actions are
	 * always resolved for the dataset-view-top location.
	 */
	@Override
  protected final ToolbarLocation getLocation() { return ToolbarLocation.DATASET_VIEW_TOP; }

	private CfContent getTargetDataset() { return this.targetDataset; }
	
	/**
	 * The schema is not stored here; the delegate derives it.
	 */
	@Override
	protected Schema getTargetSchema(){ return this.actionBuilder.getTargetSchema(); }
	
	@Override
	protected String getDefaultWebComponentRedirectUrl()
	{
	  // No default redirect URL is supplied for web components from this location.
	  return null;
	}

  protected final TNode getDatasetNode()
  {
  	return this.datasetNode ;
  }

}
