package com.valbenia.manager.dataservices.uicomponent.wsdl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.HttpUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dataservices.impl.DscContextImpl;
import com.valbenia.dataservices.repository.DsvWSDLRepositoryMode;
import com.valbenia.dataservices.util.DsvTableHelper;
import com.valbenia.dataservices.util.ServiceURLSpec;
import com.valbenia.dataservices.util.ServiceURLSpecImpl;
import com.valbenia.dataservices.util.wsdl.DscWSDLGeneratorSpec;
import com.valbenia.dataservices.util.wsdl.DslActionsContext;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DslWSDLActionTableContext;
import com.valbenia.dataservices.util.wsdl.DslWSDLGeneratorSpec;
import com.valbenia.dataservices.util.wsdl.DsvWSDLDataSetGeneratorSpec;
import com.valbenia.dataservices.util.wsdl.DsvWSDLRepositoryGenerator;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGeneratorSpec;
import com.valbenia.dataservices.util.wsdl.WSDLGeneratorHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.schema.Path;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.SortedSet;

/**
 * Streams a generated WSDL file to the browser as an attachment and raises a downloading flag in
 * the data services context for the whole generation, so a polling popup can tell when it has
 * ended.
 */
public final class UIDataServicesWSDLDownloader extends UIHttpXmlResponseForManager {

    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder) {
        // context
        final DataServicesContext dataServicesContext = context.getDataServicesContext();
        // The flag is cleared in finally, so an exception during generation cannot leave the
        // poller seeing a download that never ends.
        try {
            // download is in progress
            dataServicesContext.setWSDL_isDownloading(true);
            // build WSDL
            generateWDSL(dataServicesContext, context, uiBuilder);
        }
        finally {
            // download is no longer in progress
            dataServicesContext.setWSDL_isDownloading(false);
        }
    }

    /**
     * Generate the WSDL.
     *
     * @param dataServicesContext
     *            context
     * @param context
     *            context
     * @param output
     *            where to write
     */
    private void generateWDSL(DataServicesContext dataServicesContext, ManagerContext context, UIBuilder output) {
        // Repository, workflow and administration share one generator and are checked first; if
        // the context matches no kind, nothing is written and the response stays empty.
        if (dataServicesContext.isDataSpaceWSDL() || dataServicesContext.isWorkflowWSDL()
                || dataServicesContext.isAdministrationWSDL()) {
            // repository, workflow, administration
            WSDLRepositoryDownloader(dataServicesContext, output);
        }
        else if (dataServicesContext.isDataWSDL()) {
            // data
            WSDLDataDownloader(dataServicesContext, context, output);
        }
        else if (dataServicesContext.isDirectoryWSDL()) {
            // directory
            WSDLDirectoryDownloader(dataServicesContext, context, output);
        }
        else if (dataServicesContext.isLineageWSDL()) {
            // lineage
            DslWSDLDownloader(dataServicesContext, context, output);
        }
        else if (dataServicesContext.isCustomWSDL()) {
            // custom
            WSDLCustomDownloader(dataServicesContext, context, output);
        }
    }

    /**
     * WSDL for custom web service.
     * 
     * @param dataServicesContext
     *            context
     * @param context
     *            context
     * @param output
     *            where to write
     */
    private void WSDLCustomDownloader(DataServicesContext dataServicesContext, ManagerContext context, UIBuilder output) {
        // Without a web service context or service there is nothing to describe, so the method
        // returns before any header is set.
        final DscContextImpl webServiceContext = (DscContextImpl) dataServicesContext.getWebServiceContext();
        if (webServiceContext == null || webServiceContext.getWebService() == null) {
            return;
        }
        // build
        final ServiceURLSpec urlSpec = new ServiceURLSpecImpl(output.getRequest(), output.getRepository());
        // http: content type
        output.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/octet-stream");
        // The file name comes from the service name, so a service named "Orders" downloads as
        // "Orders.wsdl".
        final String fileName = webServiceContext.getWebService().getServiceName() + ".wsdl";
        // http: content disposition
        output.setResponseHeader("Content-Disposition",
                "attachment; " + output.getEndUserTechnicalSettings().formatContentDispositionFilename(fileName));
        try {
            // The generator spec is built inside the try, so a failure here is logged like a write
            // failure instead of escaping the request.
            final DscWSDLGeneratorSpec spec = webServiceContext.getGeneratorSpec(urlSpec, dataServicesContext.getTargetNamespace());
            // copy to stream
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole WSDL is buffered in memory first, so it can be decoded in one pass before
            // anything reaches the builder.
            spec.writeWSDL(baos, false);
            // write in output FormattedText
            addOutputStreamToBuilder(baos, output);
        }
        catch (final Exception ex) {
            // Errors are logged, not rethrown; the headers are already set, so the client may
            // receive an empty or partial attachment.
            VM.log.kernelError("Error building WSDL", ex, output);
        }
    }

    /**
     * Directory downloader
     *
     * @param dataServicesContext
     *            context
     * @param context
     *            context
     * @param output
     *            where to write
     */
    private void WSDLDirectoryDownloader(DataServicesContext dataServicesContext, ManagerContext context, UIBuilder output) {
        // build
        final ServiceURLSpec urlSpec = new ServiceURLSpecImpl(output.getRequest(), output.getRepository());
        // No dedicated directory dataspace or no directory dataset means no WSDL: the method
        // returns silently with no headers and no body.
        final AdaptationHome directoryHome = DirectoryDefaultHomeSpec.getDedicatedBranch(context.getRepository());
        if (directoryHome == null) {
            return;
        }
        final Adaptation directoryAdaptation = directoryHome.findAdaptationOrNull(DirectoryDefaultHomeSpec.INSTANCE);
        if (directoryAdaptation == null) {
            return;
        }
        // Exclude mode with no excluded table covers every directory table, and every operation is
        // enabled.
        final DsvWSDLTableGeneratorSpec spec = new DsvWSDLTableGeneratorSpec(output.getSession(),
                urlSpec,
                directoryHome.getKey(),
                directoryAdaptation,
                dataServicesContext.getTargetNamespace());
        // include all tables
        spec.setModeToExclude();
        // enable all operations
        spec.enableAllActions();
        // http: content type
        output.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/octet-stream");
        final String fileName = spec.getAdaptation().getAdaptationName().getStringName() + ".wsdl";
        // http: content disposition
        output.setResponseHeader("Content-Disposition",
                "attachment; " + output.getEndUserTechnicalSettings().formatContentDispositionFilename(fileName));
        try {
            // copy to stream
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            spec.writeWSDL(baos, false);
            // write in output FormattedText
            addOutputStreamToBuilder(baos, output);
        }
        catch (final Exception ex) {
            VM.log.kernelError("Error building WSDL", ex, output);
        }
    }

    /**
     * Dataspace/dataset downloader (operation matrix or Services console).
     *
     * @param dataServicesContext
     *            context
     * @param context
     *            context
     * @param output
     *            where to write
     */
    private void WSDLDataDownloader(DataServicesContext dataServicesContext, ManagerContext context, UIBuilder output) {
        // The operation matrix picks tables and operations one by one; the console describes the
        // whole dataset.
        if (dataServicesContext.isTableOperation()) {
            // matrix
            WSDLDataDownloader_OnTableOperations(dataServicesContext, context, output);
        }
        else {
            // console
            WSDLDataDownloader_OnDatasetOperations(dataServicesContext, context, output);
        }
    }

    /**
     * Downloader operation matrix
     *
     * @param dataServicesContext
     *            context
     * @param context
     *            context
     * @param output
     *            where to write
     */
    private void WSDLDataDownloader_OnTableOperations(DataServicesContext dataServicesContext,
            ManagerContext context,
            UIBuilder output) {
        // build
        final ServiceURLSpec urlSpec = new ServiceURLSpecImpl(output.getRequest(), output.getRepository());
        final DsvWSDLTableGeneratorSpec spec = new DsvWSDLTableGeneratorSpec(output.getSession(),
                urlSpec,
                dataServicesContext.getDataSpaceKey(),
                dataServicesContext.getDataSet(),
                dataServicesContext.getTargetNamespace());
        // set selected tables
        final List<String> selectedTablesPath = dataServicesContext.getSelectedTablesPath();
        // Each selected path is parsed and added by its last step; include mode then restricts the
        // WSDL to these tables, so an empty selection gives no tables.
        for (String tablePathAsString : selectedTablesPath) {
            final Path tablePath = Path.parse(tablePathAsString);
            spec.addTableLastStep(tablePath);
        }
        // include selected tables
        spec.setModeToInclude();
        // set selected operations
        final List<String> selectedOperations = dataServicesContext.getSelectedOperations();
        // Only the operations the user ticked are enabled; an empty list enables none.
        for (String operation : selectedOperations) {
            spec.enable(operation);
        }
        // http: content type
        output.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/octet-stream");
        // The name is taken from the dataset, so a dataset named "Catalog" downloads as
        // "Catalog.wsdl".
        final String fileName = spec.getAdaptation().getAdaptationName().getStringName() + ".wsdl";
        // http: content disposition
        output.setResponseHeader("Content-Disposition",
                "attachment; " + output.getEndUserTechnicalSettings().formatContentDispositionFilename(fileName));
        try {
            // copy to stream
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            spec.writeWSDL(baos, false);
            // write in output FormattedText
            addOutputStreamToBuilder(baos, output);
        }
        catch (final Exception ex) {
            VM.log.kernelError("Error building WSDL", ex, output);
        }
    }

    /**
     * Downloader for dataset operations (console)
     *
     * @param dataServicesContext
     *            context
     * @param context
     *            context
     * @param output
     *            where to write
     */
    private void WSDLDataDownloader_OnDatasetOperations(DataServicesContext dataServicesContext,
            ManagerContext context,
            UIBuilder output) {
        // build
        final ServiceURLSpec urlSpec = new ServiceURLSpecImpl(output.getRequest(), output.getRepository());
        // Unlike the table spec, this one takes no session and no table or operation selection.
        final DsvWSDLDataSetGeneratorSpec spec = new DsvWSDLDataSetGeneratorSpec(urlSpec,
                dataServicesContext.getDataSpaceKey(),
                dataServicesContext.getDataSet(),
                dataServicesContext.getTargetNamespace());
        // http: content type
        output.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/octet-stream");
        final String fileName = spec.getAdaptation().getAdaptationName().getStringName() + ".wsdl";
        // http: content disposition
        output.setResponseHeader("Content-Disposition",
                "attachment; " + output.getEndUserTechnicalSettings().formatContentDispositionFilename(fileName));
        try {
            // copy to stream
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            spec.writeWSDL(baos, false);
            // write in output FormattedText
            addOutputStreamToBuilder(baos, output);
        }
        catch (final Exception ex) {
            VM.log.kernelError("Error building WSDL", ex, output);
        }
    }

    /**
     * Generate the WSDL for DSL
     *
     * @param dataServicesContext
     *            context
     * @param context
     *            context
     * @param output
     *            where to write
     */
    private void DslWSDLDownloader(DataServicesContext dataServicesContext, ManagerContext context, UIBuilder output) {
        // store all action for lineage
        final DslContext lineageContext = dataServicesContext.getLineageContext();
        // store each table with list of actions choose by the user
        final List<TNode> tableList = dataServicesContext.getTableList();
        // Tables with no chosen action are skipped, so only tables carrying at least one action
        // reach the lineage context.
        for (TNode tableNode : tableList) {
            final SortedSet<String> actions = dataServicesContext.getActionsForTable(tableNode);
            // The action set is read before the context is built; an empty set adds nothing for
            // that table.
            if (actions.isEmpty()) {
                continue;
            }
            // add actions to a context
            final DslActionsContext actionsContext = new DslActionsContext(actions);
            // add this context to specific table context
            lineageContext.addTableContext(new DslWSDLActionTableContext(tableNode, actionsContext));
        }
        // check that all tables exist in adaptation
        DsvTableHelper.checkTables(lineageContext.getAllTableNodes(), output.getSession());
        // http: content type
        output.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/octet-stream");
        // http: content disposition
        output.setResponseHeader("Content-Disposition",
                "attachment; "
                        + output.getEndUserTechnicalSettings().formatContentDispositionFilename("lineage.wsdl"));
        // build
        final DslWSDLGeneratorSpec spec = new DslWSDLGeneratorSpec(new ServiceURLSpecImpl(output.getRequest(),
                output.getRepository()),
                dataServicesContext.getDataSpaceKey(),
                dataServicesContext.getDataSet(),
                context.getSession(),
                lineageContext,
                true,
                dataServicesContext.getTargetNamespace());
        try {
            // copy to stream
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Lineage is the only kind that calls writeWSDL with true; every other kind passes
            // false.
            spec.writeWSDL(baos, true);
            // write in output FormattedText
            addOutputStreamToBuilder(baos, output);
        }
        catch (final Exception ex) {
            VM.log.kernelError("Error building WSDL", ex, output);
        }
    }

    /**
     * The WSDL for repository, administration, or workflow
     *
     * @param dataServicesContext
     *            context
     * @param output
     *            where to write
     */
    private void WSDLRepositoryDownloader(DataServicesContext dataServicesContext, UIBuilder output) {
        // The URL spec comes from the current request, so the service address in the WSDL follows
        // the host the user reached.
        final ServiceURLSpec urlSpec = new ServiceURLSpecImpl(output.getRequest(), output.getRepository());
        final WSDLGeneratorHelper helper = new WSDLGeneratorHelper(urlSpec);
        // build
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The serializer writes into baos, so its output is only read after doSerialization has
        // run.
        final DsvWSDLRepositoryGenerator serializer = getWSDLSerializer(dataServicesContext, baos);
        // set WSDL URL, XSD URL and target namespace
        serializer.setUrlWebService(helper.getURL());
        serializer.setXsdURL(helper.getSchemaLocation());
        final String targetNamespace = dataServicesContext.getTargetNamespace();
        // An empty or missing target namespace leaves the serializer on its own default instead of
        // setting a blank one.
        if (StringUtils.isNotEmpty(targetNamespace)) {
            serializer.setTargetNamespace(targetNamespace);
        }
        // http: content type
        output.setResponseHeader(HttpUtils.Header.CONTENT_TYPE, "application/octet-stream");
        // http: content disposition
        if (dataServicesContext.isWorkflowWSDL()) {
            // The file name follows the same priority as the serializer mode, so a workflow WSDL
            // is always named "workflow.wsdl".
            output.setResponseHeader("Content-Disposition",
                    "attachment; " + output.getEndUserTechnicalSettings().formatContentDispositionFilename(
                            "workflow.wsdl"));
        }
        else if (dataServicesContext.isAdministrationWSDL()) {
            output.setResponseHeader("Content-Disposition",
                    "attachment; " + output.getEndUserTechnicalSettings().formatContentDispositionFilename(
                            "administration.wsdl"));
        }
        else {
            output.setResponseHeader("Content-Disposition",
                    "attachment; " + output.getEndUserTechnicalSettings().formatContentDispositionFilename(
                            "repository.wsdl"));
        }
        try {
            // Serialization runs after the headers, so on failure the attachment headers are
            // already sent with no content.
            serializer.doSerialization();
            // write in output FormattedText
            addOutputStreamToBuilder(baos, output);
        }
        catch (final Exception ex) {
            VM.log.kernelError("Error building WSDL", ex, output);
        }
    }

    /**
     * Decode the byte stream and write it in the builder.
     *
     * @param baos
     *            byte stream
     * @param output
     *            where to write
     *
     * @throws IOException
     *             if the stream cannot be read
     */
    private void addOutputStreamToBuilder(ByteArrayOutputStream baos, UIBuilder output) throws IOException {
        /** create fake input stream */
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(baos.toByteArray());
        /** use java utility to decode stream */
        final BufferedReader reader = new BufferedReader(new InputStreamReader(byteArrayInputStream, ContentTypeUtils.ENCODING_DEFAULT));
        // char decoded by BufferedReader
        final char[] buffer = new char[1024];
        // Bytes are decoded with the platform's default content encoding in chunks of up to 1024
        // chars, so a 2500-char WSDL is added in three pieces.
        int l;
        // read returns -1 only at the end of the byte array; an empty buffer adds nothing.
        while ((l = reader.read(buffer)) != -1) {
            // new string with decoded char
            final String tmp = new String(buffer, 0, l);
            // add to output FormattedText
            output.add(tmp);
        }
    }

    /**
     * Serializer generator.
     *
     * @param dataServicesContext
     *            context
     * @param out
     *            where to write
     *
     * @return the WSDL serializer
     */
    private DsvWSDLRepositoryGenerator getWSDLSerializer(DataServicesContext dataServicesContext, OutputStream out) {
        // build one serializer for each mode
        if (dataServicesContext.isDataSpaceWSDL()) {
            // generate WSDL to get all operations on each data space
            return new DsvWSDLRepositoryGenerator(DsvWSDLRepositoryMode.DATASPACE, out);
        }

        // Dataspace is checked first, so it wins if more than one flag were set; with none set,
        // the default constructor is used.
        if (dataServicesContext.isAdministrationWSDL()) {
            // generate WSDL to get all operations on administration data space and administration data set
            return new DsvWSDLRepositoryGenerator(DsvWSDLRepositoryMode.ADMINISTRATION, out);
        }

        // Workflow uses the administration dataspace as well, but with the workflow dataset
        // instead of the administration dataset.
        if (dataServicesContext.isWorkflowWSDL()) {
            // generate WSDL to get all operations on administration data space and workflow data set
            return new DsvWSDLRepositoryGenerator(DsvWSDLRepositoryMode.WORKFLOW, out);
        }

        // Used only for a repository WSDL, whose file name is "repository.wsdl".
        return new DsvWSDLRepositoryGenerator(out);
    }
}
