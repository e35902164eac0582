/*
 * Renders an administration workspace page that lists the enabled modules and the known schemas as
 * collapsible trees built from nested HTML lists. The constructor reads the module list and the
 * schema name list once. The render method then writes four blocks in order: core modules, add-on
 * modules, other modules, and schemas that are not packaged in a module. Each module entry goes
 * through addModuleDescription, which chains manifest details, a compilation summary, services,
 * linked schemas, REST applications, web services and event subscribers. Several of these parts
 * show only in internal development environments.
 */
package com.valbenia.manager.admin.uicomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.Module;
import com.onwbp.base.repository.ModuleHome;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaHome;
import com.onwbp.base.schema.definition.SchemaInModuleName;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.schema.definition.SchemaPublicationName;
import com.onwbp.base.service.ServiceName;
import com.onwbp.base.service.ServicesLibrary;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.RootThreadSafeCompiler;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.addon.AddonRegistration;
import com.valbenia.dataservices.WebService;
import com.valbenia.dataservices.impl.DscContextImpl;
import com.valbenia.dataservices.impl.DscRegistry;
import com.valbenia.eventbroker.Topic;
import com.valbenia.eventbroker.manager.EvbManagerUtils;
import com.valbenia.eventbroker.registry.EventSubscriberContext;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.admin.fsm.AdminEventNames;
import com.valbenia.manager.admin.fsm.AdminParameterNames;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.rest.internal.administration.RtkApplicationDesc;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * UIC that displays all the schemas available in the repository and the associated modules.
 * 
 */
public final class UIAdministrationSchemas extends UIAbstractComponentInWorkspace
{
    // ////////////////////////////////
    //
    // Internal constant
    //
    // ////////////////////////////////

    private static final String ID_TREE_CORE_MODULE = "ebx_treeCoreModule";
    /**
     * Ids of the four tree containers. Each is written both as a div id and as the argument of the
     * matching onContentReady script call, so renaming only one of the two would leave that tree
     * uninitialised. The values must differ from each other because the script finds its element
     * by id.
     */
    private static final String ID_TREE_ADDON_MODULE = "ebx_treeAddonModule";
    private static final String ID_TREE_OTHER_MODULE = "ebx_treeOtherModule";
    private static final String ID_TREE_SCHEMAS = "ebx_treeSchemas";

    // ////////////////////////////////
    //
    // Internal variable
    //
    // ////////////////////////////////

    private final List<Module> allModules;
    /**
     * Both lists are read once in the constructor and reused on every render. Modules enabled or
     * schemas registered after this component is built are therefore not listed until a new
     * instance is created.
     */
    private final List<SchemaName> allSchemaNames;

    // ////////////////////////////////
    //
    // Constructor
    //
    // ////////////////////////////////

    public UIAdministrationSchemas()
    {
        // The three module sections each walk this whole list and filter it, so the order inside
        // every section follows this comparator.
        this.allModules = VM.moduleHome.findAllEnabledModules(ModuleHome.CompareModuleByNatureAndName);
        // getSchemas and the standalone loop both iterate this list, so schemas appear in the
        // order of the schema-name comparator wherever they are shown.
        this.allSchemaNames = VM.schemaHome.findAllKnownSchemaNames(SchemaHome.CompareSchemaByName);
    }

    // ////////////////////////////////
    //
    // Implements UIAbstractComponentInWorkspace
    //
    // ////////////////////////////////

    @Override
    protected void doResponseInWorkspaceContent(ManagerContext managerContext, UIBuilder builder)
    {
        // The outer container opened here is closed by the last add of this method, after all the
        // trees and their scripts.
        builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        this.addModuleCore(builder);
        this.addModuleAddon(builder);
        // The three module sections must come before the standalone schemas, since each writes its
        // own self-contained div and tree script.
        this.addModuleOther(builder);

        // Add Standalone Schemas
        final List<SchemaName> schemasStandalone = new ArrayList<>();
        for (final SchemaName schemaName : this.allSchemaNames)
        {
            // Only names with none of these four flags are kept. Schemas packaged in a module are
            // left to the module sections, and reserved names can appear only under the root
            // module through getSchemas.
            if (schemaName.isVirtual() || schemaName.isSchemaOnBuilder() || schemaName.isReserved() || schemaName.isPackagedInModule())
            {
                continue;
            }
            schemasStandalone.add(schemaName);
        }
        if (!schemasStandalone.isEmpty())
        {
            builder.add_cr().add("<div style=\"margin-top:1em;\" id=\"").add(ID_TREE_SCHEMAS).add("\">");
            builder.add_cr().add("<ul>");
            // The section header item is always expanded. Each standalone schema beneath it gets a
            // label span and a nested list that addSchema fills.
            builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
            builder.add("<div><span style=\"font-size: 12pt; font-weight: bold;\">").add(AdminMessages.get_Admin_ModulesAndSchemas_Schemas_Standalone()).add("</span>");
            builder.add("</div>");
            builder.add("<ul>");
            for (final SchemaName schemaName : schemasStandalone)
            {
                // getSchemaLabel returns a path or info text, optionally with a reserved suffix,
                // and it is written before addSchema adds the schema's child items.
                builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>").add(this.getSchemaLabel(schemaName, builder))
                        .add("</span>");
                builder.add("<ul>");
                this.addSchema(schemaName, builder);
                builder.add("</ul>");
                builder.add("</li>");
            }
            builder.add("</ul></li>");
        }

        builder.add_cr().add("</ul>");

        builder.add_cr().add("</li>");
        builder.add_cr().add("</ul>");
        builder.add_cr().add("</div>");
        // Defers the tree setup until the element with this id is available in the page. The id
        // and the false flag are passed through to ebx_initYUITree.
        builder.addJS_cr("YAHOO.util.Event.onContentReady(\"").addJS(ID_TREE_SCHEMAS).addJS(
                "\",ebx_initYUITree, \"" + ID_TREE_SCHEMAS + "\", false);");
        // Closes the container opened at the start of this method.
        builder.add("</div>");
    }

