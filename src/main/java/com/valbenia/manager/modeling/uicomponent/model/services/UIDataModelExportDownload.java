/*
 * Sends the XSD produced by a data model export back to the browser as a file download. Both
 * methods read the import/export context held by the manager context. getContentType declares
 * text/xml with the context's file encoding. doManagerResponse decodes the generated file with
 * that same encoding and copies it into the response through the builder in 1024-character chunks.
 * A downloading flag in the context is raised while copying and lowered in the finally block, and
 * a request that arrives while it is raised writes nothing.
 */
package com.valbenia.manager.modeling.uicomponent.model.services;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;
import com.valbenia.manager.modeling.context.DataModelImportExportXSDContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <p>
 * The UI resource used for downloading the XSD resulting from a export XSD operation.
 * </p>
 */
public final class UIDataModelExportDownload extends UIHttpResponseForManager
{

	public String getContentType(
		final UIBuilder pBuilder )
	{
		final ManagerContext managerContext = ManagerContext.getManagerContext( pBuilder );
		final DataModelImportExportXSDContext dataModelImportExportContext = managerContext.getDataModelContext()
				.getDataModelImportExportContext();
		final String encoding = dataModelImportExportContext.getFileEncoding();
		return ContentTypeUtils.getContentType( "text/xml", encoding );
	}

	@Override
	public void doManagerResponse(
		final ManagerContext managerContext,
		final UIBuilder pBuilder )
	{
		final DataModelImportExportXSDContext dataModelImportExportContext = managerContext.getDataModelContext()
				.getDataModelImportExportContext();
		// Returning here leaves the body empty. Only the finally block of the request that raised
		// the flag clears it.
		if( dataModelImportExportContext.isXSDDownloading() )
		{
			/* Currently downloading display empty page */
			return;
		}

		final String encoding = dataModelImportExportContext.getFileEncoding();

		// The file is read from the location of the generated XSD, while the download filename
		// below comes from getTargetArchiveLocation.
		final File theArchive = new File( dataModelImportExportContext.getResultingArchiveLocation() );
		BufferedReader reader;
		try
		{
			final FileInputStream fis = new FileInputStream( theArchive );
			// An unknown encoding name throws UnsupportedEncodingException and a missing file
			// throws FileNotFoundException. Both are IOExceptions and land in the catch below.
			reader = new BufferedReader( new InputStreamReader( fis, encoding ) );
		}
		catch( final IOException ex )
		{
			// On this path nothing has been written and no download header has been set.
			VM.log.kernelError( "Error getting file input stream for download", ex, pBuilder );
			return;
		}

		/* Initialize response for download */
		pBuilder.setResponseHeader( "Content-type", "application/octet-stream" );
		// The suggested filename is the target archive location, formatted by the end user's
		// technical settings.
		pBuilder.setResponseHeader( "Content-Disposition", "attachment; " + pBuilder.getEndUserTechnicalSettings()
				.formatContentDispositionFilename( dataModelImportExportContext.getTargetArchiveLocation() ) );
		pBuilder.setResponseHeader( "Content-Type", "application/force-download" );
		pBuilder.setResponseHeader( "Expires", "0" );

		/* Stream the file content into the response */
		int length = 0;
		try
		{
			final char buffer[] = new char[1024];
			// The flag is raised only after the reader opened successfully, so the early failure
			// paths never leave it set.
			dataModelImportExportContext.setXSD_isDownloading( true );
			while( ( length = reader.read( buffer ) ) != -1 )
			{
				// The last read may return fewer than 1024 characters: a 2500-character file
				// yields chunks of 1024, 1024 and 452.
				final String chunk = new String( buffer, 0, length );
				pBuilder.add( chunk );
			}
		}
		catch( final Exception e )
		{
			VM.log.kernelError( "Error reading file input stream for download", e, pBuilder );
			return;
		}
		finally
		{
			// This runs after both success and failure, so a failed copy does not leave later
			// requests returning empty pages.
			dataModelImportExportContext.setXSD_isDownloading( false );
			try
			{
				// Closing the BufferedReader also closes the wrapped reader and FileInputStream,
				// releasing the file handle.
				reader.close();
			}
			catch( final IOException ex )
			{
				VM.log.kernelError( "Error closing file input stream for download", ex, pBuilder );
				return;
			}
		}
	}
}
