/*
 * Lets a user service write a raw GET response. Content type and headers go to the builder's
 * response, and the output stream is fetched on first request and then reused. After the stream
 * has been taken, setting a content type or a header throws.
 */
package com.valbenia.manager.userservice;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.UserServiceGetResponse;

import java.io.IOException;
import java.io.OutputStream;

final class UserServiceGetResponseImpl implements UserServiceGetResponse
{
  private final UIBuilder builder;
  /**
   * Stays null until the first getOutputStream call. Once it is non-null, content type and header
   * changes are refused.
   */
  private OutputStream outputStream;
  UserServiceGetResponseImpl(UIBuilder aBuilder)
  {
    builder = aBuilder;
  }
  @Override
  public void setContentType(String aType)
  {
    if (outputStream != null) throw new UserServiceException("Content type cannot be set after getting output stream");
    builder.setResponseContentType(aType);
  }
  @Override
  public void setHeader(String aName, String aValue)
  {
    if (outputStream != null) throw new UserServiceException("Header value cannot be set after getting output stream");
    builder.getResponse().setHeader(aName, aValue);
  }
  @Override
  public OutputStream getOutputStream()
  {
    if (outputStream == null) 
    {
      try
      {
        outputStream = builder.getResponse().getOutputStream();
      }
      catch (IOException ex)
      {
        // An IOException from the servlet response is rethrown unchecked as a
        // UserServiceException, keeping the cause.
        throw new UserServiceException("Error when retreiving response output stream", ex);
      }
    }
    return outputStream;
  }
}