    /**
     * Builds the core modules table.
     * 
     * @param builder
     *            the HTML builder
     */
    private void addModuleCore(UIBuilder builder)
    {
        // Writes one tree whose single expanded root item carries the section title, with one
        // child item per core module. The title is built from the product vendor and name
        // formatted for the UI.
        builder.add_cr().add("<div style=\"margin-top:1em;\" id=\"").add(ID_TREE_CORE_MODULE).add("\">");
        builder.add_cr().add("<ul>");
        builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
        builder.add("<span style=\"font-size: 12pt; font-weight: bold;\">").add(
                AdminMessages.get_Admin_ModulesAndSchemas_ModulesCore_Title(_ProductInfo.getProductVendorAndName(For.UI)));
        builder.add("</span>");
        builder.add("<ul>");
        Module module;
        ModuleName moduleName;
        for (final Iterator<Module> iter = this.allModules.iterator(); iter.hasNext();)
        {
            module = iter.next();
            moduleName = module.getModuleName();
            // Non-core modules are skipped here. The add-on and other sections walk the same list
            // with their own filters.
            if (!moduleName.isCoreModule())
            {
                continue;
            }
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
            // getModuleLabel is called with false, so it writes an anchor named after the module
            // followed by the plain name, which gives each module an in-page target.
            builder.add("<span style=\"font-weight: bold;\">").add(AdminMessages.get_Admin_ModulesAndSchemas_Module()).add("&nbsp;").add(this.getModuleLabel(moduleName, false));
            builder.add("</span>");
            builder.add("<ul>");
            // Core modules get only the shared description, with no add-on registration block
            // before it.
            this.addModuleDescription(module, builder);
            builder.add("</ul>");
            builder.add_cr().add("</li>");
        }
        builder.add_cr().add("</ul>");
        builder.add_cr().add("</li>");
        builder.add_cr().add("</ul>");
        builder.add_cr().add("</div>");
        // The script is added after the div markup and refers to the core tree id, so the two must
        // stay in step.
        builder.addJS_cr("YAHOO.util.Event.onContentReady(\"").addJS(ID_TREE_CORE_MODULE).addJS(
                "\",ebx_initYUITree, \"" + ID_TREE_CORE_MODULE + "\", false);");
    }

    /**
     * Builds the Add-on modules table.
     * 
     * @param builder
     *            the HTML builder
     */
    private void addModuleAddon(UIBuilder builder)
    {
        // Same layout as the core section, using the add-on tree id and the add-on title.
        builder.add_cr().add("<div style=\"margin-top:1em;\" id=\"").add(ID_TREE_ADDON_MODULE).add("\">");
        builder.add_cr().add("<ul>");
        builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
        builder.add("<span style=\"font-size: 12pt; font-weight: bold;\">").add(
                AdminMessages.get_Admin_ModulesAndSchemas_ModulesAddon_Title(_ProductInfo.getProductVendorAndName(For.UI)));
        builder.add("</span>");
        builder.add("<ul>");
        Module module;
        ModuleName moduleName;
        for (final Iterator<Module> iter = this.allModules.iterator(); iter.hasNext();)
        {
            module = iter.next();
            moduleName = module.getModuleName();
            // Only add-on modules are listed in this section.
            if (!moduleName.isAddonModule())
            {
                continue;
            }
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
            builder.add("<span style=\"font-weight: bold;\">").add(AdminMessages.get_Admin_ModulesAndSchemas_Module()).add("&nbsp;").add(this.getModuleLabel(moduleName, false));
            builder.add("</span>");
            builder.add("<ul>");
            // Add-on registration details come first, then the description every module gets. An
            // add-on item therefore shows its product name and versions above its manifest and
            // compilation details.
            this.addModuleAddonInfo(module, builder);
            this.addModuleDescription(module, builder);
            builder.add("</ul>");
            builder.add_cr().add("</li>");
        }
        builder.add_cr().add("</ul>");
        builder.add_cr().add("</li>");
        builder.add_cr().add("</ul>");
        builder.add_cr().add("</div>");
        builder.addJS_cr("YAHOO.util.Event.onContentReady(\"").addJS(ID_TREE_ADDON_MODULE).addJS(
                "\",ebx_initYUITree, \"" + ID_TREE_ADDON_MODULE + "\", false);");
    }

