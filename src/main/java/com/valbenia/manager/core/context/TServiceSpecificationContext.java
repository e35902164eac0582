/*
 * Holds, as plain mutable fields, what is known about a service once it is called: the call mode,
 * the service, its module, the current data space, content and path, the resource path, and an
 * error flag. Setters store values as given with no checks. Callers can fill the fields in any
 * order, and readers get null for anything not yet set.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.repository.Module;
import com.valbenia.schema.Path;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;

/**
 * Regroups the data available on a service when it is called: the call mode, the current data space, content and
 * path, the resource path and the module of the service.
 *
 */
public final class TServiceSpecificationContext
{
    /**
     * Read back through getCallMode; it stays null until setServiceMode is called.
     */
    private UsdServiceCallMode    serviceMode;
    /**
     * Starts false. hasError reports it, and setInError is the only way to change it.
     */
    private boolean               isInError                  = false;
    private Module                module;
    /**
     * currentHome, currentContent and pathInAdaptation start null and stay so until set. No getter
     * derives one of them from another.
     */
    private AdaptationHome        currentHome                = null;
    private CfContent             currentContent             = null;
    private Path                  pathInAdaptation           = null;
    private String                ressourcePath;
    private UsdService            service;

    public final UsdService getService()
    {
        return this.service;
    }

    public final void setServiceMode(UsdServiceCallMode aServiceMode)
    {
        this.serviceMode = aServiceMode;
    }

    public final void setService(UsdService aService)
    {
        this.service = aService;
    }

    public final CfContent getCurrentContent()
    {
        return this.currentContent;
    }

    public final Path getPathInAdaptation()
    {
        return this.pathInAdaptation;
    }

    public final AdaptationHome getCurrentHome()
    {
        return this.currentHome;
    }

    public final void setCurrentHome(AdaptationHome currentHome)
    {
        this.currentHome = currentHome;
    }

    public final void setCurrentContent(CfContent currentContent)
    {
        this.currentContent = currentContent;
    }

    public final void setPathInAdaptation(Path pathInAdaptation)
    {
        this.pathInAdaptation = pathInAdaptation;
    }

    public final String getRessourcePath()
    {
        return ressourcePath;
    }

    public final void setRessourcePath(String ressourcePath)
    {
        this.ressourcePath = ressourcePath;
    }

    public final boolean hasError()
    {
        return this.isInError;
    }

    public final void setInError(boolean inError)
    {
        this.isInError = inError;
    }

    public final UsdServiceCallMode getCallMode()
    {
        return serviceMode;
    }

    /**
     * Retrieve the module which contains the service.
     *
     * @see #setModule(Module)
     */
    public final Module getModule()
    {
        return module;
    }

    /**
     * Set the module of this service.
     */
    public final void setModule(Module module)
    {
        this.module = module;
    }

}
