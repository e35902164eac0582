package com.valbenia.manager.core.uicomponent.tree;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.ICfContent;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.PpvMessages;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.permissions.internal.AcfPermissionsManager;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.internal.PpvPathGlobal;
import com.valbenia.ui.perspective.internal.PpvSpecs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UIInstanceTree extends UIPageComponent
{
	/**
	 * Add a node designing a given data set.
	 * <p>
	 * Add both the dataSet and its descendants if it must be expended in the tree.
	 * 
	 * @param aContent
	 *        the data set to be rendered
	 * @param aUIContext
	 *        the current UI Context
	 * @param aUIBuilder
	 *        the current UI building context
	 */
	protected final void addDataSet(final CfContent aContent,
	                                final CfContent currentInstance,
	                                final ManagerContext aUIContext,
	                                final UIBuilder aUIBuilder)
	{
		// In the modeling DMA category only data sets whose schema is a DMA schema are rendered;
		// the check comes first so that no markup and no permission lookup happen for the others.
		if (aUIContext
		                .getSession()
		                .getCurrentSelection()
		                .getFunctionalCategory()
		                .isModelingDMA()
		            && !RepositoryConstants.isDMASchema(aContent.getSchema().getSchemaName()))
		{
			return; // DO not show non dma schemas
		}
		final DisplayPolicyImpl dp = aUIContext.getDisplayPolicy();
		final boolean isSelected = aContent == currentInstance;
		final boolean autoExpand = isExpandingChildren(aContent, currentInstance);
		final AcfPermissionsManager pm = aUIContext.getPermissionManager();
		final AcfDatasetPermissions permissions = pm.getDatasetPermissions(aContent);
		// A data set that is not expandable is skipped together with its whole subtree, because
		// its children are only reached through the recursive call at the end of this method.
		if (!permissions.isExpandable())
		{
			return; // Skip the data set
		}
		// Node creation
		aUIBuilder.add("<li class=\"");
		// The "expanded" class is written before the selector class so that the node opens when it
		// is a home instance or an ancestor of the current instance.
		if (autoExpand)
		{
			aUIBuilder.add("expanded ");
		}
		aUIBuilder.add(UIDataCSSConstants.DATA_SELECTOR_INSTANCE);
		if (isSelected)
		{
			aUIBuilder.add(" ").add(UICSSCatalog.SELECTED);
			aUIBuilder.add(" ").add(UICSSClasses.COLORED_BACKGROUND);
			aUIBuilder.add(" ").add(aUIContext.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS());
		}
		aUIBuilder.add("\">");
		aUIBuilder.add("<span>");
		// Add a button to create a new data set
		final String linkToDataSetChild = UICommonAdaptationUtils.getLinkToCreateDataSetChild(aContent, aUIContext, aUIBuilder);
		// The helper returns the "_disable" marker instead of a URL when no child may be created;
		// in that case the whole actions span is left out, not only the button.
		if (!"_disable".equals(linkToDataSetChild))
		{
			aUIBuilder.add("<span class=\"").add(UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).add(" ").add(UICSSClasses.SMALL_FORM_BUTTONS).add("\">");
			// Add a create instance button
			final boolean isSimplifiedPerspective = PpvSpecs.isSimplifiedPerspective(aContent);
			final UserMessage createLabel = isSimplifiedPerspective ? PpvMessages.get_Perspectives_NewChild() : DataMessages.get_DataSetChildCreate_Button_Label();
			final UIButtonSpecLink button = new UIButtonSpecLink(createLabel, linkToDataSetChild);
			button.setButtonLayout(UIButtonLayout.ICON_ONLY);
			button.setButtonIcon(UIButtonIcon.ADD);
			button.setRelief(UIButtonRelief.FLAT);
			aUIBuilder.addButton(button);
			aUIBuilder.add("</span>");
		}
		// Add a link to the data set
		final HesSessionSelection sel = aUIContext.getHesSessionSelection();
		final HesLinkFactory linkFactory = aUIBuilder.getLinkFactory();
		// CHECK PERMISSION TO VIEW CONTENT
		boolean isContentViewAllowed = !pm.getDatasetPermissions(aContent).access().isHidden();
		// A hidden data set still shows its label, but without an anchor; the same flag closes the
		// anchor further down, so both checks must stay in step.
		if (isContentViewAllowed)
		{
			final String dataSetLink = getDataSetLink(aContent, aUIContext, aUIBuilder, sel, linkFactory);
			aUIBuilder.add("<a href=\"").add(dataSetLink).add("\">");
		}
		// This flag differs from the one above: the eye icon is shown only for simplified
		// perspectives stored in the BRANCH home, and the icon reflects the Activated property.
		final boolean isSimplifiedPerspective = ManagerHomeSpec.BRANCH.equals(aContent.getHome().getKey()) && PpvSpecs.isSimplifiedPerspective(aContent);
		if (isSimplifiedPerspective)
		{
			final boolean isPerspectiveActivated = aContent.get_boolean(PpvPathGlobal._Properties_Activated);
			if (isPerspectiveActivated)
			{
				aUIBuilder.add("<span class=\"ebx_Icon fa fa-eye\"></span>");
			}
			else
			{
				aUIBuilder.add("<span class=\"ebx_Icon fa fa-eye-slash\"></span>");
			}
		}
		// Instance label
		aUIBuilder.addSafeInnerHTML(dp.getAdaptationLabelOrName(aContent));
		if (isContentViewAllowed)
		{
			aUIBuilder.add("</a>");
		}
		aUIBuilder.add("</span>");
		// Add node children (data set children)
		this.addDataSets(aContent, currentInstance, aUIContext, aUIBuilder);
		aUIBuilder.add("</li>");
	}

	/**
	 * The link pointing on a content.
	 * <p>
	 * For the modeling DMA perspective, points to the binded DMV version.
	 * 
	 * @param content
	 * @param context
	 * @param uiBuilder
	 * @param selection
	 * @param linkFactory
	 * @return the Link or URL to the corresponding data
	 */
	protected final String getDataSetLink(final CfContent content,
	                                final ManagerContext context,
	                                final UIBuilder uiBuilder,
	                                final HesSessionSelection selection,
	                                final HesLinkFactory linkFactory)
	{
		// The default link is built first because every early exit and the failure path fall back
		// to it.
		final String defaultViewLink = linkFactory.getLink(selection.getFunctionalCategory(), content.getHome().getKey(), content.getDataset().getReference());
		final FunctionalCategory selectedFunctionalCategory = context.getSelectedFunctionalCategory();
		// With no selected category, or one other than modeling DMA, the link goes straight to the
		// data set.
		if (selectedFunctionalCategory == null)
		{
			return defaultViewLink;
		}
		if (!selectedFunctionalCategory.isModelingDMA())
		{
			return defaultViewLink;
		}
		final Adaptation dmaRecord = content.getAdaptationInstance();
		final DmpModel dmpDataModel = DmpFactory.newModelForRead(dmaRecord);
		try
        {
			// Without a current version, or without view permission on that version, the link
			// falls back to the data set in its own home.
			final DmvVersion currentVersion = dmpDataModel.getCurrentVersionOrNull();
			if (currentVersion == null)
			{
				return defaultViewLink;
			}
			final AcfPermissionsManager pm = context.getSession().getPermissionsManager();
			final AcfDatasetPermissions permissionsOnDataModel = pm.getDatasetPermissions(dmaRecord);
			if (!currentVersion.isDataModelVersionViewAllowed(permissionsOnDataModel))
			{
				return defaultViewLink;
			}
			// The link targets the home parsed from the version key, while the data set reference
			// stays the same.
			return linkFactory.getLink(selection.getFunctionalCategory(), HomeKey.parse(currentVersion.getVersionKey()), content.getDataset().getReference());
        }
        catch (final Exception e)
        {
        	// Any failure while reading the model is logged and the default link is used, so one
        	// broken model does not stop the tree from rendering.
        	VM.log.kernelError("Error getting associated versions of data model '" + content.getDataset().getReference().getStringName() + "'", e, uiBuilder);
        }
        return defaultViewLink;
	}

	/**
	 * Add a sub tree to display the data set children {@link ICfContent} of given data set.
	 * 
	 * @param aHeadDataSet
	 *        aHeadDataSet the upper data set (may be <code>null</code>)
	 * @param aUIContext
	 *        the current UI Context
	 * @param aUIBuilder
	 *        the current UI building context
	 */
	private void addDataSets(final CfContent aHeadDataSet,
	                                 final CfContent currentInstance,
	                                 final ManagerContext aUIContext,
	                                 final UIBuilder aUIBuilder)
	{
		// Compute children set and sort order
		final DisplayPolicyImpl dp = aUIContext.getDisplayPolicy();
		final List<? extends CfContent> list;
		// A null head means the top level: roots come from the selected home, or from the DMA
		// branch home when the modeling DMA category is selected.
		if (aHeadDataSet == null)
		{
			// Root data sets lookup
			DspDataspace currentHome = aUIContext.getSelectedHome();
			final FunctionalCategory selectedFunctionalCategory = aUIContext.getSelectedFunctionalCategory();
			if (selectedFunctionalCategory.isModelingDMA())
			{
				currentHome = aUIContext.getRepository().lookupHome(DmaHomeSpec.BRANCH);
			}
			list = UICommonAdaptationUtils.getDataSetRoots(currentHome, aUIContext.getSession(), dp, true);
		}
		else
		{
			// Skip children that are leaf
			if (!aHeadDataSet.hasChildren())
			{
				// Leaf data sets return before the ul is written, so no empty list is emitted
				// under them.
				return;
			}
			// Sort on label
			list = aHeadDataSet.getChildren();
			// The children list is sorted in place by the display label of each data set.
			final Comparator<CfContent> comparator = Comparator.comparing(ICfContent::getDataset, dp.getComparatorByAdaptationLabel());
			Collections.sort(list, comparator);
		}
		// Render each data set
		aUIBuilder.add_cr().add("<ul>");
		for (final CfContent child : list)
		{
			this.addDataSet(child, currentInstance, aUIContext, aUIBuilder);
		}
		aUIBuilder.add("</ul>");
	}

	@Override
	public void doResponse(final ManagerContext aUIContext,
	                       final UIBuilder aUIBuilder)
	{
		// Render the tree starting from the root data sets
		final CfContent currentInstance = aUIContext.getInstanceValues();
		// Rendering starts at the roots; addDataSet and addDataSets call each other until leaves
		// or skipped data sets are reached.
		this.addDataSets(null, currentInstance, aUIContext, aUIBuilder);
	}

	/**
	 * Whether expanding children.
	 * 
	 * @param aHead
	 *        head branch
	 * @return a boolean value
	 */
	protected final boolean isExpandingChildren(CfContent aHead, final CfContent currentInstance)
	{
		// Home instances are always expanded; otherwise a node is expanded only when the current
		// instance is a descendant of it, and with no current instance it stays closed.
		if (ManagerHomeSpec.isInstance(aHead))
		{
			return true;
		}
		return currentInstance != null && currentInstance.getDataset().isDescendantOf(aHead.getDataset());
	}
}
