/*
 * Writes include tags for the resources of every enabled module, in nature-and-name order of the
 * modules. Subclasses choose which resource lists to read and how one tag is written, and this
 * class runs the shared loop. Disabled add-on modules are skipped, packaged resources are filtered
 * by their optional condition before the subclass resolves them, and external URLs are written
 * once each across all modules. Both paths end in addResource.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleHome;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.addon.AddonActivation;
import com.valbenia.addon.AddonActivationBridge;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.module.ModuleResource;
import com.valbenia.module.ResourceCondition;
import com.valbenia.module.ResourceConditionContext;
import com.valbenia.module.ResourceConditionContextImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base class for accessing modules resources.
 */
public abstract class UIModulesResources extends UIPageComponent {

	@Override
	public final void doResponse(ManagerContext managerContext, UIBuilder builder) {

		List<Module> modulesByNatureAndName = VM.moduleHome.findAllEnabledModules(ModuleHome.CompareModuleByNatureAndName);
		// Collects external URLs across all modules, so a URL listed by several modules is written
		// only at its first module; packaged resources are not deduplicated this way.
		List<String> alreadyIncludedExternalResources = new ArrayList<String>(modulesByNatureAndName.size());
		for (Module aModule : modulesByNatureAndName) {
			ModuleName moduleName = aModule.getModuleName();
			// An add-on whose activation in the builder's repository is disabled contributes
			// neither packaged nor external resources.
			if (moduleName.isAddonModule()) {
				AddonActivation activation = AddonActivationBridge.getActivation(moduleName, builder.getRepository());
				if (activation.isDisabled()) {
					continue;
				}
			}
			List<ModuleResource> modulePackagedResources = getPackagedResources(aModule);
			if (!modulePackagedResources.isEmpty()) {
				// One condition context is built per module, and only when that module has
				// packaged resources; all of its resources' conditions share it.
				ResourceConditionContextImpl impl = new ResourceConditionContextImpl(builder);
				for (ModuleResource mr : modulePackagedResources) {
					ResourceCondition condition = mr.getCondition();
					// A resource with no condition is always included.
					if (condition != null && !condition.shouldBeIncluded((ResourceConditionContext) impl)) {
						continue;
					}
					addPackagedResource(mr, aModule, builder);
				}
			}
			for (String url : getExternalResources(aModule)) {
				// Null entries are skipped, and a URL already written for an earlier module is not
				// written again.
				if ((url != null) && !alreadyIncludedExternalResources.contains(url)) {
					addResource(url, builder);
					alreadyIncludedExternalResources.add(url);
				}
			}
		}
	}

	/**
	 * Hooks for the subclasses: which lists to read, how a packaged resource becomes a URL, and
	 * how one URL is written as a tag.
	 */
	protected abstract List<ModuleResource> getPackagedResources(Module aModule);

	protected abstract void addPackagedResource(ModuleResource aResource, Module aModule, UIBuilder builder);

	protected abstract Iterable<String> getExternalResources(Module aModule);

	protected abstract void addResource(String aResourceURL, UIBuilder aBuilder);
}