    /**
     * Builds the other modules table.
     * 
     * @param builder
     *            the HTML builder
     */
    private void addModuleOther(UIBuilder builder)
    {
        builder.add_cr().add("<div style=\"margin-top:1em;\" id=\"").add(ID_TREE_OTHER_MODULE).add("\">");
        builder.add_cr().add("<ul>");
        builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
        // Unlike the other two sections, this title takes no product name argument.
        builder.add("<span style=\"font-size: 12pt; font-weight: bold;\">").add(AdminMessages.get_Admin_ModulesAndSchemas_ModulesOther_Title());
        builder.add("</span>");
        builder.add("<ul>");
        Module module;
        ModuleName moduleName;
        for (final Iterator<Module> iter = this.allModules.iterator(); iter.hasNext();)
        {
            module = iter.next();
            moduleName = module.getModuleName();
            // Modules accepted by the core-or-addon check are left to the first two sections, and
            // the remaining modules are listed here.
            if (moduleName.isCoreOrAddonModule())
            {
                continue;
            }
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
            builder.add("<span style=\"font-weight: bold;\">").add(AdminMessages.get_Admin_ModulesAndSchemas_Module()).add("&nbsp;").add(this.getModuleLabel(moduleName, false));
            builder.add("</span>");
            builder.add("<ul>");
            this.addModuleDescription(module, builder);
            builder.add("</ul>");
            builder.add_cr().add("</li>");
        }
        builder.add_cr().add("</ul>");
        builder.add_cr().add("</li>");
        builder.add_cr().add("</ul>");
        builder.add_cr().add("</div>");
        builder.addJS_cr("YAHOO.util.Event.onContentReady(\"").addJS(ID_TREE_OTHER_MODULE).addJS(
                "\",ebx_initYUITree, \"" + ID_TREE_OTHER_MODULE + "\", false);");
    }

