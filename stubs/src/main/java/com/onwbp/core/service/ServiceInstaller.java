// Stand-in for the host's ServiceInstaller: only the members this module calls.
package com.onwbp.core.service;

import java.util.List;

import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleException;
import com.onwbp.core.process.PagesBottomBuildFacade;
import com.onwbp.core.process.PanesBuildFacade;
import com.onwbp.core.process.UIConfigurationBuildFacade;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.schema.Path;

public interface ServiceInstaller
{
	void definePanes(PanesBuildFacade panesFacade) throws ModuleException;

	void initializeAspectsToDump(List<Path> aspectsToDump);

	void initializeUIConfiguration(UIConfigurationBuildFacade configurator);

	void specificPostSetup(Module module) throws Exception;

	void definePagesBottom(PagesBottomBuildFacade setupFacade) throws ModuleException;

	void frondEndDebugAfter(UIBuilder builder);

	void frondEndDebugBefore(UIBuilder builder);
}
