/*
 * Chooses the locales for label and description editing from the module of the data model being
 * edited. The model is read from the parent context value and its module is resolved by name. If
 * there is no model, no module name, or resolution fails, the base class behaviour applies. In the
 * internal addon development environment, addon modules use the addon locale list and the addon
 * preferred locale instead.
 */
package com.valbenia.manager.modeling.uicomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.text.DisplayPolicyHelper;
import com.onwbp.base.text.bean.UILabelDescription;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.addon.utils.AddonModuleUtils;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContext;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * In order to locate addon too.
 */
public final class UILabelDescriptionDMAModuleAware extends UILabelDescription {
	
	@Override
	public List<Locale> getLocales(UIContext aContext, Comparator<Locale> aComparator) {
		Module dataModelModule = getModule(aContext);
		if (dataModelModule == null) {
			return super.getLocales(aContext, aComparator);
		}

		if (AddonDevelopment.isInternalAddonDevelopmentEnvironment()
				&& dataModelModule.getModuleName().isAddonModule()) {
			return AddonModuleUtils.getAddonLocalesInDMA();
		}

		// Locales declared for the module are returned, ordered with the caller's comparator.
		return DisplayPolicyHelper.getAllLocalesForModule(dataModelModule, aComparator);
	}
	
	@Override
	protected Locale getPreferredLocale(UIContext aContext) {
		Module dataModelModule = getModule(aContext);
		if (dataModelModule == null) {
			return super.getPreferredLocale(aContext);
		}
		
		if (AddonDevelopment.isInternalAddonDevelopmentEnvironment()
				&& dataModelModule.getModuleName().isAddonModule()) {
			return AddonModuleUtils.getPreferredLocaleInDMA();
		}
		
		// For non-addon modules the preferred locale stays the base one; only the locale list
		// depends on the module.
		return super.getPreferredLocale(aContext);
	}
	
	private Module getModule(UIContext aContext) {
		// The cast expects the parent value to be a DataModelStructureContext; any other type
		// throws ClassCastException.
		DataModelStructureContext dataModelStructureContext = (DataModelStructureContext) aContext
				.getValue(Path.PARENT);

		DmpModel dataModel = dataModelStructureContext.getDataModel();
		if (dataModel == null) {
			return null;
		}

		String dataModelModuleName = dataModel.getModuleName();
		if (StringUtils.isEmpty(dataModelModuleName)) {
			return null;
		}

		// Any exception while resolving the module is turned into null, so callers fall back to
		// the base class.
		try {
			return ModuleName.forString(dataModelModuleName).resolve();
		} catch (Exception e) {
			return null;
		}
	}
}