    /**
     * Add additional information from the manifest of the module (if exists). Such as Implementation
     * Title/Version.
     * 
     * @param module
     *            the module
     * @param builder
     *            the HTML builder
     */
    private void addModuleOtherInfo(Module module, UIBuilder builder)
    {
        // Reads the implementation title and version from the module manifest, and writes one item
        // for each value that is present.
        final String title = module.getManifest().getImplementationTitle();
        final String version = module.getManifest().getImplementationVersion();
        // Nothing is written when both values are empty. For example, an empty title with version
        // 2.1 gives a single version item and no title item.
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(version))
        {
            return;
        }
        if (!StringUtils.isEmpty(title))
        {
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
            // The title is written as it comes, in its own item, without the localized message
            // used for the version below.
            builder.add(title);
            builder.add("</li>");
        }
        if (!StringUtils.isEmpty(version))
        {
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>");
            // The version is passed into the localized version message instead of being written on
            // its own.
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_ModuleAddon_VersionInfo(version));
            builder.add("</span></li>");
        }
    }

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
    {
        // The title is a fixed localized label; the context, the builder and the escape flag are
        // not used.
        return new UIFormLabelSpec(AdminMessages.get_Admin_ModulesAndSchemas());
    }

    /**
     * Shows the validation result summary.
     * 
     * @param builder
     *            the HTML builder
     * @param compiler
     *            the compiler
     */
    private void addCompilationResult(UIBuilder builder, RootThreadSafeCompiler compiler)
    {
        // Always opens and closes exactly one list item, so callers can place it inside any child
        // list. The head line goes first, and a nested list of messages follows only when the
        // report is not empty.
        builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
        this.addCompilationHead(builder, compiler);
        // An empty report gets no nested list, so the item renders as a leaf showing only the date
        // line.
        if (compiler.getReport().isEmpty())
        {
            builder.add("</li>");
            return;
        }
        builder.add("<ul>");
        // The messages are written in three passes grouped by severity; see
        // addCompilationMessages.
        this.addCompilationMessages(builder, compiler);
        builder.add("</ul>");
        builder.add("</li>");
    }

    /**
     * Shows the validation result summary header.
     * 
     * @param builder
     *            the HTML builder
     * @param compiler
     *            the compiler
     */
    private void addCompilationHead(UIBuilder builder, RootThreadSafeCompiler compiler)
    {
        // The compilation start date and time are formatted separately with the builder's display
        // policy and passed into one localized message.
        builder.add("<span>");
        // => Compilation date and time
        builder.add(UiMessages.get_Validation_Report_ValidationInfo_Time(builder.getDisplayPolicy().formatTypeDate(compiler.getLastCompilationBeginDate()), builder
                .getDisplayPolicy().formatTypeTime(compiler.getLastCompilationBeginDate())));
        // With an empty report the line ends after the date. Counts follow only when the report
        // has entries.
        if (compiler.getReport().isEmpty())
        {
            builder.add("</span>");
            return;
        }
        builder.add("&nbsp;");
        builder.add(AdminMessages.get_Admin_ModulesAndSchemas_ValidationInfo_With());
        builder.add("&nbsp;");
        // => Number of messages
        if (compiler.hasErrors())
        {
            // Each severity segment is wrapped in a font element with its catalog class, so
            // errors, warnings and infos are styled apart.
            builder.add("<font class=\"").add(UICSSCatalog.ERROR).add("\">");
            final int qty = compiler.countErrors();
            builder.add(qty);
            builder.add("&nbsp;");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_ValidationInfo_Error());
            // The plural is made by appending s inside the font element when the count exceeds
            // one. A count of 3 gives the count, a space, the error word and s; a count of 1 gets
            // no suffix.
            if (qty > 1)
            {
                builder.add("s</font>");
            }
            else
            {
                builder.add("</font>");
            }
        }
        if (compiler.hasWarnings())
        {
            // A comma goes only between segments that are actually written. With errors and
            // warnings the output is the error segment, a comma, then the warning segment.
            if (compiler.hasErrors())
            {
                builder.add(", ");
            }
            builder.add("<font class=\"").add(UICSSCatalog.WARNING).add("\">");
            final int qty = compiler.countWarnings();
            builder.add(qty);
            builder.add("&nbsp;");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_ValidationInfo_Warning());
            if (qty > 1)
            {
                builder.add("s</font>");
            }
            else
            {
                builder.add("</font>");
            }
        }
        if (compiler.hasInfos())
        {
            // Infos need a leading comma if either earlier segment was written. With infos only,
            // the segment follows the with-word directly.
            if (compiler.hasErrors() || compiler.hasWarnings())
            {
                builder.add(", ");
            }
            builder.add("<font class=\"").add(UICSSCatalog.INFO).add("\">");
            final int qty = compiler.countInfos();
            builder.add(qty);
            builder.add("&nbsp;");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_ValidationInfo_Info());
            if (qty > 1)
            {
                builder.add("s</font>");
            }
            else
            {
                builder.add("</font>");
            }
        }

        builder.add("</span>");
    }

    /**
     * Shows the services defined in the schema of a module.
     * 
     * @param module
     *            the module
     * @param builder
     *            the builder
     */
    private void addServicesInfo(Module module, UIBuilder builder)
    {
        // Services are listed only in the internal development environment, for every kind of
        // module, and only for modules that have a finite state machine.
        if (!VM.dev.isInternalDevelopmentEnvironment())
        {
            return;
        }
        if (!module.isFSMEnabled())
        {
            return;
        }

        module.getDefaultSchemaName().resolve(builder.getRepository());
        final ServicesLibrary serviceLibrary = module.getFiniteStateMachine().getServicesLibrary();
        // A library with zero services writes nothing, not even the header item.
        if (serviceLibrary.getServiceQuantity() == 0)
        {
            return;
        }

        // The header text receives the service count. Each service then becomes an expanded item
        // whose children are its operations.
        builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>").add(
                AdminMessages.get_Admin_ModulesAndSchemas_Details_Services_Description(serviceLibrary.getServiceQuantity())).add("</span>");
        builder.add("<ul>");
        for (final ServiceName serviceName : serviceLibrary.getServiceNameIterable())
        {
            builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>");
            builder.add(serviceName.getString());
            builder.add("</span>");
            builder.add("<ul>");
            // The operation names are the Java method names of the service's container, each
            // passed into a localized operation message.
            for (final String operationName : serviceLibrary.getServiceContainer(serviceName).getJavaMethodsIterable())
            {
                builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>");
                builder.add(AdminMessages.get_Admin_ModulesAndSchemas_Details_Services_Operation(operationName));
                builder.add("</span></li>");
            }
            builder.add("</ul>");
            builder.add("</li>");
        }
        builder.add("</ul>");
        builder.add("</li>");
    }

    /**
     * Shows the web services registered for a module.
     * 
     * @param module
     *            the module
     * @param builder
     *            the builder
     */
    private void addWebServicesInfo(Module module, UIBuilder builder)
    {
        // Manage module core
        if (module.getModuleName().isCoreModule())
        {
            // Core modules show web services only in the internal development environment.
            if (!VM.dev.isInternalDevelopmentEnvironment())
            {
                return;
            }
        }
        // Manage addon
        if (module.getModuleName().isAddonModule())
        {
            // Add-on modules show them only in the internal add-on development environment.
            // Modules that are neither core nor add-on pass both gates.
            if (!AddonDevelopment.isInternalAddonDevelopmentEnvironment())
            {
                return;
            }
        }
        // Contexts are looked up in the registry by module name; an empty list writes nothing.
        final List<DscContextImpl> webServiceContexts = DscRegistry.getInstance().getWebServiceContexts(module.getModuleName());

        if (webServiceContexts.isEmpty())
        {
            return;
        }
        builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>").add(
                AdminMessages.get_Admin_ModulesAndSchemas_Details_WebServices()).add("</span>");
        builder.add("<ul>");

        // Loop on all webServices
        for (final DscContextImpl aContext : webServiceContexts)
        {
            // Each web service becomes an item named by its service name, with child items for its
            // label, description and namespace.
            final WebService aWebService = aContext.getWebService();

            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>");
            builder.add(aWebService.getServiceName());
            builder.add("</span>");
            builder.add("<ul>");
            // View label
            final UserMessage label = aWebService.getLabel();
            if (label != null)
            {
                // The label and description are formatted in the builder's locale. Each is skipped
                // when null or when the formatted text is empty, so a service without them shows
                // only its namespace line.
                final String labelText = label.formatMessage(builder.getLocale());
                if (StringUtils.isNotEmpty(labelText))
                {
                    builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add(
                            "\"><span style=\"white-space: normal;\">").add(labelText).add("</span>").add("</li>");
                }
            }
            // View description
            final UserMessage description = aWebService.getDescription();
            if (description != null)
            {
                final String descriptionText = description.formatMessage(builder.getLocale());
                if (StringUtils.isNotEmpty(descriptionText))
                {
                    builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add(
                            "\"><span style=\"white-space: normal;\">").add(descriptionText).add("</span>").add("</li>");
                }
            }
            // View namespace prefix
            builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>").add(
                    "xmlns:" + aWebService.getNamespacePrefix() + "=\"" + aContext.getNamespaceURI().toString() + "\"").add("</span>");
            // The line above is written as an XML namespace declaration built from the service's
            // prefix and the context's URI: for prefix p and URI urn:a it reads xmlns:p="urn:a".
            // This tag closes that item; the next two close the child list and the service item.
            builder.add("</li>");
            builder.add("</ul>");
            builder.add("</li>");
        }
        builder.add("</ul>");
        builder.add("</li>");
    }

    /**
     * Shows the Rest Applications defined in the module.
     * 
     * @param module
     *            the module
     * @param builder
     *            the builder
     */
    private void addRESTApplicationsInfo(Module module, UIBuilder builder)
    {
        // Manage module core
        if (module.getModuleName().isCoreModule())
        {
            // Only core modules are gated here. Add-on and other modules always list their REST
            // applications, unlike the schema and web service blocks, where add-ons are gated too.
            if (!VM.dev.isInternalDevelopmentEnvironment())
            {
                return;
            }
        }
        // An empty set writes nothing; otherwise the items follow the set's own iteration order.
        final Set<RtkApplicationDesc> restApplicationContexts = module.getRESTApplications();
        if (restApplicationContexts.isEmpty())
        {
            return;
        }
        builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
        builder.add("<span>").add(AdminMessages.get_Admin_ModulesAndSchemas_Details_RestApplications()).add("</span>");
        builder.add("<ul>");
        // Loop on all REST applications
        for (final Iterator<RtkApplicationDesc> iter = restApplicationContexts.iterator(); iter.hasNext();)
        {
            final RtkApplicationDesc context = iter.next();
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
            builder.add("<span>");
            // Documentation is preferred as the item title, and the simple class name is used when
            // it is empty. The child items always show the canonical class name and the
            // application path.
            final String doc = context.getDocumentation();
            if (StringUtils.isEmpty(doc))
            {
                builder.add(context.getClassSimpleName());
            }
            else
            {
                builder.add(doc);
            }
            builder.add("</span>");
            builder.add("<ul>");
            builder.add("<li>");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_Details_RestApplications_Class());
            builder.add(": ").add(context.getClassCanonicalName());
            builder.add("</li>");
            builder.add("<li>");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_Details_RestApplications_ApplicationPath());
            builder.add(": ").add(context.getPath());
            builder.add("</li>");
            builder.add("</ul>");
            builder.add("</li>");
        }
        builder.add("</ul>");
        builder.add("</li>");
    }

    /**
     * Shows the Event Subscriber defined in the module
     * 
     * @param module
     *            the module
     * @param builder
     *            the builder
     */
    private void addEventBrokerInfo(Module module, UIBuilder builder)
    {
        // Manage module core
        if (module.getModuleName().isCoreModule())
        {
            // Same gate as for REST applications: only core modules depend on the internal
            // development environment.
            if (!VM.dev.isInternalDevelopmentEnvironment())
            {
                return;
            }
        }
        // An empty subscriber list writes nothing, not even the header item.
        final List<EventSubscriberContext<Topic>> eventSubscriberContexts = module.getEventSubscribers();
        if (eventSubscriberContexts.isEmpty())
        {
            return;
        }
        builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
        builder.add("<span>").add(AdminMessages.get_Admin_ModulesAndSchemas_Details_EventSubscribers()).add("</span>");
        builder.add("<ul>");
        // Loop on all eventSubscribers
        for (final Iterator<EventSubscriberContext<Topic>> iter = eventSubscriberContexts.iterator(); iter.hasNext();)
        {
            final EventSubscriberContext<? extends Topic> context = iter.next();
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
            builder.add("<span>");
            // Title
            final UserMessage subscriberName = context.getSubscriber().getLabel();
            final String subscriberId = context.getId();
            if (subscriberName != null)
            {
                builder.add(subscriberName);
            }
            else
            {
                builder.add(subscriberId);
            }
            builder.add("</span>");
            builder.add("<ul>");
            builder.add("<li>");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_Details_EventSubscribers_Class());
            // This line shows the runtime class name of the topic object, not of the subscriber.
            builder.add(": ").add(context.getTopic().getClass().getName());
            builder.add("</li>");
            builder.add("<li>");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_Details_EventSubscribers_Description());
            builder.add(": ").add(context.getSubscriber().getDescription());
            builder.add("</li>");
            // The link item is written only when a record link is found for the subscriber id.
            final String linkToRecord = EvbManagerUtils.getLinkToSubscriberRecord(subscriberId, builder);
            if (linkToRecord != null)
            {
                builder.add("<li>");
                builder.add("<a href=\"").add(linkToRecord).add("\">");
                builder.add(AdminMessages.get_Admin_ModulesAndSchemas_Details_EventSubscribers_Link());
                builder.add("</a>");
                builder.add("</li>");
            }
            builder.add("</ul>");
            builder.add("</li>");
        }
        builder.add("</ul>");
        builder.add("</li>");
    }

    /**
     * Shows the add-on description and version.
     * 
     * @param aModule
     *            module to show
     * @param builder
     *            the builder
     */
    private void addModuleAddonInfo(Module aModule, UIBuilder builder)
    {
        // Without a registration for the module, or without a product name, the whole add-on block
        // is left out. The version and production warning therefore appear only together with a
        // name.
        final AddonRegistration addonInfo = AddonModuleBridge.getAddonModuleInfo(aModule.getModuleName());
        if (addonInfo == null)
        {
            return;
        }
        final String addonProductName = addonInfo.getAddonFullProductVendorAndName(For.UI);
        if (addonProductName == null)
        {
            return;
        }
        builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
        builder.add(addonProductName);
        builder.add("</li>");
        // The description item is optional and is written only when the registration supplies one.
        final UserMessage addonDescription = addonInfo.getAddonDescription();
        if (addonDescription != null)
        {
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
            builder.add(addonDescription);
            builder.add("</li>");
        }
        builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>");
        // The registration's full version is always shown once a product name exists. The manifest
        // bundle version is added only when it is not empty.
        builder.add(AdminMessages.get_Admin_ModulesAndSchemas_ModuleAddon_VersionInfo(addonInfo.getAddonFullVersion()));
        builder.add("</span></li>");
        final String bundleVersion = aModule.getManifest().getBundleVersion();
        if (!StringUtils.isEmpty(bundleVersion))
        {
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_ModuleAddon_BundleVersionInfo(bundleVersion));
            builder.add("</span></li>");
        }
        // Registrations flagged as not production ready get an extra item, styled as a warning,
        // that shows the not-for-production release state.
        if (addonInfo.isNotProductionReady())
        {
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span class=\"").add(UICSSClasses.TEXT.WARNING).add("\">");
            builder.add(_ProductInfo.ReleaseState.NOT_FOR_PRODUCTION);
            builder.add("</span></li>");
        }
    }

    /**
     * Shows the module description with compilation information.
     * 
     * @param module
     *            the module
     * @param builder
     *            the builder
     */
    private void addModuleDescription(Module module, UIBuilder builder)
    {
        // Manifest details come first for every module, core and add-on included.
        this.addModuleOtherInfo(module, builder);
        // The compilation summary and services need a finished compilation. Otherwise the item
        // offers a link that raises the compileModule event with the module's string name as the
        // selectedModule parameter.
        if (module.getCompiler().isCompilationDone())
        {
            this.addCompilationResult(builder, module.getCompiler());
            this.addServicesInfo(module, builder);
        }
        else
        {
            builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_Module_NotCompiled());
            builder.add("&nbsp;(");
            builder.add("<a href=\"").add(
                    builder.getRequestLink(AdminEventNames.compileModule, AdminParameterNames.selectedModule, module.getModuleName().getStringName())).add("\">");
            builder.add(AdminMessages.get_Admin_ModulesAndSchemas_Module_NotCompiled_LinkLabel());
            builder.add("</a>");
            builder.add("&nbsp;)");
            builder.add("</span></li>");
        }
        // Schemas, REST applications, web services and event subscribers follow whether or not the
        // module is compiled. Each helper applies its own visibility gates and writes nothing when
        // it has nothing to show.
        this.addModuleSchemas(module, builder);
        this.addRESTApplicationsInfo(module, builder);
        this.addWebServicesInfo(module, builder);
        this.addEventBrokerInfo(module, builder);
    }

    /**
     * Shows the schemas associated to a module.
     * 
     * @param module
     *            the module
     * @param builder
     *            the builder
     */
    private void addModuleSchemas(Module module, UIBuilder builder)
    {
        // Manage module core
        if (module.getModuleName().isCoreModule())
        {
            // Core modules list their schemas only in the internal development environment, and
            // add-on modules only in the internal add-on development environment.
            if (!VM.dev.isInternalDevelopmentEnvironment())
            {
                return;
            }
        }
        // Manage addon
        if (module.getModuleName().isAddonModule())
        {
            if (!AddonDevelopment.isInternalAddonDevelopmentEnvironment())
            {
                return;
            }
        }
        // getSchemas filters the cached name list; an empty result writes no header.
        final List<SchemaName> schemaNameInModule = this.getSchemas(module, builder.getRepository());
        if (schemaNameInModule.isEmpty())
        {
            return;
        }
        builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>").add(
                AdminMessages.get_Admin_ModulesAndSchemas_Schemas_Title()).add("</span>");
        builder.add("<ul>");
        for (final SchemaName schemaName : schemaNameInModule)
        {
            // Each schema item is expanded and holds the compilation summary that addSchema
            // writes.
            builder.add("<li class=\"expanded ").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\"><span>").add(this.getSchemaLabel(schemaName, builder))
                    .add("</span>");
            builder.add("<ul>");
            this.addSchema(schemaName, builder);
            builder.add("</ul>");
            builder.add("</li>");
        }
        builder.add("</ul>");
        builder.add("</li>");
    }

    /**
     * Returns the schema names that are linked to the module, either packaged in it or published by it.
     * 
     * @param module
     *            the module
     * @param aRepository
     *            the repository
     * @return the schema names
     */
    private List<SchemaName> getSchemas(Module module, Repository aRepository)
    {
        // Walks allSchemaNames in its stored order, so the result keeps the schema-name ordering.
        final List<SchemaName> schemaNamesLinkedToModule = new ArrayList<>();
        final ModuleName moduleName = module.getModuleName();

        for (final SchemaName schemaName : this.allSchemaNames)
        {
            // Virtual names and a module's default schema are never listed.
            if (schemaName.isVirtual() || schemaName.isDefaultSchemaInModule())
            {
                continue;
            }
            if (schemaName.isReserved() && !module.isRootModule())
            {
                // Reserved schema names are only linked to the root module
                continue;
            }
            // Schemas on the builder are skipped for every module.
            if (schemaName.isSchemaOnBuilder())
            {
                continue;
            }
            if (schemaName.isURI() || schemaName.isLocalFile())
            {
                // Schema outside repository cannot be linked to any module
                continue;
            }
            if (schemaName.isPublication())
            {
                // Publications are never linked to the root module or to core modules. For other
                // modules, a publication matches when the module resolved from it in the given
                // repository is the same ModuleName object as this module's name, compared with
                // ==.
                if (module.isRootModule() || module.getModuleName().isCoreModule())
                {
                    continue;
                }
                final SchemaPublicationName schemaPublicationName = (SchemaPublicationName) schemaName;
                final ModuleName schemaModuleName = schemaPublicationName.getModuleNameObject(aRepository);
                if (moduleName == schemaModuleName)
                {
                    schemaNamesLinkedToModule.add(schemaName);
                }
            }
            else if (schemaName.isPackagedInModule())
            {
                // Packaged names are matched the same way, against the module resolved from the
                // schema. Names of any other kind fall through both branches and are not added.
                final SchemaInModuleName schemaInModuleName = (SchemaInModuleName) schemaName;
                final ModuleName schemaModuleName = schemaInModuleName.getModuleNameObject(aRepository);
                if (moduleName == schemaModuleName)
                {
                    schemaNamesLinkedToModule.add(schemaName);
                }
            }
        }

        return schemaNamesLinkedToModule;
    }

    /**
     * Returns the module name or a link to the module name.
     * 
     * @param aModuleName
     *            the module name
     * @param withLinkTo
     *            <code>true</code> to have a link to the module, otherwise <code>false</code>.
     * @return the label
     */
    private String getModuleLabel(ModuleName aModuleName, boolean withLinkTo)
    {
        // With the flag set, writes a link to the in-page anchor named after the module. Otherwise
        // writes that named anchor followed by the plain module name.
        final StringBuilder sb = new StringBuilder();
        if (withLinkTo)
        {
            sb.append("<a href=\"#").append(aModuleName.getStringName()).append("\" style=\"text-decoration: none; cursor: pointer;\">").append(
                    aModuleName.getStringName()).append("</a>");
        }
        else
        {
            sb.append("<a name=\"").append(aModuleName.getStringName()).append("\"></a>").append(aModuleName.getStringName());
        }

        return sb.toString();
    }

    /**
     * Returns the schema name to display.
     * 
     * @param aSchemaName
     *            the schema name
     * @param builder
     *            the builder
     * @return the label
     */
    private String getSchemaLabel(SchemaName aSchemaName, UIBuilder builder)
    {
        final StringBuilder sb = new StringBuilder();
        // Packaged schemas are labelled by their path inside the module; other names use their
        // locale-specific info text.
        if (aSchemaName.isPackagedInModule())
        {
            sb.append(((SchemaInModuleName) aSchemaName).getPathInModule());
        }
        else
        {
            sb.append(aSchemaName.toStringInfo(builder.getLocale()));
        }
        if (aSchemaName.isReserved())
        {
            // Reserved names get a fixed English suffix, not a localized one: a reserved name with
            // info text X is shown as X (reserved).
            sb.append(" (reserved)");
        }

        return sb.toString();
    }

    /**
     * Shows the schema data.
     * 
     * @param aSchemaName
     *            the schema name
     * @param builder
     *            the builder
     */
    private void addSchema(SchemaName aSchemaName, UIBuilder builder)
    {
        // Tries the repository first and falls back to a lookup outside it.
        Schema schema = aSchemaName.lookupSchemaInRepository(builder.getRepository());
        if (schema == null)
        {
            schema = aSchemaName.lookupSchemaOutsideRepository();
            if (schema == null)
            {
                // When neither lookup finds the schema, a bare dash is written in place of a list
                // item and no compilation summary is shown.
                builder.add("-");
                return;
            }
        }
        // Shows the summary of the schema's own compiler, using the same layout as module
        // compilation results.
        this.addCompilationResult(builder, schema.getSchemaCompiler());
    }

    /**
     * Adds to the builder row a compilation result.
     * 
     * @param builder
     *            the HTML builder
     * @param compiler
     *            the compiler
     */
    private void addCompilationMessages(UIBuilder builder, RootThreadSafeCompiler compiler)
    {
        // By severity
        this.addValidationResult(compiler.getValidationItemsIterator(), Severity.INFO, builder);
        // Each call takes a fresh iterator from the compiler, because addValidationResult reads
        // and closes the one it gets. The three passes list all infos, then all warnings, then all
        // errors.
        this.addValidationResult(compiler.getValidationItemsIterator(), Severity.WARNING, builder);
        this.addValidationResult(compiler.getValidationItemsIterator(), Severity.ERROR, builder);
    }

    /**
     * Adds a validation result row.
     * 
     * @param result
     *            the validation message list
     * @param aSeverity
     *            the severity of the message to display
     * @param builder
     *            the builder
     */
    public final void addValidationResult(ValidationItemsIterator result, final Severity aSeverity, UIBuilder builder)
    {
        // Try-with-resources closes the iterator that was passed in, even if writing fails, so
        // callers must not reuse it afterwards.
        try (ValidationItemsIterator iter = result)
        {
            while (iter.hasNext())
            {
                final ValidationItem item = iter.next();
                // Items of other severities are skipped, but the loop still reads the whole
                // iterator.
                if (!item.getSeverity().equals(aSeverity))
                {
                    continue;
                }
                String classCss;
                builder.add("<li class=\"").add(UICSSConstants.WORKSPACE.TREE.TREE_NODE_WITHOUT_ICON).add("\">");
                // => Style of the line
                if (item.isError() || item.isFatal())
                {
                    classCss = UICSSCatalog.ERROR;
                }
                else if (item.isWarning())
                {
                    classCss = UICSSCatalog.WARNING;
                }
                else
                // case item.isInfo()
                {
                    classCss = UICSSCatalog.INFO;
                }
                // => Content of the line
                if (item.hasMessage())
                {
                    // An item without a message still produces an empty list item. Messages are
                    // localized by the builder before being written.
                    builder.add("<span class=\"").add(classCss).add("\">");
                    final String msg = builder.getMessageLocalized(item.getMessage());
                    builder.add(msg);
                    builder.add("</span>");
                }
                builder.add("</li>");
            }
        }
    }

}
